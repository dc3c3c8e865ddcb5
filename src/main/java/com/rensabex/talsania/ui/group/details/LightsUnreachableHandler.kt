/*
 * On any error, dispatches Lights.Saved to the view model and never inspects the error itself.
 */
package com.rensabex.talsania.ui.group.details

class LightsUnreachableHandler(private val model: GroupDetailsViewModel) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        GroupDetailsViewModel.dispatch(model, GroupDetailsEvent.Lights.Saved)
    }
}
