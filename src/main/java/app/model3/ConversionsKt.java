/*
 * Collects static conversion helpers. They wrap raw ints and longs as the id and value types, and
 * build MacAddress and ByteString values from text or bytes. They pick the local or remote project
 * out of a SyncStatus, narrow a ResourceId to its local or remote form, and find the start of next
 * Monday or Sunday in the default time zone. The byte helpers form a chain: text becomes a
 * MacAddress through textBytes, then a ByteString, then optionally passes a validate step. The
 * SyncStatus helpers check each known subtype in turn.
 */
package app.model3;

import com.rensabex.talsania.core.utils.NumberFunctionsKt;

import java.nio.ByteOrder;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.time.temporal.TemporalAdjuster;
import java.time.temporal.TemporalAdjusters;
import java.util.Date;
import java.util.TimeZone;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public abstract class ConversionsKt {

	/**
	 * Returns midnight at the start of the first Monday strictly after today. If today is a
	 * Monday, the result is the Monday a week later.
	 */
	public static final ZigbeeInstant nextMonday() {
		return nextMondayStart();
	}

	/**
	 * Same rule as nextMonday, but for Sunday: if today is a Sunday, the result is the following
	 * Sunday.
	 */
	public static final ZigbeeInstant nextSunday() {
		return nextSundayStart();
	}

	/**
	 * Goes through Instant, so the zone decides which moment is meant, and the resulting Date
	 * holds only that moment.
	 */
	private static final Date toDate(ZonedDateTime instant) {
		Date from = Date.from(instant.toInstant());
		return from;
	}

	/**
	 * The int is widened to long with its sign kept, so -1 stays -1 rather than becoming
	 * 4294967295.
	 */
	public static final long intToLongValue(int value) {
		return LongValue.rawValue(value);
	}

	public static final long longToLongValue(long value) {
		return LongValue.rawValue(value);
	}

	public static final long intToSlaveId(int value) {
		return LongId.rawValue(value);
	}

	public static final long longToSlaveId(long value) {
		return LongId.rawValue(value);
	}

	/**
	 * Master ids are built through Ticks.constructorImpl. MasterId's own helpers also compare and
	 * print through Ticks.
	 */
	public static final long intToMasterId(int value) {
		return Ticks.constructorImpl(value);
	}

	public static final long longToMasterId(long value) {
		return Ticks.constructorImpl(value);
	}

	public static final long intToLocalId(int value) {
		return LocalIdValue.rawValue(value);
	}

	public static final long longToLocalId(long value) {
		return LocalIdValue.rawValue(value);
	}

	public static final long timestampValue(long value) {
		return LongValue2.rawValue(value);
	}

	/**
	 * Only a null check runs in ByteStringValue.validate, and the same instance comes back.
	 */
	public static final ByteString normalizeByteString(ByteString byteString) {
		Intrinsics.checkNotNullParameter(byteString, "<this>");
		return ByteStringValue.validate(byteString);
	}

	public static final ByteString parseByteString(String string) {
		Intrinsics.checkNotNullParameter((Object) string, "<this>");
		ByteString byteString = textToByteString((String) string);
		return normalizeByteString(byteString);
	}

	/**
	 * Same shape as normalizeByteString, but the check is RevisionRef.validate.
	 */
	public static final ByteString normalizeBytes(ByteString byteString) {
		Intrinsics.checkNotNullParameter(byteString, "<this>");
		return RevisionRef.validate(byteString);
	}

	public static final ByteString textToNormalizedByteString(String string) {
		Intrinsics.checkNotNullParameter((Object) string, "<this>");
		ByteString byteString = textToByteString((String) string);
		return normalizeBytes(byteString);
	}

	/**
	 * Any Throwable raised while the text is turned into bytes, including Errors, becomes a null
	 * result instead of propagating.
	 */
	public static final ByteString textToByteStringOrNull(String string) {
		Intrinsics.checkNotNullParameter((Object) string, "<this>");
		try {
			return ConversionsKt.textToByteString((String) string);
		} catch (Throwable th) {
			return null;
		}
	}

	public static final ByteString textToByteString(String string) {
		Intrinsics.checkNotNullParameter((Object) string, "<this>");
		return new ByteString(string);
	}

	/**
	 * The array is wrapped as a MacAddress first, then as a ByteString, the same path the text
	 * overloads end in.
	 */
	public static final ByteString bytesToByteString(byte[] byteArray) {
		Intrinsics.checkNotNullParameter(byteArray, "<this>");
		MacAddress macAddress = ConversionsKt.wrapBytes(byteArray);
		return ConversionsKt.wrapToByteString(macAddress);
	}

	public static final ByteString wrapToByteString(MacAddress macAddress) {
		Intrinsics.checkNotNullParameter(macAddress, "<this>");
		return new ByteString(macAddress);
	}

	/**
	 * Builds a one-element byte array; for example, the byte 0x0A gives a one-byte holder.
	 */
	public static final MacAddress singleByte(byte value) {
		return new MacAddress(new byte[]{value});
	}

	/**
	 * The short's two bytes are laid out in the given order by NumberFunctionsKt.shortToBytes
	 * before being wrapped.
	 */
	public static final MacAddress shortToBytes(short value, ByteOrder byteOrder) {
		Intrinsics.checkNotNullParameter(byteOrder, "order");
		return new MacAddress(NumberFunctionsKt.shortToBytes(value, byteOrder));
	}

	public static final MacAddress wrapBytes(byte[] byteArray) {
		Intrinsics.checkNotNullParameter(byteArray, "<this>");
		return new MacAddress(byteArray);
	}

	public static final MacAddress textBytes(String string) {
		Intrinsics.checkNotNullParameter((Object) string, "<this>");
		return new MacAddress((String) string);
	}

	public static final Uuid textToGroupKey(String string) {
		Intrinsics.checkNotNullParameter((Object) string, "<this>");
		return new Uuid((String) string);
	}

	/**
	 * Picks the local-side project. Detached, local, up-to-date and not-supported states give
	 * their single project. Upgrade, conflict and incompatible-locally states give their local
	 * project. Remote and incompatible-remotely states give null.
	 */
	public static final Project secondaryDevice(SyncStatus syncStatus) {
		Intrinsics.checkNotNullParameter(syncStatus, "<this>");
		if (syncStatus instanceof SyncStatus.DetachedProject) {
			return ((SyncStatus.DetachedProject) syncStatus).getProject();
		}
		else if (syncStatus instanceof SyncStatus.RemoteProject) {
			return null;
		}
		else if (syncStatus instanceof SyncStatus.LocalProject) {
			return ((SyncStatus.LocalProject) syncStatus).getProject();
		}
		else if (syncStatus instanceof SyncStatus.UpgradeAvailableRemotely) {
			return ((SyncStatus.UpgradeAvailableRemotely) syncStatus).getLocalProject();
		}
		else if (syncStatus instanceof SyncStatus.UpgradeAvailableLocally) {
			return ((SyncStatus.UpgradeAvailableLocally) syncStatus).getLocalProject();
		}
		else if (syncStatus instanceof SyncStatus.ConflictingUpgradeAvailable) {
			return ((SyncStatus.ConflictingUpgradeAvailable) syncStatus).getLocalProject();
		}
		else if (syncStatus instanceof SyncStatus.UpToDate) {
			return ((SyncStatus.UpToDate) syncStatus).getProject();
		}
		else if (syncStatus instanceof SyncStatus.ProjectFromIncompatibleAppPresentLocally) {
			return ((SyncStatus.ProjectFromIncompatibleAppPresentLocally) syncStatus).getLocalProject();
		}
		else if (syncStatus instanceof SyncStatus.ProjectFromIncompatibleAppPresentRemotely) {
			return null;
		}
		else if (syncStatus instanceof SyncStatus.ProjectNotSupported) {
			return ((SyncStatus.ProjectNotSupported) syncStatus).getProject();
		} else {
			// Reached only for a SyncStatus subtype that none of the checks above lists.
			throw new NoWhenBranchMatchedException();
		}
	}

	/**
	 * Mirror of secondaryDevice for the remote side. Detached and local states give null. Upgrade,
	 * conflict and incompatible-locally states give their remote project. Remote, up-to-date,
	 * incompatible-remotely and not-supported states give their single project. Up-to-date and
	 * not-supported therefore return the same project from both helpers.
	 */
	public static final Project primaryDevice(SyncStatus syncStatus) {
		Intrinsics.checkNotNullParameter(syncStatus, "<this>");
		if (syncStatus instanceof SyncStatus.DetachedProject) {
			return null;
		}
		else if (syncStatus instanceof SyncStatus.RemoteProject) {
			return ((SyncStatus.RemoteProject) syncStatus).getProject();
		}
		else if (syncStatus instanceof SyncStatus.LocalProject) {
			return null;
		}
		else if (syncStatus instanceof SyncStatus.UpgradeAvailableRemotely) {
			return ((SyncStatus.UpgradeAvailableRemotely) syncStatus).getRemoteProject();
		}
		else if (syncStatus instanceof SyncStatus.UpgradeAvailableLocally) {
			return ((SyncStatus.UpgradeAvailableLocally) syncStatus).getRemoteProject();
		}
		else if (syncStatus instanceof SyncStatus.ConflictingUpgradeAvailable) {
			return ((SyncStatus.ConflictingUpgradeAvailable) syncStatus).getRemoteProject();
		}
		else if (syncStatus instanceof SyncStatus.UpToDate) {
			return ((SyncStatus.UpToDate) syncStatus).getProject();
		}
		else if (syncStatus instanceof SyncStatus.ProjectFromIncompatibleAppPresentLocally) {
			return ((SyncStatus.ProjectFromIncompatibleAppPresentLocally) syncStatus).getRemoteProject();
		}
		else if (syncStatus instanceof SyncStatus.ProjectFromIncompatibleAppPresentRemotely) {
			return ((SyncStatus.ProjectFromIncompatibleAppPresentRemotely) syncStatus).getProject();
		}
		else if (syncStatus instanceof SyncStatus.ProjectNotSupported) {
			return ((SyncStatus.ProjectNotSupported) syncStatus).getProject();
		} else {
			throw new NoWhenBranchMatchedException();
		}
	}

	/**
	 * True only when the project's id is the local variant of ResourceId.
	 */
	public static final boolean hasLocalId(Project project) {
		Intrinsics.checkNotNullParameter(project, "<this>");
		return project.getId() instanceof ResourceId.LocalId;
	}

	public static final ResourceId.LocalId asLocalIdOrNull(ResourceId resourceId) {
		Intrinsics.checkNotNullParameter(resourceId, "<this>");
		ResourceId.LocalId localId = resourceId instanceof ResourceId.LocalId ? (ResourceId.LocalId) resourceId : null;
		return localId;
	}

	/**
	 * Takes today's date in the default zone and moves to the next Monday. It then takes that
	 * day's start in the same zone; for example, on a Wednesday it yields the coming Monday.
	 */
	private static final ZigbeeInstant nextMondayStart() {
		final ZigbeeInstant.Factory companion = ZigbeeInstant.Companion;
		TemporalAdjuster matchingTemporalAdjuster = TemporalAdjusters.next(DayOfWeek.MONDAY);
		LocalDate toLocalDate = LocalDate.now(TimeZone.getDefault().toZoneId()).with(matchingTemporalAdjuster);
		// With a zone, atStartOfDay gives the first valid time of that day. This is not 00:00 when
		// a daylight-saving gap falls at midnight.
		ZonedDateTime today = toLocalDate.atStartOfDay(TimeZone.getDefault().toZoneId());
		Intrinsics.checkNotNullExpressionValue(today, "atStartOfDay(...)");
		return companion.fromDate(ConversionsKt.toDate(today));
	}

	private static final ZigbeeInstant nextSundayStart() {
		ZigbeeInstant.Factory companion = ZigbeeInstant.Companion;
		TemporalAdjuster matchingTemporalAdjuster = TemporalAdjusters.next(DayOfWeek.SUNDAY);
		LocalDate toLocalDate = LocalDate.now(TimeZone.getDefault().toZoneId()).with(matchingTemporalAdjuster);
		ZonedDateTime today = toLocalDate.atStartOfDay(TimeZone.getDefault().toZoneId());
		Intrinsics.checkNotNullExpressionValue(today, "atStartOfDay(...)");
		return companion.fromDate(ConversionsKt.toDate(today));
	}

	/**
	 * Any id that is not local, remote or otherwise, fails with an IllegalStateException that
	 * includes the id's text.
	 */
	public static final ResourceId.LocalId asLocalIdOrThrow(ResourceId resourceId) {
		Intrinsics.checkNotNullParameter(resourceId, "<this>");
		if (resourceId instanceof ResourceId.LocalId) {
			return (ResourceId.LocalId) resourceId;
		}
		String str = "Id " + resourceId + " is not local id.";
		throw new IllegalStateException(str.toString());
	}

	/**
	 * Counterpart of asLocalIdOrThrow: anything but a RemoteId throws IllegalStateException.
	 */
	public static final ResourceId.RemoteId asRemoteIdOrThrow(ResourceId resourceId) {
		Intrinsics.checkNotNullParameter(resourceId, "<this>");
		if (resourceId instanceof ResourceId.RemoteId) {
			return (ResourceId.RemoteId) resourceId;
		}
		String str = "Id " + resourceId + " is not remote id.";
		throw new IllegalStateException(str.toString());
	}
}
