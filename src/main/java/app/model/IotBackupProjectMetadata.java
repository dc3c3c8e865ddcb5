/*
 * Immutable record for a backed-up project, with the same shape as the group metadata record but
 * keyed by a numeric project id. It holds a name, string id, eTag, optional location, sync time
 * and author, creation and update times, and an optional updater. The constructor throws on null
 * for the six required references. equals compares all ten fields, hashCode folds them with
 * multiplier 31 and toString prints them, each in declaration order.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class IotBackupProjectMetadata {
   private final String name;
   private final String id;
   private final String eTag;
   private final String location;
   /**
    * syncedAt, createdAt and updatedAt are stored by reference, so mutating one of those Date
    * objects later changes this record's equals and hashCode results.
    */
   private final Date syncedAt;
   private final String syncedBy;
   /**
    * Numeric project id held alongside the string id; both must match for equality.
    */
   private final long projectId;
   private final Date createdAt;
   private final Date updatedAt;
   private final String updatedBy;

   /**
    * name, id, eTag, syncedAt, createdAt and updatedAt are passed to Intrinsics.checkNotNullParameter. location, syncedBy and
    * updatedBy may be null.
    */
   public IotBackupProjectMetadata(String name, String id, String eTag, String location, Date syncedAt, String syncedBy, long projectId, Date createdAt, Date updatedAt, String updatedBy) {
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(id, "id");
      Intrinsics.checkNotNullParameter(eTag, "eTag");
      Intrinsics.checkNotNullParameter(syncedAt, "syncedAt");
      Intrinsics.checkNotNullParameter(createdAt, "createdAt");
      Intrinsics.checkNotNullParameter(updatedAt, "updatedAt");
      this.name = name;
      this.id = id;
      this.eTag = eTag;
      this.location = location;
      this.syncedAt = syncedAt;
      this.syncedBy = syncedBy;
      this.projectId = projectId;
      this.createdAt = createdAt;
      this.updatedAt = updatedAt;
      this.updatedBy = updatedBy;
   }

   public final Date getCreatedAt() {
      return this.createdAt;
   }

   public final String getETag() {
      return this.eTag;
   }

   public final String getId() {
      return this.id;
   }

   public final String getLocation() {
      return this.location;
   }

   public final String getName() {
      return this.name;
   }

   public final long getProjectId() {
      return this.projectId;
   }

   public final Date getSyncedAt() {
      return this.syncedAt;
   }

   public final String getSyncedBy() {
      return this.syncedBy;
   }

   public final Date getUpdatedAt() {
      return this.updatedAt;
   }

   public final String getUpdatedBy() {
      return this.updatedBy;
   }

   @Override
   public boolean equals(Object other) {
      if(this != other) {
         if(!(other instanceof IotBackupProjectMetadata)) {
            return false;
         }

         IotBackupProjectMetadata that = (IotBackupProjectMetadata)other;
         // areEqual treats two nulls as equal and otherwise defers to equals. This matters for
         // location, syncedBy and updatedBy.
         if(!Intrinsics.areEqual(this.name, that.name)) {
            return false;
         }

         if(!Intrinsics.areEqual(this.id, that.id)) {
            return false;
         }

         if(!Intrinsics.areEqual(this.eTag, that.eTag)) {
            return false;
         }

         if(!Intrinsics.areEqual(this.location, that.location)) {
            return false;
         }

         // Dates match only when their millisecond values are identical.
         if(!Intrinsics.areEqual(this.syncedAt, that.syncedAt)) {
            return false;
         }

         if(!Intrinsics.areEqual(this.syncedBy, that.syncedBy)) {
            return false;
         }

         // projectId is a primitive compared with !=. The object fields are compared through
         // Intrinsics.areEqual.
         if(this.projectId != that.projectId) {
            return false;
         }

         if(!Intrinsics.areEqual(this.createdAt, that.createdAt)) {
            return false;
         }

         if(!Intrinsics.areEqual(this.updatedAt, that.updatedAt)) {
            return false;
         }

         if(!Intrinsics.areEqual(this.updatedBy, that.updatedBy)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public int hashCode() {
      // name, id and eTag are dereferenced directly, since the constructor guarantees they are
      // non-null.
      int result = ((this.name.hashCode() * 31 + this.id.hashCode()) * 31 + this.eTag.hashCode()) * 31;
      String location = this.location;
      // A null location adds 0, so the positions of later fields in the fold do not shift.
      result = ((result + (location == null ? 0 : location.hashCode())) * 31 + this.syncedAt.hashCode()) * 31;
      String syncedBy = this.syncedBy;
      // Long.hashCode(projectId) XORs the two 32-bit halves. For example, projectId 4294967297,
      // whose high and low halves are both 1, contributes 0.
      result = ((((result + (syncedBy == null ? 0 : syncedBy.hashCode())) * 31 + Long.hashCode(this.projectId)) * 31 + this.createdAt.hashCode()) * 31 + this.updatedAt.hashCode()) * 31;
      String updatedBy = this.updatedBy;
      // updatedBy is added last with no further multiply; a null value adds 0.
      return result + (updatedBy != null ? updatedBy.hashCode() : 0);
   }

   @Override
   public String toString() {
      // Snapshots the fields and appends them as name=value pairs in declaration order. Date
      // values appear through Date.toString.
      String name = this.name;
      String id = this.id;
      String eTag = this.eTag;
      String location = this.location;
      Date syncedAt = this.syncedAt;
      String syncedBy = this.syncedBy;
      long projectId = this.projectId;
      Date createdAt = this.createdAt;
      Date updatedAt = this.updatedAt;
      String updatedBy = this.updatedBy;
      StringBuilder builder = new StringBuilder();
      // The label is IotBackupProjectMetadata( and the text ends with a closing parenthesis after
      // updatedBy.
      builder.append("IotBackupProjectMetadata(name=");
      builder.append(name);
      builder.append(", id=");
      builder.append(id);
      builder.append(", eTag=");
      builder.append(eTag);
      builder.append(", location=");
      builder.append(location);
      builder.append(", syncedAt=");
      builder.append(syncedAt);
      builder.append(", syncedBy=");
      builder.append(syncedBy);
      builder.append(", projectId=");
      builder.append(projectId);
      builder.append(", createdAt=");
      builder.append(createdAt);
      builder.append(", updatedAt=");
      builder.append(updatedAt);
      builder.append(", updatedBy=");
      builder.append(updatedBy);
      builder.append(")");
      return builder.toString();
   }
}
