/*
 * Response model whose single JSON field "shadows" is exposed as the list ids. Equality, hash and
 * toString all come from that list alone, so two responses holding equal lists in the same order
 * are equal.
 */
package com.rensabex.talsania.network.models;

import java.util.List;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(
   generateAdapter = true
)
public final class AllProjectsResponse {
   private final List<String> ids;

   /**
    * Null is rejected here, so an instance never holds a null list; the list is stored as given.
    */
   public AllProjectsResponse(@Json(name = "shadows") List<String> ids) {
      Intrinsics.checkNotNullParameter(ids, "ids");
      this.ids = ids;
   }

   public final List<String> getIds() {
      return this.ids;
   }

   public final AllProjectsResponse copy(@Json(name = "shadows") List<String> ids) {
      Intrinsics.checkNotNullParameter(ids, "ids");
      return new AllProjectsResponse(ids);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof AllProjectsResponse)) {
         return false;
      } else {
         AllProjectsResponse response = (AllProjectsResponse)other;
         return Intrinsics.areEqual(this.ids, response.ids);
      }
   }

   @Override
   public int hashCode() {
      return this.ids.hashCode();
   }

   @Override
   public String toString() {
      return "AllProjectsResponse(ids=" + this.ids + ")";
   }
}
