// Stand-in for Glide's RequestBuilder (bitmaps only): downloads the URL on a worker thread, decodes
// it and hands the bitmap (or the failure) to the target on the main thread. No caches.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;

import java.io.InputStream;
import java.net.URL;

public final class RequestBuilder<T> {
    private String url;

    public RequestBuilder<T> load(String url) {
        this.url = url;
        return this;
    }

    private int placeholder;

    /** Image shown while the picture loads, and kept when it fails. */
    public RequestBuilder<T> placeholder(int resourceId) {
        placeholder = resourceId;
        return this;
    }

    public RequestBuilder<T> centerInside() {
        return this;
    }

    /** Shows the placeholder now and the downloaded picture (scaled to fit inside) once it has come. */
    public android.widget.ImageView into(final android.widget.ImageView view) {
        if (placeholder != 0) view.setImageResource(placeholder);
        view.setScaleType(android.widget.ImageView.ScaleType.CENTER_INSIDE);
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            final Bitmap bitmap = download();
            if (bitmap != null) main.post(() -> view.setImageBitmap(bitmap));
        }).start();
        return view;
    }

    /** Fetches the picture ahead of use (nothing is cached, so it only checks that it loads). */
    public void preload() {
        new Thread(this::download).start();
    }

    private Bitmap download() {
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    public RequestBuilder<T> skipMemoryCache(boolean skip) {
        return this;
    }

    public RequestBuilder<T> diskCacheStrategy(DiskCacheStrategy strategy) {
        return this;
    }

    @SuppressWarnings("unchecked")
    public <Y extends CustomTarget<T>> Y into(final Y target) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Bitmap bitmap = null;
            try (InputStream in = new URL(url).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                bitmap = null;
            }
            final Bitmap result = bitmap;
            main.post(() -> {
                if (result != null) {
                    target.onResourceReady((T) result, null);
                } else {
                    target.onLoadFailed(null);
                }
            });
        }).start();
        return target;
    }
}
