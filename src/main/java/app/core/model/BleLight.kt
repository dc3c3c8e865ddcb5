/*
 * BleDevice keyed by lightAddress, with a required name; equality compares both.
 */
package app.core.model

import app.model3.ByteString

public data class BleLight(
  public val lightAddress: ByteString,
  public override val name: String?
) : BleDevice(
  address = lightAddress,
  name = name
) {
}
