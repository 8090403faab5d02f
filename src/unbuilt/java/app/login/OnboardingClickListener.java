/*
 * Click listener for two MainActivity controls, chosen by option. Option 0 opens
 * OnBoardingVideoActivity and finishes MainActivity, so back does not return to it. Any other
 * value opens SCWebViewActivity and keeps MainActivity on the back stack.
 */
package app.login;

import android.content.Intent;
import android.view.View;

import com.belrelor.com.belrelor.welfare.MainActivity;
import com.belrelor.com.belrelor.welfare.SCWebViewActivity;
import com.belrelor.com.belrelor.welfare.view.OnBoardingVideoActivity;

import kotlin.jvm.internal.Intrinsics;

public final class OnboardingClickListener implements View.OnClickListener {
   public final int option;
   public final MainActivity context;

   public OnboardingClickListener(MainActivity context, int option) {
      this.option = option;
      this.context = context;
   }

   @Override
   public final void onClick(View view) {
      Intent intent;
      int option = this.option;
      MainActivity activity = this.context;
      switch(option){
         case 0:
            int mode = MainActivity.DEFAULT_MODE;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            intent = new Intent(activity, OnBoardingVideoActivity.class);
            activity.startActivity(intent);
            // Called after startActivity, so the next screen is already requested when this one
            // closes.
            activity.finish();
            break;
         default:
            mode = MainActivity.DEFAULT_MODE;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            intent = new Intent(activity, SCWebViewActivity.class);
            activity.startActivity(intent);
      }

   }
}
