/*
 * Immutable description of a kind of switch: numeric id, name, scene count, optional brand and
 * model, an optional SwitchIdentification, an optional translation table list, creation and update
 * times, and an optional updater. The constructor and copy both reject a null name, createdAt or
 * updatedAt. copyWithDefaults builds a new instance in which a bitmask decides, field by field,
 * whether the source value or the argument is used. equals, hashCode and toString walk the ten
 * fields in declaration order.
 */
package app.model;

import com.rensabex.talsania.room.internal.scheme.SwitchIdentification;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;
import java.util.List;

public final class SwitchType {
   private final long id;
   private final String name;
   /**
    * A plain int with no range check; any value, including a negative one, is accepted and
    * compared directly.
    */
   private final int sceneCount;
   private final String brand;
   private final String model;
   private final SwitchIdentification switchIdentification;
   /**
    * Raw List whose element types are not constrained here. Equality relies on List.equals, so
    * both element order and element equality matter.
    */
   private final List translationTable;
   private final Date createdAt;
   private final Date updatedAt;
   private final String updatedBy;

   /**
    * name, createdAt and updatedAt are passed to Intrinsics.checkNotNullParameter before any field is set. hashCode calls
    * methods on these three without a null guard. brand, model, switchIdentification,
    * translationTable and updatedBy may be null and hash as 0.
    */
   public SwitchType(long id, String name, int sceneCount, String brand, String model, SwitchIdentification switchIdentification, List translationTable, Date createdAt, Date updatedAt, String updatedBy) {
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(createdAt, "createdAt");
      Intrinsics.checkNotNullParameter(updatedAt, "updatedAt");
      this.id = id;
      this.name = name;
      this.sceneCount = sceneCount;
      this.brand = brand;
      this.model = model;
      this.switchIdentification = switchIdentification;
      this.translationTable = translationTable;
      this.createdAt = createdAt;
      this.updatedAt = updatedAt;
      this.updatedBy = updatedBy;
   }

   // Fields whose bit is set in mask keep the value of source
   public static SwitchType copyWithDefaults(SwitchType source, long id, String name, int sceneCount, String brand, String model, SwitchIdentification switchIdentification, List translationTable, Date createdAt, Date updatedAt, String updatedBy, int mask, Object ignored) {
      // Bits 1 through 512 map to the ten parameters in declaration order. For example, mask 130
      // (2 + 128) keeps the source name and createdAt and takes every other value from the
      // arguments, while mask 1023 reproduces the source.
      return source.copy((mask & 1) != 0 ? source.id : id, (mask & 2) != 0 ? source.name : name, (mask & 4) != 0 ? source.sceneCount : sceneCount, (mask & 8) != 0 ? source.brand : brand, (mask & 16) != 0 ? source.model : model, (mask & 32) != 0 ? source.switchIdentification : switchIdentification, (mask & 64) != 0 ? source.translationTable : translationTable, (mask & 128) != 0 ? source.createdAt : createdAt, (mask & 256) != 0 ? source.updatedAt : updatedAt, (mask & 512) != 0 ? source.updatedBy : updatedBy);
   }

   /**
    * Repeats the constructor's Intrinsics.checkNotNullParameter checks on the same three fields, then builds a new instance.
    * The receiver is left unchanged.
    */
   public final SwitchType copy(long id, String name, int sceneCount, String brand, String model, SwitchIdentification switchIdentification, List translationTable, Date createdAt, Date updatedAt, String updatedBy) {
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(createdAt, "createdAt");
      Intrinsics.checkNotNullParameter(updatedAt, "updatedAt");
      return new SwitchType(id, name, sceneCount, brand, model, switchIdentification, translationTable, createdAt, updatedAt, updatedBy);
   }

   public final String getBrand() {
      return this.brand;
   }

   public final Date getCreatedAt() {
      return this.createdAt;
   }

   public final long getId() {
      return this.id;
   }

