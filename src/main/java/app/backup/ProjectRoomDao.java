/*
 * Stores and loads projects, their per-project local data and their links to accounts in a SQLite
 * database through Room, turning rows into Project, FullProject, Account and ProjectCertificate
 * objects and back. Writes go through the insert and update/delete adapter inner classes or
 * through three reusable SharedSQLiteStatement objects, and each write runs in its own
 * transaction. The readers that return FullProject make two passes over one cursor. The first pass
 * collects project ids as keys of three LongSparseArray maps. The private load helpers then fill
 * those maps with metadata lists, incomplete-device lists and local data using IN queries, and the
 * second pass builds each FullProject from its row plus the filled maps. Every ConfigurationDao
 * method asserts it is off the main thread, and one DateAdapter converts dates to and from the
 * stored long values for all of them.
 */
package app.backup;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.IotBackupIncompleteDevice;
import app.model.IotBackupProjectMetadata;
import app.model.Project;
import app.model.ProjectLocalData;

import app.model.ProjectCertificate;
import app.model.FullProject;
import app.model.Account;
import app.model.CertificateKeyPair;

import com.rensabex.talsania.room.internal.adapters.DateAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import kotlin.Unit;

/**
 * Implements ConfigurationDao over one RoomDatabase. All adapters and shared statements are built
 * once in the constructor and reused for every call, so an instance holds no per-call state beyond
 * what Room pools internally.
 */
public final class ProjectRoomDao implements ConfigurationDao {
    /**
     * Shared by the adapters and every reader, so the way a Date is turned into a stored long
     * stays the same for projects, local data, metadata and accounts.
     */
    private final DateAdapter dateConverter = new DateAdapter();
    private final RoomDatabase database;
    /**
     * Writes new project_local_data rows. The caller supplies project_id, so the row is keyed by
     * an existing project id rather than a new one.
     */
    private final EntityInsertionAdapter<ProjectLocalData> localDataInsert;
    private final EntityDeletionOrUpdateAdapter<ProjectLocalData> localDataUpdate;
    /**
     * Deletes a project row matched only by its id; the other fields of the passed entity are not
     * read.
     */
    private final EntityDeletionOrUpdateAdapter<Project> projectDelete;
    private final EntityInsertionAdapter<Project> projectInsert;
    /**
     * Rewrites every column of a project row located by its current id.
     */
    private final EntityDeletionOrUpdateAdapter<Project> projectUpdate;

