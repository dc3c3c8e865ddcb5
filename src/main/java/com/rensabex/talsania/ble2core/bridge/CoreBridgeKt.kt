/*
 * Adapts the device-layer BLE library to the core model: scan advertisements become filters,
 * scanned lights and gateway advertisements, destinations become internal destinations, and
 * library errors become core IOException subclasses. Filters and parsers read the raw
 * advertisement bytes either through marker matchers, at fixed byte offsets, or as TLV records.
 * Every error path in bleCall and withBleErrors goes through toBleIOException, which uses
 * toBleError for library errors. BridgeCall wraps a Request as a Call that runs only once, and the
 * Request extensions at the end construct it.
 */
@file:JvmName("CoreBridgeKt")

package com.rensabex.talsania.ble2core.bridge

import advertisement.AdvertisedNameParser
import advertisement.BleErrorTask
import advertisement.BleRequestSource
import advertisement.LampMarkers
import advertisement.LightTypeMatchers
import advertisement.MappedScanOperation
import advertisement.NonLampsFlag
import advertisement.NotLowPowerMode
import com.rensabex.talsania.atomble.BleUnexpectedResponseError
import com.rensabex.talsania.ble2core.ext.AdvertisementMappings.toLightCapabilities
import com.rensabex.talsania.ble2core.ext.AdvertisementMappings.toTriggerCapabilities
import com.rensabex.talsania.ble2core.internal.DaylightCalibrationErrorReason
import com.rensabex.talsania.ble2core.internal.Destination as InternalDestination
import com.rensabex.talsania.ble2core.internal.tlv.TlvSerializer
import com.rensabex.talsania.core.CancellableTask
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.McDevice
import com.rensabex.talsania.core.Version
import com.rensabex.talsania.core.ble.BleConfigExtension
import com.rensabex.talsania.core.ble.BleConnectionError
import com.rensabex.talsania.core.ble.BleDiscoveryError
import com.rensabex.talsania.core.ble.BluetoothPermissionDeniedError
import com.rensabex.talsania.core.ble.Destination
import com.rensabex.talsania.core.ble.IaReady
import com.rensabex.talsania.core.ble.LightCapability
import com.rensabex.talsania.core.ble.LocationPermissionDeniedError
import com.rensabex.talsania.core.ble.UnexpectedBleMessageError
import com.rensabex.talsania.core.data.DaylightCalibrationError
import com.rensabex.talsania.core.data.DaylightCalibrationException
import com.rensabex.talsania.core.data.LightType
import com.rensabex.talsania.core.ext.flatMap
import com.rensabex.talsania.core.onErrorResume
import com.rensabex.talsania.core.utils.bytesToHex
import com.rensabex.talsania.core.utils.readShort
import com.rensabex.talsania.obdazo.BleConnectionCongested
import com.rensabex.talsania.obdazo.BleDisconnectedError
import com.rensabex.talsania.obdazo.BleError
import com.rensabex.talsania.obdazo.BleGattError
import com.rensabex.talsania.obdazo.BluetoothDisabledError
import com.rensabex.talsania.obdazo.BluetoothPermissionError
import com.rensabex.talsania.obdazo.DiscoveryError
import com.rensabex.talsania.obdazo.LocationPermissionError
import app.core.model.GatewayAdvertisement
import app.core.model.LightCapabilities
import app.core.model.Task
import app.util3.BytePattern
import app.model3.parseByteString
import app.model3.textToNormalizedByteString
import app.ble.device.Advertisement
import app.ble.device.Request
import app.ble.device.ScanOperation

import app.ble.device.OperationCallback
import com.rensabex.talsania.core.Callback
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.StandardCharsets

/**
 * Version 1.0, used by toScannedLight when byte 11 is missing or does not parse.
 */
private val defaultVersion = Version.FACTORY.of(1, 0)

/**
 * TLV reader used only by toScanResponse: each record is a one-byte length, then a one-byte tag,
 * then the value, with multi-byte fields little-endian.
 */
