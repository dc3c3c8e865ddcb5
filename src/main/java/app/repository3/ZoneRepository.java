package app.repository3;

import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.data.Group;
import com.rensabex.talsania.core.data.Zone;

import java.util.List;

import app.model3.ByteString;

/**
 * Group and zone changes, each returned as a Call instead of a direct result; ids are plain longs.
 */
public interface ZoneRepository {
  Call createGroup(long data, String key, List keyFobs, List sensors);
  Call addDevices(long groupId, ByteString deviceIds);

  Call updateGroup(long groupId, String name, List lights, List keyFobs);
  Call deleteGroup(long groupId);
  Call createZone(ByteString data);
  Call deleteZone(long zoneId);
  Call updateZone(Zone zone);
  Call updateGroupData(Group group);

  Call removeDevices(long groupId, ByteString deviceIds);
}
