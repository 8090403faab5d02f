// Stand-in for a Firebase internal (the remote settings fetcher; AAR-only), named as the app's R8-merged handlers call it.
package app.remote;

public final class RemoteFetcher {
    public static final RemoteFetcher INSTANCE = new RemoteFetcher();
}
