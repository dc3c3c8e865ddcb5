package app.backup;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.FullProject;
import app.model.GroupWithZones;
import app.model.IotBackupGroupMetadata;
import app.model.IotBackupIncompleteDevice;
import app.model.IotBackupProjectMetadata;
import app.model.IotBackupSolnoTixMetadata;
import app.model.IotBackupTestResults;
import app.model.IotBackupZoneMetadata;
import app.model.SolnoTixWithDevices;
import app.model.ZoneWithDevices;

import com.rensabex.talsania.room.internal.TalsaNiaDatabase;
import com.rensabex.talsania.room.internal.adapters.DateAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Room DAO for the iot_backup tables: the sync metadata of projects, groups, zones and daylight
 * areas (each keyed by the local row id and found by the cloud id in `id`), the incomplete devices
 * of a project and the per-project test result flag. Metadata rows are written whole, replacing
 * the row of the same local id. The reads that return a project, group, zone or daylight area
 * resolve the cloud id here and load the row through the DAO that owns it.
 */
public final class BackupDaoImpl implements SettingsDao2 {
    private static final String METADATA_COLUMNS = "`name`,`id`,`e_tag`,`location`,`synced_at`,`synced_by`,`%s`,`created_at`,`updated_at`,`updated_by`";

    private final TalsaNiaDatabase database;

    private final DateAdapter dateAdapter = new DateAdapter();

    private final EntityInsertionAdapter<Metadata> projectMetadataUpsert;

    private final EntityInsertionAdapter<Metadata> groupMetadataUpsert;

    private final EntityInsertionAdapter<Metadata> zoneMetadataUpsert;

    private final EntityInsertionAdapter<Metadata> solnoTixMetadataUpsert;

    private final EntityInsertionAdapter<IotBackupIncompleteDevice> incompleteDeviceInsert;

    private final EntityInsertionAdapter<IotBackupTestResults> testResultsUpsert;

