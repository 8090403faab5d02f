/*
 * Handles taps on the login screen, with the branch fixed by the mode given at construction. Mode
 * 0 opens a yes/no dialog whose positive action passes the activity to a company dialog listener.
 * Any other mode runs the activity's ID and password validators, moves input to the failing field,
 * and only when both pass saves the ID preferences. It then shows progress and starts the queued
 * login flow with a callback tied to the same activity.
 */
package listeners;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.samsung.hwmobile.R;
import com.belrelor.com.belrelor.welfare.application.HppApplication;
import com.belrelor.com.belrelor.welfare.view.SCIDLoginActivity;
import app.common.AlertDialogBuilder;
import config.AppConfig;
import keyboard.KeyboardHelper;
import kotlin.jvm.internal.Intrinsics;
import netfunnel.LoginFlow;
import util.PrefHelper;

/**
 * Mode 0 asks before changing company; every other mode validates the fields and starts login.
 */
public final class SCIDLoginClickListener implements View.OnClickListener {
  /**
   * Set once in the constructor, so every click on one instance takes the same branch.
   */
  public final int $mode;
  /**
   * The screen whose binding, validators, preferences and dialogs each click works through.
   */
  public final SCIDLoginActivity activity;

  public SCIDLoginClickListener(SCIDLoginActivity activity, int mode) {
    this.$mode = mode;
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    switch ($mode) {
      case 0: {
        SCIDLoginActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Only the message and the yes and no labels are given; the null slots stay unset, and the
        // last number is passed through unchanged.
        AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(
            activity,
            null,
            Integer.valueOf(R.string.login_select_company_text6),
            Integer.valueOf(R.string.btn_yes),
            null,
            Integer.valueOf(R.string.btn_no),
            466);
        // The positive action is attached before build, so the shown dialog carries it; nothing is
        // attached to the no button here.
        builder.positiveAction = new ScidCompanyDialogListener(activity);
        builder.build().show();
        return;
      }
      default: {
        SCIDLoginActivity activity2 = this.activity;
        Intrinsics.checkNotNullParameter(activity2, "this$0");
        // When the ID fails, focus always returns to the ID field; the ID error is shown only when
        // the password also fails.
        if (!activity2.validateId()) {
          if (!activity2.validatePassword()) {
            // If the binding has no ID field, the keyboard goes to whatever EditText has focus,
            // and to nothing when the focus is not an EditText.
            EditText targetEditText = activity2.getBinding().editTextId;
            if (targetEditText == null) {
              View currentFocus = activity2.getCurrentFocus();
              if (currentFocus instanceof EditText) {
                KeyboardHelper.showSoftInput(activity2, currentFocus, true);
              }
            } else {
              KeyboardHelper.showSoftInput(activity2, targetEditText, true);
            }
            AppCompatEditText editText = activity2.getBinding().editTextId;
            Intrinsics.checkNotNullExpressionValue(editText, "etextLoginId");
            AppCompatTextView errorView = activity2.getBinding().textFive;
            Intrinsics.checkNotNullExpressionValue(errorView, "textLoginIdError");
            View underline = activity2.getBinding().dividerTop;
            Intrinsics.checkNotNullExpressionValue(underline, "vTitleLineId");
            String errorMessage = activity2.getString(R.string.login_id_error_text);
            Intrinsics.checkNotNullExpressionValue(errorMessage, "getString(...)");
            // The ID field, its error text and its underline are updated together from one
            // message, using the activity's error color.
            SCIDLoginActivity.showFieldError(editText, errorView, underline, errorMessage, true, activity2.errorColor);
          }
          // This focus step runs whether or not the error block above ran, so a failed ID always
          // ends with the keyboard on the ID field.
          EditText focusEditText = activity2.getBinding().editTextId;
          if (focusEditText == null) {
            View currentFocus = activity2.getCurrentFocus();
            if (currentFocus instanceof EditText) {
              KeyboardHelper.showSoftInput(activity2, currentFocus, true);
            }
          } else {
            KeyboardHelper.showSoftInput(activity2, focusEditText, true);
          }
        } else {
          // A valid ID with an invalid password opens the secure keypad on the password field
          // instead of the system keyboard.
          if (!activity2.validatePassword()) {
            AppCompatEditText editText2 = activity2.getBinding().editTextPassword;
            Intrinsics.checkNotNullExpressionValue(editText2, "etextLoginPw");
            // No preference is written and no login starts while the password fails.
            activity2.toggleKeypad(editText2, true);
          } else {
            // The ID is read as text from the field; an empty or missing value becomes a string
            // rather than null.
            AppConfig config = HppApplication.Globals.getConfigValue();
            String value = String.valueOf(activity2.getBinding().editTextId.getText());
            // The ID is stored on every login attempt, and the save-ID choice is recorded
            // separately.
            PrefHelper.putString(config.getPreferences(), "pref_login_id", value);
            if (activity2.getBinding().checkBoxSecond.isChecked()) {
              PrefHelper.putBoolean(HppApplication.Globals.getConfigValue().getPreferences(), "pref_use_save_id", Boolean.TRUE);
            } else if (!activity2.getBinding().checkBoxSecond.isChecked()) {
              PrefHelper.putBoolean(HppApplication.Globals.getConfigValue().getPreferences(), "pref_use_save_id", Boolean.FALSE);
            }
            // The progress view comes up before the queued login starts so the wait is visible
            // until the callback ends it.
            activity2.showProgressView("startNetFunnelLogin");
            // The login flow gets the activity and a callback bound to it, so the result reaches
            // the same screen that showed the progress view.
            LoginFlow.Holder.INSTANCE.start(activity2, LoginFlow.LoginType.LOGIN, new SCIDNetFunnelCallback(activity2));
          }
        }
        return;
      }
    }
  }
}
