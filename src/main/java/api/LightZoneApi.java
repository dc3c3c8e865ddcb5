package api;

import model.Query;
import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.data.Light;
import com.rensabex.talsania.core.data.Zone;

/**
 * Zones are addressed by Query, by long id, or through Light and Zone objects, depending on the
 * call.
 */
public interface LightZoneApi {
    Call deleteZone(Query request);

    Call listZone(long gateway);

    Call addLightToZone(long lightId, Light zoneId);

    Call setZoneEnabled(Query response, boolean request);

    Call getLightZone(long value);

    Call addToZone(Light light, Zone gateway);

    Call getZone(Query zoneId);

    Call setZoneLevel(Query zoneId, Integer value);

    Call removeFromZone(Light light, boolean gateway);

    abstract class LightZoneDefaults {
        // Applies the default value (false) of the second parameter when its bit is set in the mask
        public static Call defaultsForRemoveFromZone(LightZoneApi lightZoneApi, Light light, boolean value, int mask, Object marker) {
            // Any non-null marker throws instead of calling removeFromZone.
            if (marker == null) {
                // With the 2 bit set, the passed boolean is ignored, so mask 2 gives
                // removeFromZone(light, false) even when true was passed.
                if ((mask & 2) != 0) {
                    value = false;
                }
                return lightZoneApi.removeFromZone(light, value);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: removeFromZone");
        }
    }

    Call getLightZones(Light request);
}
