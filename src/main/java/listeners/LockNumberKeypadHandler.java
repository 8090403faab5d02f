/*
 * Receives each secure-keypad update while a lock number is being set, as a digit count plus
 * encrypted data. It lights one PIN icon per digit. Once the count reaches the PIN length it runs
 * a two-step flow: the first full entry is kept and the user is asked to repeat it, then the
 * repeat is compared with it. A match sends the masked number to the server, updating or inserting
 * by the global simple-sign flag, and logs an analytics event. A mismatch shows an error and
 * restarts from the first entry.
 */
package listeners;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import analytics.AnalyticsLogger;
import com.samsung.hwmobile.R;
import com.belrelor.com.belrelor.welfare.application.HppApplication;
import com.belrelor.com.belrelor.welfare.view.LockNumberInputActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.model.AppService;
import app.model.LoginReqDTO;
import app.model.RetrofitClient;
import app.nfilter.SecureKeypad;

public final class LockNumberKeypadHandler extends Lambda implements Function2 {
  public final LockNumberInputActivity activity;

  public LockNumberKeypadHandler(LockNumberInputActivity activity) {
    super(2);
    this.activity = activity;
  }

  @Override
  public final Object invoke(Object count, Object encData) {
    // Arguments arrive untyped; count must be a Number and encData a String, or the casts throw.
    int pinCount = ((Number) count).intValue();
    Intrinsics.checkNotNullParameter((String) encData, "encData");
    LockNumberInputActivity activity = this.activity;
    activity.getClass();
    // Icons with an index below the count are selected and the rest cleared; with pinLength 6 and
    // count 4, icons 0 to 3 show filled and 4 to 5 empty.
    for (int i = 0; i < activity.pinLength; i++) {
      activity.pinIcons.get(i).setSelected(i < pinCount);
    }

    // Nothing more happens until the count equals pinLength exactly; shorter entries only update
    // the icons.
    if (pinCount == activity.pinLength) {
      if (activity.isSettingNumber) {
        // first entry: remember it and ask for the number again
        SecureKeypad keypad = activity.nFilterKeypad;
        if (keypad == null) {
          Intrinsics.throwUninitializedPropertyAccessException("nFilterKeypad");
          throw null;
        } else {
          AppCompatEditText et = activity.getBinding().holderEditLockNumber.editNfilterPw;
          Intrinsics.checkNotNullExpressionValue(et, "editNfilterPw");
          // The first entry is kept as decrypted text in pinInput for the confirmation pass to
          // compare against.
          activity.pinInput = keypad.getDecryptedText(et);
          TextView tv1 = activity.getBinding().textLoginType;
          String string = activity.getString(R.string.login_type_lock_set_number_second);
          tv1.setText(string);
          for (int i = 0; i < activity.pinLength; i++) {
            // i < 0 is never true, so every icon is cleared for the second entry.
            activity.pinIcons.get(i).setSelected(i < 0);
          }
          // Clearing the flag sends the next full entry down the confirmation branch.
          activity.isSettingNumber = false;
          AppCompatEditText et2 = activity.getBinding().holderEditLockNumber.editNfilterPw;
          Intrinsics.checkNotNullExpressionValue(et2, "editNfilterPw");
          // The keypad is bound to the same field again for the confirmation entry.
          activity.bindKeypad(et2);
        }
      } else {
        SecureKeypad keypad = activity.nFilterKeypad;
        if (keypad == null) {
          Intrinsics.throwUninitializedPropertyAccessException("nFilterKeypad");
          throw null;
        } else {
          AppCompatEditText et3 = activity.getBinding().holderEditLockNumber.editNfilterPw;
          Intrinsics.checkNotNullExpressionValue(et3, "editNfilterPw");
          String str = keypad.getDecryptedText(et3);
          // Both sides are decrypted text; areEqual also treats two nulls as equal.
          if (Intrinsics.areEqual(activity.pinInput, str)) {
            // confirmation matches: send the lock number to the server
            activity.getBinding().textLoginTypeLockNumberDetail.setVisibility(View.INVISIBLE);
            SecureKeypad keypad2 = activity.nFilterKeypad;
            if (keypad2 == null) {
              Intrinsics.throwUninitializedPropertyAccessException("nFilterKeypad");
              throw null;
            } else {
              AppCompatEditText et4 = activity.getBinding().holderEditLockNumber.editNfilterPw;
              Intrinsics.checkNotNullExpressionValue(et4, "editNfilterPw");
              // The request carries the masked form from the keypad, not the decrypted text, and
              // it is read before the keypad is hidden.
              String maskedPassword = keypad2.getMask(et4);
              SecureKeypad keypad3 = activity.nFilterKeypad;
              if (keypad3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("nFilterKeypad");
                throw null;
              } else {
                keypad3.hide();
                AppService obj = RetrofitClient.getInstance().create();
                Intrinsics.checkNotNullExpressionValue(obj, "create(...)");
                // A new service is created and stored on the activity before either request uses
                // it.
                activity.retrofitService = obj;

                // When simple sign is already "Y" the number is updated; any other value inserts
                // it. Each path has its own callback.
                if (Intrinsics.areEqual(HppApplication.Globals.getConfigValue().getSimpleSignYn(), "Y")) {
                  AppService service = activity.retrofitService;
                  if (service == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("retrofitService");
                    throw null;
                  } else {
                    service.valUpdate(new LoginReqDTO(null, null, null, maskedPassword, null, null, null, null, null, null, null, null, null, null, null, null, null, "")).enqueue(new LockNumberSetCallback(activity));
                  }
                } else {
                  AppService service = activity.retrofitService;
                  if (service == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("retrofitService");
                    throw null;
                  } else {
                    service.valInsert(new LoginReqDTO(null, null, null, maskedPassword, null, null, null, null, null, null, null, null, null, null, null, null, null, "")).enqueue(new LockNumberSetNoExitCallback(activity));
                  }
                }
                String string2 = activity.getResources().getString(R.string.click_code_app_btn_login_num);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                // The event is logged as soon as the request is queued, before any reply arrives.
                AnalyticsLogger.logEvent(string2);
              }
            }
          } else {
            // pinInput is not cleared on a mismatch; resetting isSettingNumber to true makes the
            // next full entry overwrite it and start the flow again.
            activity.getBinding().textLoginTypeLockNumberDetail.setVisibility(View.VISIBLE);
            TextView tv = activity.getBinding().textLoginTypeLockNumberDetail;
            String string3 = activity.getString(R.string.login_lock_number_set_detail5);
            tv.setText(string3);
            activity.isSettingNumber = true;
            TextView tv3 = activity.getBinding().textLoginType;
            String string5 = activity.getString(R.string.login_type_lock_set_number);
            tv3.setText(string5);
            AppCompatEditText et6 = activity.getBinding().holderEditLockNumber.editNfilterPw;
            Intrinsics.checkNotNullExpressionValue(et6, "editNfilterPw");
            activity.bindKeypad(et6);
          }
        }
      }
    }
    return Unit.INSTANCE;
  }
}
