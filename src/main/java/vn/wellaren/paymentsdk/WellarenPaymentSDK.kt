/*
 * Process-wide SDK singleton that holds the payment options. paymentOption must be set before
 * paymentApi is read, or the lateinit read throws.
 */
package vn.wellaren.paymentsdk

import app.payment.network.PaymentApi
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import vn.wellaren.paymentsdk.data.model.PaymentOption

class WellarenPaymentSDK private constructor() {
    /**
     * Every paymentApi read builds a new Retrofit client from this value, so a later change
     * reaches only later reads, not clients already created.
     */
    lateinit var paymentOption: PaymentOption

    /**
     * Built on the base URL of the current [paymentOption].
     */
    val paymentApi: PaymentApi
        get() = Retrofit.Builder()
            .baseUrl(paymentOption.baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(PaymentApi::class.java)

    companion object {
        private val sdk by lazy { WellarenPaymentSDK() }

        @JvmStatic
        fun getInstance(): WellarenPaymentSDK = sdk
    }
}
