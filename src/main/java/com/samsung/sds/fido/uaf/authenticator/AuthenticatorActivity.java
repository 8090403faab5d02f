package com.samsung.sds.fido.uaf.authenticator;

import android.content.Context;

/**
 * Holds the authenticator's application context, read by util.ClientOrderer to load the partner
 * client list.
 */
public final class AuthenticatorActivity {

	public static Context sApplicationContext;

	private AuthenticatorActivity() {
	}
}
