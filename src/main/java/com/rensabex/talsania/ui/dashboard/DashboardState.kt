/*
 * Keeps the dashboard's drawer mode in a ChangeAwareState. withState returns a new wrapper around
 * the same state object, and clear marks that object dirty.
 */
package com.rensabex.talsania.ui.dashboard

import app.observe.ChangeAwareState
import app.observe.Clearable

class DashboardState(
    private val state: ChangeAwareState<State> = ChangeAwareState()
) : Clearable {

    enum class State {
        PROJECTS,
        MAIN,
        MENU
    }

    override fun clear() = state.markDirty()

    fun withState(update: State) = DashboardState(state).also {
        it.state.setValue(update)
    }

    fun getState(): ChangeAwareState<State> = state
}
