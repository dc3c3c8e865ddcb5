/*
 * Holds the cloud sync screen's four observable values, each in a ChangeAwareState holder. reset
 * marks every holder dirty. copyWith returns a new wrapper around the same holders after writing
 * values into them. A second overload and property expose the same data under the names the view
 * model and fragment use.
 */
package cloudsync.state

import app.observe.ChangeAwareState
import app.observe.Clearable
import app.model2.CloudSyncCategory
import com.rensabex.talsania.ui.cloudsync.CloudSyncUi

/**
 * Every holder has a default, so a no-argument instance starts with four fresh holders.
 */
class CloudSyncViewState(
    val isSubmitButtonEnabled: ChangeAwareState<Boolean> = ChangeAwareState(),
    val cloudSyncCategories: ChangeAwareState<List<CloudSyncCategory>> = ChangeAwareState(),
    val syncUi: ChangeAwareState<CloudSyncUi> = ChangeAwareState(),
    val projectsWithFaultyLightsCount: ChangeAwareState<Int> = ChangeAwareState()
) : Clearable {
    /**
     * Calls markDirty on each holder and assigns no value.
     */
    override fun reset() {
        isSubmitButtonEnabled.markDirty()
        cloudSyncCategories.markDirty()
        syncUi.markDirty()
        projectsWithFaultyLightsCount.markDirty()
    }

    /**
     * Each parameter defaults to the holder's current value, so omitted fields are written back as
     * they were, and an explicit null is stored as null.
     */
    fun copyWith(
        isSubmitButtonEnabled: Boolean? = this.isSubmitButtonEnabled.value,
        cloudSyncCategories: List<CloudSyncCategory>? = this.cloudSyncCategories.value,
        syncUi: CloudSyncUi? = this.syncUi.value,
        projectsWithFaultyLightsCount: Int? = this.projectsWithFaultyLightsCount.value
    ) = CloudSyncViewState(
        this.isSubmitButtonEnabled,
        this.cloudSyncCategories,
        this.syncUi,
        this.projectsWithFaultyLightsCount,
    ).also {
        // The result wraps this object's own holder instances, so these writes are also visible
        // through this state.
        it.isSubmitButtonEnabled.value = isSubmitButtonEnabled
        it.cloudSyncCategories.value = cloudSyncCategories
        it.syncUi.value = syncUi
        it.projectsWithFaultyLightsCount.value = projectsWithFaultyLightsCount
    }

    /** The names the fragment reads the button state under. */
    val submitButtonEnabled get() = isSubmitButtonEnabled

    /** The names the view model writes the state under. */
    fun copyWith(
        uiState: CloudSyncUi? = syncUi.value,
        isSyncButtonEnabled: Boolean? = isSubmitButtonEnabled.value,
        categories: List<CloudSyncCategory>? = cloudSyncCategories.value,
        projectsWithFaultyLightsCount: Int? = this.projectsWithFaultyLightsCount.value
    ) = copyWith(isSyncButtonEnabled, categories, uiState, projectsWithFaultyLightsCount)
}
