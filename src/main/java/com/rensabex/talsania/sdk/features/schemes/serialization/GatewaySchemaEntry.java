/*
 * Holds a required list of GatewayScheme read from the JSON key enum, as an immutable value with
 * list-based equality, hashing and toString.
 */
package com.rensabex.talsania.sdk.features.schemes.serialization;

import java.util.List;

import com.squareup.moshi.JsonClass;
import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

/**
 * Moshi uses the generated GatewaySchemaEntryJsonAdapter for this type; the key enum maps onto the
 * gateways field.
 */
@JsonClass(generateAdapter = true)
public final class GatewaySchemaEntry {
   private final List<GatewayScheme> gateways;

   public GatewaySchemaEntry(@Json(name = "enum") List<GatewayScheme> gateways) {
      // The list must be non-null. An empty list is accepted and stored as given.
      Intrinsics.checkNotNullParameter(gateways, "gateways");
      this.gateways = gateways;
   }

   public final List<GatewayScheme> getGateways() {
      return this.gateways;
   }

   public final GatewaySchemaEntry copy(@Json(name = "enum") List<GatewayScheme> gateways) {
      Intrinsics.checkNotNullParameter(gateways, "gateways");
      return new GatewaySchemaEntry(gateways);
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("GatewaySchemaEntry(gateways=");
      builder.append(this.gateways);
      builder.append(")");
      return builder.toString();
   }

   @Override
   public int hashCode() {
      // Hash and equals both defer to the list, so two entries match when their lists hold equal
      // schemes in the same order.
      return this.gateways.hashCode();
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof GatewaySchemaEntry)) {
         return false;
      } else {
         GatewaySchemaEntry entry = (GatewaySchemaEntry)other;
         return Intrinsics.areEqual(this.gateways, entry.gateways);
      }
   }
}
