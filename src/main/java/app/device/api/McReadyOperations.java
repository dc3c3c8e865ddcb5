/*
 * Implements DeviceOperations by checking each reference argument with Kotlin's
 * Intrinsics.checkNotNullParameter and then returning whatever the same-named method on a
 * BleDeviceCommands delegate returns. The delegate is built once in the primary constructor and
 * kept in a final field. It is the only state, so every operation on one instance goes to the same
 * BleDeviceCommands. Control always runs from the caller, through the null checks in parameter
 * order, to the delegate. Nothing is transformed, cached or retried here, and the class imposes no
 * call order of its own.
 */
package app.device.api;

import app.ble.device.BluetoothDevice2;
import app.ble.provider.AtombleProvider;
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
import com.rensabex.talsania.ble2core.internal.operations.lights.CharacteristicProviderIaReady14;
import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.ble.Endpoint;
import com.rensabex.talsania.core.ble.InitialConfiguration;
import java.io.File;
import java.security.cert.X509Certificate;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

/**
 * Because the class is final and implements DeviceOperations directly, each interface method needs
 * a forwarder here. Behaviour of an operation lives in BleDeviceCommands, not in this layer.
 */
public final class McReadyOperations implements DeviceOperations {
   /**
    * Assigned once in the primary constructor and never reassigned. The secondary constructor
    * chains to the primary one, so this field is set on every instance, whichever constructor
    * built it.
    */
   private final BleDeviceCommands delegate;

   /**
    * Both providers are rejected when null before the delegate is created, so no instance is ever
    * returned without a delegate.
    */
   public McReadyOperations(CharacteristicProviderIaReady14 endpointProvider, AtombleProvider atombleProvider) {
      Intrinsics.checkNotNullParameter(endpointProvider, "endpointProvider");
      Intrinsics.checkNotNullParameter(atombleProvider, "atombleProvider");
      // Every instance passes the same fixed label string, so delegates differ only by the
      // provider they receive.
      this.delegate = new BleDeviceCommands(atombleProvider, "McReady 1.6");
   }

   /**
    * Creates a new CharacteristicProviderIaReady14 on each call, so two instances built this way
    * never share that object.
    */
   public McReadyOperations(AtombleProvider atombleProvider) {
      // atombleProvider is checked by the delegated constructor
      this(new CharacteristicProviderIaReady14(), atombleProvider);
   }

   /**
    * As in every override below, the returned Call is exactly the delegate's result. Nothing wraps
    * or alters it, so its behaviour on success and failure is set by BleDeviceCommands.
    */
   @Override
   public Call turnOn(BluetoothDevice2 device, Destination destination) {
      // Checks run in parameter order. If device and destination are both null, the failure names
      // "device" and the delegate is never reached.
      Intrinsics.checkNotNullParameter(device, "device");
      Intrinsics.checkNotNullParameter(destination, "destination");
      return this.delegate.turnOn(device, destination);
   }

   /**
    * dimmingLevel is typed MacAddress here, and all three references are required. A null in any
    * of them stops the call before BleDeviceCommands is reached.
    */
   @Override
   public Call turnOnAndMoveToLevel(BluetoothDevice2 device, Destination destination, MacAddress dimmingLevel) {
      Intrinsics.checkNotNullParameter(device, "device");
      Intrinsics.checkNotNullParameter(destination, "destination");
      Intrinsics.checkNotNullParameter(dimmingLevel, "dimmingLevel");
      return this.delegate.turnOnAndMoveToLevel(device, destination, dimmingLevel);
   }

   /**
    * Takes the device alone and has one null check. createRequest further down has the same shape
    * but calls a different delegate method.
    */
   @Override
   public Call createSecureRequest(BluetoothDevice2 device) {
      Intrinsics.checkNotNullParameter(device, "device");
      return this.delegate.createSecureRequest(device);
   }

   /**
    * abortOtaCall, validateOtaImageCall and startOtaUpgradeCall each forward on their own. This
    * class keeps no record of whether an upgrade is under way, so any order of these calls is
    * passed through unchanged.
    */
   @Override
   public Call abortOtaCall(BluetoothDevice2 device) {
      Intrinsics.checkNotNullParameter(device, "device");
      return this.delegate.abortOtaCall(device);
   }

   /**
    * Device-only read with a single guard, then delegation.
    */
   @Override
   public Call fetchNetworkParameters(BluetoothDevice2 device) {
      Intrinsics.checkNotNullParameter(device, "device");
      return this.delegate.fetchNetworkParameters(device);
   }

   /**
    * Only the device reference is guarded. Everything the reset involves is decided by the
    * delegate.
    */
   @Override
   public Call zigbeeReset(BluetoothDevice2 device) {
      Intrinsics.checkNotNullParameter(device, "device");
      return this.delegate.zigbeeReset(device);
   }

   /**
    * This overload takes only the device. The overload at the end of the class adds a Destination,
    * and Java picks between the two by argument count at compile time.
    */
   @Override
   public Call removeAllZgpDevices(BluetoothDevice2 device) {
      Intrinsics.checkNotNullParameter(device, "device");
      return this.delegate.removeAllZgpDevices(device);
   }

