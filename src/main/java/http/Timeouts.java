package http;

import java.util.concurrent.TimeUnit;

/** Timeout of the FIDO server client in milliseconds: OkHttp's own default of ten seconds. */
public final class Timeouts {
    public static int timeoutMillis(TimeUnit unit) {
        return (int) unit.toMillis(10);
    }
}
