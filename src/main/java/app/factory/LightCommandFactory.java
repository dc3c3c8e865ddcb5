/*
 * Declares calls that switch a zone, group or single light on or off, each typed with the entity
 * of that kind: Zone, Group or Light.
 */
package app.factory;

import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.data.Group;
import com.rensabex.talsania.core.data.Light;
import com.rensabex.talsania.core.data.Zone;

import app.model3.MacAddress;

public interface LightCommandFactory {

    Call<Zone> turnZoneOnOffCall(long zoneId, boolean turnOn);

    Call<Group> turnGroupOnOffCall(long groupId, boolean turnOn);

    Call<Light> turnLightOnOffCall(MacAddress lightMacAddress, boolean turnOn);
}
