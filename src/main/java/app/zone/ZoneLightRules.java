package app.zone;

import com.rensabex.talsania.core.data.Light;
import com.rensabex.talsania.core.data.Zone;
import com.rensabex.talsania.core.data.ZoneType;

import java.util.Set;

import kotlin.collections.q0_2;

import yi.k_2;

public abstract class ZoneLightRules {
    /**
     * EMPTY appears in both sets, so an EMPTY zone passes either check whenever the light has the
     * matching capability.
     */
    private static final Set<ZoneType> emergencyTypes = q0_2.g(ZoneType.EMERGENCY, ZoneType.EMPTY);
    private static final Set<ZoneType> occupancyTypes = q0_2.g(ZoneType.OCCUPANCY, ZoneType.EMPTY);

    /**
     * Depends only on the emergency zone type and emergency support.
     */
    public static final boolean isDimmableIn(Zone zone, Light light) {
        k_2.g(zone, "<this>");
        k_2.g(light, "light");
        return emergencyTypes.contains(zone.getZoneType()) && light.getCapabilities().supportsEmergency();
    }

    public static final boolean isSwitchableIn(Zone zone, Light light) {
        k_2.g(zone, "<this>");
        k_2.g(light, "light");
        return occupancyTypes.contains(zone.getZoneType()) && light.getCapabilities().supportsOccupancy();
    }
}
