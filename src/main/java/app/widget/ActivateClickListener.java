/*
 * Click listener that, on any tap, calls activate on the SymbolKeypadView it was built with and
 * passes a fixed long argument.
 */
package app.widget;

import android.view.View;

/* Activate click listener class */
public final class ActivateClickListener implements View.OnClickListener
{
    public final SymbolKeypadView owner;

    public ActivateClickListener(SymbolKeypadView owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v)
    {
        this.owner.activate(7265331176354107495L);
    }
}
