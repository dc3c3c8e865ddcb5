/*
 * Loads one project's state, turns it into the screen state the fragment renders, and emits a
 * navigation event when a light is picked. init starts a single fetch. On success it fills every
 * field and clears loading; on failure it only clears loading. currentState supplies a default
 * state before the first setState, so copy always has a base.
 */
package com.rensabex.talsania.ui.cloudsync.syncprojectinfo

import app.di2.SchedulerSource as AppSchedulers
import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.core.data.RemotePolicy
import com.rensabex.talsania.data.facades.TalsaNiaFacade
import com.rensabex.talsania.data.models.TalsaNiaId
import com.rensabex.talsania.ext.applySchedulers
import com.rensabex.talsania.ext.toSingle
import com.rensabex.talsania.ui.common.toGroupLinkItem
import com.rensabex.talsania.ui.common.toProjectDetails
import com.rensabex.talsania.ui.common.toProjectInfos
import com.rensabex.talsania.ui.models.Light

class CloudSyncProjectInfoViewModel(
    private val talsaNia: TalsaNiaFacade,
    private val schedulers: AppSchedulers,
    private val args: Args
) : BaseViewModel<CloudSyncProjectInfoState, CloudSyncProjectInfoEvent>() {

    private fun currentState(): CloudSyncProjectInfoState = state ?: CloudSyncProjectInfoState()

    override fun init() {
        // Fetches with RemotePolicy.IF_NEEDED as a Single on the given schedulers. On success,
        // devices come from devices(), or from fallbackDevices() when that is null. If both are
        // null, the incomplete list is empty.
        talsaNia.getProjectState(args.projectId.value, RemotePolicy.IF_NEEDED)
            .toSingle()
            .applySchedulers(schedulers)
            .handleWith(
                onSuccess = { projectState ->
                    val projectDetails = projectState.toProjectDetails()
                    val devices = projectDetails.devices() ?: projectDetails.fallbackDevices()
                    val projectInfos = projectDetails.toProjectInfos()
                    val incompleteDevices =
                        devices?.groupLinks()?.map { it.toGroupLinkItem() } ?: emptyList()

                    setState(
                        currentState().copy(
                            loading = false,
                            localProjectInfo = projectInfos.local(),
                            cloudProjectInfo = projectInfos.cloud(),
                            title = projectDetails.title(),
                            incompleteDevices = incompleteDevices
                        )
                    )
                },
                errorHandler = errorHandler().apply {
                    onError {
                        // Only loading is reset, so the fragment shows the container with whatever
                        // other fields the state already held.
                        setState(currentState().copy(loading = false))
                    }
                }
            )
    }

    fun selectLight(light: Light) {
        emit(CloudSyncProjectInfoEvent.NavigateToLight(light.id))
    }

    data class Args(val projectId: TalsaNiaId)
}
