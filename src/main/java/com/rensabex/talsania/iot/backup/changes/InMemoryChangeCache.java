/*
 * Keeps an in-memory map from remote id strings to scene nodes, where a key mapped to null marks a
 * resource whose changes are pending or stale. startChange, invalidate and replaceKeys create or
 * reset such null entries, putValue and applyDefinition fill them, and finishChange and markClean
 * drop keys. changesFor turns the three states into Cached, Missing or null. Every access locks
 * the map itself.
 */
package com.rensabex.talsania.iot.backup.changes;

import com.rensabex.talsania.iot.backup.internal.IotNode;
import com.rensabex.talsania.iot.backup.internal.ThinTreeKt;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

import app.model3.Place;
import app.model3.Project;
import app.model3.ResourceId;

import app.backup4.BackupStore;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class InMemoryChangeCache implements BackupStore {

  /**
   * Insertion ordered, so listKeys returns keys in the order they were first added, and replacing
   * a value keeps its position.
   */
  private final Map<String, IotNode.IotSceneNode> entries = new LinkedHashMap<>();

  @Override
  public void startChange(ResourceId.RemoteId remoteId) {
    Intrinsics.checkNotNullParameter(remoteId, "remoteId");

    synchronized(entries) {
      // Overwrites any stored node with null, so changesFor reports Missing until a value is put.
      entries.put(remoteId.getValue(), null);
      Unit unit = Unit.INSTANCE;
    }
  }

  @Override
  public void invalidate() {
    synchronized(entries) {
      var iterator = entries.keySet().iterator();

      while(iterator.hasNext()) {
        String string = (String)iterator.next();
        // Only values change and keys stay, so after this every known id reads as Missing.
        entries.put(string, null);
      }
      Unit unit = Unit.INSTANCE;
    }
  }

  @Override
  public void finishChange(ResourceId.RemoteId remoteId) {
    Intrinsics.checkNotNullParameter(remoteId, "remoteId");

    synchronized(entries) {
      // Removes the key outright, so changesFor then returns null rather than Missing.
      IotNode.IotSceneNode removed = entries.remove(remoteId.getValue());
    }
  }

  @Override
  public void putValue(ResourceId.RemoteId key, IotNode.IotSceneNode value) {
    Intrinsics.checkNotNullParameter(key, "key");
    Intrinsics.checkNotNullParameter(value, "value");

    synchronized(entries) {
      entries.put(key.getValue(), value);
      Unit unit = Unit.INSTANCE;
    }
  }

  @Override
  public void replaceKeys(List keys) {
    Intrinsics.checkNotNullParameter(keys, "keys");

    synchronized(entries) {
      Iterator iterator = keys.iterator();

      while(iterator.hasNext()) {
        String key = (String)iterator.next();
        // Only missing keys are added, as pending. Existing entries for listed keys stay as they
        // are; keys not in the list are removed below.
        if (!entries.containsKey(key)) {
          entries.put(key, null);
        }
      }
      // Example: with entries {a: node, b: null} and keys [b, c], c is added as null and a is
      // removed, leaving {b: null, c: null}.
      entries.keySet().retainAll(keys);

      Unit unit = Unit.INSTANCE;
    }
  }

  @Override
  public List listKeys() {
    synchronized(entries) {
      return CollectionsKt.toList(entries.keySet());
    }
  }

  @Override
  public CacheEntry changesFor(ResourceId.RemoteId id) {
    Intrinsics.checkNotNullParameter(id, "id");
    synchronized(entries) {
      IotNode.IotSceneNode chain = entries.get(id.getValue());
      return chain != null ? new CacheEntry.Cached(chain)
          : (entries.containsKey(id.getValue()) ? new CacheEntry.Missing(id) : null);
    }
  }

  @Override
  public void markClean() {
    synchronized(entries) {
      entries.clear();
      Unit unit = Unit.INSTANCE;
    }
  }

  @Override
  public void applyDefinition(ResourceId.RemoteId remoteId, Project project, Place.Project definition, String owner) {
    Intrinsics.checkNotNullParameter(remoteId, "remoteId");
    Intrinsics.checkNotNullParameter(project, "project");
    Intrinsics.checkNotNullParameter(definition, "definition");

    synchronized(entries) {
      // Builds the node from the project re-identified with remoteId and replaces any earlier
      // value; owner is not null-checked and is passed on as given.
      IotNode.IotSceneNode previous = entries.put(remoteId.getValue(), ThinTreeKt.toProjectGroupNode(
          project.withId(remoteId),
          definition,
          owner
      ));
    }
  }
}
