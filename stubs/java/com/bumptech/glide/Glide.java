// Stand-in for Glide (com.bumptech.glide, AAR only): Glide.with(context) starting a bitmap request.
package com.bumptech.glide;

import android.content.Context;

public final class Glide {
    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }
}
