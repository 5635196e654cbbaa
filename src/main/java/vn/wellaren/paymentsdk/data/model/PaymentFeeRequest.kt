/*
 * A WellarenRequest subtype that adds no fields, so it serializes as an empty object.
 */
package vn.wellaren.paymentsdk.data.model

import vn.wellaren.model.WellarenRequest

class PaymentFeeRequest : WellarenRequest()
