/*
 * Decorates another BackupStore and forwards every call to it unchanged after null checks. It also
 * keeps one flag that records whether replaceKeys ran since the last markClean. replaceKeys,
 * markClean and isDirty all lock on this wrapper, so a reader never sees the flag part-way through
 * either update. Other calls, putValue included, leave the flag alone.
 */
package app.backup4;

import app.model3.Place;
import app.model3.Project;
import app.model3.ResourceId;

import com.rensabex.talsania.iot.backup.changes.CacheEntry;
import com.rensabex.talsania.iot.backup.internal.IotNode;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

// Wraps a backup store and tracks whether its keys were replaced since the last markClean().
public final class DirtyTrackingStore implements BackupStore {

    private final BackupStore delegate;

    /**
     * Starts false for a new wrapper, is set only by replaceKeys and is cleared only by markClean.
     */
    private boolean dirty;

    public DirtyTrackingStore(BackupStore delegate) {
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.delegate = delegate;
    }

    @Override
    public void invalidate() {
        this.delegate.invalidate();
    }

    @Override
    public void startChange(ResourceId.RemoteId remoteId) {
        Intrinsics.checkNotNullParameter(remoteId, "remoteId");
        this.delegate.startChange(remoteId);
    }

    @Override
    public void finishChange(ResourceId.RemoteId remoteId) {
        Intrinsics.checkNotNullParameter(remoteId, "remoteId");
        this.delegate.finishChange(remoteId);
    }

    @Override
    public void putValue(ResourceId.RemoteId key, IotNode.IotSceneNode value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        this.delegate.putValue(key, value);
    }

    @Override
    public void replaceKeys(List keys) {
        Intrinsics.checkNotNullParameter(keys, "keys");
        synchronized (this) {
            this.delegate.replaceKeys(keys);
            // Set after the delegate call, so if the delegate's replaceKeys throws, the flag keeps
            // its old value.
            this.dirty = true;
            Unit unit = Unit.INSTANCE;
        }
    }

    @Override
    public List<String> listKeys() {
        return this.delegate.listKeys();
    }

    @Override
    public CacheEntry changesFor(ResourceId.RemoteId id) {
        Intrinsics.checkNotNullParameter(id, "id");
        return this.delegate.changesFor(id);
    }

    @Override
    public void markClean() {
        synchronized (this) {
            // Clearing comes after the delegate's markClean, so a delegate that throws leaves the
            // store reported dirty.
            this.delegate.markClean();
            this.dirty = false;
            Unit unit = Unit.INSTANCE;
        }
    }

    @Override
    public void applyDefinition(ResourceId.RemoteId remoteId, Project project, Place.Project definition, String appVersion) {
        Intrinsics.checkNotNullParameter(remoteId, "remoteId");
        Intrinsics.checkNotNullParameter(project, "project");
        Intrinsics.checkNotNullParameter(definition, "definition");
        this.delegate.applyDefinition(remoteId, project, definition, appVersion);
    }

    /**
     * Locks the same monitor as replaceKeys and markClean, so it waits until either of them
     * finishes.
     */
    public final synchronized boolean isDirty() {
        return this.dirty;
    }
}
