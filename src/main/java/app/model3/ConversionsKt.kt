@file:JvmName("ConversionsKt")

package app.model3

import com.rensabex.talsania.core.utils.shortToBytes as shortToByteArray
import java.nio.ByteOrder
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZonedDateTime
import java.time.temporal.TemporalAdjusters
import java.util.Date
import java.util.TimeZone

/*
 * Conversions from raw numbers, text and sync states to model types.
 */

/**
 * Start of the next Monday in the default zone, strictly after today: on a Monday it is seven
 * days ahead.
 */
fun nextMonday(): ZigbeeInstant = nextDayStart(DayOfWeek.MONDAY)

/**
 * Same as nextMonday but for Sunday; on a Sunday it gives the following Sunday.
 */
fun nextSunday(): ZigbeeInstant = nextDayStart(DayOfWeek.SUNDAY)

/**
 * Midnight at the start of that day in the default zone. atStartOfDay moves to the first valid
 * time when a daylight-saving gap skips midnight.
 */
private fun nextDayStart(day: DayOfWeek): ZigbeeInstant {
    val zone = TimeZone.getDefault().toZoneId()
    val start: ZonedDateTime = LocalDate.now(zone).with(TemporalAdjusters.next(day)).atStartOfDay(zone)
    // Goes through Instant, so the zone offset is already applied.
    return ZigbeeInstant.fromDate(Date.from(start.toInstant()))
}

/*
 * The id types are value classes over a long, so each of these hands back the raw long. The int
 * overloads widen to long, so -1 becomes -1L with no range check.
 */
fun Int.intToLongValue(): Long = LongValue.constructor_impl(toLong())

fun Long.longToLongValue(): Long = LongValue.constructor_impl(this)

fun Int.intToSlaveId(): Long = SlaveId.identity(toLong())

fun Long.longToSlaveId(): Long = SlaveId.identity(this)

fun Int.intToMasterId(): Long = Ticks.constructor_impl(toLong())

fun Long.longToMasterId(): Long = Ticks.constructor_impl(this)

fun Int.intToLocalId(): Long = LocalIdValue.rawValue(toLong())

fun Long.longToLocalId(): Long = LocalIdValue.rawValue(this)

fun Long.timestampValue(): Long = LongValue2.rawValue(this)

fun ByteString.normalizeByteString(): ByteString = ByteStringValue.validate(this)

/**
 * Parses the text, then passes it through ByteStringValue.validate, which only rejects null.
 */
fun String.parseByteString(): ByteString = textToByteString().normalizeByteString()

fun ByteString.normalizeBytes(): ByteString = RevisionRef.constructor_impl(this)

fun String.textToNormalizedByteString(): ByteString = textToByteString().normalizeBytes()

/**
 * Any parse failure yields null.
 */
fun String.textToByteStringOrNull(): ByteString? =
    try {
        textToByteString()
    } catch (th: Throwable) {
        null
    }

fun String.textToByteString(): ByteString = ByteString(this)

fun ByteArray.bytesToByteString(): ByteString = wrapBytes().wrapToByteString()

fun MacAddress.wrapToByteString(): ByteString = ByteString(this)

fun Byte.singleByte(): MacAddress = MacAddress(byteArrayOf(this))

/**
 * The order argument sets the byte order of the result.
 */
fun Short.shortToBytes(order: ByteOrder): MacAddress = MacAddress(shortToByteArray(this, order))

fun ByteArray.wrapBytes(): MacAddress = MacAddress(this)

fun String.textBytes(): MacAddress = MacAddress(this)

/** An address as backup metadata stores it in hex, e.g. 26 gives "1A". */
fun formatHex(value: Long): String = Ticks.toFormattedString(value)

/** A hybrid group address as backup metadata stores it, in decimal. */
fun formatAddress(value: Long): String = value.toString()

fun String.textToGroupKey(): Uuid = Uuid(this)

/**
 * Local-side project for each sync status. RemoteProject and
 * ProjectFromIncompatibleAppPresentRemotely give null.
 */
fun SyncStatus.secondaryDevice(): Project? = when (this) {
    is SyncStatus.DetachedProject -> local
    is SyncStatus.RemoteProject -> null
    is SyncStatus.LocalProject -> local
    is SyncStatus.UpgradeAvailableRemotely -> local
    is SyncStatus.UpgradeAvailableLocally -> local
    is SyncStatus.ConflictingUpgradeAvailable -> local
    is SyncStatus.UpToDate -> project
    is SyncStatus.ProjectFromIncompatibleAppPresentLocally -> local
    is SyncStatus.ProjectFromIncompatibleAppPresentRemotely -> null
    is SyncStatus.ProjectNotSupported -> project
}

/**
 * Remote-side counterpart: DetachedProject and LocalProject give null. UpToDate and
 * ProjectNotSupported return the same project as secondaryDevice.
 */
fun SyncStatus.primaryDevice(): Project? = when (this) {
    is SyncStatus.DetachedProject -> null
    is SyncStatus.RemoteProject -> remote
    is SyncStatus.LocalProject -> null
    is SyncStatus.UpgradeAvailableRemotely -> remote
    is SyncStatus.UpgradeAvailableLocally -> remote
    is SyncStatus.ConflictingUpgradeAvailable -> remote
    is SyncStatus.UpToDate -> project
    is SyncStatus.ProjectFromIncompatibleAppPresentLocally -> remote
    is SyncStatus.ProjectFromIncompatibleAppPresentRemotely -> remote
    is SyncStatus.ProjectNotSupported -> project
}

/**
 * True only when the project id is a ResourceId.LocalId.
 */
fun Project.hasLocalId(): Boolean = id is ResourceId.LocalId

/** The names the dashboard reads a project's id and its locality under. */
val Project.localId: ResourceId get() = id

val Project.isLocal: Boolean get() = hasLocalId()

/**
 * Any other id type gives null instead of throwing.
 */
fun ResourceId.asLocalIdOrNull(): ResourceId.LocalId? = this as? ResourceId.LocalId

/**
 * Throws IllegalStateException naming the id when it is not local; asLocalIdOrNull returns null
 * for that case instead.
 */
fun ResourceId.asLocalIdOrThrow(): ResourceId.LocalId =
    this as? ResourceId.LocalId ?: throw IllegalStateException("Id $this is not local id.")

/**
 * Throws IllegalStateException naming the id when it is not a ResourceId.RemoteId.
 */
fun ResourceId.asRemoteIdOrThrow(): ResourceId.RemoteId =
    this as? ResourceId.RemoteId ?: throw IllegalStateException("Id $this is not remote id.")