   /**
    * The add and remove pairing methods share one shape: device, destination, commissioning
    * notification and sink table, all required. Here destination may be any Destination subtype.
    */
   @Override
   public Call addMultiSensorPairing(
      BluetoothDevice2 device, Destination destination, GpCommissioningNotification commissioningNotification, SinkTable sinkTable
   ) {
      Intrinsics.checkNotNullParameter(device, "device");
      Intrinsics.checkNotNullParameter(destination, "destination");
      Intrinsics.checkNotNullParameter(commissioningNotification, "commissioningNotification");
      Intrinsics.checkNotNullParameter(sinkTable, "sinkTable");
      return this.delegate.addMultiSensorPairing(device, destination, commissioningNotification, sinkTable);
   }

   /**
    * Accepts only Destination.Unicast. A Destination.GroupDestination target goes through
    * delayedFactoryResetGroup instead, and the choice is fixed at compile time.
    */
   @Override
   public Call delayedFactoryReset(BluetoothDevice2 device, Destination.Unicast destination) {
      Intrinsics.checkNotNullParameter(device, "device");
      Intrinsics.checkNotNullParameter(destination, "destination");
      return this.delegate.delayedFactoryReset(device, destination);
   }

   /**
    * Unlike factoryReset (device only) and delayedFactoryReset (Unicast only), resetDevice accepts
    * any Destination.
    */
   @Override
   public Call resetDevice(BluetoothDevice2 device, Destination destination) {
      Intrinsics.checkNotNullParameter(device, "device");
      Intrinsics.checkNotNullParameter(destination, "destination");
      return this.delegate.resetDevice(device, destination);
   }

   /**
    * Same four required references as the pairing methods, but destination is narrowed to
    * Destination.Unicast, so a broader Destination must be narrowed by the caller first.
    */
   @Override
   public Call addZgpDeviceToProxyTable(
      BluetoothDevice2 device, Destination.Unicast destination, GpCommissioningNotification commissioningNotification, SinkTable sinkTable
   ) {
      Intrinsics.checkNotNullParameter(device, "device");
      Intrinsics.checkNotNullParameter(destination, "destination");
      Intrinsics.checkNotNullParameter(commissioningNotification, "commissioningNotification");
      Intrinsics.checkNotNullParameter(sinkTable, "sinkTable");
      return this.delegate.addZgpDeviceToProxyTable(device, destination, commissioningNotification, sinkTable);
   }

   /**
    * Two reference checks, then delegation. destination may be any Destination subtype.
    */
   @Override
   public Call dimFullUp(BluetoothDevice2 device, Destination destination) {
      Intrinsics.checkNotNullParameter(device, "device");
      Intrinsics.checkNotNullParameter(destination, "destination");
      return this.delegate.dimFullUp(device, destination);
   }

   /**
    * Mirrors removeSwitchPairing argument for argument. The two differ only in which delegate
    * method runs.
    */
   @Override
   public Call addSwitchPairing(
      BluetoothDevice2 device, Destination destination, GpCommissioningNotification commissioningNotification, SinkTable sinkTable
   ) {
      Intrinsics.checkNotNullParameter(device, "device");
      Intrinsics.checkNotNullParameter(destination, "destination");
      Intrinsics.checkNotNullParameter(commissioningNotification, "commissioningNotification");
      Intrinsics.checkNotNullParameter(sinkTable, "sinkTable");
      return this.delegate.addSwitchPairing(device, destination, commissioningNotification, sinkTable);
   }

   /**
    * Has no destination. Only the device and a required MacAddress value are passed on.
    */
   @Override
   public Call writeTimeSchedule(BluetoothDevice2 device, MacAddress dimmingLevel) {
      Intrinsics.checkNotNullParameter(device, "device");
      Intrinsics.checkNotNullParameter(dimmingLevel, "dimmingLevel");
      return this.delegate.writeTimeSchedule(device, dimmingLevel);
   }

   /**
    * No state links this call to exitZigbeeGreenPowerCommissioning. Each is a separate forward,
    * and this class does not remember whether commissioning was entered.
    */
   @Override
   public Call enterZigbeeGreenPowerCommissioning(BluetoothDevice2 device, int timeoutSeconds) {
      // Only device is checked. timeoutSeconds is an int and any value, including negative ones,
      // is forwarded unchanged.
      Intrinsics.checkNotNullParameter(device, "device");
      return this.delegate.enterZigbeeGreenPowerCommissioning(device, timeoutSeconds);
   }

   /**
    * Same argument rules as the multi-sensor and switch pairing methods. All four references must
    * be non-null.
    */
   @Override
   public Call addOccupancySensorPairing(
      BluetoothDevice2 device, Destination destination, GpCommissioningNotification commissioningNotification, SinkTable sinkTable
   ) {
      Intrinsics.checkNotNullParameter(device, "device");
      Intrinsics.checkNotNullParameter(destination, "destination");
      Intrinsics.checkNotNullParameter(commissioningNotification, "commissioningNotification");
      Intrinsics.checkNotNullParameter(sinkTable, "sinkTable");
      return this.delegate.addOccupancySensorPairing(device, destination, commissioningNotification, sinkTable);
   }