    public BackupDaoImpl(TalsaNiaDatabase database) {
        this.database = database;
        this.projectMetadataUpsert = new MetadataUpsert(database, "iot_backup_metadata_project", "project_id");
        this.groupMetadataUpsert = new MetadataUpsert(database, "iot_backup_metadata_group", "group_id");
        this.zoneMetadataUpsert = new MetadataUpsert(database, "iot_backup_metadata_zone", "zone_id");
        this.solnoTixMetadataUpsert = new MetadataUpsert(database, "iot_backup_metadata_daylight_area", "daylight_area_id");
        this.incompleteDeviceInsert = new EntityInsertionAdapter<IotBackupIncompleteDevice>(database) {
            @Override
            protected String createQuery() {
                return "INSERT OR ABORT INTO `iot_backup_incomplete_device` (`id`,`uuid`,`name`,`zigbee_address`,`ble_address`,`parent_uuid`,`project_id`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, IotBackupIncompleteDevice entity) {
                statement.bindLong(1, entity.getId());
                bindNullable(statement, 2, entity.getUuid());
                statement.bindString(3, entity.getName());
                bindNullable(statement, 4, entity.getZigbeeAddress());
                statement.bindString(5, entity.getBleAddress());
                statement.bindString(6, entity.getContainerUuid());
                statement.bindLong(7, entity.getProjectId());
            }
        };
        this.testResultsUpsert = new EntityInsertionAdapter<IotBackupTestResults>(database) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `iot_backup_test_results` (`project_id`,`has_new_local_tests`) VALUES (?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, IotBackupTestResults entity) {
                statement.bindLong(1, entity.getProjectId());
                statement.bindLong(2, entity.getHasNewLocalTests() ? 1L : 0L);
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    // The four metadata tables share their columns; only the name of the local id column differs.
    private static final class Metadata {
        final String name;
        final String id;
        final String eTag;
        final String location;
        final Date syncedAt;
        final String syncedBy;
        final long localId;
        final Date createdAt;
        final Date updatedAt;
        final String updatedBy;

        Metadata(String name, String id, String eTag, String location, Date syncedAt, String syncedBy, long localId, Date createdAt, Date updatedAt, String updatedBy) {
            this.name = name;
            this.id = id;
            this.eTag = eTag;
            this.location = location;
            this.syncedAt = syncedAt;
            this.syncedBy = syncedBy;
            this.localId = localId;
            this.createdAt = createdAt;
            this.updatedAt = updatedAt;
            this.updatedBy = updatedBy;
        }
    }

    private final class MetadataUpsert extends EntityInsertionAdapter<Metadata> {
        private final String table;
        private final String localIdColumn;

        MetadataUpsert(TalsaNiaDatabase database, String table, String localIdColumn) {
            super(database);
            this.table = table;
            this.localIdColumn = localIdColumn;
        }

        @Override
        protected String createQuery() {
            return "INSERT OR REPLACE INTO `" + table + "` (" + String.format(METADATA_COLUMNS, localIdColumn) + ") VALUES (?,?,?,?,?,?,?,?,?,?)";
        }

        @Override
        protected void bind(SupportSQLiteStatement statement, Metadata entity) {
            statement.bindString(1, entity.name);
            statement.bindString(2, entity.id);
            statement.bindString(3, entity.eTag);
            bindNullable(statement, 4, entity.location);
            statement.bindLong(5, dateAdapter.toTimestamp(entity.syncedAt));
            bindNullable(statement, 6, entity.syncedBy);
            statement.bindLong(7, entity.localId);
            statement.bindLong(8, dateAdapter.toTimestamp(entity.createdAt));
            statement.bindLong(9, dateAdapter.toTimestamp(entity.updatedAt));
            bindNullable(statement, 10, entity.updatedBy);
        }
    }

    private static void bindNullable(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    private <T> void insert(EntityInsertionAdapter<T> adapter, T entity) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            adapter.insert(entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    private void delete(String sql, Object key) {
        database.assertNotSuspendingTransaction();
        final SharedSQLiteStatement statement = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                return sql;
            }
        };
        final SupportSQLiteStatement _stmt = statement.acquire();
        if (key instanceof Long) {
            _stmt.bindLong(1, (Long) key);
        } else {
            _stmt.bindString(1, (String) key);
        }
        try {
            database.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            statement.release(_stmt);
        }
    }

    private interface RowReader<T> {
        T read(Cursor cursor);
    }

    private <T> List<T> query(String sql, Object key, RowReader<T> reader) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
        if (key instanceof Long) {
            _statement.bindLong(1, (Long) key);
        } else {
            _statement.bindString(1, (String) key);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final List<T> _result = new ArrayList<T>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(reader.read(_cursor));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    private <T> T queryOne(String sql, Object key, RowReader<T> reader) {
        final List<T> rows = query(sql, key, reader);
        return rows.isEmpty() ? null : rows.get(0);
    }

    private Long localIdOf(String table, String localIdColumn, String key) {
        return queryOne("SELECT `" + localIdColumn + "` FROM `" + table + "` WHERE `id` = ?", key, cursor -> cursor.getLong(0));
    }

    private Metadata readMetadata(Cursor cursor, String localIdColumn) {
        final int location = CursorUtil.getColumnIndexOrThrow(cursor, "location");
        final int syncedBy = CursorUtil.getColumnIndexOrThrow(cursor, "synced_by");
        final int updatedBy = CursorUtil.getColumnIndexOrThrow(cursor, "updated_by");
        return new Metadata(
                cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "name")),
                cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "id")),
                cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "e_tag")),
                cursor.isNull(location) ? null : cursor.getString(location),
                dateAdapter.toDate(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "synced_at"))),
                cursor.isNull(syncedBy) ? null : cursor.getString(syncedBy),
                cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, localIdColumn)),
                dateAdapter.toDate(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "created_at"))),
                dateAdapter.toDate(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "updated_at"))),
                cursor.isNull(updatedBy) ? null : cursor.getString(updatedBy));
    }

    private Metadata findMetadata(String table, String localIdColumn, String whereColumn, Object key) {
        return queryOne("SELECT * FROM `" + table + "` WHERE `" + whereColumn + "` = ?", key, cursor -> readMetadata(cursor, localIdColumn));
    }

    private static IotBackupSolnoTixMetadata toSolnoTixMetadata(Metadata m) {
        return m == null ? null : new IotBackupSolnoTixMetadata(m.name, m.id, m.eTag, m.location, m.syncedAt, m.syncedBy, m.localId, m.createdAt, m.updatedAt, m.updatedBy);
    }

    private static IotBackupGroupMetadata toGroupMetadata(Metadata m) {
        return m == null ? null : new IotBackupGroupMetadata(m.name, m.id, m.eTag, m.location, m.syncedAt, m.syncedBy, m.localId, m.createdAt, m.updatedAt, m.updatedBy);
    }

    private static IotBackupZoneMetadata toZoneMetadata(Metadata m) {
        return m == null ? null : new IotBackupZoneMetadata(m.name, m.id, m.eTag, m.location, m.syncedAt, m.syncedBy, m.localId, m.createdAt, m.updatedAt, m.updatedBy);
    }

    private static IotBackupProjectMetadata toProjectMetadata(Metadata m) {
        return m == null ? null : new IotBackupProjectMetadata(m.name, m.id, m.eTag, m.location, m.syncedAt, m.syncedBy, m.localId, m.createdAt, m.updatedAt, m.updatedBy);
    }

    private IotBackupIncompleteDevice readIncompleteDevice(Cursor cursor) {
        final int uuid = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
        final int zigbeeAddress = CursorUtil.getColumnIndexOrThrow(cursor, "zigbee_address");
        return new IotBackupIncompleteDevice(
                cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "id")),
                cursor.isNull(uuid) ? null : cursor.getString(uuid),
                cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "name")),
                cursor.isNull(zigbeeAddress) ? null : cursor.getString(zigbeeAddress),
                cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "ble_address")),
                cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "parent_uuid")),
                cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "project_id")));
    }

    // Test result flag of a project.

    @Override
    public void insertSetting(IotBackupTestResults setting) {
        insert(testResultsUpsert, setting);
    }

    @Override
    public void updateSettingEntry(IotBackupTestResults entry) {
        insert(testResultsUpsert, entry);
    }

    @Override
    public IotBackupTestResults findSettingsByZone(long projectId) {
        return queryOne("SELECT * FROM `iot_backup_test_results` WHERE `project_id` = ?", projectId, cursor -> new IotBackupTestResults(
                cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "project_id")),
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "has_new_local_tests")) != 0));
    }

    // Daylight area metadata.

    @Override
    public void insertSettingEntry(IotBackupSolnoTixMetadata metadata) {
        updateSetting(metadata);
    }

    @Override
    public void updateSetting(IotBackupSolnoTixMetadata setting) {
        insert(solnoTixMetadataUpsert, new Metadata(setting.getName(), setting.getMetadataId(), setting.getETag(), setting.getLocation(), setting.getSyncedAt(), setting.getSyncedBy(), setting.getSolnoTixId(), setting.getCreatedAt(), setting.getUpdatedAt(), setting.getUpdatedBy()));
    }

    @Override
    public IotBackupSolnoTixMetadata findSettingByKey(String key) {
        return toSolnoTixMetadata(findMetadata("iot_backup_metadata_daylight_area", "daylight_area_id", "id", key));
    }

    @Override
    public IotBackupSolnoTixMetadata findSettingById(long solnoTixId) {
        return toSolnoTixMetadata(findMetadata("iot_backup_metadata_daylight_area", "daylight_area_id", "daylight_area_id", solnoTixId));
    }

    @Override
    public SolnoTixWithDevices findSettingValue(String key) {
        final Long solnoTixId = localIdOf("iot_backup_metadata_daylight_area", "daylight_area_id", key);
        return solnoTixId == null ? null : database.solnoTixDao().getSolnoTixById(solnoTixId);
    }

    @Override
    public void deleteSchedulesBySetting(long solnoTixId) {
        delete("DELETE FROM `iot_backup_metadata_daylight_area` WHERE `daylight_area_id` = ?", solnoTixId);
    }

    @Override
    public void deleteScheduleByName(String key) {
        delete("DELETE FROM `iot_backup_metadata_daylight_area` WHERE `id` = ?", key);
    }

    // Group metadata.

    @Override
    public void insertSchedule(IotBackupGroupMetadata schedule) {
        insert(groupMetadataUpsert, new Metadata(schedule.getName(), schedule.getId(), schedule.getETag(), schedule.getLocation(), schedule.getSyncedAt(), schedule.getSyncedBy(), schedule.getGroupId(), schedule.getCreatedAt(), schedule.getUpdatedAt(), schedule.getUpdatedBy()));
    }

    @Override
    public void updateScheduleEntry(IotBackupGroupMetadata entry) {
        insertSchedule(entry);
    }

    @Override
    public IotBackupGroupMetadata findScheduleById(long groupId) {
        return toGroupMetadata(findMetadata("iot_backup_metadata_group", "group_id", "group_id", groupId));
    }

    @Override
    public IotBackupGroupMetadata findScheduleEntryByName(String key) {
        return toGroupMetadata(findMetadata("iot_backup_metadata_group", "group_id", "id", key));
    }

    @Override
    public GroupWithZones findScheduleGroup(String key) {
        final Long groupId = localIdOf("iot_backup_metadata_group", "group_id", key);
        return groupId == null ? null : database.groupDao().getById(groupId);
    }

    @Override
    public void deleteScheduleById(long groupId) {
        delete("DELETE FROM `iot_backup_metadata_group` WHERE `group_id` = ?", groupId);
    }

    @Override
    public void deleteSettingEntry(String key) {
        delete("DELETE FROM `iot_backup_metadata_group` WHERE `id` = ?", key);
    }

    // Zone metadata.

    @Override
    public void updateSchedule(IotBackupZoneMetadata schedule) {
        insert(zoneMetadataUpsert, new Metadata(schedule.getName(), schedule.getId(), schedule.getETag(), schedule.getLocation(), schedule.getSyncedAt(), schedule.getSyncedBy(), schedule.getZoneId(), schedule.getCreatedAt(), schedule.getUpdatedAt(), schedule.getUpdatedBy()));
    }

    @Override
    public void updateScheduleRule(IotBackupZoneMetadata rule) {
        updateSchedule(rule);
    }

    @Override
    public IotBackupZoneMetadata findSchedulesByGroup(long zoneId) {
        return toZoneMetadata(findMetadata("iot_backup_metadata_zone", "zone_id", "zone_id", zoneId));
    }

    @Override
    public IotBackupZoneMetadata findScheduleRule(String key) {
        return toZoneMetadata(findMetadata("iot_backup_metadata_zone", "zone_id", "id", key));
    }

    @Override
    public ZoneWithDevices findScheduleValue(String key) {
        final Long zoneId = localIdOf("iot_backup_metadata_zone", "zone_id", key);
        return zoneId == null ? null : database.zoneDao().findSceneById(zoneId);
    }

    @Override
    public void deleteSettingById(long zoneId) {
        delete("DELETE FROM `iot_backup_metadata_zone` WHERE `zone_id` = ?", zoneId);
    }

    @Override
    public void deleteSettingByName(String key) {
        delete("DELETE FROM `iot_backup_metadata_zone` WHERE `id` = ?", key);
    }

    // Project metadata.

    @Override
    public void insertScheduleSettings(IotBackupProjectMetadata setting) {
        insert(projectMetadataUpsert, new Metadata(setting.getName(), setting.getId(), setting.getETag(), setting.getLocation(), setting.getSyncedAt(), setting.getSyncedBy(), setting.getProjectId(), setting.getCreatedAt(), setting.getUpdatedAt(), setting.getUpdatedBy()));
    }

    @Override
    public void updateScheduleSettingsEntry(IotBackupProjectMetadata setting) {
        insertScheduleSettings(setting);
    }

    @Override
    public IotBackupProjectMetadata findScheduleSettings(long projectId) {
        return toProjectMetadata(findMetadata("iot_backup_metadata_project", "project_id", "project_id", projectId));
    }

    @Override
    public IotBackupProjectMetadata findScheduleEntry(String key) {
        return toProjectMetadata(findMetadata("iot_backup_metadata_project", "project_id", "id", key));
    }

    @Override
    public FullProject findSettingsByKey(String key) {
        final Long projectId = localIdOf("iot_backup_metadata_project", "project_id", key);
        return projectId == null ? null : database.projectDao().findConfigurationById(projectId);
    }

    @Override
    public void deleteSchedulesByGroup(long projectId) {
        delete("DELETE FROM `iot_backup_metadata_project` WHERE `project_id` = ?", projectId);
    }

    @Override
    public void deleteSettingsByKey(String key) {
        delete("DELETE FROM `iot_backup_metadata_project` WHERE `id` = ?", key);
    }

    // Incomplete devices of a project.

    @Override
    public void saveIncompleteDevice(IotBackupIncompleteDevice device) {
        insert(incompleteDeviceInsert, device);
    }

    @Override
    public List getSchedulesByZone(long projectId) {
        return query("SELECT * FROM `iot_backup_incomplete_device` WHERE `project_id` = ?", projectId, this::readIncompleteDevice);
    }

    @Override
    public IotBackupIncompleteDevice findScheduleByName(String bleAddress) {
        return queryOne("SELECT * FROM `iot_backup_incomplete_device` WHERE `ble_address` = ?", bleAddress, this::readIncompleteDevice);
    }

    @Override
    public void deleteSchedulesByZone(long projectId) {
        delete("DELETE FROM `iot_backup_incomplete_device` WHERE `project_id` = ?", projectId);
    }

    @Override
    public void deleteScheduleByKey(String bleAddress) {
        delete("DELETE FROM `iot_backup_incomplete_device` WHERE `ble_address` = ?", bleAddress);
    }
}
