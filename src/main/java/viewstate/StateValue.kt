package viewstate

import app.observe.Clearable
import com.rensabex.talsania.arch.CommonState
import com.rensabex.talsania.arch.ErrorState

/**
 * What a BaseViewModel publishes to its screen: the common state (loading, error) and the
 * screen's own data.
 */
data class StateValue(
    val commonState: CommonState = CommonState(),
    val data: Any? = null,
) {
    /**
     * An error already shown is not shown again to a screen that observes the state anew
     * (a recreated activity or view); reused data is cleared, so that screen draws all of it.
     */
    fun resetCommonStateIfNeeded() {
        if (commonState.errorState != ErrorState.NoError) {
            commonState.errorState = ErrorState.NoError
        }
        (data as? Clearable)?.clear()
    }
}
