/*
 * Groups feature identifiers for LED devices. The nested LightSensingFeatures singleton parses two
 * fixed led-features scheme references into DeviceAlias values once, when that nested class is
 * first loaded, and returns the same values from its getters.
 */
package com.rensabex.talsania.core;

import app.codec.util.SchemeRefKt;
import app.model3.DeviceAlias;

public final class LedFeatures {

   public static final LedFeatures INSTANCE = new LedFeatures();

   private LedFeatures() {
   }

   public static final class LightSensingFeatures {

      public static final LightSensingFeatures INSTANCE = new LightSensingFeatures();
      /**
       * Parsing runs during static initialisation, so an exception from SchemeRefKt.parse would
       * surface when LightSensingFeatures is first loaded.
       */
      private static final DeviceAlias ROOM_BASED_LIGHT_SENSING = SchemeRefKt.parse(
            "led-features:mcsa-light-sensing-room-based");
      private static final DeviceAlias SSKU_LIGHT_SENSING = SchemeRefKt.parse(
            "led-features:mcsa-ssku-light-sensing");

      private LightSensingFeatures() {
      }

      public final DeviceAlias getRoomBasedLightSensing() {
         return ROOM_BASED_LIGHT_SENSING;
      }

      public final DeviceAlias getSskuLightSensing() {
         return SSKU_LIGHT_SENSING;
      }
   }
}
