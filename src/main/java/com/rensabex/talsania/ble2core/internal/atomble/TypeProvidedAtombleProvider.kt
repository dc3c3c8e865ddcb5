/*
 * Resolves which BleCallFactory to use for each BLE request to a device. Each request method asks
 * one of two type providers for that request's AtombleType and passes the resulting call through
 * delegate. Delegate turns the type into one of the definitions held by secureAtombleDefinitions.
 * Only provide skips this lookup and returns undecorated directly. Nothing is stored between
 * requests, so the type is looked up again for every request.
 */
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
 * lightTypeProvider supplies the type for almost every request, and gatewayTypeProvider supplies
 * it only for the two gateway requests. Undecorated is used only by provide.
 * SecureAtombleDefinitions must hold a factory for every type that delegate can receive.
 */
class TypeProvidedAtombleProvider(
    private val lightTypeProvider: SinkCommands<AtombleType>,
    private val gatewayTypeProvider: CommissioningCommands<AtombleType>,
    private val undecorated: BleCallFactory,
    private val secureAtombleDefinitions: AtombleDefinitions.SecureAtombleDefinitions,
) : AtombleProvider {

    // Maps the provided Atomble type to the matching secure definition.
    private fun delegate(call: Call<AtombleType>): Call<BleCallFactory> = call.mapSuccess { type ->
        when (type) {
            // The when is an expression with no else branch, so the compiler requires a branch for
            // every AtombleType value. Adding a value means adding a branch here. The nine
            // branches map one to one onto nine definitions: plain-connect types first, then
            // secure-connect types, then if-operational types.
            AtombleType.ENCRYPTION_IF_ALIVE_FRAGMENTATION_ON_CONNECT_PLAIN,
                -> secureAtombleDefinitions.encryptionIfAliveFragmentationOnConnectPlain
            AtombleType.ENCRYPTION_IF_ALIVE_FRAGMENTATION_OFF_CONNECT_PLAIN,
                -> secureAtombleDefinitions.encryptionIfAliveFragmentationOffConnectPlain
            AtombleType.ENCRYPTION_NEVER_FRAGMENTATION_OFF_CONNECT_PLAIN,
                -> secureAtombleDefinitions.encryptionNeverFragmentationOffConnectPlain

            // The secure-connect group mirrors the plain one, with the fragmentation-on and
            // fragmentation-off cases in swapped order.
            AtombleType.ENCRYPTION_IF_ALIVE_FRAGMENTATION_OFF_CONNECT_SECURE,
                -> secureAtombleDefinitions.encryptionIfAliveFragmentationOffConnectSecure
            AtombleType.ENCRYPTION_IF_ALIVE_FRAGMENTATION_ON_CONNECT_SECURE,
                -> secureAtombleDefinitions.encryptionIfAliveFragmentationOnConnectSecure

            AtombleType.ENCRYPTION_NEVER_FRAGMENTATION_OFF_CONNECT_SECURE,
                -> secureAtombleDefinitions.encryptionNeverFragmentationOffConnectSecure

            // The IF_OPERATIONAL entries resolve to the definitions whose names end in Optional,
            // so a search for the enum name will not find the matching property.
            AtombleType.ENCRYPTION_IF_ALIVE_FRAGMENTATION_OFF_CONNECT_IF_OPERATIONAL,
                -> secureAtombleDefinitions.encryptionIfAliveFragmentationOffConnectOptional
            AtombleType.ENCRYPTION_IF_ALIVE_FRAGMENTATION_ON_CONNECT_IF_OPERATIONAL,
                -> secureAtombleDefinitions.encryptionIfAliveFragmentationOnConnectOptional

            AtombleType.ENCRYPTION_NEVER_FRAGMENTATION_OFF_CONNECT_IF_OPERATIONAL,
                -> secureAtombleDefinitions.encryptionNeverFragmentationOffConnectOptional
        }
    }

    /**
     * Unlike every other method here, provide ignores both device and the type providers and
     * always hands back the undecorated factory, so no secure definition is ever chosen through
     * it.
     */
    override fun provide(device: BluetoothDevice2): Call<BleCallFactory> {
        return callOn {
            return@callOn undecorated
        }
    }

    /**
     * All lettered requests resolve their type through lightTypeProvider; only gatewayJoin
     * and gatewayStatus use gatewayTypeProvider.
     */
    override fun zigbeeReset(device: BluetoothDevice2): Call<BleCallFactory> =
        delegate(lightTypeProvider.zigbeeReset(device))

    /**
     * Each remaining method differs only in the request name it forwards to a type provider.
     * Choosing the provider is the one decision made per method.
     */
    override fun deviceModel(device: BluetoothDevice2): Call<BleCallFactory> =
        delegate(lightTypeProvider.deviceModel(device))

    override fun zigbeeInput(device: BluetoothDevice2): Call<BleCallFactory> =
        delegate(lightTypeProvider.zigbeeInput(device))

    override fun deviceCommissioningInfo(device: BluetoothDevice2): Call<BleCallFactory> =
        delegate(lightTypeProvider.deviceCommissioningInfo(device))

    override fun otaTransmit(device: BluetoothDevice2): Call<BleCallFactory> =
        delegate(lightTypeProvider.otaTransmit(device))

    override fun reset(device: BluetoothDevice2): Call<BleCallFactory> =
        delegate(lightTypeProvider.reset(device))

    override fun authentication(device: BluetoothDevice2): Call<BleCallFactory> =
        delegate(lightTypeProvider.authentication(device))

    override fun zigbeeOutput(device: BluetoothDevice2): Call<BleCallFactory> =
        delegate(lightTypeProvider.zigbeeOutput(device))

    override fun otaImage(device: BluetoothDevice2): Call<BleCallFactory> =
        delegate(lightTypeProvider.otaImage(device))

    override fun certificates(device: BluetoothDevice2): Call<BleCallFactory> =
        delegate(lightTypeProvider.certificates(device))

    override fun gatewayJoin(device: BluetoothDevice2): Call<BleCallFactory> =
        delegate(gatewayTypeProvider.gatewayJoin(device))

    override fun reboot(device: BluetoothDevice2): Call<BleCallFactory> =
        delegate(lightTypeProvider.reboot(device))

    override fun firmwareRevision(device: BluetoothDevice2): Call<BleCallFactory> =
        delegate(lightTypeProvider.firmwareRevision(device))

    override fun gattDb(device: BluetoothDevice2): Call<BleCallFactory> =
        delegate(lightTypeProvider.gattDb(device))

    override fun moveToLevel(device: BluetoothDevice2): Call<BleCallFactory> =
        delegate(lightTypeProvider.moveToLevel(device))

    override fun extendedMacAddress(device: BluetoothDevice2): Call<BleCallFactory> =
        delegate(lightTypeProvider.extendedMacAddress(device))

    override fun provisioning(device: BluetoothDevice2): Call<BleCallFactory> =
        delegate(lightTypeProvider.provisioning(device))

    override fun device12nc(device: BluetoothDevice2): Call<BleCallFactory> =
        delegate(lightTypeProvider.device12nc(device))

    override fun deviceTag(device: BluetoothDevice2): Call<BleCallFactory> =
        delegate(lightTypeProvider.deviceTag(device))

    override fun deviceUuid(device: BluetoothDevice2): Call<BleCallFactory> =
        delegate(lightTypeProvider.deviceUuid(device))

    override fun identifyOld(device: BluetoothDevice2): Call<BleCallFactory> =
        delegate(lightTypeProvider.identifyOld(device))

    override fun identify(device: BluetoothDevice2): Call<BleCallFactory> =
        delegate(lightTypeProvider.identify(device))

    /**
     * Like gatewayJoin, this type comes from gatewayTypeProvider.
     */
    override fun gatewayStatus(device: BluetoothDevice2): Call<BleCallFactory> =
        delegate(gatewayTypeProvider.gatewayStatus(device))

    override fun bleMacAddress(device: BluetoothDevice2): Call<BleCallFactory> =
        delegate(lightTypeProvider.bleMacAddress(device))

    /**
     * Every method here has the same shape: the result's factory is picked per request, so two
     * requests to one device can use different definitions.
     */
    override fun otaCommand(device: BluetoothDevice2): Call<BleCallFactory> =
        delegate(lightTypeProvider.otaCommand(device))
}
