/*
 * Mutable holder of the chosen payment method, which stays null until a selection is made.
 */
package app.payment.select

import vn.wellaren.paymentsdk.data.model.PaymentMethod

class PaymentState {
    var paymentMethod: PaymentMethod? = null
}
