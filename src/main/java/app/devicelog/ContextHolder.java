package app.devicelog;

import android.content.Context;

import androidx.fragment.app.PushRequestBase;

public final class ContextHolder extends PushRequestBase {

    public ContextHolder(Context context) {
        super(context);
    }
}
