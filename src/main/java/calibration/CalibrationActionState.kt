package calibration

import app.observe.ChangeAwareState
import app.observe.Clearable

/** The calibration action screen's state: the name of the group, zone or light shown under its title. */
class CalibrationActionState(
    val subtitle: ChangeAwareState<String> = ChangeAwareState(),
) : Clearable {
    fun copy(subtitle: String? = this.subtitle.value) = CalibrationActionState(this.subtitle).also { it.subtitle.value = subtitle }

    override fun reset() {
        subtitle.markDirty()
    }
}
