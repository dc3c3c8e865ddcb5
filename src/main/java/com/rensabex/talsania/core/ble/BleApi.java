package com.rensabex.talsania.core.ble;

import java.io.File;
import java.util.List;

import app.core.model.AutoCalibrationData;
import app.core.model.BleDevice;
import app.core.model.BleGateway;
import app.core.model.BleLight;
import app.core.model.CertificateBundle;
import app.core.model.CertificateBundle2;
import app.core.model.CommandSpecification;
import app.core.model.DeviceInfoData;
import app.core.model.EnabledState;
import app.core.model.GpCommissioningNotification;
import app.core.model.LightCommissioningData;
import app.core.model.LightCommissioningOptions;
import app.core.model.ScanInterval;
import app.core.model.Security;
import app.core.model.SinkTable;
import app.core.model.Task;
import app.model3.ByteString;
import app.model3.EmergencyTestSchedule;
import app.model3.EmergencyTestType2;
import app.model3.GroupParameters;
import app.model3.Levels;
import app.model3.MacAddress;
import app.model3.Uuid;
import app.model3.ZigbeeInstant;
import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.CancellableTask;

/**
 * Operations on lights, gateways and addresses. Most return a Call; scanning, pairing, sessions
 * and advertising return a Task, and subscribeAll, openChannel and uploadFirmware return a
 * CancellableTask.
 */
public interface BleApi {
    /**
     * A Task result can be wrapped in OnCancelScanner to run an action once on cancel.
     */
    Task createPairing();

    Call disconnect(MacAddress address);

    Call disconnect();

    BleApi withCallbacks(EnabledState enabledState);

    Task createSession();

    Call resetDevice(BleLight light);

    Call startAutoCalibration(BleLight light, Destination destination);

    Call applyInitialConfiguration(BleLight light, InitialConfiguration configuration);

    BleApi withDecorator(IaReady iaReady);

    Call turnOn(BleLight light, Destination destination);

    Call turnOff(BleLight light, Destination destination);

    Call stopBlinking(BleLight light, Destination destination);

    Call startBlinking(BleLight light, Destination destination);

    Call startBlinking(ByteString address);

    Call stopBlinking(ByteString address);

    default Call startBlinking(MacAddress address) { return startBlinking(new ByteString(address)); }

    default Call stopBlinking(MacAddress address) { return stopBlinking(new ByteString(address)); }

    Task createScanner();

    Task createAdvertiser();

    GpdBleApi createBuilder(IaReady.Version10 version10);

    Call readState(ByteString address);

    ZigbeeBleApi withHandler(IaReady.Default defaultIa);

    /**
     * BleApiDefaults supplies 10 and 300 for first and second when callers leave them out.
     */
    Call enterZigbeeGreenPowerCommissioning(BleLight light, int first, int second);

    Task createDevice(ScanInterval scanInterval);

    CancellableTask uploadFirmware(BleLight light, MacAddress shortAddress, File file, byte[] version);

    Task openScanner();

    Call readSettings(BleLight light);

    Task createReceiver();

    // The operations the pipes implement, under the names the SDK routines call them by.

    Call connectWithSettings(BleLight light);

    Call connectWithTimeout(BleLight light, GroupParameters groupParameters, LightCommissioningOptions options,
            LightCommissioningData lightCommissioningData, DeviceInfoData deviceInfo);

    Call writeAttributes(BleLight light, Destination destination, List<MacAddress> addressesInDestination);

    Call sendWithDelay(BleLight light, BleConfigExtension destination, long delay);

    Call readCommissioningState(ByteString address);

    Call writeAttribute(BleLight light, Destination destination);

    /**
     * The devices the pipe holds a connection to.
     */
    Call<List<BleDevice>> reset();

    Call writeAttributeList(BleLight light, Destination destination, List<CommandSpecification> translationTableEntries);

    Call writeAttributeCluster(BleLight light, Destination.Light2 destination);

    Call readCommissioningInfo(ByteString address);

    Call commissionGpd(BleLight light, Destination.Light2 destination, GpCommissioningNotification commissioningNotification,
            SinkTable sinkTable, GpdType gpdType);

    Call setEndpoint(BleLight light, Endpoint endpoint);

    Call writeString(BleLight light, Destination destination, String command);

    Call discover(BleDevice device);

    Call setInitialConfiguration(BleLight light, InitialConfiguration specification);

    Call readFirmwareRevisionString(ByteString address);

    Call<GpCommissioningNotification> removeNode(BleLight light);

