/*
 * Keeps a context and a mutable list of intents, and iteration uses the list's own iterator in
 * insertion order. ParentIntentProvider lets a caller supply its parent activity intent.
 */
package app.util;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Iterator;

public final class IntentStack implements Iterable<Intent> {

    public final Context context;
    public final ArrayList<Intent> intents = new ArrayList<>();

    @Override
    @Deprecated
    public final Iterator<Intent> iterator() {
        return intents.iterator();
    }

    public interface ParentIntentProvider {
        Intent getSupportParentActivityIntent();
    }


    public IntentStack(Context context) {
        this.context = context;
    }
}
