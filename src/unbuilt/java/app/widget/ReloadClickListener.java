/*
 * Click listener that calls reload on its AlphaKeypadView for every tap, whatever view was tapped.
 */
package app.widget;

import android.view.View;

/* Reload click listener class */
public final class ReloadClickListener implements View.OnClickListener
{
    public final AlphaKeypadView owner;

    public ReloadClickListener(AlphaKeypadView view)
    {
        this.owner = view;
    }

    @Override
    public final void onClick(View v)
    {
        this.owner.reload();
    }
}
