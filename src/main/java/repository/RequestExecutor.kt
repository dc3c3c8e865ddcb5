package repository

import app.addlight.state.State

interface RequestExecutor {
    /**
     * The transform gets the current combined state and returns the app state to store.
     */
    suspend operator fun invoke(transform: CombinedState.() -> State): State
}
