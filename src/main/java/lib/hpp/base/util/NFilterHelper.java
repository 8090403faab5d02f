package lib.hpp.base.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvivio.nfilter.a.a.c_2;

/**
 * Number keypad of the old screens, standing in for the nFilter secure keypad (vendor SDK, not on any registry).
 * It lies over the bottom of the screen; each key sends a c_2 event (code 0, field name = title, text, length),
 * and the done key a DONE focus event. setSeed, the last call of each set-up, opens it empty.
 */
public class NFilterHelper {
    public static final long EVENT_NEXT = 660169175562888022L;
    public static final long EVENT_PREV = 7265331176354107495L;
    public static final long EVENT_DONE = -5743565934200411539L;

    public interface Listener {
        void onNFilterEvent(c_2 event);
    }

    private final Activity activity;
    private final LinearLayout panel;
    private final TextView titleView;
    private final StringBuilder input = new StringBuilder();
    private String title = "";
    private int maxLength = 4;
    private Listener listener;

    public NFilterHelper(Activity activity) {
        this.activity = activity;
        panel = new LinearLayout(activity);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.rgb(40, 44, 52));
        titleView = new TextView(activity);
        titleView.setTextColor(Color.WHITE);
        titleView.setGravity(Gravity.CENTER);
        panel.addView(titleView);
        GridLayout grid = new GridLayout(activity);
        grid.setColumnCount(3);
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "<", "0", "OK"};
        for (final String k : keys) {
            Button b = new Button(activity);
            b.setText(k);
            b.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    press(k);
                }
            });
            grid.addView(b);
        }
        panel.addView(grid);
        panel.setVisibility(View.GONE);
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        content.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    private void press(String key) {
        if ("OK".equals(key)) {
            send(EVENT_DONE);
            return;
        }
        if ("<".equals(key)) {
            if (input.length() > 0) {
                input.setLength(input.length() - 1);
            }
        } else if (input.length() < maxLength) {
            input.append(key);
        } else {
            return;
        }
        send(0);
    }

    private void send(long code) {
        if (listener != null) {
            listener.onNFilterEvent(new c_2(code, title.getBytes(), input.toString(), input.length()));
        }
    }

    public void setDimAmount(float amount) {
        panel.setAlpha(1f - amount / 2);
    }

    public int getVisibility() {
        return panel.getVisibility();
    }

    public void setVisibility(int visibility) {
        panel.setVisibility(visibility);
    }

    /** The field name that each event carries. */
    public void setTitle(String title) {
        this.title = title;
    }

    /** The text shown over the keys and the number of characters the field takes. */
    public void setTitleResource(int resId, int maxLength) {
        titleView.setText(resId);
        this.maxLength = maxLength;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setFocusable(boolean focusable) {
        panel.setFocusable(focusable);
    }

    /** The vendor keypad's switch to the system keyboard; the stand-in has only its own keys. */
    public void setKeypadEnabled(boolean enabled) {
    }

    /** Opens the keypad empty; the vendor keypad seeds its key layout with this value. */
    public void setSeed(long seed) {
        input.setLength(0);
        panel.setVisibility(View.VISIBLE);
    }

    /** A display option of the vendor keypad (set by the login form); the stand-in has no counterpart. */
    public void setVendorOption(boolean on) {
    }

    public void release() {
        listener = null;
        ViewGroup parent = (ViewGroup) panel.getParent();
        if (parent != null) {
            parent.removeView(panel);
        }
    }
}
