package com.samsung.hwmobile.main.fido;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.samsung.hwmobile.R;

/** The registration failed: try again. */
public class FidoRegRetryFragment extends FidoRegBaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return page(R.string.old_fido_retry_desc, R.string.old_fido_retry, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                host().showStep(FidoRegActivity.STEP_REG_2);
            }
        });
    }
}
