/*
 * A Parcelable with no state: writeToParcel writes nothing, and CREATOR builds a fresh instance
 * without reading.
 */
package vn.wellaren.paymentsdk.data.model

import android.os.Parcel
import android.os.Parcelable

class CreatePreOrderResponse : Parcelable {

    /**
     * There are no file descriptors inside, so the content flags are 0.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
    }

    companion object CREATOR : Parcelable.Creator<CreatePreOrderResponse> {
        override fun createFromParcel(parcel: Parcel): CreatePreOrderResponse = CreatePreOrderResponse()

        override fun newArray(size: Int): Array<CreatePreOrderResponse?> = arrayOfNulls(size)
    }
}
