package state

import app.observe.ChangeAwareState
import com.rensabex.talsania.ui.settings.flashlight.TorchlightSensitivity

/**
 * The flashlight settings screen's data: the sensitivity to check, once it is known.
 */
data class FlashlightState(
    val sensitivity: ChangeAwareState<TorchlightSensitivity> = ChangeAwareState()
) {
    fun withSensitivity(sensitivity: TorchlightSensitivity) = copy().also {
        it.sensitivity.value = sensitivity
    }
}
