package com.samsung.sds.fido.uaf.authenticator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.samsung.sds.fido.uaf.authenticator.authenticatorcontrol.TransactionConfirmationActivity;
import com.samsung.sds.fido.uaf.authenticator.common.AuthenticatorConstants;

import unnamed.OperationFactory;

/**
 * The authenticator's screen host: shows TransactionConfirmationActivity with its extras (type,
 * content) and hands the user's answer (VERIFICATION_SUCCESS or VERIFICATION_USER_CANCEL) to the
 * waiting sign operation. Holds the authenticator's application context, read by
 * util.ClientOrderer to load the partner client list.
 */
public final class AuthenticatorActivity extends Activity {

	public static Context sApplicationContext;
	public static OperationFactory.OperationListener sConfirmationListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sApplicationContext = getApplicationContext();
		startActivityForResult(new Intent(this, TransactionConfirmationActivity.class).putExtras(getIntent()), 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		finish();
		sConfirmationListener.onOperationFinished(data != null ? data.getShortExtra("statusCode",
				AuthenticatorConstants.VERIFICATION_USER_CANCEL) : AuthenticatorConstants.VERIFICATION_USER_CANCEL, null);
	}
}
