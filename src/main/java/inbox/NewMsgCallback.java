package inbox;

import app.devicelog.NewMessageHandler;

/** Told when a new-message fetch has stored the server's messages. */
public interface NewMsgCallback extends NewMessageHandler.MessageListener {
    void onNewMessages();
}
