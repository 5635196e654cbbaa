/*
 * Round-trips PendingTransaction and RecurringInfo through a Parcel, checking the fields that are
 * kept and RecurringInfo's type code.
 */
package vn.wellaren.paymentsdk.data.model

import android.os.Parcel
import android.os.Parcelable
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ParcelTest {
    private fun <T : Parcelable> roundTrip(value: T, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        value.writeToParcel(parcel, 0)
        // Rewinds to the start; without this, reading would begin past the written data.
        parcel.setDataPosition(0)
        return creator.createFromParcel(parcel).also { parcel.recycle() }
    }

    @Test
    fun pendingTransactionKeepsEveryField() {
        val method = PaymentMethod("ATM card", 3, 4, true)
        // create copies type 3, value 4 and the disabled flag from the method, but not its name.
        val created = PendingTransaction.create(CreatePreOrderResponse(), method, "app", "bank")

        val read = roundTrip(created, PendingTransaction.CREATOR)

        assertNotNull(read.preOrderResponse)
        // The expected value reuses the read preOrderResponse because CreatePreOrderResponse has
        // no equals of its own, so only the same instance compares equal.
        assertEquals(PendingTransaction(read.preOrderResponse, 3, 4, true, "app", "bank"), read)
        assertNull(roundTrip(created.copy(preOrderResponse = null), PendingTransaction.CREATOR).preOrderResponse)
    }

    @Test
    fun recurringInfoKeepsSetAndUnsetFieldsAndMapsItsType() {
        val full = RecurringInfo("C-1", 150000.0, "2026-12-01", RecurringType.MONTHLY, 15)
        assertEquals(full, roundTrip(full, RecurringInfo.CREATOR))
        assertEquals(RecurringInfo(), roundTrip(RecurringInfo(), RecurringInfo.CREATOR))

        assertEquals(0, RecurringInfo(recurringType = RecurringType.WEEKLY).type)
        assertEquals(1, full.type)
        // Type codes: WEEKLY gives 0, MONTHLY gives 1, and an unset recurringType gives -1.
        assertEquals(-1, RecurringInfo().type)
    }
}
