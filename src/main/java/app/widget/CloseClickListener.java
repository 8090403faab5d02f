/*
 * Click listener that forwards every tap to close() on its SymbolKeypadView and does not look at
 * the tapped view.
 */
package app.widget;

import android.view.View;

/* Close click listener class */
public final class CloseClickListener implements View.OnClickListener
{
    public final SymbolKeypadView owner;

    public CloseClickListener(SymbolKeypadView view)
    {
        this.owner = view;
    }

    @Override
    public final void onClick(View v)
    {
        this.owner.close();
    }
}
