/*
 * Wraps one required GatewaySchemaEntry, read from the JSON key SwitchEntry, as an immutable value
 * whose equality, hash and text all come from that entry.
 */
package com.rensabex.talsania.sdk.features.schemes.serialization;

import com.squareup.moshi.JsonClass;
import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class GatewayEntry {
   private final GatewaySchemaEntry entry;

   public GatewayEntry(@Json(name = "SwitchEntry") GatewaySchemaEntry entry) {
      // A null entry is rejected, so getEntry never returns null.
      Intrinsics.checkNotNullParameter(entry, "entry");
      this.entry = entry;
   }

   public final GatewaySchemaEntry getEntry() {
      return this.entry;
   }

   public final GatewayEntry copy(@Json(name = "SwitchEntry") GatewaySchemaEntry entry) {
      Intrinsics.checkNotNullParameter(entry, "entry");
      return new GatewayEntry(entry);
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("GatewayEntry(entry=");
      builder.append(this.entry);
      builder.append(")");
      return builder.toString();
   }

   @Override
   public int hashCode() {
      // Delegates to the entry's hash, since entry is the only field; this stays consistent with
      // equals, which compares just the entry.
      return this.entry.hashCode();
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof GatewayEntry)) {
         return false;
      } else {
         GatewayEntry gatewayEntry = (GatewayEntry)other;
         return Intrinsics.areEqual(this.entry, gatewayEntry.entry);
      }
   }
}
