/*
 * One class that serves four roles, chosen by kind and sharing three untyped fields. The int
 * constructor with any value but 1 sets up three name maps, which addTaskPriority checks and
 * fills. Kind 1 holds two measurement objects and a list and is deep-copied by clone. Kind 2
 * passes upload results on to a MeasurementUploader, and kind 3 just holds a layout, a button and
 * a text view. Each method assumes the fields hold its kind's types, so using it on another kind
 * throws ClassCastException.
 */
package app.zendatix;

import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.errors.FlexException;
import app.measurement.MeasurementUploader;
import app.measurement.NetworkResultListener;
import app.strings.StringMatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class InterfaceRegistry implements NetworkResultListener {
    public final int kind;
    public Object first;
    public Object second;
    public final Object third;

    public InterfaceRegistry(int i) {
        kind = i;
        // Any value but 1 gets three empty maps; 1 gets two new measurement objects and an empty
        // list.
        if (i != 1) {
            first = new HashMap();
            second = new HashMap();
            third = new HashMap();
            return;
        }
        first = new com.google.android.gms.internal.measurement.d_2("", 0L, null);
        second = new com.google.android.gms.internal.measurement.d_2("", 0L, null);
        third = new ArrayList();
    }

    public InterfaceRegistry(MeasurementUploader uploader, String str, ArrayList arrayList) {
        kind = 2;
        first = str;
        second = arrayList;
        third = uploader;
    }

    public InterfaceRegistry(com.google.android.gms.internal.measurement.d_2 source) {
        kind = 1;
        first = source;
        second = (com.google.android.gms.internal.measurement.d_2) source.clone();
        third = new ArrayList();
    }

    public InterfaceRegistry(ConstraintLayout constraintLayout, Button button, TextView textView) {
        kind = 3;
        first = constraintLayout;
        second = button;
        third = textView;
    }

    /**
     * Ignores the url and headers and reports success true to the uploader with the code, error
     * and body, plus the string and list given to the constructor.
     */
    @Override
    public final void onResult(String str, int i, Throwable error, byte[] body, Map map) {
        ((MeasurementUploader) third).onUploadResult(true, i, error, body, (String) first, ((List) second));
    }

    public final void addTaskPriority(String str, Integer num) {
        try {
            // A name already in either the first or the second map is rejected, so both share one
            // namespace; the priority map is not checked.
            if (((HashMap) first).containsKey(str) || ((HashMap) second).containsKey(str)) {
                throw new FlexException("An interface or action with the same name has already been added.");
            } else if (StringMatcher.matches(str, "flex")) {
                throw new FlexException("Interface or task name cannot be set to 'flex'.");
            } else {
                // A null priority records nothing, and the name is not stored either.
                if (num != null) {
                    int i3 = num.intValue();
                    // Nonzero priorities below 100, negatives included, are raised to 100: 30
                    // becomes 100, while 0 and 250 stay as they are.
                    if (i3 != 0 && i3 < 100) {
                        i3 = 100;
                    }
                    ((HashMap) third).put(str, i3);
                }
            }
        } catch (Throwable thrown) {
            // Every throwable, including the FlexExceptions above, is rethrown unchanged, without
            // wrapping.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // Kind 1 builds a new registry from a clone of first and clones each list item into it;
        // the copy's second comes from that constructor, not from this second. Other kinds use
        // super.clone.
        switch (kind) {
            case 0:
            default:
                return super.clone();
            case 1:
                InterfaceRegistry copy = new InterfaceRegistry(
                        (com.google.android.gms.internal.measurement.d_2) ((com.google.android.gms.internal.measurement.d_2) first).clone());
                Iterator it = ((List) third).iterator();
                while (it.hasNext()) {
                    ((List) copy.third).add((com.google.android.gms.internal.measurement.d_2)
                            ((com.google.android.gms.internal.measurement.d_2) it.next()).clone());
                }
                return copy;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable is thrown as is; the return
        // type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
