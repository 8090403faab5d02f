/*
 * Represents one push inbox message that can be built from a database Cursor row, from a JSON
 * object, or empty for manual filling. Every field is a string defaulting to empty, except id,
 * which defaults to "-1". The JSON form uses key names that partly differ from the column names,
 * for example msgGrpNm and msgGrpCd.
 */
package app.message;

import android.database.Cursor;

import org.json.JSONObject;

public final class PushMessage {

    public String id = "-1";
    public String userMsgId = "";
    public String msgGroupName = "";
    public String appLink = "";
    public String iconName = "";
    public String msgId = "";
    public String pushTitle = "";
    public String pushMsg = "";
    public String pushImg = "";
    public String msgText = "";
    public String map1 = "";
    public String map2 = "";
    public String map3 = "";
    public String msgType = "";
    public String readYn = "";
    public String delYn = "";
    public String expireDate = "";
    public String regDate = "";
    public String msgGroupCode = "";
    public String targetType = "";

    public PushMessage(Cursor c){
        // Every listed column must exist in the cursor or getColumnIndexOrThrow throws; a column
        // holding SQL NULL gives a null field instead of the empty default.
        this.id = c.getString(c.getColumnIndexOrThrow("_id"));
        this.userMsgId = c.getString(c.getColumnIndexOrThrow("USER_MSG_ID"));
        this.msgGroupName = c.getString(c.getColumnIndexOrThrow("MSG_GRP_NM"));
        this.appLink = c.getString(c.getColumnIndexOrThrow("APP_LINK"));
        this.iconName = c.getString(c.getColumnIndexOrThrow("ICON_NAME"));
        this.msgId = c.getString(c.getColumnIndexOrThrow("MSG_ID"));
        this.pushTitle = c.getString(c.getColumnIndexOrThrow("PUSH_TITLE"));
        this.pushMsg = c.getString(c.getColumnIndexOrThrow("PUSH_MSG"));
        this.pushImg = c.getString(c.getColumnIndexOrThrow("PUSH_IMG"));
        this.msgText = c.getString(c.getColumnIndexOrThrow("MSG_TEXT"));
        this.msgType = c.getString(c.getColumnIndexOrThrow("MSG_TYPE"));
        this.map1 = c.getString(c.getColumnIndexOrThrow("MAP1"));
        this.map2 = c.getString(c.getColumnIndexOrThrow("MAP2"));
        this.map3 = c.getString(c.getColumnIndexOrThrow("MAP3"));
        this.readYn = c.getString(c.getColumnIndexOrThrow("READ_YN"));
        this.delYn = c.getString(c.getColumnIndexOrThrow("DEL_YN"));
        this.expireDate = c.getString(c.getColumnIndexOrThrow("EXPIRE_DATE"));
        this.regDate = c.getString(c.getColumnIndexOrThrow("REG_DATE"));
        this.msgGroupCode = c.getString(c.getColumnIndexOrThrow("MSG_GRP_CD"));
        this.targetType = c.getString(c.getColumnIndexOrThrow("TARGET_TYPE"));
    }

    public PushMessage(){
    }

    /**
     * Only keys present in the JSON overwrite the defaults. id and delYn are never read here, so
     * id stays "-1" and delYn stays empty.
     */
    public PushMessage(JSONObject json){
        try {
            // Fields are filled top to bottom, so an exception midway keeps every value read
            // before it and leaves the rest at their defaults.
            if(json.has("userMsgId")) this.userMsgId = json.getString("userMsgId");
            if(json.has("msgGrpNm")) this.msgGroupName = json.getString("msgGrpNm");
            if(json.has("appLink")) this.appLink = json.getString("appLink");
            if(json.has("iconName")) this.iconName = json.getString("iconName");
            if(json.has("msgId")) this.msgId = json.getString("msgId");
            if(json.has("pushTitle")) this.pushTitle = json.getString("pushTitle");
            if(json.has("pushMsg")) this.pushMsg = json.getString("pushMsg");
            if(json.has("pushImg")) this.pushImg = json.getString("pushImg");
            if(json.has("msgText")) this.msgText = json.getString("msgText");
            if(json.has("msgType")) this.msgType = json.getString("msgType");
            if(json.has("map1")) this.map1 = json.getString("map1");
            if(json.has("map2")) this.map2 = json.getString("map2");
            if(json.has("map3")) this.map3 = json.getString("map3");
            if(json.has("readYn")) this.readYn = json.getString("readYn");
            if(json.has("expireDate")) this.expireDate = json.getString("expireDate");
            if(json.has("regDate")) this.regDate = json.getString("regDate");
            if(json.has("msgGrpCd")) this.msgGroupCode = json.getString("msgGrpCd");
            if(json.has("targetType")) this.targetType = json.getString("targetType");
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        // Lists every field except targetType, labelling groups and codes with the JSON key names
        // msgGrpNm and msgGrpCd.
        return "Msg{" +
                "id='" + id + '\'' +
                ", userMsgId='" + userMsgId + '\'' +
                ", msgGrpNm='" + msgGroupName + '\'' +
                ", appLink='" + appLink + '\'' +
                ", iconName='" + iconName + '\'' +
                ", msgId='" + msgId + '\'' +
                ", pushTitle='" + pushTitle + '\'' +
                ", pushMsg='" + pushMsg + '\'' +
                ", pushImg='" + pushImg + '\'' +
                ", msgText='" + msgText + '\'' +
                ", map1='" + map1 + '\'' +
                ", map2='" + map2 + '\'' +
                ", map3='" + map3 + '\'' +
                ", msgType='" + msgType + '\'' +
                ", readYn='" + readYn + '\'' +
                ", delYn='" + delYn + '\'' +
                ", expireDate='" + expireDate + '\'' +
                ", regDate='" + regDate + '\'' +
                ", msgGrpCd='" + msgGroupCode + '\'' +
                '}';
    }
}
