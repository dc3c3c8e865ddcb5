package app.repository3;

import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.data.SolnoTix;
import com.rensabex.talsania.core.data.Light;
import com.rensabex.talsania.core.data.Zone;

/**
 * Persists zone, light and daylight area settings; every operation returns a Call.
 */
public interface DeviceSettingsRepository {
  Call saveZoneSettings(Zone zone);
  Call deleteZoneSettings(long zoneId);
  Call updateLight(Light data);
  Call updateSolnoTix(SolnoTix solnoTix);
}
