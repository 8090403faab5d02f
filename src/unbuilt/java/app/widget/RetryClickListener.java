/*
 * Click listener that calls retry on its NumericKeypadView for every tap, whatever view was
 * tapped.
 */
package app.widget;

import android.view.View;

/* Retry click listener class */
public final class RetryClickListener implements View.OnClickListener
{
    public final NumericKeypadView owner;

    public RetryClickListener(NumericKeypadView view)
    {
        this.owner = view;
    }

    @Override
    public final void onClick(View v)
    {
        this.owner.retry();
    }
}
