/* Stand-in for androidx.core.view.OnApplyWindowInsetsListener (an AAR). */
package androidx.core.view;

import android.view.View;

public interface OnApplyWindowInsetsListener {
    WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets);
}
