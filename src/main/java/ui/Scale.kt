package ui

import android.content.Context
import android.util.TypedValue

// dp to px against the given context's display metrics
fun scaleValue(dp: Int, context: Context): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics)
