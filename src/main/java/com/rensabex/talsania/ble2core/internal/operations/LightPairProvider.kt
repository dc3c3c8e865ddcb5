/*
 * Combines two command sources for one device into a single source: each command runs the
 * same-named command on an atomble-backed provider and on a characteristic provider, and returns
 * both results together as a pair. Each public override picks a small stateless operation object
 * that names the command to run, then hands it to the private pairing delegate. The delegate
 * applies that operation to each source in turn, executes the two inner calls, casts their results
 * to the pair's element types and wraps the pair in a new Call. The class holds no mutable state,
 * and its two providers are fixed at construction.
 */
package com.rensabex.talsania.ble2core.internal.operations

import app.ble.device.BluetoothDevice2
import app.ble.response.GpCommands
import app.ble.response.SinkCommands
import app.ble.device.BluetoothCharacteristicSpec
import com.rensabex.talsania.atomble.BleCallFactory
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.callOn

/**
 * The two constructor providers are the only inputs: atombleProvider supplies the first element of
 * every pair and characteristicProvider the second. The characteristic provider is declared as
 * GpCommands and is cast to SinkCommands<*> inside the delegate, so one operation object can
 * target both sources.
 */
class LightPairProvider(
    private val atombleProvider: SinkCommands<BleCallFactory>,
    private val characteristicProvider: GpCommands
) : SinkCommands<Pair<BleCallFactory, BluetoothCharacteristicSpec>> {

    // Runs the same operation against both providers and pairs their results.
    @Suppress("UNCHECKED_CAST")
    private fun createPairDelegate(
        device: BluetoothDevice2,
        operation: DeviceOperation
    ): Call<Pair<BleCallFactory, BluetoothCharacteristicSpec>> = callOn {
        // Kotlin evaluates arguments left to right, so the atomble call runs to completion before
        // the characteristic call starts, and its result is the first element of the pair.
        Pair(
            operation.apply(atombleProvider, device).execute() as BleCallFactory,
            operation.apply(characteristicProvider as SinkCommands<*>, device).execute() as BluetoothCharacteristicSpec
        )
    }

    /**
     * Selects one SinkCommands command without binding its result type, so a single implementation
     * can be applied to sources whose result types differ. The delegate then casts each result to
     * the expected element type, so a result of another type raises a ClassCastException while the
     * pair is being built.
     */
    private interface DeviceOperation {
        /**
         * Only builds the Call for the given source. The delegate runs it with execute(), once per
         * source and per delegate invocation.
         */
        fun apply(source: SinkCommands<*>, device: BluetoothDevice2): Call<*>
    }

    /**
     * Each implementation is stateless and forwards to exactly one command. For example,
     * zigbeeReset below creates PairViaB, so atombleProvider.zigbeeReset(device) is executed first
     * and characteristicProvider.zigbeeReset(device) second.
     */
    private class PairViaB : DeviceOperation {
        override fun apply(source: SinkCommands<*>, device: BluetoothDevice2)
            = source.zigbeeReset(device)
    }

    private class PairViaC : DeviceOperation {
        override fun apply(source: SinkCommands<*>, device: BluetoothDevice2)
            = source.deviceModel(device)
    }

    private class PairViaD : DeviceOperation {
        override fun apply(source: SinkCommands<*>, device: BluetoothDevice2)
            = source.zigbeeInput(device)
    }

    private class PairViaH : DeviceOperation {
        override fun apply(source: SinkCommands<*>, device: BluetoothDevice2)
            = source.authentication(device)
    }

    private class PairViaI : DeviceOperation {
        override fun apply(source: SinkCommands<*>, device: BluetoothDevice2)
            = source.zigbeeOutput(device)
    }

    /**
     * The letter suffix does not follow the order of the commands: deviceCommissioningInfo uses
     * PairViaE, but authentication uses PairViaH. When adding or changing a command, read the
     * operation body rather than trusting the suffix.
     */
    private class PairViaE : DeviceOperation {
        override fun apply(source: SinkCommands<*>, device: BluetoothDevice2)
            = source.deviceCommissioningInfo(device)
    }

    private class PairViaF : DeviceOperation {
        override fun apply(source: SinkCommands<*>, device: BluetoothDevice2)
            = source.otaTransmit(device)
    }

    private class PairViaG : DeviceOperation {
        override fun apply(source: SinkCommands<*>, device: BluetoothDevice2)
            = source.reset(device)
    }

    private class PairViaJ : DeviceOperation {
        override fun apply(source: SinkCommands<*>, device: BluetoothDevice2)
            = source.otaImage(device)
    }

    private class PairViaK : DeviceOperation {
        override fun apply(source: SinkCommands<*>, device: BluetoothDevice2)
            = source.certificates(device)
    }

    private class PairViaM : DeviceOperation {
        override fun apply(source: SinkCommands<*>, device: BluetoothDevice2)
            = source.reboot(device)
    }

    private class PairViaN : DeviceOperation {
        override fun apply(source: SinkCommands<*>, device: BluetoothDevice2)
            = source.firmwareRevision(device)
    }

    private class PairViaO : DeviceOperation {
        override fun apply(source: SinkCommands<*>, device: BluetoothDevice2)
            = source.gattDb(device)
    }

    private class PairViaP : DeviceOperation {
        override fun apply(source: SinkCommands<*>, device: BluetoothDevice2)
            = source.moveToLevel(device)
    }

    private class PairViaQ : DeviceOperation {
        override fun apply(source: SinkCommands<*>, device: BluetoothDevice2)
            = source.extendedMacAddress(device)
    }

    private class PairViaR : DeviceOperation {
        override fun apply(source: SinkCommands<*>, device: BluetoothDevice2)
            = source.provisioning(device)
    }

    private class PairViaS : DeviceOperation {
        override fun apply(source: SinkCommands<*>, device: BluetoothDevice2)
            = source.device12nc(device)
    }

    private class PairViaT : DeviceOperation {
        override fun apply(source: SinkCommands<*>, device: BluetoothDevice2)
            = source.deviceTag(device)
    }

    private class PairViaU : DeviceOperation {
        override fun apply(source: SinkCommands<*>, device: BluetoothDevice2)
            = source.deviceUuid(device)
    }

    /**
     * identifyOld and identify are separate commands with their own operations. The delegate sends
     * each one to both sources unchanged, so both providers always receive the same variant.
     */
    private class PairViaV : DeviceOperation {
        override fun apply(source: SinkCommands<*>, device: BluetoothDevice2)
            = source.identifyOld(device)
    }

    private class PairViaW : DeviceOperation {
        override fun apply(source: SinkCommands<*>, device: BluetoothDevice2)
            = source.identify(device)
    }

    private class PairViaY : DeviceOperation {
        override fun apply(source: SinkCommands<*>, device: BluetoothDevice2)
            = source.bleMacAddress(device)
    }

    private class PairViaZ : DeviceOperation {
        override fun apply(source: SinkCommands<*>, device: BluetoothDevice2)
            = source.otaCommand(device)
    }

    /**
     * Every override follows this pattern: a new operation instance per call, passed to the
     * delegate together with the device. The returned Call therefore shares no state with the
     * calls of other commands.
     */
    override fun zigbeeReset(device: BluetoothDevice2): Call<Pair<BleCallFactory, BluetoothCharacteristicSpec>>
        = createPairDelegate(device, PairViaB())

    override fun deviceModel(device: BluetoothDevice2): Call<Pair<BleCallFactory, BluetoothCharacteristicSpec>> =
        createPairDelegate(device, PairViaC())

    override fun zigbeeInput(device: BluetoothDevice2): Call<Pair<BleCallFactory, BluetoothCharacteristicSpec>> =
        createPairDelegate(device, PairViaD())

    override fun deviceCommissioningInfo(device: BluetoothDevice2): Call<Pair<BleCallFactory, BluetoothCharacteristicSpec>> =
        createPairDelegate(device, PairViaE())

    override fun otaTransmit(device: BluetoothDevice2): Call<Pair<BleCallFactory, BluetoothCharacteristicSpec>> =
        createPairDelegate(device, PairViaF())

    /**
     * reset and zigbeeReset are different commands (PairViaG and PairViaB). Swapping the operation
     * instances here would send the other command to both providers.
     */
    override fun reset(device: BluetoothDevice2): Call<Pair<BleCallFactory, BluetoothCharacteristicSpec>> =
        createPairDelegate(device, PairViaG())

    override fun authentication(device: BluetoothDevice2): Call<Pair<BleCallFactory, BluetoothCharacteristicSpec>> =
        createPairDelegate(device, PairViaH())

    override fun zigbeeOutput(device: BluetoothDevice2): Call<Pair<BleCallFactory, BluetoothCharacteristicSpec>> =
        createPairDelegate(device, PairViaI())

    override fun otaImage(device: BluetoothDevice2): Call<Pair<BleCallFactory, BluetoothCharacteristicSpec>> =
        createPairDelegate(device, PairViaJ())

    override fun certificates(device: BluetoothDevice2): Call<Pair<BleCallFactory, BluetoothCharacteristicSpec>> =
        createPairDelegate(device, PairViaK())

    override fun reboot(device: BluetoothDevice2): Call<Pair<BleCallFactory, BluetoothCharacteristicSpec>> =
        createPairDelegate(device, PairViaM())

    override fun firmwareRevision(device: BluetoothDevice2): Call<Pair<BleCallFactory, BluetoothCharacteristicSpec>> =
        createPairDelegate(device, PairViaN())

    /**
     * The pair element types are fixed by the delegate, whatever the command. Here gattDb's first
     * result must be a BleCallFactory and its second a BluetoothCharacteristicSpec, or the cast
     * fails.
     */
    override fun gattDb(device: BluetoothDevice2): Call<Pair<BleCallFactory, BluetoothCharacteristicSpec>> =
        createPairDelegate(device, PairViaO())

    override fun moveToLevel(device: BluetoothDevice2): Call<Pair<BleCallFactory, BluetoothCharacteristicSpec>> =
        createPairDelegate(device, PairViaP())

    override fun extendedMacAddress(device: BluetoothDevice2): Call<Pair<BleCallFactory, BluetoothCharacteristicSpec>> =
        createPairDelegate(device, PairViaQ())

    override fun provisioning(device: BluetoothDevice2): Call<Pair<BleCallFactory, BluetoothCharacteristicSpec>> =
        createPairDelegate(device, PairViaR())

    override fun device12nc(device: BluetoothDevice2): Call<Pair<BleCallFactory, BluetoothCharacteristicSpec>> =
        createPairDelegate(device, PairViaS())

    override fun deviceTag(device: BluetoothDevice2): Call<Pair<BleCallFactory, BluetoothCharacteristicSpec>> =
        createPairDelegate(device, PairViaT())

    override fun deviceUuid(device: BluetoothDevice2): Call<Pair<BleCallFactory, BluetoothCharacteristicSpec>> =
        createPairDelegate(device, PairViaU())

    /**
     * Uses PairViaV, which calls identifyOld on each source; the next override uses PairViaW for
     * identify.
     */
    override fun identifyOld(device: BluetoothDevice2): Call<Pair<BleCallFactory, BluetoothCharacteristicSpec>> =
        createPairDelegate(device, PairViaV())

    override fun identify(device: BluetoothDevice2): Call<Pair<BleCallFactory, BluetoothCharacteristicSpec>> =
        createPairDelegate(device, PairViaW())

    override fun bleMacAddress(device: BluetoothDevice2): Call<Pair<BleCallFactory, BluetoothCharacteristicSpec>> =
        createPairDelegate(device, PairViaY())

    /**
     * To add a command, add a DeviceOperation that calls it on the source and an override here
     * that passes a new instance to the delegate. The override's result type must stay
     * Pair<BleCallFactory, BluetoothCharacteristicSpec>, because the delegate's casts assume
     * exactly those two element types.
     */
    override fun otaCommand(device: BluetoothDevice2): Call<Pair<BleCallFactory, BluetoothCharacteristicSpec>> =
        createPairDelegate(device, PairViaZ())
}
