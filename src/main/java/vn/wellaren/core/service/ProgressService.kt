/*
 * Keeps at most one progress dialog open: show does nothing while one is up, and hide dismisses it
 * so the next show opens a fresh one.
 */
package vn.wellaren.core.service

import android.app.Activity
import android.app.ProgressDialog

/**
 * Shows a plain progress dialog on the activity.
 */
@Suppress("DEPRECATION")
class ProgressService(private val activity: Activity) {
    private var dialog: ProgressDialog? = null

    fun show() {
        if (dialog == null) {
            dialog = ProgressDialog.show(activity, null, null, true)
        }
    }

    fun hide() {
        dialog?.dismiss()
        dialog = null
    }
}
