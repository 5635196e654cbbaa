/*
 * Entry activity that owns the payment controller and shows the home screen in the shared
 * container.
 */
package vn.wellaren.paymentsdk.ui.home

import android.os.Bundle
import app.payment.host.SdkHostActivity
import app.payment.select.PaymentController
import vn.wellaren.paymentsdk.R

/**
 * The SDK's start: the host app sets WellarenPaymentSDK's paymentOption, then starts this.
 */
class WellarenPaymentSDKActivity : SdkHostActivity() {
    /**
     * Created on first use and kept for the activity's life, so the sheet and the fragments all
     * fetch this same instance.
     */
    private val paymentController by lazy { PaymentController() }

    fun getController(): PaymentController = paymentController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on a first start; after recreation, the fragment manager restores the fragment
        // itself.
        if (savedInstanceState == null) {
            val fragment = HomeFragment()
            supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit()
            currentFragment = fragment
        }
    }
}
