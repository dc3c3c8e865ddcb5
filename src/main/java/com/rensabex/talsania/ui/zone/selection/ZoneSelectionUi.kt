/*
 * Groups the zone selection screen's observable parts: the selectable zone list, a name, the
 * submit state and a boolean flag, each in its own change-aware holder.
 */
package com.rensabex.talsania.ui.zone.selection

import app.model2.Selectable
import app.model2.ZoneSummary
import app.observe.ChangeAwareState
import app.observe.Clearable

class ZoneSelectionUi(
    val zones: ChangeAwareState<List<Selectable<ZoneSummary>>> = ChangeAwareState(),
    val name: ChangeAwareState<String> = ChangeAwareState(),
    val submit: ChangeAwareState<Submit> = ChangeAwareState(),
    val mideTorUi: ChangeAwareState<Boolean> = ChangeAwareState()
) : Clearable {
    data class Submit(val isEnabled: Boolean)

    /**
     * Calls markDirty on each of the four holders and sets no value itself.
     */
    override fun clear() {
        zones.markDirty()
        name.markDirty()
        submit.markDirty()
        mideTorUi.markDirty()
    }

    // The returned instance shares its state holders with this one.
    fun copyWith(
        zones: List<Selectable<ZoneSummary>>? = this.zones.value,
        name: String? = this.name.value,
        submit: Submit? = this.submit.value,
        mideTorUi: Boolean? = this.mideTorUi.value
    ): ZoneSelectionUi {
        // The holders are shared, so these assignments also change this instance's values, and an
        // explicit null argument writes null rather than keeping the current value.
        return ZoneSelectionUi(this.zones, this.name, this.submit, this.mideTorUi).also {
            it.zones.value = zones
            it.name.value = name
            it.submit.value = submit
            it.mideTorUi.value = mideTorUi
        }
    }
}
