/*
 * Takes the String result of a JavaScript evaluation and discards it.
 */
package app.login;

import android.webkit.ValueCallback;

public final class JsResultCallback implements ValueCallback {
    @Override
    public final void onReceiveValue(Object value) {
        String it = (String)value;
    }
}
