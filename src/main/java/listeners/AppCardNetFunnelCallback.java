package listeners;

import com.belrelor.com.belrelor.welfare.view.AppCardLoginActivity;

import app.model.InstallTypeReqData;
import netfunnel.LoginFlow;

/**
 * Queue gate callback of the app-card login: once let through, it asks the server for a settlement
 * code, which AppCardLoginCallback hands to the card app.
 */
public final class AppCardNetFunnelCallback implements LoginFlow.NetFunnelCallback {
    public final AppCardLoginActivity activity;

    public AppCardNetFunnelCallback(AppCardLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProceed() {
        activity.dismissProgressView("startNetFunnelLogin");
        activity.retrofitService.getStlmcRenewal(new InstallTypeReqData(null)).enqueue(new AppCardLoginCallback(activity));
    }

    @Override
    public final void onResult(LoginFlow.NetFunnelStatus status) {
        onProceed();
    }

    @Override
    public final void onError(LoginFlow.NetFunnelError error) {
        activity.dismissProgressView("startNetFunnelLogin");
    }

    @Override
    public final void onCancel() {
        activity.dismissProgressView("startNetFunnelLogin");
    }
}
