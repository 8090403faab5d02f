// Stand-in for firebase-installations' persisted installation entry (AAR-only): the auth token
// with the time it was issued and how long it stays valid, both in seconds.
package i9;

public final class TokenInfo {
    public String value;
    public long issuedSeconds;
    public long validSeconds;
}
