/*
 * Handles the server reply to a lock-number login. On a success code it saves the login data,
 * marks the app logged in, syncs TMS messages when a customer number is present, resets the
 * failure count, may request an auto-login key, and replaces this screen with the main web view.
 * Code 3008 shows the server message. Code 3012 counts a wrong number and, from the fifth failure,
 * offers a dialog. Other codes show the message and reattach the keypad. Network failures and
 * empty bodies are ignored.
 */
package listeners;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.samsung.hwmobile.R;
import com.belrelor.com.belrelor.welfare.SCWebViewActivity;
import com.belrelor.com.belrelor.welfare.application.HppApplication;
import com.belrelor.com.belrelor.welfare.view.LockNumberLoginInputActivity;
import app.common.AlertDialogBuilder;
import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;
import app.model.AppService;
import app.model.LoginReqDTO;
import app.model.ResultDTO;
import app.tms.TmsManager;

public final class LockNumberLoginCallback implements retrofit2.Callback<ResultDTO> {
  public final LockNumberLoginInputActivity activity;

  public LockNumberLoginCallback(LockNumberLoginInputActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onFailure(retrofit2.Call<ResultDTO> call, Throwable t) {
    Intrinsics.checkNotNullParameter(call, "call");
    Intrinsics.checkNotNullParameter(t, "t");
  }

  @Override
  public final void onResponse(retrofit2.Call<ResultDTO> call, retrofit2.Response<ResultDTO> response) {
    Intrinsics.checkNotNullParameter(call, "call");
    Intrinsics.checkNotNullParameter(response, "response");
    ResultDTO body = response.body();
    if (body != null) {
      // String.valueOf turns a null code into the text "null", so the switch never sees null; such
      // a code takes the generic message path.
      String code = String.valueOf(body.getCode());
      // Cases are chosen by hash, then each re-checks the exact string with equals; a hash with no
      // case, or a failed equals, breaks out to the shared handling below.
      switch (code.hashCode()) {
        case 1823:
        case 1567005:
          if (!code.equals("98") && !code.equals("3000")) {
            break;
          }
          // login succeeded: store the result and open the main web view
          new HppApplication();
          HppApplication.saveLoginInfo(body);
          new HppApplication();
          HppApplication.Globals.getConfigValue().setLoggedIn(true);
          String tmsId = body.getCstMngtNo();
          if (tmsId != null) {
            AppService service = activity.retrofitService;
            if (service == null) {
              Intrinsics.throwUninitializedPropertyAccessException("retrofitService");
              throw null;
            }
            // Skipped when the body carries no customer number.
            TmsManager.syncTmsMessages(tmsId, service);
          }
          // A successful login resets the stored failure count to zero.
          HppApplication.Globals.getConfigValue().setFailCount(0);
          // The auto-login key is requested only when the box is checked; its reply goes to a
          // separate callback and does not delay leaving this screen.
          if (activity.getBinding().checkboxAutoLogin.isChecked()) {
            LoginReqDTO request = new LoginReqDTO(null, null, AppUtils.getDeviceUuid(activity), null, null, null, null, null, null, null, null, null, null, null, null, null, null, "");
            AppService service = activity.retrofitService;
            if (service == null) {
              Intrinsics.throwUninitializedPropertyAccessException("retrofitService");
              throw null;
            }
            service.getAutoLgnUkey(request).enqueue(new LockNumberAutoLoginCallback(activity));
          }
          Intent intent = new Intent(activity, SCWebViewActivity.class);
          intent.putExtra("isSplash", "Y");
          activity.startActivity(intent);
          activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
          // Finishing removes the login screen from the back stack, so back from the web view does
          // not return here.
          activity.finish();
          return;
        case 1567013:
          if (code.equals("3008")) {
            // For 3008 only the message is shown; the keypad is not reattached on this path.
            LockNumberLoginInputActivity.showMessage(activity, String.valueOf(body.getMsg()));
            return;
          }
          break;
        case 1567038:
          if (code.equals("3012")) {
            // The count lives on the activity and is copied into the global config after each
            // wrong entry.
            activity.failCount++;
            HppApplication.Globals.getConfigValue().setFailCount(activity.failCount);
            activity.getBinding().textLoginTypeLockNumberDetail.setVisibility(View.VISIBLE);
            TextView errorView = activity.getBinding().textLoginTypeLockNumberDetail;
            String errorMsg = activity.getString(R.string.login_lock_number_error_3012);
            errorView.setText(errorMsg);
            // From the fifth wrong entry on, the dialog's yes opens ID login and its no clears the
            // simple-sign preference. Below five, the keypad is reattached for another try.
            if (activity.failCount >= 5) {
              AlertDialogBuilder.Builder alertBuilder = new AlertDialogBuilder.Builder(
                  activity,
                  null,
                  Integer.valueOf(R.string.login_type_lock_set_number_five_times_error),
                  Integer.valueOf(R.string.btn_yes),
                  null,
                  Integer.valueOf(R.string.btn_no),
                  466);
              alertBuilder.positiveAction = new LoginRetryLambda(activity);
              alertBuilder.negativeAction = SimpleSignResetLambda.instance;
              alertBuilder.build().show();
            } else {
              AppCompatEditText pwInput = activity.getBinding().holderEditLockNumber.editNfilterPw;
              Intrinsics.checkNotNullExpressionValue(pwInput, "editNfilterPw");
              activity.attachKeypad(pwInput);
            }
            return;
          }
          break;
      }
      // Reached when a code has no case or fails its equals check.
      LockNumberLoginInputActivity.showMessage(activity, String.valueOf(body.getMsg()));
      AppCompatEditText pwInput2 = activity.getBinding().holderEditLockNumber.editNfilterPw;
      Intrinsics.checkNotNullExpressionValue(pwInput2, "editNfilterPw");
      activity.attachKeypad(pwInput2);
    }
  }
}
