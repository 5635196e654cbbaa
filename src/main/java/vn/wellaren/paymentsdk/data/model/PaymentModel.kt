/*
 * The Data payload that lists payment methods; the list is null when its key is missing.
 */
package vn.wellaren.paymentsdk.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PaymentModel(
    @SerializedName("PaymentMethods")
    @Expose
    val paymentMethods: List<PaymentMethod>? = null
)
