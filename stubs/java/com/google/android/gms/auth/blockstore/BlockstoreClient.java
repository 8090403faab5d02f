// Stand-in for Google Play services' Block Store client
// (com.google.android.gms.auth.blockstore.BlockstoreClient, AAR only). The bytes it is given are
// kept on the device in a preferences file of their own ("blockstore"), by key, Base64-encoded;
// the app's own preference files are not touched.
package com.google.android.gms.auth.blockstore;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;
import java.util.Map;

public class BlockstoreClient {
    private final SharedPreferences store;

    BlockstoreClient(Context context) {
        this.store = context.getApplicationContext().getSharedPreferences("blockstore", Context.MODE_PRIVATE);
    }

    public Task<Integer> storeBytes(StoreBytesData data) {
        store.edit().putString(data.getKey(), Base64.encodeToString(data.getBytes(), Base64.NO_WRAP)).commit();
        return Tasks.forResult(data.getBytes().length);
    }

    public Task<RetrieveBytesResponse> retrieveBytes(RetrieveBytesRequest request) {
        Map<String, RetrieveBytesResponse.BlockstoreData> found = new LinkedHashMap<>();
        for (String key : request.getKeys()) {
            String value = store.getString(key, null);
            if (value != null) {
                found.put(key, new RetrieveBytesResponse.BlockstoreData(key, Base64.decode(value, Base64.NO_WRAP)));
            }
        }
        return Tasks.forResult(new RetrieveBytesResponse(found));
    }
}
