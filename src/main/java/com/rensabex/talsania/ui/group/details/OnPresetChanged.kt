/*
 * Passes each sensor unchanged to the fragment view model's updatePreset method.
 */
package com.rensabex.talsania.ui.group.details

import app.model2.Sensor

private class OnPresetChanged(
    private val fragment: GroupDetailsFragment,
) : (Sensor) -> Unit {
    override fun invoke(it: Sensor) = fragment.viewModel.updatePreset(it)
}
