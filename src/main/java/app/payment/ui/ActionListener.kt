/*
 * Callback that receives a UI action together with an untyped state value.
 */
package app.payment.ui

interface ActionListener {
    fun onAction(action: UiAction, state: Any?)
}
