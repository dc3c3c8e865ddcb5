/*
 * Value holder for one lights row's id, device 12NC and light type. Equality, hashing and text
 * form all use all three fields.
 */
package com.rensabex.talsania.room.internal.migrations;

import kotlin.jvm.internal.Intrinsics;

final class DbLightData {
   private final long id;
   private String device12NC;
   private String lightType;

   /**
    * Both strings are checked here and throw if null, which lets hashCode call their hashCode
    * without its own null checks.
    */
   public DbLightData(long id, String device12NC, String lightType) {
      this.id = id;
      Intrinsics.checkNotNullParameter(device12NC, "device12NC");
      this.device12NC = device12NC;
      Intrinsics.checkNotNullParameter(lightType, "lightType");
      this.lightType = lightType;
   }

   public final String getDevice12NC() {
      return this.device12NC;
   }

   public final long getId() {
      return this.id;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof DbLightData)) {
         return false;
      } else {
         com.rensabex.talsania.room.internal.migrations.DbLightData that = (DbLightData)other;
         if (this.id != that.id) {
            return false;
         } else if (!Intrinsics.areEqual(this.device12NC, that.device12NC)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.lightType, that.lightType);
         }
      }
   }

   @Override
   public int hashCode() {
      // The fields are combined with multiplier 31. For id 1, device12NC "A" (65) and lightType
      // "B" (66): (1*31+65)*31+66 = 3042.
      return (Long.hashCode(this.id) * 31 + this.device12NC.hashCode()) * 31 + this.lightType.hashCode();
   }

   @Override
   public String toString() {
      return "DbLightData(id=" + this.id + ", device12NC=" + this.device12NC + ", lightType=" + this
              .lightType + ')';
   }
}
