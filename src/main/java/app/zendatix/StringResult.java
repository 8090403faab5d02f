/*
 * Holds an optional error message used to reject a web promise; null means none.
 */
package app.zendatix;

public final class StringResult {
    public final String value;

    public StringResult(String str) {
        this.value = str;
    }

    public StringResult() {
        this.value = null;
    }
}
