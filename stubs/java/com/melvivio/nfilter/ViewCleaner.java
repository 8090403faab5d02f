package com.melvivio.nfilter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/* Stands in for the nFilter keypad SDK's screen cleaner: wipes the texts shown under a view. */
public final class ViewCleaner {
    private ViewCleaner() {
    }

    public static void clean(View view) {
        clear(view);
    }

    public static void clear(View view) {
        if (view instanceof TextView) {
            ((TextView) view).setText("");
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                clear(group.getChildAt(i));
            }
        }
    }
}
