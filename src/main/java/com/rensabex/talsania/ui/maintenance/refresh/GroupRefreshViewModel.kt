/*
 * Runs one group's network refresh for the refresh screen. A refresh task built at construction
 * calls refreshGroupNetwork and turns each LightRange event into a progress percentage in the
 * state. onLoad and onDevicesRefreshed both await that one result. applyDeviceResult then turns it
 * into an outcome, the stale lights and counts. Light clicks and retries leave the model as
 * RefreshViewEvent events.
 */
package com.rensabex.talsania.ui.maintenance.refresh

import app.repository2.TalsaNiaRepository
import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.ext.consumeEvents
import com.rensabex.talsania.ui.common.lightToViewModel
import com.rensabex.talsania.utils.createRefreshAware
import app.model3.LightChange
import app.model3.NetworkRefreshResult
import kotlin.math.roundToInt
import app.logging.Log2 as Logger
import model.LightModel

class GroupRefreshViewModel(private val talsaNia: TalsaNiaRepository, private val args: GroupRefreshArgs) : BaseViewModel() {

    private val cache = createRefreshAware(this) {
        talsaNia.refreshGroupNetwork(args.groupId).consumeEvents {
            if (it is LightChange.LightRange) {
                val state = currentState()
                // Progress is start as a rounded percentage of end, e.g. start 3 and end 8 give
                // 37.5, which rounds to 38.
                val newState = state.copy(progress = (it.start * 100.0 / it.end).roundToInt())
                Logger.log("Progress (${it.start} / ${it.end})")
                setData(newState)
            }
        }
    }

    private fun currentState(): GroupRefreshState {
        // Before any data is set, a default GroupRefreshState is used, so copy calls always have a
        // base.
        return currentData as GroupRefreshState? ?: GroupRefreshState()
    }

    fun onLightClicked(light: LightModel) {
        postEvent(RefreshViewEvent.LightSelectedEvent(light))
    }

    fun onDevicesRefreshed() {
        launch {
            val group = talsaNia.loadGroupById(args.groupId)
            // Awaits the same refresh that onLoad uses. The group is loaded first, so stale and
            // refreshed lights from outside it can be dropped.
            val result = cache.await() as NetworkRefreshResult
            // Keep only the lights that belong to this group
            applyDeviceResult(
                result.copy(
                    refreshed = result.refreshed.filter { group.totalLights.contains(it) },
                    staled = result.staled.filter { group.totalLights.contains(it) }
                )
            )
        }
    }

    fun onRetry() {
        postEvent(RefreshViewEvent.RetryEvent)
    }

    override fun onLoad() {
        // Clears the lights and marks the state INITIAL while the refresh runs. Progress from
        // earlier events is kept.
        setData(currentState().copy(lights = listOf(), state = GroupRefreshState.State.INITIAL))
        launch {
            applyDeviceResult(cache.await() as NetworkRefreshResult)
        }
    }

    private fun applyDeviceResult(result: NetworkRefreshResult) {
        val state = currentState()

        // Any stale light makes the outcome PARTIAL. For example, 5 refreshed and 2 stale give
        // PARTIAL with total 7, and only the 2 stale lights are listed.
        val newState = if (result.staled.isEmpty()) {
            GroupRefreshState.State.SUCCESS
        } else {
            GroupRefreshState.State.PARTIAL
        }

        setData(
            state.copy(
                lights = result.staled.map { it.lightToViewModel() },
                state = newState,
                statistic = GroupRefreshState.Statistic(
                    refreshed = result.refreshed.size,
                    stale = result.staled.size,
                    total = result.refreshed.size + result.staled.size
                )
            )
        )
    }

    companion object {}

    class GroupRefreshArgs(val groupId: Long)
}
