/*
 * Success handler for the Block Store read. It takes the entry stored under the IV key from the
 * response and passes its bytes to the RestoreTask callback. When the entry or its bytes are
 * missing it passes null instead, so the callback runs exactly once per response.
 */
package app.backup;

import app.notification.Logger;
import com.google.android.gms.auth.blockstore.RetrieveBytesResponse;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Charsets;

import java.util.Collections;

public final class IvFetchCallback extends Lambda implements Function1 {
    public final Function1<byte[], Unit> callback;

    public IvFetchCallback(BackupStore backupStore, RestoreTask callback) {
        super(1);
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        byte[] iv;
        RetrieveBytesResponse result = (RetrieveBytesResponse) obj;
        Logger.debug("getIvFromBlockStore succeed : " + String.valueOf(Collections.unmodifiableMap(result.getBlockstoreDataMap())));
        RetrieveBytesResponse.BlockstoreData entry = (RetrieveBytesResponse.BlockstoreData) Collections.unmodifiableMap(result.getBlockstoreDataMap()).get("com.samsung.hwmobile.encrypt.key");
        // unit stays null unless bytes were forwarded, which routes every missing case to the
        // single null call below.
        Unit unit = null;
        Function1<byte[], Unit> bool = this.callback;
        if (entry != null && (iv = entry.getBytes()) != null) {
            Logger.debug("getIvFromBlockStore succeed ivString : " + new String(iv, Charsets.UTF_8));
            bool.invoke(iv);
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            bool.invoke(null);
        }
        return Unit.INSTANCE;
    }
}
