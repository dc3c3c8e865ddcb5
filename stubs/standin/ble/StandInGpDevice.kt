/*
 * Stand-in for a ZigBee Green Power device — a battery-less wall switch or a sensor — near the
 * lights (see BleStandIn). It has no BLE of its own: while its commissioning button is held it
 * sends commissioning frames over the air, which a light in Green Power commissioning (its GP
 * proxy) hears and forwards to the app as [Zgp,CommissioningNotification,…]. The light then keeps
 * it paired (StandInLight.zgpDevices) once the app writes the pairing.
 */
package standin.ble

class StandInGpDevice(
  /** The GPD source id the device sends its frames from. */
  val sourceId: Long,
  /** The GP device id: 0x02 on/off switch, 0x07 generic switch, 0x12 occupancy sensor. */
  val deviceId: Int,
  /** Whether its commissioning button is held (its frames go out). */
  var commissioning: Boolean = true,
) {
  /**
   * The commissioning notification as a proxy forwards it: options, source id, security frame
   * counter, command id (E0, commissioning), device id, GPD options, extended options, key,
   * outgoing counter, application info, manufacturer and model id, command list and cluster list
   * (two digits of length, then the payload).
   */
  fun commissioningNotification() =
    "[Zgp,CommissioningNotification,0x0008,0x%08X,0x00000000,0xE0,0x%02X,0x85,0xF2,%s,0x00000001,0x00,0x0000,0x0000,00,00]"
      .format(sourceId, deviceId, key)

  private val key = "%032X".format(sourceId)
}
