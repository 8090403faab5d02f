package listeners;

import com.belrelor.com.belrelor.welfare.view.FingerLoginActivity;

import netfunnel.LoginFlow;

/**
 * Queue gate callback for the finger login; it holds the credentials until the gate lets the
 * request go.
 */
public final class FingerLoginNetFunnelListener implements LoginFlow.NetFunnelCallback {
    public final FingerLoginActivity activity;
    public final String loginId;
    public final String loginPassword;

    public FingerLoginNetFunnelListener(FingerLoginActivity fingerLoginActivity, String str, String str2) {
        this.activity = fingerLoginActivity;
        this.loginId = str;
        // The credentials stay held for as long as this listener is referenced.
        this.loginPassword = str2;
    }

    @Override
    public final void onProceed() {
        FingerLoginActivity fingerLoginActivity = this.activity;
        fingerLoginActivity.dismissProgressView("startNetFunnelLogin");
        // The progress view is dismissed before the login request starts.
        FingerLoginActivity.requestFingerLogin(fingerLoginActivity, this.loginId, this.loginPassword);
    }

    @Override
    public final void onResult(LoginFlow.NetFunnelStatus status) {
        FingerLoginActivity fingerLoginActivity = this.activity;
        fingerLoginActivity.dismissProgressView("startNetFunnelLogin");
        // The status is ignored, so any result also sends the login.
        FingerLoginActivity.requestFingerLogin(fingerLoginActivity, this.loginId, this.loginPassword);
    }

    @Override
    public final void onError(LoginFlow.NetFunnelError error) {
        // Errors and cancels only close the progress view; the stored credentials go unused.
        this.activity.dismissProgressView("startNetFunnelLogin");
    }

    @Override
    public final void onCancel() {
        this.activity.dismissProgressView("startNetFunnelLogin");
    }
}
