/*
 * Tests ActionMapper as an RxJava mapping function. UiActions go to the listener along with the
 * presenter's state, and only dispatching actions and plain values reach the use case.
 */
package app.payment.ui

import io.reactivex.Observable
import org.junit.Assert.*
import org.junit.Test

class ActionMapperTest {
    /**
     * A data class, so equality works in the asserts and toString gives Action(dispatch=true).
     */
    private data class Action(val dispatch: Boolean) : UiAction {
        override fun shouldDispatch() = dispatch
    }

    private val presenter = object : ActionPresenter {
        override val useCase = object : ActionPresenter.UseCase {
            override fun execute(action: Any) = "done $action"
        }

        override fun currentState() = "state"
    }

    @Test
    fun uiActionsGoToTheListenerAndOnlyDispatchedOnesToTheUseCase() {
        val seen = mutableListOf<Pair<UiAction, Any?>>()
        val listener = object : ActionListener {
            override fun onAction(action: UiAction, state: Any?) {
                seen.add(action to state)
            }
        }

        // concatMap keeps the input order, so the results can be compared as an ordered list.
        val results = Observable.just<Any>(Action(true), Action(false), "plain")
            .concatMap(ActionMapper<Any, String>(presenter, listener))
            .toList().blockingGet()

        assertEquals(listOf("done Action(dispatch=true)", "done plain"), results)
        assertEquals(listOf(Action(true) to "state", Action(false) to "state"), seen)
        // With a null listener, dispatching actions still reach the use case.
        assertEquals(
            listOf("done Action(dispatch=true)"),
            Observable.just<Any>(Action(true)).flatMap(ActionMapper<Any, String>(presenter, null)).toList().blockingGet()
        )
    }
}
