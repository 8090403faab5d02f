// Stand-in for a Firebase internal (transport TransportContext; AAR-only), named as the app's R8-merged handlers call it.
package app.events;

import app.priority.PriorityMapping;

public class EventContext {
    public final String name;
    public final PriorityMapping priority;
    public final byte[] extras;

    EventContext(String name, PriorityMapping priority, byte[] extras) {
        this.name = name;
        this.priority = priority;
        this.extras = extras;
    }

    public static AutoEventContext.Builder builder() {
        return new AutoEventContext.Builder();
    }
}
