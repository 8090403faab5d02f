package com.samsung.hwmobile.acty;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.hwmobile.R;
import com.samsung.hwmobile.acty.login.LoginActivity;
import com.samsung.hwmobile.common.ClientInfo;

/**
 * Choosing the company (client code) the old app serves; the login screen opens for it, with the extras this screen
 * was opened with. The code is kept with the old app's one-letter prefix ("C" + the code the server knows).
 */
public class ClientCdActivity extends BaseActivity {
    private EditText codeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(32, 32, 32, 32);
        TextView title = new TextView(this);
        title.setText(R.string.old_client_code);
        root.addView(title);
        codeView = new EditText(this);
        codeView.setId(R.id.et_client_cd);
        root.addView(codeView);
        Button ok = new Button(this);
        ok.setId(R.id.btn_client_cd);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = codeView.getText().toString().trim();
                if (code.isEmpty()) {
                    return;
                }
                ClientInfo.getInstance().setClientCd("C" + code);
                startActivity(new Intent(ClientCdActivity.this, LoginActivity.class).putExtras(getIntent()));
                finish();
            }
        });
        root.addView(ok);
        setContentView(root);
    }
}
