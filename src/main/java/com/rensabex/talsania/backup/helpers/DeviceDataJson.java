/*
 * Immutable container for a typed list of DeviceDataItemJson, read and written by Moshi's
 * generated adapter; equality, hashing and copy compare the type string and the whole list.
 */
package com.rensabex.talsania.backup.helpers;

import java.util.List;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(
   generateAdapter = true
)
public final class DeviceDataJson {
   private final String type;
   /**
    * Bound to the JSON key "actualItems", not "items".
    */
   private final List<DeviceDataItemJson> items;

   /**
    * Both arguments must be non-null or the Kotlin intrinsic throws; an empty list is accepted.
    */
   public DeviceDataJson(@Json(name = "type") String type, @Json(name = "actualItems") List<DeviceDataItemJson> items) {
      Intrinsics.checkNotNullParameter(type, "type");
      Intrinsics.checkNotNullParameter(items, "items");
      this.type = type;
      this.items = items;
   }

   public final List<DeviceDataItemJson> getItems() {
      return this.items;
   }

   public final String getType() {
      return this.type;
   }

   public final DeviceDataJson copy(@Json(name = "type") String type, @Json(name = "actualItems") List<DeviceDataItemJson> items) {
      Intrinsics.checkNotNullParameter(type, "type");
      Intrinsics.checkNotNullParameter(items, "items");
      return new DeviceDataJson(type, items);
   }

   @Override
   public String toString() {
      return "DeviceDataJson(type=" + this.type + ", items=" + this.items + ")";
   }

   /**
    * Combines the type hash with the list hash, which depends on every item's hashCode in order.
    */
   @Override
   public int hashCode() {
      int result = this.type.hashCode();
      result = result * 31 + this.items.hashCode();
      return result;
   }

   /**
    * Lists are equal only when they hold equal items in the same order, so reordering the items
    * makes two objects unequal.
    */
   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof DeviceDataJson)) {
         return false;
      } else {
         DeviceDataJson json = (DeviceDataJson)other;
         if (!Intrinsics.areEqual(this.type, json.type)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.items, json.items);
         }
      }
   }
}
