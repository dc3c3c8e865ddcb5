/*
 * Declares the operations of a backup store keyed by remote resource ids: bracketing changes per
 * id with startChange and finishChange, writing values, listing and replacing keys, looking up
 * changes, marking the store clean and applying a project definition.
 */
package app.backup4;

import app.model3.Place;
import app.model3.Project;
import app.model3.ResourceId;

import com.rensabex.talsania.iot.backup.changes.CacheEntry;
import com.rensabex.talsania.iot.backup.internal.IotNode;

import java.util.List;

// Key-value store of backup entries.
public interface BackupStore {

    void invalidate();

    void startChange(ResourceId.RemoteId remoteId);

    void finishChange(ResourceId.RemoteId remoteId);

    // Sets the value for a key.
    void putValue(ResourceId.RemoteId key, IotNode.IotSceneNode value);
    /**
     * The list is a raw List, so no element type is checked when it is passed in.
     */
    void replaceKeys(List keys);
    List<String> listKeys();

    CacheEntry changesFor(ResourceId.RemoteId id);
    void markClean();

    void applyDefinition(ResourceId.RemoteId remoteId, Project project, Place.Project definition, String appVersion);
}
