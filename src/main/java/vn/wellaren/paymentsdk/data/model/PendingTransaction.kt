/*
 * Bundles a pre-order response with the chosen payment method's type, value and result flag, plus
 * optional app and bank codes, so the whole set can pass between Android components as a Parcel.
 * writeToParcel and Creator.createFromParcel must use the same field order: a presence int and the
 * nested response, two ints, a boolean stored as an int, then two strings. The create helper
 * builds an instance from a PaymentMethod.
 */
package vn.wellaren.paymentsdk.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose

data class PendingTransaction(
    @Expose val preOrderResponse: CreatePreOrderResponse?,
    @Expose val paymentMethodType: Int,
    @Expose val paymentMethodValue: Int,
    @Expose val disabledPaymentResult: Boolean,
    @Expose val appCode: String? = null,
    @Expose val bankCode: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A 1/0 marker comes before the nested response so the reader knows whether to call
        // CREATOR; a null response writes only 0, and the next int read is paymentMethodType.
        if (preOrderResponse != null) {
            dest.writeInt(1)
            preOrderResponse.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        dest.writeInt(paymentMethodType)
        dest.writeInt(paymentMethodValue)
        // The boolean is written as an int, and the reader treats any nonzero value as true.
        dest.writeInt(if (disabledPaymentResult) 1 else 0)
        dest.writeString(appCode)
        dest.writeString(bankCode)
    }

    class Creator : Parcelable.Creator<PendingTransaction> {
        /**
         * Kotlin evaluates arguments left to right, so these reads consume the parcel in exactly
         * the order writeToParcel wrote it.
         */
        override fun createFromParcel(parcel: Parcel): PendingTransaction =
            PendingTransaction(
                if (parcel.readInt() != 0) CreatePreOrderResponse.CREATOR.createFromParcel(
                    parcel
                ) else null,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString()
            )

        override fun newArray(size: Int): Array<PendingTransaction?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PendingTransaction> = Creator()

        /**
         * Unlike the constructor, this requires a non-null response; type, value and
         * disabledPaymentResult are copied out of method.
         */
        fun create(
            response: CreatePreOrderResponse,
            method: PaymentMethod,
            appCode: String? = null,
            bankCode: String? = null
        ): PendingTransaction =
            PendingTransaction(
                response, method.type, method.value,
                method.disabledPaymentResult, appCode, bankCode
            )
    }
}
