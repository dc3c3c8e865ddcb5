/*
 * Forwards a light's switch change, with its new on state, to the view model's toggleLight.
 */
package com.rensabex.talsania.ui.group.details

import app.model2.Light2

internal class DeviceToggled(private val fragment: GroupDetailsFragment) : (Light2, Boolean) -> Unit {
    override fun invoke(light: Light2, isOn: Boolean) {
        fragment.viewModel.toggleLight(light, isOn)
    }
}
