/*
 * An action from the UI that itself decides whether it is dispatched further.
 */
package app.payment.ui

interface UiAction {
    fun shouldDispatch(): Boolean
}
