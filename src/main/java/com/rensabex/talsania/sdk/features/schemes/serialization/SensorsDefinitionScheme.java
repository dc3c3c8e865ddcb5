/*
 * Immutable value holding one non-null string read from the JSON key "mobileTool". Equality,
 * hashing and text are built from that string, and Moshi is asked to generate its adapter.
 */
package com.rensabex.talsania.sdk.features.schemes.serialization;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(
   generateAdapter = true
)
public final class SensorsDefinitionScheme {
   private final String mobileTool;

   public SensorsDefinitionScheme(@Json(name = "mobileTool") String mobileTool) {
      // Null is rejected here, so hashCode can call mobileTool.hashCode() directly.
      Intrinsics.checkNotNullParameter(mobileTool, "mobileTool");
      this.mobileTool = mobileTool;
   }

   public final String getMobileTool() {
      return this.mobileTool;
   }

   public final SensorsDefinitionScheme copy(@Json(name = "mobileTool") String mobileTool) {
      Intrinsics.checkNotNullParameter(mobileTool, "mobileTool");
      return new SensorsDefinitionScheme(mobileTool);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SensorsDefinitionScheme)) {
         return false;
      } else {
         // Equality is plain String equality on mobileTool, so it is case-sensitive.
         return Intrinsics.areEqual(this.mobileTool, ((SensorsDefinitionScheme)other).mobileTool);
      }
   }

   @Override
   public int hashCode() {
      return this.mobileTool.hashCode();
   }

   public String toString() {
      return "SensorsDefinitionScheme(mobileTool=" + this.mobileTool + ")";
   }
}
