/*
 * Every write goes through insert, which runs one EntityInsertionAdapter in a transaction of its
 * own; the four metadata tables share the Metadata row shape and the MetadataUpsert class, which
 * differ only in table name and local id column. Each public method converts its typed metadata
 * object to or from Metadata. Reads go through query and queryOne, which bind one Long or String
 * key and map each row with a RowReader; deletes build a one-off statement in delete. Dates pass
 * through dateAdapter in both directions.
 */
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
    /**
     * Column list shared by the four metadata tables; String.format puts the local id column in
     * the seventh slot, so for groups the seventh column is `group_id`, matching bind position 7
     * in MetadataUpsert.
     */
    private static final String METADATA_COLUMNS = "`name`,`id`,`e_tag`,`location`,`synced_at`,`synced_by`,`%s`,`created_at`,`updated_at`,`updated_by`";

    /**
     * Used to open transactions, compile statements and reach the DAOs that own projects, groups,
     * zones and daylight areas.
     */
    private final TalsaNiaDatabase database;

    /**
     * Converts metadata dates to the stored numbers on write (toTimestamp) and back on read
     * (toDate).
     */
    private final DateAdapter dateAdapter = new DateAdapter();

    /**
     * One upsert adapter per metadata table, built in the constructor from the table name and its
     * local id column.
     */
    private final EntityInsertionAdapter<Metadata> projectMetadataUpsert;

    private final EntityInsertionAdapter<Metadata> groupMetadataUpsert;

    private final EntityInsertionAdapter<Metadata> zoneMetadataUpsert;

    private final EntityInsertionAdapter<Metadata> solnoTixMetadataUpsert;

    /**
     * Plain insert of an incomplete device; unlike the other adapters it does not replace an
     * existing row.
     */
    private final EntityInsertionAdapter<IotBackupIncompleteDevice> incompleteDeviceInsert;

    private final EntityInsertionAdapter<IotBackupTestResults> testResultsUpsert;

    /**
     * All six adapters are built here from the same database, so each compiles its statement
     * against it.
     */
    public BackupDaoImpl(TalsaNiaDatabase database) {
        this.database = database;
        this.projectMetadataUpsert = new MetadataUpsert(database, "iot_backup_metadata_project", "project_id");
        this.groupMetadataUpsert = new MetadataUpsert(database, "iot_backup_metadata_group", "group_id");
        this.zoneMetadataUpsert = new MetadataUpsert(database, "iot_backup_metadata_zone", "zone_id");
        this.solnoTixMetadataUpsert = new MetadataUpsert(database, "iot_backup_metadata_daylight_area", "daylight_area_id");
        // With OR ABORT, a constraint conflict makes the insert throw; the surrounding transaction
        // in insert then ends without being marked successful, so nothing is kept.
        this.incompleteDeviceInsert = new EntityInsertionAdapter<IotBackupIncompleteDevice>(database) {
            @Override
            protected String createQuery() {
                // nullif turns an id of 0 into NULL, so a device whose id is still 0 is not stored
                // with id 0.
                return "INSERT OR ABORT INTO `iot_backup_incomplete_device` (`id`,`uuid`,`name`,`zigbee_address`,`ble_address`,`parent_uuid`,`project_id`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, IotBackupIncompleteDevice entity) {
                statement.bindLong(1, entity.getId());
                // uuid and zigbee_address may be null and go through bindNullable; the other text
                // fields are bound as they are.
                bindNullable(statement, 2, entity.getUuid());
                statement.bindString(3, entity.getName());
                bindNullable(statement, 4, entity.getZigbeeAddress());
                statement.bindString(5, entity.getBleAddress());
                // The device's container uuid is stored in the parent_uuid column.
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
                // The flag is stored as 1 or 0; findTestResults reads any non-zero value back as
                // true.
                statement.bindLong(2, entity.getHasNewLocalTests() ? 1L : 0L);
            }
        };
    }

    /**
     * Reports that this DAO asks the database for no type converters.
     */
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
        /**
         * The local row id, written to and read from whichever column the table's localIdColumn
         * names.
         */
        final long localId;
        final Date createdAt;
        final Date updatedAt;
        final String updatedBy;

        /**
         * The parameter order is the column order of METADATA_COLUMNS, with localId in the `%s`
         * slot.
         */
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

    /**
     * Inner (not static) so that bind can reach the enclosing dateAdapter.
     */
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
            // Ten placeholders, one per column of METADATA_COLUMNS; for the zone table this yields
            // INSERT OR REPLACE INTO `iot_backup_metadata_zone` (... ,`zone_id`, ...).
            return "INSERT OR REPLACE INTO `" + table + "` (" + String.format(METADATA_COLUMNS, localIdColumn) + ") VALUES (?,?,?,?,?,?,?,?,?,?)";
        }

        @Override
        protected void bind(SupportSQLiteStatement statement, Metadata entity) {
            // Positions follow METADATA_COLUMNS; name, id and eTag are bound as non-null text,
            // while location, syncedBy and updatedBy may be null.
            statement.bindString(1, entity.name);
            statement.bindString(2, entity.id);
            statement.bindString(3, entity.eTag);
            bindNullable(statement, 4, entity.location);
            // The three dates are bound as numbers produced by dateAdapter, at positions 5, 8 and
            // 9.
            statement.bindLong(5, dateAdapter.toTimestamp(entity.syncedAt));
            bindNullable(statement, 6, entity.syncedBy);
            statement.bindLong(7, entity.localId);
            statement.bindLong(8, dateAdapter.toTimestamp(entity.createdAt));
            statement.bindLong(9, dateAdapter.toTimestamp(entity.updatedAt));
            bindNullable(statement, 10, entity.updatedBy);
        }
    }

    /**
     * SQL NULL for a null string, text otherwise.
     */
    private static void bindNullable(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /**
     * The insert and its commit happen together: if adapter.insert throws, endTransaction runs
     * without setTransactionSuccessful and the write is rolled back.
     */
    private <T> void insert(EntityInsertionAdapter<T> adapter, T entity) {
        // Room's check that no suspending transaction is open on this thread before a blocking one
        // starts.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            adapter.insert(entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Runs one DELETE with a single bound key; a key of any other type than Long is cast to
     * String.
     */
    private void delete(String sql, Object key) {
        database.assertNotSuspendingTransaction();
        // A fresh SharedSQLiteStatement per call, since each call brings its own SQL; it is
        // released in the outer finally.
        final SharedSQLiteStatement statement = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                return sql;
            }
        };
        final SupportSQLiteStatement _stmt = statement.acquire();
        // Callers pass a long id (boxed to Long) or a cloud id or BLE address (a String), which
        // picks the bind method.
        if (key instanceof Long) {
            _stmt.bindLong(1, (Long) key);
        } else {
            _stmt.bindString(1, (String) key);
        }
        // The delete is committed only if executeUpdateDelete returns; deleting no rows is not an
        // error.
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

    /**
     * Maps the cursor's current row to one result; it must not move the cursor.
     */
    private interface RowReader<T> {
        T read(Cursor cursor);
    }

    /**
     * Binds the one key, walks every row through reader and returns them in cursor order; with no
     * match the list is empty.
     */
    private <T> List<T> query(String sql, Object key, RowReader<T> reader) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
        if (key instanceof Long) {
            _statement.bindLong(1, (Long) key);
        } else {
            _statement.bindString(1, (String) key);
        }
        database.assertNotSuspendingTransaction();
        // The cursor is read directly, without copying and without a cancellation signal.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Sized by the row count so that the list does not grow while rows are added.
            final List<T> _result = new ArrayList<T>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(reader.read(_cursor));
            }
            return _result;
        } finally {
            // Both run even when reader throws, so the cursor is closed and the statement returns
            // to Room's pool.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * First row or null; when several rows match, the rest are ignored without error.
     */
    private <T> T queryOne(String sql, Object key, RowReader<T> reader) {
        final List<T> rows = query(sql, key, reader);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * Reads only the local id column (index 0) of the row with this cloud id; null when none
     * exists.
     */
    private Long localIdOf(String table, String localIdColumn, String key) {
        return queryOne("SELECT `" + localIdColumn + "` FROM `" + table + "` WHERE `id` = ?", key, cursor -> cursor.getLong(0));
    }

    /**
     * Columns are looked up by name, since the SELECT * callers fix no order; a missing column
     * throws.
     */
    private Metadata readMetadata(Cursor cursor, String localIdColumn) {
        // Only location, synced_by and updated_by are checked for NULL; the other columns are read
        // without a check.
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

    /**
     * whereColumn is `id` for a lookup by cloud id or the local id column for a lookup by local
     * id; key is bound accordingly.
     */
    private Metadata findMetadata(String table, String localIdColumn, String whereColumn, Object key) {
        return queryOne("SELECT * FROM `" + table + "` WHERE `" + whereColumn + "` = ?", key, cursor -> readMetadata(cursor, localIdColumn));
    }

    /**
     * These four converters differ only in the class they build, and each passes null through, so
     * a missing row reaches the caller as null.
     */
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

    /**
     * Rebuilds a device in the order the constructor takes: id, uuid, name, zigbee address, BLE
     * address, parent uuid, project id.
     */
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
    public void updateTestResults(IotBackupTestResults results) {
        // Same upsert as insertTestResults: an existing row is replaced, not updated column by
        // column.
        insert(testResultsUpsert, results);
    }

    @Override
    public void insertTestResults(IotBackupTestResults results) {
        insert(testResultsUpsert, results);
    }

    @Override
    public IotBackupTestResults findTestResults(long projectId) {
        // has_new_local_tests is read as an int; for example 1 gives true and 0 gives false.
        return queryOne("SELECT * FROM `iot_backup_test_results` WHERE `project_id` = ?", projectId, cursor -> new IotBackupTestResults(
                cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "project_id")),
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "has_new_local_tests")) != 0));
    }

    // Daylight area metadata.

    @Override
    public void updateSolnoTixMetadata(IotBackupSolnoTixMetadata metadata) {
        // Update and insert are the same whole-row write for all four metadata kinds.
        insertSolnoTixMetadata(metadata);
    }

    @Override
    public void insertSolnoTixMetadata(IotBackupSolnoTixMetadata metadata) {
        // The cloud id comes from getMetadataId here, and the local id from getSolnoTixId.
        insert(solnoTixMetadataUpsert, new Metadata(metadata.getName(), metadata.getMetadataId(), metadata.getETag(), metadata.getLocation(), metadata.getSyncedAt(), metadata.getSyncedBy(), metadata.getSolnoTixId(), metadata.getCreatedAt(), metadata.getUpdatedAt(), metadata.getUpdatedBy()));
    }

    @Override
    public IotBackupSolnoTixMetadata findSolnoTixMetadataByRemoteId(String key) {
        // Lookup by cloud id, matched on the `id` column.
        return toSolnoTixMetadata(findMetadata("iot_backup_metadata_daylight_area", "daylight_area_id", "id", key));
    }

    @Override
    public IotBackupSolnoTixMetadata findSolnoTixMetadata(long solnoTixId) {
        // Lookup by local id, matched on `daylight_area_id`.
        return toSolnoTixMetadata(findMetadata("iot_backup_metadata_daylight_area", "daylight_area_id", "daylight_area_id", solnoTixId));
    }

    @Override
    public SolnoTixWithDevices findSolnoTixByRemoteId(String key) {
        // Two steps: find the local id through the metadata table, then load the area from its own
        // DAO.
        final Long solnoTixId = localIdOf("iot_backup_metadata_daylight_area", "daylight_area_id", key);
        // Without a metadata row the other DAO is not asked at all.
        return solnoTixId == null ? null : database.solnoTixDao().getSolnoTixById(solnoTixId);
    }

    @Override
    public void deleteSolnoTixMetadata(long solnoTixId) {
        delete("DELETE FROM `iot_backup_metadata_daylight_area` WHERE `daylight_area_id` = ?", solnoTixId);
    }

    @Override
    public void deleteSolnoTixMetadataByRemoteId(String key) {
        // Removes every row carrying this cloud id.
        delete("DELETE FROM `iot_backup_metadata_daylight_area` WHERE `id` = ?", key);
    }

    // Group metadata.

    @Override
    public void insertGroupMetadata(IotBackupGroupMetadata metadata) {
        // getGroupId is the local id placed in `group_id`.
        insert(groupMetadataUpsert, new Metadata(metadata.getName(), metadata.getId(), metadata.getETag(), metadata.getLocation(), metadata.getSyncedAt(), metadata.getSyncedBy(), metadata.getGroupId(), metadata.getCreatedAt(), metadata.getUpdatedAt(), metadata.getUpdatedBy()));
    }

    @Override
    public void updateGroupMetadata(IotBackupGroupMetadata metadata) {
        insertGroupMetadata(metadata);
    }

    @Override
    public IotBackupGroupMetadata findGroupMetadata(long groupId) {
        return toGroupMetadata(findMetadata("iot_backup_metadata_group", "group_id", "group_id", groupId));
    }

    @Override
    public IotBackupGroupMetadata findGroupMetadataByRemoteId(String key) {
        return toGroupMetadata(findMetadata("iot_backup_metadata_group", "group_id", "id", key));
    }

    @Override
    public GroupWithZones findGroupByRemoteId(String key) {
        // Resolves the cloud id to the local group id first; null when the group has no metadata
        // row.
        final Long groupId = localIdOf("iot_backup_metadata_group", "group_id", key);
        return groupId == null ? null : database.groupDao().getById(groupId);
    }

    @Override
    public void deleteGroupMetadata(long groupId) {
        delete("DELETE FROM `iot_backup_metadata_group` WHERE `group_id` = ?", groupId);
    }

    @Override
    public void deleteGroupMetadataByRemoteId(String key) {
        delete("DELETE FROM `iot_backup_metadata_group` WHERE `id` = ?", key);
    }

    // Zone metadata.

    @Override
    public void insertZoneMetadata(IotBackupZoneMetadata metadata) {
        // getZoneId is the local id placed in `zone_id`.
        insert(zoneMetadataUpsert, new Metadata(metadata.getName(), metadata.getId(), metadata.getETag(), metadata.getLocation(), metadata.getSyncedAt(), metadata.getSyncedBy(), metadata.getZoneId(), metadata.getCreatedAt(), metadata.getUpdatedAt(), metadata.getUpdatedBy()));
    }

    @Override
    public void updateZoneMetadata(IotBackupZoneMetadata metadata) {
        insertZoneMetadata(metadata);
    }

    @Override
    public IotBackupZoneMetadata findZoneMetadata(long zoneId) {
        return toZoneMetadata(findMetadata("iot_backup_metadata_zone", "zone_id", "zone_id", zoneId));
    }

    @Override
    public IotBackupZoneMetadata findZoneMetadataByRemoteId(String key) {
        return toZoneMetadata(findMetadata("iot_backup_metadata_zone", "zone_id", "id", key));
    }

    @Override
    public ZoneWithDevices findZoneByRemoteId(String key) {
        final Long zoneId = localIdOf("iot_backup_metadata_zone", "zone_id", key);
        // The zone is loaded through the zone DAO only when its metadata row exists.
        return zoneId == null ? null : database.zoneDao().findZoneById(zoneId);
    }

    @Override
    public void deleteZoneMetadata(long zoneId) {
        delete("DELETE FROM `iot_backup_metadata_zone` WHERE `zone_id` = ?", zoneId);
    }

    @Override
    public void deleteZoneMetadataByRemoteId(String key) {
        delete("DELETE FROM `iot_backup_metadata_zone` WHERE `id` = ?", key);
    }

    // Project metadata.

    @Override
    public void insertProjectMetadata(IotBackupProjectMetadata metadata) {
        // getProjectId is the local id placed in `project_id`.
        insert(projectMetadataUpsert, new Metadata(metadata.getName(), metadata.getId(), metadata.getETag(), metadata.getLocation(), metadata.getSyncedAt(), metadata.getSyncedBy(), metadata.getProjectId(), metadata.getCreatedAt(), metadata.getUpdatedAt(), metadata.getUpdatedBy()));
    }

    @Override
    public void updateProjectMetadata(IotBackupProjectMetadata metadata) {
        insertProjectMetadata(metadata);
    }

    @Override
    public IotBackupProjectMetadata findProjectMetadata(long projectId) {
        return toProjectMetadata(findMetadata("iot_backup_metadata_project", "project_id", "project_id", projectId));
    }

    @Override
    public IotBackupProjectMetadata findProjectMetadataByRemoteId(String key) {
        return toProjectMetadata(findMetadata("iot_backup_metadata_project", "project_id", "id", key));
    }

    @Override
    public FullProject findProjectByRemoteId(String key) {
        final Long projectId = localIdOf("iot_backup_metadata_project", "project_id", key);
        // The whole project is loaded through the project DAO by the resolved local id.
        return projectId == null ? null : database.projectDao().findConfigurationById(projectId);
    }

    @Override
    public void deleteProjectMetadata(long projectId) {
        delete("DELETE FROM `iot_backup_metadata_project` WHERE `project_id` = ?", projectId);
    }

    @Override
    public void deleteProjectMetadataByRemoteId(String key) {
        delete("DELETE FROM `iot_backup_metadata_project` WHERE `id` = ?", key);
    }

    // Incomplete devices of a project.

    @Override
    public void saveIncompleteDevice(IotBackupIncompleteDevice device) {
        // Goes through the OR ABORT adapter, so a conflicting device throws instead of replacing a
        // row.
        insert(incompleteDeviceInsert, device);
    }

    @Override
    public List getIncompleteDevices(long projectId) {
        // Raw List of IotBackupIncompleteDevice in cursor order; empty when the project has none.
        return query("SELECT * FROM `iot_backup_incomplete_device` WHERE `project_id` = ?", projectId, this::readIncompleteDevice);
    }

    @Override
    public IotBackupIncompleteDevice findIncompleteDevice(String bleAddress) {
        // Matches on the BLE address; with several matches only the first row is returned.
        return queryOne("SELECT * FROM `iot_backup_incomplete_device` WHERE `ble_address` = ?", bleAddress, this::readIncompleteDevice);
    }

    @Override
    public void deleteIncompleteDevices(long projectId) {
        // Removes every incomplete device of the project in one statement.
        delete("DELETE FROM `iot_backup_incomplete_device` WHERE `project_id` = ?", projectId);
    }

    @Override
    public void deleteIncompleteDevice(String bleAddress) {
        // Removes every row with this BLE address, whichever project it belongs to.
        delete("DELETE FROM `iot_backup_incomplete_device` WHERE `ble_address` = ?", bleAddress);
    }
}
