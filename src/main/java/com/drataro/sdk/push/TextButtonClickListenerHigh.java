package com.drataro.sdk.push;

/** A popup button; see TextButtonClickListener. */
final class TextButtonClickListenerHigh extends TextButtonClickListener {
    TextButtonClickListenerHigh(PushPopupActivity popup, int index) {
        super(popup, index);
    }
}
