package vn.wellaren.model

import android.content.Context
import vn.wellaren.paymentsdk.R

open class WellarenException(val code: Int, message: String?) : Exception(message) {

    companion object {
        /**
         * The exception's own message when it is a WellarenException that has one, else the
         * generic error text.
         */
        fun getMessage(throwable: Throwable, context: Context): String =
            (throwable as? WellarenException)?.message ?: context.getString(R.string.py_text_error)
    }
}
