package listeners;

import android.content.Intent;
import android.widget.Toast;

import com.samsung.hwmobile.R;
import com.belrelor.com.belrelor.welfare.SCWebViewActivity;
import com.belrelor.com.belrelor.welfare.application.HppApplication;
import com.belrelor.com.belrelor.welfare.view.LockNumberInputActivity;

import app.model.ResultDTO;
import util.PrefHelper;
import app.common.AlertDialogBuilder;

/**
 * Same as the lock number setup callback, except success neither clears the task nor finishes the
 * input screen.
 */
public final class LockNumberSetNoExitCallback implements retrofit2.Callback<ResultDTO> {
    public final LockNumberInputActivity activity;

    public LockNumberSetNoExitCallback(LockNumberInputActivity lockNumberInputActivity) {
        this.activity = lockNumberInputActivity;
    }

    @Override
    public final void onFailure(retrofit2.Call<ResultDTO> call, Throwable t) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(t, "t");
        // Failure converts the error to text and shows it in a dialog.
        new AlertDialogBuilder.Builder(this.activity, null, t.toString(), Integer.valueOf(R.string.btn_ok), null, null, 498).build().show();
    }

    @Override
    public final void onResponse(retrofit2.Call<ResultDTO> call, retrofit2.Response<ResultDTO> response) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "response");
        ResultDTO body = response.body();
        // A null body ends the handler with no dialog.
        if (body == null) {
            return;
        }
        LockNumberInputActivity lockNumberInputActivity = this.activity;
        String code = body.getCode();
        // A null code goes to the generic message dialog.
        if (code != null) {
            switch (code) {
                // registration succeeded; the input screen stays on the back stack
                case "98":
                case "3000":
                    PrefHelper.putString(HppApplication.Globals.getConfigValue().getContext(), "pref_simple_sign_yn", "Y");
                    Toast.makeText(lockNumberInputActivity, lockNumberInputActivity.getString(R.string.login_lock_number_set_complete), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(lockNumberInputActivity, SCWebViewActivity.class);
                    // No task flags are set, so the new screen stacks on top of the current task.
                    intent.putExtra("isSplash", "Y");
                    lockNumberInputActivity.startActivity(intent);
                    lockNumberInputActivity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                    return;
                case "5001":
                case "5003":
                case "5004":
                    // Server message for these codes; 5002 and 5005 use local strings.
                    LockNumberInputActivity.showNumberSetup(lockNumberInputActivity, body.getMsg());
                    return;
                case "5002":
                    LockNumberInputActivity.showNumberSetup(lockNumberInputActivity, lockNumberInputActivity.getString(R.string.login_lock_number_error_5002));
                    return;
                case "5005":
                    LockNumberInputActivity.showNumberSetup(lockNumberInputActivity, lockNumberInputActivity.getString(R.string.login_lock_number_error_5005));
                    return;
                default:
                    break;
            }
        }
        // Unknown codes show the server message, or "null" if it is missing.
        new AlertDialogBuilder.Builder(lockNumberInputActivity, null, String.valueOf(body.getMsg()), Integer.valueOf(R.string.btn_ok), null, null, 498).build().show();
    }
}
