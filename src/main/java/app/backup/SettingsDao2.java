package app.backup;

import app.model.SolnoTixWithDevices;
import app.model.FullProject;
import app.model.GroupWithZones;
import app.model.IotBackupSolnoTixMetadata;
import app.model.IotBackupGroupMetadata;
import app.model.IotBackupIncompleteDevice;
import app.model.IotBackupProjectMetadata;
import app.model.IotBackupTestResults;
import app.model.IotBackupZoneMetadata;
import app.model.ZoneWithDevices;

import java.util.List;

/**
 * Backup metadata of projects, groups, zones and daylight areas, each found by local id or by the
 * remote id kept in its id column, plus test result flags and incomplete devices of a project.
 */
public interface SettingsDao2 {
    void updateTestResults(IotBackupTestResults results);

    void updateSolnoTixMetadata(IotBackupSolnoTixMetadata metadata);

    void insertSolnoTixMetadata(IotBackupSolnoTixMetadata metadata);

    void insertTestResults(IotBackupTestResults results);

    void deleteZoneMetadata(long zoneId);

    void deleteGroupMetadataByRemoteId(String key);

    void deleteZoneMetadataByRemoteId(String key);

    void deleteProjectMetadataByRemoteId(String key);

    IotBackupSolnoTixMetadata findSolnoTixMetadataByRemoteId(String key);

    IotBackupSolnoTixMetadata findSolnoTixMetadata(long solnoTixId);

    IotBackupTestResults findTestResults(long projectId);

    SolnoTixWithDevices findSolnoTixByRemoteId(String key);

    FullProject findProjectByRemoteId(String key);

    void insertGroupMetadata(IotBackupGroupMetadata metadata);

    void insertProjectMetadata(IotBackupProjectMetadata metadata);

    void insertZoneMetadata(IotBackupZoneMetadata metadata);

    void updateGroupMetadata(IotBackupGroupMetadata metadata);

    void updateZoneMetadata(IotBackupZoneMetadata metadata);

    void updateProjectMetadata(IotBackupProjectMetadata metadata);

    /**
     * The only write that takes IotBackupIncompleteDevice; findIncompleteDevice returns that same
     * type.
     */
    void saveIncompleteDevice(IotBackupIncompleteDevice device);

    /**
     * Metadata can be deleted by local id or remote id, incomplete devices by project or BLE address.
     */
    void deleteSolnoTixMetadata(long solnoTixId);

    void deleteProjectMetadata(long projectId);

    void deleteIncompleteDevices(long projectId);

    void deleteGroupMetadata(long groupId);

    void deleteIncompleteDevice(String bleAddress);

    void deleteSolnoTixMetadataByRemoteId(String key);

    IotBackupGroupMetadata findGroupMetadata(long groupId);

    ZoneWithDevices findZoneByRemoteId(String key);

    IotBackupZoneMetadata findZoneMetadata(long zoneId);

    List<IotBackupIncompleteDevice> getIncompleteDevices(long projectId);

    IotBackupGroupMetadata findGroupMetadataByRemoteId(String key);

    IotBackupProjectMetadata findProjectMetadataByRemoteId(String key);

    IotBackupProjectMetadata findProjectMetadata(long projectId);

    IotBackupIncompleteDevice findIncompleteDevice(String bleAddress);

    IotBackupZoneMetadata findZoneMetadataByRemoteId(String key);

    GroupWithZones findGroupByRemoteId(String key);
}
