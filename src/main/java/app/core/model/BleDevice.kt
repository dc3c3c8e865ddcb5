/*
 * Base device identified by address: equality needs the same runtime class and address, ignores
 * name, and hashCode uses address alone.
 */
package app.core.model

import app.model3.ByteString

public open class BleDevice(
  public open val address: ByteString,
  public open val name: String? = null
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as BleDevice

    if (address != other.address) return false

    return true
  }

  override fun hashCode(): Int = address.hashCode()

  override fun toString(): String = "BleDevice(address=$address, name=$name)"
}
