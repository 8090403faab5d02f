/*
 * Holds one callback that OptionBottomSheet invokes with a Boolean answer.
 */
package app.dialog;

import kotlin.jvm.functions.Function1;

public final class ActionHolder {
    public final Function1 action;

    public ActionHolder(Function1 action) {
        this.action = action;
    }
}
