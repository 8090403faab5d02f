/*
 * Adds a nullable text column named payload_encoding to the events table as a storage migration.
 */
package app.logging;

import android.database.sqlite.SQLiteDatabase;

public final class PayloadEncodingMigration implements EventStorage.Migration {
	@Override
	public final void addPayloadEncodingColumn(SQLiteDatabase db) {
		db.execSQL("ALTER TABLE events ADD COLUMN payload_encoding TEXT");
	}
}
