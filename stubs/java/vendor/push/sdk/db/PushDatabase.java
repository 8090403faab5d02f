// Stand-in for the PMS push SDK's received-push database: the pushes already shown, by msgId.
package vendor.push.sdk.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import vendor.push.sdk.model.PushHistoryItem;

public final class PushDatabase extends SQLiteOpenHelper {
    private static PushDatabase instance;
    private final Context context;

    private PushDatabase(Context context) {
        super(context, "push_history.db", null, 1);
        this.context = context;
    }

    public static synchronized PushDatabase getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new PushDatabase(app);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE PUSH_HISTORY (_id INTEGER PRIMARY KEY AUTOINCREMENT, MSG_ID TEXT, USER_MSG_ID TEXT,"
                + " GROUP_CODE TEXT, READ_FLAG TEXT, CLICK_FLAG TEXT, MESSAGE TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public PushHistoryItem findByMsgId(String msgId) {
        try (Cursor c = getReadableDatabase().rawQuery("SELECT * FROM PUSH_HISTORY WHERE MSG_ID = ?", new String[]{msgId})) {
            return c.moveToFirst() ? new PushHistoryItem(c) : null;
        }
    }

    public void insert(PushHistoryItem item) {
        ContentValues v = new ContentValues();
        v.put("MSG_ID", item.msgId);
        v.put("USER_MSG_ID", item.userMsgId);
        v.put("GROUP_CODE", item.groupCode);
        v.put("READ_FLAG", item.readFlag);
        v.put("CLICK_FLAG", item.clickFlag);
        v.put("MESSAGE", item.message);
        getWritableDatabase().insert("PUSH_HISTORY", null, v);
    }
}
