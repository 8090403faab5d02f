package app.backup;

import callbacks.BooleanCallback;
import lambdas.Lambda;
import logging.Logger;
import runtime.Unit;

public final class IvLogCallback extends Lambda implements BooleanCallback {
    public static final IvLogCallback INSTANCE = new IvLogCallback(1);

    public IvLogCallback(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        Logger.log("setIvToBlockStore succeed : " + ((Integer) obj) + " bytes");
        return Unit.INSTANCE;
    }
}
