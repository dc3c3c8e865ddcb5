package app.repository3;

import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.data.SolnoTix;
import com.rensabex.talsania.core.data.Light;
import com.rensabex.talsania.core.data.Zone;

/**
 * The daylight calibration of a zone, a group, a light or a daylight area; every operation returns a Call.
 */
public interface DeviceSettingsRepository {
  Call autoCalibrateDaylightInZone(Zone zone);
  Call autoCalibrateDaylightInGroup(long id);
  Call autoCalibrateDaylightInLight(Light light);
  Call autoCalibrateDaylightInSolnoTix(SolnoTix area);
}
