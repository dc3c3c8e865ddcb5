/*
 * Declares applying a Configuration2 through a BleLight connection to a light, a group or a zone.
 * The light and zone calls take an optional ConfigurationTarget and return a ConvertibleValue,
 * while the group call returns an UpdatedConfiguration.
 */
package com.rensabex.talsania.sdk.internal.routines.configuration.applying;

import com.rensabex.talsania.core.data.Group;
import com.rensabex.talsania.core.data.Light;
import com.rensabex.talsania.core.data.Zone;

import app.configuration2.UpdatedConfiguration;

import app.core.model.BleLight;

import app.config.model.ConfigurationTarget;

import app.model3.ConvertibleValue;

import app.configuration2.Configuration2;

public interface ConfigurationApplier {
   ConvertibleValue applyToLight(BleLight connectTo, Light light, ConfigurationTarget zoneId, Configuration2 configuration);

   UpdatedConfiguration applyToGroup(BleLight connectTo, Group group, Configuration2 configuration);

   ConvertibleValue applyToZone(BleLight connectTo, Zone zone, ConfigurationTarget zoneId, Configuration2 configuration);

   /**
    * Static helpers that fill in omitted arguments and then call the interface methods; a non-null
    * marker is rejected with UnsupportedOperationException.
    */
   public abstract static class Defaults {
      public static ConvertibleValue applyToLight$default(ConfigurationApplier applier, BleLight connectTo, Light light, ConfigurationTarget zoneId, Configuration2 configuration, int mask, Object marker) {
         if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: applyConfigurationParameters");
         } else {
            // Bit 4 of mask marks zoneId as omitted, so it becomes null; for example mask 4 passes
            // null, while mask 0 keeps the given value.
            if ((mask & 4) != 0) {
               zoneId = null;
            }

            return applier.applyToLight(connectTo, light, zoneId, configuration);
         }
      }

      public static ConvertibleValue applyToZone$default(ConfigurationApplier applier, BleLight connectTo, Zone zone, ConfigurationTarget zoneId, Configuration2 configuration, int mask, Object marker) {
         if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: applyConfigurationParameters");
         } else {
            // Same rule as for lights: mask bit 4 replaces zoneId with null.
            if ((mask & 4) != 0) {
               zoneId = null;
            }

            return applier.applyToZone(connectTo, zone, zoneId, configuration);
         }
      }
   }
}
