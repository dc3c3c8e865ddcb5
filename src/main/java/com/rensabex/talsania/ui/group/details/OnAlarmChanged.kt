/*
 * Passes each alarm switch unchanged to the fragment view model's changeAlarm method.
 */
package com.rensabex.talsania.ui.group.details

import app.model2.Switch2

private class OnAlarmChanged(
    private val fragment: GroupDetailsFragment,
) : (Switch2) -> Unit {
    override fun invoke(it: Switch2) = fragment.viewModel.changeAlarm(it)
}
