/*
 * Declares data access for groups: lookups that return a GroupWithZones by project (as a list), by
 * the group's own id or by a key of a related light, switch, zone, sensor, report or gateway, plus
 * writes for Group2 and GroupTimeZone rows. The nested helper gives insertAndFind a default body
 * built from store followed by getById.
 */
package app.backup;

import app.model.Group2;
import app.model.GroupTimeZone;
import app.model.GroupWithZones;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public interface DeviceDao3 {
    List<GroupWithZones> listByProject(long projectId);

    GroupWithZones getByLightMacAddress(String macAddress);

    GroupWithZones getById(long id);

    GroupWithZones findById(long id);

    GroupWithZones getBySwitchId(long id);

    GroupWithZones getBySolnoTixId(long solnoTixId);

    GroupWithZones getByEnergyReportId(long reportId);

    GroupWithZones getByZoneId(long id);

    GroupWithZones getBySensorId(long sensorId);

    GroupWithZones getByGatewayName(String name);

    GroupTimeZone getTimeZone(long id);

    void deleteById(long id);

    void setLevel(long id, int level);

    void setEnabled(long id, boolean enabled);

    long insert(Group2 model);

    void store(Group2 model);

    void updateTimeZone(GroupTimeZone model);

    void insertTimeZone(GroupTimeZone model);

    GroupWithZones insertAndFind(Group2 model);

    // Shared body of insertAndFind: updates the model and reads it back by id.
    abstract class DeviceDaoHelper {
        /**
         * Rejects a null model, calls store, then reads the row back through getById using the id
         * the model already holds, since store returns nothing. If no row comes back, the method
         * throws IllegalArgumentException rather than returning null.
         */
        public static GroupWithZones insertAndFind(DeviceDao3 dao, Group2 model) {
            Intrinsics.checkNotNullParameter(model, "model");
            dao.store(model);
            GroupWithZones result = dao.getById(model.getId());
            if (result == null) {
                throw new IllegalArgumentException("Required value was null.".toString());
            }
            return result;
        }
    }
}
