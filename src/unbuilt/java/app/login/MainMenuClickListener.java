/*
 * One listener class serves two MainActivity controls, chosen by the option given at construction.
 * Option 0 opens ContactsActivity and any other value opens SpeechRecognitionActivity. Both are
 * started from the held MainActivity without finishing it.
 */
package app.login;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.belrelor.com.belrelor.welfare.MainActivity;
import com.belrelor.com.belrelor.welfare.util.ContactsActivity;
import com.belrelor.com.belrelor.welfare.view.SpeechRecognitionActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MainMenuClickListener implements View.OnClickListener {
   public final int option;
   public final MainActivity context;

   public MainMenuClickListener(MainActivity context, int option) {
      this.option = option;
      this.context = context;
   }

   @Override
   public final void onClick(View view) {
      int option = this.option;
      Context this$0 = this.context;
      // Only 0 is matched, so an unexpected option such as 5 falls through to the speech screen.
      switch(option){
         case 0:
            int mode = MainActivity.DEFAULT_MODE;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intent intent = new Intent(this$0, ContactsActivity.class);
            this$0.startActivity(intent);
            break;
         default:
            mode = MainActivity.DEFAULT_MODE;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            intent = new Intent(this$0, SpeechRecognitionActivity.class);
            this$0.startActivity(intent);
      }

   }
}
