/*
 * Receives the outcome of the queued login flow for SCIDLoginActivity. Every outcome first
 * dismisses the progress view tagged startNetFunnelLogin. Cancel and error stop there, while
 * proceed and result go on to the password login.
 */
package listeners;

import com.belrelor.com.belrelor.welfare.view.SCIDLoginActivity;

import netfunnel.LoginFlow;

public final class SCIDNetFunnelCallback implements LoginFlow.NetFunnelCallback {
    public final SCIDLoginActivity activity;

    public SCIDNetFunnelCallback(SCIDLoginActivity sCIDLoginActivity) {
        super();
        this.activity = sCIDLoginActivity;
    }

    @Override
    public final void onCancel() {
        this.activity.dismissProgressView("startNetFunnelLogin");
    }

    @Override
    public final void onError(LoginFlow.NetFunnelError netFunnelError) {
        this.activity.dismissProgressView("startNetFunnelLogin");
    }

    @Override
    public final void onProceed() {
        SCIDLoginActivity sCIDLoginActivity = this.activity;
        // Dismissal comes first, so the progress view is gone before loginWithPassword runs.
        sCIDLoginActivity.dismissProgressView("startNetFunnelLogin");
        SCIDLoginActivity.loginWithPassword(sCIDLoginActivity);
    }

    @Override
    public final void onResult(LoginFlow.NetFunnelStatus netFunnelStatus) {
        SCIDLoginActivity sCIDLoginActivity = this.activity;
        sCIDLoginActivity.dismissProgressView("startNetFunnelLogin");
        // A result is handled the same as proceed, whatever status it carries.
        SCIDLoginActivity.loginWithPassword(sCIDLoginActivity);
    }
}
