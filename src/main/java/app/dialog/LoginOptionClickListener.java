/*
 * Click listener for the other login sheet buttons. For actionId 0 it reports null rather than an
 * Intent. For any other value it reports an Intent for AppCardLoginActivity carrying a className
 * extra. In both cases it dismisses the sheet after delivering, and it throws
 * UninitializedPropertyAccessException instead when the sheet's listener is unset.
 */
package app.dialog;

import android.content.Intent;
import android.view.View;

import com.belrelor.com.belrelor.welfare.view.AppCardLoginActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LoginOptionClickListener implements View.OnClickListener {
    /**
     * 0 selects the null result; every other value selects AppCardLoginActivity.
     */
    public final int actionId;
    public final LoginBottomSheet sheet;

    public LoginOptionClickListener(LoginBottomSheet sheet, int actionId) {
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
                    // IntentResultListener passes null through unchanged, so the receiving
                    // callback sees null.
                    intentResultListener.deliverResult((Intent) null);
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
                    intentResultListener2.deliverResult(new Intent(loginBottomSheet2.dialog.getContext(), AppCardLoginActivity.class).putExtra("className", "AppCardLoginActivity"));
                    loginBottomSheet2.dismiss();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("listener");
                throw null;
        }
    }
}
