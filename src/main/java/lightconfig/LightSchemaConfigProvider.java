/*
 * Implements LightConfigProvider by turning a light into a lookup key with LightExtKt.toKey and
 * passing that key to a SchemaConfigurationLoader.
 */
package lightconfig;

import app.configuration.SchemaConfigurationLoader;

import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.data.Light;
import com.rensabex.talsania.sdk.ext.LightExtKt;

import kotlin.jvm.internal.Intrinsics;

public final class LightSchemaConfigProvider implements LightConfigProvider {
    private final SchemaConfigurationLoader loader;

    public LightSchemaConfigProvider(SchemaConfigurationLoader schemaConfigurationLoader) {
        Intrinsics.checkNotNullParameter(schemaConfigurationLoader, "schemaConfigurationLoader");
        this.loader = schemaConfigurationLoader;
    }

    @Override
    public Call load(Light light) {
        Intrinsics.checkNotNullParameter(light, "light");
        // The loader's Call is returned as is; nothing here waits for or transforms the result.
        return this.loader.load(LightExtKt.toKey(light));
    }
}
