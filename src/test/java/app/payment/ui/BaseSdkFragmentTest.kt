/*
 * Robolectric tests of BaseSdkFragment as seen from the host activities: title and message views
 * filled in the option's language, the host's controller handed to fragments, error and confirm
 * dialogs, and clear icons hidden on stop. ProbeFragment widens the protected calls so the tests
 * can reach them.
 */
package app.payment.ui

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.payment.select.PaymentController
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import vn.wellaren.core.widget.ClearableEditText
import vn.wellaren.model.Language
import vn.wellaren.model.WellarenException
import vn.wellaren.model.WellarenResponse
import vn.wellaren.paymentsdk.R
import vn.wellaren.paymentsdk.WellarenPaymentSDK
import vn.wellaren.paymentsdk.data.exception.MustFinishException
import vn.wellaren.paymentsdk.data.model.PaymentOption
import vn.wellaren.paymentsdk.ui.home.WellarenPaymentSDKActivity
import vn.wellaren.paymentsdk.ui.transfer.PayTransferActivity

@RunWith(RobolectricTestRunner::class)
class BaseSdkFragmentTest {
    /** A screen of the caller's own that opens BaseSdkFragment's protected calls. */
    class ProbeFragment : BaseSdkFragment() {
        override fun getLayoutResId() = R.layout.fragment_home

        /**
         * A message resource that the host's message view should show and make visible;
         * HomeFragment sets none, so there the view stays GONE.
         */
        override val messageResId = R.string.text_select_payment_method

        override fun onViewDestroyed() {
        }

        fun controller(): PaymentController = getHostController()

        fun showError(throwable: Throwable) = showMessageDialog(throwable = throwable)

        fun confirm(listener: () -> Unit) = showConfirmDialog(requireContext(), positiveButtonListener = listener)
    }

    /**
     * buildActivity does not run onCreate yet, so the option set in also is already in place when
     * setup creates the activity.
     */
    private fun startSdk(language: Language) = Robolectric.buildActivity(WellarenPaymentSDKActivity::class.java).also {
        WellarenPaymentSDK.getInstance().paymentOption = PaymentOption(language, 0, "http://localhost/")
    }.setup()

    private fun probe(activity: FragmentActivity) = ProbeFragment().also {
        // commitNow makes the fragment and its view exist by the time the helper returns.
        activity.supportFragmentManager.beginTransaction().replace(R.id.fragment_container, it).commitNow()
    }

    /**
     * Message of the most recently shown AlertDialog, read through its Robolectric shadow.
     */
    private fun latestMessage() = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString()

    private fun FragmentActivity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    @Test
    fun homeScreenFillsTheHostInTheOptionsLanguage() {
        val english = startSdk(Language.ENGLISH).get()
        assertEquals("Payment", english.text(R.id.textView_title))
        assertEquals(View.GONE, english.findViewById<View>(R.id.textView_message)!!.visibility)

        val vietnamese = startSdk(Language.VIETNAMESE).get()
        // The same button label, expected in Vietnamese when the option's language is VIETNAMESE.
        assertEquals("Chọn phương thức thanh toán", vietnamese.text(R.id.button_select_payment_method))
    }

    @Test
    fun hostControllerComesFromEitherHostActivity() {
        val activity = startSdk(Language.ENGLISH).get()
        // assertSame checks that the fragment gets the activity's own controller instance, not
        // merely an equal one.
        assertSame(activity.getController(), probe(activity).controller())
        assertEquals("Select payment method", activity.text(R.id.textView_message))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.textView_message)!!.visibility)

        // No option is set here; the singleton keeps the one from startSdk above, and the fragment
        // container comes from the shared host layout.
        val transfer = Robolectric.buildActivity(PayTransferActivity::class.java).setup().get()
        assertSame(transfer.transferController, probe(transfer).controller())
    }

    @Test
    fun dialogsShowErrorsWithTheirCodeAndRunTheConfirmListener() {
        val probe = probe(startSdk(Language.ENGLISH).get())

        probe.showError(WellarenException(12, "Card declined"))
        // The dialog shows the message followed by the code in parentheses, so message Card
        // declined with code 12 becomes Card declined (12).
        assertEquals("Card declined (12)", latestMessage())
        // A null message falls back to the generic error text, still followed by the code 5.
        probe.showError(MustFinishException(WellarenResponse<Any>(code = 5)))
        assertEquals("Something went wrong. Please try again. (5)", latestMessage())

        var confirmed = false
        probe.confirm { confirmed = true }
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling the main looper lets any work posted by the click run before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(confirmed)
    }

    @Test
    fun clearIconsAreHiddenWhenTheScreenStops() {
        val controller = startSdk(Language.ENGLISH)
        val editText = ClearableEditText(controller.get())
        (controller.get().supportFragmentManager.fragments.single().view as ViewGroup).addView(editText)
        editText.showClearIcon(true)
        // Index 2 of the relative drawables is the end slot, where the clear icon sits.
        assertNotNull(editText.compoundDrawablesRelative[2])

        // Pausing and stopping the activity should make the fragment hide the clear icon.
        controller.pause().stop()

        assertNull(editText.compoundDrawablesRelative[2])
    }
}
