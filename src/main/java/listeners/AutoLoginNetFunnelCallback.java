package listeners;

import com.belrelor.com.belrelor.welfare.view.AutoLoginActivity;

import netfunnel.LoginFlow;

/**
 * The traffic queue before auto login: proceed or result sends the auto-login request; cancel or
 * error only stop waiting.
 */
public final class AutoLoginNetFunnelCallback implements LoginFlow.NetFunnelCallback {
    public final AutoLoginActivity activity;

    public AutoLoginNetFunnelCallback(AutoLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProceed() {
        activity.dismissProgressView("startNetFunnelLogin");
        AutoLoginActivity.requestAutoLogin(activity);
    }

    @Override
    public void onResult(LoginFlow.NetFunnelStatus status) {
        activity.dismissProgressView("startNetFunnelLogin");
        AutoLoginActivity.requestAutoLogin(activity);
    }

    @Override
    public void onError(LoginFlow.NetFunnelError error) {
        activity.dismissProgressView("startNetFunnelLogin");
    }

    @Override
    public void onCancel() {
        activity.dismissProgressView("startNetFunnelLogin");
    }
}
