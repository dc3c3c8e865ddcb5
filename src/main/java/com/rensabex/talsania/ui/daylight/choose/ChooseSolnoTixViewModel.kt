/*
 * Loads the daylight areas a light can be offered, tracks the user's single choice, and publishes
 * list and confirm state. The area list is computed in a deferred value. Each init awaits that
 * value, marks the area whose id matches selectedArea, and enables confirm only when one is
 * marked. confirm posts Finish only after an area has been chosen.
 */
package com.rensabex.talsania.ui.daylight.choose

import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.ui.common.toModel
import daylight.choose.ChooseSolnoTixState
import model.SolnoTixModel
import app.model2.Selectable
import app.repository2.TalsaNiaRepository
import app.model3.MacAddress

class ChooseSolnoTixViewModel(
    private val talsaNia: TalsaNiaRepository,
    private val args: Args
) : BaseViewModel<ChooseSolnoTixState, ChooseSolnoTixEvent>() {
    data class Args(
        val lightAddress: MacAddress,
        val selectionMode: ChooseSolnoTixMode
    )

    private val cachedDaylightAreas = startAsync {
        // Daylight areas come from the light's zone, or from its group when the zone lookup fails
        val daylightAreas = runCatching {
            talsaNia.getZone(args.lightAddress).daylightAreas
        }.getOrElse {
            talsaNia.getGroup(args.lightAddress).daylightAreas
        }
        /**
         * In EXCLUSIVE mode, areas that already contain this light are dropped: with area A
         * holding the light and area B not, only B remains. INCLUSIVE keeps every area.
         */
        when (args.selectionMode) {
            ChooseSolnoTixMode.EXCLUSIVE -> {
                daylightAreas.filter {
                    !it.lights.map { it.macAddress }.contains(args.lightAddress)
                }
            }
            ChooseSolnoTixMode.INCLUSIVE -> {
                daylightAreas
            }
        }
    }

    private var selectedArea: SolnoTixModel? = null

    /**
     * Falls back to a fresh state before any data has been set.
     */
    private val oldState: ChooseSolnoTixState
        get() = currentState() ?: ChooseSolnoTixState()

    fun setSolnoTix(solnoTix: SolnoTixModel) {
        selectedArea = solnoTix
        reloadIfLoaded()
    }

    fun confirm() {
        // Does nothing while no area is selected.
        selectedArea?.let { area ->
            postEvent(
                ChooseSolnoTixEvent.Finish(
                    lightAddress = args.lightAddress,
                    solnoTixId = area.id
                )
            )
        }
    }

    override fun init() {
        startLaunch {
            val list = cachedDaylightAreas.await().map { solnoTix ->
                Selectable(
                    item = solnoTix.toModel(),
                    isSelected = selectedArea?.id == solnoTix.id
                )
            }

            val hasSelectedItem = list.any { it.isSelected }

            setData(
                oldState.copy(
                    list = list,
                    canConfirm = hasSelectedItem
                )
            )
        }
    }
}
