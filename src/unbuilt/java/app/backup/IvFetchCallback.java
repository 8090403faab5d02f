package app.backup;

import blockstore.RetrieveResult;
import callbacks.BooleanCallback;
import charsets.Charsets;
import lambdas.Lambda;
import logging.Logger;
import runtime.Unit;

import java.util.Collections;

public final class IvFetchCallback extends Lambda implements BooleanCallback {
    public final BooleanCallback<byte[], Unit> callback;

    public IvFetchCallback(BackupStore backupStore, RestoreTask callback) {
        super(1);
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        byte[] iv;
        RetrieveResult result = (RetrieveResult) obj;
        Logger.log("getIvFromBlockStore succeed : " + String.valueOf(Collections.unmodifiableMap(result.entries)));
        RetrieveResult.Entry entry = (RetrieveResult.Entry) Collections.unmodifiableMap(result.entries).get("com.samsung.hwmobile.encrypt.key");
        Unit unit = null;
        BooleanCallback<byte[], Unit> bool = this.callback;
        if (entry != null && (iv = entry.bytes) != null) {
            Logger.log("getIvFromBlockStore succeed ivString : " + new String(iv, Charsets.UTF8));
            bool.invoke(iv);
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            bool.invoke(null);
        }
        return Unit.INSTANCE;
    }
}
