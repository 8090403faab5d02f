/*
 * Holds one log row read from a Cursor, where LOG_TYPE_FLAG decides which columns are read. "A"
 * fills date, time, api, param and result, and "P" fills date, time and privateLog. Any other flag
 * leaves every field but logType as empty strings.
 */
package app.message;

import android.database.Cursor;

public final class LogEntry {

    public String date = "";
    public String time = "";
    public String logType = "";
    public String api = "";
    public String param = "";
    public String result = "";
    public String privateLog = "";

    public LogEntry(Cursor cursor) {
        cursor.getString(cursor.getColumnIndexOrThrow("_ID"));
        logType = cursor.getString(cursor.getColumnIndexOrThrow("LOG_TYPE_FLAG"));
        // Only the columns for the matching type are required; getColumnIndexOrThrow throws if one
        // of them is absent.
        if ("A".equals(logType)) {
            date = cursor.getString(cursor.getColumnIndexOrThrow("_DATE"));
            time = cursor.getString(cursor.getColumnIndexOrThrow("_TIME"));
            api = cursor.getString(cursor.getColumnIndexOrThrow("API"));
            param = cursor.getString(cursor.getColumnIndexOrThrow("PARAM"));
            result = cursor.getString(cursor.getColumnIndexOrThrow("RESULT"));
        } else if ("P".equals(logType)) {
            date = cursor.getString(cursor.getColumnIndexOrThrow("_DATE"));
            time = cursor.getString(cursor.getColumnIndexOrThrow("_TIME"));
            privateLog = cursor.getString(cursor.getColumnIndexOrThrow("PRIVATELOG"));
        }
    }

    public LogEntry() {
    }
}
