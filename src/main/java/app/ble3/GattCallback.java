/*
 * Receives the platform's GATT events and fans each one out to the listener lists registered for
 * that event type. Every list is guarded by its own monitor: dispatch copies the list under that
 * lock and invokes the copy outside it. Listeners may therefore add or remove registrations while
 * being called, and a registration made during dispatch applies from the next event. Lists whose
 * names end in Once are copied and cleared in one locked step, so each such listener hears at most
 * one event. Disconnect-type connection changes push a BleGattError to most lists through failAll,
 * which leaves registrations in place.
 */
package app.ble3;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import com.rensabex.talsania.obdazo.BleConnectionError;
import com.rensabex.talsania.obdazo.BleDisconnectedByPeer;
import com.rensabex.talsania.obdazo.BleDisconnectedError;
import com.rensabex.talsania.obdazo.BleGattError;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.logging.LoggingExtensionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps only listener lists; the BluetoothGatt passed to each event is null-checked and otherwise
 * unused.
 */
public final class GattCallback extends BluetoothGattCallback {
    /**
     * Persistent connection listeners, called on every state change before the Once list.
     */
    private final List<ConnectionStateListener> connectionStateCallbacks = new ArrayList();
    /**
     * Copied and emptied on each connection-state change, so an entry is called for one change
     * only.
     */
    private final List<ConnectionStateListener> connectionStateOnceCallbacks = new ArrayList();
    private final List<ServicesDiscoveredListener> servicesCallbacks = new ArrayList();
    private final List<ServicesDiscoveredListener> servicesOnceCallbacks = new ArrayList();
    /**
     * Any entry makes onDescriptorRead throw, and notifyError casts each entry to
     * GattErrorListener.
     */
    private final List<Object> descriptorReadCallbacks = new ArrayList();
    private final List<DescriptorWriteListener> descriptorWriteCallbacks = new ArrayList();
    private final List<CharacteristicChangedListener> characteristicChangedCallbacks = new ArrayList();
    private final List<CharacteristicReadListener> characteristicReadCallbacks = new ArrayList();
    private final List<CharacteristicWriteListener> characteristicWriteCallbacks = new ArrayList();
    /**
     * Cleared on every reliable-write completion even though its name carries no Once suffix; any
     * entry makes that handler throw.
     */
    private final List<Object> reliableWriteCallbacks = new ArrayList();
    /**
     * Either RSSI list holding an entry makes onReadRemoteRssi throw; of the two, only
     * rssiCallbacks is visited by failAll.
     */
    private final List<Object> rssiCallbacks = new ArrayList();
    private final List<Object> rssiOnceCallbacks = new ArrayList();
    /**
     * The persistent MTU list also receives errors from failAll; the Once MTU list does not.
     */
    private final List<MtuListener> mtuCallbacks = new ArrayList();
    private final List<MtuListener> mtuOnceCallbacks = new ArrayList();
    /**
     * onPhyUpdate and onPhyRead throw on any entry in these PHY lists, and failAll visits all
     * three.
     */
    private final List<Object> phyUpdateCallbacks = new ArrayList();
    private final List<Object> phyUpdateOnceCallbacks = new ArrayList();
    private final List<Object> phyReadCallbacks = new ArrayList();

    public interface CharacteristicChangedListener extends GattErrorListener {
        void onCharacteristicChanged(BluetoothGattCharacteristic bluetoothGattCharacteristic);
    }

    /**
     * The int forwarded by the read, write, descriptor-write and services listeners is the status
     * argument of the matching platform callback, passed unchanged.
     */
    public interface CharacteristicReadListener extends GattErrorListener {
        void onCharacteristicRead(BluetoothGattCharacteristic bluetoothGattCharacteristic, int i);
    }

    public interface CharacteristicWriteListener extends GattErrorListener {
        void onCharacteristicWrite(BluetoothGattCharacteristic bluetoothGattCharacteristic, int i);
    }

    public interface ConnectionStateListener extends GattErrorListener {
        /**
         * status is the platform's status code; newState is the profile state, 0 to 3 for
         * disconnected through disconnecting.
         */
        void onConnectionStateChange(int status, int newState);
    }

    public interface DescriptorWriteListener extends GattErrorListener {
        void onDescriptorWrite(BluetoothGattDescriptor bluetoothGattDescriptor, int i);
    }

    /**
     * Base of every listener type, which lets notifyError reach any list through a single cast.
     */
    public interface GattErrorListener {
        void onError(BleGattError bleGattError);
    }

    public interface MtuListener extends GattErrorListener {
        /**
         * Called for both failed and successful MTU exchanges; the listener must inspect status
         * itself.
         */
        void onMtuChanged(int mtu, int status);
    }

