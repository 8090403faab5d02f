// Stand-in for the PMS push SDK's received-push record.
package vendor.push.sdk.model;

import android.database.Cursor;

public class PushHistoryItem {
    public String msgId;
    public String userMsgId;
    public String groupCode;
    public String readFlag;
    public String clickFlag;
    /** the message text (HTML) shown in the notification centre */
    public String message;

    public PushHistoryItem() {
    }

    public PushHistoryItem(Cursor c) {
        msgId = c.getString(c.getColumnIndexOrThrow("MSG_ID"));
        userMsgId = c.getString(c.getColumnIndexOrThrow("USER_MSG_ID"));
        groupCode = c.getString(c.getColumnIndexOrThrow("GROUP_CODE"));
        readFlag = c.getString(c.getColumnIndexOrThrow("READ_FLAG"));
        clickFlag = c.getString(c.getColumnIndexOrThrow("CLICK_FLAG"));
        int m = c.getColumnIndex("MESSAGE");
        message = m < 0 ? null : c.getString(m);
    }
}
