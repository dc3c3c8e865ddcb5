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
 * Backup metadata storage. The setting methods take IotBackupTestResults or
 * IotBackupSolnoTixMetadata, and the schedule methods take group, zone or project metadata, so
 * argument types vary within each family.
 */
public interface SettingsDao2 {
    void insertSetting(IotBackupTestResults setting);

    void insertSettingEntry(IotBackupSolnoTixMetadata metadata);

    void updateSetting(IotBackupSolnoTixMetadata setting);

    void updateSettingEntry(IotBackupTestResults entry);

    void deleteSettingById(long settingId);

    void deleteSettingEntry(String key);

    void deleteSettingByName(String name);

    void deleteSettingsByKey(String key);

    IotBackupSolnoTixMetadata findSettingByKey(String key);

    IotBackupSolnoTixMetadata findSettingById(long settingId);

    IotBackupTestResults findSettingsByZone(long zoneId);

    SolnoTixWithDevices findSettingValue(String key);

    FullProject findSettingsByKey(String key);

    void insertSchedule(IotBackupGroupMetadata schedule);

    void insertScheduleSettings(IotBackupProjectMetadata setting);

    void updateSchedule(IotBackupZoneMetadata schedule);

    void updateScheduleEntry(IotBackupGroupMetadata entry);

    void updateScheduleRule(IotBackupZoneMetadata rule);

    void updateScheduleSettingsEntry(IotBackupProjectMetadata setting);

    /**
     * The only write that takes IotBackupIncompleteDevice; findScheduleByName returns that same
     * type.
     */
    void saveIncompleteDevice(IotBackupIncompleteDevice device);

    /**
     * Schedules can be deleted by setting id, group, zone, schedule id, key or name.
     */
    void deleteSchedulesBySetting(long settingId);

    void deleteSchedulesByGroup(long groupId);

    void deleteSchedulesByZone(long zoneId);

    void deleteScheduleById(long scheduleId);

    void deleteScheduleByKey(String key);

    void deleteScheduleByName(String name);

    IotBackupGroupMetadata findScheduleById(long scheduleId);

    ZoneWithDevices findScheduleValue(String key);

    IotBackupZoneMetadata findSchedulesByGroup(long groupId);

    List<IotBackupIncompleteDevice> getSchedulesByZone(long zoneId);

    IotBackupGroupMetadata findScheduleEntryByName(String name);

    IotBackupProjectMetadata findScheduleEntry(String key);

    IotBackupProjectMetadata findScheduleSettings(long id);

    IotBackupIncompleteDevice findScheduleByName(String name);

    IotBackupZoneMetadata findScheduleRule(String key);

    GroupWithZones findScheduleGroup(String key);
}