    public interface ServicesDiscoveredListener extends GattErrorListener {
        void onServicesDiscovered(int i);
    }

    /**
     * Snapshots the list under its own lock, then calls onError outside it. Entries stay
     * registered, and every element must implement GattErrorListener for the cast to succeed.
     */
    private final void notifyError(List<?> list, BleGattError bleGattError) {
        List listeners;
        synchronized (list) {
            listeners = new ArrayList<>(list);
        }
        Iterator it = listeners.iterator();
        while (it.hasNext()) {
            ((GattErrorListener) it.next()).onError(bleGattError);
        }
    }

    /**
     * Sends the same error object to thirteen lists in the order written. The connection-state
     * lists and the MTU and RSSI Once lists are not notified. Nothing is cleared, so Once
     * listeners that receive the error stay registered for their next event.
     */
    private final void failAll(BleGattError bleGattError) {
        notifyError(this.phyUpdateCallbacks, bleGattError);
        notifyError(this.phyUpdateOnceCallbacks, bleGattError);
        notifyError(this.phyReadCallbacks, bleGattError);
        notifyError(this.servicesCallbacks, bleGattError);
        notifyError(this.servicesOnceCallbacks, bleGattError);
        notifyError(this.characteristicReadCallbacks, bleGattError);
        notifyError(this.characteristicWriteCallbacks, bleGattError);
        notifyError(this.characteristicChangedCallbacks, bleGattError);
        notifyError(this.descriptorReadCallbacks, bleGattError);
        notifyError(this.descriptorWriteCallbacks, bleGattError);
        notifyError(this.reliableWriteCallbacks, bleGattError);
        notifyError(this.rssiCallbacks, bleGattError);
        notifyError(this.mtuCallbacks, bleGattError);
    }

    /**
     * Duplicates are allowed: registering the same listener twice makes it run twice per event.
     * ArrayList.add always returns true, so the result carries no information.
     */
    public final boolean addConnectionStateListener(ConnectionStateListener callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        boolean add;
        synchronized (this.connectionStateCallbacks) {
            add = this.connectionStateCallbacks.add(callback);
        }
        return add;
    }

    /**
     * Removes only the first equal entry per call; returns false when the listener was not
     * registered.
     */
    public final boolean removeConnectionStateListener(ConnectionStateListener callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        boolean remove;
        synchronized (this.connectionStateCallbacks) {
            remove = this.connectionStateCallbacks.remove(callback);
        }
        return remove;
    }

    /**
     * Once registration: the listener is dropped right after the next services-discovered event,
     * whatever its status.
     */
    public final boolean addServicesOnceListener(ServicesDiscoveredListener callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        boolean add;
        synchronized (this.servicesOnceCallbacks) {
            add = this.servicesOnceCallbacks.add(callback);
        }
        return add;
    }

    /**
     * Lets a caller withdraw before the event arrives; false means the event already consumed the
     * listener or it was never added.
     */
    public final boolean removeServicesOnceListener(ServicesDiscoveredListener callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        boolean remove;
        synchronized (this.servicesOnceCallbacks) {
            remove = this.servicesOnceCallbacks.remove(callback);
        }
        return remove;
    }

    /**
     * Registered until removed; called for every characteristic change the platform reports.
     */
    public final boolean addCharacteristicChangedListener(CharacteristicChangedListener callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        boolean add;
        synchronized (this.characteristicChangedCallbacks) {
            add = this.characteristicChangedCallbacks.add(callback);
        }
        return add;
    }

    public final boolean removeCharacteristicChangedListener(CharacteristicChangedListener callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        boolean remove;
        synchronized (this.characteristicChangedCallbacks) {
            remove = this.characteristicChangedCallbacks.remove(callback);
        }
        return remove;
    }

    /**
     * Every read completion goes to every registered read listener, whichever characteristic it
     * concerns, so listeners must filter by characteristic themselves.
     */
    public final boolean addCharacteristicReadListener(CharacteristicReadListener callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        boolean add;
        synchronized (this.characteristicReadCallbacks) {
            add = this.characteristicReadCallbacks.add(callback);
        }
        return add;
    }

    public final boolean removeCharacteristicReadListener(CharacteristicReadListener callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        boolean remove;
        synchronized (this.characteristicReadCallbacks) {
            remove = this.characteristicReadCallbacks.remove(callback);
        }
        return remove;
    }

