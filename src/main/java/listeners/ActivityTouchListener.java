/*
 * Routes touches to behaviour chosen by the mode fixed at construction. Mode 0 treats the activity
 * as the login screen, closes its secure keypad if shown and defers to the activity's own touch
 * handling. Any other mode treats it as the company selection screen and stops the scroll view's
 * parents from intercepting the gesture.
 */
package listeners;

import android.view.MotionEvent;
import android.view.View;

import app.login.BaseActivity;
import com.belrelor.com.belrelor.welfare.view.SCIDLoginActivity;
import com.belrelor.com.belrelor.welfare.view.SelectCompanyActivity;
import kotlin.jvm.internal.Intrinsics;
import app.nfilter.SecureKeypad;

public final class ActivityTouchListener implements View.OnTouchListener {
  public final int $mode;
  public final BaseActivity activity;

  public ActivityTouchListener(BaseActivity activity, int mode) {
    this.$mode = mode;
    this.activity = activity;
  }

  @Override
  public final boolean onTouch(View v, MotionEvent event) {
    // The activity is cast to the screen class for the mode, so a mode that does not match the
    // activity's real class throws ClassCastException.
    switch ($mode) {
      case 0: {
        // hide the secure keypad when the login screen is touched
        SCIDLoginActivity activity = (SCIDLoginActivity) this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        SecureKeypad nf = activity.nFilterKeypad;
        // A null keypad means the property was never initialised; the Kotlin helper throws rather
        // than returning.
        if (nf == null) {
          Intrinsics.throwUninitializedPropertyAccessException("nFilterKeypad");
          throw null;
        }
        if (nf.isVisible()) {
          SecureKeypad nf2 = activity.nFilterKeypad;
          if (nf2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("nFilterKeypad");
            throw null;
          }
          nf2.hide();
        }
        // The activity's own handler decides whether the touch counts as consumed.
        return activity.onTouchEvent(event);
      }
      default: {
        SelectCompanyActivity activity2 = (SelectCompanyActivity) this.activity;
        Intrinsics.checkNotNullParameter(activity2, "this$0");
        activity2.getBinding().scrollView.requestDisallowInterceptTouchEvent(true);
        // Returning false leaves the event unconsumed, so the touched view still handles it
        // normally.
        return false;
      }
    }
  }
}
