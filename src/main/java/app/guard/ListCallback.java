package app.guard;

import java.util.ArrayList;

/**
 * Receives the list passed to GuardClient.fire.
 */
public interface ListCallback {
	void onListReceived(ArrayList list);
}
