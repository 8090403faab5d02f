// Stand-in for a Firebase internal (the event store's SQLite cleaner; AAR-only), named as the app's R8-merged handlers call it.
package app.storage;

import app.transport.PayloadFormat;
import metrics.ExpiryRecord;

import java.util.ArrayList;
import java.util.List;

public final class OldMessageCleaner {
    public static final PayloadFormat FORMAT = new PayloadFormat("proto");

    /** "id reason uuid" of each event dropped from the store. */
    public final List<String> dropped = new ArrayList<>();

    public void recordDropped(int id, ExpiryRecord.ExpireReason reason, String uuid) {
        dropped.add(id + " " + reason + " " + uuid);
    }

    /** A step run on a database cursor or value. */
    public interface CleanerCallback {
        Object apply(Object input);
    }
}
