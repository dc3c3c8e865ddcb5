/*
 * Holds a single EnumProperty under the JSON key "Property", serialised by
 * EnumJsonValueJsonAdapter. Equality, hashing and text form all depend only on that one property,
 * so two wrappers of equal properties are interchangeable.
 */
package com.rensabex.talsania.backup.mapping;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;
import kotlin.jvm.internal.Intrinsics;

@JsonClass(
   generateAdapter = true
)
public final class EnumJsonValue {
   private final EnumProperty property;

   public EnumJsonValue(@Json(name = "Property") EnumProperty property) {
      this.property = property;
   }

   public final EnumProperty getProperty() {
      return this.property;
   }

   /**
    * Builds a new instance. The constructor keeps the argument as given, so the old and new
    * wrapper hold the same EnumProperty object.
    */
   public final EnumJsonValue copy(@Json(name = "Property") EnumProperty property) {
      return new EnumJsonValue(property);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof EnumJsonValue)) {
         return false;
      } else {
         EnumJsonValue value = (EnumJsonValue)other;
         return !Intrinsics.areEqual(this.property, value.property) ? false : true;
      }
   }

   @Override
   public int hashCode() {
      // Delegates straight to the property with no null check; values built by
      // EnumJsonValueJsonAdapter always carry a non-null property.
      return this.property.hashCode();
   }

   @Override
   public String toString() {
      return "EnumJsonValue(property=" + this.property + ")";
   }
}
