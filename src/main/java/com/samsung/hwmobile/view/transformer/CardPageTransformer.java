package com.samsung.hwmobile.view.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Banner card transition: a page leaving the centre shrinks and fades (position -1..1 around the current page).
 */
public class CardPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.9f;

    @Override
    public void transformPage(View page, float position) {
        float offset = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - MIN_SCALE) * offset;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - offset / 2);
    }
}
