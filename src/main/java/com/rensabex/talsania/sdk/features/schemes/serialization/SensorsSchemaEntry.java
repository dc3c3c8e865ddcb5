/*
 * Immutable value holding a non-null list of SensorScheme items read from the JSON key "enum".
 * Equality, hashing and text are built from that list, and Moshi is asked to generate its adapter.
 */
package com.rensabex.talsania.sdk.features.schemes.serialization;

import java.util.List;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(
   generateAdapter = true
)
public final class SensorsSchemaEntry {
   private final List<SensorScheme> sensors;

   public SensorsSchemaEntry(@Json(name = "enum") List<SensorScheme> sensors) {
      // The list itself must be non-null; its elements are not checked here.
      Intrinsics.checkNotNullParameter(sensors, "sensors");
      this.sensors = sensors;
   }

   public final List<SensorScheme> getSensors() {
      return this.sensors;
   }

   public final SensorsSchemaEntry copy(@Json(name = "enum") List<SensorScheme> sensors) {
      Intrinsics.checkNotNullParameter(sensors, "sensors");
      return new SensorsSchemaEntry(sensors);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SensorsSchemaEntry)) {
         return false;
      } else {
         // Compares the lists by value, so both element order and element equality matter.
         return Intrinsics.areEqual(this.sensors, ((SensorsSchemaEntry)other).sensors);
      }
   }

   @Override
   public int hashCode() {
      return this.sensors.hashCode();
   }

   public String toString() {
      return "SensorsSchemaEntry(sensors=" + this.sensors + ")";
   }
}
