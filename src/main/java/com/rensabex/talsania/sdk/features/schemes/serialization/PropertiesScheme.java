/*
 * Immutable value holding a PropertiesType and a list of strings, read from the JSON keys "type"
 * and "AppVariant", with both allowed to be null. Equality, hashing and text are built from the
 * two fields, and Moshi is asked to generate its adapter.
 */
package com.rensabex.talsania.sdk.features.schemes.serialization;

import java.util.List;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(
   generateAdapter = true
)
public final class PropertiesScheme {
   private final PropertiesType type;
   private final List<String> appVariants;

   public PropertiesScheme(@Json(name = "type") PropertiesType type, @Json(name = "AppVariant") List<String> appVariants) {
      this.type = type;
      this.appVariants = appVariants;
   }

   public final List<String> getAppVariants() {
      return this.appVariants;
   }

   public final PropertiesType getType() {
      return this.type;
   }

   public final PropertiesScheme copy(@Json(name = "type") PropertiesType type, @Json(name = "AppVariant") List<String> appVariants) {
      return new PropertiesScheme(type, appVariants);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PropertiesScheme)) {
         return false;
      } else {
         PropertiesScheme scheme = (PropertiesScheme)other;
         // Enum constants are singletons, so comparing references matches equals; the list is then
         // compared by value, with nulls allowed.
         if (this.type != scheme.type) {
            return false;
         } else {
            return Intrinsics.areEqual(this.appVariants, scheme.appVariants);
         }
      }
   }

   @Override
   public int hashCode() {
      // Null fields count as 0, so two all-null schemes both hash to 0, which agrees with equals.
      return (this.type == null ? 0 : this.type.hashCode()) * 31 + (this.appVariants == null ? 0 : this.appVariants.hashCode());
   }

   public String toString() {
      return "PropertiesScheme(type=" + this.type + ", appVariants=" + this.appVariants + ")";
   }
}
