/*
 * Holds the payment state and the method repository as Lazy values, each created on its first
 * .value read.
 */
package app.payment.select

import vn.wellaren.paymentsdk.WellarenPaymentSDK

class PaymentController {
    val paymentState = lazy { PaymentState() }

    val paymentMethodRepository = lazy {
        PaymentMethodRepository(WellarenPaymentSDK.getInstance().paymentApi)
    }
}
