/*
 * Adds lights to zones, finds them by group or by ByteString address, and changes their on state,
 * brightness or whole record. It also moves lights to another zone or removes them. The default
 * methods are aliases over these calls. Only byMacAddress converts its argument, wrapping a
 * MacAddress in a ByteString before calling findByAddress.
 */
package api;

import app.model3.ByteString;
import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.data.Light;
import com.rensabex.talsania.core.data.Zone;
import java.util.List;
import kotlin.Unit;

/**
 * The lights of the groups and zones.
 */
public interface LightZoneApi {
    Call<Light> add(long zoneId, Light light);

    Call<List<Light>> findByGroupId(long groupId);

    Call<List<Light>> findAllWithSingleConfigurationByGroupId(long groupId);

    Call<Light> findByAddress(ByteString lightMacAddress);

    Call<Light> update(Light light);

    Call<Light> updateLightOnOffState(ByteString lightMacAddress, boolean isOn);

    /**
     * Brightness is a boxed Integer, so null is a possible argument. updateLevel and setBrightness
     * forward their value to this method as is.
     */
    Call<Light> updateLightBrightness(ByteString lightMacAddress, Integer brightness);

    Call<Zone> moveToZone(Light light, Zone zone);

    Call<Unit> removeFromZone(Light light, boolean retainZone);

    Call<Unit> removeByAddress(ByteString lightMacAddress);

    default Call<Light> byMacAddress(app.model3.MacAddress lightMacAddress) { return findByAddress(new ByteString(lightMacAddress)); }

    default Call<Light> updateLevel(ByteString lightMacAddress, Integer level) { return updateLightBrightness(lightMacAddress, level); }

    default Call<Light> updateOnState(ByteString lightMacAddress, boolean isOn) { return updateLightOnOffState(lightMacAddress, isOn); }

    default Call<Light> getLight(ByteString lightMacAddress) { return findByAddress(lightMacAddress); }

    default Call<Light> updateLight(Light light) { return update(light); }

    // The brightness routine's names.

    default Call<Light> setOn(ByteString lightMacAddress, boolean isOn) { return updateLightOnOffState(lightMacAddress, isOn); }

    /**
     * setOn and setBrightness add no logic; they are second names for the on-off and brightness
     * updates.
     */
    default Call<Light> setBrightness(ByteString lightMacAddress, Integer brightness) { return updateLightBrightness(lightMacAddress, brightness); }
}
