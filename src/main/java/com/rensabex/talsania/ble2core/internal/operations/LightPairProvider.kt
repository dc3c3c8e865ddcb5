package com.rensabex.talsania.ble2core.internal.operations

import app.ble.device.BluetoothDevice2
import app.ble.response.GpCommands
import app.ble.response.SinkCommands
import util.toPair
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.callOn

/**
 * Implements SinkCommands by sending each request to two providers and combining both results into
 * one Call.
 */
class LightPairProvider(
    private val atombleProvider: SinkCommands,
    private val characteristicProvider: GpCommands
) : SinkCommands {

    // Runs the same operation against both providers and pairs their results.
    private fun createPairDelegate(
        device: BluetoothDevice2,
        operation: DeviceOperation
    ): Call = callOn {
        // Kotlin evaluates arguments left to right, so the atomble call runs to completion before
        // the characteristic call starts, and its result is the first argument to toPair.
        toPair(
            operation.apply(atombleProvider, device).execute(),
            operation.apply(characteristicProvider as SinkCommands, device).execute()
        )
    }

    /**
     * One implementation per request letter lets createPairDelegate send the identical request to
     * both providers without repeating the pairing logic.
     */
    private interface DeviceOperation {
        fun apply(source: SinkCommands, device: BluetoothDevice2): Call
    }

    /**
     * Each PairVia class must call the request with its own letter; a mismatch would pair the
     * wrong response under the right name and still compile.
     */
    private class PairViaB : DeviceOperation {
        override fun apply(source: SinkCommands, device: BluetoothDevice2)
            = source.requestB(device)
    }

    private class PairViaC : DeviceOperation {
        override fun apply(source: SinkCommands, device: BluetoothDevice2)
            = source.requestC(device)
    }

    private class PairViaD : DeviceOperation {
        override fun apply(source: SinkCommands, device: BluetoothDevice2)
            = source.requestD(device)
    }

    private class PairViaH : DeviceOperation {
        override fun apply(source: SinkCommands, device: BluetoothDevice2)
            = source.requestH(device)
    }

    private class PairViaI : DeviceOperation {
        override fun apply(source: SinkCommands, device: BluetoothDevice2)
            = source.requestI(device)
    }

    private class PairViaE : DeviceOperation {
        override fun apply(source: SinkCommands, device: BluetoothDevice2)
            = source.requestE(device)
    }

    private class PairViaF : DeviceOperation {
        override fun apply(source: SinkCommands, device: BluetoothDevice2)
            = source.requestF(device)
    }

    private class PairViaG : DeviceOperation {
        override fun apply(source: SinkCommands, device: BluetoothDevice2)
            = source.requestG(device)
    }

    private class PairViaJ : DeviceOperation {
        override fun apply(source: SinkCommands, device: BluetoothDevice2)
            = source.requestJ(device)
    }

    private class PairViaK : DeviceOperation {
        override fun apply(source: SinkCommands, device: BluetoothDevice2)
            = source.requestK(device)
    }

    private class PairViaM : DeviceOperation {
        override fun apply(source: SinkCommands, device: BluetoothDevice2)
            = source.requestM(device)
    }

    private class PairViaN : DeviceOperation {
        override fun apply(source: SinkCommands, device: BluetoothDevice2)
            = source.requestN(device)
    }

    private class PairViaO : DeviceOperation {
        override fun apply(source: SinkCommands, device: BluetoothDevice2)
            = source.requestO(device)
    }

    private class PairViaP : DeviceOperation {
        override fun apply(source: SinkCommands, device: BluetoothDevice2)
            = source.requestP(device)
    }

    private class PairViaQ : DeviceOperation {
        override fun apply(source: SinkCommands, device: BluetoothDevice2)
            = source.requestQ(device)
    }

    private class PairViaR : DeviceOperation {
        override fun apply(source: SinkCommands, device: BluetoothDevice2)
            = source.requestR(device)
    }

    private class PairViaS : DeviceOperation {
        override fun apply(source: SinkCommands, device: BluetoothDevice2)
            = source.requestS(device)
    }

    private class PairViaT : DeviceOperation {
        override fun apply(source: SinkCommands, device: BluetoothDevice2)
            = source.requestT(device)
    }

    private class PairViaU : DeviceOperation {
        override fun apply(source: SinkCommands, device: BluetoothDevice2)
            = source.requestU(device)
    }

    private class PairViaV : DeviceOperation {
        override fun apply(source: SinkCommands, device: BluetoothDevice2)
            = source.requestV(device)
    }

    private class PairViaW : DeviceOperation {
        override fun apply(source: SinkCommands, device: BluetoothDevice2)
            = source.requestW(device)
    }

    private class PairViaY : DeviceOperation {
        override fun apply(source: SinkCommands, device: BluetoothDevice2)
            = source.requestY(device)
    }

    private class PairViaZ : DeviceOperation {
        override fun apply(source: SinkCommands, device: BluetoothDevice2)
            = source.requestZ(device)
    }

    /**
     * Every request below follows the same rule: a new SinkCommands request needs both a matching
     * PairVia class and an override here that passes that class.
     */
    override fun requestB(device: BluetoothDevice2): Call
        = createPairDelegate(device, PairViaB())

    override fun requestC(device: BluetoothDevice2): Call =
        createPairDelegate(device, PairViaC())

    override fun requestD(device: BluetoothDevice2): Call =
        createPairDelegate(device, PairViaD())

    override fun requestE(device: BluetoothDevice2): Call =
        createPairDelegate(device, PairViaE())

    override fun requestF(device: BluetoothDevice2): Call =
        createPairDelegate(device, PairViaF())

    override fun requestG(device: BluetoothDevice2): Call =
        createPairDelegate(device, PairViaG())

    override fun requestH(device: BluetoothDevice2): Call =
        createPairDelegate(device, PairViaH())

    override fun requestI(device: BluetoothDevice2): Call =
        createPairDelegate(device, PairViaI())

    override fun requestJ(device: BluetoothDevice2): Call =
        createPairDelegate(device, PairViaJ())

    override fun requestK(device: BluetoothDevice2): Call =
        createPairDelegate(device, PairViaK())

    override fun requestM(device: BluetoothDevice2): Call =
        createPairDelegate(device, PairViaM())

    override fun requestN(device: BluetoothDevice2): Call =
        createPairDelegate(device, PairViaN())

    override fun requestO(device: BluetoothDevice2): Call =
        createPairDelegate(device, PairViaO())

    override fun requestP(device: BluetoothDevice2): Call =
        createPairDelegate(device, PairViaP())

    override fun requestQ(device: BluetoothDevice2): Call =
        createPairDelegate(device, PairViaQ())

    override fun requestR(device: BluetoothDevice2): Call =
        createPairDelegate(device, PairViaR())

    override fun requestS(device: BluetoothDevice2): Call =
        createPairDelegate(device, PairViaS())

    override fun requestT(device: BluetoothDevice2): Call =
        createPairDelegate(device, PairViaT())

    override fun requestU(device: BluetoothDevice2): Call =
        createPairDelegate(device, PairViaU())

    override fun requestV(device: BluetoothDevice2): Call =
        createPairDelegate(device, PairViaV())

    override fun requestW(device: BluetoothDevice2): Call =
        createPairDelegate(device, PairViaW())

    override fun requestY(device: BluetoothDevice2): Call =
        createPairDelegate(device, PairViaY())

    override fun requestZ(device: BluetoothDevice2): Call =
        createPairDelegate(device, PairViaZ())
}
