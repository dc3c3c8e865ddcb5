/*
 * Holds the screen's render state as seven ChangeAwareState holders. update returns a new
 * SensorDetailsState built on the same holder objects and writes the new values into them. The
 * fragment reads those holders through consumePending. reset calls markDirty on all seven holders.
 * The second update only renames the view model's flags onto the first one.
 */
package com.rensabex.talsania.ui.deviceadd.sensors.details

import com.rensabex.talsania.core.data.SensorType
import app.observe.ChangeAwareState
import app.observe.Clearable

class SensorDetailsState(
  val isAddSolnoTixBtnVisible: ChangeAwareState<Boolean> = ChangeAwareState(),
  val areSolnoTixOptionsVisible: ChangeAwareState<Boolean> = ChangeAwareState(),
  val hasAlreadyBeenCalibrated: ChangeAwareState<Boolean> = ChangeAwareState(),
  val sensorDetailsUi: ChangeAwareState<SensorDetailsUi> = ChangeAwareState(),
  val occupancyAreaUi: ChangeAwareState<OccupancyAreaUi> = ChangeAwareState(),
  val solnoTixName: ChangeAwareState<String> = ChangeAwareState(),
  val showRemoveSensorButton: ChangeAwareState<Boolean> = ChangeAwareState()
) : Clearable {
  fun update(
    isAddSolnoTixBtnVisible: Boolean?,
    areSolnoTixOptionsVisible: Boolean?,
    hasAlreadyBeenCalibrated: Boolean?,
    sensorDetailsUi: SensorDetailsUi?,
    occupancyAreaUi: OccupancyAreaUi?,
    solnoTixName: String?,
    showRemoveSensorButton: Boolean?,
  ): SensorDetailsState {
    // The existing holders are passed by reference, not copied, so the writes below are also seen
    // through the old instance.
    return SensorDetailsState(
      this.isAddSolnoTixBtnVisible,
      this.areSolnoTixOptionsVisible,
      this.hasAlreadyBeenCalibrated,
      this.sensorDetailsUi,
      this.occupancyAreaUi,
      this.solnoTixName,
      this.showRemoveSensorButton
    ).apply {
      // The values are written after construction, inside apply, and go into the holders shared
      // with this instance.
      this.isAddSolnoTixBtnVisible.setValue(isAddSolnoTixBtnVisible)
      this.areSolnoTixOptionsVisible.setValue(areSolnoTixOptionsVisible)
      this.hasAlreadyBeenCalibrated.setValue(hasAlreadyBeenCalibrated)
      this.sensorDetailsUi.setValue(sensorDetailsUi)
      this.occupancyAreaUi.setValue(occupancyAreaUi)
      this.solnoTixName.setValue(solnoTixName)
      this.showRemoveSensorButton.setValue(showRemoveSensorButton)
    }
  }

  /**
   * [update] under the names the view model gives the flags: a multisensor without a daylight
   * area shows the add button, one with an area its options, an area whose lights are all off
   * counts as calibrated, and only an area without BLE lights can be removed with the sensor.
   */
  fun update(
    isAreaMissing: Boolean,
    isSolnoTix: Boolean,
    isAreaFlagged: Boolean,
    sensorDetailsUi: SensorDetailsUi,
    occupancyAreaUi: OccupancyAreaUi,
    solnoTixName: String?,
    isControllableArea: Boolean,
  ): SensorDetailsState = update(
    isAddSolnoTixBtnVisible = isAreaMissing,
    areSolnoTixOptionsVisible = isSolnoTix,
    hasAlreadyBeenCalibrated = isAreaFlagged,
    sensorDetailsUi = sensorDetailsUi,
    occupancyAreaUi = occupancyAreaUi,
    solnoTixName = solnoTixName,
    showRemoveSensorButton = isControllableArea,
  )

  /**
   * A new field has to be added in four places: the constructor, both update overloads and this
   * list. Otherwise reset skips that field.
   */
  override fun reset() {
    isAddSolnoTixBtnVisible.markDirty()
    areSolnoTixOptionsVisible.markDirty()
    hasAlreadyBeenCalibrated.markDirty()
    sensorDetailsUi.markDirty()
    occupancyAreaUi.markDirty()
    solnoTixName.markDirty()
    showRemoveSensorButton.markDirty()
  }

  data class SensorDetailsUi(
    val devicesNo: Int,
    val sensorType: SensorType
  ) {
    companion object {
      /** The form the view model builds it in. */
      operator fun invoke(devicesCount: Int, type: SensorType) = SensorDetailsUi(devicesNo = devicesCount, sensorType = type)
    }
  }

  /**
   * The name is nullable, and the fragment keeps the view's previous value when it is null.
   */
  data class OccupancyAreaUi(
    val name: String?,
    val type: Type
  ) {
    /**
     * The fragment maps GROUP to all_groups and ZONE to all_zones in a when used as an expression.
     * A new constant has to be handled there, or that code stops compiling.
     */
    enum class Type {
      GROUP, ZONE
    }
  }
}
