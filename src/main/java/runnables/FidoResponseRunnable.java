package runnables;

import android.widget.Toast;

import com.belrelor.com.belrelor.welfare.third_party.fido.FidoResponse;
import com.belrelor.com.belrelor.welfare.third_party.fido.FidoResultCode;
import com.belrelor.com.belrelor.welfare.view.AppSettingMemberActivity;

/**
 * R8-merged runnable of the app; kind 9: a fingerprint registration from the member settings
 * ended without success, so the switch goes back off and the outcome is shown.
 */
public final class FidoResponseRunnable implements Runnable {
    public final FidoResponse response;
    public final int kind;
    public final Object target;

    public FidoResponseRunnable(FidoResponse response, int kind, Object target) {
        this.response = response;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 9) {
            AppSettingMemberActivity activity = (AppSettingMemberActivity) target;
            activity.binding.appSettingAutoFinger.setChecked(false);
            String text = response.getResultCode() == FidoResultCode.CANCEL ? "지문 등록이 취소되었습니다." : "지문 등록에 실패했습니다.";
            Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
        }
    }
}
