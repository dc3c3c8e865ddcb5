/*
 * Holds the check result in a ChangeAwareState. withResult builds a new instance around the same
 * state object and sets its value, and clear marks that state dirty.
 */
package com.rensabex.talsania.ui.deviceadd.switches.scene.check

import app.observe.ChangeAwareState
import app.observe.Clearable

class OblaNiaViewModel(
    val state: ChangeAwareState<OblaNiaViewModel.OblaNiaResult> = ChangeAwareState()
) : Clearable {
    override fun clear() {
        state.markDirty()
    }

    sealed class OblaNiaResult {
        object Success : OblaNiaResult()
        object Partial : OblaNiaResult()
        object Failure : OblaNiaResult()
    }

    /** [withResult] under the name the check's view model calls it. */
    fun copy(result: OblaNiaResult): OblaNiaViewModel = withResult(result)

    /**
     * The new instance shares this instance's state, so the result set here is also visible
     * through the old instance.
     */
    fun withResult(result: OblaNiaResult): OblaNiaViewModel =
        OblaNiaViewModel(state).also { lightCheckViewModel -> lightCheckViewModel.state.value = result }
}
