package app.zendatix;

/**
 * Stand-in for FlexHybridApp's FlexData (JitPack, not on Maven Central): one argument of a web
 * action, as the script passed it.
 */
public class ActionEntry implements ActionSource {
    public final Object value;

    public ActionEntry(Object value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(this.value);
    }
}
