package lib.hpp.base.net.model;

import java.io.Serializable;

import vendor.push.sdk.model.PushHistoryItem;

/**
 * One notice of the notification centre: its message id and its HTML content.
 */
public class NotiItem implements Serializable {
    public String messageId;
    public String content;

    public NotiItem() {
    }

    /** A notice read from the push history. */
    public NotiItem(PushHistoryItem item) {
        messageId = item.msgId;
        content = item.message;
    }
}
