/*
 * Click listener for the login sheet's method buttons. On click it builds an Intent for the login
 * activity selected by actionId and adds a className extra naming that activity. It hands the
 * Intent to the sheet's IntentResultListener and then dismisses the sheet. The sheet's listener
 * must be set first; otherwise onClick throws UninitializedPropertyAccessException and the sheet
 * stays open.
 */
package app.dialog;

import android.content.Intent;
import android.view.View;

import com.belrelor.com.belrelor.welfare.view.AutoLoginActivity;
import com.belrelor.com.belrelor.welfare.view.SCIDLoginActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LoginMethodClickListener implements View.OnClickListener {
    /**
     * Selects the target: 0 means AutoLoginActivity, and any other value falls to the default
     * branch and means SCIDLoginActivity.
     */
    public final int actionId;
    public final LoginBottomSheet sheet;

    public LoginMethodClickListener(LoginBottomSheet sheet, int actionId) {
        this.actionId = actionId;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                LoginBottomSheet loginBottomSheet = this.sheet;
                Intrinsics.checkNotNullParameter(loginBottomSheet, "this$0");
                IntentResultListener intentResultListener = loginBottomSheet.listener;
                if (intentResultListener != null) {
                    // Delivery happens before dismiss, so if the callback throws, the sheet is not
                    // dismissed.
                    intentResultListener.deliverResult(new Intent(loginBottomSheet.dialog.getContext(), AutoLoginActivity.class).putExtra("className", "AutoLoginActivity"));
                    loginBottomSheet.dismiss();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("listener");
                throw null;
            default:
                LoginBottomSheet loginBottomSheet2 = this.sheet;
                Intrinsics.checkNotNullParameter(loginBottomSheet2, "this$0");
                IntentResultListener intentResultListener2 = loginBottomSheet2.listener;
                if (intentResultListener2 != null) {
                    intentResultListener2.deliverResult(new Intent(loginBottomSheet2.dialog.getContext(), SCIDLoginActivity.class).putExtra("className", "SCIDLoginActivity"));
                    loginBottomSheet2.dismiss();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("listener");
                throw null;
        }
    }
}
