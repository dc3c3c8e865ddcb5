package advertisement

import app.util3.BytePattern
import com.rensabex.talsania.core.McDevice

/**
 * The device type id sits in bytes 12..13 of the raw scan record, high byte first. The ids are the
 * type codes the project database stores (0x0008 for SNS 410, 0x0015 for the MC engine and so on);
 * the second-generation wireless driver advertises 0x000A.
 */
object LightTypeMatchers {
    private fun typeId(id: Int) = BytePattern.of(12 to (id shr 8).toByte(), 13 to id.toByte())

    val sns210 = typeId(0x0000)
    val tLed = typeId(0x0001)
    val miniDriver = typeId(0x0004)
    val wirelessDriverA = typeId(0x0005)
    val gu10 = typeId(0x0006)
    val par30 = typeId(0x0007)
    val sns410 = typeId(0x0008)
    val snh210 = typeId(0x0009)
    val wirelessDriverB = typeId(0x000A)
    val linearWirelessDriver = typeId(0x000B)
    val trackWirelessDriver = typeId(0x000C)
    val twWirelessDriver = typeId(0x000D)
    val mcEngine = typeId(0x0015)

    fun lampsDeviceTypes() = listOf(tLed, gu10, par30)

    fun nonLampsDeviceTypes() = listOf(
        sns210, snh210, sns410, miniDriver, wirelessDriverA, wirelessDriverB,
        linearWirelessDriver, trackWirelessDriver, twWirelessDriver, mcEngine
    )

    fun forDevice(device: McDevice): BytePattern = when (device) {
        McDevice.SNS_210 -> sns210
        McDevice.SNH_210 -> snh210
        McDevice.MINI_DRIVER -> miniDriver
        McDevice.WIRELESS_DRIVER_GEN_2 -> wirelessDriverB
        McDevice.SNS_410 -> sns410
        McDevice.LINEAR_WIRELESS_DRIVER -> linearWirelessDriver
        McDevice.TRACK_WIRELESS_DRIVER -> trackWirelessDriver
        McDevice.TW_WIRELESS_DRIVER -> twWirelessDriver
        McDevice.MC_ENGINE -> mcEngine
        McDevice.SMART_T_LED -> tLed
        McDevice.GU_10 -> gu10
        McDevice.PAR_30 -> par30
    }
}

/**
 * Byte 4 of the scan record names the product family: 0x01 for the IA-Ready family (lamps and
 * drivers alike), 0x02 for lamps only.
 */
object LampMarkers {
    fun markerA() = BytePattern.of(4 to 0x01.toByte())

    fun markerB() = BytePattern.of(4 to 0x02.toByte())
}

/** Byte 21 is 0x01 when a non-lamp device also carries lamps. */
object NonLampsFlag {
    fun matcher() = BytePattern.of(21 to 0x01.toByte())
}

/** Byte 22 is 0x01 while the device is in low power mode, as it is until a site claims it (the advertisement then reads as unclaimed). */
object NotLowPowerMode {
    fun matcher() = BytePattern.of(22 to 0x01.toByte())
}
