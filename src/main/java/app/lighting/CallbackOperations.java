/*
 * Declares three send operations, for a group, a light and a zone. Each takes ApiServices as its
 * receiver, plus the target and an InternalConfiguration patch, and returns nothing.
 */
package app.lighting;

import com.rensabex.talsania.core.data.Group;
import com.rensabex.talsania.core.data.Light;
import com.rensabex.talsania.core.data.Zone;

import app.model3.ApiServices;
import app.model3.InternalConfiguration;

public interface CallbackOperations {

    public abstract void sendGroup(final ApiServices $this$sendGroup, final Group group, final InternalConfiguration patch);
    public abstract void sendLight(final ApiServices $this$sendGroup, final Light light, final InternalConfiguration patch);
    public abstract void sendZone(final ApiServices $this$sendGroup, final Zone zone, final InternalConfiguration patch);
}
