/*
 * Answers each operation with a fixed AtombleType wrapped in an ApiCall by callOn, so callers
 * receive the same result as from a provider that might look the type up per device. The device
 * argument is never read, so every device gets the same mapping. Each value names an encryption
 * mode (NEVER or IF_ALIVE), a fragmentation flag (ON or OFF) and a connect mode (SECURE, PLAIN or
 * IF_OPERATIONAL).
 */
package com.rensabex.talsania.ble2core.internal.atomble

import com.rensabex.talsania.ble2core.internal.AtombleTypeProvider
import com.rensabex.talsania.core.ApiCall
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.obdazo.BleDevice

/**
 * Has no state, so one instance can serve any number of devices and calls, and changing a value
 * here changes it for every device.
 */
internal class ConstantSecurityAtombleTypeProvider(): AtombleTypeProvider {
    /**
     * The NEVER, OFF, SECURE value is shared by this method and by device12nc, deviceTag,
     * deviceUuid, extendedMacAddress and all three ota operations.
     */
    override fun bleMacAddress(device: BleDevice): ApiCall<AtombleType> = callOn { AtombleType.ENCRYPTION_NEVER_FRAGMENTATION_OFF_CONNECT_SECURE }

    /**
     * Only authentication, provisioning and certificates return a FRAGMENTATION_ON value, and this
     * one pairs it with a PLAIN connect.
     */
    override fun authentication(device: BleDevice): ApiCall<AtombleType> = callOn { AtombleType.ENCRYPTION_IF_ALIVE_FRAGMENTATION_ON_CONNECT_PLAIN }

    /**
     * The IF_OPERATIONAL connect value is used only by moveToLevel, reset, zigbeeReset, reboot,
     * identify and identifyOld.
     */
    override fun moveToLevel(device: BleDevice): ApiCall<AtombleType> = callOn { AtombleType.ENCRYPTION_IF_ALIVE_FRAGMENTATION_OFF_CONNECT_IF_OPERATIONAL }

    override fun reset(device: BleDevice): ApiCall<AtombleType> = callOn { AtombleType.ENCRYPTION_IF_ALIVE_FRAGMENTATION_OFF_CONNECT_IF_OPERATIONAL }

    override fun proofOfOwnership(device: BleDevice): ApiCall<AtombleType> = callOn { AtombleType.ENCRYPTION_IF_ALIVE_FRAGMENTATION_OFF_CONNECT_SECURE }

    override fun device12nc(device: BleDevice): ApiCall<AtombleType> = callOn { AtombleType.ENCRYPTION_NEVER_FRAGMENTATION_OFF_CONNECT_SECURE }

    /**
     * gattDb is the only operation that combines IF_ALIVE encryption, fragmentation off and a
     * PLAIN connect.
     */
    override fun gattDb(device: BleDevice): ApiCall<AtombleType> = callOn { AtombleType.ENCRYPTION_IF_ALIVE_FRAGMENTATION_OFF_CONNECT_PLAIN }

    override fun gatewayStatus(device: BleDevice): ApiCall<AtombleType> = callOn { AtombleType.ENCRYPTION_NEVER_FRAGMENTATION_OFF_CONNECT_PLAIN }

    override fun zigbeeInput(device: BleDevice): ApiCall<AtombleType> = callOn { AtombleType.ENCRYPTION_IF_ALIVE_FRAGMENTATION_OFF_CONNECT_SECURE }

    override fun otaCommand(device: BleDevice): ApiCall<AtombleType> = callOn { AtombleType.ENCRYPTION_NEVER_FRAGMENTATION_OFF_CONNECT_SECURE }

    /**
     * Provisioning is the only operation that combines fragmentation on with a SECURE connect.
     */
    override fun provisioning(device: BleDevice): ApiCall<AtombleType> = callOn { AtombleType.ENCRYPTION_IF_ALIVE_FRAGMENTATION_ON_CONNECT_SECURE }

