/*
 * Reads a light's device-type schemes through ApiServices. read takes only the light, while
 * observe also takes a ConfigurationTarget; both return DeviceTypeSchemes2 directly.
 */
package app.lighting;

import com.rensabex.talsania.core.data.Light;

import app.config.model.ConfigurationTarget;
import app.config.model.DeviceTypeSchemes2;
import app.model3.ApiServices;

public interface LightStateSource {

    public abstract DeviceTypeSchemes2 read(final ApiServices $this$readConfigDeviceType, final Light light);
    public abstract DeviceTypeSchemes2 observe(final ApiServices $this$readConfigDeviceType, final Light light, final ConfigurationTarget target);
}
