/*
 * Immutable pair of an id and an instanceNamePath, read from and written to JSON by
 * InstanceJsonJsonAdapter. Either field may be null, because that adapter stores whatever it
 * reads, including null, and uses null for absent keys. hashCode and equals are written to accept
 * those nulls.
 */
package com.rensabex.talsania.network.models;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(
   generateAdapter = true
)
public final class InstanceJson {
   private final String id;
   private final String instanceNamePath;

   public InstanceJson(@Json(name = "id") String id, @Json(name = "instanceNamePath") String instanceNamePath) {
      this.id = id;
      this.instanceNamePath = instanceNamePath;
   }

   public final String getId() {
      return this.id;
   }

   public final String getInstanceNamePath() {
      return this.instanceNamePath;
   }

   public final InstanceJson copy(@Json(name = "id") String id, @Json(name = "instanceNamePath") String instanceNamePath) {
      return new InstanceJson(id, instanceNamePath);
   }

   @Override
   public String toString() {
      // The instanceNamePath value is labelled name in this text.
      return "InstanceJson(id=" + this.id + ", name=" + this.instanceNamePath + ')';
   }

   @Override
   public int hashCode() {
      // A null field counts as 0. Example: id null and instanceNamePath "a" give 0 * 31 + 97 = 97.
      int result = this.id == null ? 0 : this.id.hashCode();
      return result * 31 + (this.instanceNamePath == null ? 0 : this.instanceNamePath.hashCode());
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof InstanceJson)) {
            return false;
         } else {
            InstanceJson that = (InstanceJson)other;
            // id is compared first, and a mismatch returns false without comparing
            // instanceNamePath.
            if (!Intrinsics.areEqual(this.id, that.id)) {
               return false;
            } else {
               return Intrinsics.areEqual(this.instanceNamePath, that.instanceNamePath);
            }
         }
      } else {
         return true;
      }
   }
}
