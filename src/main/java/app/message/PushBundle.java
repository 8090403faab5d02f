/*
 * Copies the values of a push notification Bundle into public fields, several of them read under
 * short keys, and formats them all for logging.
 */
package app.message;

import android.os.Bundle;

public final class PushBundle {

    public String msgId = "";
    public String notiTitle = "";
    public String notiMsg = "";
    public String notiImg = "";
    public String message = "";
    public String sound = "";
    public String msgType = "";
    public String data = "";
    public String category = "";
    public String contents = "";
    public String fontType = "";
    public String style = "";
    public String thumbnail = "";
    public String colorize = "";
    public int notificationId;

    public PushBundle(Bundle bundle){
        // A null bundle keeps every string field as an empty string and notificationId as 0.
        if(bundle != null) {
            // Bundle.getString returns null for an absent key, so any missing key replaces the
            // empty-string default with null.
            this.msgId = bundle.getString("i");
            this.notiTitle = bundle.getString("notiTitle");
            this.notiMsg = bundle.getString("notiMsg");
            this.notiImg = bundle.getString("notiImg");
            this.message = bundle.getString("message");
            this.sound = bundle.getString("sound");
            this.msgType = bundle.getString("t");
            this.data = bundle.getString("d");
            this.category = bundle.getString("category");
            this.style = bundle.getString("style");
            this.contents = bundle.getString("c");
            this.fontType = bundle.getString("ft");
            // getInt yields 0 when the key is absent.
            this.notificationId = bundle.getInt("notificationId");
            this.thumbnail = bundle.getString("thumbnail");
            this.colorize = bundle.getString("colorize");
        }
    }

    @Override
    public String toString(){
        // notificationId is an int passed to %s, which String.format renders as its decimal text.
        return String.format("[PushMsg] msgId=%s, notiTitle=%s, notiMsg=%s, notiImg=%s, message=%s, sound=%s, msgType=%s, data=%s category=%s style=%s contents=%s ft=%s thumbnail=%s colorize=%s notificationId=%s",
                msgId, notiTitle, notiMsg, notiImg, message, sound, msgType, data, category, style, contents, fontType, thumbnail, colorize, notificationId);
    }
}
