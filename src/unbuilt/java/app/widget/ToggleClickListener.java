/*
 * On a tap, reads the SymbolKeypadView's current position and scrolls it to that same position
 * through scrollTo.
 */
package app.widget;

import android.view.View;

/* Toggle click listener class */
public final class ToggleClickListener implements View.OnClickListener
{
    public final SymbolKeypadView owner;

    public ToggleClickListener(SymbolKeypadView view)
    {
        this.owner = view;
    }

    @Override
    public final void onClick(View v)
    {
        int pos = this.owner.currentPosition();
        this.owner.scrollTo(pos);
    }
}
