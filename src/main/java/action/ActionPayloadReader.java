package action;

import android.content.Intent;
import android.os.Bundle;

import app.launcher.security.StringDecoder;

/**
 * Reads an action push: a bundle extra under the SDK's (hidden) key.
 */
public final class ActionPayloadReader {
    private final Intent intent;
    public Bundle payload;

    public ActionPayloadReader(Intent intent) {
        this.intent = intent;
    }

    // The SDK's success literal when the push holds the payload, null otherwise.
    public String read() {
        this.payload = this.intent == null ? null : this.intent.getBundleExtra(StringDecoder.decode(""));
        return this.payload == null ? null : StringDecoder.decode("");
    }
}
