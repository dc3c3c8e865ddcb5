/*
 * Groups the four observable pieces of the group-refresh screen, each kept in its own
 * ChangeAwareState that the fragment consumes separately. clear marks all four holders dirty. copy
 * writes new values into the same holders rather than creating new ones.
 */
package com.rensabex.talsania.ui.maintenance.refresh

import app.model2.Light2
import app.observe.ChangeAwareState
import app.observe.Clearable

class GroupRefreshState(
    val lights: ChangeAwareState<List<Light2>> = ChangeAwareState(),
    val state: ChangeAwareState<State> = ChangeAwareState(),
    val statistic: ChangeAwareState<Statistic> = ChangeAwareState(),
    val progress: ChangeAwareState<Int> = ChangeAwareState()
) : Clearable {

    override fun clear() {
        lights.markDirty()
        state.markDirty()
        statistic.markDirty()
        progress.markDirty()
    }

    enum class State { INITIAL, SUCCESS, PARTIAL }
    /**
     * refreshed is shown against total, while stale is rendered as a separate count.
     */
    data class Statistic(val refreshed: Int, val stale: Int, val total: Int)

    /**
     * The result wraps this instance's own four holders, so the assignments below also change this
     * object. Omitted arguments default to the current values and are written back unchanged.
     */
    fun copy(
        lights: List<Light2>? = this.lights.value,
        state: State? = this.state.value,
        statistic: Statistic? = this.statistic.value,
        progress: Int? = this.progress.value,
    ) = GroupRefreshState(
        this.lights,
        this.state,
        this.statistic,
        this.progress,
    ).apply {
        this.lights.value = lights
        this.state.value = state
        this.statistic.value = statistic
        this.progress.value = progress
    }
}
