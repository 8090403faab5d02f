// Stand-in for the TMS push SDK's message/log database (database.LogDatabase): the inbox tables
// TBL_MSG and TBL_MSG_GRP and the log table TBL_LOGS in SQLite.
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.message.PushMessage;
import prefs.KeyboardHelper;

public class LogDatabase {
    private static LogDatabase instance;

    public final Context context;
    public final SQLiteOpenHelper helper;
    public SQLiteDatabase database;

    private LogDatabase(Context context) {
        this.context = context;
        this.helper = new SQLiteOpenHelper(context, "tms.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE TBL_MSG (_id INTEGER PRIMARY KEY AUTOINCREMENT, USER_MSG_ID TEXT, MSG_GRP_NM TEXT,"
                        + " APP_LINK TEXT, ICON_NAME TEXT, MSG_ID TEXT, PUSH_TITLE TEXT, PUSH_MSG TEXT, PUSH_IMG TEXT,"
                        + " MSG_TEXT TEXT, MSG_TYPE TEXT, MAP1 TEXT, MAP2 TEXT, MAP3 TEXT, READ_YN TEXT, DEL_YN TEXT,"
                        + " EXPIRE_DATE TEXT, REG_DATE TEXT, MSG_GRP_CD TEXT, TARGET_TYPE TEXT)");
                db.execSQL("CREATE TABLE TBL_MSG_GRP (_id INTEGER PRIMARY KEY AUTOINCREMENT, MSG_GRP_CD TEXT UNIQUE,"
                        + " MSG_GRP_NM TEXT, USER_MSG_ID TEXT, REG_DATE TEXT)");
                db.execSQL("CREATE TABLE TBL_LOGS (_ID INTEGER PRIMARY KEY AUTOINCREMENT, _DATE TEXT, _TIME TEXT,"
                        + " LOG_TYPE_FLAG TEXT, API TEXT, PARAM TEXT, RESULT TEXT, PRIVATELOG TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized LogDatabase getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new LogDatabase(app);
        }
        return instance;
    }

    public void open(SQLiteOpenHelper openHelper) {
        if (database == null || !database.isOpen()) {
            database = openHelper.getWritableDatabase();
        }
    }

    public void handleError(Exception e) {
        e.printStackTrace();
    }

    public int delete(String table, String where, String[] args) {
        try {
            open(helper);
            return database.delete(table, where, args);
        } catch (Exception e) {
            handleError(e);
            return 0;
        }
    }

    public Cursor rawQuery(String sql) {
        open(helper);
        return database.rawQuery(sql, null);
    }

    /** The log rows of one type written on one date, oldest first. */
    public Cursor queryByDate(String logType, String date) {
        open(helper);
        return database.rawQuery("SELECT * FROM TBL_LOGS WHERE LOG_TYPE_FLAG = ? AND _DATE = ? ORDER BY _TIME",
                new String[]{logType, date});
    }

    public boolean existsMessage(String userMsgId) {
        open(helper);
        try (Cursor c = database.rawQuery("SELECT 1 FROM TBL_MSG WHERE USER_MSG_ID = ?", new String[]{userMsgId})) {
            return c.moveToFirst();
        }
    }

    private static ContentValues values(PushMessage msg) {
        ContentValues v = new ContentValues();
        v.put("USER_MSG_ID", msg.userMsgId);
        v.put("MSG_GRP_NM", msg.msgGroupName);
        v.put("APP_LINK", msg.appLink);
        v.put("ICON_NAME", msg.iconName);
        v.put("MSG_ID", msg.msgId);
        v.put("PUSH_TITLE", msg.pushTitle);
        v.put("PUSH_MSG", msg.pushMsg);
        v.put("PUSH_IMG", msg.pushImg);
        v.put("MSG_TEXT", msg.msgText);
        v.put("MSG_TYPE", msg.msgType);
        v.put("MAP1", msg.map1);
        v.put("MAP2", msg.map2);
        v.put("MAP3", msg.map3);
        v.put("READ_YN", msg.readYn);
        v.put("DEL_YN", msg.delYn);
        v.put("EXPIRE_DATE", msg.expireDate);
        v.put("REG_DATE", msg.regDate);
        v.put("MSG_GRP_CD", msg.msgGroupCode);
        v.put("TARGET_TYPE", msg.targetType);
        return v;
    }

    private void saveGroup(PushMessage msg) {
        ContentValues g = new ContentValues();
        g.put("MSG_GRP_CD", msg.msgGroupCode);
        g.put("MSG_GRP_NM", msg.msgGroupName);
        g.put("USER_MSG_ID", msg.userMsgId);
        g.put("REG_DATE", msg.regDate);
        database.insertWithOnConflict("TBL_MSG_GRP", null, g, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void insertMessage(PushMessage msg) {
        open(helper);
        database.insert("TBL_MSG", null, values(msg));
        saveGroup(msg);
    }

    public void updateMessage(PushMessage msg) {
        open(helper);
        database.update("TBL_MSG", values(msg), "USER_MSG_ID = ?", new String[]{msg.userMsgId});
        saveGroup(msg);
    }

    /** Every stored inbox row, newest first. */
    public Cursor selectMsgList() {
        return rawQuery("SELECT * FROM TBL_MSG ORDER BY REG_DATE DESC, CAST(USER_MSG_ID AS INTEGER) DESC");
    }

    /** The highest user message id the server has handed out, "-1" before the first fetch. */
    public String getMaxUserMsgId() {
        String id = KeyboardHelper.getString(context, "max_user_msg_id");
        return id.isEmpty() ? "-1" : id;
    }

    public String loadReadTime() {
        return getMaxUserMsgId();
    }
}
