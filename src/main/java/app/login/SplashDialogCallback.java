/*
 * Receives the result of a LoginFlow NetFunnel wait for the splash activity. Proceeding or
 * receiving any result logs the class name and starts auto login. Errors and cancellation are only
 * logged, so login does not start on those paths.
 */
package app.login;

import com.belrelor.com.belrelor.welfare.SplashActivity;

import app.coroutine.CoroutineUtils;
import netfunnel.LoginFlow;

public final class SplashDialogCallback implements LoginFlow.NetFunnelCallback {
   public final SplashActivity activity;

   public SplashDialogCallback(SplashActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onProceed() {
      SplashActivity activity = this.activity;
      CoroutineUtils.log(activity.className);
      SplashActivity.startAutoLogin(activity);
   }

   @Override
   public final void onResult(LoginFlow.NetFunnelStatus status) {
      SplashActivity activity = this.activity;
      CoroutineUtils.log(activity.className);
      SplashActivity.startAutoLogin(activity);
   }

   @Override
   public final void onError(LoginFlow.NetFunnelError error) {
      CoroutineUtils.log(this.activity.className);
   }

   @Override
   public final void onCancel() {
      CoroutineUtils.log(this.activity.className);
   }
}
