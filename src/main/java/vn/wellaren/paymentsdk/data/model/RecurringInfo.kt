/*
 * Carries recurring-payment contract details, with Gson names matching capitalised JSON keys, and
 * parcels them for Android. Each nullable number or enum is written as a 1/0 presence int followed
 * by its value only when present. Strings are written directly because Parcel accepts null
 * strings. createFromParcel reads the fields back in the same order, so any change on one side
 * must be mirrored on the other.
 */
package vn.wellaren.paymentsdk.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Recurring payment information.
 *
 * [type] maps the first two [recurringType] constants to 0 and 1, and an unset type to -1.
 */
data class RecurringInfo(
    @SerializedName("ContractNo")
    @Expose
    val contractNo: String? = null,

    @SerializedName("Amount")
    @Expose
    val amount: Double? = null,

    @SerializedName("StartDate")
    @Expose
    val startDate: String? = null,

    @SerializedName("RecurringType")
    @Expose
    val recurringType: RecurringType? = null,

    @SerializedName("RecurringValue")
    @Expose
    val recurringValue: Int? = null
) : Parcelable {

    val type: Int
        get() = when (recurringType?.ordinal) {
            0 -> 0
            1 -> 1
            else -> -1
        }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(contractNo)
        if (amount != null) {
            dest.writeInt(1)
            dest.writeDouble(amount)
        } else dest.writeInt(0)
        dest.writeString(startDate)
        if (recurringType != null) {
            dest.writeInt(1)
            // The enum is stored by name. The reader rebuilds it with valueOf, which throws
            // IllegalArgumentException if no constant has that name.
            dest.writeString(recurringType.name)
        } else dest.writeInt(0)
        if (recurringValue != null) {
            dest.writeInt(1)
            dest.writeInt(recurringValue)
        } else dest.writeInt(0)
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android requires
     * for Parcelable.
     */
    companion object CREATOR : Parcelable.Creator<RecurringInfo> {
        override fun createFromParcel(parcel: Parcel): RecurringInfo = RecurringInfo(
            contractNo = parcel.readString(),
            amount = if (parcel.readInt() != 0) parcel.readDouble() else null,
            startDate = parcel.readString(),
            recurringType = if (parcel.readInt() != 0) RecurringType.valueOf(parcel.readString()!!) else null,
            recurringValue = if (parcel.readInt() != 0) parcel.readInt() else null
        )

        override fun newArray(size: Int): Array<RecurringInfo?> = arrayOfNulls(size)
    }
}
