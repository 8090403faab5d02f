package com.samsung.hwmobile.main.fido;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.samsung.hwmobile.R;

/** Fingerprint registration can't be done on this device: the wizard closes unregistered. */
public class FidoRegErrorFragment extends FidoRegBaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return page(R.string.old_fido_error, android.R.string.ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                host().setResult(Activity.RESULT_CANCELED);
                host().finish();
            }
        });
    }
}
