/*
 * Loads and saves the flashlight sensitivity for the signed-in account. Both onLoad and
 * changeSensitivity first load the profile and take its account, then pass the account id to
 * ProjectSyncRepository. Each converts between the stored FlashlightSensitivity and the screen's
 * TorchlightSensitivity, which have the same three levels.
 */
package com.rensabex.talsania.ui.settings.flashlight

import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.data.models.FlashlightSensitivity
import app.repository2.TalsaNiaRepository
import app.addlight.state.State
import network.requireValue
import app.repository.ProjectSyncRepository
import state.FlashlightState

class FlashlightViewModel(
    private val talsaNia: TalsaNiaRepository,
    private val stateRepository: ProjectSyncRepository
) : BaseViewModel() {

    override fun onLoad() {
        launchWithBlockingLoading {
            val account = talsaNia.loadProfile().account.requireValue()

            val state = stateRepository.findState(account.id)
            val current = currentState()
            // The loaded level is merged into the existing screen state, or into a fresh
            // FlashlightState when there is none yet.
            setData(
                current.withSensitivity(
                    when (state.torchlightSensitivity) {
                        FlashlightSensitivity.HIGH -> TorchlightSensitivity.HIGH
                        FlashlightSensitivity.MEDIUM -> TorchlightSensitivity.MEDIUM
                        FlashlightSensitivity.LOW -> TorchlightSensitivity.LOW
                    })
            )
        }
    }

    /**
     * A null currentData falls back to a default FlashlightState. A non-null value of another type
     * makes the cast throw ClassCastException.
     */
    private fun currentState() =
        currentData as FlashlightState? ?: FlashlightState()

    fun changeSensitivity(sensitivity: TorchlightSensitivity) {
        launchWithBlockingLoading {
            val account = talsaNia.loadProfile().account.requireValue()

            // Only the chosen level is set here, and setData is not called; the screen closes
            // after the save instead of showing the new value.
            val state = State(
                torchlightSensitivity = when (sensitivity) {
                    TorchlightSensitivity.HIGH -> FlashlightSensitivity.HIGH
                    TorchlightSensitivity.MEDIUM -> FlashlightSensitivity.MEDIUM
                    TorchlightSensitivity.LOW -> FlashlightSensitivity.LOW
                }
            )
            stateRepository.updateState(account.id, state)
            // Reached only after updateState returns, so the screen stays open when saving throws.
            postEvent(FlashlightEvent.Close)
        }
    }
}
