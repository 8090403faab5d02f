package com.samsung.hwmobile.main.fido;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.samsung.hwmobile.R;
import com.samsung.hwmobile.common.HppApplication;
import com.samsung.hwmobile.common.LoginMessage;

/** Registration: the logged-in user's key is registered for fingerprint login; when it can't start, the error step. */
public class FidoRegStep2Fragment extends FidoRegBaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return page(R.string.old_fido_reg_desc, R.string.old_fido_register, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginMessage login = HppApplication.getInstance().getLoginMessage();
                String userKey = login == null ? null : login.getUserKey();
                if (!new FidoAuthenticator(host()).register(userKey, new FidoRegResultListener(host()))) {
                    host().showStep(FidoRegActivity.STEP_ERROR);
                }
            }
        });
    }
}
