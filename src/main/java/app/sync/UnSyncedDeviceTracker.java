/*
 * Tracks pending light and container pairs next to local unsynced-device entries, all keyed by a
 * DeviceKey made from a MAC address. Remote entries are fixed at construction and only supply
 * Zigbee addresses; pending pairs and local entries change through the track and mark methods. A
 * pending light lacking a local entry is listed by getPendingDevices and one having it by
 * failedDevicesInContainers, so each pending light appears in exactly one of the two.
 */
package app.sync;

import com.rensabex.talsania.core.data.Light;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import app.model3.ByteString;
import app.model3.ContainerDefinition;
import model.DeviceKey;
import app.model3.IncompleteDevice;
import app.model3.MacAddress;
import app.model3.UnSyncedDevice;

import kotlin.jvm.internal.Intrinsics;

import app.util4.PairsKt;

public final class UnSyncedDeviceTracker {
	private final List localUnSyncedDevices;
	private final Map remoteDevices;
	private final Map pendingDevices;
	private final Map localDevices;

	public UnSyncedDeviceTracker(List remoteUnSyncedDevices, List localUnSyncedDevices) {
		Intrinsics.checkNotNullParameter(remoteUnSyncedDevices, "remoteUnSyncedDevices");
		Intrinsics.checkNotNullParameter(localUnSyncedDevices, "localUnSyncedDevices");
		this.localUnSyncedDevices = localUnSyncedDevices;
		Iterable remoteIterable = (Iterable) remoteUnSyncedDevices;
		Collection remotePairs = new ArrayList(CollectionsKt.collectionSizeOrDefault(remoteIterable, 10));
		for (UnSyncedDevice device : (Iterable<UnSyncedDevice>) remoteIterable) {
			remotePairs.add(PairsKt.pairOf(DeviceKey.of(device.getIncompleteDevice().getBleMacAddress()), device));
		}
		// toMap keeps the last entry for a repeated key, so a duplicate MAC in the remote list
		// resolves to the later device.
		this.remoteDevices = MapsKt.toMap(remotePairs);
		this.pendingDevices = new LinkedHashMap();
		Map localDeviceMap = new LinkedHashMap();
		Iterable localIterable = (Iterable) this.localUnSyncedDevices;
		Collection localPairs = new ArrayList(CollectionsKt.collectionSizeOrDefault(localIterable, 10));
		for (UnSyncedDevice device : (Iterable<UnSyncedDevice>) localIterable) {
			localPairs.add(PairsKt.pairOf(DeviceKey.of(device.getIncompleteDevice().getBleMacAddress()), device));
		}
		// Local duplicates likewise keep the later device, in the position where the key first
		// appeared.
		MapsKt.putAll(localDeviceMap, localPairs);
		this.localDevices = localDeviceMap;
	}

	private final UnSyncedDevice toSyncEntry(Light light, ContainerDefinition container) {
		String str;
		String name = light.getName();
		String safeName = name == null ? "" : name;
		String uuid = light.getUuid().toString();
		UnSyncedDevice existingDevice = (UnSyncedDevice) this.remoteDevices.get(DeviceKey.of(light.getMacAddress()));
		IncompleteDevice incompleteDevice = existingDevice == null ? null : existingDevice.getIncompleteDevice();
		String existingZigbeeAddress = incompleteDevice == null ? null : incompleteDevice.getZigbeeAddress();
		// The Zigbee address comes from a remote entry with the same MAC if it has one, else from
		// the light's extended MAC encoded as a string, else stays null.
		if (existingZigbeeAddress == null) {
			ByteString extendedMacAddress = light.getExtendedMacAddress();
			if (extendedMacAddress == null) {
				str = null;
			} else {
				str = extendedMacAddress.asEncodedString();
			}
		} else {
			str = existingZigbeeAddress;
		}
		String zigbeeAddress = str;
		// Every entry is built with 0 as its first value and an empty name when the light has
		// none.
		IncompleteDevice incompleteDevice2 = new IncompleteDevice(0L, uuid, safeName, zigbeeAddress, new MacAddress(light.getMacAddress().getBytes()));
		String id = container.getId();
		return new UnSyncedDevice(incompleteDevice2, id);
	}

