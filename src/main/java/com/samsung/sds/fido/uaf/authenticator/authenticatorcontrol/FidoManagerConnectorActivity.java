package com.samsung.sds.fido.uaf.authenticator.authenticatorcontrol;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.samsung.sds.fido.uaf.authenticator.R;
import com.samsung.sds.fido.uaf.authenticator.tag.authenticatorcommand.TagNexsignErrorCode;
import com.samsung.sds.fido.uaf.authenticator.tag.authenticatorcommand.TagNexsignErrorCodeResponse;

import java.util.ArrayList;
import java.util.List;

public class FidoManagerConnectorActivity extends Activity {
    private static final String TAG = FidoManagerConnectorActivity.class.getSimpleName();

    /**
     * Maps a status to one of three extended codes: 0 and 2 each have their own, and every other
     * value, including -1, takes the last branch. The chosen tag is then encoded to bytes for the
     * result intent.
     */
    private byte[] convertExtendedErrorCode(int resultCode) {

        TagNexsignErrorCode nexsignErrorCode = null;

        if (0 == resultCode) {
            nexsignErrorCode = new TagNexsignErrorCode(Integer.valueOf(65538));
        }
        else if (2 == resultCode) {
            nexsignErrorCode = new TagNexsignErrorCode(Integer.valueOf(65539));
        }
        else {
            nexsignErrorCode = new TagNexsignErrorCode(Integer.valueOf(65536));
        }

        TagNexsignErrorCodeResponse errorResponse = TagNexsignErrorCodeResponse
                .newBuilder(nexsignErrorCode);

        return errorResponse.encode();
    }

    private void responseResult(int resultCode, int status, List<String> idList) {
        Intent resultIntent = new Intent();

        // The status is narrowed to short, so a child that returned RESULT_CANCELED (0) gives
        // statusCode 0 and the first extended code.
        resultIntent.putExtra("statusCode", (short) status);
        if (idList != null) {
            // The cast holds for lists that getStringArrayListExtra returned in onActivityResult;
            // the list is read there under "idList" and written back under "uniqueIdList".
            resultIntent.putStringArrayListExtra("uniqueIdList", (ArrayList<String>) idList);
        }
        resultIntent.putExtra("nexsignStatusCode", convertExtendedErrorCode(status));

        setResult(resultCode, resultIntent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        List<String> tempList = null;
        if (data != null) {
            tempList = (List<String>) data.getStringArrayListExtra("idList");
        }
        // The outer result code is always RESULT_OK; the child's own result code travels only as
        // the status, so callers must read statusCode to learn the outcome.
        responseResult(Activity.RESULT_OK, resultCode, tempList);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTheme(getApplicationInfo().theme);
        // Forcing the transparent style over the app theme, with no content view set, keeps the
        // relay from showing anything of its own.
        getTheme().applyStyle(R.style.BackgroundTransparent, true);

        String method = getIntent().getStringExtra("method");
        String type = getIntent().getStringExtra("type");
        String vendor = getIntent().getStringExtra("vendor");
        String id = getIntent().getStringExtra("id");
        String appId = getIntent().getStringExtra("appId");

        // Any other type, or a missing one, launches nothing here.
        if ((null != type)
                && (type.equals("face") || type.equals("voice") || type.equals("faceandvoice") || type.equals("tisr"))) {

            Intent i = new Intent();
            i.setAction(Intent.ACTION_VIEW);
            // Uri.encode escapes each value so that an '&' or '=' inside it cannot split the query
            // string.
            i.setData(Uri.parse("fido://fidoManagerlib?method=" + Uri.encode(method) + "&type=" + Uri.encode(type)
                    + "&vendor=" + Uri.encode(vendor) + "&id=" + Uri.encode(id) + "&appId=" + Uri.encode(appId)));

            try {
                startActivityForResult(i, 0);
                // Zero animations make the handoff to the launched screen look seamless.
                overridePendingTransition(0, 0);
            }
            catch (SecurityException e) {
                new StringBuilder("Exception : ").append(e);
                return;
            }
        }
        else if ((null != type) && (type.equals("fingerPrint_UID"))) {
            final String SPASS_INTENT_ACTION = "org.fidoalliance.intent.FINGERPRINT_SPASS_UID_AUTHENTICATOR";
            final String KEY_NAME_METHOD = "method";

            // Implicit intent resolved by action alone; every branch uses request code 0, so
            // onActivityResult cannot tell them apart.
            Intent i = new Intent(SPASS_INTENT_ACTION);
            i.putExtra(KEY_NAME_METHOD, method);

            startActivityForResult(i, 0);
            overridePendingTransition(0, 0);

        }
        else if ((null != type) && (type.equals("fingerPrint_NoUID"))) {
            final String SPASS_INTENT_ACTION = "org.fidoalliance.intent.FINGERPRINT_SPASS_NON_UID_AUTHENTICATOR";
            final String KEY_NAME_METHOD = "method";

            Intent i = new Intent(SPASS_INTENT_ACTION);
            i.putExtra(KEY_NAME_METHOD, method);

            startActivityForResult(i, 0);
            overridePendingTransition(0, 0);

        }
        else if ((null != type) && (type.equals("android_fingerprint"))) {
            final String ANDROID_FP_INTENT_ACTION = "org.fidoalliance.intent.FINGERPRINT_ANDROID_AUTHENTICATOR";
            final String KEY_NAME_METHOD = "method";

            Intent i = new Intent(ANDROID_FP_INTENT_ACTION);
            i.putExtra(KEY_NAME_METHOD, method);

            startActivityForResult(i, 0);
            overridePendingTransition(0, 0);
        }
    }

}
