package com.rensabex.talsania.network.models;

import java.util.List;

import app.json.b_2;
import app.json.c_2;

import yi.k_2;

/**
 * The field is ids but the JSON key is shadows. Renaming the field does not change the wire
 * format.
 */
@c_2(
   generateAdapter = true
)
public final class AllProjectsResponse {
   private final List ids;

   public AllProjectsResponse(@b_2(name = "shadows") List<String> ids) {
      k_2.g(ids, "ids");
      this.ids = ids;
   }

   public final List getIds() {
      return this.ids;
   }

   public final AllProjectsResponse copy(@b_2(name = "shadows") List<String> ids) {
      k_2.g(ids, "ids");
      return new AllProjectsResponse(ids);
   }

   /**
    * Equality and hash use only the ids list.
    */
   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof AllProjectsResponse)) {
         return false;
      } else {
         AllProjectsResponse response = (AllProjectsResponse)other;
         return k_2.b(this.ids, response.ids);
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
