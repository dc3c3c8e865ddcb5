/*
 * BleDevice keyed by gatewayAddress; generated data-class equality also compares name.
 */
package app.core.model

import app.model3.ByteString

public data class BleGateway(
  public val gatewayAddress: ByteString,
  public override val name: String? = null
) : BleDevice(
  address = gatewayAddress,
  name = name
)