    /**
     * Same broadcast rule as reads: no filtering by characteristic happens here.
     */
    public final boolean addCharacteristicWriteListener(CharacteristicWriteListener callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        boolean add;
        synchronized (this.characteristicWriteCallbacks) {
            add = this.characteristicWriteCallbacks.add(callback);
        }
        return add;
    }

    public final boolean removeCharacteristicWriteListener(CharacteristicWriteListener callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        boolean remove;
        synchronized (this.characteristicWriteCallbacks) {
            remove = this.characteristicWriteCallbacks.remove(callback);
        }
        return remove;
    }

    /**
     * Descriptor writes are broadcast unfiltered too; with no Once variant, callers remove these
     * listeners themselves.
     */
    public final boolean addDescriptorWriteListener(DescriptorWriteListener callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        boolean add;
        synchronized (this.descriptorWriteCallbacks) {
            add = this.descriptorWriteCallbacks.add(callback);
        }
        return add;
    }

    public final boolean removeDescriptorWriteListener(DescriptorWriteListener callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        boolean remove;
        synchronized (this.descriptorWriteCallbacks) {
            remove = this.descriptorWriteCallbacks.remove(callback);
        }
        return remove;
    }

    /**
     * Persistent MTU listener; besides MTU events it receives errors from failAll.
     */
    public final boolean addMtuListener(MtuListener callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        boolean add;
        synchronized (this.mtuCallbacks) {
            add = this.mtuCallbacks.add(callback);
        }
        return add;
    }

    /**
     * Withdraws a pending Once connection listener; returns false if a state change already
     * removed it.
     */
    public final boolean removeConnectionStateOnceListener(ConnectionStateListener callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        boolean remove;
        synchronized (this.connectionStateOnceCallbacks) {
            remove = this.connectionStateOnceCallbacks.remove(callback);
        }
        return remove;
    }

    /**
     * Called for the next MTU event only, then dropped; failAll never reaches this list, so a
     * disconnect does not notify it.
     */
    public final boolean addMtuOnceListener(MtuListener callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        boolean add;
        synchronized (this.mtuOnceCallbacks) {
            add = this.mtuOnceCallbacks.add(callback);
        }
        return add;
    }

    public final boolean removeMtuOnceListener(MtuListener callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        boolean remove;
        synchronized (this.mtuOnceCallbacks) {
            remove = this.mtuOnceCallbacks.remove(callback);
        }
        return remove;
    }

