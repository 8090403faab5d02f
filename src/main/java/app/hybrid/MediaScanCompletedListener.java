package app.hybrid;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Required by the media scanner call, which takes a listener; completion needs no handling here.
 */
public final class MediaScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {

    /**
     * 미디어 스캔 완료 리스너.
     * @param path path
     * @param uri uri
     */
    @Override
    public final void onScanCompleted(String path, Uri uri) {}
}
