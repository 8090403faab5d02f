/*
 * Click handler for the lock-number login screen whose action depends on the mode fixed at
 * construction. Mode 0 acts like the back button, and any other mode starts the lock-number login
 * check through the activity.
 */
package listeners;

import android.view.View;

import com.belrelor.com.belrelor.welfare.view.LockNumberLoginInputActivity;
import kotlin.jvm.internal.Intrinsics;

public final class LockNumberClickListener implements View.OnClickListener {
  public final int $mode;
  public final LockNumberLoginInputActivity activity;

  public LockNumberClickListener(LockNumberLoginInputActivity activity, int mode) {
    this.$mode = mode;
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    switch ($mode) {
      case 0: {
        LockNumberLoginInputActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.onBackPressed();
        return;
      }
      default: {
        LockNumberLoginInputActivity activity2 = this.activity;
        Intrinsics.checkNotNullParameter(activity2, "this$0");
        // The activity's login-check and fingerprint flags are read at click time, not when the
        // listener was created.
        activity2.runWithCallback(activity2, "lockNumber", activity2.isLoginCheck, activity2.isForFinger);
        return;
      }
    }
  }
}
