/*
 * Downloads the inbox from newMsg.m page by page into LogDatabase. requestNewMessages saves its
 * query in the fields. Its response listener stores each unexpired message and asks for the next
 * page while full pages arrive. When paging ends it deletes expired messages and empty groups,
 * then calls the caller's listener. The fields carry type, ids, page, row size and listener from
 * one page's request to the next, and finished records that paging has ended.
 */
package app.devicelog;

import android.content.Context;
import android.database.Cursor;

import androidx.fragment.app.PushRequestBase;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.message.PushMessage;
import app.notification.DateUtil;
import app.notification.Logger;
import app.notification.StringUtils;
import database.LogDatabase;
import net.api.ApiClient;
import prefs.KeyboardHelper;

public final class NewMessageHandler extends PushRequestBase {

    public interface MessageListener {}

    public String msgType;
    public String reqUserMsgId;
    public String msgGrpCd;
    public String page;
    public String row;
    public ApiClient.ResponseListener listener;
    public boolean finished;

    /**
     * Builds an object with type, reqUserMsgId and msgGrpCd plus a nested pageInfo holding page
     * and row. On JSONException it returns null, and the request is then sent with a null body.
     */
    public static JSONObject buildNewMsgParams(
            final String type,
            final String reqUserMsgId,
            final String msgGrpCd,
            final String page,
            final String row
    ) {
        try {
            JSONObject request = new JSONObject();
            request.put("type", type);
            request.put("reqUserMsgId", reqUserMsgId);
            request.put("msgGrpCd", msgGrpCd);

            JSONObject pageInfo = new JSONObject();
            pageInfo.put("page", page);
            pageInfo.put("row", row);
            request.put("pageInfo", pageInfo);

            return request;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Each call resets finished and overwrites every saved paging field, so a later call replaces
     * any paging still in progress.
     */
    public void requestNewMessages(
            final String type, final String reqUserMsgId, final String msgGrpCd,
            final String page, final String row, final ApiClient.ResponseListener listener
    ) {
        this.finished = false;
        this.msgType = type;
        this.reqUserMsgId = reqUserMsgId;
        this.msgGrpCd = msgGrpCd;
        this.page = page;
        this.row = row;
        this.listener = listener;

        try {
            ApiClient client = (ApiClient) this.apiClient;
            JSONObject body = buildNewMsgParams(type, reqUserMsgId, msgGrpCd, page, row);
            ApiClient.ResponseListener result = new ApiClient.ResponseListener() {
                @Override
                public void onResult(JSONObject data, String code) {
                    if ("000".equals(code)) {
                        try {
                            HashMap<String, PushMessage> msgMap = new HashMap<String, PushMessage>();
                            // max_user_msg_id is overwritten by every successful page before that
                            // page's messages are read.
                            KeyboardHelper.putString((Context) context, "max_user_msg_id", data.getString("maxUserMsgId"));
                            JSONArray jsonArray = data.getJSONArray("msgs");
                            int msgListSize = jsonArray.length();
                            Logger.info("msgListSize=" + msgListSize);

                            // An empty page ends paging at once.
                            if (msgListSize < 1) {
                                finished = true;
                            } else {
                                for (int i = 0; i < msgListSize; i++) {
                                    PushMessage msg = new PushMessage(jsonArray.getJSONObject(i));
                                    // The expiry check drops the last six digits of both
                                    // expireDate and the current value before comparing. For
                                    // example, 1234567890 and 1234000000 both become 1234, so that
                                    // message is still stored. Non-numeric dates throw and land in
                                    // the catch below.
                                    if (Long.parseLong(msg.expireDate) / 1000000L >= Long.parseLong(DateUtil.seoulNow()) / 1000000L) {
                                        // Rows with an existing userMsgId are updated, and new
                                        // rows are inserted with an empty delYn set to N.
                                        if (((LogDatabase) logDatabase).existsMessage(msg.userMsgId)) {
                                            ((LogDatabase) logDatabase).updateMessage(msg);
                                        } else {
                                            if (StringUtils.isEmpty(msg.delYn)) msg.delYn = "N";
                                            ((LogDatabase) logDatabase).insertMessage(msg);
                                        }
                                    }
                                }

                                try {
                                    // A page holding at least row messages counts as full and
                                    // requests the next page; for example, row 20 with 20 messages
                                    // on page 1 asks for page 2. A shorter page ends paging.
                                    if (msgListSize >= Integer.parseInt(NewMessageHandler.this.row)) {
                                        requestNewMessages(msgType, NewMessageHandler.this.reqUserMsgId, NewMessageHandler.this.msgGrpCd,
                                                "" + (Integer.parseInt(NewMessageHandler.this.page) + 1), NewMessageHandler.this.row,
                                                NewMessageHandler.this.listener);
                                    } else {
                                        finished = true;
                                    }
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            // A page that cannot be stored ends paging; the listener is still told,
                            // without the expiry clean-up below.
                            if (listener != null) {
                                listener.onResult(data, code);
                            }
                        }
                    } else {
                        // A code other than 000 ends paging without storing anything.
                        finished = true;
                    }
                    // The clean-up and the final listener call run only once paging has ended and
                    // a listener was given.
                    if (listener != null && finished) {
                        LogDatabase db = (LogDatabase) logDatabase;
                        // Deletes messages whose EXPIRE_DATE, with its last two digits dropped, is
                        // below the current time with its last two digits dropped.
                        db.delete("TBL_MSG", "CAST(EXPIRE_DATE AS LONG) / 100 < CAST(? AS LONG)", new String[]{(Long.parseLong(DateUtil.seoulNow()) / 100) + ""});
                        // Walks every group, newest REG_DATE first and then by numeric
                        // USER_MSG_ID.
                        Cursor cursor = db.rawQuery("SELECT * " +
                                " FROM TBL_MSG_GRP ORDER BY REG_DATE DESC, CAST(USER_MSG_ID AS INTEGER) DESC");

                        cursor.moveToFirst();
                        while (cursor.isAfterLast() == false) {

                            String msgGrpCd = "";
                            msgGrpCd = cursor.getString(cursor.getColumnIndexOrThrow("MSG_GRP_CD"));
                            // Removes the group when it no longer has any messages.
                            String strDelQry = "DELETE FROM TBL_MSG_GRP WHERE (SELECT COUNT(0) FROM TBL_MSG WHERE MSG_GRP_CD = ?) <= 0 " +
                                    " AND MSG_GRP_CD = ?";
                            try {
                                // The database is opened before each raw execSQL. A failure for
                                // one group goes to handleError and the loop moves on to the next
                                // group.
                                db.open(db.helper);
                                db.database.execSQL(strDelQry, new Object[]{msgGrpCd, msgGrpCd});
                            } catch (Exception e3) {
                                db.handleError(e3);
                            }
                            cursor.moveToNext();
                        }

                        if (!cursor.isClosed()) {
                            cursor.close();
                        }

                        listener.onResult(data, code);
                    }
                }

            };
            client.requestWithServerUrl("newMsg.m", body, result);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public NewMessageHandler(Context context) {
        super(context);
    }
}
