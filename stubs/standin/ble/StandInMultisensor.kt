/*
 * Stand-in for a multisensor's light measurement (a Green Power device: the lights it is paired
 * with hear it, see StandInLight's daylight calibration). What it reads is the daylight falling on
 * it, which a test sets, plus the light of the lights it is paired with (its daylight area's),
 * each by its level.
 */
package standin.ble

class StandInMultisensor(private val standIn: BleStandIn, val sourceId: Long) {
  /** The daylight at the sensor, in lux. */
  var daylight = 0

  /** The illuminance it measures now, in lux: the daylight and [LUX_AT_FULL_LEVEL] for each paired light at level 254. */
  fun illuminance(): Int = daylight + standIn.devices.filterIsInstance<StandInLight>()
    .filter { sourceId in it.zgpDevices && it.on }.sumOf { it.level * LUX_AT_FULL_LEVEL / 254 }

  companion object {
    const val LUX_AT_FULL_LEVEL = 500
  }
}