    CancellableTask subscribeAll(BleLight light, List<ByteString> zigbeeMacAddresses);

    Call writeAttributeValue(ByteString address, Destination destination);

    Call writeGpdValue(BleLight light, BleConfigExtension destination);

    Call commissionGpdWithCallbacks(BleLight light, Destination.Light2 destination,
            GpCommissioningNotification commissioningNotification, SinkTable sinkTable);

    Call unpair(BleLight light);

    Call sendMulticast(BleLight light, long timeout, Levels levels, MacAddress[] addresses);

    Call sendZigbeeCommand(BleLight light, Destination destination, long timeout);

    Call writeClusterCommand(BleLight light, Destination.Light2 destination);

    Call connectZigbee(BleLight light, GpCommissioningNotification commissioningNotification);

    Call commissionGpdAsSwitch(BleLight light, Destination destination, GpCommissioningNotification commissioningNotification,
            SinkTable sinkTable, GpdType gpdType);

    Call resetZigbee(BleLight light, Destination destination);

    CancellableTask openChannel(BleGateway gateway, MacAddress shortAddress, GroupParameters groupParameters);

    Call pairZigbee(BleLight light, Destination destination);

    Call startFsm(ByteString address, Destination destination);

    Call sendLongCommand(BleLight light, Destination.Light2 destination, long timeout, List<Endpoint> endpoints);

    Call stopFsm(ByteString address, Destination destination);

    Call sendCommandList(BleLight light, Destination.Light2 destination, long timeout, List<Endpoint> endpoints);

    Call joinNetwork(BleLight light, String networkKey);

    Call sendCommand(BleLight light, MacAddress shortAddress, AutoCalibrationData data, Destination destination);

    Call sendLongAttributes(BleLight light, Destination.Light2 destination, long timeout, List<Endpoint> endpoints);

    Call readStatus(BleLight light, Destination destination);

    Call setDeviceEnabled(BleLight light, Destination destination, int enabled);

    Call exitZigbeeGreenPowerCommissioning(BleLight light);

    Call setTimeouts(BleLight light, int connectTimeout, int operationTimeout);

    Call sendGroup(BleLight light, Destination destination, long timeout, List<MacAddress> addressesInDestination);

    Call readRegister(ByteString address, int register);

    Call readLevel(ByteString address);

    Call getEnergyReport(BleLight light, Destination.Light2 destination);

    Call writeEndpoint(BleLight light, Destination destination);

    Call sendWithTimeout(BleLight light, Destination destination, long timeout, Levels levels);

    Call sendGroupCommand(BleLight light, Destination.Light2 destination, long timeout, List<Endpoint> endpoints);

    Call readStatusAlt(ByteString address);

    Call clearAllZgpFilters(BleLight light, Destination destination);

    Call commissionNode(BleLight light, Destination.Light2 destination, long timeout, Endpoint endpoint);

    Call writeGpd(BleLight light, BleConfigExtension destination, long timeout);

    Call commissionDevice(BleLight light, CertificateBundle2 provisioningData, Security connectionType);

    // Commissioning a light into a group, under the names the add-light routine calls.

    /** The certificates the device holds of its own and of a site (the latter once provisioned). */
    Call<CertificateBundle> readCertificates(BleLight light);

    /** All the device's certificates: its own, a site's where it holds one, and the vendor's. */
    Call<CertificateBundle> generateCertificates(BleLight light);

    Call<Uuid> readUuid(BleLight light);

    // Dimming, under the names the brightness routine calls (the controller's calls for them above).

    /** Switches the destination off. */
    default Call off(BleLight light, Destination destination) { return turnOff(light, destination); }

    /** Dims the destination up to full output. */
    default Call fullUp(BleLight light, Destination destination) { return pairZigbee(light, destination); }

    /** Switches the destination on at the given ZigBee level. */
    default Call setLevel(BleLight light, Destination destination, int level) { return setDeviceEnabled(light, destination, level); }

    /** Moves the connected light itself to the given ZigBee level. */
    default Call setLightLevel(MacAddress address, int level) { return readRegister(new ByteString(address), level); }

    Call readExtendedMacAddress(BleLight light);

