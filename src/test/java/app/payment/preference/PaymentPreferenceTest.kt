/*
 * Robolectric tests of PaymentPreference: stored objects survive into a fresh instance,
 * finish-flag changes reach the observable only through the main looper, and clearSession keeps
 * the payment option.
 */
package app.payment.preference

import android.os.Looper
import com.google.gson.Gson
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import vn.wellaren.model.Language
import vn.wellaren.paymentsdk.data.model.PaymentOption
import vn.wellaren.paymentsdk.data.model.PendingTransaction

@RunWith(RobolectricTestRunner::class)
class PaymentPreferenceTest {
    private val option = PaymentOption(Language.ENGLISH, 7, "http://localhost/")
    private val transaction = PendingTransaction(null, 1, 2, true, "app", "bank")

    /**
     * Each call makes a new instance over the same application context, so any value read back can
     * only come from storage.
     */
    private fun newPreference() = PaymentPreference(RuntimeEnvironment.getApplication(), Gson())

    @Test
    fun objectsAreReadBackByANewPreferenceAndNullRemovesThem() {
        newPreference().apply {
            paymentOption = option
            pendingTransaction = transaction
        }
        val reread = newPreference()
        assertEquals(option, reread.paymentOption)
        assertEquals(transaction, reread.pendingTransaction)

        // Setting null should remove the stored option, so a new instance reads it back as null.
        reread.paymentOption = null
        assertNull(newPreference().paymentOption)
    }

    @Test
    fun finishSdkChangesReachTheObservableOnTheMainThread() {
        val preference = newPreference()
        val observer = preference.getFinishSdkObservable().test()

        preference.shouldFinishSdk = true
        // Nothing has arrived yet: neither subscribing nor the write emits synchronously.
        observer.assertNoValues()
        shadowOf(Looper.getMainLooper()).idle()
        preference.resetFinishSdk()
        preference.disabledCopyright = true
        shadowOf(Looper.getMainLooper()).idle()

        // Exactly true then false: the write and resetFinishSdk each emit, while the
        // disabledCopyright change adds nothing.
        observer.assertValues(true, false)
    }

    @Test
    fun clearSessionKeepsThePaymentOption() {
        val preference = newPreference()
        preference.paymentOption = option
        preference.pendingTransaction = transaction
        preference.shouldFinishSdk = true
        preference.shouldShowWarning = true

        // This should reset the flags and the pending transaction but leave paymentOption stored.
        preference.clearSession()

        val reread = newPreference()
        assertFalse(reread.shouldFinishSdk)
        assertFalse(reread.shouldShowWarning)
        assertNull(reread.pendingTransaction)
        assertEquals(option, reread.paymentOption)
    }
}