private val tlvSerializer =
  TlvSerializer.Builder()
    .setByteOrder(ByteOrder.LITTLE_ENDIAN)
    .setHeaderOrder(TlvSerializer.HeaderOrder.LTV)
    .setTagSize(1)
    .setLengthSize(1)
    .setOffsetEnabled(true)
    .build()

/**
 * Rejects an advertisement only when it carries marker A and also matches a non-lamps device type.
 * For example, marker A plus a non-lamps match gives !true || !true = false, so it is dropped.
 * Without marker A it always passes.
 */
val IA_AND_NON_LAMPS_FILTER: (Advertisement) -> Boolean = { advertisement ->
  val lampMarkerA = LampMarkers.markerA().matches(advertisement.rawAdvertisementPackage)
  !lampMarkerA || !NON_LAMPS_DEVICE_TYPE_FILTER(advertisement)
}

// Drops advertisements received weaker than -85 dBm.
val RSSI_FILTER: (Advertisement) -> Boolean = { advertisement ->
  val rssiVal = advertisement.rssi
  rssiVal >= -85
}

/**
 * Shared parser that readLocalName uses as the fallback source for a device name.
 */
private val localNameParser = AdvertisedNameParser()

/**
 * True when any non-lamps device-type matcher accepts the raw bytes; the matcher list is fetched
 * again on every call.
 */
val NON_LAMPS_DEVICE_TYPE_FILTER: (Advertisement) -> Boolean = { advertisement ->
  val scanMarkers = LightTypeMatchers.nonLampsDeviceTypes()
  scanMarkers.any { it.matches(advertisement.rawAdvertisementPackage) }
}

/**
 * Lamps counterpart of the filter above, used only by matchesLampsDevice.
 */
private val LAMPS_DEVICE_TYPE_FILTER: (Advertisement) -> Boolean = { advertisement ->
  LightTypeMatchers.lampsDeviceTypes().any { it.matches(advertisement.rawAdvertisementPackage) }
}

/**
 * Every Group2 maps to the all-groups destination, whatever it holds.
 */
fun Destination.Group2.toInternalConnectionEvent() = InternalDestination.GroupDestination.AllGroups()

fun Destination.SolnoTix2.toInternalAdvertisementEvent() =
  InternalDestination.GroupDestination.Specific(this.solnoTixAddress)

/**
 * Zone2 and SolnoTix2 both map to a specific group destination, each with its own address field.
 */
fun Destination.Zone2.toInternalDisconnectEvent() = InternalDestination.GroupDestination.Specific(zoneAddress)

/**
 * The when has no else, so a new BleConfigExtension subtype needs a branch here.
 */
fun BleConfigExtension.toInternalBleEvent() = when (this) {
  is Destination.Group2 -> { toInternalConnectionEvent() }
  is Destination.SolnoTix2 -> { this.toInternalAdvertisementEvent() }
  is Destination.Zone2 -> { toInternalDisconnectEvent() }
}

/**
 * A single light is addressed by its short address as a unicast destination.
 */
fun Destination.Light2.toInternalResponseEvent() = InternalDestination.Unicast(shortAddress)

/**
 * Config-extension destinations become group destinations; lights become unicast.
 */
fun Destination.toInternalBleMessage() = when (this) {
  is BleConfigExtension -> { this.toInternalBleEvent() }
  is Destination.Light2 -> { this.toInternalResponseEvent() }
}

/**
 * Accepts an advertisement when the type matcher of any listed device matches it; an empty list
 * rejects everything, because any() on an empty list is false.
 */
fun List<McDevice>.typeIdFilter(): (Advertisement) -> Boolean = { advertisement ->
  any { device ->
    val matcher = LightTypeMatchers.forDevice(device)
    matcher.matches(advertisement.rawAdvertisementPackage)
  }
}

/**
 * Branches are tried in order and the first matcher that accepts the bytes decides the type, so
 * branch order matters if two matchers accept the same bytes. Returns null when none match.
 */
