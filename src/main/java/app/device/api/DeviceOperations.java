package app.device.api;

import com.rensabex.talsania.ble2core.internal.Destination;
import com.rensabex.talsania.ble2core.internal.operations.EmergencyTestScheduleComponentType;
import com.rensabex.talsania.ble2core.internal.operations.EmergencyTestParameter;
import com.rensabex.talsania.ble2core.internal.operations.EmergencyTestType;
import com.rensabex.talsania.ble2core.internal.operations.RequestFactory;
import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.ble.Endpoint;
import com.rensabex.talsania.core.ble.InitialConfiguration;

import java.io.File;
import java.security.cert.X509Certificate;
import java.util.List;

import app.ble.device.BluetoothDevice2;

import app.core.model.GpCommissioningNotification;
import app.core.model.SinkTable;

import kotlin.jvm.functions.Function1;

import app.model3.ByteString;
import app.model3.GroupParameters;
import app.model3.Levels;
import app.model3.MacAddress;
import app.model3.ZigbeeInstant;

/**
 * Each method returns a Call for an operation on the given device. Where a parameter is typed to a
 * Destination subtype, the compiler restricts which addresses are accepted.
 */
public interface DeviceOperations extends RequestFactory {

    /**
     * The plain Destination type accepts any subtype here, unlike methods typed to Unicast,
     * Broadcast or GroupDestination.
     */
    Call getStartPairing(BluetoothDevice2 device, Destination destination);

    Call getWriteSchedule(BluetoothDevice2 device, Destination destination, MacAddress coreIndex);

    Call getReadStatusFlags(BluetoothDevice2 device);

    Call getReadVersion(BluetoothDevice2 device);

    Call getClearFaults(BluetoothDevice2 device);

    Call getReadSerialNumber(BluetoothDevice2 device);

    Call getWriteCertificateChain(BluetoothDevice2 device, Destination destination, GpCommissioningNotification notification, SinkTable data);

    /**
     * Accepts only Destination.Unicast. This method and the other Unicast-typed ones cannot be
     * given a group or broadcast destination.
     */
    Call getReadEmergencyTestResult(BluetoothDevice2 device, Destination.Unicast destination);

    Call getReset(BluetoothDevice2 device, Destination destination);

    Call getWriteEmergencyTestSetting(BluetoothDevice2 device, Destination.Unicast destination, GpCommissioningNotification notification, SinkTable data);

    Call getReadBatteryState(BluetoothDevice2 device, Destination destination);

    Call getWriteKeyPair(BluetoothDevice2 device, Destination destination, GpCommissioningNotification notification, SinkTable data);

    Call getWriteTimeSchedule(BluetoothDevice2 device, MacAddress coreIndex);

    Call getSetBrightness(BluetoothDevice2 device, int level);

    Call getWriteNwkKey(BluetoothDevice2 device, Destination destination, GpCommissioningNotification notification, SinkTable data);

    Call getReadConfiguration(BluetoothDevice2 device, Destination destination);

    /**
     * The units are given only by the parameter names: milliseconds here, minutes in
     * getWriteTimeout. A plain long enforces neither.
     */
    Call getWriteTime(BluetoothDevice2 device, Destination destination, long timeMs);

    Call getConfigureOta(BluetoothDevice2 device, InitialConfiguration configuration);

    Call getReadFirmwareInfo(BluetoothDevice2 device);

    Call getIdentify(BluetoothDevice2 device);

    Call getScheduleAt(BluetoothDevice2 device, MacAddress coreIndex, long timestamp);

    Call getReadLog(BluetoothDevice2 device);

    Call getReadEntryCount(BluetoothDevice2 device, Destination.Unicast destination);

    Call getWriteRgbwValue(BluetoothDevice2 device, Destination destination, ZigbeeInstant whiteBalance);

    Call getReboot(BluetoothDevice2 device);

    Call getWriteGroup(BluetoothDevice2 device, ByteString qrCode);

    Call getReadGroup(BluetoothDevice2 device, Destination.Unicast destination);

    Call getReadTemperature(BluetoothDevice2 device);

    Call getReadUptime(BluetoothDevice2 device);

    Call getScheduleEmergencyTest(BluetoothDevice2 device, Destination.Unicast destination, EmergencyTestType type, EmergencyTestScheduleComponentType scheduleComponentType);

    Call getReadUnicastState(BluetoothDevice2 device, Destination.Unicast destination);

    Call getReadSensorData(BluetoothDevice2 device);

    Call getReadLightState(BluetoothDevice2 device);

    Call getDeleteEntry(BluetoothDevice2 device, Destination.Unicast destination, long entryNumber);

    Call getReadSettings(BluetoothDevice2 device, Destination destination);

    Call getWriteConfig(BluetoothDevice2 device, MacAddress coreIndex, GroupParameters config);

    Call getWriteTimeout(BluetoothDevice2 device, MacAddress coreIndex, long timeoutMinutes);

    Call getReadCounters(BluetoothDevice2 device, Destination destination);

    Call getWriteAuthKey(BluetoothDevice2 device, Destination destination, GpCommissioningNotification notification, SinkTable data);

