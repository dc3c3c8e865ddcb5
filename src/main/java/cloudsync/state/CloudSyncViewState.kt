package cloudsync.state

import app.observe.ChangeAwareState
import app.observe.Clearable
import com.rensabex.talsania.ui.cloudsync.CloudSyncUi

internal class CloudSyncViewState(
    val isSubmitButtonEnabled: ChangeAwareState<Boolean?> = ChangeAwareState(),
    val cloudSyncCategories: ChangeAwareState<List<SyncUiCloudSyncCategory?>?> = ChangeAwareState(),
    val syncUi: ChangeAwareState<CloudSyncUi?> = ChangeAwareState(),
    val projectsWithFaultyLightsCount: ChangeAwareState<Int?> = ChangeAwareState()
) : Clearable {
    /**
     * Every holder must be listed here; a field added later needs its own markDirty call.
     */
    override fun reset() {
        isSubmitButtonEnabled.markDirty()
        cloudSyncCategories.markDirty()
        syncUi.markDirty()
        projectsWithFaultyLightsCount.markDirty()
    }

    /**
     * The result shares the same holder objects as this state, so the values assigned below are
     * also seen through this instance.
     */
    fun copyWith(
        isSubmitButtonEnabled: Boolean? = this.isSubmitButtonEnabled.value,
        cloudSyncCategories: List<SyncUiCloudSyncCategory?>? = this.cloudSyncCategories.value,
        syncUi: CloudSyncUi? = this.syncUi.value,
        projectsWithFaultyLightsCount: Int? = this.projectsWithFaultyLightsCount.value
    ) = CloudSyncViewState(
        this.isSubmitButtonEnabled,
        this.cloudSyncCategories,
        this.syncUi,
        this.projectsWithFaultyLightsCount,
    ).also {
        it.isSubmitButtonEnabled.value = isSubmitButtonEnabled
        it.cloudSyncCategories.value = cloudSyncCategories
        it.syncUi.value = syncUi
        it.projectsWithFaultyLightsCount.value = projectsWithFaultyLightsCount
    }

}
