/*
 * Immutable key/value property tied to a template by numeric templateId, with its own id and a
 * PropertyType. The constructor and copy both throw on a null value, key or type. copyWithDefaults
 * chooses each field from the source or the argument by mask bit and then calls copy. equals,
 * hashCode and toString use the five fields in declaration order.
 */
package app.model;

import com.rensabex.talsania.room.internal.scheme.PropertyType;
import kotlin.jvm.internal.Intrinsics;

public final class TemplateProperty {
   private final long id;
   private final String value;
   private final String key;
   private final PropertyType type;
   private final long templateId;

   /**
    * value, key and type are passed to Intrinsics.checkNotNullParameter. hashCode dereferences all three without a guard, so
    * none may be null.
    */
   public TemplateProperty(long id, String value, String key, PropertyType type, long templateId) {
      Intrinsics.checkNotNullParameter(value, "value");
      Intrinsics.checkNotNullParameter(key, "key");
      Intrinsics.checkNotNullParameter(type, "type");
      this.id = id;
      this.value = value;
      this.key = key;
      this.type = type;
      this.templateId = templateId;
   }

   // Fields whose bit is set in mask keep the value of source
   public static TemplateProperty copyWithDefaults(TemplateProperty source, long id, String value, String key, PropertyType type, long templateId, int mask, Object ignored) {
      // Bits 1, 2, 4, 8 and 16 select id, value, key, type and templateId. For example, mask 6
      // keeps the source value and key and takes id, type and templateId from the arguments.
      return source.copy((mask & 1) != 0?source.id:id, (mask & 2) != 0?source.value:value, (mask & 4) != 0?source.key:key, (mask & 8) != 0?source.type:type, (mask & 16) != 0?source.templateId:templateId);
   }

   /**
    * The arguments are checked here and then checked again by the constructor, so a null value,
    * key or type makes copy throw.
    */
   public final TemplateProperty copy(long id, String value, String key, PropertyType type, long templateId) {
      Intrinsics.checkNotNullParameter(value, "value");
      Intrinsics.checkNotNullParameter(key, "key");
      Intrinsics.checkNotNullParameter(type, "type");
      return new TemplateProperty(id, value, key, type, templateId);
   }

   public final long getId() {
      return this.id;
   }

   public final String getKey() {
      return this.key;
   }

   public final long getTemplateId() {
      return this.templateId;
   }

   public final PropertyType getType() {
      return this.type;
   }

   public final String getValue() {
      return this.value;
   }

   @Override
   public boolean equals(Object other) {
      if(this != other) {
         if(!(other instanceof TemplateProperty)) {
            return false;
         }

         TemplateProperty that = (TemplateProperty)other;
         if(this.id != that.id) {
            return false;
         }

         // value and key are compared by content through areEqual, so equal strings from different
         // sources match.
         if(!Intrinsics.areEqual(this.value, that.value)) {
            return false;
         }

         if(!Intrinsics.areEqual(this.key, that.key)) {
            return false;
         }

         // type is compared with !=, meaning by reference, unlike value and key.
         if(this.type != that.type) {
            return false;
         }

         if(this.templateId != that.templateId) {
            return false;
         }
      }

      return true;
   }

   @Override
   public int hashCode() {
      // A fold of five terms with multiplier 31. For example, with id 0 and templateId 0, the id
      // and templateId terms add nothing, so the result depends only on the value, key and type
      // hashes.
      return (((Long.hashCode(this.id) * 31 + this.value.hashCode()) * 31 + this.key.hashCode()) * 31 + this.type.hashCode()) * 31 + Long.hashCode(this.templateId);
   }

   @Override
   public String toString() {
      long id = this.id;
      String value = this.value;
      String key = this.key;
      PropertyType type = this.type;
      long templateId = this.templateId;
      StringBuilder builder = new StringBuilder();
      builder.append("TemplateProperty(id=");
      builder.append(id);
      builder.append(", value=");
      builder.append(value);
      builder.append(", key=");
      builder.append(key);
      builder.append(", type=");
      builder.append(type);
      builder.append(", templateId=");
      builder.append(templateId);
      builder.append(")");
      return builder.toString();
   }
}