    /**
     * Accepts only Destination.Broadcast, so this call cannot be aimed at a single node.
     */
    Call getSetGroupIdentifier(BluetoothDevice2 device, Destination.Broadcast destination, Endpoint endpoint);

    Call getReadApiSupportDescription(BluetoothDevice2 device);

    Call getStartEmergencyTest(BluetoothDevice2 device, Destination destination, EmergencyTestType type);

    Call getReadChecksum(BluetoothDevice2 device);

    Call getSendCommandBytes(BluetoothDevice2 device, byte[] commandBytes);

    Call getReadLightLevel(BluetoothDevice2 device);

    Call getWriteSecureNwkKey(BluetoothDevice2 device, Destination destination, GpCommissioningNotification notification, SinkTable data);

    /**
     * Accepts only Destination.GroupDestination.
     */
    Call getReadAlarm(BluetoothDevice2 device, Destination.GroupDestination destination);

    Call getClearAlarmForAll(BluetoothDevice2 device, Destination destination);

    Call getRequestSinkChallengeResponse(BluetoothDevice2 device, byte[] bytes);

    Call getReadPowerState(BluetoothDevice2 device);

    Call getReadSchedules(BluetoothDevice2 device, Destination.Unicast destination);

    /**
     * The List is raw, so the compiler checks no element type. Callers must pass the element type
     * the implementation expects.
     */
    Call getWriteScheduleList(BluetoothDevice2 device, Destination destination, List datas);

    Call getReadCommissionerState(BluetoothDevice2 device, Destination destination);

    Call getReadIsoTableRequestPage(BluetoothDevice2 device);

    Call getWriteGroupUuid(BluetoothDevice2 device, MacAddress coreIndex);

    Call getWritePrivateNwkKey(BluetoothDevice2 device, Destination destination, GpCommissioningNotification notification, SinkTable data);

    Call getReadCommand(BluetoothDevice2 device, Destination destination);

    Call getReadLatestEntryCount(BluetoothDevice2 device, Destination.Unicast destination);

    Call getReadEntries(BluetoothDevice2 device, Destination.Unicast destination, long startEntry);

    Call getReadLastProjectMac(BluetoothDevice2 device);

    Call getSetDeviceName(BluetoothDevice2 device, String name);

    Call getWriteGroupValue(BluetoothDevice2 device, Destination.GroupDestination destination, long value);

    Call getWriteFile(BluetoothDevice2 device, byte[] bytes, File file);

    Call getWriteDestinationString(BluetoothDevice2 device, Destination destination, String value);

    Call getReadEscoState(BluetoothDevice2 device, Destination destination);

    Call getCountAllEntries(BluetoothDevice2 device);

    Call getWriteDeviceValue(BluetoothDevice2 device, long value);

    Call getWriteMacAddress(BluetoothDevice2 device, Destination destination, MacAddress macAddress);

    Call getWriteEndpointValue(BluetoothDevice2 device, Destination.Unicast destination, long value, Endpoint endpoint);

    Call getReadLastStatus(BluetoothDevice2 device, Destination destination);

    Call getWriteEmergencyTestParameter(BluetoothDevice2 device, Destination destination, EmergencyTestType type, EmergencyTestParameter parameter);

    Call getReadOta0(BluetoothDevice2 device, Destination destination);

    Call getReadDeviceState(BluetoothDevice2 device);

    Call getReadDeviceProperties(BluetoothDevice2 device);

    Call getReadDestinationState(BluetoothDevice2 device, Destination destination);

    Call getReadDeviceDetails(BluetoothDevice2 device);

    Call getWriteDestinationValue(BluetoothDevice2 device, Destination destination, long value);

    Call getReadDestinationProperties(BluetoothDevice2 device, Destination destination);

    Call getWriteEndpointSetting(BluetoothDevice2 device, Destination.Unicast destination, long value, Endpoint endpoint);

    Call getWriteDestinationText(BluetoothDevice2 device, Destination destination, String text);

    /**
     * This List is also raw, so its elements are not type-checked either.
     */
    Call getWriteDestinationList(BluetoothDevice2 device, Destination destination, long value, List items);

    Call getReadDeviceSummary(BluetoothDevice2 device);

    /**
     * Both certificates share a type, so passing them swapped still compiles. The order is
     * x509Certificate first, then caX509Certificate.
     */
    Call executeVerifyCertificate(BluetoothDevice2 device, X509Certificate x509Certificate, X509Certificate caX509Certificate);

    Call getReadCertificate(BluetoothDevice2 device, Destination destination);

    Call executeConfigure(BluetoothDevice2 device, InitialConfiguration configuration);

    /**
     * These are four positional booleans with no distinct types. Argument order is the only thing
     * that tells them apart.
     */
    Call getConfigure(BluetoothDevice2 device, boolean enabled, boolean enabled2, boolean enabled3, boolean enabled4);

    /**
     * function1 is a raw Function1, so its argument and result types are not checked at compile
     * time.
     */
    Call getWriteImage(BluetoothDevice2 device, File databaseFile, Function1 function1);

    Call getScheduleAtV2(BluetoothDevice2 device, Destination destination, long timestamp, Levels data);

    Call getReadDestinationDetails(BluetoothDevice2 device, Destination destination);
}
