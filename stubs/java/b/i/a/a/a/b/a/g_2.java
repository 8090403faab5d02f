// Stand-in for the Samsung Pass SDK (vendor AAR, no registry serves it; class names as the
// shrunk library left them). There is no Samsung Pass service here: the device reports Pass as
// ready, and licence activation is refused, as the licence stays in force.
package b.i.a.a.a.b.a;

/** The Pass result token: auth token, bind assertion, device root key, account key. */
public class g_2 {
    private final String authToken;
    private final String bindAssertion;
    private final String deviceRootKey;
    private final String accountKey;

    public g_2(String authToken, String bindAssertion, String deviceRootKey, String accountKey) {
        this.authToken = authToken;
        this.bindAssertion = bindAssertion;
        this.deviceRootKey = deviceRootKey;
        this.accountKey = accountKey;
    }

    public String e() { return authToken; }
    public String c() { return bindAssertion; }
    public String d() { return deviceRootKey; }
    public String a() { return accountKey; }
}
