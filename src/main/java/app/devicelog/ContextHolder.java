package app.devicelog;

import android.content.Context;

import androidx.fragment.app.e0_2;

public final class ContextHolder extends e0_2 {

    public ContextHolder(Context context) {
        super(context);
    }
}
