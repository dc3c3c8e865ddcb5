/*
 * Declares operations for creating, filling, emptying and deleting SolnoTix areas in zones and
 * groups, each returning a Call rather than a direct result.
 */
package app.repository3;

import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.data.Group;
import com.rensabex.talsania.core.data.Zone;

import java.util.List;

import app.model3.ByteString;

public interface ZoneRepository {
  Call createSolnoTixInZone(long zoneId, String name, List lights, List sensors);
  Call addLightToSolnoTix(long solnoTixId, ByteString lightAddress);

  Call createSolnoTixInGroup(long groupId, String name, List lights, List sensors);
  Call deleteSolnoTix(long solnoTixId);
  Call removeLightFromSolnoTix(ByteString lightAddress);
  Call removeSensorFromSolnoTix(long sensorId);
  Call deleteSolnoTixInZone(Zone zone);
  Call deleteSolnoTixInGroup(Group group);

  /**
   * This overload names the SolnoTix id as well as the light address, unlike the address-only
   * removeLightFromSolnoTix above.
   */
  Call removeLightFromSolnoTix(long solnoTixId, ByteString lightAddress);
}
