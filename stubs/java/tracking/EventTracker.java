package tracking;

import java.util.Map;

/**
 * Stand-in for the web-log analytics' event sender: keeps the last events sent, sends nothing.
 */
public final class EventTracker {
    public static final java.util.List<String> sent = new java.util.ArrayList<>();

    private EventTracker() {
    }

    public static void send(String type, Map<String, String> values) {
        sent.add(type + " " + values);
    }
}