fun lightTypeOf(advertisement: Advertisement): LightType? {
  val rawValue = advertisement.rawAdvertisementPackage
  return when {
    LightTypeMatchers.sns210.matches(rawValue) -> LightType.SNS_210
    LightTypeMatchers.sns410.matches(rawValue) -> LightType.SNS_410
    LightTypeMatchers.snh210.matches(rawValue) -> LightType.SNH_210
    LightTypeMatchers.linearWirelessDriver.matches(rawValue) -> LightType.LINEAR_WIRELESS_DRIVER
    LightTypeMatchers.trackWirelessDriver.matches(rawValue) -> LightType.TRACK_WIRELESS_DRIVER
    LightTypeMatchers.twWirelessDriver.matches(rawValue) -> LightType.TW_WIRELESS_DRIVER
    LightTypeMatchers.tLed.matches(rawValue) -> LightType.T_LED
    // Either of two wireless-driver matchers maps to the same WIRELESS_DRIVER type.
    LightTypeMatchers.wirelessDriverA.matches(rawValue)
        || LightTypeMatchers.wirelessDriverB.matches(
      rawValue
    ) -> LightType.WIRELESS_DRIVER

    LightTypeMatchers.miniDriver.matches(rawValue) -> LightType.MINI_DRIVER
    LightTypeMatchers.mcEngine.matches(rawValue) -> LightType.MC_ENGINE
    LightTypeMatchers.gu10.matches(rawValue) -> LightType.GU_10
    LightTypeMatchers.par30.matches(rawValue) -> LightType.PAR_30
    else -> null
  }
}

@Suppress("CyclomaticComplexMethod")
fun Advertisement.toScannedLight(): app.core.model.Advertisement? {
  val advertisement = this
  val address = advertisement.macAddress
  val ver = readLightVersion(advertisement) ?: defaultVersion
  // The model field holds the MAC address converted to a normalized byte string.
  val model = address.textToNormalizedByteString()
  // A blank or missing device name falls back to the name parsed from the raw bytes.
  val name = advertisement.deviceName?.takeUnless { it.isBlank() } ?: readLocalName(advertisement)
  val rssi = advertisement.rssi
  // lowPower holds isNotLowPowerMode's result, which is true when the not-low-power marker is
  // absent.
  val lowPower = isNotLowPowerMode(advertisement)
  val type = lightTypeOf(advertisement) ?: return null
  val triggers = toTriggerCapabilities(advertisement)
  val capabilities = toLightCapabilities(advertisement)
  val includesNonLamps = isNonLampsFlagSet(advertisement)
  // Two bytes at offsets 14 and 15, or null when the package is too short or they are both 0xFF.
  val serviceData = readServiceData(advertisement)
  return app.core.model.Advertisement(
    model,
    name,
    rssi,
    lowPower,
    type,
    triggers,
    capabilities,
    includesNonLamps,
    ver,
    serviceData
  )
}

fun <T> bleCall(call: Call<T>): Call<T> = call.flatMap { throw toBleIOException(it) }

/**
 * A failure is rethrown as the IOException that toBleIOException maps it to.
 */
fun bleCall(call: CancellableTask): CancellableTask = call.onErrorResume { throw toBleIOException(it) }

/**
 * BleErrorTask applies the same mapping to a Task.
 */
fun bleCall(call: Task): Task = BleErrorTask(call, ::toBleIOException)

/**
 * Extension forms of the bleCall overloads, for chaining.
 */
fun <T> Call<T>.withBleErrors(): Call<T> = bleCall(this)

fun CancellableTask.withBleErrors(): CancellableTask = bleCall(this)

fun Task.withBleErrors(): Task = bleCall(this)

/**
 * Builds a gateway advertisement from the TLV records of the raw package. associate keys each
 * record by the first byte of its tag, so for a repeated tag the last record wins.
 */