    override fun zigbeeReset(device: BleDevice): ApiCall<AtombleType> = callOn { AtombleType.ENCRYPTION_IF_ALIVE_FRAGMENTATION_OFF_CONNECT_IF_OPERATIONAL }

    override fun deviceTag(device: BleDevice): ApiCall<AtombleType> = callOn { AtombleType.ENCRYPTION_NEVER_FRAGMENTATION_OFF_CONNECT_SECURE }

    override fun deviceUuid(device: BleDevice): ApiCall<AtombleType> = callOn { AtombleType.ENCRYPTION_NEVER_FRAGMENTATION_OFF_CONNECT_SECURE }

    override fun gatewayTimeZone(device: BleDevice): ApiCall<AtombleType> = callOn { AtombleType.ENCRYPTION_NEVER_FRAGMENTATION_OFF_CONNECT_PLAIN }

    /**
     * identifyOld maps to the same value as identify further down, so the two behave alike here.
     */
    override fun identifyOld(device: BleDevice): ApiCall<AtombleType> = callOn { AtombleType.ENCRYPTION_IF_ALIVE_FRAGMENTATION_OFF_CONNECT_IF_OPERATIONAL }

    override fun deviceModel(device: BleDevice): ApiCall<AtombleType> = callOn { AtombleType.ENCRYPTION_NEVER_FRAGMENTATION_OFF_CONNECT_PLAIN }

    /**
     * The NEVER, OFF, PLAIN value is shared by the gateway status, time zone, current time and
     * join operations and by deviceModel and firmwareRevision.
     */
    override fun gatewayCurrentTime(device: BleDevice): ApiCall<AtombleType> = callOn { AtombleType.ENCRYPTION_NEVER_FRAGMENTATION_OFF_CONNECT_PLAIN }

    override fun reboot(device: BleDevice): ApiCall<AtombleType> = callOn { AtombleType.ENCRYPTION_IF_ALIVE_FRAGMENTATION_OFF_CONNECT_IF_OPERATIONAL }

    override fun certificates(device: BleDevice): ApiCall<AtombleType> = callOn { AtombleType.ENCRYPTION_IF_ALIVE_FRAGMENTATION_ON_CONNECT_PLAIN }

    /**
     * zigbeeOutput mirrors zigbeeInput and proofOfOwnership, which also use IF_ALIVE, OFF, SECURE.
     */
    override fun zigbeeOutput(device: BleDevice): ApiCall<AtombleType> = callOn { AtombleType.ENCRYPTION_IF_ALIVE_FRAGMENTATION_OFF_CONNECT_SECURE }

    override fun otaImage(device: BleDevice): ApiCall<AtombleType> = callOn { AtombleType.ENCRYPTION_NEVER_FRAGMENTATION_OFF_CONNECT_SECURE }

    override fun identify(device: BleDevice): ApiCall<AtombleType> = callOn { AtombleType.ENCRYPTION_IF_ALIVE_FRAGMENTATION_OFF_CONNECT_IF_OPERATIONAL }

    override fun extendedMacAddress(device: BleDevice): ApiCall<AtombleType> = callOn { AtombleType.ENCRYPTION_NEVER_FRAGMENTATION_OFF_CONNECT_SECURE }

    override fun firmwareRevision(device: BleDevice): ApiCall<AtombleType> = callOn { AtombleType.ENCRYPTION_NEVER_FRAGMENTATION_OFF_CONNECT_PLAIN }

    override fun gatewayJoin(device: BleDevice): ApiCall<AtombleType> = callOn { AtombleType.ENCRYPTION_NEVER_FRAGMENTATION_OFF_CONNECT_PLAIN }

    override fun otaTransmit(device: BleDevice): ApiCall<AtombleType> = callOn { AtombleType.ENCRYPTION_NEVER_FRAGMENTATION_OFF_CONNECT_SECURE }
}