   /**
    * Both references are required. The Call carrying the configuration comes straight from the
    * delegate.
    */
   @Override
   public Call readConfiguration(BluetoothDevice2 device, Destination destination) {
      Intrinsics.checkNotNullParameter(device, "device");
      Intrinsics.checkNotNullParameter(destination, "destination");
      return this.delegate.readConfiguration(device, destination);
   }

   /**
    * Takes a long named timestamp, while the otherwise matching addIlluminancePassFilter takes a
    * long named timeout. Both values reach the delegate without conversion.
    */
   @Override
   public Call addIlluminanceBlockingFilter(BluetoothDevice2 device, Destination destination, long timestamp) {
      Intrinsics.checkNotNullParameter(device, "device");
      Intrinsics.checkNotNullParameter(destination, "destination");
      return this.delegate.addIlluminanceBlockingFilter(device, destination, timestamp);
   }

   /**
    * applyInitialConfiguration and configure take identical parameters and both hand the
    * InitialConfiguration over untouched. They differ only in which delegate method runs.
    */
   @Override
   public Call applyInitialConfiguration(BluetoothDevice2 device, InitialConfiguration specification) {
      Intrinsics.checkNotNullParameter(device, "device");
      Intrinsics.checkNotNullParameter(specification, "specification");
      return this.delegate.applyInitialConfiguration(device, specification);
   }

   /**
    * Device-only. Validation of the image is left entirely to the delegate.
    */
   @Override
   public Call validateOtaImageCall(BluetoothDevice2 device) {
      Intrinsics.checkNotNullParameter(device, "device");
      return this.delegate.validateOtaImageCall(device);
   }

   /**
    * Device-only read with one guard.
    */
   @Override
   public Call readModel(BluetoothDevice2 device) {
      Intrinsics.checkNotNullParameter(device, "device");
      return this.delegate.readModel(device);
   }

   @Override
   public Call scheduleAt(BluetoothDevice2 device, MacAddress shortAddress, long timestamp) {
      // timestamp is forwarded unchecked, just like in addIlluminanceBlockingFilter; only the two reference
      // arguments can fail here.
      Intrinsics.checkNotNullParameter(device, "device");
      Intrinsics.checkNotNullParameter(shortAddress, "shortAddress");
      return this.delegate.scheduleAt(device, shortAddress, timestamp);
   }

   /**
    * Device-only read. The returned Call is the delegate's own.
    */
   @Override
   public Call readFirmwareRevisionString(BluetoothDevice2 device) {
      Intrinsics.checkNotNullParameter(device, "device");
      return this.delegate.readFirmwareRevisionString(device);
   }

   /**
    * Unicast only. readEntries, writeEntries and deleteEntry are independent forwards that share
    * no state here.
    */
   @Override
   public Call readEntries(BluetoothDevice2 device, Destination.Unicast destination) {
      Intrinsics.checkNotNullParameter(device, "device");
      Intrinsics.checkNotNullParameter(destination, "destination");
      return this.delegate.readEntries(device, destination);
   }

   /**
    * ZigbeeInstant is required and passed as given. Any clock reading or conversion happens in the
    * caller or the delegate, not here.
    */
   @Override
   public Call synchronizeDeviceTime(BluetoothDevice2 device, Destination destination, ZigbeeInstant time) {
      Intrinsics.checkNotNullParameter(device, "device");
      Intrinsics.checkNotNullParameter(destination, "destination");
      Intrinsics.checkNotNullParameter(time, "time");
      return this.delegate.synchronizeDeviceTime(device, destination, time);
   }

   /**
    * Device-only. Starting the upgrade has no link here to uploadFile or uploadFirmware.
    */
   @Override
   public Call startOtaUpgradeCall(BluetoothDevice2 device) {
      Intrinsics.checkNotNullParameter(device, "device");
      return this.delegate.startOtaUpgradeCall(device);
   }

   /**
    * The ByteString reference must be non-null, but its length and content are not checked in this
    * layer.
    */
   @Override
   public Call readZigbeeShortAddress(BluetoothDevice2 device, ByteString zigbeeMacAddress) {
      Intrinsics.checkNotNullParameter(device, "device");
      Intrinsics.checkNotNullParameter(zigbeeMacAddress, "zigbeeMacAddress");
      return this.delegate.readZigbeeShortAddress(device, zigbeeMacAddress);
   }

   /**
    * Unicast only. Pairs by name with startAutoCalibration and saveAutoCalibration, which accept
    * any Destination.
    */
   @Override
   public Call readAutoCalibrationLight(BluetoothDevice2 device, Destination.Unicast destination) {
      Intrinsics.checkNotNullParameter(device, "device");
      Intrinsics.checkNotNullParameter(destination, "destination");
      return this.delegate.readAutoCalibrationLight(device, destination);
   }

   /**
    * Device-only read with one guard.
    */
   @Override
   public Call readDeviceUuid(BluetoothDevice2 device) {
      Intrinsics.checkNotNullParameter(device, "device");
      return this.delegate.readDeviceUuid(device);
   }

   /**
    * Device-only. The delegate alone builds the Call.
    */
   @Override
   public Call gattDatabaseHashCall(BluetoothDevice2 device) {
      Intrinsics.checkNotNullParameter(device, "device");
      return this.delegate.gattDatabaseHashCall(device);
   }

