/*
 * On a tap, asks the owning NumericKeypadView for its current index and passes that same index
 * straight back to its select method.
 */
package app.widget;

import android.view.View;

/* Action click listener class */
public final class ActionClickListener implements View.OnClickListener
{
    public final NumericKeypadView owner;

    public ActionClickListener(NumericKeypadView view)
    {
        this.owner = view;
    }

    @Override
    public final void onClick(View v)
    {
        int pos = this.owner.currentIndex();
        this.owner.select(pos);
    }
}
