/*
 * Models one node of a backup tree: an id, a LocalBackupLayout, metadata text, a name, a version,
 * the node's devices and its child nodes. The child nodes are LocalNodeData again, so a whole tree
 * nests through children. The JSON keys match the field names except layoutPath, which maps to
 * layout, and @JsonClass has Moshi use a generated adapter. equals, hashCode and toString walk the
 * devices and children lists, so their cost grows with the size of the subtree.
 */
package com.rensabex.talsania.local.backup.models;

import com.rensabex.talsania.network.parsers.Raw;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(
        generateAdapter = true
)
public final class LocalNodeData {
   private final String id;
   private final LocalBackupLayout layout;
   private final String metadata;
   private final String name;
   private final String version;
   private final List devices;
   private final List children;

   public LocalNodeData(@Json(name = "id") String id,
                        @Json(name = "layoutPath") LocalBackupLayout layout,
                        @Raw @Json(name = "metadata") String metadata,
                        @Json(name = "name") String name,
                        @Json(name = "version") String version,
                        @Json(name = "devices") List<LocalNodeDevice> devices,
                        @Json(name = "children") List<LocalNodeData> children) {
      super();
      this.id = id;
      this.layout = layout;
      this.metadata = metadata;
      this.name = name;
      this.version = version;
      this.devices = devices;
      this.children = children;
   }

   public final List getChildren() {
      return this.children;
   }

   public final List getDevices() {
      return this.devices;
   }

   public final String getId() {
      return this.id;
   }

   /**
    * Returns a new node with the given values; both lists are shared by reference with the caller.
    */
   public final LocalNodeData copy(@Json(name = "id") String id, @Json(name = "layoutPath") LocalBackupLayout layout, @Raw @Json(name = "metadata") String metadata, @Json(name = "name") String name, @Json(name = "version") String version, @Json(name = "devices") List<LocalNodeDevice> devices, @Json(name = "children") List<LocalNodeData> children) {
      return new LocalNodeData(id, layout, metadata, name, version, devices, children);
   }

   public final LocalBackupLayout getLayout() {
      return this.layout;
   }

   public final String getMetadata() {
      return this.metadata;
   }

   @Override
   public String toString() {
      String id = this.id;
      LocalBackupLayout layout = this.layout;
      String metadata = this.metadata;
      String name = this.name;
      String version = this.version;
      List devices = this.devices;
      List children = this.children;
      return "LocalNodeData(id=" + id + ", layout=" + layout + ", metadata=" + metadata + ", name=" + name + ", version=" + version + ", devices=" + devices + ", children=" + children + ")";
   }

   public final String getName() {
      return this.name;
   }

   public final String getVersion() {
      return this.version;
   }

   @Override
   public int hashCode() {
      // id, name, version and children may be null and then hash as 0, while layout, metadata and
      // devices are dereferenced directly and must be non-null.
      int hash = this.id == null ? 0 : this.id.hashCode();
      // Each step multiplies the running hash by 31 before adding the next field, giving
      // ((h(id)*31 + h(layout))*31 + h(metadata))*31 before name is added.
      hash = ((hash * 31 + this.layout.hashCode()) * 31 + this.metadata.hashCode()) * 31;
      int fieldHash;
      if (this.name == null) {
         fieldHash = 0;
      } else {
         fieldHash = this.name.hashCode();
      }

      hash = (hash + fieldHash) * 31;
      if (this.version == null) {
         fieldHash = 0;
      } else {
         fieldHash = this.version.hashCode();
      }

      hash = ((hash + fieldHash) * 31 + this.devices.hashCode()) * 31;
      // Hashing children calls each child's hashCode, which recurses through its own subtree.
      List children = this.children;
      fieldHash = 0;
      if (children != null) {
         fieldHash = children.hashCode();
      }

      return hash + fieldHash;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof LocalNodeData)) {
         return false;
      } else {
         LocalNodeData that = (LocalNodeData)other;
         if (!Intrinsics.areEqual(this.id, that.id)) {
            return false;
         } else if (this.layout != that.layout) {
            return false;
         } else if (!Intrinsics.areEqual(this.metadata, that.metadata)) {
            return false;
         } else if (!Intrinsics.areEqual(this.name, that.name)) {
            return false;
         } else if (!Intrinsics.areEqual(this.version, that.version)) {
            return false;
         } else if (!Intrinsics.areEqual(this.devices, that.devices)) {
            return false;
         } else {
            // children is compared last, so the recursive list comparison runs only when every
            // other field already matches.
            return Intrinsics.areEqual(this.children, that.children);
         }
      }
   }
}
