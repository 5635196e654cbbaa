/*
 * One payment method from the server's JSON. Absent keys keep the defaults: a null name, zero type
 * and value, and false for disabledPaymentResult.
 */
package vn.wellaren.paymentsdk.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PaymentMethod(
    @SerializedName("Name")
    @Expose
    val name: String? = null,

    @SerializedName("Type")
    @Expose
    val type: Int = 0,

    @SerializedName("Value")
    @Expose
    val value: Int = 0,

    @SerializedName("DisabledPaymentResult")
    @Expose
    val disabledPaymentResult: Boolean = false
)
