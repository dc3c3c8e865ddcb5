/*
 * Chooses the configuration loading routine. With a HybridGroupLoading it returns the hybrid
 * routine, which sends hybrid groups to that loader; without one it returns the plain default
 * routine. A null hybridLoading is allowed here and selects the default, unlike the other two
 * arguments.
 */
package config.loading;

import app.configuration.SchemaConfigurationLoader;
import app.model3.ApiServices;

import com.rensabex.talsania.sdk.internal.routines.configuration.loading.DefaultConfigurationLoadingRoutine;

import kotlin.jvm.internal.Intrinsics;

public abstract class ConfigurationLoadingRoutineFactory {
    public static final ConfigurationLoadingRoutine create(ApiServices localPipe, SchemaConfigurationLoader schemaConfigurationLoader, HybridGroupLoading hybridLoading) {
        Intrinsics.checkNotNullParameter(localPipe, "localPipe");
        Intrinsics.checkNotNullParameter(schemaConfigurationLoader, "schemaConfigurationLoader");
        return hybridLoading != null ? new HybridConfigurationLoadingRoutine(localPipe, schemaConfigurationLoader, hybridLoading) : new DefaultConfigurationLoadingRoutine(localPipe, schemaConfigurationLoader);
    }
}