    /**
     * Emulates default arguments for enterZigbeeGreenPowerCommissioning; bits in mask choose which
     * int parameters take their defaults.
     */
    abstract class BleApiDefaults {
        /**
         * Mask bit 2 picks the default for u1 and bit 4 picks it for u2; the light is never
         * defaulted. Example: mask 6 calls with (10, 300), mask 2 with (10, u2), and mask 0 passes
         * u1 and u2 as given.
         */
        public static Call enterZigbeeGreenPowerCommissioningDefaults(BleApi api, BleLight light, int u1, int u2, int mask, Object o) {
            // A non-null o marks a super call, which this helper always rejects with
            // UnsupportedOperationException.
            if (o != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: enterZigbeeGreenPowerCommissioning");
            }
            int d1 = (mask & 2) != 0 ? 10 : u1;
            int d2 = (mask & 4) != 0 ? 300 : u2;
            return api.enterZigbeeGreenPowerCommissioning(light, d1, d2);
        }
    }

    /**
     * Each sub-interface extends BleApi, so an implementation must also provide every base
     * operation.
     */
    interface GpdBleApi extends BleApi {
        /** Erases every ZGP device from the light ([Zgp,EraseAll]; IA-Ready 1.0). */
        default Call withLight(BleLight light) { return unpair(light); }

        /**
         * The switch's pairing is written to each of the lights by their short addresses (IA-Ready
         * 1.0: a ZGP pairing, then its configuration, on each).
         */
        Call sendGroupCommandsAsync(BleLight light, MacAddress[] shortAddresses, GpCommissioningNotification commissioningNotification);

        /** The lights of the destination block the daylight sensor's illuminance reports (by its source id). */
        Call commissionSensor(BleLight light, Destination destination, long sensorSourceId);
    }

    interface ZigbeeBleApi extends BleApi {
        /** The lights of the area let the daylight sensor's illuminance reports (by its source id) through. */
        Call writeDaylightSensor(BleLight light, BleConfigExtension area, long sensorSourceId);

        /** Removes every ZGP device from the lights of the destination (over ZCL). */
        default Call leaveNetwork(BleLight light, Destination destination) { return resetZigbee(light, destination); }

        /** The lights of the destination send their occupancy to themselves again. */
        default Call unbindLight(BleLight light, Destination destination) {
            return writeAttributes(light, destination, java.util.Collections.emptyList());
        }

        /** The lights of the destination drop their translation table entries. */
        default Call unbindAll(BleLight light, Destination destination) { return writeAttribute(light, destination); }

        /** The lights of the destination drop their ZGP filters, for the switch's to be set. */
        default Call configureProxyTable(BleLight light, Destination destination) { return clearAllZgpFilters(light, destination); }

        /** The connected light's sink table entry for the device that sent the notification. */
        @SuppressWarnings("unchecked")
        default Call<SinkTable> configureSinkTable(BleLight light, GpCommissioningNotification commissioningNotification) {
            return (Call<SinkTable>) connectZigbee(light, commissioningNotification);
        }
    }

    /**
     * Declares no methods of its own; it joins BleApi and ZigbeeBleApi into one type.
     */
    interface DeviceBleApi extends BleApi, ZigbeeBleApi {
    }

    /**
     * Being a DeviceBleApi as well, it includes every Zigbee operation.
     */
    interface CommissioningBleApi extends BleApi, DeviceBleApi {
        /** What the light tells of itself for commissioning (IA-Ready 1.4 and later). */
        Call<DeviceInfoData> startCommissioning(BleLight light);
    }

    /**
     * Builds on CommissioningBleApi, so key and schedule calls sit alongside commissioning.
     */
    interface NetworkBleApi extends BleApi, CommissioningBleApi {
        Call commissionKey(BleLight light, Destination destination, EmergencyTestSchedule schedule);

        Call writeKey(BleLight light, ZigbeeInstant time);

        Call commissionWithKey(BleLight light, Destination destination, EmergencyTestType2 testType);

        Call commissionWithKeyAndConfig(BleLight light, Destination destination, EmergencyTestType2 testType,
                ZigbeeInstant nextStartTime);

        Call readEmergencyTestNextTestTime(BleLight light, Destination.Light2 destination, EmergencyTestType2 testType);
    }

    /**
     * The emergency test calls under the names the test scheduling routine gives them: the
     * schedule's next test time is read back from the light.
     */
    interface EmergencyTestApi extends NetworkBleApi {
        @SuppressWarnings("unchecked")
        default Call<ZigbeeInstant> commissionWithCallback(BleLight light, Destination.Light2 destination, EmergencyTestType2 testType) {
            return (Call<ZigbeeInstant>) readEmergencyTestNextTestTime(light, destination, testType);
        }
    }

    /**
     * Declares nothing new; it is the widest type and covers all the operations above.
     */
    interface FullBleApi extends BleApi, NetworkBleApi {
    }
}
