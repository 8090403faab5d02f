// Stand-in for the TMS push SDK's image fetcher (served by no registry): it downloads an image on
// the request queue and hands the bitmap (or null on failure) to the callback on the main thread.
package image;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;

import parser.ResponseParser;

public final class ImageFetcher {
    public interface Callback {
        void onImage(Bitmap bitmap);
    }

    private final ExecutorService queue;
    private final ResponseParser parser;

    public ImageFetcher(ExecutorService queue, ResponseParser parser) {
        this.queue = queue;
        this.parser = parser;
    }

    public void fetch(final String uri, final Callback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        queue.execute(() -> {
            Bitmap bitmap = null;
            try (InputStream in = new URL(uri).openStream()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] b = new byte[8192];
                for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
                bitmap = parser.parse(buf.toByteArray());
            } catch (Exception ignored) {
            }
            final Bitmap result = bitmap;
            main.post(() -> callback.onImage(result));
        });
    }
}
