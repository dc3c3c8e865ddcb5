/*
 * Singleton holding the fixed set of light capabilities treated as dimmable, which contains only
 * LightCapability.IS_DIMMABLE and is built once.
 */
package com.rensabex.talsania.core;

import com.rensabex.talsania.core.ble.LightCapability;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class LightCapabilities {

   public static final LightCapabilities INSTANCE = new LightCapabilities();
   private static final Set DIMMABLE_CAPABILITIES;

   private LightCapabilities() {
   }

   /**
    * Returns the same shared read-only set on every call.
    */
   public final Set getDimmableCapabilities() {
      return DIMMABLE_CAPABILITIES;
   }

   static {
      DIMMABLE_CAPABILITIES = SetsKt.setOf(LightCapability.IS_DIMMABLE);
   }
}
