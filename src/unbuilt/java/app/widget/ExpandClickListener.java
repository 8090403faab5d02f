/*
 * Forwards taps to NumericKeypadView.handleGrid with the owner, the tapped view and the row and
 * column id arrays given at construction. Taps are ignored while the owner's session is busy.
 */
package app.widget;

import android.view.View;

/* Expand click listener class */
public final class ExpandClickListener implements View.OnClickListener
{
    public final NumericKeypadView owner;
    public final int[] rowIds;
    public final int[] colIds;

    public ExpandClickListener(NumericKeypadView view, int[] rowIds, int[] colIds)
    {
        this.owner = view;
        // The arrays are stored as passed, not copied, so later changes by the caller reach
        // handleGrid.
        this.rowIds = rowIds;
        this.colIds = colIds;
    }

    @Override
    public final void onClick(View v)
    {
        if(this.owner.session.busy) {
            return;
        }

        NumericKeypadView.handleGrid(this.owner, v, this.rowIds, this.colIds);
    }
}
