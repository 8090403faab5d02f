package channel;

import android.content.Context;

import app.message.PushBundle;

/** The push message a notification was shown for, with the context it was shown in. */
public final class ChannelRegistrar {
    public final Context context;
    public final PushBundle pushBundle;

    public ChannelRegistrar(Context context, PushBundle pushBundle) {
        this.context = context;
        this.pushBundle = pushBundle;
    }
}
