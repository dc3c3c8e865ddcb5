package com.rensabex.talsania.core.ble;

import java.io.File;
import java.util.List;

import app.core.model.AutoCalibrationData;
import app.core.model.BleDevice;
import app.core.model.BleGateway;
import app.core.model.BleLight;
import app.core.model.CertificateBundle2;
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
import app.model3.ZigbeeInstant;
import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.CancellableTask;

/**
 * Operations on lights, gateways and addresses. Most return a Call; scanning, pairing, sessions
 * and advertising return a Task, and sendCommands, updateDevice and uploadFirmware return a
 * CancellableTask.
 */
public interface BleApi {
    Call identify(BleLight light);

    Call commissionLight(BleLight light, Levels levels, LightCommissioningData data,
            LightCommissioningOptions options, AutoCalibrationData calibration);

    /**
     * A Task result can be wrapped in OnCancelScanner to run an action once on cancel.
     */
    Task createPairing();

    Call addDestinations(BleLight light, Destination destination, List destinations);

    Call applyConfigExtension(BleLight light, BleConfigExtension extension, long value);

    Call connect(MacAddress address);

    Call addDestination(BleLight light, Destination destination);

    Call readNetworkState();

    Call removeDestinations(BleLight light, Destination destination, List destinations);

    Call removeDestination(BleLight light, Destination destination);

    Call readGroup(BleLight light, Destination.Group2 group);

    Call disconnect(MacAddress address);

    Call pairGpdToGroup(BleLight light, Destination.Group2 group, GpCommissioningNotification notification,
            Security security, GpdType gpdType);

    Call readEndpoint(BleLight light, Endpoint endpoint);

    BleApi withCallbacks(EnabledState enabledState);

    Task createSession();

    Call setDestinationName(BleLight light, Destination destination, String name);

    Call resetDevice(MacAddress address);

    Call connectGateway(BleGateway gateway);

    Call changeInitialLightConfiguration(BleLight light, InitialConfiguration configuration);

    Call readDeviceInfo(MacAddress address);

    Call readFirmwareVersion(MacAddress address);

    Call writeSwitch(BleLight light);

    Call applyInitialConfiguration(BleLight light, InitialConfiguration configuration);

    BleApi withDecorator(IaReady iaReady);

    /**
     * CancellableTask results can be wrapped in OnCancelTask or ConcurrencyLimitedTask.
     */
    CancellableTask sendCommands(BleLight light, List commands);

    Call bindDestination(MacAddress address, Destination destination);

    Call readDestination(BleLight light, Destination destination);

    Call writeConfigExtension(BleLight light, BleConfigExtension extension);

    Call writeCluster(BleLight light, Destination destination);

    Call writeConfig(BleLight light, Destination destination);

    Call readAttribute(BleLight light, Destination destination);

    Call readAttributeValue(BleLight light, Destination destination);

    Call readVersion(ByteString address);

    Call readBatteryStatus(ByteString address);

    default Call readVersion(MacAddress address) { return readVersion(new ByteString(address)); }

    default Call readBatteryStatus(MacAddress address) { return readBatteryStatus(new ByteString(address)); }

    Call commissionGpdToGroup(BleLight light, Destination.Group2 group, GpCommissioningNotification notification,
            Security security);

    Call readDeviceType(BleLight light);

    Call setDestination(BleLight light, Destination destination);

    Call scheduleGroupParameters(BleLight light, long time, ZigbeeInstant instant, GroupParameters[] parameters);

    Call addToGroup(BleLight light, Destination.Group2 group);

    Task createScanner();

    Call pairGpd(BleLight light, Destination destination, GpCommissioningNotification notification,
            Security security, GpdType gpdType);

    CancellableTask updateDevice(BleDevice device, GroupParameters parameters, Levels levels);

    Call unbindDestination(MacAddress address, Destination destination);

    Call sendGroupCommands(BleLight light, Destination.Group2 group, long srcId, List commands);

