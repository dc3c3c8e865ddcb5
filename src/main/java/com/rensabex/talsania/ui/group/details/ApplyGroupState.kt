/*
 * Replaces only the group in the view model's current state with the received group, converted by
 * toDetails, and stores the resulting state.
 */
package com.rensabex.talsania.ui.group.details

import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.ui.common.toDetails

class ApplyGroupState(private val model: GroupDetailsViewModel) : (Group?) -> Unit {
    override fun invoke(it: Group?) {
        val state = GroupDetailsViewModel.currentState(model)
        GroupDetailsViewModel.updateState(model, state.copy(group = it!!.toDetails()))
    }
}
