/*
 * Bottom sheet view for the presenter: it renders the fetched methods as a list of names, and on
 * failure it shows the error text in its message view.
 */
package vn.wellaren.paymentsdk.ui.select

import android.widget.ArrayAdapter
import android.widget.ListView
import app.payment.select.PaymentPresenterImpl
import app.payment.ui.BasePresenterBottomSheet
import app.payment.ui.BaseView
import vn.wellaren.core.ext.visible
import vn.wellaren.core.widget.WellarenTextView
import vn.wellaren.model.WellarenException
import vn.wellaren.paymentsdk.R
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import vn.wellaren.paymentsdk.ui.home.WellarenPaymentSDKActivity

/**
 * Lists the server's payment methods; a tap selects one and closes the sheet.
 */
class SelectPaymentMethodDialog :
    BasePresenterBottomSheet<SelectPaymentMethodDialog, PaymentPresenterImpl>(), BaseView {

    /**
     * Lazy and cast to WellarenPaymentSDKActivity, so it throws if read before the sheet is
     * attached or when another activity hosts it.
     */
    val presenterComponent = lazy {
        (requireActivity() as WellarenPaymentSDKActivity).getController()
    }

    fun showPaymentMethods(methods: List<PaymentMethod>) {
        // Returns quietly once the sheet's view is gone.
        val listView = view?.findViewById<ListView>(R.id.listView_payment_method) ?: return
        listView.adapter =
            ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, methods.map { it.name })
        // The rows follow the order of methods, so position indexes straight into methods.
        listView.setOnItemClickListener { _, _, position, _ ->
            getPresenter()?.selectPaymentMethod(methods[position])
            dismiss()
        }
    }

    fun showError(throwable: Throwable) {
        view?.findViewById<WellarenTextView>(R.id.textView_message)?.apply {
            // A WellarenException's own message is shown; any other error, or a null message,
            // shows the generic error text.
            text = WellarenException.getMessage(throwable, createLocalizedContext())
            visible()
        }
    }
}