   /**
    * All four references are required. The Unicast target is named light, so a null target fails
    * with the parameter name "light", not "destination".
    */
   @Override
   public Call readEmergencyTestNextTest(
      BluetoothDevice2 device,
      Destination.Unicast light,
      EmergencyTestType emergencyTestType,
      EmergencyTestScheduleComponentType emergencyTestScheduleComponentType
   ) {
      Intrinsics.checkNotNullParameter(device, "device");
      Intrinsics.checkNotNullParameter(light, "light");
      Intrinsics.checkNotNullParameter(emergencyTestType, "emergencyTestType");
      Intrinsics.checkNotNullParameter(emergencyTestScheduleComponentType, "emergencyTestScheduleComponentType");
      return this.delegate.readEmergencyTestNextTest(device, light, emergencyTestType, emergencyTestScheduleComponentType);
   }

   /**
    * Unicast only. Both arguments are checked before delegation.
    */
   @Override
   public Call readLightDetails(BluetoothDevice2 device, Destination.Unicast destination) {
      Intrinsics.checkNotNullParameter(device, "device");
      Intrinsics.checkNotNullParameter(destination, "destination");
      return this.delegate.readLightDetails(device, destination);
   }

   /**
    * Device-only read.
    */
   @Override
   public Call readDeviceCommissioningInfo(BluetoothDevice2 device) {
      Intrinsics.checkNotNullParameter(device, "device");
      return this.delegate.readDeviceCommissioningInfo(device);
   }

   /**
    * Device-only read with one guard.
    */
   @Override
   public Call readExtendedMacAddress(BluetoothDevice2 device) {
      Intrinsics.checkNotNullParameter(device, "device");
      return this.delegate.readExtendedMacAddress(device);
   }

   /**
    * index is a primitive long with no bounds check. For example, -1 or a value past the last
    * entry reaches the delegate as given.
    */
   @Override
   public Call deleteEntry(BluetoothDevice2 device, Destination.Unicast destination, long index) {
      Intrinsics.checkNotNullParameter(device, "device");
      Intrinsics.checkNotNullParameter(destination, "destination");
      return this.delegate.deleteEntry(device, destination, index);
   }

   /**
    * This overload adds a Destination. The device-only startBlinking further down is a separate
    * overload that Java chooses by argument count.
    */
   @Override
   public Call startBlinking(BluetoothDevice2 device, Destination destination) {
      Intrinsics.checkNotNullParameter(device, "device");
      Intrinsics.checkNotNullParameter(destination, "destination");
      return this.delegate.startBlinking(device, destination);
   }

   /**
    * Three required references. groupParameters is handed on as the same object, and this layer
    * makes no copy.
    */
   @Override
   public Call writeDeviceSettings(BluetoothDevice2 device, MacAddress shortAddress, GroupParameters groupParameters) {
      Intrinsics.checkNotNullParameter(device, "device");
      Intrinsics.checkNotNullParameter(shortAddress, "shortAddress");
      Intrinsics.checkNotNullParameter(groupParameters, "groupParameters");
      return this.delegate.writeDeviceSettings(device, shortAddress, groupParameters);
   }

   /**
    * timeout is a primitive long forwarded without range or unit conversion. Only device and
    * shortAddress can fail here.
    */
   @Override
   public Call writeTimeout(BluetoothDevice2 device, MacAddress shortAddress, long timeout) {
      Intrinsics.checkNotNullParameter(device, "device");
      Intrinsics.checkNotNullParameter(shortAddress, "shortAddress");
      return this.delegate.writeTimeout(device, shortAddress, timeout);
   }

   /**
    * Both references are required. The ZGP filter added by the illuminance filter methods is not
    * tracked here.
    */
   @Override
   public Call clearAllZgpFilters(BluetoothDevice2 device, Destination destination) {
      Intrinsics.checkNotNullParameter(device, "device");
      Intrinsics.checkNotNullParameter(destination, "destination");
      return this.delegate.clearAllZgpFilters(device, destination);
   }

   /**
    * Mirror of addSwitchPairing with the same four required arguments.
    */
   @Override
   public Call removeSwitchPairing(
      BluetoothDevice2 device, Destination destination, GpCommissioningNotification commissioningNotification, SinkTable sinkTable
   ) {
      Intrinsics.checkNotNullParameter(device, "device");
      Intrinsics.checkNotNullParameter(destination, "destination");
      Intrinsics.checkNotNullParameter(commissioningNotification, "commissioningNotification");
      Intrinsics.checkNotNullParameter(sinkTable, "sinkTable");
      return this.delegate.removeSwitchPairing(device, destination, commissioningNotification, sinkTable);
   }

   /**
    * Device-only. It differs from createSecureRequest only in which delegate method is called.
    */
   @Override
   public Call createRequest(BluetoothDevice2 device) {
      Intrinsics.checkNotNullParameter(device, "device");
      return this.delegate.createRequest(device);
   }

   @Override
   public Call assignToGroupEndpoint(BluetoothDevice2 device, Destination.Broadcast destination, Endpoint endpoint) {
      // assignToGroupEndpoint accepts only Destination.Broadcast, so passing a unicast or group
      // destination is a compile error rather than a runtime failure.
      Intrinsics.checkNotNullParameter(device, "device");
      Intrinsics.checkNotNullParameter(destination, "destination");
      Intrinsics.checkNotNullParameter(endpoint, "endpoint");
      return this.delegate.assignToGroupEndpoint(device, destination, endpoint);
   }

