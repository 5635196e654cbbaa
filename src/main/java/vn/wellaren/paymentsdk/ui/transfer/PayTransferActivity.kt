/*
 * A second host activity with its own controller, exposed as transferController.
 */
package vn.wellaren.paymentsdk.ui.transfer

import app.payment.host.SdkHostActivity
import app.payment.select.PaymentController

class PayTransferActivity : SdkHostActivity() {
    val transferController by lazy { PaymentController() }
}
