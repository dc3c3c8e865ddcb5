/*
 * Declares three operations that take ApiServices as a receiver plus a zone, light or group, and
 * return an InternalConfiguration. That is the same type CallbackOperations accepts as its patch.
 */
package app.lighting;

import com.rensabex.talsania.core.data.Group;
import com.rensabex.talsania.core.data.Light;
import com.rensabex.talsania.core.data.Zone;

import app.model3.ApiServices;
import app.model3.InternalConfiguration;

public interface ControlOperations {

    public abstract InternalConfiguration applyToZone(final ApiServices $this$sendLightZone, final Zone zone);
    public abstract InternalConfiguration applyToLight(final ApiServices $this$sendLightZone, final Light light);
    public abstract InternalConfiguration applyToGroup(final ApiServices $this$sendLightZone, final Group group);
}
