/*
 * Drives the add-solnoTix flow by storing the chosen name, creating the solnoTix from the selected
 * lights and dispatching DaylightSelection events for the activity. setAreaName has to run before
 * submitLights, because creation reads the stored name. A failure of type SolnoTixCreationPartial
 * becomes a confirm event instead of a plain error, and the event depends on whether any cause in
 * the chain is NetworkRefreshRequiredError.
 */
package com.rensabex.talsania.ui.daylight

import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.arch.errors.InstanceCheckPlugin
import com.rensabex.talsania.core.ThrowableFlattener
import com.rensabex.talsania.core.ble.NetworkRefreshRequiredError
import com.rensabex.talsania.ext.asExceptionHandler
import com.rensabex.talsania.sdk.utils.SolnoTixCreationPartial
import com.rensabex.talsania.ui.common.solnoTixToModel
import solnotix.AddSolnoTixArgs
import solnotix.SolnoTixRepository
import androidx.lifecycle.MutableLiveData
import app.model3.LongValue
import app.model3.RevisionRef
import app.model2.SolnoTix2
import app.model2.Light2

class AddSolnoTixSharedViewModel(
    private val composition: SolnoTixRepository,
    private val args: AddSolnoTixArgs
) : BaseViewModel() {
    override fun onLoad() {
    }

    init {
        attach(composition)
    }

    val nameState = MutableLiveData<String>()

    fun selectArea(solnoTix: SolnoTix2) {
        dispatchEvent(DaylightSelection.Finish(solnoTix.id))
    }

    fun selectAreaById(areaId: LongValue) {
        dispatchEvent(DaylightSelection.Finish(areaId))
    }

    fun submitLights(lights: List<Light2>) {
        // With no stored name, submitting lights does nothing at all.
        nameState.value?.let {
            createSolnoTix(it, lights)
        }
    }

    fun setAreaName(name: String) {
        // postValue applies the value later on the main thread, so nameState.value may still be
        // stale right after this call.
        nameState.postValue(name)
        dispatchEvent(DaylightSelection.NavigateToLights.NONE)
    }

    private fun createSolnoTix(
        name: String,
        lights: List<Light2>
    ) {
        launchWithBlockingLoading(
            exceptionHandler = errorHandler().addPlugin(
                InstanceCheckPlugin(SolnoTixCreationPartial::class.java) {
                    // True when one of the errors, or one of their causes, requires a network refresh
                    val networkRefreshRequired = ThrowableFlattener.flatten(it).any { error ->
                        var current: Throwable? = error
                        while (current != null && current !is NetworkRefreshRequiredError) {
                            val cause = current.cause
                            // Stops when a throwable names itself as its own cause, so a
                            // self-referencing chain cannot loop forever.
                            current = if (cause == current) null else cause
                        }
                        current != null
                    }
                    // Both events carry the id of the partially created solnoTix, which confirming
                    // in the activity passes to selectAreaById.
                    dispatchEvent(if (networkRefreshRequired)
                        DaylightSelection.ConfirmReuseSolnoTix(it.solnoTix.id) else
                        DaylightSelection.ConfirmCreateSolnoTix(it.solnoTix.id))
                }
            ).asExceptionHandler()
        ) {
            // Each light's macAddress becomes one revision reference for the repository call.
            val revisions = lights.map {
                it.macAddress
            }
            val solnoTix = composition.createSolnoTix(name, revisions)

            dispatchEvent(DaylightSelection.SolnoTixCreated(solnoTixToModel(solnoTix)))
        }
    }
}
