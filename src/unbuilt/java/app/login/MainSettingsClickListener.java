/*
 * Click listener for two MainActivity controls, chosen by the option passed in. Option 0 builds an
 * auth guide dialog whose action dismisses a newly built push popup dialog, then posts work for
 * the guide with a 500 ms delay. Any other value opens AppSettingMemberActivity.
 */
package app.login;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.belrelor.com.belrelor.welfare.MainActivity;
import com.belrelor.com.belrelor.welfare.view.AppSettingMemberActivity;

import app.dialog.ActionHolder;
import app.dialog.AuthGuideDialog;
import app.dialog.PushPopupDialog;
import kotlin.jvm.internal.Intrinsics;

public final class MainSettingsClickListener implements View.OnClickListener {
   public final int option;
   public final MainActivity context;

   public MainSettingsClickListener(MainActivity context, int option) {
      this.option = option;
      this.context = context;
   }

   @Override
   public final void onClick(View view) {
      int option = this.option;
      MainActivity this$0 = this.context;
      switch(option){
         case 0:
            int mode = MainActivity.DEFAULT_MODE;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            AuthGuideDialog guideDialog = new AuthGuideDialog(this$0);
            PushPopupDialog popupDialog = new PushPopupDialog(this$0, PlaybackController.INSTANCE);
            PresenterDismissAction dismissAction = new PresenterDismissAction(popupDialog);
            // The guide's action is set before the post, so it is in place when the delayed work
            // runs.
            guideDialog.callbackHolder = new ActionHolder(dismissAction);
            (new Handler()).postDelayed(new androidx.activity.l_2(10, guideDialog), 500L);
            break;
         default:
            mode = MainActivity.DEFAULT_MODE;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intent intent = new Intent(this$0, AppSettingMemberActivity.class);
            this$0.startActivity(intent);
      }

   }
}
