package app.logging;

import android.database.sqlite.SQLiteDatabase;

/**
 * Stand-in for Firebase datatransport's SchemaManager (AAR-only): only its migration step type.
 */
public final class EventStorage {
    private EventStorage() {
    }

    /**
     * One schema upgrade of the events database.
     */
    public interface Migration {
        void addPayloadEncodingColumn(SQLiteDatabase db);
    }
}
