package app.core.model

import app.model3.LightAddress

/**
 * The generated equals compares lightAddress and name, replacing the inherited address-only rule.
 */
public data class BleLight(
  public val lightAddress: LightAddress,
  public override val name: String?
) : BleDevice(
  address = lightAddress.value,
  name = name
) {
}
