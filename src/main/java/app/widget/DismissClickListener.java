/*
 * On a tap, first hides the owning NumericKeypadView's panel with GONE and only then calls dismiss
 * with a fixed long argument.
 */
package app.widget;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener
{
    public final NumericKeypadView owner;

    public DismissClickListener(NumericKeypadView view)
    {
        this.owner = view;
    }

    @Override
    public final void onClick(View v)
    {
        this.owner.panel.setVisibility(View.GONE);
        this.owner.dismiss(203009789166367937L);
    }
}
