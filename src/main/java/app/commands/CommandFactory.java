/*
 * Declares the contract for turning a light, a group or a zone, together with a Configuration2 and
 * a Template, into a Call whose result type is Configuration2.
 */
package app.commands;

import app.configuration2.Configuration2;
import app.configuration2.Template;
import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.data.Group;
import com.rensabex.talsania.core.data.Light;
import com.rensabex.talsania.core.data.Zone;

public interface CommandFactory {

    Call<Configuration2> createLightCommand(Light light, Configuration2 config, Template template);

    Call<Configuration2> createGroupCommand(Group group, Configuration2 config, Template template);

    Call<Configuration2> createZoneCommand(Zone zone, Configuration2 config, Template template);
}
