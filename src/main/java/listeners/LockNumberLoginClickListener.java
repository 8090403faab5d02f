/*
 * Click handler for the lock-number login screen with two modes fixed at construction. Mode 0
 * shows the five-failure dialog once the activity's failure count reaches 5, and otherwise posts
 * work to the title text view. Any other mode restarts the screen in the other language of Korean
 * and English.
 */
package listeners;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;

import app.binding.TitleBarBinding;
import com.samsung.hwmobile.R;
import com.belrelor.com.belrelor.welfare.view.LockNumberLoginInputActivity;
import app.common.AlertDialogBuilder;
import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

public final class LockNumberLoginClickListener implements View.OnClickListener {
  public final int $mode;
  public final LockNumberLoginInputActivity activity;

  public LockNumberLoginClickListener(LockNumberLoginInputActivity activity, int mode) {
    this.$mode = mode;
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    switch ($mode) {
      case 0: {
        LockNumberLoginInputActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        int failCount = activity.failCount;
        // Same threshold as the login callback, so a user already at five failures gets the dialog
        // instead of continuing.
        if (failCount >= 5) {
          AlertDialogBuilder.Builder dialogBuilder = new AlertDialogBuilder.Builder(
              activity,
              null,
              Integer.valueOf(R.string.login_type_lock_set_number_five_times_error),
              Integer.valueOf(R.string.btn_yes),
              null,
              Integer.valueOf(R.string.btn_no),
              466);
          dialogBuilder.positiveAction = new LoginRetryLambda(activity);
          dialogBuilder.negativeAction = SimpleSignResetLambda.instance;
          dialogBuilder.build().show();
        } else {
          TitleBarBinding apcLayoutTitleBinding = activity.getBinding().apcLayoutTitle;
          // post queues the runnable on the view's message queue, so it runs after this click
          // handler returns.
          apcLayoutTitleBinding.titleText.post(new androidx.fragment.app.f_2(activity, 10, apcLayoutTitleBinding));
        }
        return;
      }
      default: {
        // toggle the screen language between Korean and English
        LockNumberLoginInputActivity activity2 = this.activity;
        Intrinsics.checkNotNullParameter(activity2, "this$0");
        // The intent targets this same screen and is passed to restartWithLocale together with the
        // new locale string.
        Intent intent = new Intent(activity2, LockNumberLoginInputActivity.class);
        Configuration config = activity2.getBaseContext().getResources().getConfiguration();
        // Only a locale equal to Locale.KOREA, Korean language with the Korea region, switches to
        // English.
        if (Intrinsics.areEqual(config.locale, Locale.KOREA)) {
          String string = activity2.getString(R.string.locale_ENGLISH);
          Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
          AppUtils.restartWithLocale(string, activity2, intent);
        } else if (Intrinsics.areEqual(activity2.getBaseContext().getResources().getConfiguration().locale, new Locale(activity2.getString(R.string.locale_ENGLISH)))) {
          String string2 = activity2.getString(R.string.locale_KOREAN);
          Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
          AppUtils.restartWithLocale(string2, activity2, intent);
        }
        return;
      }
    }
  }
}
