/*
 * Holds two required lists of GroupOfFixes, read from the JSON keys OccMasters and OccSlaves, as
 * an immutable value with field-wise equality, hashing and a readable toString.
 */
package com.rensabex.talsania.sdk.features.schemes.serialization;

import java.util.List;

import com.squareup.moshi.JsonClass;
import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class DimmableGenericFixes {
   private final List<GroupOfFixes> occupancyMastersFixes;
   private final List<GroupOfFixes> occupancySlavesFixes;

   /**
    * Both lists must be non-null. They are stored as given, without copying, so later changes to a
    * passed list show through this object.
    */
   public DimmableGenericFixes(@Json(name = "OccMasters") List<GroupOfFixes> occupancyMastersFixes, @Json(name = "OccSlaves") List<GroupOfFixes> occupancySlavesFixes) {
      Intrinsics.checkNotNullParameter(occupancyMastersFixes, "occupancyMastersFixes");
      Intrinsics.checkNotNullParameter(occupancySlavesFixes, "occupancySlavesFixes");
      this.occupancyMastersFixes = occupancyMastersFixes;
      this.occupancySlavesFixes = occupancySlavesFixes;
   }

   public final List<GroupOfFixes> getOccupancyMastersFixes() {
      return this.occupancyMastersFixes;
   }

   public final List<GroupOfFixes> getOccupancySlavesFixes() {
      return this.occupancySlavesFixes;
   }

   /**
    * Builds a new instance from the given lists, with the same non-null checks as the constructor.
    * This object is left unchanged.
    */
   public final DimmableGenericFixes copy(@Json(name = "OccMasters") List<GroupOfFixes> occupancyMastersFixes, @Json(name = "OccSlaves") List<GroupOfFixes> occupancySlavesFixes) {
      Intrinsics.checkNotNullParameter(occupancyMastersFixes, "occupancyMastersFixes");
      Intrinsics.checkNotNullParameter(occupancySlavesFixes, "occupancySlavesFixes");
      return new DimmableGenericFixes(occupancyMastersFixes, occupancySlavesFixes);
   }

   @Override
   public String toString() {
      List mastersFixes = this.occupancyMastersFixes;
      List slavesFixes = this.occupancySlavesFixes;
      StringBuilder builder = new StringBuilder();
      builder.append("DimmableGenericFixes(occupancyMastersFixes=");
      builder.append(mastersFixes);
      builder.append(", occupancySlavesFixes=");
      builder.append(slavesFixes);
      builder.append(")");
      return builder.toString();
   }

   @Override
   public int hashCode() {
      // Combines the two list hashes as 31 * masters + slaves, so swapping the lists generally
      // changes the hash. Lists equal by List.equals give equal hashes, which matches equals.
      return this.occupancyMastersFixes.hashCode() * 31 + this.occupancySlavesFixes.hashCode();
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof DimmableGenericFixes)) {
         return false;
      } else {
         DimmableGenericFixes fixes = (DimmableGenericFixes)other;
         // List equality is element-wise and order-sensitive, so the same fixes in a different
         // order make the objects unequal.
         if (!Intrinsics.areEqual(this.occupancyMastersFixes, fixes.occupancyMastersFixes)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.occupancySlavesFixes, fixes.occupancySlavesFixes);
         }
      }
   }
}
