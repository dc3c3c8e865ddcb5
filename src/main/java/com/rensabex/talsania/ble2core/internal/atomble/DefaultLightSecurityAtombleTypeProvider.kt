/*
 * Maps each command that SinkCommands declares to a fixed AtombleType and wraps the chosen
 * constant in callOn. No result depends on the device argument, so every device gets the same
 * mapping, and changing a constant here changes it for all devices. Several commands share a
 * constant, so check a command's peers before changing it.
 */
package com.rensabex.talsania.ble2core.internal.atomble

import com.rensabex.talsania.core.callOn
import app.ble.device.BluetoothDevice2
import app.ble.response.SinkCommands

/**
 * Holds no state, so each method's result is fixed by the method alone.
 */
class DefaultLightSecurityAtombleTypeProvider : SinkCommands<AtombleType> {

    /**
     * This constant is shared by zigbeeReset, reset, reboot, moveToLevel, identifyOld and
     * identify, the only commands mapped to CONNECT_IF_OPERATIONAL.
     */
    override fun zigbeeReset(device: BluetoothDevice2) = callOn {
        AtombleType.ENCRYPTION_IF_ALIVE_FRAGMENTATION_OFF_CONNECT_IF_OPERATIONAL
    }

    /**
     * Only deviceModel and firmwareRevision return this ENCRYPTION_NEVER, CONNECT_PLAIN constant.
     */
    override fun deviceModel(device: BluetoothDevice2) = callOn {
        AtombleType.ENCRYPTION_NEVER_FRAGMENTATION_OFF_CONNECT_PLAIN
    }

    /**
     * Eight commands share this IF_ALIVE, FRAGMENTATION_OFF, CONNECT_SECURE constant, the largest
     * group here: zigbeeInput, deviceCommissioningInfo, zigbeeOutput, extendedMacAddress,
     * device12nc, deviceTag, deviceUuid and bleMacAddress.
     */
    override fun zigbeeInput(device: BluetoothDevice2) = callOn {
        AtombleType.ENCRYPTION_IF_ALIVE_FRAGMENTATION_OFF_CONNECT_SECURE
    }

    override fun deviceCommissioningInfo(device: BluetoothDevice2) = callOn {
        AtombleType.ENCRYPTION_IF_ALIVE_FRAGMENTATION_OFF_CONNECT_SECURE
    }

    override fun otaTransmit(device: BluetoothDevice2) = callOn {
        AtombleType.ENCRYPTION_NEVER_FRAGMENTATION_OFF_CONNECT_SECURE
    }

    override fun reset(device: BluetoothDevice2) = callOn {
        AtombleType.ENCRYPTION_IF_ALIVE_FRAGMENTATION_OFF_CONNECT_IF_OPERATIONAL
    }

    /**
     * Only authentication and certificates pair FRAGMENTATION_ON with CONNECT_PLAIN.
     */
    override fun authentication(device: BluetoothDevice2) = callOn {
        AtombleType.ENCRYPTION_IF_ALIVE_FRAGMENTATION_ON_CONNECT_PLAIN
    }

    override fun zigbeeOutput(device: BluetoothDevice2) = callOn {
        AtombleType.ENCRYPTION_IF_ALIVE_FRAGMENTATION_OFF_CONNECT_SECURE
    }

    override fun otaImage(device: BluetoothDevice2) = callOn {
        AtombleType.ENCRYPTION_NEVER_FRAGMENTATION_OFF_CONNECT_SECURE
    }

    override fun certificates(device: BluetoothDevice2) = callOn {
        AtombleType.ENCRYPTION_IF_ALIVE_FRAGMENTATION_ON_CONNECT_PLAIN
    }

    override fun reboot(device: BluetoothDevice2) = callOn {
        AtombleType.ENCRYPTION_IF_ALIVE_FRAGMENTATION_OFF_CONNECT_IF_OPERATIONAL
    }

    override fun firmwareRevision(device: BluetoothDevice2) = callOn {
        AtombleType.ENCRYPTION_NEVER_FRAGMENTATION_OFF_CONNECT_PLAIN
    }

    /**
     * This is the only command mapped to ENCRYPTION_IF_ALIVE_FRAGMENTATION_OFF_CONNECT_PLAIN.
     */
    override fun gattDb(device: BluetoothDevice2) = callOn {
        AtombleType.ENCRYPTION_IF_ALIVE_FRAGMENTATION_OFF_CONNECT_PLAIN
    }

    override fun moveToLevel(device: BluetoothDevice2) = callOn {
        AtombleType.ENCRYPTION_IF_ALIVE_FRAGMENTATION_OFF_CONNECT_IF_OPERATIONAL
    }

    override fun extendedMacAddress(device: BluetoothDevice2) = callOn {
        AtombleType.ENCRYPTION_IF_ALIVE_FRAGMENTATION_OFF_CONNECT_SECURE
    }

    /**
     * This is the only command that pairs FRAGMENTATION_ON with CONNECT_SECURE.
     */
    override fun provisioning(device: BluetoothDevice2) = callOn {
        AtombleType.ENCRYPTION_IF_ALIVE_FRAGMENTATION_ON_CONNECT_SECURE
    }

    override fun device12nc(device: BluetoothDevice2) = callOn {
        AtombleType.ENCRYPTION_IF_ALIVE_FRAGMENTATION_OFF_CONNECT_SECURE
    }

    override fun deviceTag(device: BluetoothDevice2) = callOn {
        AtombleType.ENCRYPTION_IF_ALIVE_FRAGMENTATION_OFF_CONNECT_SECURE
    }

    override fun deviceUuid(device: BluetoothDevice2) = callOn {
        AtombleType.ENCRYPTION_IF_ALIVE_FRAGMENTATION_OFF_CONNECT_SECURE
    }

    override fun identifyOld(device: BluetoothDevice2) = callOn {
        AtombleType.ENCRYPTION_IF_ALIVE_FRAGMENTATION_OFF_CONNECT_IF_OPERATIONAL
    }

    override fun identify(device: BluetoothDevice2) = callOn {
        AtombleType.ENCRYPTION_IF_ALIVE_FRAGMENTATION_OFF_CONNECT_IF_OPERATIONAL
    }

    override fun bleMacAddress(device: BluetoothDevice2) = callOn {
        AtombleType.ENCRYPTION_IF_ALIVE_FRAGMENTATION_OFF_CONNECT_SECURE
    }

    /**
     * Keep this in step with otaTransmit and otaImage, the other commands mapped to
     * ENCRYPTION_NEVER with CONNECT_SECURE.
     */
    override fun otaCommand(device: BluetoothDevice2) = callOn {
        AtombleType.ENCRYPTION_NEVER_FRAGMENTATION_OFF_CONNECT_SECURE
    }
}
