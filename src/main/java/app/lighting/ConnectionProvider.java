package app.lighting;

import com.rensabex.talsania.core.Call;

import app.config.model.DeviceTypeSchemes2;
import app.model3.SchemeDefinition;

public interface ConnectionProvider {

    /**
     * Returns a Call that opens a connection for the given scheme descriptor.
     */
    public abstract Call<DeviceTypeSchemes2> connect(final SchemeDefinition descriptor);
}
