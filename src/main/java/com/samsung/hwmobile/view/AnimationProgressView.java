/*
 * A View whose background is a frame-animation progress drawable, started as soon as the view is
 * built. Every constructor leads to the three-argument one, which calls initBackground. Older
 * platform versions use the older getDrawable and setBackgroundDrawable overloads.
 */
package com.samsung.hwmobile.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.samsung.hwmobile.R;

public class AnimationProgressView extends View {

    public AnimationProgressView(Context context) {
        this(context, null);
    }

    public AnimationProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimationProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initBackground();
    }

    private void initBackground(){
        AnimationDrawable progress;

        // The getDrawable(int, Theme) overload exists only from API 21, so older versions use the
        // one-argument form.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            progress = (AnimationDrawable) getContext().getResources().getDrawable(R.drawable.progress_image_animation, null);
        } else {
            progress = (AnimationDrawable) getContext().getResources().getDrawable(R.drawable.progress_image_animation);
        }

        // If the drawable is null, the static progress_01 image is set instead, with no animation.
        if(progress != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                setBackground(progress);
            } else {
                setBackgroundDrawable(progress);
            }
            // Started inside the constructor, so no outside start call is needed for the animation
            // to run.
            progress.start();
        } else {
            Drawable drawable;
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                drawable = (Drawable) getContext().getResources().getDrawable(R.drawable.progress_01, null);
            } else {
                drawable = (Drawable) getContext().getResources().getDrawable(R.drawable.progress_01);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                setBackground(drawable);
            } else {
                setBackgroundDrawable(drawable);
            }
        }
    }
}
