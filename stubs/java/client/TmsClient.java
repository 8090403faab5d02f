// Stand-in for the TMS push SDK's client (client.TmsClient, also named app.push.TmsClient): the
// shared instance holding the application context, the push state and the message database.
package client;

import android.content.Context;
import android.database.Cursor;

import database.LogDatabase;

public class TmsClient {
    public static Context appContext;
    public static Context context;
    private static TmsClient instance;

    public final LogDatabase messageDb;
    public boolean pushEnabled;
    public boolean readStatus;

    private TmsClient(Context ctx) {
        messageDb = LogDatabase.getInstance(ctx);
    }

    public static synchronized TmsClient getInstance(Context ctx) {
        Context app = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        appContext = app;
        context = app;
        if (instance == null || instance.messageDb != LogDatabase.getInstance(app)) {
            instance = new TmsClient(app);
        }
        return instance;
    }

    public void setReadStatus(boolean read) {
        this.readStatus = read;
    }

    public Cursor selectMsgList() {
        return messageDb.selectMsgList();
    }
}
