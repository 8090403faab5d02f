// Stand-in for a Firebase internal (FirebaseCommonRegistrar; AAR-only), named as the app's R8-merged handlers call it.
package com.google.firebase;

public final class FirebaseCommonRegistrar {
    /** A version name with the characters a user agent can't hold replaced by '_'. */
    public static String a(String name) {
        return name.replace(' ', '_').replace('/', '_');
    }
}
