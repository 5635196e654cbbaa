/*
 * An AppCompat edit text that can show or hide a stock clear icon.
 */
package vn.wellaren.core.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat

class ClearableEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {

    /**
     * The clear icon is the end compound drawable.
     */
    fun showClearIcon(show: Boolean) {
        val icon = if (show) {
            ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel)
        } else {
            null
        }
        // All four relative slots are replaced, so any start, top or bottom drawable set elsewhere
        // is removed as well. The icon sits at index 2 of compoundDrawablesRelative.
        setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, icon, null)
    }
}
