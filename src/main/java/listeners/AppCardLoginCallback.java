/*
 * Handles the reply to an app-card request made from AppCardLoginActivity. A reply with no usable
 * settlement code shows the server's message in a dialog. Otherwise the code goes to an external
 * app through a custom-scheme VIEW intent, and a store page opens instead when no activity can
 * take that intent. The code and deal number are then stored on the activity. Network failures
 * only null-check their arguments and show nothing.
 */
package listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.samsung.hwmobile.R;
import com.belrelor.com.belrelor.welfare.view.AppCardLoginActivity;

import app.common.AlertDialogBuilder;
import app.model.ResultDTO;
import app.model.StlmCDTO;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import kotlin.jvm.internal.Intrinsics;

public final class AppCardLoginCallback implements Callback<ResultDTO> {
    public final AppCardLoginActivity activity;

    public AppCardLoginCallback(AppCardLoginActivity appCardLoginActivity) {
        super();
        this.activity = appCardLoginActivity;
    }

    @Override
    public final void onFailure(Call<ResultDTO> apiCall, Throwable throwable) {
        Intrinsics.checkNotNullParameter(apiCall, "call");
        Intrinsics.checkNotNullParameter(throwable, "t");
    }

    @Override
    public final void onResponse(Call<ResultDTO> apiCall, Response<ResultDTO> apiResponseWrapper) {
        Intrinsics.checkNotNullParameter(apiCall, "call");
        Intrinsics.checkNotNullParameter(apiResponseWrapper, "response");
        ResultDTO resultDto = apiResponseWrapper.body();
        // A null body, such as from an error status, ends the callback with no dialog and no
        // launch.
        if (resultDto != null) {
            StlmCDTO settlementDto = resultDto.getData();
            // String.valueOf turns a missing data object or code into the text "null", so the
            // blank check also tests for that text; a null code becomes "null" and takes the
            // dialog branch.
            String settelmentCode = String.valueOf(settlementDto != null ? settlementDto.getStlmC() : null);
            StlmCDTO settlementDto2 = resultDto.getData();
            String dealNumber = String.valueOf(settlementDto2 != null ? settlementDto2.getDlngNo() : null);
            boolean isBlank = kotlin.text.StringsKt.isBlank(settelmentCode) || settelmentCode.equals("null");
            AppCardLoginActivity appCardLoginActivity = this.activity;
            if (isBlank) {
                StlmCDTO settlementDto3 = resultDto.getData();
                // The dialog text is the data's message field passed through String.valueOf, with
                // only an OK button.
                new AlertDialogBuilder.Builder(appCardLoginActivity, null, String.valueOf(settlementDto3 != null ? settlementDto3.getSmsMsgDvC() : null), Integer.valueOf(R.string.btn_ok), null, null, 498).build().show();
            } else {
                // The code is appended after xid=, so a code of AB12 yields a URI ending in
                // xid=AB12.
                Uri uri = Uri.parse("mpocket.online.ansimclick://xid=".concat(settelmentCode));
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                appCardLoginActivity.overridePendingTransition(0, 0);
                String packageName = appCardLoginActivity.getApplicationContext().getPackageName();
                Intrinsics.checkNotNullExpressionValue(packageName, "getPackageName(...)");
                try {
                    // Set before startActivity, so it stays true even when the launch throws and
                    // the store page opens instead.
                    appCardLoginActivity.isAppLaunched = true;
                    appCardLoginActivity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // App card app is missing: send the user to its store page
                    Intent marketIntent;
                    if (Intrinsics.areEqual("", packageName)) {
                        Uri marketUri = Uri.parse("market://details?id=kr.co.belrelor.mpocket");
                        marketIntent = new Intent("android.intent.action.VIEW", marketUri);
                    } else {
                        Uri marketUri = Uri.parse("market://details?id=kr.co.belrelor.mpocket&referrer="
                                .concat(packageName));
                        marketIntent = new Intent("android.intent.action.VIEW", marketUri);
                    }
                    // Replacing the activity's own intent means later getIntent calls on it return
                    // this store intent.
                    appCardLoginActivity.setIntent(marketIntent);
                    appCardLoginActivity.startActivity(appCardLoginActivity.getIntent());
                }
                // Reached after either the launch or the store fallback, so both values are kept
                // even when no app took the intent.
                appCardLoginActivity.pendingLoginId = settelmentCode;
                appCardLoginActivity.pendingLoginPw = dealNumber;
            }
        }
    }
}
