/*
 * Keeps the edit state for one daylight zone. refreshState disables submit, loads the zone by id
 * and publishes its name for the view to show. onNameChanged tracks the typed name and whether it
 * is valid, and submit writes the loaded zone back with the new name, emitting SavedEvent once the
 * update succeeds. Both asynchronous calls run on the injected schedulers.
 */
package com.rensabex.talsania.ui.group.editdaylightzone

import app.di2.SchedulerSource as AppSchedulers
import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.core.data.SolnoTix
import com.rensabex.talsania.ext.applySchedulers
import com.rensabex.talsania.ext.toSingle
import com.rensabex.talsania.sdk.TalsaNia

class EditDaylightZoneViewModel(
        private val talsaNia: TalsaNia,
        private val schedulers: AppSchedulers,
        private val args: Args
) : BaseViewModel<EditDaylightZoneState, EditDaylightZoneEvent>() {

    /**
     * Both fields are filled asynchronously: the name by typing, the area only when
     * getSolnoTix succeeds. submit() does nothing until the area is set; calling it
     * before the name is set throws UninitializedPropertyAccessException.
     */
    private lateinit var daylightZoneName: String
    private lateinit var solnoTix: SolnoTix

    /**
     * Only emptiness is checked, so a name made only of spaces, such as "  ", counts as valid.
     */
    private fun isNameValid(text: String): Boolean = text.isNotEmpty()

    fun onNameChanged(daylightZoneName: String) {
        this.daylightZoneName = daylightZoneName
        setState(
            (currentState() ?: EditDaylightZoneState()).copy(
                isNameValid = isNameValid(daylightZoneName)
            )
        )
    }

    fun submit() {
        if (!::solnoTix.isInitialized) return
        // Copies the loaded zone so that every field except the name is sent back unchanged.
        talsaNia.updateSolnoTix(
            solnoTix.copy(
                name = daylightZoneName
            )
        ).toSingle().applySchedulers(schedulers).execute(
            onSuccess = { emit(EditDaylightZoneEvent.SavedEvent) }
        )
    }

    data class Args(val daylightZoneId: Long)

    override fun refreshState() {
        /**
         * Submit starts disabled and stays that way until onNameChanged reports a non-empty name.
         */
        setState(
            (currentState() ?: EditDaylightZoneState()).copy(
                isNameValid = false
            )
        )

        talsaNia.getSolnoTix(args.daylightZoneId)
            .toSingle()
            .applySchedulers(schedulers)
            .execute(
                onSuccess = {
                    solnoTix = it
                    setState(
                        (currentState() ?: EditDaylightZoneState()).copy(daylightZoneName = it.name)
                    )
                }
            )
    }
}
