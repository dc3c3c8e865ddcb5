/*
 * Immutable value wrapping one non-null SensorsSchemaEntry read from the JSON key "SwitchEntry".
 * Equality, hashing and text are taken from that entry alone.
 */
package com.rensabex.talsania.sdk.features.schemes.serialization;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(
   generateAdapter = true
)
public final class SensorProperties {
   private final SensorsSchemaEntry entry;

   public SensorProperties(@Json(name = "SwitchEntry") SensorsSchemaEntry entry) {
      // Null is rejected at construction, which is why hashCode can call entry.hashCode() without
      // a null check.
      Intrinsics.checkNotNullParameter(entry, "entry");
      this.entry = entry;
   }

   public final SensorsSchemaEntry getEntry() {
      return this.entry;
   }

   public final SensorProperties copy(@Json(name = "SwitchEntry") SensorsSchemaEntry entry) {
      Intrinsics.checkNotNullParameter(entry, "entry");
      return new SensorProperties(entry);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SensorProperties)) {
         return false;
      } else {
         // Two wrappers are equal when their entries are equal, so this equality rests on
         // SensorsSchemaEntry.equals.
         return Intrinsics.areEqual(this.entry, ((SensorProperties)other).entry);
      }
   }

   @Override
   public int hashCode() {
      return this.entry.hashCode();
   }

   public String toString() {
      return "SensorProperties(entry=" + this.entry + ")";
   }
}
