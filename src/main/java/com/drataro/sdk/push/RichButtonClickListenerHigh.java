package com.drataro.sdk.push;

/** A popup button; see TextButtonClickListener. */
final class RichButtonClickListenerHigh extends TextButtonClickListener {
    RichButtonClickListenerHigh(PushPopupActivity popup, int index) {
        super(popup, index);
    }
}
