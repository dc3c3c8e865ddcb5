/*
 * Builds the loading and applying routines that the base factory asks for through the two
 * overridden create methods. It builds them once, in the constructor, so repeated calls return the
 * same instances. One DefaultHybridLoading is shared by the hybrid-aware loading routine, the
 * hybrid applier and the combined loading/applying strategy. A second loading routine, built
 * without it, backs the diffing object and group replacement.
 */
package app.configuration;

import com.rensabex.talsania.sdk.internal.routines.common.ConfigurationValuesRoutine;
import com.rensabex.talsania.sdk.internal.routines.configuration.applying.DefaultConfigurationApplyingRoutine;
import com.rensabex.talsania.sdk.internal.routines.configuration.applying.DefaultHybridApplying;
import com.rensabex.talsania.sdk.internal.routines.configuration.applying.DefaultReplaceConfigurationStrategy;
import com.rensabex.talsania.sdk.internal.routines.configuration.loading.DefaultHybridLoading;
import app.commands.ConfigurationCalls;
import app.commands.GroupConfigurationReplacer;
import app.commands.HybridConfigurationApplier;
import app.config.values.LightConnector;
import app.configdiff.SwitchingConfigDiffing;
import app.configuration.diff.DiffProcessorFactory;
import app.model3.ApiServices;
import com.rensabex.talsania.core.ble.BleApi;
import config.loading.ConfigurationLoadingRoutine;
import config.loading.ConfigurationLoadingRoutineFactory;
import kotlin.jvm.internal.Intrinsics;

public final class ConfigurationController extends BaseConfigurationFactory {

   private final DefaultHybridLoading hybridLoading;
   private final ConfigurationLoadingRoutine loading;
   private final ConfigurationLoadingRoutine plainLoading;
   private final DiffProcessorFactory schemeValidator;
   private final DefaultHybridApplying hybridApplying;
   private final LoadingApplyingStrategy loadingApplying;
   private final ConfigurationCalls applying;

   public ConfigurationController(ApiServices localPipe, SchemeLoader schemeLoader, BleApi blePipe, LightConnector deviceCache, ConfigurationValuesRoutine configurationValuesRoutine) {
      super(localPipe, schemeLoader);
      Intrinsics.checkNotNullParameter(localPipe, "localPipe");
      Intrinsics.checkNotNullParameter(schemeLoader, "schemeLoader");
      Intrinsics.checkNotNullParameter(blePipe, "blePipe");
      Intrinsics.checkNotNullParameter(deviceCache, "deviceCache");
      Intrinsics.checkNotNullParameter(configurationValuesRoutine, "configurationValuesRoutine");

      this.hybridLoading = new DefaultHybridLoading(localPipe, schemeLoader);
      // Hybrid-aware routine that createLoadingRoutine returns; it must be assigned before the
      // applying routine below calls that method, or that call would get null.
      this.loading = ConfigurationLoadingRoutineFactory.create(localPipe, schemeLoader, hybridLoading);
      // Passing null builds the routine without hybrid loading; the diffing object and the group
      // replacer use this plain variant.
      this.plainLoading = ConfigurationLoadingRoutineFactory.create(localPipe, schemeLoader, null);
      this.schemeValidator = new SwitchingConfigDiffing(plainLoading);
      // getSchemeValidator reads the field set just above, so moving this step before that
      // assignment would hand in null.
      this.hybridApplying = new DefaultHybridApplying(
            hybridLoading,
            schemeLoader,
            configurationValuesRoutine,
            getSchemeValidator()
      );
      // Wraps the shared hybrid loader and the applier built above into one object that serves as
      // both HybridGroupLoading and HybridApplying.
      this.loadingApplying = ConfigurationStrategyFactory.create(hybridLoading, hybridApplying);
      // Both createLoadingRoutine calls return the same hybrid-aware instance, so the applying
      // routine and the replace strategy share it with the base factory.
      this.applying = new DefaultConfigurationApplyingRoutine(
            createLoadingRoutine(),
            localPipe,
            blePipe,
            deviceCache,
            new HybridConfigurationApplier(
                  configurationValuesRoutine,
                  getSchemeValidator(),
                  localPipe,
                  loadingApplying
            ),
            new GroupConfigurationReplacer(
                  localPipe,
                  plainLoading,
                  new DefaultReplaceConfigurationStrategy(localPipe, createLoadingRoutine())
            )
      );
   }

   @Override
   protected ConfigurationCalls createApplyingRoutine() {
      return this.applying;
   }

   @Override
   protected ConfigurationLoadingRoutine createLoadingRoutine() {
      return this.loading;
   }

   protected DiffProcessorFactory getSchemeValidator() {
      return this.schemeValidator;
   }
}
