/*
 * A WellarenException that carries the whole server response, with its code and message copied up.
 */
package vn.wellaren.paymentsdk.data.exception

import vn.wellaren.model.WellarenException
import vn.wellaren.model.WellarenResponse

class MustFinishException(val responseObject: WellarenResponse<*>) :
    WellarenException(responseObject.code, responseObject.message)
