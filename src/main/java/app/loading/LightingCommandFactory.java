/*
 * Declares three requests that each load a list of Template for one zone, group or light.
 */
package app.loading;

import com.rensabex.talsania.core.Call;
import java.util.List;
import app.configuration2.Template;
import com.rensabex.talsania.core.data.Group;
import com.rensabex.talsania.core.data.Light;
import com.rensabex.talsania.core.data.Zone;

public interface LightingCommandFactory {
    Call<List<Template>> loadTemplatesForZone(Zone zone);

    Call<List<Template>> loadTemplatesForGroup(Group group);

    Call<List<Template>> loadTemplatesForLight(Light light);
}
