/*
 * First SDK screen: a titled page whose button opens the payment method sheet.
 */
package vn.wellaren.paymentsdk.ui.home

import android.os.Bundle
import android.view.View
import android.widget.Button
import app.payment.ui.BaseSdkFragment
import vn.wellaren.paymentsdk.R
import vn.wellaren.paymentsdk.ui.select.SelectPaymentMethodDialog

class HomeFragment : BaseSdkFragment() {
    override val titleResId: Int = R.string.text_payment_sdk_title

    override fun getLayoutResId(): Int = R.layout.fragment_home

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.button_select_payment_method)?.apply {
            // The label is read through wrappedContext so it follows the option's language, as the
            // Vietnamese test expects.
            text = wrappedContext.getString(R.string.text_select_payment_method)
            // The sheet is shown with childFragmentManager, which makes it this fragment's child;
            // that is where the tests look for it.
            setOnClickListener { SelectPaymentMethodDialog().show(childFragmentManager, null) }
        }
    }

    override fun onViewDestroyed() {
    }
}
