/*
 * Drives the zone setup screen, where the user checks lights to add to a zone and can pick one to
 * identify. The group loads once per refresh, and the light list is derived from it. onLoad
 * publishes an unchecked list. updateChecked and onSelectionChange then rebuild that list through
 * reload, using the shared checkedLights and selectedLight. submitSelection passes the checked
 * lights to the shared view model.
 */
package com.rensabex.talsania.ui.zone.create.setup

import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.ui.common.lightToViewModel
import com.rensabex.talsania.ui.zone.create.AddZoneSharedViewModel
import com.rensabex.talsania.utils.createRefreshAware
import app.identification.LightIdentification
import com.rensabex.talsania.core.data.isMaster
import com.rensabex.talsania.core.data.isSlave
import app.model2.CheckableItem
import app.model2.Light2
import app.repository2.TalsaNiaRepository
import app.navargs.ProjectPayload
import model.isSameAddress
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ZoneSetupViewModel(
    private val talsaNia: TalsaNiaRepository,
    private val shared: AddZoneSharedViewModel,
    private val identificationUseCase: LightIdentification,
    private val args: ProjectPayload
) : BaseViewModel() {

    private val groupCached = createRefreshAware {
        talsaNia.getGroupById(args.id)
    }

    /**
     * Reuses the group load, so both caches share one call to getGroupById.
     */
    private val lightsCached = createRefreshAware {
        groupCached.await().nonSolnoTixLights
    }

    private var selectedLight: Light2? = null
    /**
     * Replaced wholesale by updateChecked and read by both reload and submitSelection, so all of
     * them work from the same checked set.
     */
    private var checkedLights: MutableList<CheckableItem<Light2>> = mutableListOf()
    private fun getState(): ZoneCreateSetupState {
        // Falls back to a default state when nothing has been published yet, so the first copy
        // call has a base to start from.
        return currentData as ZoneCreateSetupState? ?: ZoneCreateSetupState()
    }

    fun updateChecked(checked: List<CheckableItem<Light2>>) {
        checkedLights.clear()
        checkedLights.addAll(checked)
        reload(checked, selectedLight)
    }

    fun onSelectionChange(light: Light2) {
        launch {
            // Tapping the already selected light turns identification off. This comparison uses
            // Light2 equality, whereas reload matches lights by address.
            if (selectedLight == light) {
                val storedLight = talsaNia.getLight(light.macAddress)
                identificationUseCase.stopIdentifying(storedLight)
                selectedLight = null
            } else {
                // Stop identifying the previously selected light; failures are ignored
                selectedLight?.let {
                    // A failure to stop the previous light is swallowed so the new light can still
                    // start. In that case selectedLight keeps the old light until it is
                    // overwritten below.
                    runCatching {
                        val storedLight = talsaNia.getLight(it.macAddress)
                        identificationUseCase.stopIdentifying(storedLight)
                        selectedLight = null
                    }
                }

                val storedLight = talsaNia.getLight(light.macAddress)
                identificationUseCase.startIdentifying(storedLight)
                selectedLight = light
            }

            reload(checkedLights, selectedLight)
        }
    }

    fun submitSelection() {
        val selectedLights = checkedLights.map {
            it.item
        }
        shared.onLightsSelected(selectedLights)
    }

    private fun reload(
        checked: List<CheckableItem<Light2>>,
        selected: Light2?
    ) = launch {
        // Items are matched by MAC address rather than by object, so the checked entries passed in
        // from the screen still line up with the cached lights.
        val lightItems = lightsCached.await().map { light ->
            val isChecked = checked.any { isSameAddress(it.item.macAddress, light.macAddress) }
            val isSelected = selected?.macAddress?.let { isSameAddress(it, light.macAddress) } ?: false
            // When a light is checked, only lights whose master flag equals the first checked
            // light's are enabled. For example, if a master light is checked first, every
            // non-master light is disabled.
            val isEnabled =
                if (checked.isNotEmpty()) checked.first().item.type?.isMaster == light.type.isMaster else true

            CheckableItem(
                item = lightToViewModel(light),
                isChecked = isChecked,
                isSelected = isSelected,
                isEnabled = isEnabled
            )
        }

        // Continue is allowed once at least one light is checked.
        setData(getState().copy(
            lights = lightItems,
            submit = ZoneCreateSetupState.SubmitState(
                canContinue = lightItems.any { it.isChecked }
            )
        ))
    }

    override fun onLoad() {
        // The name is published immediately, before the lights finish loading, and defaults to an
        // empty string when the shared value is null.
        setData(getState().copy(
            name = shared.zoneNameState.value as String? ?: "",
        ))

        launch {
            val lights = lightsCached.await()
            // isMultiType holds only for a hybrid group whose lights include both a non-master and
            // a non-slave light.
            setData(getState().copy(
                lights = lights.map {
                    CheckableItem(
                        item = lightToViewModel(it),
                        isChecked = false,
                        isSelected = false,
                        isEnabled = true
                    )
                },
                submit = ZoneCreateSetupState.SubmitState(canContinue = false),
                isMultiType = groupCached.await().isHybrid &&
                        lights.any { !it.type.isMaster } &&
                        lights.any { !it.type.isSlave }
            ))
        }
    }

    override fun onCleared() {
        super.onCleared()
        // GlobalScope is not tied to this view model's lifecycle, so clearing identification can
        // still run after the view model is cleared.
        GlobalScope.launch {
            identificationUseCase.clear()
        }
    }
}
