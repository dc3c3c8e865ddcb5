package app.backup;

import app.model.SolnoTix2;
import app.model.SolnoTixWithDevices;

/**
 * Group records are written as SolnoTix2 and read back as SolnoTixWithDevices, by id, name
 * or zone.
 */
public interface GroupDao {
    SolnoTixWithDevices findGroupById(long id);

    SolnoTixWithDevices findGroupByName(String name);

    SolnoTixWithDevices findGroupByZone(long zoneId);

    void updateGroupParent(long groupId, long parentId);

    void updateGroupDescription(long groupId, String description);

    void updateGroupOrder(long groupId, long sortOrder);

    void deleteGroupById(long id);

    long insertGroup(SolnoTix2 group);

    void updateGroup(SolnoTix2 group);

    void updateGroupName(long groupId, String name);
}
