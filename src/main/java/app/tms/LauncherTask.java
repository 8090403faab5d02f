package app.tms;

import java.util.concurrent.Callable;

import kotlin.Unit;

/** The background step started when the remote-support launcher answers -240. */
public final class LauncherTask implements Callable<Object> {
    @Override
    public Object call() {
        return Unit.INSTANCE;
    }
}
