/*
 * An AlertDialog whose Builder applies the title and message at once but adds buttons only in
 * create: a positive and a negative button in confirm mode, a single neutral one otherwise. Button
 * titles are string resources, resolved through the builder's context at the moment create runs.
 */
package vn.wellaren.core.widget

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import androidx.annotation.StringRes
import vn.wellaren.paymentsdk.R

class WellarenAlertDialog(context: Context) : AlertDialog(context) {

    /**
     * Confirm mode shows the positive and negative buttons; otherwise the single button.
     */
    class Builder(private val context: Context) {
        /**
         * One dialog per builder, so a second create call sets the buttons on the same instance
         * again.
         */
        private val dialog = WellarenAlertDialog(context)
        private var confirmMode = false
        private var positiveButtonTitle = R.string.py_text_ok
        private var positiveButtonListener: DialogInterface.OnClickListener? = null
        private var negativeButtonTitle = R.string.py_text_close
        private var singleButtonTitle = R.string.py_text_close

        fun setConfirmMode(confirmMode: Boolean) = apply { this.confirmMode = confirmMode }

        fun setTitle(title: String) = apply { dialog.setTitle(title) }

        fun setMessage(message: String) = apply { dialog.setMessage(message) }

        fun setPositiveButtonTitle(@StringRes title: Int) = apply { positiveButtonTitle = title }

        fun setPositiveButtonListener(listener: DialogInterface.OnClickListener) =
            apply { positiveButtonListener = listener }

        fun setNegativeButtonTitle(@StringRes title: Int) = apply { negativeButtonTitle = title }

        fun setSingleButtonTitle(@StringRes title: Int) = apply { singleButtonTitle = title }

        fun create(): WellarenAlertDialog {
            // The negative and neutral buttons get no listener, so a click on them only closes the
            // dialog; a positive button without a listener behaves the same way.
            val noAction: DialogInterface.OnClickListener? = null
            if (confirmMode) {
                dialog.setButton(BUTTON_POSITIVE, context.getString(positiveButtonTitle), positiveButtonListener)
                dialog.setButton(BUTTON_NEGATIVE, context.getString(negativeButtonTitle), noAction)
            } else {
                dialog.setButton(BUTTON_NEUTRAL, context.getString(singleButtonTitle), noAction)
            }
            return dialog
        }
    }
}
