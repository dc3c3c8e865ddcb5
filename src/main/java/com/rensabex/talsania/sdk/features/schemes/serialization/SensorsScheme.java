/*
 * Immutable value pairing a required SensorProperties with an optional mobileTool string, under
 * the JSON keys "properties" and "mobileTool". Equality, hashing and text are built from both
 * fields, and Moshi is asked to generate its adapter.
 */
package com.rensabex.talsania.sdk.features.schemes.serialization;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(
   generateAdapter = true
)
public final class SensorsScheme {
   private final SensorProperties properties;
   private final String mobileTool;

   public SensorsScheme(@Json(name = "properties") SensorProperties properties, @Json(name = "mobileTool") String mobileTool) {
      // Only properties is null-checked; mobileTool may be null.
      Intrinsics.checkNotNullParameter(properties, "properties");
      this.properties = properties;
      this.mobileTool = mobileTool;
   }

   public final String getMobileTool() {
      return this.mobileTool;
   }

   public final SensorProperties getProperties() {
      return this.properties;
   }

   public final SensorsScheme copy(@Json(name = "properties") SensorProperties properties, @Json(name = "mobileTool") String mobileTool) {
      Intrinsics.checkNotNullParameter(properties, "properties");
      return new SensorsScheme(properties, mobileTool);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SensorsScheme)) {
         return false;
      } else {
         SensorsScheme scheme = (SensorsScheme)other;
         // properties is compared first, and mobileTool only when those match, each with nulls
         // allowed.
         if (!Intrinsics.areEqual(this.properties, scheme.properties)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.mobileTool, scheme.mobileTool);
         }
      }
   }

   @Override
   public int hashCode() {
      // properties is never null, so its hash is used directly. A null mobileTool adds 0, which
      // leaves just properties.hashCode() * 31.
      return this.properties.hashCode() * 31 + (this.mobileTool == null ? 0 : this.mobileTool.hashCode());
   }

   public String toString() {
      return "SensorsScheme(properties=" + this.properties + ", mobileTool=" + this.mobileTool + ")";
   }
}
