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

    /** A request for the URL, shown as a drawable. */
    public RequestBuilder<android.graphics.drawable.Drawable> load(String url) {
        return new RequestBuilder<android.graphics.drawable.Drawable>().load(url);
    }

    /** Options every later request starts from (this stand-in has none to carry). */
    public RequestManager setDefaultRequestOptions(com.bumptech.glide.request.RequestOptions options) {
        return this;
    }
}
