/*
 * Data access for sensors and sensor types over a RoomDatabase: sensors are written to the sensors
 * table, read back joined with their type from sensors_with_type, counted by ZGP source id and
 * deleted by id, while sensor types are listed, looked up and inserted in sensor_types. Sensor
 * reads, the count and the delete only see sensors in zones listed in zone_attached_to_account;
 * the sensor type queries have no such filter. Two insertion adapters and one shared delete
 * statement are created in the constructor and reused, and each query acquires a pooled
 * RoomSQLiteQuery that is released with its cursor in a finally block. Dates pass through
 * dateConverter and the type identification through enumConverter in both directions.
 */
package app.backup;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import app.model.GpdParameters;
import app.model.Sensor;
import app.model.SensorType2;
import app.model.SensorWithType;

import com.rensabex.talsania.room.internal.adapters.DateAdapter;
import com.rensabex.talsania.room.internal.adapters.SensorTypeIdentificationConverter;
import com.rensabex.talsania.room.internal.scheme.SensorTypeIdentification;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SensorDaoImpl implements SensorDao {
    /**
     * Writes one sensors row with all 26 columns, including the GpdParameters fields flattened
     * into the zgp_ columns.
     */
    private final EntityInsertionAdapter sensorInsertionAdapter;
    /**
     * Writes one sensor_types row with its five columns.
     */
    private final EntityInsertionAdapter sensorTypeInsertionAdapter;
    /**
     * Converts Date values to and from the nullable Long timestamps in created_at and updated_at.
     */
    private final DateAdapter dateConverter = new DateAdapter();
    /**
     * Converts SensorTypeIdentification to and from its stored string, for both the insert and the
     * readers.
     */
    private final SensorTypeIdentificationConverter enumConverter = new SensorTypeIdentificationConverter();
    private final RoomDatabase database;
    /**
     * Shared DELETE of one sensor by id; each acquire must be paired with release.
     */
    private final SharedSQLiteStatement deleteStatement;

    public SensorDaoImpl(RoomDatabase database) {
        this.database = database;
        this.sensorInsertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            protected String createQuery() {
                // nullif maps id 0 to NULL so the row is inserted without an explicit id, and OR
                // ABORT raises an exception on a constraint violation. The column list must stay
                // in the same order as bind indexes 1 to 26 below.
                return "INSERT OR ABORT INTO `sensors` (`id`,`zone_id`,`type_id`,`created_at`,`updated_at`,`updated_by`,`zgp_options`,`zgp_source_id`,`zgp_gpd_security_frm_counter`,`zgp_gpd_cmd_id`,`zgp_device_id`,`zgp_gpdf_options`,`zgp_ext_options`,`zgp_key`,`zgp_gpd_outgoing_counter`,`zgp_app_info`,`zgp_manufacturer_id`,`zgp_model_id`,`zgp_command_list_payload`,`zgp_command_list_payload_length`,`zgp_cluster_list_payload`,`zgp_cluster_list_payload_length`,`zgp_sink_group_alias`,`zgp_sink_alias`,`zgp_sink_security_options`,`zgp_sink_gpd_security_frame_count`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, Object entityObj) {
                Sensor entity = (Sensor) entityObj;
                stmt.bindLong(1, entity.getId());
                stmt.bindLong(2, entity.getZoneId());
                stmt.bindLong(3, entity.getTypeId());
                // A null Date, or one the converter maps to null, is stored as SQL NULL.
                Long timestamp = dateConverter.toTimestamp(entity.getCreatedAt());
                if (timestamp == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, timestamp);
                }
                Long timestamp2 = dateConverter.toTimestamp(entity.getUpdatedAt());
                if (timestamp2 == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, timestamp2);
                }
                if (entity.getUpdatedBy() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, entity.getUpdatedBy());
                }
                // The params object must be non-null: its getters are called without a check, and
                // a null throws NullPointerException inside the insert transaction, which then
                // rolls back.
                GpdParameters params = entity.getParams();
                // The fields at indexes 7 to 13 are bound as longs with no null case; within that
                // range only the key at 14 may become NULL.
                stmt.bindLong(7, params.getOptions());
                stmt.bindLong(8, params.getSourceId());
                stmt.bindLong(9, params.getGpdSecurityFrmCounter());
                stmt.bindLong(10, params.getGpdCmdId());
                stmt.bindLong(11, params.getDeviceId());
                stmt.bindLong(12, params.getGpdfOptions());
                stmt.bindLong(13, params.getExtOptions());
                if (params.getKey() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, params.getKey());
                }
                stmt.bindLong(15, params.getGpdOutgoingCounter());
                stmt.bindLong(16, params.getAppInfo());
                stmt.bindLong(17, params.getManufacturerId());
                stmt.bindLong(18, params.getModelId());
                // Payload strings may be NULL while their length columns are bound
                // unconditionally, so a null payload is stored beside whatever length the entity
                // carries.
                if (params.getCommandListPayload() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, params.getCommandListPayload());
                }
                stmt.bindLong(20, params.getCommandListPayloadLength());
                if (params.getClusterListPayload() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, params.getClusterListPayload());
                }
                stmt.bindLong(22, params.getClusterListPayloadLength());
                // Indexes 23 to 26 take boxed values: null becomes SQL NULL, otherwise the unboxed
                // long is stored. getGpdAlias fills the zgp_sink_alias column.
                if (params.getSinkGroupAlias() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindLong(23, params.getSinkGroupAlias().longValue());
                }
                if (params.getGpdAlias() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindLong(24, params.getGpdAlias().longValue());
                }
                if (params.getSinkSecurityOptions() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindLong(25, params.getSinkSecurityOptions().longValue());
                }
                if (params.getSinkGpdSecurityFrameCount() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindLong(26, params.getSinkGpdSecurityFrameCount().longValue());
                }
            }
        };
        this.sensorTypeInsertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            protected String createQuery() {
                // Same id 0 to NULL rule as for sensors; name, brand and model are each written as
                // NULL when absent.
                return "INSERT OR ABORT INTO `sensor_types` (`id`,`name`,`brand`,`model`,`sensor_type_identification`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, Object entityObj) {
                SensorType2 entity = (SensorType2) entityObj;
                stmt.bindLong(1, entity.getId());
                if (entity.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.getName());
                }
                if (entity.getBrand() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, entity.getBrand());
                }
                if (entity.getModel() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, entity.getModel());
                }
                // The type identification is stored as the converter's string, or NULL when the
                // converter returns null.
                String conv = enumConverter.toRaw(entity.getType());
                if (conv == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, conv);
                }
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // A row is deleted only when the id matches and the sensor's zone is in
                // zone_attached_to_account; otherwise nothing changes.
                return "DELETE FROM sensors WHERE id = ? AND zone_id IN zone_attached_to_account";
            }
        };
    }

    /**
     * Returns the immutable shared empty list from Collections, raw-typed.
     */
    public static List emptyList() {
        return Collections.emptyList();
    }

    @Override
    public boolean hasSensorsForSource(long sourceId) {
        // COUNT(1) returns exactly one row, and the result is that count compared with zero. For
        // example, 3 matching sensors give true, while 0 gives false, as does a source whose
        // sensors all sit in zones outside zone_attached_to_account.
        String sql = "SELECT COUNT(1) FROM sensors WHERE zgp_source_id = ? AND zone_id IN zone_attached_to_account";
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 1);
        query.bindLong(1, sourceId);
        // Room check that fails when called inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // The moveToFirst guard makes an empty cursor give false instead of a read error.
            boolean z = cursor.moveToFirst() && cursor.getInt(0) != 0;
            return z;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public SensorWithType findSensorWithType(long sensorId) {
        // Reads the joined view so a sensor and its type come back in one row; only the first row
        // is mapped, and no match gives null.
        String sql = "SELECT * FROM sensors_with_type WHERE id = ? AND zone_id IN zone_attached_to_account";
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 1);
        query.bindLong(1, sensorId);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // Each column is located by name, so column order in the view does not matter; a
            // missing name throws before mapping.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int optionsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "zgp_options");
            int sourceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "zgp_source_id");
            int gpdSecurityFrmCounterIndex = CursorUtil.getColumnIndexOrThrow(cursor, "zgp_gpd_security_frm_counter");
            int gpdCmdIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "zgp_gpd_cmd_id");
            int deviceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "zgp_device_id");
            int gpdfOptionsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "zgp_gpdf_options");
            int extOptionsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "zgp_ext_options");
            int keyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "zgp_key");
            int gpdOutgoingCounterIndex = CursorUtil.getColumnIndexOrThrow(cursor, "zgp_gpd_outgoing_counter");
            int appInfoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "zgp_app_info");
            int manufacturerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "zgp_manufacturer_id");
            int modelIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "zgp_model_id");
            int commandListPayloadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "zgp_command_list_payload");
            int commandListPayloadLengthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "zgp_command_list_payload_length");
            int clusterListPayloadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "zgp_cluster_list_payload");
            int clusterListPayloadLengthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "zgp_cluster_list_payload_length");
            int sinkGroupAliasIndex = CursorUtil.getColumnIndexOrThrow(cursor, "zgp_sink_group_alias");
            // zgp_sink_alias is read into the same GpdParameters slot that getGpdAlias feeds on
            // insert, so a stored sensor reads back with that value in place.
            int gpdAliasIndex = CursorUtil.getColumnIndexOrThrow(cursor, "zgp_sink_alias");
            int sinkSecurityOptionsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "zgp_sink_security_options");
            int sinkGpdSecurityFrmCounterIndex = CursorUtil.getColumnIndexOrThrow(cursor, "zgp_sink_gpd_security_frame_count");
            int zoneIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "zone_id");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
            int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
            int updatedByIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updated_by");
            int typeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type_id");
            // Type columns carry a type_ prefix in the view; the SensorType2 constructor below
            // receives them as name, brand, model.
            int typeNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type_name");
            int typeModelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type_model");
            int typeBrandIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type_brand");
            int typeTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type_sensor_type_identification");
            // Constructor arguments are positional: the 20 GpdParameters values follow the order
            // of insert bind indexes 7 to 26, and nullable columns are tested with isNull so NULL
            // stays null instead of becoming 0.
            return cursor.moveToFirst() ? new SensorWithType(
                    cursor.getLong(idIndex),
                    new GpdParameters(
                            cursor.getLong(optionsIndex),
                            cursor.getLong(sourceIdIndex),
                            cursor.getLong(gpdSecurityFrmCounterIndex),
                            cursor.getLong(gpdCmdIdIndex),
                            cursor.getLong(deviceIdIndex),
                            cursor.getLong(gpdfOptionsIndex),
                            cursor.getLong(extOptionsIndex),
                            cursor.isNull(keyIndex) ? null : cursor.getString(keyIndex),
                            cursor.getLong(gpdOutgoingCounterIndex),
                            cursor.getLong(appInfoIndex),
                            cursor.getLong(manufacturerIdIndex),
                            cursor.getLong(modelIdIndex),
                            cursor.isNull(commandListPayloadIndex) ? null : cursor.getString(commandListPayloadIndex),
                            cursor.getLong(commandListPayloadLengthIndex),
                            cursor.isNull(clusterListPayloadIndex) ? null : cursor.getString(clusterListPayloadIndex),
                            cursor.getLong(clusterListPayloadLengthIndex),
                            cursor.isNull(sinkGroupAliasIndex) ? null : cursor.getLong(sinkGroupAliasIndex),
                            cursor.isNull(gpdAliasIndex) ? null : cursor.getLong(gpdAliasIndex),
                            cursor.isNull(sinkSecurityOptionsIndex) ? null : cursor.getLong(sinkSecurityOptionsIndex),
                            cursor.isNull(sinkGpdSecurityFrmCounterIndex) ? null : cursor.getLong(sinkGpdSecurityFrmCounterIndex)
                    ),
                    cursor.getLong(zoneIdIndex),
                    new SensorType2(
                            cursor.getLong(typeIdIndex),
                            cursor.isNull(typeNameIndex) ? null : cursor.getString(typeNameIndex),
                            cursor.isNull(typeBrandIndex) ? null : cursor.getString(typeBrandIndex),
                            cursor.isNull(typeModelIndex) ? null : cursor.getString(typeModelIndex),
                            enumConverter.toSensorTypeIdentification(
                                    cursor.isNull(typeTypeIndex) ? null : cursor.getString(typeTypeIndex)
                            )
                    ),
                    dateConverter.toDate(cursor.isNull(createdAtIndex) ? null : Long.valueOf(cursor.getLong(createdAtIndex))),
                    dateConverter.toDate(cursor.isNull(updatedAtIndex) ? null : Long.valueOf(cursor.getLong(updatedAtIndex))),
                    cursor.isNull(updatedByIndex) ? null : cursor.getString(updatedByIndex)
            ) : null;
        } finally {
            // Cursor and pooled query are released even when mapping the row throws.
            cursor.close();
            query.release();
        }
    }

    @Override
    public long insertSensor(Sensor item) {
        this.database.assertNotSuspendingTransaction();
        // The insert runs in its own transaction; an exception skips setTransactionSuccessful, so
        // endTransaction rolls it back.
        this.database.beginTransaction();
        try {
            // Returns the row id that the insert reports for the new sensor.
            long insertedId = this.sensorInsertionAdapter.insertAndReturnId(item);
            this.database.setTransactionSuccessful();
            return insertedId;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteSensor(long sensorId) {
        this.database.assertNotSuspendingTransaction();
        // The shared statement is bound before the transaction and released in the outer finally
        // after the transaction ends, whether it committed or rolled back.
        SupportSQLiteStatement stmt = this.deleteStatement.acquire();
        stmt.bindLong(1, sensorId);
        try {
            this.database.beginTransaction();
            try {
                // The number of deleted rows is discarded, so an unknown or out-of-account id is
                // not an error.
                stmt.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.deleteStatement.release(stmt);
        }
    }

    @Override
    public List<SensorType2> getAllSensorTypes() {
        // No zone filter here: every stored sensor type is listed.
        String sql = "SELECT * FROM sensor_types";
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int brandIndex = CursorUtil.getColumnIndexOrThrow(cursor, "brand");
            int modelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "model");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sensor_type_identification");
            // Capacity is set from the row count; an empty table yields an empty list, never null.
            List<SensorType2> result = new ArrayList<>(cursor.getCount());
            // Starting before the first row, moveToNext visits each row once.
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idIndex);
                String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                String brand = cursor.isNull(brandIndex) ? null : cursor.getString(brandIndex);
                String model = cursor.isNull(modelIndex) ? null : cursor.getString(modelIndex);
                SensorTypeIdentification type = enumConverter.toSensorTypeIdentification(cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex));
                result.add(new SensorType2(id, name, brand, model, type));
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public SensorType2 findSensorTypeById(long typeId) {
        // Returns the first matching type, or null when no row has this id.
        String sql = "SELECT * FROM sensor_types WHERE id = ?";
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 1);
        query.bindLong(1, typeId);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int brandIndex = CursorUtil.getColumnIndexOrThrow(cursor, "brand");
            int modelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "model");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sensor_type_identification");
            SensorType2 result = null;
            if (cursor.moveToFirst()) {
                long id = cursor.getLong(idIndex);
                String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                String brand = cursor.isNull(brandIndex) ? null : cursor.getString(brandIndex);
                String model = cursor.isNull(modelIndex) ? null : cursor.getString(modelIndex);
                // A NULL identification column is passed to the converter as null.
                SensorTypeIdentification type = enumConverter.toSensorTypeIdentification(cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex));
                result = new SensorType2(id, name, brand, model, type);
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public long insertSensorType(SensorType2 item) {
        // Same single-insert transaction pattern as insertSensor: commit on success, rollback on
        // exception.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            long insertedId = this.sensorTypeInsertionAdapter.insertAndReturnId(item);
            this.database.setTransactionSuccessful();
            return insertedId;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Static accessors give code in the same package this instance's converters.
     */
    static SensorTypeIdentificationConverter getEnumConverter(SensorDaoImpl dao) {
        return dao.enumConverter;
    }

    static DateAdapter getDateConverter(SensorDaoImpl dao) {
        return dao.dateConverter;
    }
}
