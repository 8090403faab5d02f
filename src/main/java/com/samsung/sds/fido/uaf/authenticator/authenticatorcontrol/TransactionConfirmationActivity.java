/*
 * Shows transaction content for the user to confirm or cancel on a transparent, untitled screen,
 * and returns that decision to the caller. onCreate inflates the layout and passes initView a flag
 * that is true only when the type extra is exactly "image/png", together with the content bytes.
 * initView shows the bytes as a bitmap or as text and wires both buttons. Confirm, cancel and Back
 * all end in responseResult, which stores the status and its encoded extended code in the result
 * intent and finishes.
 */
package com.samsung.sds.fido.uaf.authenticator.authenticatorcontrol;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.sds.fido.uaf.authenticator.R;
import com.samsung.sds.fido.uaf.authenticator.tag.authenticatorcommand.TagNexsignErrorCode;
import com.samsung.sds.fido.uaf.authenticator.tag.authenticatorcommand.TagNexsignErrorCodeResponse;

public class TransactionConfirmationActivity extends Activity {
    private static final String TAG = TransactionConfirmationActivity.class.getSimpleName();

    /**
     * Statuses here are only 1 or 2: confirm (1) falls to the last branch, while cancel (2) gets
     * its own code.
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

    private void initView(boolean isImage, byte[] content) {
        new StringBuilder("isImage: ").append(isImage).append(", content length: ").append(
                content != null ? content.length : 0);

        if (isImage) {
            // A null image leaves the image view empty but still visible.
            if (content != null) {
                ((ImageView)findViewById(R.id.image_view)).setImageBitmap(BitmapFactory.decodeByteArray(content, 0, content.length));
                ((ImageView)findViewById(R.id.image_view)).setScaleType(ImageView.ScaleType.FIT_XY);
            }
        }
        else {
            // For text, the image view is hidden and the bytes are decoded with the platform
            // default charset.
            findViewById(R.id.image_view).setVisibility(View.GONE);
            findViewById(R.id.text_view).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.text_view)).setText(new String(content));
        }

        final Button confirmButton = (Button) findViewById(R.id.confirm_button);
        final Button cancelButton = (Button) findViewById(R.id.cancel_button);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                // Confirm returns RESULT_OK with status 1.
                responseResult(Activity.RESULT_OK, (short) 1);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                // Cancel returns RESULT_CANCELED with status 2, the same as Back.
                responseResult(Activity.RESULT_CANCELED, (short) 2);
            }
        });
    }

    private void responseResult(int resultCode, short status) {
        Intent resultIntent = new Intent();

        // Stored as a short extra, so callers must read it with getShortExtra.
        resultIntent.putExtra("statusCode", status);
        resultIntent.putExtra("nexsignStatusCode", convertExtendedErrorCode(status));

        setResult(resultCode, resultIntent);
        finish();

    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so the cancel status
        // reaches the caller.
        responseResult(Activity.RESULT_CANCELED, (short) 2);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTheme(getApplicationInfo().theme);
        getTheme().applyStyle(R.style.BackgroundTransparent, true);

        // requestWindowFeature must run before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        overridePendingTransition(0, 0);
        setContentView(R.layout.abd_auth_activity_transactionconfirmation_main);

        String type = getIntent().getStringExtra("type");
        byte[] content = getIntent().getByteArrayExtra("content");

        // Any other type, including null, is shown as text.
        initView("image/png".equals(type), content);
    }

}
