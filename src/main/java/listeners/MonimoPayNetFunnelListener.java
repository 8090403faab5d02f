package listeners;

import com.belrelor.com.belrelor.welfare.view.MonimoPayLoginActivity;

import netfunnel.LoginFlow;

/**
 * Queue gate callback for the pay login; both the proceed and the result paths go on to the login
 * request.
 */
public final class MonimoPayNetFunnelListener implements LoginFlow.NetFunnelCallback {
    public final MonimoPayLoginActivity activity;

    public MonimoPayNetFunnelListener(MonimoPayLoginActivity monimoPayLoginActivity) {
        this.activity = monimoPayLoginActivity;
    }

    @Override
    public final void onProceed() {
        MonimoPayLoginActivity monimoPayLoginActivity = this.activity;
        // The "startNetFunnelLogin" progress view must be dismissed in every callback, or it stays
        // on screen.
        monimoPayLoginActivity.dismissProgressView("startNetFunnelLogin");
        MonimoPayLoginActivity.requestMonimoLogin(monimoPayLoginActivity);
    }

    @Override
    public final void onResult(LoginFlow.NetFunnelStatus status) {
        MonimoPayLoginActivity monimoPayLoginActivity = this.activity;
        monimoPayLoginActivity.dismissProgressView("startNetFunnelLogin");
        // The status is ignored; any result continues the login.
        MonimoPayLoginActivity.requestMonimoLogin(monimoPayLoginActivity);
    }

    @Override
    public final void onError(LoginFlow.NetFunnelError error) {
        // Errors and cancels only close the progress view; no login is made.
        this.activity.dismissProgressView("startNetFunnelLogin");
    }

    @Override
    public final void onCancel() {
        this.activity.dismissProgressView("startNetFunnelLogin");
    }
}
