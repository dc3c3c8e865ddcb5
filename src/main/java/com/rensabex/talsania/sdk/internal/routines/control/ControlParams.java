/*
 * Holds, in final fields, the destination, configuration parameters, scheme definition, BleLight
 * to connect to and an enabled flag for a control routine, each exposed through a getter.
 */
package com.rensabex.talsania.sdk.internal.routines.control;

import app.sdk.Destination;

import app.core.model.BleLight;

import app.config.model.ConfigurationParameters;

import kotlin.jvm.internal.Intrinsics;

import app.model3.SchemeDefinition;

final class ControlParams {
   private final boolean enabled;
   private final Destination destination;
   private final ConfigurationParameters configurationParameters;
   private final SchemeDefinition definition;
   private final BleLight connectTo;

   /**
    * The four object arguments must be non-null, or construction fails; enabled is a primitive and
    * needs no check.
    */
   public ControlParams(Destination destination, ConfigurationParameters configurationParameters, SchemeDefinition definition, BleLight connectTo, boolean enabled) {
      Intrinsics.checkNotNullParameter(destination, "destination");
      Intrinsics.checkNotNullParameter(configurationParameters, "configurationParameters");
      Intrinsics.checkNotNullParameter(definition, "definition");
      Intrinsics.checkNotNullParameter(connectTo, "connectTo");
      this.destination = destination;
      this.configurationParameters = configurationParameters;
      this.definition = definition;
      this.connectTo = connectTo;
      this.enabled = enabled;
   }

   public final ConfigurationParameters getConfigurationParameters() {
      return this.configurationParameters;
   }

   public final BleLight getConnectTo() {
      return this.connectTo;
   }

   public final SchemeDefinition getDefinition() {
      return this.definition;
   }

   public final Destination getDestination() {
      return this.destination;
   }

   public final boolean isEnabled() {
      return this.enabled;
   }
}
