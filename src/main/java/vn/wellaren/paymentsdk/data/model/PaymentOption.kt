/*
 * What the host sets before starting the SDK: the UI language, the theme style and the server base
 * URL.
 */
package vn.wellaren.paymentsdk.data.model

import androidx.annotation.StyleRes
import vn.wellaren.model.Language

data class PaymentOption(
    val language: Language,
    @StyleRes val styleResId: Int,
    val baseUrl: String
)
