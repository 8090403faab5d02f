// Stand-in for Google Play services' Block Store entry point
// (com.google.android.gms.auth.blockstore.Blockstore, play-services-auth-blockstore, AAR only).
package com.google.android.gms.auth.blockstore;

import android.content.Context;

public final class Blockstore {
    private Blockstore() {
    }

    public static BlockstoreClient getClient(Context context) {
        return new BlockstoreClient(context);
    }
}
