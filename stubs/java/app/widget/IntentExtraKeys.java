package app.widget;

import android.view.View;
import android.view.ViewGroup;

/* Stands in for the nFilter keypad SDK's string decoder and view releaser. */
public final class IntentExtraKeys {
    private IntentExtraKeys() {
    }

    // The encoded literals were removed from the tree, so it decodes nothing: it hands back what it is given
    public static String decode(String s) {
        return s;
    }

    // Drops the keypad's views and backgrounds from a container before it is thrown away
    public static void release(View view) {
        if (view == null) {
            return;
        }
        view.setBackground(null);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                release(group.getChildAt(i));
            }
            group.removeAllViews();
        }
    }
}
