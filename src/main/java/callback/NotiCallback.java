package callback;

import app.message.PushBundle;
import app.notification.Logger;
import inbox.NewMsgCallback;

/** Told when the inbox fetch started by an arriving push has finished. */
public final class NotiCallback implements NewMsgCallback {
    public final int kind;
    public final PushBundle pushBundle;

    public NotiCallback(int kind, PushBundle pushBundle) {
        this.kind = kind;
        this.pushBundle = pushBundle;
    }

    @Override
    public void onNewMessages() {
        Logger.info("[TMSPushRecevier] inbox updated for msgId " + pushBundle.msgId);
    }
}
