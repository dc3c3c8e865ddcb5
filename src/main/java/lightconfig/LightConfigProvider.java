package lightconfig;

import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.data.Light;

/**
 * Returns a Call for loading the given light's configuration.
 */
public interface LightConfigProvider {
    public Call load(Light light);
}
