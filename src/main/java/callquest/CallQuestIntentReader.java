package callquest;

import android.content.Intent;

/**
 * Starts the payload of a call push; LauncherPririRa.startService fills it from the extras.
 */
public final class CallQuestIntentReader {
    public final CallQuestPayloadData payload = new CallQuestPayloadData();

    public CallQuestIntentReader(Intent intent) {
    }
}
