/*
 * Groups flashlight sensitivity (HIGH by default), tooltip and popup flags, and an optional
 * language that starts as null.
 */
package app.addlight.state

import com.rensabex.talsania.data.models.FlashlightSensitivity

data class State(
    val torchlightSensitivity: FlashlightSensitivity = FlashlightSensitivity.HIGH,
    val tooltips:Tooltips = Tooltips(),
    val language: Language? = null,
    val popups:Popups = Popups(),
)
