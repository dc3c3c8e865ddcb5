package app.core.model

import app.model3.GatewayAddress

/**
 * The generated equals compares gatewayAddress and name, replacing the inherited address-only
 * rule.
 */
public data class BleGateway(
  public val gatewayAddress: GatewayAddress,
  public override val name: String? = null
) : BleDevice(
  address = gatewayAddress.value,
  name = name
)
