package app.connection;

import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.data.Zone;

import app.model3.ByteString;
import app.model3.DeviceId;

/**
 * Moves the light with this address into the zone and returns the zone as it stands afterwards.
 */
public interface ConnectionOpener {
    Call<Zone> openConnection(ByteString lightMacAddress, DeviceId zoneId);
}
