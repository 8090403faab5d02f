package app.login;

import com.belrelor.com.belrelor.welfare.SplashActivity;

import app.coroutine.CoroutineUtils;
import app.traffic.LoginFlow;

/**
 * Auto-login goes ahead after both confirm and error; warning and cancel only log.
 */
public final class SplashDialogCallback implements LoginFlow.NetFunnelCallback {
   public final SplashActivity activity;

   public SplashDialogCallback(SplashActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onConfirm() {
      SplashActivity activity = this.activity;
      CoroutineUtils.log(activity.className);
      SplashActivity.startAutoLogin(activity);
   }

   @Override
   public final void onError(LoginFlow.NetFunnelStatus status) {
      SplashActivity activity = this.activity;
      CoroutineUtils.log(activity.className);
      SplashActivity.startAutoLogin(activity);
   }

   @Override
   public final void onWarning(LoginFlow.NetFunnelError error) {
      CoroutineUtils.log(this.activity.className);
   }

   @Override
   public final void onCancel() {
      CoroutineUtils.log(this.activity.className);
   }
}
