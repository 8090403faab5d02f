package dialog;

import android.view.View;

/** Swallows touches on the popup itself, so they don't reach the outside area. */
public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
