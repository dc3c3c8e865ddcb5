package app.zone;

import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.data.Zone;

import app.model3.ByteString;

/**
 * Takes a light out of its zone (on the devices, or in the store only); the calls return the zone
 * as it stands afterwards.
 */
public interface ZoneStateFactory {
    Call<Zone> removeLightFromZone(ByteString lightMacAddress, boolean forceRemoval);

    Call<Zone> removeLightFromZoneLocally(ByteString lightMacAddress);
}
