package com.rensabex.talsania.ble2core.internal.atomble

import com.rensabex.talsania.atomble.BleCallFactory
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.ext.mapSuccess
import app.ble.device.BluetoothDevice2
import app.ble.provider.AtombleProvider
import app.ble.response.CommissioningCommands
import app.ble.response.SinkCommands

/**
 * Selects a BleCallFactory per request: connect always gets the undecorated factory, and every
 * other request gets the secure definition matching the AtombleType resolved for the device.
 */
class TypeProvidedAtombleProvider(
    private val lightTypeProvider: SinkCommands,
    private val gatewayTypeProvider: CommissioningCommands,
    private val undecorated: BleCallFactory,
    private val secureAtombleDefinitions: AtombleDefinitions.SecureAtombleDefinitions,
) : AtombleProvider {

    // Maps the provided Atomble type to the matching secure definition.
    private fun delegate(call: Call<AtombleType>): Call<BleCallFactory> = call.mapSuccess { type ->
        when (type) {
            // The when has no else branch, so every AtombleType value must be listed here; a new
            // type will not compile until it is given a definition.
            AtombleType.ENCRYPTION_IF_ALIVE_FRAGMENTATION_ON_CONNECT_PLAIN,
                -> secureAtombleDefinitions.encryptionIfAliveFragmentationOnConnectPlain
            AtombleType.ENCRYPTION_IF_ALIVE_FRAGMENTATION_OFF_CONNECT_PLAIN,
                -> secureAtombleDefinitions.encryptionIfAliveFragmentationOffConnectPlain
            AtombleType.ENCRYPTION_NEVER_FRAGMENTATION_OFF_CONNECT_PLAIN,
                -> secureAtombleDefinitions.encryptionNeverFragmentationOffConnectPlain

            AtombleType.ENCRYPTION_IF_ALIVE_FRAGMENTATION_OFF_CONNECT_SECURE,
                -> secureAtombleDefinitions.encryptionIfAliveFragmentationOffConnectSecure
            AtombleType.ENCRYPTION_IF_ALIVE_FRAGMENTATION_ON_CONNECT_SECURE,
                -> secureAtombleDefinitions.encryptionIfAliveFragmentationOnConnectSecure

            AtombleType.ENCRYPTION_NEVER_FRAGMENTATION_OFF_CONNECT_SECURE,
                -> secureAtombleDefinitions.encryptionNeverFragmentationOffConnectSecure

            // IF_OPERATIONAL types map to the definitions named Optional; the encryption and
            // fragmentation parts of each name must still match.
            AtombleType.ENCRYPTION_IF_ALIVE_FRAGMENTATION_OFF_CONNECT_IF_OPERATIONAL,
                -> secureAtombleDefinitions.encryptionIfAliveFragmentationOffConnectOptional
            AtombleType.ENCRYPTION_IF_ALIVE_FRAGMENTATION_ON_CONNECT_IF_OPERATIONAL,
                -> secureAtombleDefinitions.encryptionIfAliveFragmentationOnConnectOptional

            AtombleType.ENCRYPTION_NEVER_FRAGMENTATION_OFF_CONNECT_IF_OPERATIONAL,
                -> secureAtombleDefinitions.encryptionNeverFragmentationOffConnectOptional
        }
    }

    /**
     * The device is ignored and no type lookup happens, so connect does not depend on either type
     * provider.
     */
    override fun connect(device: BluetoothDevice2): Call<BleCallFactory> {
        return callOn {
            return@callOn undecorated
        }
    }

    /**
     * All lettered requests resolve their type through lightTypeProvider; only commissionRequest
     * and sinkRequest use gatewayTypeProvider.
     */
    override fun requestB(device: BluetoothDevice2): Call<BleCallFactory> =
        delegate(lightTypeProvider.requestB(device))

    override fun requestC(device: BluetoothDevice2): Call<BleCallFactory> =
        delegate(lightTypeProvider.requestC(device))

    override fun requestD(device: BluetoothDevice2): Call<BleCallFactory> =
        delegate(lightTypeProvider.requestD(device))

    override fun requestE(device: BluetoothDevice2): Call<BleCallFactory> =
        delegate(lightTypeProvider.requestE(device))

    override fun requestF(device: BluetoothDevice2): Call<BleCallFactory> =
        delegate(lightTypeProvider.requestF(device))

    override fun requestG(device: BluetoothDevice2): Call<BleCallFactory> =
        delegate(lightTypeProvider.requestG(device))

    override fun requestH(device: BluetoothDevice2): Call<BleCallFactory> =
        delegate(lightTypeProvider.requestH(device))

    override fun requestI(device: BluetoothDevice2): Call<BleCallFactory> =
        delegate(lightTypeProvider.requestI(device))

    override fun requestJ(device: BluetoothDevice2): Call<BleCallFactory> =
        delegate(lightTypeProvider.requestJ(device))

    override fun requestK(device: BluetoothDevice2): Call<BleCallFactory> =
        delegate(lightTypeProvider.requestK(device))

    /**
     * This goes to gatewayTypeProvider, not lightTypeProvider, so moving it changes which source
     * decides the security type.
     */
    override fun commissionRequest(device: BluetoothDevice2): Call<BleCallFactory> =
        delegate(gatewayTypeProvider.commissionRequest(device))

    override fun requestM(device: BluetoothDevice2): Call<BleCallFactory> =
        delegate(lightTypeProvider.requestM(device))

    override fun requestN(device: BluetoothDevice2): Call<BleCallFactory> =
        delegate(lightTypeProvider.requestN(device))

    override fun requestO(device: BluetoothDevice2): Call<BleCallFactory> =
        delegate(lightTypeProvider.requestO(device))

    override fun requestP(device: BluetoothDevice2): Call<BleCallFactory> =
        delegate(lightTypeProvider.requestP(device))

    override fun requestQ(device: BluetoothDevice2): Call<BleCallFactory> =
        delegate(lightTypeProvider.requestQ(device))

    override fun requestR(device: BluetoothDevice2): Call<BleCallFactory> =
        delegate(lightTypeProvider.requestR(device))

    override fun requestS(device: BluetoothDevice2): Call<BleCallFactory> =
        delegate(lightTypeProvider.requestS(device))

    override fun requestT(device: BluetoothDevice2): Call<BleCallFactory> =
        delegate(lightTypeProvider.requestT(device))

    override fun requestU(device: BluetoothDevice2): Call<BleCallFactory> =
        delegate(lightTypeProvider.requestU(device))

    override fun requestV(device: BluetoothDevice2): Call<BleCallFactory> =
        delegate(lightTypeProvider.requestV(device))

    override fun requestW(device: BluetoothDevice2): Call<BleCallFactory> =
        delegate(lightTypeProvider.requestW(device))

    /**
     * Like commissionRequest, this type comes from gatewayTypeProvider.
     */
    override fun sinkRequest(device: BluetoothDevice2): Call<BleCallFactory> =
        delegate(gatewayTypeProvider.sinkRequest(device))

    override fun requestY(device: BluetoothDevice2): Call<BleCallFactory> =
        delegate(lightTypeProvider.requestY(device))

    override fun requestZ(device: BluetoothDevice2): Call<BleCallFactory> =
        delegate(lightTypeProvider.requestZ(device))
}