fun Advertisement.toScanResponse(): GatewayAdvertisement? {
  val advertisement = this
  val tlvs = tlvSerializer.parse(advertisement.rawAdvertisementPackage).associate { it.type.first() to it.data }

  // Tag 0x09 holds the name, decoded as UTF-8.
  val name = tlvs[0x09]
    ?.let { String(it, StandardCharsets.UTF_8) }

  val manufacturerData = tlvs[0x16]
  // Needs more than 4 bytes so index 4 exists. Bytes 3..4 are read as a little-endian short and
  // widened to Long, so 0x34, 0x12 gives 0x1234 = 4660. A pair of 0xFF bytes means no value.
  val groupAddress = manufacturerData?.takeIf { it.size > 4 }
    ?.slice(3..4)
    ?.toByteArray()
    ?.let { if (manufacturerFilter.matches(it)) null else it }
    ?.let { it.readShort(0, ByteOrder.LITTLE_ENDIAN).toLong() }

  // Bytes 5..6 become a hex string, with the same size guard and 0xFF 0xFF check.
  val sceneId = manufacturerData?.takeIf { it.size > 6 }
    ?.slice(5..6)
    ?.toByteArray()
    ?.let { if (manufacturerFilter.matches(it)) null else it }
    ?.bytesToHex()

  // Name priority is the TLV name, then a non-blank device name, then the parsed local name. With
  // no name at all the result is null.
  return (name
    ?: advertisement.deviceName?.takeUnless { it.isBlank() }
    ?: readLocalName(advertisement)
  )?.let { n ->
    GatewayAdvertisement(
      macAddress = advertisement.macAddress.parseByteString(),
      deviceName = n,
      rssi = advertisement.rssi,
      panId = groupAddress,
      networkAddress = sceneId
    )
  }
}

/**
 * Matches when IS_DIMMABLE is requested and either the firmware is below the McVersion15 range or
 * the advertisement says dimmable, or when IS_EMERGENCY is requested and it says emergency. A null
 * version counts as not old, and an empty set matches nothing.
 */
fun Set<LightCapability>.lightCapabilityFilter(): (Advertisement) -> Boolean = { advertisement ->
  val capabilities = toLightCapabilities(advertisement)
  val version = readLightVersion(advertisement)
  val hasFirmwareVersionISmallerThanMinimumForCapabilities = version
    ?.isLessThan(IaReady.Default.McVersion15.versionRange)
  val lightCapability = contains(LightCapability.IS_DIMMABLE)
      && (hasFirmwareVersionISmallerThanMinimumForCapabilities == true
      || capabilities != null && capabilities.dimmable)
  val emergencyCapability = contains(LightCapability.IS_EMERGENCY)
      && capabilities != null && capabilities.emergency
  lightCapability || emergencyCapability
}

@Suppress("CyclomaticComplexMethod")
private fun toBleError(e: BleError): com.rensabex.talsania.core.ble.BleError = when {
  e is BleUnexpectedResponseError ->
    UnexpectedBleMessageError(e.response, e.message, e)

  e is BluetoothPermissionError ->
    BluetoothPermissionDeniedError(e.message, e)

  e is LocationPermissionError ->
    LocationPermissionDeniedError(e.message, e)

  e is BluetoothDisabledError ->
    com.rensabex.talsania.core.ble.BluetoothDisabledError(e.message, e)

  e is BleConnectionCongested || e is BleDisconnectedError || e is BleGattError ->
    BleConnectionError(e.message, e)

  e is DiscoveryError ->
    BleDiscoveryError(e.message, e)

  // Keeps only the reason, translated through toDaylightCalibrationError.
  e is com.rensabex.talsania.ble2core.internal.DaylightCalibrationError ->
    DaylightCalibrationException(toDaylightCalibrationError(e.reason))

  else -> com.rensabex.talsania.core.ble.BleError(e.message, e)
}

/**
 * Library errors are converted, an existing IOException is returned unchanged, and any other
 * Throwable is wrapped as its cause.
 */
