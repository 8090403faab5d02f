package app.inbox;

import app.message.PushMessage;

/** One row of the message inbox list. */
public final class MessageItem {
    public final PushMessage message;

    public MessageItem(PushMessage message) {
        this.message = message;
    }
}
