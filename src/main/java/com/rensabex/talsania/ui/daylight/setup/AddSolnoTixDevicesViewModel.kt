/*
 * Backs a screen where the user checks lights to add and can make one light identify itself. init
 * shows the shared name, follows later name changes and loads the composition's lights with
 * nothing checked. updateChecked and onSelectionChange store the checked list and the identified
 * light, then rebuild every item's flags from them. pushCheckedToShared hands the checked lights
 * to the shared view model, and clearing the view model clears identification.
 */
package com.rensabex.talsania.ui.daylight.setup

import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.ui.common.lightToViewModel
import com.rensabex.talsania.ui.daylight.AddSolnoTixSharedViewModel
import app.daylight2.AddSolnoTixDevicesComposition
import app.identification.LightIdentification
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.model2.CheckableItem
import app.model2.Light2
import app.repository2.TalsaNiaRepository

class AddSolnoTixDevicesViewModel(
    private val talsaNia: TalsaNiaRepository,
    private val shared: AddSolnoTixSharedViewModel,
    private val identificationUseCase: LightIdentification,
    private val composition: AddSolnoTixDevicesComposition
) : BaseViewModel() {

    /**
     * Holds the last list given to updateChecked; both reload after a selection change and
     * pushCheckedToShared read it.
     */
    private val checkedLights = mutableListOf<CheckableItem<Light2>>()
    /**
     * Holds the light currently identifying itself, or null when none is.
     */
    private var selectedLight: Light2? = null

    init {
        observeComposition(composition)
    }

    private val currentState: SolnoTixFormState
        get() = currentData as SolnoTixFormState? ?: SolnoTixFormState()

    private fun reload(
        checked: List<CheckableItem<Light2>>,
        identified: Light2?
    ) {
        launchWithBlockingLoading {

            val lights = composition.loadNonSolnoTixLights()
            val items = lights.map { light ->
                val item = lightToViewModel(light)
                CheckableItem(
                    item = item,
                    isChecked = checked.firstOrNull { it.item.macAddress.value == light.macAddress } != null,
                    isSelected = identified?.macAddress != null && identified.macAddress.value == light.macAddress
                )
            }

            setData(
                currentState.copy(
                    lights = items,
                    submit = SolnoTixFormState.Submit(
                        isEnabled = items.any { it.isChecked }
                    )
                )
            )
        }
    }

    fun updateChecked(
        checked: List<CheckableItem<Light2>>
    ) {
        // The list is replaced rather than appended to, so lights that were unchecked drop out.
        checkedLights.clear()
        checkedLights.addAll(elements = checked)
        reload(checked, selectedLight)
    }

    // Selecting the identified light again stops its identification; otherwise identification moves to the new light.
    fun onSelectionChange(light: Light2) {
        launchWithBlockingLoading {

            if (selectedLight == light) {
                identificationUseCase.stopIdentifying(talsaNia.getLight(light.macAddress))
                selectedLight = null
            } else {
                selectedLight?.let {
                    // A failure to stop the previous light is swallowed, so the new light is still
                    // identified.
                    runCatching { identificationUseCase.stopIdentifying(talsaNia.getLight(it.macAddress)) }.onSuccess { selectedLight = null }
                }
                identificationUseCase.startIdentifying(talsaNia.getLight(light.macAddress))
                selectedLight = light
            }

            // The list is rebuilt so that the selected mark follows the newly identified light.
            reload(checkedLights, selectedLight)
        }
    }

    fun pushCheckedToShared() {
        shared.submitLights(checkedLights.map { it.item })
    }

    override fun init() {

        // Seeds the name before the observer below reports later changes.
        setData(currentState.copy(name = shared.nameState.value))

        shared.nameState.observe(lifecycleHelper, { name ->
            setData(currentState.copy(name = name))
        })

        launchWithBlockingLoading {

            val items = composition.loadNonSolnoTixLights().map {
                CheckableItem(
                    item = lightToViewModel(it),
                    isChecked = false,
                    isSelected = false
                )
            }

            setData(
                currentState.copy(
                    lights = items,
                    submit = SolnoTixFormState.Submit(isEnabled = false)
                )
            )
        }
    }

    override fun onCleared() {
        super.onCleared()
       // The clear runs in GlobalScope, so it is not tied to this view model, and any failure is
       // swallowed.
       GlobalScope.launch {
           runCatching {
               identificationUseCase.clear()
           }
       }
    }
}
