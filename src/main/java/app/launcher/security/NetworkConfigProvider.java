package app.launcher.security;

import dispatch.NetworkConfig;

/**
 * Holds the dispatch state of the push being handled.
 */
public final class NetworkConfigProvider {
    private static final NetworkConfig INSTANCE = new NetworkConfig();

    public static NetworkConfig getInstance() {
        return INSTANCE;
    }
}
