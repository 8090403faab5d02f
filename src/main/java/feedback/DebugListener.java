package feedback;

/**
 * Debug sink of the launcher SDK (LauncherPririRa.get/setDebugListener).
 */
public interface DebugListener {
}
