package app.common

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

/**
 * The app's alert dialog: a message with one or two buttons, each running its action and then
 * closing the dialog. Called before under several names (ab.AlertDialogBuilder, util.AppDialog,
 * CommonDialog ...); this is the one class. Title and message are a text or a string resource id.
 */
class AlertDialogBuilder private constructor(context: Context) : AlertDialog(context) {

    /**
     * The last argument is the compiled callers' default-argument mask; the arguments it marks
     * arrive as null and keep their defaults here.
     */
    class Builder @JvmOverloads constructor(
        @JvmField val context: Context,
        @JvmField var title: Any? = null,
        @JvmField var message: Any? = null,
        @JvmField var positiveButtonText: Int? = null,
        @JvmField var positiveAction: Function0<*>? = null,
        @JvmField var negativeButtonText: Int? = null,
        mask: Int = 0
    ) {
        @JvmField
        var negativeAction: Function0<*>? = null

        @JvmField
        var cancelable: Boolean = false

        @JvmField
        var showCloseButton: Boolean = false

        private fun text(value: Any?): CharSequence? = when (value) {
            null -> null
            is Int -> context.getString(value)
            else -> value.toString()
        }

        fun build(): AlertDialogBuilder {
            val dialog = AlertDialogBuilder(context)
            text(title)?.let { dialog.setTitle(it) }
            text(message)?.let { dialog.setMessage(it) }
            dialog.setCancelable(cancelable)
            val positive = text(positiveButtonText ?: android.R.string.ok)
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, positive) { d, _ ->
                d.dismiss()
                positiveAction?.invoke()
            }
            text(negativeButtonText)?.let {
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, it) { d, _ ->
                    d.dismiss()
                    negativeAction?.invoke()
                }
            }
            if (showCloseButton) {
                dialog.setButton(DialogInterface.BUTTON_NEUTRAL, context.getString(android.R.string.cancel)) { d, _ ->
                    d.dismiss()
                }
            }
            return dialog
        }
    }
}
