/*
 * Adapts a Kotlin lambda to a dialog click listener and ignores which dialog or button fired.
 */
package app.payment.ui

import android.content.DialogInterface

class FunctionClickListener(private val function: () -> Unit) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        function()
    }
}
