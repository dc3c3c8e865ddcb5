/*
 * Passes each sensor unchanged to the fragment view model's updateOptions method.
 */
package com.rensabex.talsania.ui.group.details

import app.model2.Sensor

private class OnOptionsChanged(
    private val fragment: GroupDetailsFragment,
) : (Sensor) -> Unit {
    override fun invoke(it: Sensor) = fragment.viewModel.updateOptions(it)
}
