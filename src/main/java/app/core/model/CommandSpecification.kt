/*
 * A command string plus optional BLE service and characteristic, both null by default.
 */
package app.core.model

public data class CommandSpecification(
  public val command: String,
  public val bleService: String? = null,
  public val bleCharacteristic: String? = null
)
