/*
 * An AppCompatTextView with no added behavior; JvmOverloads provides the (Context, AttributeSet)
 * constructor that layout inflation needs.
 */
package vn.wellaren.core.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class WellarenTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs)