	public final List getPendingDevices() {
		Set trackedBleMacAddresses = this.pendingDevices.keySet();
		Set bleMacAddresses = this.localDevices.keySet();
		// Example: pending keys A and B with a local entry for B leave only A, returned as its
		// light and container pair in insertion order.
		Set unSyncedMacAddresses = CollectionsKt.subtract(trackedBleMacAddresses, bleMacAddresses);
		Map pending = this.pendingDevices;
		Map filteredDevices = new LinkedHashMap();
		for (Object element : pending.entrySet()) {
			Map.Entry entry = (Map.Entry) element;
			if (unSyncedMacAddresses.contains(entry.getKey())) {
				filteredDevices.put(entry.getKey(), entry.getValue());
			}
		}
		return CollectionsKt.toList(filteredDevices.values());
	}

	public final List<UnSyncedDevice> getLocalDevices() {
		// Returns a new list, so later tracking does not change a list already handed out.
		return CollectionsKt.toList(this.localDevices.values());
	}

	public final boolean isTracked(Light light) {
		Intrinsics.checkNotNullParameter(light, "light");
		// Checks pending pairs only; a light with just a local entry counts as untracked.
		return this.pendingDevices.containsKey(DeviceKey.of(light.getMacAddress()));
	}

	public final void trackPending(Light light, ContainerDefinition container) {
		Intrinsics.checkNotNullParameter(light, "light");
		Intrinsics.checkNotNullParameter(container, "container");
		// Replaces any earlier pair for the same MAC and leaves local entries alone.
		this.pendingDevices.put(DeviceKey.of(light.getMacAddress()), PairsKt.pairOf(light, container));
	}

	public final void trackLocal(Light light, ContainerDefinition container) {
		Intrinsics.checkNotNullParameter(light, "light");
		Intrinsics.checkNotNullParameter(container, "container");
		// The entry is built now, using the remote Zigbee address known since construction.
		this.localDevices.put(DeviceKey.of(light.getMacAddress()), toSyncEntry(light, container));
	}

	public final void restorePending(Light light) {
		Intrinsics.checkNotNullParameter(light, "light");
		Pair it = (Pair) this.pendingDevices.get(DeviceKey.of(light.getMacAddress()));
		if (it != null) {
			// Builds the entry from the stored light and container, not the argument, which only
			// supplies the key; with no pending pair nothing changes.
			this.localDevices.put(DeviceKey.of(light.getMacAddress()), toSyncEntry((Light) it.getFirst(), (ContainerDefinition) it.getSecond()));
		}
	}

	public final void untrack(Light light) {
		Intrinsics.checkNotNullParameter(light, "light");
		// Removes only the local entry; a pending pair stays and so returns to getPendingDevices.
		this.localDevices.remove(DeviceKey.of(light.getMacAddress()));
	}

	// The names the export (ExportHelper) calls. The local entries are the project's incomplete devices:
	// a light in no container is one; a light put into a container is pending until its device data is
	// uploaded, which drops its entry, or fails, which gives it one (and so a pending light with an entry
	// is one to take out of its container again).
	public final void markInContainer(Light light, ContainerDefinition container) {
		trackPending(light, container);
	}

	public final void markNotInContainer(Light light, ContainerDefinition container) {
		trackLocal(light, container);
	}

	public final void markSynced(Light light) {
		untrack(light);
	}

	public final void markFailed(Light light) {
		restorePending(light);
	}

	public final boolean isUnSynced(Light light) {
		return isTracked(light);
	}

	/** The light/container pairs of pending lights whose device data failed (they have a local entry). */
	public final List<Pair<Light, ContainerDefinition>> failedDevicesInContainers() {
		List<Pair<Light, ContainerDefinition>> failed = new ArrayList<>();
		for (Object entry : this.pendingDevices.entrySet()) {
			Map.Entry pending = (Map.Entry) entry;
			// The result is a new list in pending insertion order; an empty one means no pending
			// light has a local entry.
			if (this.localDevices.containsKey(pending.getKey())) {
				failed.add((Pair<Light, ContainerDefinition>) pending.getValue());
			}
		}
		return failed;
	}
}
