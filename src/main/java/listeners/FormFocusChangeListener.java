package listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.belrelor.com.belrelor.welfare.view.SCIDLoginActivity;
import com.belrelor.com.belrelor.welfare.view.SelectCompanyActivity;

import app.login.BaseActivity;
import keyboard.KeyboardHelper;

/**
 * Focus handler shared by two screens; type 0 needs an SC ID login activity, any other type a
 * company selection activity, or the cast fails.
 */
public final class FormFocusChangeListener implements View.OnFocusChangeListener {
    public final int type;
    public final BaseActivity activity;

    public FormFocusChangeListener(BaseActivity baseActivity, int type) {
        this.type = type;
        this.activity = baseActivity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        int type = this.type;
        BaseActivity baseActivity = this.activity;
        switch (type) {
            case 0: {
                // password field of the SC ID login screen
                SCIDLoginActivity sCIDLoginActivity = (SCIDLoginActivity) baseActivity;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sCIDLoginActivity, "this$0");
                if (hasFocus) {
                    // The keypad is hidden first so the custom keypad can be shown in its place.
                    sCIDLoginActivity.hideKeypad();
                    AppCompatEditText editText = sCIDLoginActivity.getBinding().editTextPassword;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(editText, "etextLoginPw");
                    AppCompatTextView errorText = sCIDLoginActivity.getBinding().textSix;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(errorText, "textLoginPwError");
                    View lineView = sCIDLoginActivity.getBinding().dividerBottom;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lineView, "vTitleLinePw");
                    // Focusing the password field clears its error state and its text, so a
                    // partial entry is always discarded.
                    SCIDLoginActivity.clearFieldError(sCIDLoginActivity, editText, errorText, lineView);
                    sCIDLoginActivity.getBinding().editTextPassword.setText("");
                    AppCompatEditText passwordText = sCIDLoginActivity.getBinding().editTextPassword;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(passwordText, "etextLoginPw");
                    // The custom keypad opens for the password field and closes again on focus
                    // loss.
                    sCIDLoginActivity.toggleKeypad(passwordText, true);
                } else {
                    AppCompatEditText editText = sCIDLoginActivity.getBinding().editTextPassword;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(editText, "etextLoginPw");
                    sCIDLoginActivity.toggleKeypad(editText, false);
                }
                return;
            }
            default: {
                SelectCompanyActivity selectCompanyActivity = (SelectCompanyActivity) baseActivity;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selectCompanyActivity, "this$0");
                if (hasFocus) {
                    // The view must be non-null here; a null view fails this check.
                    kotlin.jvm.internal.Intrinsics.checkNotNull(view);
                    // Focus gained and lost both go to the same helper with the matching state.
                    KeyboardHelper.showSoftInput(selectCompanyActivity, view, true);
                } else {
                    kotlin.jvm.internal.Intrinsics.checkNotNull(view);
                    KeyboardHelper.showSoftInput(selectCompanyActivity, view, false);
                }
                return;
            }
        }
    }
}
