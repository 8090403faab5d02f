/*
 * Prepares its AlphaKeypadView on a tap and, in most states, starts it; a null session makes the
 * tap do nothing.
 */
package app.widget;

import android.view.View;

/* Start click listener class */
public final class StartClickListener implements View.OnClickListener
{
    public final AlphaKeypadView owner;

    public StartClickListener(AlphaKeypadView view)
    {
        this.owner = view;
    }

    @Override
    public final void onClick(View v)
    {
        if(this.owner.session == null) {
            return;
        }

        this.owner.prepare();

        // prepare runs before these checks, so they see the state it leaves. A match on the first
        // stateId starts even when session.state is 2, and start is skipped only for state 2 or
        // the second stateId.
        if(this.owner.stateId == -7938207085153043026l) {
            this.owner.start(false, -8357371130264045198l);
        } else if(this.owner.session.state == 2) {
            ;
        } else if(this.owner.stateId == -4249568308525616876l) {
            ;
        } else {
            this.owner.start(false, -8357371130264045198l);
        }
    }
}
