// Stand-in for Glide's RequestManager: hands out bitmap requests.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;

public final class RequestManager {
    final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    public RequestBuilder<Bitmap> asBitmap() {
        return new RequestBuilder<>();
    }
}
