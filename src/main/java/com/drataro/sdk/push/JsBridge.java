package com.drataro.sdk.push;

import android.content.Context;

/** The rich popup's JavaScript interface "pms". */
final class JsBridge {
    final Context context;

    JsBridge(Context context) {
        this.context = context;
    }
}
