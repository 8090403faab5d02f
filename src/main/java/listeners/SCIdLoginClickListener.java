package listeners;

import android.view.View;

import com.belrelor.com.belrelor.welfare.view.SCIDLoginActivity;

/**
 * Click handler for the SC ID login screen; type 0 is back, any other value starts the login flow.
 */
public final class SCIdLoginClickListener implements View.OnClickListener {
    public final int type;
    public final SCIDLoginActivity activity;

    public SCIdLoginClickListener(SCIDLoginActivity sCIDLoginActivity, int type) {
        this.type = type;
        this.activity = sCIDLoginActivity;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        SCIDLoginActivity sCIDLoginActivity = this.activity;
        switch (type) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sCIDLoginActivity, "this$0");
                sCIDLoginActivity.onBackPressed();
                return;
            // Every nonzero type starts the login.
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sCIDLoginActivity, "this$0");
                // The current login-check and finger flags are read at click time, not when the
                // listener was built.
                sCIDLoginActivity.runWithCallback(sCIDLoginActivity, "scId", sCIDLoginActivity.isLoginCheck, sCIDLoginActivity.isForFinger);
                return;
        }
    }
}
