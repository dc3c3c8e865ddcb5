/*
 * Holds, as an immutable value object, the five dependencies that ConfigurationFactory2 needs to
 * build its routines. The constructor rejects any null, and equals, hashCode and toString each
 * cover all five fields in the same order. copy builds a new instance from five explicit values.
 * copyWithDefaults uses a bit mask to choose, field by field, between the existing value and a
 * supplied one.
 */
package app.configuration;

import com.rensabex.talsania.sdk.internal.routines.common.RoutineFactory;
import app.config.values.LightConnector;
import kotlin.jvm.internal.Intrinsics;

public final class FactoryConfiguration {

   private final app.model3.ApiServices localPipe;
   private final com.rensabex.talsania.core.ble.BleApi blePipe;
   private final RoutineFactory stateMachine;
   private final com.rensabex.talsania.sdk.features.schemes.DeviceSchemeUpdateService deviceSchemeUpdateService;
   private final LightConnector deviceCache;


   /**
    * All five must be non-null; a null argument makes the constructor throw before any field is
    * set.
    */
   public FactoryConfiguration(app.model3.ApiServices localPipe, com.rensabex.talsania.core.ble.BleApi blePipe, RoutineFactory stateMachine, com.rensabex.talsania.sdk.features.schemes.DeviceSchemeUpdateService deviceSchemeUpdateService, LightConnector deviceCache) {
      Intrinsics.checkNotNullParameter(localPipe, "localPipe");
      Intrinsics.checkNotNullParameter(blePipe, "blePipe");
      Intrinsics.checkNotNullParameter(stateMachine, "stateMachine");
      Intrinsics.checkNotNullParameter(deviceSchemeUpdateService, "deviceSchemeUpdateService");
      Intrinsics.checkNotNullParameter(deviceCache, "deviceCache");
      this.localPipe = localPipe;
      this.blePipe = blePipe;
      this.stateMachine = stateMachine;
      this.deviceSchemeUpdateService = deviceSchemeUpdateService;
      this.deviceCache = deviceCache;
   }


   /**
    * These getters are what ConfigurationFactory2.create reads to pass the dependencies on.
    */
   public final com.rensabex.talsania.core.ble.BleApi getBlePipe() {
      return this.blePipe;
   }

   public final LightConnector getDeviceCache() {
      return this.deviceCache;
   }

   public final com.rensabex.talsania.sdk.features.schemes.DeviceSchemeUpdateService getDeviceSchemeUpdateService() {
      return this.deviceSchemeUpdateService;
   }

   /**
    * Dependencies are compared with equals rather than by reference, in field order, stopping at
    * the first mismatch.
    */
   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof FactoryConfiguration)) {
         return false;
      }
      FactoryConfiguration that = (FactoryConfiguration) other;

      if (!Intrinsics.areEqual(this.localPipe, that.localPipe)) {
         return false;
      }
      if (!Intrinsics.areEqual(this.blePipe, that.blePipe)) {
         return false;
      }
      if (!Intrinsics.areEqual(this.stateMachine, that.stateMachine)) {
         return false;
      }
      if (!Intrinsics.areEqual(this.deviceSchemeUpdateService, that.deviceSchemeUpdateService)) {
         return false;
      }
      if (!Intrinsics.areEqual(this.deviceCache, that.deviceCache)) {
         return false;
      }
      return true;
   }

   public final app.model3.ApiServices getLocalPipe() {
      return this.localPipe;
   }

   public final RoutineFactory getStateMachine() {
      return this.stateMachine;
   }

   @Override
   public int hashCode() {
      // Uses the same field order as equals: ((((l*31 + b)*31 + s)*31 + d)*31 + c) over the five
      // field hashes. No null guards are needed because the constructor rejects nulls.
      int result = this.localPipe.hashCode();
      result = result * 31 + this.blePipe.hashCode();
      result = result * 31 + this.stateMachine.hashCode();
      result = result * 31 + this.deviceSchemeUpdateService.hashCode();
      result = result * 31 + this.deviceCache.hashCode();
      return result;
   }

   @Override
   public String toString() {
      app.model3.ApiServices localPipe = this.localPipe;
      com.rensabex.talsania.core.ble.BleApi blePipe = this.blePipe;
      RoutineFactory stateMachine = this.stateMachine;
      com.rensabex.talsania.sdk.features.schemes.DeviceSchemeUpdateService deviceSchemeUpdateService = this.deviceSchemeUpdateService;
      LightConnector deviceCache = this.deviceCache;
      return "FactoryConfiguration(localPipe=" + localPipe + ", blePipe=" + blePipe + ", stateMachine=" + stateMachine + ", deviceSchemeUpdateService=" + deviceSchemeUpdateService + ", deviceCache=" + deviceCache + ")";
   }

   /**
    * Each set mask bit keeps the existing field: 1 localPipe, 2 blePipe, 4 stateMachine, 8
    * deviceSchemeUpdateService, 16 deviceCache; a clear bit takes the argument instead. Example:
    * mask 3 keeps localPipe and blePipe and takes the other three from the arguments, while mask
    * 31 keeps all five and ignores every argument. Arguments still in use must be non-null, since
    * copy rejects nulls.
    */
   public static FactoryConfiguration copyWithDefaults(FactoryConfiguration config, app.model3.ApiServices localPipe, com.rensabex.talsania.core.ble.BleApi blePipe, RoutineFactory stateMachine, com.rensabex.talsania.sdk.features.schemes.DeviceSchemeUpdateService deviceSchemeUpdateService, LightConnector deviceCache, int mask, Object marker) {
      return config.copy((mask & 1) != 0 ? config.localPipe : localPipe, (mask & 2) != 0 ? config.blePipe : blePipe, (mask & 4) != 0 ? config.stateMachine : stateMachine, (mask & 8) != 0 ? config.deviceSchemeUpdateService : deviceSchemeUpdateService, (mask & 16) != 0 ? config.deviceCache : deviceCache);
   }

   /**
    * Always builds a new instance, even when every argument matches the current fields, so callers
    * then get an equal but not identical object.
    */
   public final FactoryConfiguration copy(app.model3.ApiServices localPipe, com.rensabex.talsania.core.ble.BleApi blePipe, RoutineFactory stateMachine, com.rensabex.talsania.sdk.features.schemes.DeviceSchemeUpdateService deviceSchemeUpdateService, LightConnector deviceCache) {
      Intrinsics.checkNotNullParameter(localPipe, "localPipe");
      Intrinsics.checkNotNullParameter(blePipe, "blePipe");
      Intrinsics.checkNotNullParameter(stateMachine, "stateMachine");
      Intrinsics.checkNotNullParameter(deviceSchemeUpdateService, "deviceSchemeUpdateService");
      Intrinsics.checkNotNullParameter(deviceCache, "deviceCache");
      return new FactoryConfiguration(localPipe, blePipe, stateMachine, deviceSchemeUpdateService, deviceCache);
   }
}
