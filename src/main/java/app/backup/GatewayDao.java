/*
 * Reads and writes gateways and gateway types in a Room database through hand-bound SQLite
 * statements. Inserts and updates go through adapters whose bind callbacks copy each entity field
 * to a numbered placeholder. Reads walk a Cursor by column name and rebuild GatewayType or
 * GatewayWithType objects. Every date passes through the single timestampConverter in both
 * directions and is stored as a long. Each write runs in its own transaction that is marked
 * successful only after the statement returns, and every read closes its cursor and releases its
 * pooled query in a finally block.
 */
package app.backup;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import app.model.Gateway;
import app.model.GatewayType;
import app.model.GatewayWithType;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.rensabex.talsania.room.internal.adapters.DateAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public final class GatewayDao implements DeviceDao2 {
    /**
     * The database that every adapter and statement here is created against; the same instance
     * begins, marks and ends each transaction.
     */
    private final RoomDatabase database;

    /**
     * Builds the INSERT into gateways and fills its placeholders through bindValues2.
     */
    private final EntityInsertionAdapter gatewayInsertionAdapter;

    /**
     * Insert adapter for gateway_types rows, bound through bindGatewayType.
     */
    private final EntityInsertionAdapter gatewayTypeInsertionAdapter;

    /**
     * Turns Date fields into nullable longs when binding and longs back into Date when reading; a
     * null result from toTimestamp is written as SQL NULL.
     */
    private final DateAdapter timestampConverter = new DateAdapter();

    /**
     * UPDATE adapter for gateways; bindValues fills its twelve placeholders, the last of which is
     * the id in the WHERE clause.
     */
    private final EntityDeletionOrUpdateAdapter gatewayUpdateAdapter;

    private final SharedSQLiteStatement deleteByMacStatement;

    /**
     * Reusable DELETE by name: Room hands out its cached compiled statement when it is free and a
     * fresh one otherwise, so deleteByName must release it after each use.
     */
    private final SharedSQLiteStatement deleteByNameStatement;

    /**
     * Only builds the adapters and statements; no SQL runs here. Each bind override routes to one
     * of the private binders below, so the placeholder order for each statement is written in one
     * place.
     */
    public GatewayDao(final RoomDatabase __db) {
        this.database = __db;
        this.gatewayInsertionAdapter = new EntityInsertionAdapter<Gateway>(__db) {
            @Override
            protected String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so an entity that has not been saved
                // yet lets SQLite assign the key when id is the integer primary key; any other id
                // is inserted as given. OR ABORT makes a constraint violation, such as a duplicate
                // id, fail the statement with an exception.
                return "INSERT OR ABORT INTO `gateways` (`id`,`mac_address`,`short_address`,`name`,`serial_number`,`firmware_id`,`type_id`,`zone_id`,`created_at`,`updated_at`,`updated_by`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement, final Gateway entity) {
                GatewayDao.this.bindValues2(statement, entity);
            }
        };
        this.gatewayTypeInsertionAdapter = new EntityInsertionAdapter<GatewayType>(__db) {
            @Override
            protected String createQuery() {
                // Uses the same id handling as the gateways insert: id 0 becomes NULL and other
                // ids are kept. The seven columns match bindGatewayType's indices 1 to 7 in order.
                return "INSERT OR ABORT INTO `gateway_types` (`id`,`name`,`brand`,`model`,`created_at`,`updated_at`,`updated_by`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement, final GatewayType entity) {
                GatewayDao.this.bindGatewayType(statement, entity);
            }
        };
        this.gatewayUpdateAdapter = new EntityDeletionOrUpdateAdapter<Gateway>(__db) {
            @Override
            protected String createQuery() {
                // Every column, id included, is rewritten from the entity, and the twelfth
                // placeholder selects the row by id. If no row has that id, the update changes
                // nothing and raises no error.
                return "UPDATE OR ABORT `gateways` SET `id` = ?,`mac_address` = ?,`short_address` = ?,`name` = ?,`serial_number` = ?,`firmware_id` = ?,`type_id` = ?,`zone_id` = ?,`created_at` = ?,`updated_at` = ?,`updated_by` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement, final Gateway entity) {
                GatewayDao.this.bindValues(statement, entity);
            }
        };
        this.deleteByMacStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM gateways WHERE mac_address = ? AND zone_id IN zone_attached_to_account";
            }
        };
        this.deleteByNameStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Limits the delete to gateways whose zone_id appears in zone_attached_to_account,
                // so a gateway with a matching name in any other zone is left alone.
                return "DELETE FROM gateways WHERE name = ? AND zone_id IN zone_attached_to_account";
            }
        };
    }

    /**
     * Returns an empty list: no external type converter is declared, and dates go through the
     * DateAdapter field instead.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Fills placeholders 1 to 7 of the gateway_types insert in column order. Each nullable string
     * or converted date is bound with bindNull when absent. The id is always bound as a long, so
     * an id of 0 reaches nullif and becomes NULL.
     */
    private void bindGatewayType(final SupportSQLiteStatement statement, final GatewayType value) {
        statement.bindLong(1, value.getId());
        if (value.getName() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, value.getName());
        }
        if (value.getBrand() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, value.getBrand());
        }
        if (value.getModel() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, value.getModel());
        }
        final Long _tmp = timestampConverter.toTimestamp(value.getCreatedAt());
        if (_tmp == null) {
            statement.bindNull(5);
        } else {
            statement.bindLong(5, _tmp);
        }
        final Long _tmp_1 = timestampConverter.toTimestamp(value.getUpdatedAt());
        if (_tmp_1 == null) {
            statement.bindNull(6);
        } else {
            statement.bindLong(6, _tmp_1);
        }
        if (value.getUpdatedBy() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, value.getUpdatedBy());
        }
    }

    /**
     * Binds the UPDATE. Positions 1 to 11 carry the new column values in the same order as the SET
     * list, and position 12 repeats the id for the WHERE clause. For a gateway with id 7, both
     * placeholder 1 and placeholder 12 receive 7, so the row keeps its id.
     */
    private void bindValues(final SupportSQLiteStatement statement, final Gateway entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getMacAddress() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getMacAddress());
        }
        if (entity.getShortAddress() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getShortAddress());
        }
        if (entity.getName() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.getName());
        }
        if (entity.getSerialNumber() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.getSerialNumber());
        }
        if (entity.getFirmwareId() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.getFirmwareId());
        }
        statement.bindLong(7, entity.getTypeId());
        statement.bindLong(8, entity.getZoneId());
        final Long _tmp = timestampConverter.toTimestamp(entity.getCreatedAt());
        if (_tmp == null) {
            statement.bindNull(9);
        } else {
            statement.bindLong(9, _tmp);
        }
        final Long _tmp_1 = timestampConverter.toTimestamp(entity.getUpdatedAt());
        if (_tmp_1 == null) {
            statement.bindNull(10);
        } else {
            statement.bindLong(10, _tmp_1);
        }
        if (entity.getUpdatedBy() == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, entity.getUpdatedBy());
        }
        statement.bindLong(12, entity.getId());
    }

    /**
     * Binds the eleven placeholders of the gateways insert with the same values as bindValues,
     * without the trailing WHERE id. A change to the column list means changing both binders,
     * since each index is written out by hand.
     */
    private void bindValues2(final SupportSQLiteStatement statement, final Gateway entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getMacAddress() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getMacAddress());
        }
        if (entity.getShortAddress() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getShortAddress());
        }
        if (entity.getName() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.getName());
        }
        if (entity.getSerialNumber() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.getSerialNumber());
        }
        if (entity.getFirmwareId() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.getFirmwareId());
        }
        // typeId and zoneId are primitives, so they are always bound as numbers and never as NULL;
        // a 0 here is stored as 0, unlike the id, which nullif turns into NULL.
        statement.bindLong(7, entity.getTypeId());
        statement.bindLong(8, entity.getZoneId());
        final Long _tmp = timestampConverter.toTimestamp(entity.getCreatedAt());
        if (_tmp == null) {
            statement.bindNull(9);
        } else {
            statement.bindLong(9, _tmp);
        }
        final Long _tmp_1 = timestampConverter.toTimestamp(entity.getUpdatedAt());
        if (_tmp_1 == null) {
            statement.bindNull(10);
        } else {
            statement.bindLong(10, _tmp_1);
        }
        if (entity.getUpdatedBy() == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, entity.getUpdatedBy());
        }
    }

    /**
     * Looks up one gateway type, not a gateway, by id. Returns null when no row matches; otherwise
     * it builds a GatewayType from the first row and reads each nullable text or date column as
     * null when the cell is NULL.
     */
    @Override
    public GatewayType findById(final long id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM gateway_types WHERE id = ?", 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        // Room check run before blocking database work; it throws when called from inside a
        // suspending transaction.
        database.assertNotSuspendingTransaction();
        final GatewayType _result;
        // The false argument tells DBUtil.query not to copy the cursor into memory, and null means
        // no cancellation signal.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Indices are looked up by column name, so the physical column order does not matter;
            // a missing column throws IllegalArgumentException before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
            final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
            final int _cursorIndexOfUpdatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_by");
            // moveToFirst is false when no type has this id, which leads to the null return; when
            // a row is present, only that first row is read.
            if (_cursor.moveToFirst()) {
                final long _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpBrand;
                if (_cursor.isNull(_cursorIndexOfBrand)) {
                    _tmpBrand = null;
                } else {
                    _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
                }
                final String _tmpModel;
                if (_cursor.isNull(_cursorIndexOfModel)) {
                    _tmpModel = null;
                } else {
                    _tmpModel = _cursor.getString(_cursorIndexOfModel);
                }
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
                }
                // A NULL created_at stays a null Long and is handed to toDate as null.
                final Date _tmpCreatedAt = timestampConverter.toDate(_tmp);
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
                }
                final Date _tmpUpdatedAt = timestampConverter.toDate(_tmp_1);
                final String _tmpUpdatedBy;
                if (_cursor.isNull(_cursorIndexOfUpdatedBy)) {
                    _tmpUpdatedBy = null;
                } else {
                    _tmpUpdatedBy = _cursor.getString(_cursorIndexOfUpdatedBy);
                }
                _result = new GatewayType(_tmpId, _tmpName, _tmpBrand, _tmpModel, _tmpCreatedAt, _tmpUpdatedAt, _tmpUpdatedBy);
            } else {
                _result = null;
            }
        } finally {
            // The cursor is closed and the pooled query returned even if reading a row throws; the
            // statement must not be used after release.
            _cursor.close();
            _statement.release();
        }
        return _result;
    }

    /**
     * Returns every gateway_types row in cursor order, with no filter. The list is sized from
     * getCount and is empty, not null, for an empty table.
     */
    @Override
    public List<GatewayType> findAll() {
        final String _sql = "SELECT * FROM gateway_types";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
            final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
            final int _cursorIndexOfUpdatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_by");
            final List<GatewayType> _result = new ArrayList<GatewayType>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row, the first
            // included, exactly once.
            while (_cursor.moveToNext()) {
                final GatewayType _item;
                final long _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpBrand;
                if (_cursor.isNull(_cursorIndexOfBrand)) {
                    _tmpBrand = null;
                } else {
                    _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
                }
                final String _tmpModel;
                if (_cursor.isNull(_cursorIndexOfModel)) {
                    _tmpModel = null;
                } else {
                    _tmpModel = _cursor.getString(_cursorIndexOfModel);
                }
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
                }
                final Date _tmpCreatedAt = timestampConverter.toDate(_tmp);
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
                }
                final Date _tmpUpdatedAt = timestampConverter.toDate(_tmp_1);
                final String _tmpUpdatedBy;
                if (_cursor.isNull(_cursorIndexOfUpdatedBy)) {
                    _tmpUpdatedBy = null;
                } else {
                    _tmpUpdatedBy = _cursor.getString(_cursorIndexOfUpdatedBy);
                }
                _item = new GatewayType(_tmpId, _tmpName, _tmpBrand, _tmpModel, _tmpCreatedAt, _tmpUpdatedAt, _tmpUpdatedBy);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Lists gateways, each with its type, that sit in zones of the given group. The join maps each
     * gateway's zone_id to zones.id. The filter keeps rows whose group_id equals the argument and
     * also appears in group_attached_to_account, so a group outside that set yields an empty list.
     */
    @Override
    public List<GatewayWithType> findAllByGroup(final long groupId) {
        final String _sql = "SELECT gateways_with_type.* FROM gateways_with_type JOIN zones ON gateways_with_type.zone_id = zones.id WHERE group_id = ? AND group_id IN group_attached_to_account";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, groupId);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mac_address");
            final int _cursorIndexOfShortAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "short_address");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
            final int _cursorIndexOfFirmwareId = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware_id");
            final int _cursorIndexOfZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_id");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
            final int _cursorIndexOfUpdatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_by");
            // Columns prefixed type_ carry the joined gateway type and are read into a separate
            // GatewayType; they are distinct from the gateway's own name, created_at and
            // updated_at columns.
            final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "type_id");
            final int _cursorIndexOfType_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "type_name");
            final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "type_model");
            final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "type_brand");
            final int _cursorIndexOfCreatedAt_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "type_created_at");
            final int _cursorIndexOfUpdatedAt_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "type_updated_at");
            final int _cursorIndexOfUpdatedBy_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "type_updated_by");
            final List<GatewayWithType> _result = new ArrayList<GatewayWithType>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final GatewayWithType _item;
                final long _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpMacAddress;
                if (_cursor.isNull(_cursorIndexOfMacAddress)) {
                    _tmpMacAddress = null;
                } else {
                    _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
                }
                final String _tmpShortAddress;
                if (_cursor.isNull(_cursorIndexOfShortAddress)) {
                    _tmpShortAddress = null;
                } else {
                    _tmpShortAddress = _cursor.getString(_cursorIndexOfShortAddress);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpSerialNumber;
                if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
                    _tmpSerialNumber = null;
                } else {
                    _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
                }
                final String _tmpFirmwareId;
                if (_cursor.isNull(_cursorIndexOfFirmwareId)) {
                    _tmpFirmwareId = null;
                } else {
                    _tmpFirmwareId = _cursor.getString(_cursorIndexOfFirmwareId);
                }
                final long _tmpZoneId = _cursor.getLong(_cursorIndexOfZoneId);
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
                }
                final Date _tmpCreatedAt = timestampConverter.toDate(_tmp);
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
                }
                final Date _tmpUpdatedAt = timestampConverter.toDate(_tmp_1);
                final String _tmpUpdatedBy;
                if (_cursor.isNull(_cursorIndexOfUpdatedBy)) {
                    _tmpUpdatedBy = null;
                } else {
                    _tmpUpdatedBy = _cursor.getString(_cursorIndexOfUpdatedBy);
                }
                final long _tmpId_1 = _cursor.getLong(_cursorIndexOfTypeId);
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType_1)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType_1);
                }
                final String _tmpModel;
                if (_cursor.isNull(_cursorIndexOfModel)) {
                    _tmpModel = null;
                } else {
                    _tmpModel = _cursor.getString(_cursorIndexOfModel);
                }
                final String _tmpBrand;
                if (_cursor.isNull(_cursorIndexOfBrand)) {
                    _tmpBrand = null;
                } else {
                    _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
                }
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfCreatedAt_1)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfCreatedAt_1);
                }
                final Date _tmpCreatedAt_1 = timestampConverter.toDate(_tmp_2);
                final Long _tmp_3;
                if (_cursor.isNull(_cursorIndexOfUpdatedAt_1)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getLong(_cursorIndexOfUpdatedAt_1);
                }
                final Date _tmpUpdatedAt_1 = timestampConverter.toDate(_tmp_3);
                final String _tmpUpdatedBy_1;
                if (_cursor.isNull(_cursorIndexOfUpdatedBy_1)) {
                    _tmpUpdatedBy_1 = null;
                } else {
                    _tmpUpdatedBy_1 = _cursor.getString(_cursorIndexOfUpdatedBy_1);
                }
                // The arguments follow GatewayType's order (id, name, brand, model, created,
                // updated, updated_by), which differs from the order in which the type columns
                // were read.
                final GatewayType _tmpType_1 = new GatewayType(_tmpId_1, _tmpType, _tmpBrand, _tmpModel, _tmpCreatedAt_1, _tmpUpdatedAt_1, _tmpUpdatedBy_1);
                _item = new GatewayWithType(_tmpId, _tmpMacAddress, _tmpShortAddress, _tmpName, _tmpSerialNumber, _tmpFirmwareId, _tmpZoneId, _tmpCreatedAt, _tmpUpdatedAt, _tmpUpdatedBy, _tmpType_1);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Inserts one gateway type in its own transaction and returns the row id that the insert
     * reports. An id of 0 lets the database choose the key. A conflicting id aborts the insert,
     * the exception propagates, and the transaction rolls back.
     */
    @Override
    public long insertGatewayType(final GatewayType entity) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            final long _result = gatewayTypeInsertionAdapter.insertAndReturnId(entity);
            // setTransactionSuccessful is reached only after the insert returns normally, so an exception skips
            // it. The finally still ends the transaction in every case.
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Uses the same pattern for a gateway row bound through bindValues2. The returned value is the
     * new row id, which the caller needs when the entity carried id 0.
     */
    @Override
    public long insertGateway(final Gateway entity) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            final long _result = gatewayInsertionAdapter.insertAndReturnId(entity);
            // Same ordering as insertGatewayType: marked successful only on success, always ended.
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Rewrites the gateway row whose id matches the entity inside a transaction. The affected-row
     * count from handle is not returned, so a caller cannot tell whether a row changed.
     */
    @Override
    public void updateGateway(final Gateway entity) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // handle binds through bindValues and runs the UPDATE. OR ABORT turns a constraint
            // failure into an exception that skips setTransactionSuccessful, so the change rolls
            // back.
            gatewayUpdateAdapter.handle(entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns the first gateway, with its type, whose name equals the argument and whose zone is
     * listed in zone_attached_to_account, or null when none matches. If several gateways share the
     * name, only the first row the query yields is mapped.
     */
    @Override
    public GatewayWithType findByName(final String name) {
        final String _sql = "SELECT * FROM gateways_with_type WHERE name = ? AND zone_id IN zone_attached_to_account";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null name is bound as NULL; since name = NULL is never true in SQL, the lookup then
        // returns null.
        if (name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }
        database.assertNotSuspendingTransaction();
        final GatewayWithType _result;
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mac_address");
            final int _cursorIndexOfShortAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "short_address");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
            final int _cursorIndexOfFirmwareId = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware_id");
            final int _cursorIndexOfZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_id");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
            final int _cursorIndexOfUpdatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_by");
            final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "type_id");
            final int _cursorIndexOfType_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "type_name");
            final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "type_model");
            final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "type_brand");
            final int _cursorIndexOfCreatedAt_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "type_created_at");
            final int _cursorIndexOfUpdatedAt_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "type_updated_at");
            final int _cursorIndexOfUpdatedBy_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "type_updated_by");
            if (_cursor.moveToFirst()) {
                final long _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpMacAddress;
                if (_cursor.isNull(_cursorIndexOfMacAddress)) {
                    _tmpMacAddress = null;
                } else {
                    _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
                }
                final String _tmpShortAddress;
                if (_cursor.isNull(_cursorIndexOfShortAddress)) {
                    _tmpShortAddress = null;
                } else {
                    _tmpShortAddress = _cursor.getString(_cursorIndexOfShortAddress);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpSerialNumber;
                if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
                    _tmpSerialNumber = null;
                } else {
                    _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
                }
                final String _tmpFirmwareId;
                if (_cursor.isNull(_cursorIndexOfFirmwareId)) {
                    _tmpFirmwareId = null;
                } else {
                    _tmpFirmwareId = _cursor.getString(_cursorIndexOfFirmwareId);
                }
                final long _tmpZoneId = _cursor.getLong(_cursorIndexOfZoneId);
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
                }
                final Date _tmpCreatedAt = timestampConverter.toDate(_tmp);
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
                }
                final Date _tmpUpdatedAt = timestampConverter.toDate(_tmp_1);
                final String _tmpUpdatedBy;
                if (_cursor.isNull(_cursorIndexOfUpdatedBy)) {
                    _tmpUpdatedBy = null;
                } else {
                    _tmpUpdatedBy = _cursor.getString(_cursorIndexOfUpdatedBy);
                }
                final long _tmpId_1 = _cursor.getLong(_cursorIndexOfTypeId);
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType_1)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType_1);
                }
                final String _tmpModel;
                if (_cursor.isNull(_cursorIndexOfModel)) {
                    _tmpModel = null;
                } else {
                    _tmpModel = _cursor.getString(_cursorIndexOfModel);
                }
                final String _tmpBrand;
                if (_cursor.isNull(_cursorIndexOfBrand)) {
                    _tmpBrand = null;
                } else {
                    _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
                }
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfCreatedAt_1)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfCreatedAt_1);
                }
                final Date _tmpCreatedAt_1 = timestampConverter.toDate(_tmp_2);
                final Long _tmp_3;
                if (_cursor.isNull(_cursorIndexOfUpdatedAt_1)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getLong(_cursorIndexOfUpdatedAt_1);
                }
                final Date _tmpUpdatedAt_1 = timestampConverter.toDate(_tmp_3);
                final String _tmpUpdatedBy_1;
                if (_cursor.isNull(_cursorIndexOfUpdatedBy_1)) {
                    _tmpUpdatedBy_1 = null;
                } else {
                    _tmpUpdatedBy_1 = _cursor.getString(_cursorIndexOfUpdatedBy_1);
                }
                final GatewayType _tmpType_1 = new GatewayType(_tmpId_1, _tmpType, _tmpBrand, _tmpModel, _tmpCreatedAt_1, _tmpUpdatedAt_1, _tmpUpdatedBy_1);
                _result = new GatewayWithType(_tmpId, _tmpMacAddress, _tmpShortAddress, _tmpName, _tmpSerialNumber, _tmpFirmwareId, _tmpZoneId, _tmpCreatedAt, _tmpUpdatedAt, _tmpUpdatedBy, _tmpType_1);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Deletes gateways with this name, limited to zones listed in zone_attached_to_account. As in
     * findByName, a null name matches no row and deletes nothing.
     */
    @Override
    public void deleteByName(final String name) {
        database.assertNotSuspendingTransaction();
        // Acquires the shared statement before the transaction and binds the name once. The outer
        // finally hands the statement back even when the delete or the transaction throws, so the
        // next caller can reuse it.
        final SupportSQLiteStatement _stmt = deleteByNameStatement.acquire();
        int _argIndex = 1;
        if (name == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, name);
        }
        try {
            database.beginTransaction();
            try {
                // The affected-row count is discarded; deleting a name with no match is not an
                // error.
                _stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            deleteByNameStatement.release(_stmt);
        }
    }
}
