/*
 * Contract for loading device-type scheme configuration as a Call for a given light.
 */
package lightconfig;

import app.config.model.DeviceTypeSchemes2;
import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.data.Light;

public interface LightConfigProvider {
    public Call<DeviceTypeSchemes2> load(Light light);
}
