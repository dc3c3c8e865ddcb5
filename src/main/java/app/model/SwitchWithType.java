/*
 * Immutable pairing of a switch instance with its SwitchType and a list of scenes, plus
 * GpdParameters, a zone id, and creation and update metadata. equals and hashCode cover all eight
 * fields, so two switches are equal only if their embedded SwitchType values are equal too. That
 * comparison pulls in SwitchType's own field-by-field rules. toString nests the text forms of the
 * type and the params.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;
import java.util.List;

public final class SwitchWithType {
   private final long id;
   /**
    * GpdParameters is compared and hashed through its own equals and hashCode.
    */
   private final GpdParameters params;
   /**
    * zoneId has no getter in this class; only equals, hashCode and toString read it.
    */
   private final long zoneId;
   private final Date createdAt;
   private final Date updatedAt;
   private final String updatedBy;
   private final SwitchType type;
   /**
    * Raw List of scenes; both element equality and element order affect equals and hashCode.
    */
   private final List scenes;

   /**
    * Every object field except updatedBy is passed to Intrinsics.checkNotNullParameter. updatedBy alone may be null, which is
    * why hashCode guards only that field.
    */
   public SwitchWithType(long id, GpdParameters params, long zoneId, Date createdAt, Date updatedAt, String updatedBy, SwitchType type, List scenes) {
      Intrinsics.checkNotNullParameter(params, "params");
      Intrinsics.checkNotNullParameter(createdAt, "createdAt");
      Intrinsics.checkNotNullParameter(updatedAt, "updatedAt");
      Intrinsics.checkNotNullParameter(type, "type");
      Intrinsics.checkNotNullParameter(scenes, "scenes");
      this.id = id;
      this.params = params;
      this.zoneId = zoneId;
      this.createdAt = createdAt;
      this.updatedAt = updatedAt;
      this.updatedBy = updatedBy;
      this.type = type;
      this.scenes = scenes;
   }

   public final Date getCreatedAt() {
      return this.createdAt;
   }

   public final long getId() {
      return this.id;
   }

   public final GpdParameters getParams() {
      return this.params;
   }

   public final List getScenes() {
      return this.scenes;
   }

   public final SwitchType getType() {
      return this.type;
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
         if(!(other instanceof SwitchWithType)) {
            return false;
         }

         SwitchWithType that = (SwitchWithType)other;
         if(this.id != that.id) {
            return false;
         }

         // params is never null after construction, so here areEqual comes down to params.equals.
         if(!Intrinsics.areEqual(this.params, that.params)) {
            return false;
         }

         if(this.zoneId != that.zoneId) {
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

         // Delegates to SwitchType.equals, which compares that type's ten fields, including its
         // translation table list.
         if(!Intrinsics.areEqual(this.type, that.type)) {
            return false;
         }

         if(!Intrinsics.areEqual(this.scenes, that.scenes)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public int hashCode() {
      // Seeds with id, then folds in params, zoneId, createdAt and updatedAt, multiplying by 31
      // before each addition. For example, id 2 starts at 2*31 = 62 before params is added.
      int result = ((((Long.hashCode(this.id) * 31 + this.params.hashCode()) * 31 + Long.hashCode(this.zoneId)) * 31 + this.createdAt.hashCode()) * 31 + this.updatedAt.hashCode()) * 31;
      String updatedBy = this.updatedBy;
      // type.hashCode and scenes.hashCode run over nested content, so the cost grows with the
      // type's translation table and the number of scenes.
      return ((result + (updatedBy == null ? 0 : updatedBy.hashCode())) * 31 + this.type.hashCode()) * 31 + this.scenes.hashCode();
   }

   @Override
   public String toString() {
      long id = this.id;
      GpdParameters params = this.params;
      long zoneId = this.zoneId;
      Date createdAt = this.createdAt;
      Date updatedAt = this.updatedAt;
      String updatedBy = this.updatedBy;
      SwitchType type = this.type;
      List scenes = this.scenes;
      StringBuilder builder = new StringBuilder();
      // The output nests type through SwitchType.toString and params through the GpdParameters
      // toString.
      builder.append("SwitchWithType(id=");
      builder.append(id);
      builder.append(", params=");
      builder.append(params);
      builder.append(", zoneId=");
      builder.append(zoneId);
      builder.append(", createdAt=");
      builder.append(createdAt);
      builder.append(", updatedAt=");
      builder.append(updatedAt);
      builder.append(", updatedBy=");
      builder.append(updatedBy);
      builder.append(", type=");
      builder.append(type);
      builder.append(", scenes=");
      builder.append(scenes);
      builder.append(")");
      return builder.toString();
   }
}
