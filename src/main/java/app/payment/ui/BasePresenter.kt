/*
 * Lifecycle calls a presenter gets from its view, typed to that view's class.
 */
package app.payment.ui

interface BasePresenter<V : BaseView> {
    fun start(view: V)

    fun resume(view: V)

    fun pause()

    fun destroy()
}
