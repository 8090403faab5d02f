// Stand-in for kr.co.belrelor.core.view.NoPaddingTextView (the app's core library, not served by
// any registry): a text view drawn without the font's extra top and bottom padding.
package kr.co.belrelor.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class NoPaddingTextView extends TextView {
    public NoPaddingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIncludeFontPadding(false);
    }
}
