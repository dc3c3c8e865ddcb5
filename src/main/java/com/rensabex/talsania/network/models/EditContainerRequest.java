/*
 * Immutable request pairing a ContainerJson with a list of member strings, mapped to the JSON keys
 * "container" and "members". EditContainerRequestJsonAdapter requires both when reading.
 */
package com.rensabex.talsania.network.models;

import java.util.List;
import java.util.Objects;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class EditContainerRequest {
   private final ContainerJson container;

   private final List<String> members;

   public EditContainerRequest(@Json(name = "container") ContainerJson container,
         @Json(name = "members") List<String> members) {
      this.container = container;
      this.members = members;
   }

   public final ContainerJson getContainer() {
      return container;
   }

   public final List<String> getMembers() {
      return members;
   }

   /**
    * copy builds from its arguments alone; pass the current values to keep them.
    */
   public final EditContainerRequest copy(@Json(name = "container") ContainerJson container,
         @Json(name = "members") List<String> members) {
      return new EditContainerRequest(container, members);
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      }
      if (!(o instanceof EditContainerRequest)) {
         return false;
      }
      EditContainerRequest request = (EditContainerRequest) o;
      if (!Objects.equals(container, request.container)) {
         return false;
      }
      // List equality depends on order, so the same members in a different order make the requests
      // unequal.
      if (!Objects.equals(members, request.members)) {
         return false;
      }
      return true;
   }

   @Override
   public int hashCode() {
      // Both fields are dereferenced, so both must be non-null. Because the list hash depends on
      // element order, reordering the members usually changes the result.
      return container.hashCode() * 31 + members.hashCode();
   }

   @Override
   public String toString() {
      return "EditContainerRequest(container=" + container + ", members=" + members + ")";
   }
}
