/*
 * Declares the device requests the app can build: switching and dimming, blinking, resets, Zigbee
 * Green Power pairing and commissioning, group endpoints, schedules, emergency tests, firmware
 * upload, and reads of identity, configuration and certificates. Every method takes the target
 * BluetoothDevice2 first and returns a Call. Where a Destination follows, the narrower
 * Destination.Unicast, Destination.Broadcast and Destination.GroupDestination parameter types
 * limit some requests to one kind of target at compile time. RequestFactory's members are
 * inherited as well.
 */
package app.device.api;

import app.ble.device.BluetoothDevice2;
import app.core.model.GpCommissioningNotification;
import app.core.model.SinkTable;
import app.model3.ByteString;
import app.model3.GroupParameters;
import app.model3.Levels;
import app.model3.MacAddress;
import app.model3.ZigbeeInstant;
import com.rensabex.talsania.ble2core.internal.Destination;
import com.rensabex.talsania.ble2core.internal.operations.EmergencyTestParameter;
import com.rensabex.talsania.ble2core.internal.operations.EmergencyTestScheduleComponentType;
import com.rensabex.talsania.ble2core.internal.operations.EmergencyTestType;
import com.rensabex.talsania.ble2core.internal.operations.RequestFactory;
import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.ble.Endpoint;
import com.rensabex.talsania.core.ble.InitialConfiguration;
import java.io.File;
import java.security.cert.X509Certificate;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface DeviceOperations extends RequestFactory {
    /**
     * Takes the base Destination type, so any subtype may be passed. Methods such as readEntries
     * accept only Destination.Unicast.
     */
    Call turnOn(BluetoothDevice2 device, Destination destination);

    Call turnOnAndMoveToLevel(BluetoothDevice2 device, Destination destination, MacAddress dimmingLevel);

    /**
     * abortOtaCall, validateOtaImageCall and startOtaUpgradeCall take only the device, with no
     * Destination.
     */
    Call abortOtaCall(BluetoothDevice2 device);

    Call fetchNetworkParameters(BluetoothDevice2 device);

    Call zigbeeReset(BluetoothDevice2 device);

    Call removeAllZgpDevices(BluetoothDevice2 device);

    /**
     * addMultiSensorPairing, addSwitchPairing and addOccupancySensorPairing share this parameter
     * list. Each has a remove counterpart with the same parameters, so adding and removing a
     * pairing are built from the same commissioning notification and sink table.
     */
    Call addMultiSensorPairing(BluetoothDevice2 device, Destination destination, GpCommissioningNotification commissioningNotification, SinkTable sinkTable);

    /**
     * Restricted to Destination.Unicast. The group form is delayedFactoryResetGroup with a
     * GroupDestination, and factoryReset takes no destination at all.
     */
    Call delayedFactoryReset(BluetoothDevice2 device, Destination.Unicast destination);

    Call resetDevice(BluetoothDevice2 device, Destination destination);

    /**
     * Unlike the pairing methods, which accept any Destination, this one needs a single unicast
     * target.
     */
    Call addZgpDeviceToProxyTable(BluetoothDevice2 device, Destination.Unicast destination, GpCommissioningNotification commissioningNotification, SinkTable sinkTable);

    Call dimFullUp(BluetoothDevice2 device, Destination destination);

    Call addSwitchPairing(BluetoothDevice2 device, Destination destination, GpCommissioningNotification commissioningNotification, SinkTable sinkTable);

    Call writeTimeSchedule(BluetoothDevice2 device, MacAddress dimmingLevel);

    /**
     * The timeout is an int count of seconds. exitZigbeeGreenPowerCommissioning is the device-only
     * counterpart.
     */
    Call enterZigbeeGreenPowerCommissioning(BluetoothDevice2 device, int timeoutSeconds);

    Call addOccupancySensorPairing(BluetoothDevice2 device, Destination destination, GpCommissioningNotification commissioningNotification, SinkTable sinkTable);

    Call readConfiguration(BluetoothDevice2 device, Destination destination);

    Call addIlluminanceBlockingFilter(BluetoothDevice2 device, Destination destination, long timestamp);

    Call applyInitialConfiguration(BluetoothDevice2 device, InitialConfiguration specification);

    Call validateOtaImageCall(BluetoothDevice2 device);

    Call readModel(BluetoothDevice2 device);

    Call scheduleAt(BluetoothDevice2 device, MacAddress shortAddress, long timestamp);

    Call readFirmwareRevisionString(BluetoothDevice2 device);

    /**
     * readEntries and readRecord take only a Unicast target. readRecordAt and deleteEntry add a
     * long index, and writeEntries takes an index plus a list of addresses.
     */
    Call readEntries(BluetoothDevice2 device, Destination.Unicast destination);

    Call synchronizeDeviceTime(BluetoothDevice2 device, Destination destination, ZigbeeInstant time);

    Call startOtaUpgradeCall(BluetoothDevice2 device);

    /**
     * The Zigbee MAC address is passed as a ByteString rather than a MacAddress.
     */
    Call readZigbeeShortAddress(BluetoothDevice2 device, ByteString zigbeeMacAddress);

    Call readAutoCalibrationLight(BluetoothDevice2 device, Destination.Unicast destination);

    Call readDeviceUuid(BluetoothDevice2 device);

    Call gattDatabaseHashCall(BluetoothDevice2 device);

    Call readEmergencyTestNextTest(BluetoothDevice2 device, Destination.Unicast light, EmergencyTestType emergencyTestType, EmergencyTestScheduleComponentType emergencyTestScheduleComponentType);

    Call readLightDetails(BluetoothDevice2 device, Destination.Unicast destination);

    Call readDeviceCommissioningInfo(BluetoothDevice2 device);

    Call readExtendedMacAddress(BluetoothDevice2 device);

    Call deleteEntry(BluetoothDevice2 device, Destination.Unicast destination, long index);

    /**
     * startBlinking and stopBlinking are overloaded: one form takes a Destination and the other
     * only the device. removeAllZgpDevices is overloaded the same way.
     */
    Call startBlinking(BluetoothDevice2 device, Destination destination);

    Call writeDeviceSettings(BluetoothDevice2 device, MacAddress shortAddress, GroupParameters groupParameters);

    Call writeTimeout(BluetoothDevice2 device, MacAddress shortAddress, long timeout);

    Call clearAllZgpFilters(BluetoothDevice2 device, Destination destination);

    Call removeSwitchPairing(BluetoothDevice2 device, Destination destination, GpCommissioningNotification commissioningNotification, SinkTable sinkTable);

    /**
     * Group endpoint requests differ by target. This one needs Destination.Broadcast.
     * assignToGroupEndpointDelayed and unassignFromGroupEndpoint need a Unicast target plus a long
     * index. unassignDevicesFromGroupEndpoint takes a GroupDestination and a long page.
     */
    Call assignToGroupEndpoint(BluetoothDevice2 device, Destination.Broadcast destination, Endpoint endpoint);

    Call startBlinking(BluetoothDevice2 device);

    Call startEmergencyTest(BluetoothDevice2 device, Destination destination, EmergencyTestType testType);

    Call exitZigbeeGreenPowerCommissioning(BluetoothDevice2 device);

    /**
     * sendRawPacket and sendCommandBytes both accept an arbitrary byte array.
     */
    Call sendRawPacket(BluetoothDevice2 device, byte[] value);

    Call readDeviceTag(BluetoothDevice2 device);

    Call removeMultiSensorPairing(BluetoothDevice2 device, Destination destination, GpCommissioningNotification commissioningNotification, SinkTable sinkTable);

    Call delayedFactoryResetGroup(BluetoothDevice2 device, Destination.GroupDestination destination);

    Call clearAlarm(BluetoothDevice2 device, Destination destination);

    Call sendCommandBytes(BluetoothDevice2 device, byte[] value);

    Call factoryReset(BluetoothDevice2 device);

    Call twMinMax(BluetoothDevice2 device, Destination.Unicast destination);

    Call writeScheduleList(BluetoothDevice2 device, Destination destination, List<MacAddress> addressesInDestination);

    Call stopBlinking(BluetoothDevice2 device, Destination destination);

    Call awaitReceivedDeviceAnnounce(BluetoothDevice2 device);

    Call setZigbeeGreenPowerGroupId(BluetoothDevice2 device, MacAddress zgpGroupId);

    Call removeOccupancySensorPairing(BluetoothDevice2 device, Destination destination, GpCommissioningNotification commissioningNotification, SinkTable sinkTable);

    Call reboot(BluetoothDevice2 device, Destination destination);

    Call readRecord(BluetoothDevice2 device, Destination.Unicast destination);

    Call readRecordAt(BluetoothDevice2 device, Destination.Unicast destination, long index);

    Call readStatus(BluetoothDevice2 device);

    Call setNetworkKey(BluetoothDevice2 device, String networkKey);

    Call unassignDevicesFromGroupEndpoint(BluetoothDevice2 device, Destination.GroupDestination destination, long page);

    /**
     * uploadFile takes a version byte array and a File. uploadFirmware takes a File and a
     * Function1<Integer, Unit> progress callback, whose Java implementations return Unit.INSTANCE
     * from invoke.
     */
    Call uploadFile(BluetoothDevice2 device, byte[] newUpdateVersion, File updateFile);

    Call writeName(BluetoothDevice2 device, Destination destination, String command);

    Call startAutoCalibration(BluetoothDevice2 device, Destination destination);

    Call readDevice12nc(BluetoothDevice2 device);

    Call readGpSinkTable(BluetoothDevice2 device, long delay);

    Call saveAutoCalibration(BluetoothDevice2 device, Destination destination, MacAddress value);

    Call unassignFromGroupEndpoint(BluetoothDevice2 device, Destination.Unicast destination, long index, Endpoint endpoint);

    Call readVersionInfo(BluetoothDevice2 device, Destination destination);

    Call setNextEmergencyTest(BluetoothDevice2 device, Destination destination, EmergencyTestType emergencyTestType, EmergencyTestParameter emergencyTestScheduleComponent);

    Call startFsm(BluetoothDevice2 device, Destination destination);

    Call readBleAddress(BluetoothDevice2 device);

    Call startCoordinator(BluetoothDevice2 device);

    Call stopFsm(BluetoothDevice2 device, Destination destination);

    Call readBleMacAddress(BluetoothDevice2 device);

    Call addIlluminancePassFilter(BluetoothDevice2 device, Destination destination, long timeout);

    Call getEnergyReport(BluetoothDevice2 device, Destination destination);

    Call assignToGroupEndpointDelayed(BluetoothDevice2 device, Destination.Unicast destination, long index, Endpoint endpoint);

    Call sendConfigurationCommand(BluetoothDevice2 device, Destination destination, String command);

    Call writeEntries(BluetoothDevice2 device, Destination destination, long index, List<MacAddress> addressesInDestination);

    Call stopBlinking(BluetoothDevice2 device);

    /**
     * The light operational certificate comes first and the site certificate second, both as
     * parsed X509Certificate objects.
     */
    Call verifyCertificates(BluetoothDevice2 device, X509Certificate rawLightOperationalCertificate, X509Certificate rawSiteCertificate);

    Call readCertificate(BluetoothDevice2 device, Destination destination);

    /**
     * configure and applyInitialConfiguration both accept an InitialConfiguration and no
     * Destination.
     */
    Call configure(BluetoothDevice2 device, InitialConfiguration specification);

    /**
     * The four booleans are positional, so swapping two of them still compiles.
     */
    Call writeFlags(BluetoothDevice2 device, boolean flag1, boolean flag2, boolean flag3, boolean flag4);

    Call uploadFirmware(BluetoothDevice2 device, File updateFile, Function1<Integer, Unit> progress);

    /**
     * Combines a long timestamp with Levels for a Destination, whereas scheduleAt and writeTimeout
     * take a MacAddress short address instead.
     */
    Call writeAtTime(BluetoothDevice2 device, Destination destination, long timestamp, Levels levels);

    Call removeAllZgpDevices(BluetoothDevice2 device, Destination destination);
}
