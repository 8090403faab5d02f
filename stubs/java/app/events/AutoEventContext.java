// Stand-in for a Firebase internal (transport AutoValue_TransportContext; AAR-only), named as the app's R8-merged handlers call it.
package app.events;

import app.priority.PriorityMapping;

public final class AutoEventContext extends EventContext {
    AutoEventContext(String name, PriorityMapping priority, byte[] extras) {
        super(name, priority, extras);
    }

    public static final class Builder {
        public String name;
        public PriorityMapping priority;
        public byte[] extras;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setPriority(PriorityMapping priority) {
            this.priority = priority;
            return this;
        }

        public AutoEventContext build() {
            return new AutoEventContext(name, priority, extras);
        }
    }
}
