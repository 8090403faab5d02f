package com.melvivio.nfilter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

/* Stands in for the nFilter keypad SDK's logo image toggle: switches between two images. */
public final class ImageClickListener implements View.OnClickListener {
    private final Activity activity;
    private final int imageId;
    private final int defaultId;
    private boolean showingImage;

    public ImageClickListener(Activity activity, int imageId, int defaultId) {
        this.activity = activity;
        this.imageId = imageId;
        this.defaultId = defaultId;
    }

    @Override
    public void onClick(View v) {
        showingImage = !showingImage;
        ((ImageView) v).setImageResource(showingImage ? imageId : defaultId);
    }
}
