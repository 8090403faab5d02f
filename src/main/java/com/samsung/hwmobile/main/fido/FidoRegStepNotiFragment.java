package com.samsung.hwmobile.main.fido;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.samsung.hwmobile.R;

/** What fingerprint login is; it leads to the registration step. */
public class FidoRegStepNotiFragment extends FidoRegBaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return page(R.string.old_fido_noti, R.string.old_fido_register, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                host().showStep(FidoRegActivity.STEP_REG_2);
            }
        });
    }
}
