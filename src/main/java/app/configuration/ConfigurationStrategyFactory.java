/*
 * Combines a hybrid group loader and a hybrid applier into one LoadingApplyingStrategy by wrapping
 * both in a DelegatingGroupConfiguration; neither argument may be null.
 */
package app.configuration;

import config.loading.HybridGroupLoading;
import app.commands.HybridApplying;
import kotlin.jvm.internal.Intrinsics;

public abstract class ConfigurationStrategyFactory {

   public static final LoadingApplyingStrategy create(HybridGroupLoading loading, HybridApplying applying) {
      Intrinsics.checkNotNullParameter(loading, "loading");
      Intrinsics.checkNotNullParameter(applying, "applying");
      return new DelegatingGroupConfiguration(loading, applying);
   }
}
