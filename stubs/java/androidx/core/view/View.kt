/* Stand-in for androidx.core.view's View extensions (core-ktx, an AAR): isVisible. */
package androidx.core.view

import android.view.View

/** VISIBLE when true, GONE when false. */
inline var View.isVisible: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        visibility = if (value) View.VISIBLE else View.GONE
    }
