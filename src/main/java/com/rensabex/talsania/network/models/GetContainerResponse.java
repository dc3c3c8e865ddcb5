package com.rensabex.talsania.network.models;

import java.util.List;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(
   generateAdapter = true
)
public final class GetContainerResponse {
   private final List<String> members;

   public GetContainerResponse(@Json(name = "members") List<String> members) {
      super();
      this.members = members;
   }

   public final List<String> getMembers() {
      return this.members;
   }

   public final GetContainerResponse copy(@Json(name = "members") List<String> members) {
      return new GetContainerResponse(members);
   }

   @Override
   public String toString() {
      return "GetContainerResponse(members=" + this.members + ')';
   }

   @Override
   public int hashCode() {
      // List.hashCode depends on the elements and their order, so responses with the same strings
      // in the same order hash alike. members must be non-null here.
      return this.members.hashCode();
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof GetContainerResponse)) {
            return false;
         } else {
            GetContainerResponse that = (GetContainerResponse)other;
            // Equality follows List.equals: the lists must be the same size, with equal strings in
            // the same order.
            return Intrinsics.areEqual(this.members, that.members);
         }
      } else {
         return true;
      }
   }
}
