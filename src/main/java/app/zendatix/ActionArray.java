/*
 * Wraps an array of ActionEntry objects as an ActionSource and gives lookup by index.
 */
package app.zendatix;

public final class ActionArray implements ActionSource {
    public final ActionEntry[] actions;

    public ActionArray(ActionEntry[] entries) {
        // The array is stored as given, not copied.
        this.actions = entries;
    }

    // An index outside the array yields null.
    public final ActionEntry get(int i) {
        ActionEntry entry = null;
        try {
            entry = this.actions[i];
        } catch (ArrayIndexOutOfBoundsException unused) {
        }
        return entry;
    }
}
