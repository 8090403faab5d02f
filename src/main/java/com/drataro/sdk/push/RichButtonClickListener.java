package com.drataro.sdk.push;

/** A popup button; see TextButtonClickListener. */
final class RichButtonClickListener extends TextButtonClickListener {
    RichButtonClickListener(PushPopupActivity popup, int index) {
        super(popup, index);
    }
}
