/*
 * Contract for the SDK's stored session: the options, flags and pending transaction as read-write
 * properties, an observable of finish-SDK changes, and calls that reset the finish flag, hide the
 * warning or clear the session.
 */
package app.payment.preference

import io.reactivex.Observable
import vn.wellaren.paymentsdk.data.model.PaymentOption
import vn.wellaren.paymentsdk.data.model.PendingTransaction

interface PaymentPreferenceContract {
    var paymentOption: PaymentOption?
    var shouldFinishSdk: Boolean
    var disabledCopyright: Boolean
    var pendingTransaction: PendingTransaction?
    var shouldShowWarning: Boolean
    var isWriteStoragePermissionDeniedPermanently: Boolean

    fun resetFinishSdk()

    fun getFinishSdkObservable(): Observable<Boolean>

    fun hideWarning()

    fun clearSession()
}
