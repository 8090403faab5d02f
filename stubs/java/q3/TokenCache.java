// Stand-in for the firebase-installations object that app.token.TokenValidator is bound to
// (AAR-only); only the shared instance and its constructor are used.
package q3;

public final class TokenCache {
    public static TokenCache shared;

    public final int capacity;

    public TokenCache(int capacity) {
        this.capacity = capacity;
    }
}