    /**
     * Builds the five entity adapters and the three shared statements against the same database.
     * The anonymous SharedSQLiteStatement subclasses only supply SQL text; Room prepares and pools
     * the statement when acquire is called.
     */
    public ProjectRoomDao(RoomDatabase database) {
        this.database = database;
        this.projectInsert = new ProjectInsertAdapter(database);
        this.localDataInsert = new LocalDataInsertAdapter(database);
        this.projectDelete = new ProjectDeleteAdapter(database);
        this.projectUpdate = new ProjectUpdateAdapter(database);
        this.localDataUpdate = new LocalDataUpdateAdapter(database);
        this.deleteOrphanProjectsStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Deletes projects whose only link row belongs to the given account. Example:
                // project 7 linked to accounts 1 and 2 has a count of 2 and stays; project 8
                // linked only to account 1 has a count of 1, and with account 1 bound it is
                // deleted. The link rows themselves are not touched by this statement.
                return "\n        DELETE FROM projects \n        WHERE id IN (\n            SELECT project_id FROM project_to_account\n            GROUP BY project_id\n            HAVING COUNT(account_id) < 2 AND account_id = ?\n        )\n        ";
            }
        };
        this.insertAccountLinkStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Placeholders are bound in this order: project id, account id, operational
                // certificate blob, operational encrypted private key blob.
                return "INSERT INTO project_to_account(project_id, account_id, operational_certificate, operational_encrypted_pk) VALUES (?, ?, ?, ?)";
            }
        };
        this.deleteAccountLinkStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // In SQLite, `IN project_attached_to_account` tests membership against that table
                // or view's single column, so a link is removed only when its project also appears
                // there; otherwise no row changes.
                return "DELETE FROM project_to_account WHERE project_id = ? AND account_id = ? AND project_id IN project_attached_to_account";
            }
        };
    }

    /**
     * Adapts loadIncompleteDevices to the function shape RelationUtil expects, which must return
     * Kotlin's Unit, so the chunking helper can call it once per chunk.
     */
    private Unit loadIncompleteDevicesTask(LongSparseArray<ArrayList<IotBackupIncompleteDevice>> map) {
        loadIncompleteDevices(map);
        return Unit.INSTANCE;
    }

    /**
     * Fills each pre-seeded list in the map with the incomplete-device rows whose project_id
     * equals that key. Callers must put an empty list under every key first; rows for project ids
     * absent from the map are skipped, and keys with no rows keep an empty list.
     */
    private void loadIncompleteDevices(LongSparseArray<ArrayList<IotBackupIncompleteDevice>> _map) {
        // No keys means nothing to look up, so no query is run.
        if (_map.isEmpty()) {
            return;
        }
        // Too many keys for one statement: load the relation in chunks
        if (_map.size() > 999) {
            // The helper splits the keys into sub-maps of at most 999 and calls back into this
            // method for each. Example: 2,500 keys run as three queries of 999, 999 and 502. The
            // true flag tells it each value is a list.
            RelationUtil.recursiveFetchLongSparseArray(_map, true, map -> loadIncompleteDevicesTask(map));
            return;
        }
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Selects the device columns in a fixed order; the hard-coded cursor positions further
        // down depend on this order.
        _stringBuilder.append("SELECT `id`,`uuid`,`name`,`zigbee_address`,`ble_address`,`parent_uuid`,`project_id` FROM `iot_backup_incomplete_device` WHERE `project_id` IN (");
        int _inputSize = _map.size();
        // Appends one comma-separated placeholder per key. Example: 3 keys give "IN (?,?,?)",
        // bound below with the keys in the map's key order.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        // The key placeholders are the only arguments, so the argument count equals the number of
        // keys.
        int _argCount = 0 + _inputSize;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        // SQLite bind indexes start at 1, so key i of the map goes to placeholder i + 1.
        int _argIndex = 1;
        for (int i = 0; i < _map.size(); i++) {
            long _item = _map.keyAt(i);
            _statement.bindLong(_argIndex, _item);
            _argIndex++;
        }
        // Passing false skips Room's option to copy the cursor, since this result is read once,
        // front to back.
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // The key column is looked up by name. If it is absent, the method returns and leaves
            // every list as it was.
            int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "project_id");
            if (_itemKeyIndex == -1) {
                return;
            }
            // These positions mirror the SELECT list above: id is column 0 and project_id is
            // column 6. Any change to that SELECT must update them.
            int _cursorIndexOfId = 0;
            int _cursorIndexOfUuid = 1;
            int _cursorIndexOfName = 2;
            int _cursorIndexOfZigbeeAddress = 3;
            int _cursorIndexOfBleAddress = 4;
            int _cursorIndexOfParentUuid = 5;
            int _cursorIndexOfProjectId = 6;
            while (_cursor.moveToNext()) {
                long _tmpKey = _cursor.getLong(_itemKeyIndex);
                // Finds the list for this row's project id. A null result means the id is not a
                // key of this map, and the row is dropped.
                ArrayList<IotBackupIncompleteDevice> _tmpRelation = _map.get(_tmpKey);
                if (_tmpRelation != null) {
                    long _tmpId = _cursor.getLong(_cursorIndexOfId);
                    // Nullable text columns become null fields rather than empty strings.
                    String _tmpUuid = _cursor.isNull(_cursorIndexOfUuid) ? null : _cursor.getString(_cursorIndexOfUuid);
                    String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                    String _tmpZigbeeAddress = _cursor.isNull(_cursorIndexOfZigbeeAddress) ? null : _cursor.getString(_cursorIndexOfZigbeeAddress);
                    String _tmpBleAddress = _cursor.isNull(_cursorIndexOfBleAddress) ? null : _cursor.getString(_cursorIndexOfBleAddress);
                    String _tmpParentUuid = _cursor.isNull(_cursorIndexOfParentUuid) ? null : _cursor.getString(_cursorIndexOfParentUuid);
                    long _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
                    IotBackupIncompleteDevice _item_1 = new IotBackupIncompleteDevice(_tmpId, _tmpUuid, _tmpName, _tmpZigbeeAddress, _tmpBleAddress, _tmpParentUuid, _tmpProjectId);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            // Closed in finally so the cursor is released even when building an item throws.
            _cursor.close();
        }
    }

    /**
     * Adapts loadProjectMetadata to the Unit-returning function RelationUtil calls once per chunk
     * of keys.
     */
    private Unit loadProjectMetadataTask(LongSparseArray<ArrayList<IotBackupProjectMetadata>> map) {
        loadProjectMetadata(map);
        return Unit.INSTANCE;
    }

    /**
     * Fills each pre-seeded list with the metadata rows whose project_id matches its key. It
     * follows the same seed, query and append pattern as the device loader, including the 999-key
     * chunking and the skipping of rows for unknown keys.
     */
    private void loadProjectMetadata(LongSparseArray<ArrayList<IotBackupProjectMetadata>> _map) {
        if (_map.isEmpty()) {
            return;
        }
        // Too many keys for one statement: load the relation in chunks
        if (_map.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(_map, true, map -> loadProjectMetadataTask(map));
            return;
        }
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Column order here fixes the positions 0 to 9 used below: name first, project_id at 6,
        // updated_by last.
        _stringBuilder.append("SELECT `name`,`id`,`e_tag`,`location`,`synced_at`,`synced_by`,`project_id`,`created_at`,`updated_at`,`updated_by` FROM `iot_backup_metadata_project` WHERE `project_id` IN (");
        int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        int _argCount = 0 + _inputSize;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int i = 0; i < _map.size(); i++) {
            long _item = _map.keyAt(i);
            _statement.bindLong(_argIndex, _item);
            _argIndex++;
        }
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // If the project_id column cannot be found, the lists are left untouched.
            int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "project_id");
            if (_itemKeyIndex == -1) {
                return;
            }
            int _cursorIndexOfName = 0;
            int _cursorIndexOfId = 1;
            int _cursorIndexOfETag = 2;
            int _cursorIndexOfLocation = 3;
            int _cursorIndexOfSyncedAtAt = 4;
            int _cursorIndexOfSyncedBy = 5;
            // Despite its name, position 6 is the project_id column from the SELECT, and it is
            // passed as the seventh constructor argument.
            int _cursorIndexOfAccountId = 6;
            int _cursorIndexOfCreatedAt = 7;
            int _cursorIndexOfUpdatedAt = 8;
            int _cursorIndexOfUpdatedBy = 9;
            while (_cursor.moveToNext()) {
                long _tmpKey = _cursor.getLong(_itemKeyIndex);
                ArrayList<IotBackupProjectMetadata> _tmpRelation = _map.get(_tmpKey);
                if (_tmpRelation != null) {
                    String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                    String _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
                    String _tmpETag = _cursor.isNull(_cursorIndexOfETag) ? null : _cursor.getString(_cursorIndexOfETag);
                    String _tmpLocation = _cursor.isNull(_cursorIndexOfLocation) ? null : _cursor.getString(_cursorIndexOfLocation);
                    // A NULL timestamp stays a null Long before it reaches the date converter, so
                    // the converter decides what a missing date becomes.
                    Long _tmp = _cursor.isNull(_cursorIndexOfSyncedAtAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfSyncedAtAt));
                    Date _tmpSyncedAt = this.dateConverter.toDate(_tmp);
                    String _tmpSyncedBy = _cursor.isNull(_cursorIndexOfSyncedBy) ? null : _cursor.getString(_cursorIndexOfSyncedBy);
                    // Read as a primitive long, so a NULL in this column would be read as 0.
                    long _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
                    Long _tmp_1 = _cursor.isNull(_cursorIndexOfCreatedAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfCreatedAt));
                    Date _tmpCreatedAt = this.dateConverter.toDate(_tmp_1);
                    Long _tmp_2 = _cursor.isNull(_cursorIndexOfUpdatedAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfUpdatedAt));
                    Date _tmpUpdatedAt = this.dateConverter.toDate(_tmp_2);
                    String _tmpUpdatedBy = _cursor.isNull(_cursorIndexOfUpdatedBy) ? null : _cursor.getString(_cursorIndexOfUpdatedBy);
                    // Field order in this constructor call must follow the class's constructor,
                    // which is not checked against the SELECT order.
                    IotBackupProjectMetadata _item_1 = new IotBackupProjectMetadata(_tmpName, _tmpId, _tmpETag, _tmpLocation, _tmpSyncedAt, _tmpSyncedBy, _tmpAccountId, _tmpCreatedAt, _tmpUpdatedAt, _tmpUpdatedBy);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Adapts loadLocalData to the Unit-returning function RelationUtil calls once per chunk of
     * keys.
     */
    private Unit loadLocalDataTask(LongSparseArray<ProjectLocalData> map) {
        loadLocalData(map);
        return Unit.INSTANCE;
    }

    /**
     * Replaces the null placeholder under each key with that project's ProjectLocalData row. This
     * is a one-to-one relation: a key with no row keeps null, and if two rows share a project_id
     * the later one overwrites the earlier.
     */
    private void loadLocalData(LongSparseArray<ProjectLocalData> _map) {
        if (_map.isEmpty()) {
            return;
        }
        // Too many keys for one statement: load the relation in chunks
        if (_map.size() > 999) {
            // The false flag marks single-value entries, so the helper copies each chunk's filled
            // values back into the full map instead of appending to lists.
            RelationUtil.recursiveFetchLongSparseArray(_map, false, map -> loadLocalDataTask(map));
            return;
        }
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Selects project_id, name, created_at and updated_at in that order, matching positions 0
        // to 3 below.
        _stringBuilder.append("SELECT `project_id`,`name`,`created_at`,`updated_at` FROM `project_local_data` WHERE `project_id` IN (");
        int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        int _argCount = 0 + _inputSize;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int i = 0; i < _map.size(); i++) {
            long _item = _map.keyAt(i);
            _statement.bindLong(_argIndex, _item);
            _argIndex++;
        }
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Without a project_id column in the result, every key keeps its null placeholder.
            int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "project_id");
            if (_itemKeyIndex == -1) {
                return;
            }
            int _cursorIndexOfProjectId = 0;
            int _cursorIndexOfName = 1;
            int _cursorIndexOfCreatedAt = 2;
            int _cursorIndexOfUpdatedAt = 3;
            while (_cursor.moveToNext()) {
                long _tmpKey = _cursor.getLong(_itemKeyIndex);
                // containsKey is used instead of get because every seeded value is null, so get
                // could not tell a seeded key from a missing one.
                if (_map.containsKey(_tmpKey)) {
                    long _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
                    String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                    Long _tmp = _cursor.isNull(_cursorIndexOfCreatedAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfCreatedAt));
                    Date _tmpCreatedAt = this.dateConverter.toDate(_tmp);
                    Long _tmp_1 = _cursor.isNull(_cursorIndexOfUpdatedAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfUpdatedAt));
                    Date _tmpUpdatedAt = this.dateConverter.toDate(_tmp_1);
                    ProjectLocalData _item_1 = new ProjectLocalData(_tmpProjectId, _tmpName, _tmpCreatedAt, _tmpUpdatedAt);
                    // Overwrites the placeholder under the same key, so the caller's map now holds
                    // the loaded row.
                    _map.put(_tmpKey, _item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Binds a Project into an INSERT of all nine project columns. Calls to bind are made by Room
     * with a statement compiled from createQuery.
     */
    private final class ProjectInsertAdapter extends EntityInsertionAdapter<Project> {
        ProjectInsertAdapter(RoomDatabase database) {
            super(database);
        }

        @Override
        protected String createQuery() {
            // nullif(?, 0) stores NULL when the bound id is 0, so a new project built with id 0
            // gets an id chosen by SQLite, which insertAndReturnId then returns. OR ABORT makes a
            // constraint conflict throw and undo this statement.
            return "INSERT OR ABORT INTO `projects` (`id`,`name`,`description`,`created_at`,`updated_at`,`updated_by`,`blocking_etag`,`site_ca_certificate`,`site_ca_encrypted_pk`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
        }

        @Override
        protected void bind(SupportSQLiteStatement statement, Project entity) {
            // The id is always bound as a number; the nullif in the SQL, not this code, handles
            // the 0 case.
            statement.bindLong(1, entity.getId());
            if (entity.getName() == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, entity.getName());
            }
            if (entity.getDescription() == null) {
                statement.bindNull(3);
            } else {
                statement.bindString(3, entity.getDescription());
            }
            // A null date, or one the converter maps to null, is bound as SQL NULL rather than as
            // a number.
            Long _tmp = ProjectRoomDao.this.dateConverter.toTimestamp(entity.getCreatedAt());
            if (_tmp == null) {
                statement.bindNull(4);
            } else {
                statement.bindLong(4, _tmp.longValue());
            }
            Long _tmp_1 = ProjectRoomDao.this.dateConverter.toTimestamp(entity.getUpdatedAt());
            if (_tmp_1 == null) {
                statement.bindNull(5);
            } else {
                statement.bindLong(5, _tmp_1.longValue());
            }
            if (entity.getUpdatedBy() == null) {
                statement.bindNull(6);
            } else {
                statement.bindString(6, entity.getUpdatedBy());
            }
            if (entity.getBlockingEtag() == null) {
                statement.bindNull(7);
            } else {
                statement.bindString(7, entity.getBlockingEtag());
            }
            // getSiteCa must return a non-null pair, because its getters are called directly;
            // either byte array may be null and is then stored as NULL.
            CertificateKeyPair _tmpSiteCa = entity.getSiteCa();
            if (_tmpSiteCa.getCertificate() == null) {
                statement.bindNull(8);
            } else {
                statement.bindBlob(8, _tmpSiteCa.getCertificate());
            }
            if (_tmpSiteCa.getPrivateKey() == null) {
                statement.bindNull(9);
            } else {
                statement.bindBlob(9, _tmpSiteCa.getPrivateKey());
            }
        }
    }

    /**
     * Binds ProjectLocalData into an INSERT keyed by the caller's project_id. There is no nullif
     * here, so an id of 0 is stored as 0, and a duplicate key aborts the insert.
     */
    private final class LocalDataInsertAdapter extends EntityInsertionAdapter<ProjectLocalData> {
        LocalDataInsertAdapter(RoomDatabase database) {
            super(database);
        }

        @Override
        protected String createQuery() {
            return "INSERT OR ABORT INTO `project_local_data` (`project_id`,`name`,`created_at`,`updated_at`) VALUES (?,?,?,?)";
        }

        @Override
        protected void bind(SupportSQLiteStatement statement, ProjectLocalData entity) {
            // Placeholder 1 is the project id the row belongs to; placeholders 2 to 4 follow the
            // column list in createQuery.
            statement.bindLong(1, entity.getProjectId());
            if (entity.getName() == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, entity.getName());
            }
            Long _tmp = ProjectRoomDao.this.dateConverter.toTimestamp(entity.getCreatedAt());
            if (_tmp == null) {
                statement.bindNull(3);
            } else {
                statement.bindLong(3, _tmp.longValue());
            }
            Long _tmp_1 = ProjectRoomDao.this.dateConverter.toTimestamp(entity.getUpdatedAt());
            if (_tmp_1 == null) {
                statement.bindNull(4);
            } else {
                statement.bindLong(4, _tmp_1.longValue());
            }
        }
    }

    /**
     * Binds only the id, so any Project object with the right id deletes the row whatever its
     * other fields hold.
     */
    private final class ProjectDeleteAdapter extends EntityDeletionOrUpdateAdapter<Project> {
        ProjectDeleteAdapter(RoomDatabase database) {
            super(database);
        }

        @Override
        protected String createQuery() {
            return "DELETE FROM `projects` WHERE `id` = ?";
        }

        @Override
        protected void bind(SupportSQLiteStatement statement, Project entity) {
            statement.bindLong(1, entity.getId());
        }
    }

    /**
     * Binds a Project into an UPDATE of all nine columns, matched on id; the id placeholder
     * appears both in SET and in WHERE.
     */
    private final class ProjectUpdateAdapter extends EntityDeletionOrUpdateAdapter<Project> {
        ProjectUpdateAdapter(RoomDatabase database) {
            super(database);
        }

        @Override
        protected String createQuery() {
            // OR ABORT makes a constraint failure throw and undo this one statement. A missing row
            // is not an error: it simply updates nothing.
            return "UPDATE OR ABORT `projects` SET `id` = ?,`name` = ?,`description` = ?,`created_at` = ?,`updated_at` = ?,`updated_by` = ?,`blocking_etag` = ?,`site_ca_certificate` = ?,`site_ca_encrypted_pk` = ? WHERE `id` = ?";
        }

        @Override
        protected void bind(SupportSQLiteStatement statement, Project entity) {
            statement.bindLong(1, entity.getId());
            if (entity.getName() == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, entity.getName());
            }
            if (entity.getDescription() == null) {
                statement.bindNull(3);
            } else {
                statement.bindString(3, entity.getDescription());
            }
            Long _tmp = ProjectRoomDao.this.dateConverter.toTimestamp(entity.getCreatedAt());
            if (_tmp == null) {
                statement.bindNull(4);
            } else {
                statement.bindLong(4, _tmp.longValue());
            }
            Long _tmp_1 = ProjectRoomDao.this.dateConverter.toTimestamp(entity.getUpdatedAt());
            if (_tmp_1 == null) {
                statement.bindNull(5);
            } else {
                statement.bindLong(5, _tmp_1.longValue());
            }
            if (entity.getUpdatedBy() == null) {
                statement.bindNull(6);
            } else {
                statement.bindString(6, entity.getUpdatedBy());
            }
            if (entity.getBlockingEtag() == null) {
                statement.bindNull(7);
            } else {
                statement.bindString(7, entity.getBlockingEtag());
            }
            CertificateKeyPair _tmpSiteCa = entity.getSiteCa();
            if (_tmpSiteCa.getCertificate() == null) {
                statement.bindNull(8);
            } else {
                statement.bindBlob(8, _tmpSiteCa.getCertificate());
            }
            if (_tmpSiteCa.getPrivateKey() == null) {
                statement.bindNull(9);
            } else {
                statement.bindBlob(9, _tmpSiteCa.getPrivateKey());
            }
            // The WHERE placeholder takes the same id as placeholder 1. Example: an entity with id
            // 5 runs SET id = 5 ... WHERE id = 5, so this adapter cannot move a row to a new id.
            statement.bindLong(10, entity.getId());
        }
    }

    /**
     * Binds ProjectLocalData into an UPDATE of all four columns, located by project_id.
     */
    private final class LocalDataUpdateAdapter extends EntityDeletionOrUpdateAdapter<ProjectLocalData> {
        LocalDataUpdateAdapter(RoomDatabase database) {
            super(database);
        }

        @Override
        protected String createQuery() {
            return "UPDATE OR ABORT `project_local_data` SET `project_id` = ?,`name` = ?,`created_at` = ?,`updated_at` = ? WHERE `project_id` = ?";
        }

        @Override
        protected void bind(SupportSQLiteStatement statement, ProjectLocalData entity) {
            statement.bindLong(1, entity.getProjectId());
            if (entity.getName() == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, entity.getName());
            }
            Long _tmp = ProjectRoomDao.this.dateConverter.toTimestamp(entity.getCreatedAt());
            if (_tmp == null) {
                statement.bindNull(3);
            } else {
                statement.bindLong(3, _tmp.longValue());
            }
            Long _tmp_1 = ProjectRoomDao.this.dateConverter.toTimestamp(entity.getUpdatedAt());
            if (_tmp_1 == null) {
                statement.bindNull(4);
            } else {
                statement.bindLong(4, _tmp_1.longValue());
            }
            // Placeholder 5 repeats the project id for the WHERE clause, so the row is found by
            // the same id it is rewritten with.
            statement.bindLong(5, entity.getProjectId());
        }
    }

    /**
     * Returns the shared immutable empty list from Collections, as a raw List; adding to it throws
     * UnsupportedOperationException.
     */
    public static List emptyList() {
        return Collections.emptyList();
    }

    /**
     * Inserts one project and returns the row id SQLite assigned or accepted. If the insert
     * throws, setTransactionSuccessful is skipped and endTransaction rolls the write back.
     */
    @Override // app.backup.ConfigurationDao
    public long insertConfigurationKey(Project entity) {
        // Room throws here when called on the main thread, unless the database was built to allow
        // that.
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            long _result = this.projectInsert.insertAndReturnId(entity);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Deletes the project row with the entity's id inside a transaction. The affected-row count
     * from handle is not returned, so deleting a missing id passes silently.
     */
    @Override // app.backup.ConfigurationDao
    public void deleteConfigurationKey(Project entity) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.projectDelete.handle(entity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Inserts one local-data row and returns its row id. A conflict on the key throws under OR
     * ABORT, and the transaction is rolled back.
     */
    @Override // app.backup.ConfigurationDao
    public long insertConfigurationEntry(ProjectLocalData entity) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            long _result = this.localDataInsert.insertAndReturnId(entity);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Rewrites the project row with the entity's id. A missing row updates nothing and raises no
     * error.
     */
    @Override // app.backup.ConfigurationDao
    public void updateConfigurationEntry(Project entity) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.projectUpdate.handle(entity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Rewrites the local-data row keyed by the entity's project id, in its own transaction.
     */
    @Override // app.backup.ConfigurationDao
    public void updateConfigurationSettings(ProjectLocalData entity) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.localDataUpdate.handle(entity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Holds the orphan-project delete set up in the constructor. Acquire and release must always
     * be paired, as deleteConfiguration does.
     */
    private final SharedSQLiteStatement deleteOrphanProjectsStatement;

    @Override // app.backup.ConfigurationDao
    public void deleteConfiguration(long accountId) {
        this.database.assertNotMainThread();
        SupportSQLiteStatement _stmt = this.deleteOrphanProjectsStatement.acquire();
        _stmt.bindLong(1, accountId);
        try {
            this.database.beginTransaction();
            try {
                // The count of deleted rows is ignored; a project linked to two or more accounts
                // survives this call.
                _stmt.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.deleteOrphanProjectsStatement.release(_stmt);
        }
    }

    @Override // app.backup.ConfigurationDao
    public FullProject findConfigurationKeys(long projectId) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM projects WHERE id = ?", 1);
        _statement.bindLong(1, projectId);
        this.database.assertNotMainThread();
        // The main query and the three relation queries share one transaction, so they read one
        // consistent state of the database.
        this.database.beginTransaction();
        try {
            // Passing true lets Room copy a large result into memory, which keeps the cursor
            // usable for the second pass after the relation queries run.
            Cursor _cursor = DBUtil.query(this.database, _statement, true, null);
            try {
                // OrThrow lookups fail at once with an exception if the schema lacks a column,
                // rather than reading a wrong index later.
                int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
                int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
                int _cursorIndexOfUpdatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_by");
                int _cursorIndexOfBlockingEtag = CursorUtil.getColumnIndexOrThrow(_cursor, "blocking_etag");
                int _cursorIndexOfSiteCaCertificate = CursorUtil.getColumnIndexOrThrow(_cursor, "site_ca_certificate");
                int _cursorIndexOfSiteCaPrivateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "site_ca_encrypted_pk");
                // These three maps are keyed by project id. The first pass seeds them, the loaders
                // fill them, and the second pass reads them back.
                LongSparseArray<ArrayList<IotBackupProjectMetadata>> _collectionMetadata = new LongSparseArray<>();
                LongSparseArray<ArrayList<IotBackupIncompleteDevice>> _collectionDevices = new LongSparseArray<>();
                LongSparseArray<ProjectLocalData> _collectionLocalData = new LongSparseArray<>();
                while (_cursor.moveToNext()) {
                    long _tmpKey = _cursor.getLong(_cursorIndexOfId);
                    // The containsKey guard keeps one list per id even if the same id appeared in
                    // more than one row.
                    if (!_collectionMetadata.containsKey(_tmpKey)) {
                        _collectionMetadata.put(_tmpKey, new ArrayList<>());
                    }
                    long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                    if (!_collectionDevices.containsKey(_tmpKey_1)) {
                        _collectionDevices.put(_tmpKey_1, new ArrayList<>());
                    }
                    long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
                    // A null placeholder marks the id for loadLocalData, which replaces it when a
                    // local-data row exists.
                    _collectionLocalData.put(_tmpKey_2, null);
                }
                // Rewinds to before the first row so the cursor can be walked again after the
                // relation loaders run.
                _cursor.moveToPosition(-1);
                // The three loaders each fill only their own map, so their order does not affect
                // the result.
                loadProjectMetadata(_collectionMetadata);
                loadIncompleteDevices(_collectionDevices);
                loadLocalData(_collectionLocalData);
                FullProject _result;
                // Only the first row is turned into a result. An empty cursor gives null, while
                // the relation queries above have already run with empty maps and issued no SQL.
                if (_cursor.moveToFirst()) {
                    long _tmpId = _cursor.getLong(_cursorIndexOfId);
                    String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                    String _tmpDescription = _cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription);
                    Long _tmp = _cursor.isNull(_cursorIndexOfCreatedAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfCreatedAt));
                    Date _tmpCreatedAt = this.dateConverter.toDate(_tmp);
                    Long _tmp_1 = _cursor.isNull(_cursorIndexOfUpdatedAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfUpdatedAt));
                    Date _tmpUpdatedAt = this.dateConverter.toDate(_tmp_1);
                    String _tmpUpdatedBy = _cursor.isNull(_cursorIndexOfUpdatedBy) ? null : _cursor.getString(_cursorIndexOfUpdatedBy);
                    String _tmpBlockingEtag = _cursor.isNull(_cursorIndexOfBlockingEtag) ? null : _cursor.getString(_cursorIndexOfBlockingEtag);
                    byte[] _tmpCertificate = _cursor.isNull(_cursorIndexOfSiteCaCertificate) ? null : _cursor.getBlob(_cursorIndexOfSiteCaCertificate);
                    byte[] _tmpPrivateKey = _cursor.isNull(_cursorIndexOfSiteCaPrivateKey) ? null : _cursor.getBlob(_cursorIndexOfSiteCaPrivateKey);
                    // The certificate pair is always built, even when both blob columns are NULL,
                    // so the project's site CA is never null.
                    CertificateKeyPair _tmpSiteCa = new CertificateKeyPair(_tmpCertificate, _tmpPrivateKey);
                    Project _tmpProject = new Project(_tmpId, _tmpName, _tmpDescription, _tmpCreatedAt, _tmpUpdatedAt, _tmpUpdatedBy, _tmpSiteCa, _tmpBlockingEtag);
                    ArrayList<IotBackupProjectMetadata> _tmpMetadataCollection = _collectionMetadata.get(_cursor.getLong(_cursorIndexOfId));
                    ArrayList<IotBackupIncompleteDevice> _tmpDevicesCollection = _collectionDevices.get(_cursor.getLong(_cursorIndexOfId));
                    // Null when the project has no project_local_data row, because the seeded
                    // placeholder was never replaced.
                    ProjectLocalData _tmpLocalDataCollection = _collectionLocalData.get(_cursor.getLong(_cursorIndexOfId));
                    _result = new FullProject(_tmpProject, _tmpMetadataCollection, _tmpDevicesCollection, _tmpLocalDataCollection);
                } else {
                    _result = null;
                }
                // Marked successful even though it only reads, so endTransaction commits instead
                // of rolling back; an exception before this line rolls back.
                this.database.setTransactionSuccessful();
                return _result;
            } finally {
                // The cursor is closed and the query object released before the transaction ends.
                _cursor.close();
                _statement.release();
            }
        } finally {
            this.database.endTransaction();
        }
    }

    @Override // app.backup.ConfigurationDao
    public List<FullProject> getAllConfigurations() {
        // The query has no placeholders, so the argument count is 0.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM projects WHERE id IN project_attached_to_account", 0);
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            Cursor _cursor = DBUtil.query(this.database, _statement, true, null);
            try {
                int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
                int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
                int _cursorIndexOfUpdatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_by");
                int _cursorIndexOfBlockingEtag = CursorUtil.getColumnIndexOrThrow(_cursor, "blocking_etag");
                int _cursorIndexOfSiteCaCertificate = CursorUtil.getColumnIndexOrThrow(_cursor, "site_ca_certificate");
                int _cursorIndexOfSiteCaPrivateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "site_ca_encrypted_pk");
                LongSparseArray<ArrayList<IotBackupProjectMetadata>> _collectionMetadata = new LongSparseArray<>();
                LongSparseArray<ArrayList<IotBackupIncompleteDevice>> _collectionDevices = new LongSparseArray<>();
                LongSparseArray<ProjectLocalData> _collectionLocalData = new LongSparseArray<>();
                while (_cursor.moveToNext()) {
                    long _tmpKey = _cursor.getLong(_cursorIndexOfId);
                    if (!_collectionMetadata.containsKey(_tmpKey)) {
                        _collectionMetadata.put(_tmpKey, new ArrayList<>());
                    }
                    long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                    if (!_collectionDevices.containsKey(_tmpKey_1)) {
                        _collectionDevices.put(_tmpKey_1, new ArrayList<>());
                    }
                    long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
                    _collectionLocalData.put(_tmpKey_2, null);
                }
                // Rewinds so the next moveToNext loop starts again at the first row.
                _cursor.moveToPosition(-1);
                loadProjectMetadata(_collectionMetadata);
                loadIncompleteDevices(_collectionDevices);
                loadLocalData(_collectionLocalData);
                // Sized from the row count so the list does not grow while rows are added.
                List<FullProject> _result = new ArrayList<>(_cursor.getCount());
                // Builds one FullProject per row, in cursor order; each row looks up its own id in
                // the three filled maps.
                while (_cursor.moveToNext()) {
                    long _tmpId = _cursor.getLong(_cursorIndexOfId);
                    String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                    String _tmpDescription = _cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription);
                    Long _tmp = _cursor.isNull(_cursorIndexOfCreatedAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfCreatedAt));
                    Date _tmpCreatedAt = this.dateConverter.toDate(_tmp);
                    Long _tmp_1 = _cursor.isNull(_cursorIndexOfUpdatedAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfUpdatedAt));
                    Date _tmpUpdatedAt = this.dateConverter.toDate(_tmp_1);
                    String _tmpUpdatedBy = _cursor.isNull(_cursorIndexOfUpdatedBy) ? null : _cursor.getString(_cursorIndexOfUpdatedBy);
                    String _tmpBlockingEtag = _cursor.isNull(_cursorIndexOfBlockingEtag) ? null : _cursor.getString(_cursorIndexOfBlockingEtag);
                    byte[] _tmpCertificate = _cursor.isNull(_cursorIndexOfSiteCaCertificate) ? null : _cursor.getBlob(_cursorIndexOfSiteCaCertificate);
                    byte[] _tmpPrivateKey = _cursor.isNull(_cursorIndexOfSiteCaPrivateKey) ? null : _cursor.getBlob(_cursorIndexOfSiteCaPrivateKey);
                    CertificateKeyPair _tmpSiteCa = new CertificateKeyPair(_tmpCertificate, _tmpPrivateKey);
                    Project _tmpProject = new Project(_tmpId, _tmpName, _tmpDescription, _tmpCreatedAt, _tmpUpdatedAt, _tmpUpdatedBy, _tmpSiteCa, _tmpBlockingEtag);
                    ArrayList<IotBackupProjectMetadata> _tmpMetadataCollection = _collectionMetadata.get(_cursor.getLong(_cursorIndexOfId));
                    ArrayList<IotBackupIncompleteDevice> _tmpDevicesCollection = _collectionDevices.get(_cursor.getLong(_cursorIndexOfId));
                    ProjectLocalData _tmpLocalDataCollection = _collectionLocalData.get(_cursor.getLong(_cursorIndexOfId));
                    FullProject _item = new FullProject(_tmpProject, _tmpMetadataCollection, _tmpDevicesCollection, _tmpLocalDataCollection);
                    _result.add(_item);
                }
                this.database.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            this.database.endTransaction();
        }
    }

    @Override // app.backup.ConfigurationDao
    public FullProject findConfigurationById(long projectId) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM projects WHERE id = ? AND id IN project_attached_to_account", 1);
        // The single placeholder is the project id; the attachment test needs no binding.
        _statement.bindLong(1, projectId);
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            Cursor _cursor = DBUtil.query(this.database, _statement, true, null);
            try {
                int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
                int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
                int _cursorIndexOfUpdatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_by");
                int _cursorIndexOfBlockingEtag = CursorUtil.getColumnIndexOrThrow(_cursor, "blocking_etag");
                int _cursorIndexOfSiteCaCertificate = CursorUtil.getColumnIndexOrThrow(_cursor, "site_ca_certificate");
                int _cursorIndexOfSiteCaPrivateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "site_ca_encrypted_pk");
                LongSparseArray<ArrayList<IotBackupProjectMetadata>> _collectionMetadata = new LongSparseArray<>();
                LongSparseArray<ArrayList<IotBackupIncompleteDevice>> _collectionDevices = new LongSparseArray<>();
                LongSparseArray<ProjectLocalData> _collectionLocalData = new LongSparseArray<>();
                while (_cursor.moveToNext()) {
                    long _tmpKey = _cursor.getLong(_cursorIndexOfId);
                    if (!_collectionMetadata.containsKey(_tmpKey)) {
                        _collectionMetadata.put(_tmpKey, new ArrayList<>());
                    }
                    long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                    if (!_collectionDevices.containsKey(_tmpKey_1)) {
                        _collectionDevices.put(_tmpKey_1, new ArrayList<>());
                    }
                    long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
                    _collectionLocalData.put(_tmpKey_2, null);
                }
                _cursor.moveToPosition(-1);
                loadProjectMetadata(_collectionMetadata);
                loadIncompleteDevices(_collectionDevices);
                loadLocalData(_collectionLocalData);
                FullProject _result;
                if (_cursor.moveToFirst()) {
                    long _tmpId = _cursor.getLong(_cursorIndexOfId);
                    String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                    String _tmpDescription = _cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription);
                    Long _tmp = _cursor.isNull(_cursorIndexOfCreatedAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfCreatedAt));
                    Date _tmpCreatedAt = this.dateConverter.toDate(_tmp);
                    Long _tmp_1 = _cursor.isNull(_cursorIndexOfUpdatedAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfUpdatedAt));
                    Date _tmpUpdatedAt = this.dateConverter.toDate(_tmp_1);
                    String _tmpUpdatedBy = _cursor.isNull(_cursorIndexOfUpdatedBy) ? null : _cursor.getString(_cursorIndexOfUpdatedBy);
                    String _tmpBlockingEtag = _cursor.isNull(_cursorIndexOfBlockingEtag) ? null : _cursor.getString(_cursorIndexOfBlockingEtag);
                    byte[] _tmpCertificate = _cursor.isNull(_cursorIndexOfSiteCaCertificate) ? null : _cursor.getBlob(_cursorIndexOfSiteCaCertificate);
                    byte[] _tmpPrivateKey = _cursor.isNull(_cursorIndexOfSiteCaPrivateKey) ? null : _cursor.getBlob(_cursorIndexOfSiteCaPrivateKey);
                    CertificateKeyPair _tmpSiteCa = new CertificateKeyPair(_tmpCertificate, _tmpPrivateKey);
                    Project _tmpProject = new Project(_tmpId, _tmpName, _tmpDescription, _tmpCreatedAt, _tmpUpdatedAt, _tmpUpdatedBy, _tmpSiteCa, _tmpBlockingEtag);
                    ArrayList<IotBackupProjectMetadata> _tmpMetadataCollection = _collectionMetadata.get(_cursor.getLong(_cursorIndexOfId));
                    ArrayList<IotBackupIncompleteDevice> _tmpDevicesCollection = _collectionDevices.get(_cursor.getLong(_cursorIndexOfId));
                    ProjectLocalData _tmpLocalDataCollection = _collectionLocalData.get(_cursor.getLong(_cursorIndexOfId));
                    _result = new FullProject(_tmpProject, _tmpMetadataCollection, _tmpDevicesCollection, _tmpLocalDataCollection);
                } else {
                    _result = null;
                }
                this.database.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            this.database.endTransaction();
        }
    }

    @Override // app.backup.ConfigurationDao
    public FullProject findConfigurationByGroup(long groupId) {
        // Selecting projects.* keeps the column names the same as in the other finders, so the
        // same index lookups and row building work here.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT projects.* FROM projects JOIN groups ON projects.id = groups.project_id WHERE groups.id = ? AND projects.id IN project_attached_to_account", 1);
        _statement.bindLong(1, groupId);
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            Cursor _cursor = DBUtil.query(this.database, _statement, true, null);
            try {
                int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
                int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
                int _cursorIndexOfUpdatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_by");
                int _cursorIndexOfBlockingEtag = CursorUtil.getColumnIndexOrThrow(_cursor, "blocking_etag");
                int _cursorIndexOfSiteCaCertificate = CursorUtil.getColumnIndexOrThrow(_cursor, "site_ca_certificate");
                int _cursorIndexOfSiteCaPrivateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "site_ca_encrypted_pk");
                LongSparseArray<ArrayList<IotBackupProjectMetadata>> _collectionMetadata = new LongSparseArray<>();
                LongSparseArray<ArrayList<IotBackupIncompleteDevice>> _collectionDevices = new LongSparseArray<>();
                LongSparseArray<ProjectLocalData> _collectionLocalData = new LongSparseArray<>();
                while (_cursor.moveToNext()) {
                    long _tmpKey = _cursor.getLong(_cursorIndexOfId);
                    if (!_collectionMetadata.containsKey(_tmpKey)) {
                        _collectionMetadata.put(_tmpKey, new ArrayList<>());
                    }
                    long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                    if (!_collectionDevices.containsKey(_tmpKey_1)) {
                        _collectionDevices.put(_tmpKey_1, new ArrayList<>());
                    }
                    long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
                    _collectionLocalData.put(_tmpKey_2, null);
                }
                _cursor.moveToPosition(-1);
                loadProjectMetadata(_collectionMetadata);
                loadIncompleteDevices(_collectionDevices);
                loadLocalData(_collectionLocalData);
                FullProject _result;
                // If several rows come back, all of their ids are used to load relations, but only
                // the first row becomes the result.
                if (_cursor.moveToFirst()) {
                    long _tmpId = _cursor.getLong(_cursorIndexOfId);
                    String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                    String _tmpDescription = _cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription);
                    Long _tmp = _cursor.isNull(_cursorIndexOfCreatedAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfCreatedAt));
                    Date _tmpCreatedAt = this.dateConverter.toDate(_tmp);
                    Long _tmp_1 = _cursor.isNull(_cursorIndexOfUpdatedAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfUpdatedAt));
                    Date _tmpUpdatedAt = this.dateConverter.toDate(_tmp_1);
                    String _tmpUpdatedBy = _cursor.isNull(_cursorIndexOfUpdatedBy) ? null : _cursor.getString(_cursorIndexOfUpdatedBy);
                    String _tmpBlockingEtag = _cursor.isNull(_cursorIndexOfBlockingEtag) ? null : _cursor.getString(_cursorIndexOfBlockingEtag);
                    byte[] _tmpCertificate = _cursor.isNull(_cursorIndexOfSiteCaCertificate) ? null : _cursor.getBlob(_cursorIndexOfSiteCaCertificate);
                    byte[] _tmpPrivateKey = _cursor.isNull(_cursorIndexOfSiteCaPrivateKey) ? null : _cursor.getBlob(_cursorIndexOfSiteCaPrivateKey);
                    CertificateKeyPair _tmpSiteCa = new CertificateKeyPair(_tmpCertificate, _tmpPrivateKey);
                    Project _tmpProject = new Project(_tmpId, _tmpName, _tmpDescription, _tmpCreatedAt, _tmpUpdatedAt, _tmpUpdatedBy, _tmpSiteCa, _tmpBlockingEtag);
                    ArrayList<IotBackupProjectMetadata> _tmpMetadataCollection = _collectionMetadata.get(_cursor.getLong(_cursorIndexOfId));
                    ArrayList<IotBackupIncompleteDevice> _tmpDevicesCollection = _collectionDevices.get(_cursor.getLong(_cursorIndexOfId));
                    ProjectLocalData _tmpLocalDataCollection = _collectionLocalData.get(_cursor.getLong(_cursorIndexOfId));
                    _result = new FullProject(_tmpProject, _tmpMetadataCollection, _tmpDevicesCollection, _tmpLocalDataCollection);
                } else {
                    _result = null;
                }
                this.database.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Holds the link insert from the constructor; it is acquired and released in
     * updateConfigurationKeys.
     */
    private final SharedSQLiteStatement insertAccountLinkStatement;

    @Override // app.backup.ConfigurationDao
    public void updateConfiguration(long projectId, long accountId) {
        this.database.assertNotMainThread();
        SupportSQLiteStatement _stmt = this.deleteAccountLinkStatement.acquire();
        _stmt.bindLong(1, projectId);
        _stmt.bindLong(2, accountId);
        try {
            this.database.beginTransaction();
            try {
                // The number of removed links is not reported, so a missing link is not an error.
                _stmt.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.deleteAccountLinkStatement.release(_stmt);
        }
    }

    /**
     * Holds the link delete from the constructor; it is acquired and released in
     * updateConfiguration.
     */
    private final SharedSQLiteStatement deleteAccountLinkStatement;

    @Override // app.backup.ConfigurationDao
    public void updateConfigurationKeys(long projectId, long accountId, byte[] siteCaCert, byte[] siteCaEncryptedKey) {
        this.database.assertNotMainThread();
        SupportSQLiteStatement _stmt = this.insertAccountLinkStatement.acquire();
        _stmt.bindLong(1, projectId);
        _stmt.bindLong(2, accountId);
        if (siteCaCert == null) {
            _stmt.bindNull(3);
        } else {
            _stmt.bindBlob(3, siteCaCert);
        }
        if (siteCaEncryptedKey == null) {
            _stmt.bindNull(4);
        } else {
            _stmt.bindBlob(4, siteCaEncryptedKey);
        }
        try {
            this.database.beginTransaction();
            try {
                // The new row id returned by executeInsert is discarded.
                _stmt.executeInsert();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.insertAccountLinkStatement.release(_stmt);
        }
    }

    @Override // app.backup.ConfigurationDao
    public List<Account> getConfigurationsByZone(long accountId) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT accounts.* FROM accounts JOIN project_to_account ON accounts.id = project_to_account.account_id WHERE project_id = ? AND project_id IN project_attached_to_account", 1);
        _statement.bindLong(1, accountId);
        this.database.assertNotMainThread();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
            // These three columns are looked up by their camel-case names, while the other account
            // columns use snake case.
            int _cursorIndexOfEncryptedPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptedPassword");
            int _cursorIndexOfEncryptedAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptedAccessToken");
            int _cursorIndexOfEncryptedRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptedRefreshToken");
            int _cursorIndexOfAvatarResourceUri = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_resource");
            int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
            int _cursorIndexOfUpdatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_by");
            // Sized from the row count; each row becomes one Account in cursor order.
            List<Account> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                long _tmpId = _cursor.getLong(_cursorIndexOfId);
                String _tmpEmail = _cursor.isNull(_cursorIndexOfEmail) ? null : _cursor.getString(_cursorIndexOfEmail);
                String _tmpPlainDisplayName = _cursor.isNull(_cursorIndexOfDisplayName) ? null : _cursor.getString(_cursorIndexOfDisplayName);
                // The encrypted credential columns are read as raw blobs and passed through
                // unchanged; NULL becomes a null array.
                byte[] _tmpEncryptedPassword = _cursor.isNull(_cursorIndexOfEncryptedPassword) ? null : _cursor.getBlob(_cursorIndexOfEncryptedPassword);
                byte[] _tmpEncryptedAccessToken = _cursor.isNull(_cursorIndexOfEncryptedAccessToken) ? null : _cursor.getBlob(_cursorIndexOfEncryptedAccessToken);
                byte[] _tmpEncryptedRefreshToken = _cursor.isNull(_cursorIndexOfEncryptedRefreshToken) ? null : _cursor.getBlob(_cursorIndexOfEncryptedRefreshToken);
                String _tmpAvatarResourceUri = _cursor.isNull(_cursorIndexOfAvatarResourceUri) ? null : _cursor.getString(_cursorIndexOfAvatarResourceUri);
                Long _tmp = _cursor.isNull(_cursorIndexOfCreatedAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfCreatedAt));
                Date _tmpCreatedAt = this.dateConverter.toDate(_tmp);
                Long _tmp_1 = _cursor.isNull(_cursorIndexOfUpdatedAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfUpdatedAt));
                Date _tmpUpdatedAt = this.dateConverter.toDate(_tmp_1);
                String _tmpUpdatedBy = _cursor.isNull(_cursorIndexOfUpdatedBy) ? null : _cursor.getString(_cursorIndexOfUpdatedBy);
                Account _item = new Account(_tmpId, _tmpEmail, _tmpPlainDisplayName, _tmpEncryptedPassword, _tmpEncryptedAccessToken, _tmpEncryptedRefreshToken, _tmpAvatarResourceUri, _tmpCreatedAt, _tmpUpdatedAt, _tmpUpdatedBy);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override // app.backup.ConfigurationDao
    public ProjectCertificate findConfigurationSetting(long projectId, long accountId) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM project_to_account WHERE project_id = ? AND account_id = ? AND project_id IN project_attached_to_account", 2);
        _statement.bindLong(1, projectId);
        _statement.bindLong(2, accountId);
        this.database.assertNotMainThread();
        ProjectCertificate _result = null;
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
            int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
            int _cursorIndexOfOperationalCertificate = CursorUtil.getColumnIndexOrThrow(_cursor, "operational_certificate");
            int _cursorIndexOfOperationalPrivateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "operational_encrypted_pk");
            if (_cursor.moveToFirst()) {
                long _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
                long _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
                byte[] _tmpOperationalCertificate = _cursor.isNull(_cursorIndexOfOperationalCertificate) ? null : _cursor.getBlob(_cursorIndexOfOperationalCertificate);
                byte[] _tmpOperationalPrivateKey = _cursor.isNull(_cursorIndexOfOperationalPrivateKey) ? null : _cursor.getBlob(_cursorIndexOfOperationalPrivateKey);
                // The pair is built even when both blob columns are NULL, so a found link always
                // carries a non-null CertificateKeyPair.
                CertificateKeyPair _tmpValue = new CertificateKeyPair(_tmpOperationalCertificate, _tmpOperationalPrivateKey);
                _result = new ProjectCertificate(_tmpProjectId, _tmpAccountId, _tmpValue);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