   /**
    * Device-only overload of startBlinking. There is no destination to check, so only the device
    * can fail.
    */
   @Override
   public Call startBlinking(BluetoothDevice2 device) {
      Intrinsics.checkNotNullParameter(device, "device");
      return this.delegate.startBlinking(device);
   }

   /**
    * Three required references, with testType checked last. A null testType with valid device and
    * destination still fails before delegation.
    */
   @Override
   public Call startEmergencyTest(BluetoothDevice2 device, Destination destination, EmergencyTestType testType) {
      Intrinsics.checkNotNullParameter(device, "device");
      Intrinsics.checkNotNullParameter(destination, "destination");
      Intrinsics.checkNotNullParameter(testType, "testType");
      return this.delegate.startEmergencyTest(device, destination, testType);
   }

   /**
    * Device-only. It can be called whether or not enterZigbeeGreenPowerCommissioning was called
    * first, since nothing here tracks that.
    */
   @Override
   public Call exitZigbeeGreenPowerCommissioning(BluetoothDevice2 device) {
      Intrinsics.checkNotNullParameter(device, "device");
      return this.delegate.exitZigbeeGreenPowerCommissioning(device);
   }

   /**
    * Only the array reference is checked. An empty array or any byte content is forwarded, and the
    * same array object is handed on without a copy in this layer.
    */
   @Override
   public Call sendRawPacket(BluetoothDevice2 device, byte[] value) {
      Intrinsics.checkNotNullParameter(device, "device");
      Intrinsics.checkNotNullParameter(value, "value");
      return this.delegate.sendRawPacket(device, value);
   }

   /**
    * Device-only read with one guard.
    */
   @Override
   public Call readDeviceTag(BluetoothDevice2 device) {
      Intrinsics.checkNotNullParameter(device, "device");
      return this.delegate.readDeviceTag(device);
   }

   /**
    * Mirror of addMultiSensorPairing. All four references must be non-null.
    */
   @Override
   public Call removeMultiSensorPairing(
      BluetoothDevice2 device, Destination destination, GpCommissioningNotification commissioningNotification, SinkTable sinkTable
   ) {
      Intrinsics.checkNotNullParameter(device, "device");
      Intrinsics.checkNotNullParameter(destination, "destination");
      Intrinsics.checkNotNullParameter(commissioningNotification, "commissioningNotification");
      Intrinsics.checkNotNullParameter(sinkTable, "sinkTable");
      return this.delegate.removeMultiSensorPairing(device, destination, commissioningNotification, sinkTable);
   }

   @Override
   public Call delayedFactoryResetGroup(BluetoothDevice2 device, Destination.GroupDestination destination) {
      // delayedFactoryResetGroup takes Destination.GroupDestination only; other Destination kinds are rejected by
      // the compiler, not by a runtime check.
      Intrinsics.checkNotNullParameter(device, "device");
      Intrinsics.checkNotNullParameter(destination, "destination");
      return this.delegate.delayedFactoryResetGroup(device, destination);
   }

   /**
    * Both references are required. Any Destination subtype is accepted.
    */
   @Override
   public Call clearAlarm(BluetoothDevice2 device, Destination destination) {
      Intrinsics.checkNotNullParameter(device, "device");
      Intrinsics.checkNotNullParameter(destination, "destination");
      return this.delegate.clearAlarm(device, destination);
   }

   /**
    * Same argument rules as sendRawPacket: a non-null array of any length, passed on without a
    * copy here. Only the delegate method differs.
    */
   @Override
   public Call sendCommandBytes(BluetoothDevice2 device, byte[] value) {
      Intrinsics.checkNotNullParameter(device, "device");
      Intrinsics.checkNotNullParameter(value, "value");
      return this.delegate.sendCommandBytes(device, value);
   }

   /**
    * Device-only. Unlike resetDevice and delayedFactoryReset, it takes no destination.
    */
   @Override
   public Call factoryReset(BluetoothDevice2 device) {
      Intrinsics.checkNotNullParameter(device, "device");
      return this.delegate.factoryReset(device);
   }

   /**
    * Unicast only. Both arguments are guarded before delegation.
    */
   @Override
   public Call twMinMax(BluetoothDevice2 device, Destination.Unicast destination) {
      Intrinsics.checkNotNullParameter(device, "device");
      Intrinsics.checkNotNullParameter(destination, "destination");
      return this.delegate.twMinMax(device, destination);
   }

   /**
    * addressesInDestination is a raw List, so only the list reference is checked. Its elements may
    * be of any type, or null, and are forwarded unexamined.
    */
   @Override
   public Call writeScheduleList(BluetoothDevice2 device, Destination destination, List addressesInDestination) {
      Intrinsics.checkNotNullParameter(device, "device");
      Intrinsics.checkNotNullParameter(destination, "destination");
      Intrinsics.checkNotNullParameter(addressesInDestination, "addressesInDestination");
      return this.delegate.writeScheduleList(device, destination, addressesInDestination);
   }

