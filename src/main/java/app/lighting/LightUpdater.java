/*
 * Declares a single update call for one light, taking ApiServices as its receiver.
 */
package app.lighting;

import com.rensabex.talsania.core.data.Light;

import app.model3.ApiServices;

public interface LightUpdater {

    public abstract void update(final ApiServices $this$updateLightSoftware, final Light light);
}
