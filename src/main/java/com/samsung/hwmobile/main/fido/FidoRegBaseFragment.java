package com.samsung.hwmobile.main.fido;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * A step of the FIDO registration (FidoRegActivity.showStep): a message and the step's button.
 */
public abstract class FidoRegBaseFragment extends Fragment {
    FidoRegActivity host() {
        return (FidoRegActivity) getActivity();
    }

    View page(int message, int button, View.OnClickListener action) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(32, 32, 32, 32);
        TextView text = new TextView(getActivity());
        text.setText(message);
        text.setTextColor(0xff373737);
        root.addView(text);
        Button b = new Button(getActivity());
        b.setId(android.R.id.button1);
        b.setText(button);
        b.setOnClickListener(action);
        root.addView(b);
        return root;
    }
}