   /**
    * Destination overload of stopBlinking. The device-only form near the end is chosen when no
    * destination is passed.
    */
   @Override
   public Call stopBlinking(BluetoothDevice2 device, Destination destination) {
      Intrinsics.checkNotNullParameter(device, "device");
      Intrinsics.checkNotNullParameter(destination, "destination");
      return this.delegate.stopBlinking(device, destination);
   }

   /**
    * Device-only. Any waiting happens inside the delegate or its Call, not in this method.
    */
   @Override
   public Call awaitReceivedDeviceAnnounce(BluetoothDevice2 device) {
      Intrinsics.checkNotNullParameter(device, "device");
      return this.delegate.awaitReceivedDeviceAnnounce(device);
   }

   /**
    * The group id is typed MacAddress and must be non-null. Its value is not checked here.
    */
   @Override
   public Call setZigbeeGreenPowerGroupId(BluetoothDevice2 device, MacAddress zgpGroupId) {
      Intrinsics.checkNotNullParameter(device, "device");
      Intrinsics.checkNotNullParameter(zgpGroupId, "zgpGroupId");
      return this.delegate.setZigbeeGreenPowerGroupId(device, zgpGroupId);
   }

   /**
    * Mirror of addOccupancySensorPairing with the same four required references.
    */
   @Override
   public Call removeOccupancySensorPairing(
      BluetoothDevice2 device, Destination destination, GpCommissioningNotification commissioningNotification, SinkTable sinkTable
   ) {
      Intrinsics.checkNotNullParameter(device, "device");
      Intrinsics.checkNotNullParameter(destination, "destination");
      Intrinsics.checkNotNullParameter(commissioningNotification, "commissioningNotification");
      Intrinsics.checkNotNullParameter(sinkTable, "sinkTable");
      return this.delegate.removeOccupancySensorPairing(device, destination, commissioningNotification, sinkTable);
   }

   /**
    * Both references are required. Any Destination subtype is accepted.
    */
   @Override
   public Call reboot(BluetoothDevice2 device, Destination destination) {
      Intrinsics.checkNotNullParameter(device, "device");
      Intrinsics.checkNotNullParameter(destination, "destination");
      return this.delegate.reboot(device, destination);
   }

   /**
    * Unicast only. readRecordAt below adds an index.
    */
   @Override
   public Call readRecord(BluetoothDevice2 device, Destination.Unicast destination) {
      Intrinsics.checkNotNullParameter(device, "device");
      Intrinsics.checkNotNullParameter(destination, "destination");
      return this.delegate.readRecord(device, destination);
   }

   /**
    * index is a primitive long forwarded without bounds checking. Both references must be
    * non-null.
    */
   @Override
   public Call readRecordAt(BluetoothDevice2 device, Destination.Unicast destination, long index) {
      Intrinsics.checkNotNullParameter(device, "device");
      Intrinsics.checkNotNullParameter(destination, "destination");
      return this.delegate.readRecordAt(device, destination, index);
   }

   /**
    * Device-only read with one guard.
    */
   @Override
   public Call readStatus(BluetoothDevice2 device) {
      Intrinsics.checkNotNullParameter(device, "device");
      return this.delegate.readStatus(device);
   }

   /**
    * Only the null reference is checked. The key's length and format are not examined in this
    * layer.
    */
   @Override
   public Call setNetworkKey(BluetoothDevice2 device, String networkKey) {
      Intrinsics.checkNotNullParameter(device, "device");
      Intrinsics.checkNotNullParameter(networkKey, "networkKey");
      return this.delegate.setNetworkKey(device, networkKey);
   }

   @Override
   public Call unassignDevicesFromGroupEndpoint(BluetoothDevice2 device, Destination.GroupDestination destination, long index) {
      // As with delayedFactoryResetGroup, only a Destination.GroupDestination compiles here. index is a primitive
      // long and is forwarded without any bounds check.
      Intrinsics.checkNotNullParameter(device, "device");
      Intrinsics.checkNotNullParameter(destination, "destination");
      return this.delegate.unassignDevicesFromGroupEndpoint(device, destination, index);
   }

   /**
    * All three references are required. Only the File reference is checked, not whether the file
    * exists or can be read.
    */
   @Override
   public Call uploadFile(BluetoothDevice2 device, byte[] newUpdateVersion, File updateFile) {
      Intrinsics.checkNotNullParameter(device, "device");
      Intrinsics.checkNotNullParameter(newUpdateVersion, "newUpdateVersion");
      Intrinsics.checkNotNullParameter(updateFile, "updateFile");
      return this.delegate.uploadFile(device, newUpdateVersion, updateFile);
   }

   /**
    * The String parameter is named command, so a null value fails with that name.
    */
   @Override
   public Call writeName(BluetoothDevice2 device, Destination destination, String command) {
      Intrinsics.checkNotNullParameter(device, "device");
      Intrinsics.checkNotNullParameter(destination, "destination");
      Intrinsics.checkNotNullParameter(command, "command");
      return this.delegate.writeName(device, destination, command);
   }

   /**
    * Both references are required. It has no link here to saveAutoCalibration.
    */
   @Override
   public Call startAutoCalibration(BluetoothDevice2 device, Destination destination) {
      Intrinsics.checkNotNullParameter(device, "device");
      Intrinsics.checkNotNullParameter(destination, "destination");
      return this.delegate.startAutoCalibration(device, destination);
   }

