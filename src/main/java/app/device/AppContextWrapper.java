package app.device;

import android.content.Context;
import android.content.ContextWrapper;

/** 앱 내부에서 사용하는 커스텀 Context 래퍼. */
public final class AppContextWrapper extends ContextWrapper {

    /**
     * @param base 원본 Context
     */
    public AppContextWrapper(Context base) {
        // Every Context call is delegated to the base passed in here.
        super(base);
    }
}
