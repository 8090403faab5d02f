package lib.hpp.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.hwmobile.R;

/**
 * The FIDO notice after a login: fingerprint login can be set up now (confirm) or later.
 */
public class LoginNoticeDialog extends Dialog {
    public interface OnConfirmListener {
        void onConfirm(boolean register);
    }

    private OnConfirmListener listener;

    public LoginNoticeDialog(Context context, int theme) {
        super(context, theme);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xffffffff);
        root.setPadding(32, 32, 32, 32);
        TextView text = new TextView(context);
        text.setText(R.string.set_fingerprint_for_login);
        text.setTextColor(0xff373737);
        root.addView(text);
        root.addView(button(context, R.string.fido_reg_title, true));
        root.addView(button(context, R.string.old_next_time, false));
        setContentView(root);
    }

    private Button button(Context context, int text, final boolean register) {
        Button b = new Button(context);
        b.setText(text);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onConfirm(register);
                }
            }
        });
        return b;
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }
}
