/*
 * Handles the splash screen's health-check response. Only a body whose result code is "0000" runs
 * the onSuccess continuation. A failed call, a missing body or any other code shows an alert on
 * the top activity whose button calls exitApp on the splash activity, so each of those cases ends
 * in exiting.
 */
package app.login;

import android.content.Context;

import com.samsung.hwmobile.R;
import com.belrelor.com.belrelor.welfare.SplashActivity;
import com.belrelor.com.belrelor.welfare.application.HppApplication;

import app.common.AlertDialogBuilder;
import app.model.AppHealthCheckDTO;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SplashResponseCallback implements retrofit2.Callback<AppHealthCheckDTO> {

    public final SplashActivity activity;
    /**
     * Runs only for a "0000" result; the SplashFlowStarter passed in is held as a plain Function0.
     */
    public final Function0<Unit> onSuccess;
    public SplashResponseCallback(SplashActivity activity, SplashFlowStarter onSuccess) {
        this.activity = activity;
        this.onSuccess = onSuccess;
    }

    @Override
    public void onFailure(retrofit2.Call<AppHealthCheckDTO> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");

        app.coroutine.CoroutineUtils.logTag(activity.className);

        // The dialog is built on whatever activity is on top, which need not be the splash screen.
        Context context = HppApplication.Globals.getTopActivityContext();
        int message = R.string.error_message_server_down;
        int buttonText = R.string.btn_ok;

        AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(
                context, null, message,
                buttonText, null, null, 498
        );
        builder.positiveAction = new Function0<Object>() {
            public final Object invoke() {
                activity.exitApp();
                return null;
            }
        };
        builder.build().show();
    }

    @Override
    public void onResponse(retrofit2.Call<AppHealthCheckDTO> call,
                           retrofit2.Response<AppHealthCheckDTO> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");

        AppHealthCheckDTO body = response.body();
        app.coroutine.CoroutineUtils.logTag(activity.className);

        AppHealthCheckDTO healthResponse = body;
        // A null body is handled like a failed request and ends in the exit dialog.
        if (healthResponse == null) {
            // The status code ends up only in the Throwable's message; onFailure does not read it
            // and shows the server-down text.
            onFailure(call, new Throwable("HTTP " + response.code()));
            return;
        }
        if (!(healthResponse == null)) {
            // Intrinsics.areEqual is null-safe, so a null result code also counts as failure and
            // reaches the message dialog below.
            if (Intrinsics.areEqual(healthResponse.getResultCode(), "0000")) {
                onSuccess.invoke();
            } else {

                Context context = HppApplication.Globals.getTopActivityContext();
                // The server's own message becomes the dialog text.
                String message = healthResponse.getResultMsg();
                int buttonText = R.string.btn_ok;

                AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(
                        context, null, message,
                        buttonText, null, null, 498
                );
                builder.positiveAction = new Function0<Object>() {
                    public final Object invoke() {
                        activity.exitApp();
                        return null;
                    }
                };
                builder.build().show();
            }
        }

    }
}
