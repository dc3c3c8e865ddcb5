package com.rensabex.talsania.ui.group.details

import app.model2.Light2

/**
 * Selecting a light opens its details rather than toggling it.
 */
internal class DeviceSelected(private val fragment: GroupDetailsFragment) : (Light2) -> Unit {
    override fun invoke(light: Light2) {
        fragment.viewModel.onLightSelected(light)
    }
}
