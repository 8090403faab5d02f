/*
 * On ACTION_UP, removes pending messages with what code 0 from the owning SymbolKeypadView's
 * handler. Returning false leaves the event unconsumed, so the view's normal touch and click
 * handling still runs.
 */
package app.widget;

import android.view.MotionEvent;
import android.view.View;

/* Touch listener that cancels pending handler messages on ACTION_UP */
public final class TouchCancelListener implements View.OnTouchListener
{
    public final SymbolKeypadView owner;

    public TouchCancelListener(SymbolKeypadView view)
    {
        this.owner = view;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event)
    {
        if(event.getAction() == MotionEvent.ACTION_UP) {
            this.owner.handler.removeMessages(0);
        }
        return(false);
    }
}