   public final String getModel() {
      return this.model;
   }

   public final String getName() {
      return this.name;
   }

   public final int getSceneCount() {
      return this.sceneCount;
   }

   public final SwitchIdentification getSwitchIdentification() {
      return this.switchIdentification;
   }

   public final List getTranslationTable() {
      return this.translationTable;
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
         if(!(other instanceof SwitchType)) {
            return false;
         } else {
            SwitchType that = (SwitchType)other;
            // Checks run in declaration order and stop at the first mismatch. The identity case
            // short-circuits to true.
            if(this.id != that.id) {
               return false;
            } else if(!Intrinsics.areEqual(this.name, that.name)) {
               return false;
            } else if(this.sceneCount != that.sceneCount) {
               return false;
            } else if(!Intrinsics.areEqual(this.brand, that.brand)) {
               return false;
            } else if(!Intrinsics.areEqual(this.model, that.model)) {
               return false;
            } else if(this.switchIdentification != that.switchIdentification) {
               return false;
            } else if(!Intrinsics.areEqual(this.translationTable, that.translationTable)) {
               return false;
            } else if(!Intrinsics.areEqual(this.createdAt, that.createdAt)) {
               return false;
            } else if(!Intrinsics.areEqual(this.updatedAt, that.updatedAt)) {
               return false;
            } else if(!Intrinsics.areEqual(this.updatedBy, that.updatedBy)) {
               return false;
            } else {
               return true;
            }
         }
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      // Starts the fold with id, name and sceneCount. Integer.hashCode returns the int itself, so
      // sceneCount 4 adds exactly 4.
      int result = ((Long.hashCode(this.id) * 31 + this.name.hashCode()) * 31 + Integer.hashCode(this.sceneCount)) * 31;
      String brand = this.brand;
      // Each optional field adds 0 when null and is then multiplied by 31, so the position of
      // every later field stays the same.
      result = (result + (brand == null ? 0 : brand.hashCode())) * 31;
      String model = this.model;
      result = (result + (model == null ? 0 : model.hashCode())) * 31;
      SwitchIdentification switchIdentification = this.switchIdentification;
      // switchIdentification contributes its own hashCode here while equals compares it by
      // reference. Values that are the same reference always share a hash, so the two methods stay
      // consistent.
      result = (result + (switchIdentification == null ? 0 : switchIdentification.hashCode())) * 31;
      List translationTable = this.translationTable;
      // translationTable hashes through List.hashCode, which combines every element, so a large
      // table costs a full pass on each hash.
      result = (((result + (translationTable == null ? 0 : translationTable.hashCode())) * 31 + this.createdAt.hashCode()) * 31 + this.updatedAt.hashCode()) * 31;
      String updatedBy = this.updatedBy;
      // updatedBy closes the fold with no trailing multiply.
      return result + (updatedBy != null ? updatedBy.hashCode() : 0);
   }

   @Override
   public String toString() {
      // The locals are snapshots of the fields, appended in declaration order.
      long id = this.id;
      String name = this.name;
      int sceneCount = this.sceneCount;
      String brand = this.brand;
      String model = this.model;
      SwitchIdentification switchIdentification = this.switchIdentification;
      List translationTable = this.translationTable;
      Date createdAt = this.createdAt;
      Date updatedAt = this.updatedAt;
      String updatedBy = this.updatedBy;
      StringBuilder builder = new StringBuilder();
      builder.append("SwitchType(id=");
      builder.append(id);
      builder.append(", name=");
      builder.append(name);
      builder.append(", sceneCount=");
      builder.append(sceneCount);
      builder.append(", brand=");
      builder.append(brand);
      builder.append(", model=");
      builder.append(model);
      builder.append(", switchIdentification=");
      builder.append(switchIdentification);
      builder.append(", translationTable=");
      // The table is appended via String.valueOf. A null table prints as null; otherwise the
      // list's own toString decides the text.
      builder.append(translationTable);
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
