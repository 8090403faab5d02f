package insets

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Keeps a screen's content clear of the system bars (edge-to-edge from API 35): pads the view by
 * the bars' insets on the chosen sides (bits: 1 top, 2 bottom, 4 left and right), then hands the
 * view to the listener.
 */
class WindowInsetsHandler(private val sides: Int, private val listener: ((View) -> Unit)?) :
    OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(
            if (sides and 4 != 0) bars.left else view.paddingLeft,
            if (sides and 1 != 0) bars.top else view.paddingTop,
            if (sides and 4 != 0) bars.right else view.paddingRight,
            if (sides and 2 != 0) bars.bottom else view.paddingBottom,
        )
        listener?.invoke(view)
        return insets
    }
}

/** The same for one view, as the screens call it: `binding.root.applyInsets(2) { view -> ... }`. */
fun View.applyInsets(sides: Int, listener: (View) -> Unit) {
    ViewCompat.setOnApplyWindowInsetsListener(this, WindowInsetsHandler(sides, listener))
}