    Task createAdvertiser();

    Call linkDestination(MacAddress address, Destination destination);

    GpdBleApi createBuilder(IaReady.Version10 version10);

    Call sendGroupCommandsAsync(BleLight light, Destination.Group2 group, long srcId, List commands);

    Call readState(BleLight light);

    Call setName(BleLight light, String name);

    ZigbeeBleApi withHandler(IaReady.Default defaultIa);

    Call readSecurityState(MacAddress address);

    Call writeGroupParameters(BleLight light, GroupParameters parameters, CertificateBundle2 certificates,
            Destination destination);

    Call scheduleGroupCommands(BleLight light, Destination.Group2 group, long time, List commands);

    Call clearDestination(BleLight light, Destination destination);

    Call setDestinationLevel(BleLight light, Destination destination, int level);

    Call readLevels(BleLight light);

    /**
     * BleApiDefaults supplies 10 and 300 for first and second when callers leave them out.
     */
    Call enterZigbeeGreenPowerCommissioning(BleLight light, int first, int second);

    Call sendCommandsWithDelay(BleLight light, Destination destination, long delay, List commands);

    Task createDevice(ScanInterval scanInterval);

    Call configureAddress(MacAddress address, int value);

    CancellableTask uploadFirmware(BleLight light, GroupParameters parameters, File file, byte[] data);

    Call readAddressState(MacAddress address);

    Call removeFromGroup(BleLight light, Destination.Group2 group);

    Call readBaseline(BleLight light, Destination destination);

    Call scheduleAt(BleLight light, Destination destination, long time, ZigbeeInstant instant);

    Call sendGroupCommandsWithDelay(BleLight light, Destination.Group2 group, long delay, List commands);

    Call forgetAddress(MacAddress address);

    Call upDim(BleLight light, Destination destination);

    Call writeChunkedAttribute(BleLight light, Destination destination);

    Call sendToEndpoint(BleLight light, Destination.Group2 group, long srcId, Endpoint endpoint);

    Task openScanner();

    Call readSettings();

    Call writeOccupancy(BleLight light);

    Task createReceiver();

    Call sendWithTimeouts(BleLight light, BleConfigExtension extension, long delay);

    Call writeSinkTable(BleLight light, DeviceInfoData info, SinkTable sinkTable);

    Call setNetworkKey(BleLight light);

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
        Call pairGpds(BleLight light, GroupParameters[] parameters, GpCommissioningNotification notification);

        Call readGpdState(BleLight light);

        Call unpairGpds(BleLight light, GroupParameters[] parameters, GpCommissioningNotification notification);

        Call setGpdTimeout(BleLight light, Destination destination, long timeout);
    }

    interface ZigbeeBleApi extends BleApi {
        Call joinDestination(BleLight light, Destination destination);

        Call sendDim(BleLight light, Destination destination, long delay);

        Call connectGpd(BleLight light, GpCommissioningNotification notification);

        Call readDestinationState(BleLight light, Destination destination);

        Call leaveDestination(BleLight light, Destination destination);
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
        Call startCommissioning(BleLight light);
    }

    /**
     * Builds on CommissioningBleApi, so key and schedule calls sit alongside commissioning.
     */
    interface NetworkBleApi extends BleApi, CommissioningBleApi {
        Call commissionKey(BleLight light, Destination destination, EmergencyTestSchedule schedule);

        Call commissionWithCallback(BleLight light, Destination destination, EmergencyTestSchedule schedule,
                EmergencyTestType2 testType);

        Call setApplicationKey(BleLight light, EmergencyTestType2 testType);

        Call writeKey(BleLight light, Destination destination, ByteString key);

        Call commissionGroupKey(BleLight light, Destination.Group2 group, EmergencyTestSchedule schedule);
    }

    /**
     * Declares nothing new; it is the widest type and covers all the operations above.
     */
    interface FullBleApi extends BleApi, NetworkBleApi {
    }
}
