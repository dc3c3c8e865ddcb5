/*
 * Thin layer over the local pipe's state and project stores: delete and project-reset are chained
 * onto the current-state lookup with map, and the project update looks the project up by its local
 * id value before writing a State built from it.
 */
package com.rensabex.talsania.sdk.internal.routines.state

import com.rensabex.talsania.core.ext.map
import app.model3.LocalPipe
import app.model3.ResourceId
import app.model3.State

internal data class StateRoutine(private val localPipe: LocalPipe) {

    fun setState(state: State) = localPipe.states().updateExisting(state)
    fun getCurrentState() = localPipe.states().current()
    fun newDeleteAppStateCall() = getCurrentState().map { localPipe.states().remove(it) }
    fun newResetCurrentProjectCall() = getCurrentState().map {
        localPipe.states().update(it.copy(project = null))
    }
    fun newUpdateCurrentProjectCall(projectId: ResourceId.LocalId) = localPipe.projects()
        .findById(projectId.value).map { localPipe.states().updateExisting(State(it)) }
    fun observeStates() = localPipe.states().observeChange()
}
