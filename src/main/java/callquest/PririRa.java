package callquest;

/**
 * The call service in progress: the payload LauncherPririRa.startService accepted.
 */
public final class PririRa {
    public CallQuestPayloadData payload;
}