   /**
    * Device-only read with one guard.
    */
   @Override
   public Call readDevice12nc(BluetoothDevice2 device) {
      Intrinsics.checkNotNullParameter(device, "device");
      return this.delegate.readDevice12nc(device);
   }

   /**
    * delay is a primitive long passed through as given. Zero or negative values are not rejected
    * here.
    */
   @Override
   public Call readGpSinkTable(BluetoothDevice2 device, long delay) {
      Intrinsics.checkNotNullParameter(device, "device");
      return this.delegate.readGpSinkTable(device, delay);
   }

   /**
    * All three references are required. The MacAddress value is forwarded untouched.
    */
   @Override
   public Call saveAutoCalibration(BluetoothDevice2 device, Destination destination, MacAddress value) {
      Intrinsics.checkNotNullParameter(device, "device");
      Intrinsics.checkNotNullParameter(destination, "destination");
      Intrinsics.checkNotNullParameter(value, "value");
      return this.delegate.saveAutoCalibration(device, destination, value);
   }

   /**
    * index has no null check because it is a primitive. destination must be Destination.Unicast,
    * and endpoint is required.
    */
   @Override
   public Call unassignFromGroupEndpoint(BluetoothDevice2 device, Destination.Unicast destination, long index, Endpoint endpoint) {
      Intrinsics.checkNotNullParameter(device, "device");
      Intrinsics.checkNotNullParameter(destination, "destination");
      Intrinsics.checkNotNullParameter(endpoint, "endpoint");
      return this.delegate.unassignFromGroupEndpoint(device, destination, index, endpoint);
   }

   /**
    * Both references are required. Any Destination subtype is accepted.
    */
   @Override
   public Call readVersionInfo(BluetoothDevice2 device, Destination destination) {
      Intrinsics.checkNotNullParameter(device, "device");
      Intrinsics.checkNotNullParameter(destination, "destination");
      return this.delegate.readVersionInfo(device, destination);
   }

   /**
    * Fourth argument is an EmergencyTestParameter named emergencyTestScheduleComponent.
    * readEmergencyTestNextTest takes an EmergencyTestScheduleComponentType instead and needs a
    * Unicast target, while this method accepts any Destination.
    */
   @Override
   public Call setNextEmergencyTest(
      BluetoothDevice2 device,
      Destination destination,
      EmergencyTestType emergencyTestType,
      EmergencyTestParameter emergencyTestScheduleComponent
   ) {
      Intrinsics.checkNotNullParameter(device, "device");
      Intrinsics.checkNotNullParameter(destination, "destination");
      Intrinsics.checkNotNullParameter(emergencyTestType, "emergencyTestType");
      Intrinsics.checkNotNullParameter(emergencyTestScheduleComponent, "emergencyTestScheduleComponent");
      return this.delegate.setNextEmergencyTest(device, destination, emergencyTestType, emergencyTestScheduleComponent);
   }

   /**
    * startFsm and stopFsm are independent forwards with identical checks. No running state is kept
    * here.
    */
   @Override
   public Call startFsm(BluetoothDevice2 device, Destination destination) {
      Intrinsics.checkNotNullParameter(device, "device");
      Intrinsics.checkNotNullParameter(destination, "destination");
      return this.delegate.startFsm(device, destination);
   }

   /**
    * Device-only. It differs from readBleMacAddress only in which delegate method is called.
    */
   @Override
   public Call readBleAddress(BluetoothDevice2 device) {
      Intrinsics.checkNotNullParameter(device, "device");
      return this.delegate.readBleAddress(device);
   }

   /**
    * Device-only. The delegate alone defines what starting involves.
    */
   @Override
   public Call startCoordinator(BluetoothDevice2 device) {
      Intrinsics.checkNotNullParameter(device, "device");
      return this.delegate.startCoordinator(device);
   }

   /**
    * Same checks as startFsm. It can be called without a prior start, since this layer does not
    * track one.
    */
   @Override
   public Call stopFsm(BluetoothDevice2 device, Destination destination) {
      Intrinsics.checkNotNullParameter(device, "device");
      Intrinsics.checkNotNullParameter(destination, "destination");
      return this.delegate.stopFsm(device, destination);
   }

   /**
    * Device-only read with one guard.
    */
   @Override
   public Call readBleMacAddress(BluetoothDevice2 device) {
      Intrinsics.checkNotNullParameter(device, "device");
      return this.delegate.readBleMacAddress(device);
   }

   /**
    * timeout is a primitive long passed as given. Only device and destination can fail.
    */
   @Override
   public Call addIlluminancePassFilter(BluetoothDevice2 device, Destination destination, long timeout) {
      Intrinsics.checkNotNullParameter(device, "device");
      Intrinsics.checkNotNullParameter(destination, "destination");
      return this.delegate.addIlluminancePassFilter(device, destination, timeout);
   }

   /**
    * Both references are required. The report comes through the delegate's Call.
    */
   @Override
   public Call getEnergyReport(BluetoothDevice2 device, Destination destination) {
      Intrinsics.checkNotNullParameter(device, "device");
      Intrinsics.checkNotNullParameter(destination, "destination");
      return this.delegate.getEnergyReport(device, destination);
   }

