/*
 * Immutable template holding a numeric id, name, optional description, creation time and its list
 * of properties. Equality and hash include the whole properties list. Two templates therefore
 * differ if any TemplateProperty in their lists differs or if the lists are in a different order.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;
import java.util.List;

public final class TemplateWithProperties {
   private final long id;
   private final String name;
   private final String description;
   private final Date createdAt;
   /**
    * Stored as a raw List; getProperties returns it typed as List<TemplateProperty> without
    * checking the element types.
    */
   private final List properties;

   /**
    * name, createdAt and properties are passed to Intrinsics.checkNotNullParameter. description alone may be null and hashes
    * as 0.
    */
   public TemplateWithProperties(long id, String name, String description, Date createdAt, List properties) {
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(createdAt, "createdAt");
      Intrinsics.checkNotNullParameter(properties, "properties");
      this.id = id;
      this.name = name;
      this.description = description;
      this.createdAt = createdAt;
      this.properties = properties;
   }

   public final Date getCreatedAt() {
      return this.createdAt;
   }

   public final String getDescription() {
      return this.description;
   }

   public final long getId() {
      return this.id;
   }

   public final String getName() {
      return this.name;
   }

   public final List<TemplateProperty> getProperties() {
      return this.properties;
   }

   @Override
   public boolean equals(Object other) {
      if(this != other) {
         if(!(other instanceof TemplateWithProperties)) {
            return false;
         }

         TemplateWithProperties that = (TemplateWithProperties)other;
         if(this.id != that.id) {
            return false;
         }

         if(!Intrinsics.areEqual(this.name, that.name)) {
            return false;
         }

         // description may be null; areEqual counts two nulls as equal.
         if(!Intrinsics.areEqual(this.description, that.description)) {
            return false;
         }

         if(!Intrinsics.areEqual(this.createdAt, that.createdAt)) {
            return false;
         }

         // List equality compares element by element, in order, with each element checked through
         // TemplateProperty.equals.
         if(!Intrinsics.areEqual(this.properties, that.properties)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public int hashCode() {
      // For example, id 3 starts the fold at 3*31 = 93 before name's hash is added.
      int result = (Long.hashCode(this.id) * 31 + this.name.hashCode()) * 31;
      String description = this.description;
      // A null description adds 0. properties is hashed last without a guard because the
      // constructor rejects null, and its hash combines every element's TemplateProperty.hashCode.
      return ((result + (description == null ? 0 : description.hashCode())) * 31 + this.createdAt.hashCode()) * 31 + this.properties.hashCode();
   }

   @Override
   public String toString() {
      long id = this.id;
      String name = this.name;
      String description = this.description;
      Date createdAt = this.createdAt;
      List properties = this.properties;
      StringBuilder builder = new StringBuilder();
      // The properties list is appended via String.valueOf, so the list's own toString decides how
      // the elements appear.
      builder.append("TemplateWithProperties(id=");
      builder.append(id);
      builder.append(", name=");
      builder.append(name);
      builder.append(", description=");
      builder.append(description);
      builder.append(", createdAt=");
      builder.append(createdAt);
      builder.append(", properties=");
      builder.append(properties);
      builder.append(")");
      return builder.toString();
   }
}
