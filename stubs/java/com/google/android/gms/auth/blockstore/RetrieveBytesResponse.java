// Stand-in for Google Play services' com.google.android.gms.auth.blockstore.RetrieveBytesResponse
// (AAR only): the stored bytes found, by key.
package com.google.android.gms.auth.blockstore;

import java.util.Map;

public final class RetrieveBytesResponse {
    private final Map<String, BlockstoreData> blockstoreDataMap;

    RetrieveBytesResponse(Map<String, BlockstoreData> blockstoreDataMap) {
        this.blockstoreDataMap = blockstoreDataMap;
    }

    public Map<String, BlockstoreData> getBlockstoreDataMap() {
        return blockstoreDataMap;
    }

    public static final class BlockstoreData {
        private final String key;
        private final byte[] bytes;

        BlockstoreData(String key, byte[] bytes) {
            this.key = key;
            this.bytes = bytes;
        }

        public byte[] getBytes() {
            return bytes;
        }
    }
}
