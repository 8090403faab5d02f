/*
 * Reacts to the app-version response on the splash screen. It fills in a default message and
 * compares the server's latest version with the installed one. For a newer version it shows an
 * update dialog, but only for type "1" or "3". Both dialogs open the store URL on confirm; type
 * "1" can be cancelled to continue the splash flow through getClientList, while type "3" offers
 * only exiting. A failed call or a missing body does nothing here.
 */
package app.login;

import com.samsung.hwmobile.R;
import com.belrelor.com.belrelor.welfare.SplashActivity;
import com.belrelor.com.belrelor.welfare.application.HppApplication;

import app.common.AlertDialogBuilder;
import app.model.AppVerResponse;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateCheckCallback implements retrofit2.Callback<AppVerResponse> {

    public final SplashActivity activity;

    public UpdateCheckCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(retrofit2.Call<AppVerResponse> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");

    }

    @Override
    public void onResponse(retrofit2.Call<AppVerResponse> call,
                           retrofit2.Response<AppVerResponse> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");

        AppVerResponse body = response.body();
        if (body == null) {

            return;
        }

        app.coroutine.CoroutineUtils.logTag(activity.className);

        String latestVersion = body.getPayload().getLatestVersion();
        String updateType = body.getPayload().getUpdateType();
        String message = body.getPayload().getMessage();
        String storeUrl = body.getPayload().getStoreUrl();
        // A blank or whitespace-only message is replaced with the app-name update text for types
        // "1" and "3". Any other type gets an empty message, which is never shown because only
        // those two types open a dialog.
        if (kotlin.text.StringsKt.trim((CharSequence) message).toString().length() <= 0) {
            if (Intrinsics.areEqual(updateType,"1")) {
                message = activity.getString(R.string.alert_update_msg, activity.getString(R.string.welfareAppName));
            } else if (Intrinsics.areEqual(updateType, "3")) {
                message = activity.getString(R.string.alert_update_msg, activity.getString(R.string.welfareAppName));
            } else {
                message = "";
            }
            Intrinsics.checkNotNull(message);
        }

        HppApplication hppApplication = new HppApplication();
        // Each dot-separated component is compared as a number, so "1.10" is newer than "1.9", and
        // the dialog shows only when the server version is newer than the installed one.
        if (compareVersions(latestVersion, HppApplication.getVersionName()) <= 0) {
            return;
        }

        app.coroutine.CoroutineUtils.logTag(activity.className);
        // Set for any newer version before the type is checked, so it is true even when no dialog
        // follows.
        HppApplication.isForeground = true;


            if (Intrinsics.areEqual(updateType, "1")) {
                final SplashActivity splashActivity = activity;
                // finishPending stays true while the dialog is up and is cleared only by the
                // cancel button.
                activity.finishPending = true;
                AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(
                        HppApplication.Globals.getTopActivityContext(), null, message,
                        R.string.alert_update_btn_ok, null, R.string.alert_update_btn_cancel, 466
                );
                final String url = storeUrl;
                builder.positiveAction = new Function0<Object>() {
                    public final Object invoke() {
                        splashActivity.openMarket(url);
                        return Unit.INSTANCE;
                    }
                };
                builder.negativeAction = new Function0<Object>() {
                    public final Object invoke() {
                        // The splash screen may be destroyed while the dialog is open; cancelling
                        // then does nothing.
                        if (!splashActivity.isDestroyed()) {
                            splashActivity.finishPending = false;
                            splashActivity.getClientList();
                        }
                        return Unit.INSTANCE;
                    }
                };
                builder.build().show();
            } else if (Intrinsics.areEqual(updateType, "3")) {
                final SplashActivity splashActivity4 = activity;
                activity.finishPending = true;
                AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(
                        HppApplication.Globals.getTopActivityContext(), null, message,
                        R.string.alert_update_btn_ok, null, R.string.alert_update_btn_finish, 466
                );
                final String url4 = storeUrl;
                builder.positiveAction = new Function0<Object>() {
                    public final Object invoke() {
                        splashActivity4.openMarket(url4);
                        return Unit.INSTANCE;
                    }
                };
                builder.negativeAction = new Function0<Object>() {
                    public final Object invoke() {
                        splashActivity4.exitApp();
                        return null;
                    }
                };
                builder.build().show();
            }

    }

    /**
     * Compares two dotted versions part by part and returns negative, zero or positive. A missing
     * part counts as 0, so "1.2" equals "1.2.0". For example, "2.0.1" against "2.0" ties on the
     * first two parts and then gives positive on 1 against 0.
     */
    private static int compareVersions(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int c = Long.compare(versionPart(pa, i), versionPart(pb, i));
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    /**
     * Takes only the leading digits of a trimmed part, so "3-beta" gives 3, and "rc1" or an empty
     * part gives 0. A digit run too long for a long makes parseLong throw NumberFormatException.
     */
    private static long versionPart(String[] parts, int i) {
        if (i >= parts.length) {
            return 0;
        }
        String digits = parts[i].trim().replaceFirst("(?s)^(\\d*).*$", "$1");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }
}
