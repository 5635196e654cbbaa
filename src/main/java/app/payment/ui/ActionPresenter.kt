/*
 * Exposes a use case that maps an action to a result, plus a current state.
 */
package app.payment.ui

interface ActionPresenter {
    val useCase: UseCase

    fun currentState(): Any?

    interface UseCase {
        fun execute(action: Any): Any?
    }
}
