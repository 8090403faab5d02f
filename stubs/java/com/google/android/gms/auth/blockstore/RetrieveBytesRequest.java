// Stand-in for Google Play services' com.google.android.gms.auth.blockstore.RetrieveBytesRequest
// (AAR only): the keys whose bytes are asked for.
package com.google.android.gms.auth.blockstore;

import java.util.ArrayList;
import java.util.List;

public final class RetrieveBytesRequest {
    private final List<String> keys;

    RetrieveBytesRequest(List<String> keys) {
        this.keys = keys;
    }

    public List<String> getKeys() {
        return keys;
    }

    public static final class Builder {
        private List<String> keys = new ArrayList<>();

        public Builder setKeys(List<String> keys) {
            this.keys = keys;
            return this;
        }

        public RetrieveBytesRequest build() {
            return new RetrieveBytesRequest(keys);
        }
    }
}
