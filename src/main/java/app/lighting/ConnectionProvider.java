package app.lighting;

import com.rensabex.talsania.core.Call;

import app.config.model.DeviceTypeSchemes2;
import app.model3.SchemeDefinition;

public interface ConnectionProvider {

    /**
     * Returns a Call that loads all device feature schemes with their properties for the descriptor.
     */
    public abstract Call<DeviceTypeSchemes2> loadAllDeviceFeatureSchemesWithProperties(final SchemeDefinition descriptor);
}
