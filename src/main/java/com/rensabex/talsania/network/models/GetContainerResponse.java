package com.rensabex.talsania.network.models;

import java.util.List;

import app.json.b_2;
import app.json.c_2;

import yi.k_2;

/**
 * Wraps the "members" string list. Equality and hash depend only on that list, including element
 * order.
 */
@c_2(
   generateAdapter = true
)
public final class GetContainerResponse {
   private final List members;

   public GetContainerResponse(@b_2(name = "members") List<String> members) {
      super();
      this.members = members;
   }

   public final List getMembers() {
      return this.members;
   }

   public final GetContainerResponse copy(@b_2(name = "members") List<String> members) {
      return new GetContainerResponse(members);
   }

   @Override
   public String toString() {
      return "GetContainerResponse(members=" + this.members + ')';
   }

   @Override
   public int hashCode() {
      // Requires members to be non-null. Its adapter never builds one without it.
      return this.members.hashCode();
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof GetContainerResponse)) {
            return false;
         } else {
            GetContainerResponse that = (GetContainerResponse)other;
            return k_2.b(this.members, that.members);
         }
      } else {
         return true;
      }
   }
}
