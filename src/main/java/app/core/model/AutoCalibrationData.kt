/*
 * Bundles the inputs of an auto-calibration: two MacAddress values, the calibration type, an
 * optional colour-temperature range and a timeout Duration.
 */
package app.core.model

import app.model3.ColorTemperatureRange
import app.model3.MacAddress
import com.rensabex.talsania.core.ble.AutoCalibrationType
import kotlin.time.Duration

public data class AutoCalibrationData(
  public val ecoOnLevel: MacAddress,
  public val nonCalibratingDevicesBrightnessLevel: MacAddress,
  public val type: AutoCalibrationType,
  public val colorTemperatureConstraints: ColorTemperatureRange?,
  public val calibrationTimeout: Duration
)
