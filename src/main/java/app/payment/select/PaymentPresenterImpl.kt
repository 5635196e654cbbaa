/*
 * Drives the payment method sheet. start fetches the methods once with the progress dialog shown
 * and passes the list or the error to whichever view is attached. destroy cancels the fetch, and a
 * chosen method goes into the shared PaymentState.
 */
package app.payment.select

import app.payment.ui.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import vn.wellaren.core.service.ProgressService
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import vn.wellaren.paymentsdk.ui.select.SelectPaymentMethodDialog

class PaymentPresenterImpl(
    private val paymentMethodRepository: PaymentMethodRepository,
    private val paymentState: PaymentState,
    private val progressService: ProgressService
) : BasePresenter<SelectPaymentMethodDialog> {
    private var view: SelectPaymentMethodDialog? = null

    /**
     * Set by the first start; once it is non-null, later start calls only reattach the view.
     */
    private var disposable: Disposable? = null

    /**
     * Loads the methods once, with the progress shown meanwhile.
     */
    override fun start(view: SelectPaymentMethodDialog) {
        this.view = view
        if (disposable != null) {
            return
        }
        progressService.show()
        // The work runs on io and the results arrive on the main thread. doFinally closes the
        // progress after success, error or disposal. The results are read through this.view, so
        // they are dropped while the presenter is paused.
        disposable = paymentMethodRepository.getPaymentMethods()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { progressService.hide() }
            .subscribe({ this.view?.showPaymentMethods(it) }, { this.view?.showError(it) })
    }

    override fun resume(view: SelectPaymentMethodDialog) {
        this.view = view
    }

    override fun pause() {
        view = null
    }

    override fun destroy() {
        disposable?.dispose()
        view = null
    }

    fun selectPaymentMethod(method: PaymentMethod) {
        paymentState.paymentMethod = method
    }
}
