/*
 * End-to-end Robolectric tests of the payment method sheet against a MockWebServer. On success it
 * lists the method names, and a tap stores the choice and closes the sheet; a server error shows
 * its message in the sheet.
 */
package vn.wellaren.paymentsdk.ui.select

import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import vn.wellaren.model.Language
import vn.wellaren.paymentsdk.R
import vn.wellaren.paymentsdk.WellarenPaymentSDK
import vn.wellaren.paymentsdk.data.model.PaymentOption
import vn.wellaren.paymentsdk.ui.home.WellarenPaymentSDKActivity

@RunWith(RobolectricTestRunner::class)
class SelectPaymentMethodDialogTest {
    private val server = MockWebServer()

    @After
    fun tearDown() {
        server.shutdown()
    }

    /** Starts the SDK as a host app does, taps the home button and waits until [loaded]. */
    private fun openSheet(answer: String, loaded: (View) -> Boolean): Pair<WellarenPaymentSDKActivity, SelectPaymentMethodDialog> {
        // The answer is enqueued before the fetch starts, so the first request receives it.
        server.enqueue(MockResponse().setBody(answer))
        WellarenPaymentSDK.getInstance().paymentOption =
            PaymentOption(Language.ENGLISH, R.style.WellarenBottomSheetDialog, server.url("/").toString())
        val activity = Robolectric.buildActivity(WellarenPaymentSDKActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.button_select_payment_method)!!.performClick()
        // Idling runs the click and the transaction that adds the sheet.
        shadowOf(Looper.getMainLooper()).idle()
        val home = activity.supportFragmentManager.fragments.single()
        val sheet = home.childFragmentManager.fragments.single() as SelectPaymentMethodDialog
        // The fetch runs on a real io thread, so the test polls for up to 10,000 ms, sleeping 10
        // ms between rounds and idling the main looper each time to deliver the result.
        val deadline = System.currentTimeMillis() + 10_000
        while (!loaded(sheet.view!!) && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // If the deadline passed, loaded is still false and the caller's assertions then fail.
        return activity to sheet
    }

    @Test
    fun listsTheServersMethodsAndATapSelectsOne() {
        val (activity, sheet) = openSheet(
            """{"Code":0,"Data":{"PaymentMethods":[{"Name":"ATM card","Type":1},{"Name":"Wallet","Type":3}]}}"""
        ) { it.findViewById<ListView>(R.id.listView_payment_method)!!.adapter != null }
        val list = sheet.view!!.findViewById<ListView>(R.id.listView_payment_method)!!

        assertEquals(listOf("ATM card", "Wallet"), (0 until list.count).map { list.getItemAtPosition(it) })
        // Clicking position 1 selects Wallet, which goes through the presenter into the
        // controller's PaymentState.
        list.performItemClick(null, 1, 1)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Wallet", activity.getController().paymentState.value.paymentMethod?.name)
        // The tap also dismissed the sheet.
        assertFalse(sheet.isAdded)
    }

    @Test
    fun aServerErrorShowsItsMessageInTheSheet() {
        // Code 7 makes the repository fail with the server's message, which the sheet then shows.
        val (_, sheet) = openSheet("""{"Code":7,"Message":"No methods for this merchant"}""") {
            it.findViewById<View>(R.id.textView_message)!!.visibility == View.VISIBLE
        }

        val message = sheet.view!!.findViewById<TextView>(R.id.textView_message)!!
        assertEquals("No methods for this merchant", message.text.toString())
    }
}
