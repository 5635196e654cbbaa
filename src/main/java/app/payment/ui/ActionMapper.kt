/*
 * Maps an action to an Observable of results. A UiAction is first reported to the listener along
 * with the presenter's current state, and an action that should not be dispatched stops there as
 * an empty stream; any other action goes through the presenter's use case.
 */
package app.payment.ui

import io.reactivex.Observable
import io.reactivex.functions.Function

class ActionMapper<T, R>(
    private val presenter: ActionPresenter,
    private val listener: ActionListener?
) : Function<Any, Observable<R>> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(action: Any): Observable<R> {
        if (action is UiAction) {
            listener?.onAction(action, presenter.currentState())
            if (!action.shouldDispatch()) {
                return Observable.empty()
            }
        }

        return Observable.just(presenter.useCase.execute(action) as R)
    }
}
