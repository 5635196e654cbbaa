/*
 * Fetches the payment methods and unwraps the server's response into a plain list, turning a
 * non-zero code into an error of the Single.
 */
package app.payment.select

import app.payment.network.PaymentApi
import io.reactivex.Single
import vn.wellaren.model.WellarenException
import vn.wellaren.model.WellarenRequest
import vn.wellaren.paymentsdk.data.model.PaymentMethod

class PaymentMethodRepository(private val api: PaymentApi) {

    /**
     * Errors with the server's code and message when the code is not 0.
     */
    fun getPaymentMethods(): Single<List<PaymentMethod>> =
        api.getPaymentMethods(WellarenRequest()).map { response ->
            if (response.code != 0) {
                throw WellarenException(response.code, response.message)
            }
            // A missing Data or PaymentMethods field yields an empty list, never null.
            response.data?.paymentMethods.orEmpty()
        }
}
