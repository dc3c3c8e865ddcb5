package app.backup;

import app.model.Group2;
import app.model.GroupTimeZone;
import app.model.GroupWithZones;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public interface DeviceDao3 {
    List listByZone(long zoneId);

    GroupWithZones findByMac(String macAddress);

    GroupWithZones getById(long id);

    GroupWithZones getByType(long id);

    GroupWithZones getByFirmware(long id);

    GroupWithZones getByGroup(long id);

    GroupWithZones getByZone(long id);

    GroupWithZones getByOwner(long id);

    GroupWithZones getByGateway(long id);

    GroupWithZones getByName(String name);

    GroupTimeZone getSummary(long id);

    void insert(long id);

    void setLevel(long id, int level);

    void setEnabled(long id, boolean enabled);

    long store(Group2 model);

    void update(Group2 model);

    void delete(GroupTimeZone model);

    void replace(GroupTimeZone model);

    GroupWithZones get(Group2 model);

    // Shared body of get: updates the model and reads it back by id.
    abstract class DefaultImpls {
        /**
         * The read-back uses model.getId() and returns GroupWithZones rather than Group2. When
         * getById returns null, this throws IllegalArgumentException with "Required value was
         * null.", so callers never receive null.
         */
        public static GroupWithZones get(DeviceDao3 dao, Group2 model) {
            Intrinsics.checkNotNullParameter(model, "model");
            dao.update(model);
            GroupWithZones result = dao.getById(model.getId());
            if (result == null) {
                throw new IllegalArgumentException("Required value was null.".toString());
            }
            return result;
        }
    }
}
