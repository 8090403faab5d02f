/*
 * Decides which partner client app from the bundled configuration is installed on the device and
 * keeps the result in a process-wide singleton. The partner list is loaded once, when the
 * singleton is created, using AuthenticatorActivity.sApplicationContext, so that context must be
 * set before the first getInstance() call. distinguishPartnerClient() must run before
 * isPartnerClientInstalled(), which otherwise reads a null match.
 */
package com.samsung.sds.fido.uaf.authenticator.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.samsung.sds.fido.uaf.authenticator.AuthenticatorActivity;

import java.util.List;

public final class ClientOrderer {

	private static final String TAG = "ClientOrderer";
	private final List<PartnerClientInfo> mPartnerClientInfos = ConfigJsonParser
			.componentJsonParser(AuthenticatorActivity.sApplicationContext);
	private PartnerClientInfo mMatchedClientInfo;

	private ClientOrderer() {

	}

	public static ClientOrderer getInstance() { return SingletonHolder.INSTANCE; }

	public final void distinguishPartnerClient(final Context context) {
		final PackageManager packageManager = context.getPackageManager();
		if (mPartnerClientInfos == null) {
			mMatchedClientInfo = new PartnerClientInfo("NotFound", "NotFound", " ", " ");
			return;
		}
		// Every entry is probed without breaking, so if several partner packages are installed,
		// the last one in list order wins.
		for (final PartnerClientInfo clientInfo : mPartnerClientInfos) {
			try {
				packageManager.getApplicationInfo(clientInfo.getPackageName(),
						PackageManager.GET_META_DATA);
				mMatchedClientInfo = clientInfo;
			} catch (PackageManager.NameNotFoundException e) {
			}
		}
		// A placeholder whose package name is "NotFound" stands for no installed partner, which
		// isPartnerClientInstalled() checks for.
		if (mMatchedClientInfo == null) {
			mMatchedClientInfo = new PartnerClientInfo("NotFound", "NotFound", " ", " ");
		}
	}

	public final PartnerClientInfo getMatchedClientInfo() { return mMatchedClientInfo; }

	public final boolean isPartnerClientInstalled() {
		return !mMatchedClientInfo.getPackageName().equals("NotFound");
	}

	static class SingletonHolder {

		public static final ClientOrderer INSTANCE = new ClientOrderer();

		private SingletonHolder() {

		}
	}
}
