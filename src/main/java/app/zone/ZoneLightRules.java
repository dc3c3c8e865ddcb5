/*
 * Decides which per-zone light controls apply by pairing a zone's type with a light's capability
 * flags.
 */
package app.zone;

import com.rensabex.talsania.core.data.Light;
import com.rensabex.talsania.core.data.Zone;
import com.rensabex.talsania.core.data.ZoneType;

import java.util.Set;

import kotlin.collections.SetsKt;

import kotlin.jvm.internal.Intrinsics;

public abstract class ZoneLightRules {
    /**
     * EMPTY is in both sets, so in a zone of that type each check depends only on the light's
     * capability.
     */
    private static final Set<ZoneType> emergencyTypes = SetsKt.setOf(ZoneType.EMERGENCY, ZoneType.EMPTY);
    private static final Set<ZoneType> occupancyTypes = SetsKt.setOf(ZoneType.OCCUPANCY, ZoneType.EMPTY);

    public static final boolean isDimmableIn(Zone zone, Light light) {
        Intrinsics.checkNotNullParameter(zone, "<this>");
        Intrinsics.checkNotNullParameter(light, "light");
        // Example: an OCCUPANCY zone fails here whatever the light supports, since only EMERGENCY
        // and EMPTY pass.
        return emergencyTypes.contains(zone.getZoneType()) && light.getCapabilities().supportsEmergency();
    }

    public static final boolean isSwitchableIn(Zone zone, Light light) {
        Intrinsics.checkNotNullParameter(zone, "<this>");
        Intrinsics.checkNotNullParameter(light, "light");
        return occupancyTypes.contains(zone.getZoneType()) && light.getCapabilities().supportsOccupancy();
    }
}
