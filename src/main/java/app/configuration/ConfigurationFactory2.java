/*
 * Assembles a fresh set of configuration routines around one DefaultSchemaConfigurationLoader
 * built from the scheme update service. create only unpacks a FactoryConfiguration and delegates
 * to createWithPipes. createWithPipes builds hybrid and plain loading routines, a compatibility
 * routine over both, a values routine and an applying routine. It bundles them with a new
 * FactoryConfiguration rebuilt from the same five dependencies. Each call builds new instances,
 * and nothing is cached between calls.
 */
package app.configuration;

import com.rensabex.talsania.core.ble.BleApi;
import com.rensabex.talsania.sdk.features.schemes.DeviceSchemeUpdateService;
import com.rensabex.talsania.sdk.internal.routines.common.ConfigurationValuesRoutine;
import com.rensabex.talsania.sdk.internal.routines.common.RoutineFactory;
import com.rensabex.talsania.sdk.internal.routines.configuration.DefaultConfigurationCompatibilityRoutine;
import com.rensabex.talsania.sdk.internal.routines.configuration.DefaultSchemaConfigurationLoader;
import com.rensabex.talsania.sdk.internal.routines.configuration.loading.DefaultHybridLoading;
import app.config.values.LightConnector;
import app.model3.ApiServices;
import config.loading.ConfigurationLoadingRoutine;
import config.loading.ConfigurationLoadingRoutineFactory;
import kotlin.jvm.internal.Intrinsics;

public abstract class ConfigurationFactory2 {

   public static final AttributeSourceF create(FactoryConfiguration config) {
      Intrinsics.checkNotNullParameter(config, "config");
      return createWithPipes(
            config.getLocalPipe(),
            config.getBlePipe(),
            config.getStateMachine(),
            config.getDeviceSchemeUpdateService(),
            config.getDeviceCache()
      );
   }

   public static final AttributeSourceF createWithPipes(ApiServices localPipe, BleApi blePipe, RoutineFactory stateMachine, DeviceSchemeUpdateService deviceSchemeUpdateService, LightConnector deviceCache) {
      Intrinsics.checkNotNullParameter(localPipe, "localPipe");
      Intrinsics.checkNotNullParameter(blePipe, "blePipe");
      Intrinsics.checkNotNullParameter(stateMachine, "stateMachine");
      Intrinsics.checkNotNullParameter(deviceSchemeUpdateService, "deviceSchemeUpdateService");
      Intrinsics.checkNotNullParameter(deviceCache, "deviceCache");

      DefaultSchemaConfigurationLoader loader = new DefaultSchemaConfigurationLoader(deviceSchemeUpdateService);
      // This routine gets its own DefaultHybridLoading, created inline; passing null on the next
      // line gives the plain variant instead.
      ConfigurationLoadingRoutine hybridLoadingRoutine = ConfigurationLoadingRoutineFactory.create(
            localPipe,
            loader,
            new DefaultHybridLoading(localPipe, loader)
      );
      ConfigurationLoadingRoutine loadingRoutine = ConfigurationLoadingRoutineFactory.create(localPipe, loader, null);
      // The same values routine goes to both the applying routine and the returned bundle, so they
      // share one instance.
      ConfigurationValuesRoutine configurationValuesRoutine = new ConfigurationValuesRoutine(blePipe, stateMachine);
      // Argument order is the plain routine first and the hybrid routine second.
      DefaultConfigurationCompatibilityRoutine compatibilityRoutine = new DefaultConfigurationCompatibilityRoutine(loadingRoutine, hybridLoadingRoutine);
      AttributeSourceD applyingRoutine = new AttributeSourceD(
            localPipe,
            loader,
            blePipe,
            deviceCache,
            configurationValuesRoutine
      );
      // When reached through create, the rebuilt FactoryConfiguration compares equal to the one
      // passed in, since equality checks the five dependencies.
      return new AttributeSourceF(
            compatibilityRoutine,
            applyingRoutine,
            configurationValuesRoutine,
            loader,
            new FactoryConfiguration(localPipe, blePipe, stateMachine, deviceSchemeUpdateService, deviceCache)
      );
   }
}