    @Override // android.bluetooth.BluetoothGattCallback
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        List listeners;
        Intrinsics.checkNotNullParameter(gatt, "gatt");
        Intrinsics.checkNotNullParameter(characteristic, "characteristic");
        // The value is decoded only for the debug log; a null string result is logged as empty
        // text.
        String characteristicString = GattExtensionsKt.characteristicString(characteristic);
        if (characteristicString == null) {
            characteristicString = "";
        }
        LoggingExtensionsKt.logDebugTagged(this, "Characteristic changed!", characteristicString);
        // Copy under the lock, iterate outside it, so a listener that removes itself during the
        // call neither holds up other threads nor breaks the iteration.
        synchronized (this.characteristicChangedCallbacks) {
            listeners = new ArrayList<>(this.characteristicChangedCallbacks);
        }
        Iterator it = listeners.iterator();
        while (it.hasNext()) {
            ((CharacteristicChangedListener) it.next()).onCharacteristicChanged(characteristic);
        }
    }

    @Override // android.bluetooth.BluetoothGattCallback
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int i) {
        List listeners;
        Intrinsics.checkNotNullParameter(gatt, "gatt");
        Intrinsics.checkNotNullParameter(characteristic, "characteristic");
        String characteristicString = GattExtensionsKt.characteristicString(characteristic);
        if (characteristicString == null) {
            characteristicString = "";
        }
        LoggingExtensionsKt.logDebugTagged(this, "Characteristic read!", characteristicString);
        // Read listeners are never cleared here, so a listener waiting for a single read must
        // remove itself.
        synchronized (this.characteristicReadCallbacks) {
            listeners = new ArrayList<>(this.characteristicReadCallbacks);
        }
        Iterator it = listeners.iterator();
        while (it.hasNext()) {
            ((CharacteristicReadListener) it.next()).onCharacteristicRead(characteristic, i);
        }
    }

    @Override // android.bluetooth.BluetoothGattCallback
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int i) {
        List listeners;
        Intrinsics.checkNotNullParameter(gatt, "gatt");
        Intrinsics.checkNotNullParameter(characteristic, "characteristic");
        String characteristicString = GattExtensionsKt.characteristicString(characteristic);
        if (characteristicString == null) {
            characteristicString = "";
        }
        LoggingExtensionsKt.logDebugTagged(this, "Characteristic write!", characteristicString);
        // Same persistent dispatch as reads; the status i is forwarded unchanged, failures
        // included.
        synchronized (this.characteristicWriteCallbacks) {
            listeners = new ArrayList<>(this.characteristicWriteCallbacks);
        }
        Iterator it = listeners.iterator();
        while (it.hasNext()) {
            ((CharacteristicWriteListener) it.next()).onCharacteristicWrite(characteristic, i);
        }
    }

    @Override // android.bluetooth.BluetoothGattCallback
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        List listeners;
        Intrinsics.checkNotNullParameter(gatt, "gatt");
        // Persistent listeners run first, then the Once list; only after both does failAll report
        // any disconnect error.
        synchronized (this.connectionStateCallbacks) {
            listeners = new ArrayList<>(this.connectionStateCallbacks);
        }
        Iterator it = listeners.iterator();
        while (it.hasNext()) {
            ((ConnectionStateListener) it.next()).onConnectionStateChange(status, newState);
        }
        // Copy and clear share one lock, so a concurrent state change cannot hand the same Once
        // listener a second event.
        synchronized (this.connectionStateOnceCallbacks) {
            listeners = new ArrayList<>(this.connectionStateOnceCallbacks);
            this.connectionStateOnceCallbacks.clear();
        }
        Iterator it2 = listeners.iterator();
        while (it2.hasNext()) {
            ((ConnectionStateListener) it2.next()).onConnectionStateChange(status, newState);
        }
        // Maps profile states 0 to 3 to names for the log; for example, newState 2 gives
        // connected, and any value outside 0 to 3 gives unknown.
        String stateName = newState != 0
                ? newState != 1 ? newState != 2 ? newState != 3 ? "unknown" : "disconnecting" : "connected" : "connecting"
                : "disconnected";
        LoggingExtensionsKt.logDebug(this, "Connection state has changed to " + stateName + " with code " + status + ".");
        // Branches are tested in order. Status 0 with state 0 is an orderly disconnect. Status 19
        // in any state but 2 comes next, so status 19 with state 0 reports BleDisconnectedByPeer.
        // Any other non-zero status with state 0, for example 8, becomes BleConnectionError. State
        // 2 never triggers failAll, and states 1 and 3 trigger it only with status 19.
        if (status == 0 && newState == 0) {
            failAll(new BleDisconnectedError(null, null));
        } else if (2 != newState && 19 == status) {
            // status 19: the remote device terminated the connection
            failAll(new BleDisconnectedByPeer(null, null));
        } else if (newState == 0 && status != 0) {
            // The error code is 0 whatever the status was, so the real status survives only in the
            // debug log above.
            failAll(new BleConnectionError(0, "Disconnected.", null));
        }
    }

    @Override // android.bluetooth.BluetoothGattCallback
    public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int i) {
        List listeners;
        Intrinsics.checkNotNullParameter(gatt, "gatt");
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        synchronized (this.descriptorReadCallbacks) {
            listeners = new ArrayList<>(this.descriptorReadCallbacks);
        }
        Iterator it = listeners.iterator();
        // An empty list is the only path on which this handler returns normally; the list is not
        // cleared.
        if (!it.hasNext()) {
            return;
        }
        // No listener type is registered for this event.
        throw new IllegalStateException("Unexpected listener " + it.next());
    }

    @Override // android.bluetooth.BluetoothGattCallback
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int i) {
        List listeners;
        Intrinsics.checkNotNullParameter(gatt, "gatt");
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        // Descriptor-write listeners stay registered and receive the status i unchanged.
        synchronized (this.descriptorWriteCallbacks) {
            listeners = new ArrayList<>(this.descriptorWriteCallbacks);
        }
        Iterator it = listeners.iterator();
        while (it.hasNext()) {
            ((DescriptorWriteListener) it.next()).onDescriptorWrite(descriptor, i);
        }
    }

    @Override // android.bluetooth.BluetoothGattCallback
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        List listeners;
        Intrinsics.checkNotNullParameter(gatt, "gatt");
        // Persistent MTU listeners run first, then the Once list is copied and cleared under one
        // lock.
        synchronized (this.mtuCallbacks) {
            listeners = new ArrayList<>(this.mtuCallbacks);
        }
        Iterator it = listeners.iterator();
        while (it.hasNext()) {
            ((MtuListener) it.next()).onMtuChanged(mtu, status);
        }
        // A Once MTU listener added from inside a persistent listener's callback is already in the
        // list when this copy is taken, so it fires for the current event.
        synchronized (this.mtuOnceCallbacks) {
            listeners = new ArrayList<>(this.mtuOnceCallbacks);
            this.mtuOnceCallbacks.clear();
        }
        Iterator it2 = listeners.iterator();
        while (it2.hasNext()) {
            ((MtuListener) it2.next()).onMtuChanged(mtu, status);
        }
    }

    @Override // android.bluetooth.BluetoothGattCallback
    public void onPhyRead(BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
        List listeners;
        Intrinsics.checkNotNullParameter(gatt, "gatt");
        synchronized (this.phyReadCallbacks) {
            listeners = new ArrayList<>(this.phyReadCallbacks);
        }
        Iterator it = listeners.iterator();
        // An empty list is the only way this handler returns normally.
        if (!it.hasNext()) {
            return;
        }
        // No listener type is registered for this event.
        throw new IllegalStateException("Unexpected listener " + it.next());
    }

    @Override // android.bluetooth.BluetoothGattCallback
    public void onPhyUpdate(BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
        List listeners;
        Intrinsics.checkNotNullParameter(gatt, "gatt");
        synchronized (this.phyUpdateCallbacks) {
            listeners = new ArrayList<>(this.phyUpdateCallbacks);
        }
        Iterator it = listeners.iterator();
        // If the persistent list has any entry, the throw comes before the Once list is touched,
        // so the Once entries survive. Otherwise the Once list is emptied first, and then any
        // entry it held causes the throw.
        if (!it.hasNext()) {
            synchronized (this.phyUpdateOnceCallbacks) {
                listeners = new ArrayList<>(this.phyUpdateOnceCallbacks);
                this.phyUpdateOnceCallbacks.clear();
            }
            Iterator it2 = listeners.iterator();
            if (!it2.hasNext()) {
                return;
            }
            // No listener type is registered for this event.
            throw new IllegalStateException("Unexpected listener " + it2.next());
        }
        // No listener type is registered for this event.
        throw new IllegalStateException("Unexpected listener " + it.next());
    }

    @Override // android.bluetooth.BluetoothGattCallback
    public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
        List listeners;
        Intrinsics.checkNotNullParameter(gatt, "gatt");
        synchronized (this.rssiCallbacks) {
            listeners = new ArrayList<>(this.rssiCallbacks);
        }
        Iterator it = listeners.iterator();
        // Same order as onPhyUpdate: the Once RSSI list is copied and cleared only when the
        // persistent list is empty.
        if (!it.hasNext()) {
            synchronized (this.rssiOnceCallbacks) {
                listeners = new ArrayList<>(this.rssiOnceCallbacks);
                this.rssiOnceCallbacks.clear();
            }
            Iterator it2 = listeners.iterator();
            if (!it2.hasNext()) {
                return;
            }
            // No listener type is registered for this event.
            throw new IllegalStateException("Unexpected listener " + it2.next());
        }
        // No listener type is registered for this event.
        throw new IllegalStateException("Unexpected listener " + it.next());
    }

    @Override // android.bluetooth.BluetoothGattCallback
    public void onReliableWriteCompleted(BluetoothGatt gatt, int i) {
        List listeners;
        Intrinsics.checkNotNullParameter(gatt, "gatt");
        synchronized (this.reliableWriteCallbacks) {
            listeners = new ArrayList<>(this.reliableWriteCallbacks);
            // Clearing happens before the check, so entries are discarded even on the path that
            // throws.
            this.reliableWriteCallbacks.clear();
        }
        Iterator it = listeners.iterator();
        if (!it.hasNext()) {
            return;
        }
        // No listener type is registered for this event.
        throw new IllegalStateException("Unexpected listener " + it.next());
    }

    @Override // android.bluetooth.BluetoothGattCallback
    public void onServicesDiscovered(BluetoothGatt gatt, int i) {
        List listeners;
        Intrinsics.checkNotNullParameter(gatt, "gatt");
        // This handler does not filter on status, so listeners also see discoveries that failed.
        synchronized (this.servicesCallbacks) {
            listeners = new ArrayList<>(this.servicesCallbacks);
        }
        Iterator it = listeners.iterator();
        while (it.hasNext()) {
            ((ServicesDiscoveredListener) it.next()).onServicesDiscovered(i);
        }
        synchronized (this.servicesOnceCallbacks) {
            listeners = new ArrayList<>(this.servicesOnceCallbacks);
            // Once listeners are dropped here even when discovery reported an error status.
            this.servicesOnceCallbacks.clear();
        }
        Iterator it2 = listeners.iterator();
        while (it2.hasNext()) {
            ((ServicesDiscoveredListener) it2.next()).onServicesDiscovered(i);
        }
    }
}
