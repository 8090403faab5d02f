/*
 * LoginFlow callback for the lock-number login screen that carries the PIN value to send.
 * onProceed and onResult both dismiss the startNetFunnelLogin progress view and then call
 * requestLogin with that value. onCancel and onError only dismiss the view.
 */
package listeners;

import com.belrelor.com.belrelor.welfare.view.LockNumberLoginInputActivity;

import netfunnel.LoginFlow;

public final class NetFunnelCallback implements LoginFlow.NetFunnelCallback {
    public final LockNumberLoginInputActivity activity;
    public final String pinValue;

    public NetFunnelCallback(LockNumberLoginInputActivity lockNumberLoginInputActivity, String str) {
        this.activity = lockNumberLoginInputActivity;
        this.pinValue = str;
    }

    @Override
    public final void onProceed() {
        LockNumberLoginInputActivity lockNumberLoginInputActivity = this.activity;
        lockNumberLoginInputActivity.dismissProgressView("startNetFunnelLogin");
        LockNumberLoginInputActivity.requestLogin(lockNumberLoginInputActivity, this.pinValue);
    }

    @Override
    public final void onResult(LoginFlow.NetFunnelStatus netFunnelStatus) {
        LockNumberLoginInputActivity lockNumberLoginInputActivity = this.activity;
        // The status argument is never inspected, so every result leads to the login request in
        // the same way as onProceed.
        lockNumberLoginInputActivity.dismissProgressView("startNetFunnelLogin");
        LockNumberLoginInputActivity.requestLogin(lockNumberLoginInputActivity, this.pinValue);
    }

    @Override
    public final void onCancel() {
        this.activity.dismissProgressView("startNetFunnelLogin");
    }

    @Override
    public final void onError(LoginFlow.NetFunnelError netFunnelError) {
        this.activity.dismissProgressView("startNetFunnelLogin");
    }
}
