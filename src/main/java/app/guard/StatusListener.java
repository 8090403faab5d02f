package app.guard;

/**
 * onReset fires on response code 0. onFailure receives any non-zero code.
 */
public interface StatusListener {
	void onReset();

	void onFailure(int status);
}
