/*
 * Same shape as ExportedProjectData: three lists, groups, zones and daylightAreas, each
 * null-checked and stored as passed. Equality, hashing and toString use all three in that order,
 * and the raw List types leave the element types to callers.
 */
package app.export;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ExportedProjectDataCalls {
   private final List daylightAreas;
   private final List groups;
   private final List zones;

   public ExportedProjectDataCalls(List groups, List zones, List daylightAreas) {
      Intrinsics.checkNotNullParameter(groups, "groups");
      Intrinsics.checkNotNullParameter(zones, "zones");
      Intrinsics.checkNotNullParameter(daylightAreas, "daylightAreas");
      this.groups = groups;
      this.zones = zones;
      this.daylightAreas = daylightAreas;
   }

   public final List getDaylightAreas() {
      return this.daylightAreas;
   }

   public final List getGroups() {
      return this.groups;
   }

   public final List getZones() {
      return this.zones;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof ExportedProjectDataCalls)) {
         return false;
      }
      ExportedProjectDataCalls calls = (ExportedProjectDataCalls) other;
      // Lists are compared pairwise with List.equals, so the same elements in another order make
      // the instances unequal.
      if (!Intrinsics.areEqual(this.groups, calls.groups)) {
         return false;
      }
      if (!Intrinsics.areEqual(this.zones, calls.zones)) {
         return false;
      }
      if (!Intrinsics.areEqual(this.daylightAreas, calls.daylightAreas)) {
         return false;
      }
      return true;
   }

   @Override
   public int hashCode() {
      // For list hashes 2, 0 and 1 this gives (2*31+0)*31+1 = 1923; a field's position changes its
      // weight.
      return (this.groups.hashCode() * 31 + this.zones.hashCode()) * 31 + this.daylightAreas.hashCode();
   }

   @Override
   public String toString() {
      return "ExportedProjectDataCalls(groups=" + this.groups + ", zones=" + this.zones + ", daylightAreas=" + this.daylightAreas + ")";
   }
}