private fun toBleIOException(e: Throwable): IOException = when (e) {
  is BleError -> toBleError(e)
  is IOException -> e
  else -> IOException(e)
}

/**
 * The non-lamps flag is read only when the advertisement is not a lamps device; a lamps device
 * always gives false.
 */
fun isNonLampsFlagSet(advertisement: Advertisement) = matchesLampsDevice(advertisement)
  .not()
  .takeIf { it }
  ?.let {
    val matcher = NonLampsFlag.matcher()
    matcher.matches(advertisement.rawAdvertisementPackage)
  } ?: false

/**
 * True when the not-low-power matcher does not match.
 */
fun isNotLowPowerMode(advertisement: Advertisement): Boolean {
  val matcher = NotLowPowerMode.matcher()
  return !matcher.matches(advertisement.rawAdvertisementPackage)
}

/**
 * Copies all eight capability flags field by field; the argument defaults to the receiver.
 */
fun LightCapabilities.toLightCapabilityState(lightCapabilities: LightCapabilities = this) = app.model3.LightCapabilities(
  isDimmable = lightCapabilities.dimmable,
  isTunableWhite = lightCapabilities.tunableWhite,
  isEmergency = lightCapabilities.emergency,
  isUvB = lightCapabilities.uvB,
  reservedCapability4 = lightCapabilities.reservedCapability4,
  reservedCapability5 = lightCapabilities.reservedCapability5,
  reservedCapability6 = lightCapabilities.reservedCapability6,
  reservedCapability7 = lightCapabilities.reservedCapability7
)

/**
 * Byte 11 is turned into hex and its digits are joined with dots, so 0x15 becomes "1.5". A missing
 * byte or any exception from parse gives null.
 */
fun readLightVersion(advertisement: Advertisement): Version? {
  val versionByte = advertisement.rawAdvertisementPackage.getOrNull(11) ?: return null
  return runCatching {
    Version.FACTORY.parse(byteArrayOf(versionByte).bytesToHex().toCharArray().joinToString("."))
  }.getOrNull()
}

private fun readLocalName(advertisement: Advertisement) =
  localNameParser.parseName(advertisement.rawAdvertisementPackage)

// Two 0xFF bytes stand for "no value".
@Suppress("MagicNumber")
private val manufacturerFilter = BytePattern.of(0 to 0xFF.toByte(), 1 to 0xFF.toByte())

/**
 * The size guard makes sure index 15 exists before slicing; a pair of 0xFF bytes gives null.
 */
private fun readServiceData(advertisement: Advertisement): ByteArray? =
  advertisement.rawAdvertisementPackage.takeIf { it.size > 15 }
    ?.slice(14..15)
    ?.toByteArray()
    ?.let { if (manufacturerFilter.matches(it)) null else it }

@Suppress("unused")
private fun readServiceDataUnchecked(advertisement: Advertisement): ByteArray? =
  advertisement.rawAdvertisementPackage.slice(14..15)
    .toByteArray()
    .let { if (manufacturerFilter.matches(it)) null else it }

/**
 * Any reason not listed maps to UNKNOWN.
 */
fun toDaylightCalibrationError(error: DaylightCalibrationErrorReason) = when (error) {
  DaylightCalibrationErrorReason.CANCELLED -> DaylightCalibrationError.CANCELLED
  DaylightCalibrationErrorReason.DIM_LEVEL_CHANGED -> DaylightCalibrationError.DIM_LEVEL_CHANGED
  DaylightCalibrationErrorReason.DAYLIGHT_REGULATION_ENABLED -> DaylightCalibrationError.DAYLIGHT_REGULATION_ENABLED
  DaylightCalibrationErrorReason.BAD_MEASUREMENT -> DaylightCalibrationError.BAD_MEASUREMENT
  DaylightCalibrationErrorReason.TOO_MUCH_VARIATION_IN_MEASUREMENTS ->
    DaylightCalibrationError.TOO_MUCH_VARIATION_IN_MEASUREMENTS
  else -> DaylightCalibrationError.UNKNOWN
}

