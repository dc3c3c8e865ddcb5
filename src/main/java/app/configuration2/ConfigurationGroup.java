/*
 * Describes a group of configuration settings: a display title and description, an id, a sort
 * order, a category name reference and an optional device alias. Every field except the int order
 * may be null, and none is validated. equals compares all six fields, and hashCode folds the same
 * six in the same order, so equal groups always hash alike.
 */
package app.configuration2;

import app.model3.DeviceAlias;
import kotlin.jvm.internal.Intrinsics;

public final class ConfigurationGroup {
   private final java.lang.String title;
   private final java.lang.String description;
   private final java.lang.String id;
   /**
    * A plain int, so it needs no null handling in equals or hashCode; Integer.hashCode returns the
    * value itself.
    */
   private final int order;
   private final java.lang.String categoryNameRef;
   private final DeviceAlias reference;

   public ConfigurationGroup(java.lang.String title, java.lang.String description, java.lang.String id, int order, java.lang.String categoryNameRef, DeviceAlias reference) {
      this.title = title;
      this.description = description;
      this.id = id;
      this.order = order;
      this.categoryNameRef = categoryNameRef;
      this.reference = reference;
   }

   public final java.lang.String getCategoryNameRef() {
      return this.categoryNameRef;
   }

   public final java.lang.String getId() {
      return this.id;
   }

   public final int getOrder() {
      return this.order;
   }

   public final DeviceAlias getReference() {
      return this.reference;
   }

   @Override
   public boolean equals(Object object) {
      if (this == object) {
         return true;
      } else if (!(object instanceof ConfigurationGroup)) {
         return false;
      } else {
         ConfigurationGroup other = (ConfigurationGroup)object;
         if (!Intrinsics.areEqual(this.title, other.title)) {
            return false;
         } else if (!Intrinsics.areEqual(this.description, other.description)) {
            return false;
         } else if (!Intrinsics.areEqual(this.id, other.id)) {
            return false;
         } else if (this.order != other.order) {
            return false;
         } else if (!Intrinsics.areEqual(this.categoryNameRef, other.categoryNameRef)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.reference, other.reference);
         }
      }
   }

   @Override
   public int hashCode() {
      // Each field is folded as h = h*31 + fieldHash, with nulls counted as 0. Example: all
      // strings and the reference null and order 2 give 0 after title, 0 after description and id,
      // 62 after order ((0+0)*31+2)*31, then 62*31 = 1922, plus 0 for the null reference.
      java.lang.String text = this.title;
      int referenceHash = 0;
      int result;
      if (text == null) {
         result = 0;
      } else {
         result = text.hashCode();
      }

      text = this.description;
      int hash;
      if (text == null) {
         hash = 0;
      } else {
         hash = text.hashCode();
      }

      // Folds in the description and multiplies the total by 31 in advance, ready for the id added
      // next.
      result = (result * 31 + hash) * 31;
      text = this.id;
      if (text == null) {
         hash = 0;
      } else {
         hash = text.hashCode();
      }

      result = ((result + hash) * 31 + java.lang.Integer.hashCode(this.order)) * 31;
      text = this.categoryNameRef;
      if (text == null) {
         hash = 0;
      } else {
         hash = text.hashCode();
      }

      // hash is reused here for the running total, not for a single field's hash.
      hash = (result + hash) * 31;
      DeviceAlias reference = this.reference;
      if (reference != null) {
         referenceHash = reference.hashCode();
      }

      return hash + referenceHash;
   }

   public java.lang.String toString() {
      java.lang.String title = this.title;
      java.lang.String description = this.description;
      java.lang.String id = this.id;
      int order = this.order;
      java.lang.String categoryNameRef = this.categoryNameRef;
      DeviceAlias reference = this.reference;
      // StringBuilder.append prints "null" for any null field.
      StringBuilder builder = new StringBuilder("ConfigurationGroup(title=");
      builder.append(title);
      builder.append(", description=");
      builder.append(description);
      builder.append(", id=");
      builder.append(id);
      builder.append(", order=");
      builder.append(order);
      builder.append(", categoryNameRef=");
      builder.append(categoryNameRef);
      builder.append(", reference=");
      builder.append(reference);
      builder.append(")");
      return builder.toString();
   }
}
