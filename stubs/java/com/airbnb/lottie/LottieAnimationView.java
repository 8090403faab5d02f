// Stand-in for com.airbnb.lottie.LottieAnimationView (Lottie; shows no animation, AAR-only): a plain android.widget.ImageView.
package com.airbnb.lottie;

import android.content.Context;
import android.util.AttributeSet;

public class LottieAnimationView extends android.widget.ImageView {
    public LottieAnimationView(Context context) {
        super(context);
    }

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
