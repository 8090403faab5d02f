package dialog;

import android.graphics.Bitmap;
import android.view.View;

import com.tms.sdk.DefaultDialog;

import image.ImageFetcher;

/** Shows the fetched push image in the popup; without one the media area is hidden. */
public final class ImageLoadCallback implements ImageFetcher.Callback {
    public final DefaultDialog dialog;

    public ImageLoadCallback(DefaultDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onImage(Bitmap bitmap) {
        dialog.progressBar.setVisibility(View.GONE);
        if (bitmap != null) {
            dialog.imageView.setImageBitmap(bitmap);
        } else {
            dialog.mediaContainer.setVisibility(View.GONE);
        }
    }
}