   @Override
   public Call assignToGroupEndpointDelayed(BluetoothDevice2 device, Destination.Unicast destination, long index, Endpoint endpoint) {
      // Same argument rules as unassignFromGroupEndpoint: index is passed through as given, and endpoint and
      // destination are required.
      Intrinsics.checkNotNullParameter(device, "device");
      Intrinsics.checkNotNullParameter(destination, "destination");
      Intrinsics.checkNotNullParameter(endpoint, "endpoint");
      return this.delegate.assignToGroupEndpointDelayed(device, destination, index, endpoint);
   }

   /**
    * Same checks as writeName, but it calls a different delegate method. All three references are
    * required.
    */
   @Override
   public Call sendConfigurationCommand(BluetoothDevice2 device, Destination destination, String command) {
      Intrinsics.checkNotNullParameter(device, "device");
      Intrinsics.checkNotNullParameter(destination, "destination");
      Intrinsics.checkNotNullParameter(command, "command");
      return this.delegate.sendConfigurationCommand(device, destination, command);
   }

   /**
    * address is a primitive long forwarded unchecked. As in writeScheduleList, only the raw List
    * reference is checked, not its elements.
    */
   @Override
   public Call writeEntries(BluetoothDevice2 device, Destination destination, long address, List addressesInDestination) {
      Intrinsics.checkNotNullParameter(device, "device");
      Intrinsics.checkNotNullParameter(destination, "destination");
      Intrinsics.checkNotNullParameter(addressesInDestination, "addressesInDestination");
      return this.delegate.writeEntries(device, destination, address, addressesInDestination);
   }

   /**
    * Device-only overload of stopBlinking. It is the counterpart of the device-only startBlinking.
    */
   @Override
   public Call stopBlinking(BluetoothDevice2 device) {
      Intrinsics.checkNotNullParameter(device, "device");
      return this.delegate.stopBlinking(device);
   }

   /**
    * Both certificates must be non-null. They are handed on as the same X509Certificate objects,
    * with no parsing or checking of validity in this layer.
    */
   @Override
   public Call verifyCertificates(
      BluetoothDevice2 device, X509Certificate rawLightOperationalCertificate, X509Certificate rawSiteCertificate
   ) {
      Intrinsics.checkNotNullParameter(device, "device");
      Intrinsics.checkNotNullParameter(rawLightOperationalCertificate, "rawLightOperationalCertificate");
      Intrinsics.checkNotNullParameter(rawSiteCertificate, "rawSiteCertificate");
      return this.delegate.verifyCertificates(device, rawLightOperationalCertificate, rawSiteCertificate);
   }

   /**
    * Both references are required. Any Destination subtype is accepted.
    */
   @Override
   public Call readCertificate(BluetoothDevice2 device, Destination destination) {
      Intrinsics.checkNotNullParameter(device, "device");
      Intrinsics.checkNotNullParameter(destination, "destination");
      return this.delegate.readCertificate(device, destination);
   }

   /**
    * Same parameters as applyInitialConfiguration. The InitialConfiguration is forwarded as the
    * same object.
    */
   @Override
   public Call configure(BluetoothDevice2 device, InitialConfiguration specification) {
      Intrinsics.checkNotNullParameter(device, "device");
      Intrinsics.checkNotNullParameter(specification, "specification");
      return this.delegate.configure(device, specification);
   }

   /**
    * Only device is checked, since the four flags are primitive booleans. They all share one type,
    * so order matters: writeFlags(d, true, false, false, true) forwards stationary=true,
    * daylightHarvesting=false, photocell=false, delayAtOff=true.
    */
   @Override
   public Call writeFlags(BluetoothDevice2 device, boolean stationary, boolean daylightHarvesting, boolean photocell, boolean delayAtOff) {
      Intrinsics.checkNotNullParameter(device, "device");
      return this.delegate.writeFlags(device, stationary, daylightHarvesting, photocell, delayAtOff);
   }

   /**
    * progress is a raw Function1 and must be non-null. Whether and how often it is invoked is
    * decided by the delegate.
    */
   @Override
   public Call uploadFirmware(BluetoothDevice2 device, File updateFile, Function1 progress) {
      Intrinsics.checkNotNullParameter(device, "device");
      Intrinsics.checkNotNullParameter(updateFile, "updateFile");
      Intrinsics.checkNotNullParameter(progress, "progress");
      return this.delegate.uploadFirmware(device, updateFile, progress);
   }

   /**
    * dimmingLevel is a primitive long forwarded unchecked. levels is required.
    */
   @Override
   public Call writeAtTime(BluetoothDevice2 device, Destination destination, long dimmingLevel, Levels levels) {
      Intrinsics.checkNotNullParameter(device, "device");
      Intrinsics.checkNotNullParameter(destination, "destination");
      Intrinsics.checkNotNullParameter(levels, "levels");
      return this.delegate.writeAtTime(device, destination, dimmingLevel, levels);
   }

   /**
    * Destination overload of removeAllZgpDevices. Both references are required, while the
    * device-only overload checks just one.
    */
   @Override
   public Call removeAllZgpDevices(BluetoothDevice2 device, Destination destination) {
      Intrinsics.checkNotNullParameter(device, "device");
      Intrinsics.checkNotNullParameter(destination, "destination");
      return this.delegate.removeAllZgpDevices(device, destination);
   }
}
