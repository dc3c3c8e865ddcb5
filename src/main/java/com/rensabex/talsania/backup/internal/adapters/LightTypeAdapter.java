/*
 * Moshi adapter pair that converts LightType to and from JSON strings through a private table of
 * codes. Writing emits the four-character mask code of each listed type. Reading uppercases the
 * input and accepts either that code or a listed type name, testing table rows in declaration
 * order.
 */
package com.rensabex.talsania.backup.internal.adapters;

import com.rensabex.talsania.core.data.LightType;

import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.ToJson;

import kotlin.jvm.internal.Intrinsics;

public final class LightTypeAdapter {
   @ToJson
   public final String toJson(LightType type) {
      // A null light type is written as a null string.
      if (type == null) {
         return null;
      }
      LightTypeAdapter.LightTypeMask mask;
      // Each case writes the code, not the name, so GU_10 becomes "0006".
      switch(type) {
      case SNS_210:
         mask = LightTypeMask.SNS_210;
         break;
      case SNS_410:
         mask = LightTypeMask.SNS_410;
         break;
      case SNH_210:
         mask = LightTypeMask.SNH_210;
         break;
      case LINEAR_WIRELESS_DRIVER:
         mask = LightTypeMask.LINEAR_WD;
         break;
      case TRACK_WIRELESS_DRIVER:
         mask = LightTypeMask.TRACK_WD;
         break;
      case TW_WIRELESS_DRIVER:
         mask = LightTypeMask.TW_WD;
         break;
      case T_LED:
         mask = LightTypeMask.T_LED;
         break;
      case WIRELESS_DRIVER:
         mask = LightTypeMask.WIRELESS_DRIVER;
         break;
      case MINI_DRIVER:
         mask = LightTypeMask.MINI_DRIVER;
         break;
      case MC_ENGINE:
         mask = LightTypeMask.MC_ENGINE;
         break;
      case GU_10:
         mask = LightTypeMask.GU_10;
         break;
      case PAR_30:
         mask = LightTypeMask.PAR_30;
         break;
      default:
         // Reached only by a constant that is not listed above.
         throw new NoWhenBranchMatchedException();
      }

      return mask.getMask();
   }

   // A null value maps to a null light type; any other unmatched value is rejected.
   @FromJson
   public final LightType fromJson(String value) {
      // Starts as null, and stays null for a null input: matches(null) is false for every row
      // because each mask is non-null.
      LightType lightType = null;
      String type;
      if (value != null) {
         // Locale.ROOT keeps uppercasing independent of the device locale, so "gu_10" matches
         // GU_10 and "000b" matches LINEAR_WD.
         Locale locale = Locale.ROOT;
         Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
         type = value.toUpperCase(locale);
         Intrinsics.checkNotNullExpressionValue(type, "toUpperCase(...)");
      } else {
         type = null;
      }

      // The first matching row wins; for example "tled" becomes "TLED" and matches T_LED, and "wd"
      // matches WIRELESS_DRIVER.
      if (LightTypeAdapter.LightTypeMask.SNS_210.matches(type)) {
         lightType = LightType.SNS_210;
      } else if (LightTypeAdapter.LightTypeMask.SNS_410.matches(type)) {
         lightType = LightType.SNS_410;
      } else if (LightTypeAdapter.LightTypeMask.SNH_210.matches(type)) {
         lightType = LightType.SNH_210;
      } else if (LightTypeAdapter.LightTypeMask.LINEAR_WD.matches(type)) {
         lightType = LightType.LINEAR_WIRELESS_DRIVER;
      } else if (LightTypeAdapter.LightTypeMask.TRACK_WD.matches(type)) {
         lightType = LightType.TRACK_WIRELESS_DRIVER;
      } else if (LightTypeAdapter.LightTypeMask.TW_WD.matches(type)) {
         lightType = LightType.TW_WIRELESS_DRIVER;
      } else if (LightTypeAdapter.LightTypeMask.T_LED.matches(type)) {
         lightType = LightType.T_LED;
      } else if (LightTypeAdapter.LightTypeMask.WIRELESS_DRIVER.matches(type)) {
         lightType = LightType.WIRELESS_DRIVER;
      } else if (LightTypeAdapter.LightTypeMask.MINI_DRIVER.matches(type)) {
         lightType = LightType.MINI_DRIVER;
      } else if (LightTypeAdapter.LightTypeMask.MC_ENGINE.matches(type)) {
         lightType = LightType.MC_ENGINE;
      } else if (LightTypeAdapter.LightTypeMask.GU_10.matches(type)) {
         lightType = LightType.GU_10;
      } else if (LightTypeAdapter.LightTypeMask.PAR_30.matches(type)) {
         lightType = LightType.PAR_30;
      } else if (type != null) {
         // Any non-null value that matched no row ends here; the message shows the value as
         // received, before uppercasing.
         throw new IllegalArgumentException("Light type " + value + " not implemented.");
      }

      return lightType;
   }

   /**
    * Each row pairs an optional readable name with the code that toJson writes; both are stored in
    * upper case to match uppercased input.
    */
   private static enum LightTypeMask {
      SNS_210("SNS_210", "0000"),
      SNS_410("SNS_410", "0008"),
      SNH_210("SNH_210", "0009"),
      LINEAR_WD("LINEAR_WD", "000B"),
      TRACK_WD("TRACK_WD", "000C"),
      TW_WD("TW_WD", "000D"),
      T_LED("TLED", "0001"),
      WIRELESS_DRIVER("WD", "0005"),
      /**
       * With no type name, only "0004" selects this row; the text "MINI_DRIVER" matches nothing
       * and makes fromJson throw.
       */
      MINI_DRIVER(null, "0004"),
      MC_ENGINE("MC_ENGINE", "0015"),
      GU_10("GU_10", "0006"),
      PAR_30("PAR_30", "0007");

      private final String type;
      private final String mask;

      private LightTypeMask(String type, String mask) {
         this.type = type;
         this.mask = mask;
      }

      public final String getMask() {
         return this.mask;
      }

      // Matches either the non-empty type name or the hex mask.
      public final boolean matches(String value) {
         // && binds tighter than ||, so the mask comparison runs whether or not the name test
         // fails; a null value equals no mask.
         return value != null && value.length() > 0 && Intrinsics.areEqual(value, this.type) || Intrinsics.areEqual(value, this.mask);
      }
   }
}
