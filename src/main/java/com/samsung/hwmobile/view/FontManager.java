package com.samsung.hwmobile.view;

import android.graphics.Typeface;

/**
 * Typefaces of the old version's text views. The NotoSans/Roboto font files are not in the tree, so each type maps
 * to the system sans-serif family with the matching weight.
 */
public final class FontManager {
    private static final FontManager INSTANCE = new FontManager();

    public enum FontType {
        NOTOSANS_REGULAR("sans-serif", Typeface.NORMAL),
        NOTOSANS_MEDIUM("sans-serif-medium", Typeface.NORMAL),
        NOTOSANS_BOLD("sans-serif", Typeface.BOLD),
        ROBOTO_MEDIUM("sans-serif-medium", Typeface.NORMAL);

        final String family;
        final int style;

        FontType(String family, int style) {
            this.family = family;
            this.style = style;
        }
    }

    public static FontManager getInstance() {
        return INSTANCE;
    }

    public Typeface getTypeface(FontType type) {
        return Typeface.create(type.family, type.style);
    }
}