/**
 * Tests bit 0x10 of byte 20, so 0x3A gives true and 0x2A gives false. A missing byte gives false.
 */
fun Advertisement.hasFlagBit4(advertisement: Advertisement = this): Boolean {
  val byte = advertisement.rawAdvertisementPackage.getOrNull(20)
  return (byte?.toInt()?.and(0x10)) == 0x10
}

// Little-endian value from byte 19 and the low nibble of byte 20.
fun shortAtPos19(advertisement: Advertisement): Short {
  val byteArray = ByteArray(2)
  // Missing bytes read as zero.
  byteArray[0] = advertisement.rawAdvertisementPackage.getOrNull(19) ?: 0x00
  // Only the low nibble is kept, so the result stays in 0..4095. For example, bytes 0x34 and 0xA2
  // give 0x0234 = 564.
  byteArray[1] = (advertisement.rawAdvertisementPackage.getOrNull(20)?.toInt()?.and(0xF)?.toByte()) ?: 0x00
  val buffer = ByteBuffer.wrap(byteArray)
  buffer.order(ByteOrder.LITTLE_ENDIAN)
  return buffer.short
}

/**
 * A lamps device carries marker B, or carries marker A and matches a lamps device type.
 */
private fun matchesLampsDevice(advertisement: Advertisement): Boolean =
  LampMarkers.markerB().matches(advertisement.rawAdvertisementPackage) ||
      (LampMarkers.markerA().matches(advertisement.rawAdvertisementPackage) &&
          LAMPS_DEVICE_TYPE_FILTER(advertisement))

fun ScanOperation.asRequestSource(): BleRequestSource = BleRequestSource(this)

/**
 * The mapper is applied to each advertisement of the scan.
 */
fun ScanOperation.mapWith(mapper: (Advertisement) -> Any?): MappedScanOperation = MappedScanOperation(this, mapper)

/**
 * A one-shot core Call over an obdazo Request; the request's result is handed on as T unchecked.
 * A clone wraps a fresh copy of the request with the same config.
 */
class BridgeCall<T>(private val request: Request) : Call<T> {
  // Shared by enqueue and execute, so the request runs at most once through either path.
  private val executed = AtomicBoolean()

  // The clone has a new flag, so it can run even after this call has run.
  override fun clone(): Call<T> = BridgeCall(request.withConfig(request.config))

  @Suppress("UNCHECKED_CAST")
  override fun enqueue(callback: Callback<in T>) {
    // A second enqueue or execute throws IllegalStateException.
    check(executed.compareAndSet(false, true)) { "Already executed." }
    request.execute(object : OperationCallback {
      // The cast is unchecked, so a wrong result type surfaces as a ClassCastException only where
      // the caller uses the value.
      override fun onSuccess(result: Any?) = callback.onSuccess(result as T)
      // The library error is passed on unmapped; withBleErrors or applyBleErrors adds the
      // IOException mapping.
      override fun onError(bleError: BleError) = callback.onFailure(bleError)
    })
  }

  // Cancellation and its state are both delegated to the request.
  override fun cancel() = request.cancel()

  override fun isCanceled(): Boolean = request.isCancelled

  override fun isExecuted(): Boolean = executed.get()

  /** execute() runs the request and blocks until it reports. */
  @Suppress("UNCHECKED_CAST")
  override fun execute(): T {
    check(executed.compareAndSet(false, true)) { "Already executed." }
    return request.execute() as T
  }
}

/**
 * toAtomCall builds the same wrapper.
 */
fun Request.wrapBleSource(): Call<Any?> = BridgeCall(this)

fun Request.toAtomCall(): Call<Any?> = BridgeCall(this)

/**
 * Another name for withBleErrors.
 */
fun <T> Call<T>.applyBleErrors(): Call<T> = withBleErrors()
