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

import app.room.h_2;
import app.room.o_2;

import f3.a_2;
import f3.b_2;

import h3.k_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * DAO for sensors and sensor_types. Sensor reads and deletes are limited to zones in
 * zone_attached_to_account; the two sensor_types queries carry no such filter.
 */
public final class SensorDaoImpl implements SensorDao {
    private final h_2 sensorInsertionAdapter;
    private final h_2 sensorTypeInsertionAdapter;
    private final DateAdapter dateConverter = new DateAdapter();
    private final SensorTypeIdentificationConverter enumConverter = new SensorTypeIdentificationConverter();
    private final RoomDatabase database;
    private final SharedSQLiteStatement deleteStatement;

    public SensorDaoImpl(RoomDatabase database) {
        this.database = database;
        this.sensorInsertionAdapter = new h_2(database) {
            @Override
            protected String e() {
                // 26 placeholders, one per listed column in order. nullif(?, 0) lets SQLite pick
                // the id when the entity id is 0; OR ABORT fails the insert on a duplicate id
                // rather than replacing the row.
                return "INSERT OR ABORT INTO `sensors` (`id`,`zone_id`,`type_id`,`created_at`,`updated_at`,`updated_by`,`zgp_options`,`zgp_source_id`,`zgp_gpd_security_frm_counter`,`zgp_gpd_cmd_id`,`zgp_device_id`,`zgp_gpdf_options`,`zgp_ext_options`,`zgp_key`,`zgp_gpd_outgoing_counter`,`zgp_app_info`,`zgp_manufacturer_id`,`zgp_model_id`,`zgp_command_list_payload`,`zgp_command_list_payload_length`,`zgp_cluster_list_payload`,`zgp_cluster_list_payload_length`,`zgp_sink_group_alias`,`zgp_sink_alias`,`zgp_sink_security_options`,`zgp_sink_gpd_security_frame_count`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void i(k_2 stmt, Object entityObj) {
                Sensor entity = (Sensor) entityObj;
                // Binding positions must keep the column order of the SQL above; a swap stores
                // values in the wrong columns without any error.
                stmt.G(1, entity.getId());
                stmt.G(2, entity.getZoneId());
                stmt.G(3, entity.getTypeId());
                // Dates the converter maps to null are written as SQL NULL, and read back through
                // the same converter.
                Long timestamp = dateConverter.toTimestamp(entity.getCreatedAt());
                if (timestamp == null) {
                    stmt.i0(4);
                } else {
                    stmt.G(4, timestamp);
                }
                Long timestamp2 = dateConverter.toTimestamp(entity.getUpdatedAt());
                if (timestamp2 == null) {
                    stmt.i0(5);
                } else {
                    stmt.G(5, timestamp2);
                }
                if (entity.getUpdatedBy() == null) {
                    stmt.i0(6);
                } else {
                    stmt.r(6, entity.getUpdatedBy());
                }
                // The parameters object is dereferenced without a check, so a sensor with null
                // params throws NullPointerException here. Its plain numeric fields always get a
                // value; only the key, the two list payloads and the four boxed sink fields may be
                // NULL.
                GpdParameters params = entity.getParams();
                stmt.G(7, params.getOptions());
                stmt.G(8, params.getSourceId());
                stmt.G(9, params.getGpdSecurityFrmCounter());
                stmt.G(10, params.getGpdCmdId());
                stmt.G(11, params.getDeviceId());
                stmt.G(12, params.getGpdfOptions());
                stmt.G(13, params.getExtOptions());
                if (params.getKey() == null) {
                    stmt.i0(14);
                } else {
                    stmt.r(14, params.getKey());
                }
                stmt.G(15, params.getGpdOutgoingCounter());
                stmt.G(16, params.getAppInfo());
                stmt.G(17, params.getManufacturerId());
                stmt.G(18, params.getModelId());
                if (params.getCommandListPayload() == null) {
                    stmt.i0(19);
                } else {
                    stmt.r(19, params.getCommandListPayload());
                }
                stmt.G(20, params.getCommandListPayloadLength());
                if (params.getClusterListPayload() == null) {
                    stmt.i0(21);
                } else {
                    stmt.r(21, params.getClusterListPayload());
                }
                stmt.G(22, params.getClusterListPayloadLength());
                // Boxed fields: null becomes SQL NULL, otherwise the unboxed long is stored.
                if (params.getSinkGroupAlias() == null) {
                    stmt.i0(23);
                } else {
                    stmt.G(23, params.getSinkGroupAlias().longValue());
                }
                if (params.getGpdAlias() == null) {
                    stmt.i0(24);
                } else {
                    // The value from getGpdAlias goes into zgp_sink_alias; the reader puts
                    // zgp_sink_alias back into the same GpdParameters slot, so both sides must
                    // change together.
                    stmt.G(24, params.getGpdAlias().longValue());
                }
                if (params.getSinkSecurityOptions() == null) {
                    stmt.i0(25);
                } else {
                    stmt.G(25, params.getSinkSecurityOptions().longValue());
                }
                if (params.getSinkGpdSecurityFrameCount() == null) {
                    stmt.i0(26);
                } else {
                    stmt.G(26, params.getSinkGpdSecurityFrameCount().longValue());
                }
            }
        };
        this.sensorTypeInsertionAdapter = new h_2(database) {
            @Override
            protected String e() {
                // Same id rule as the sensor insert: an id of 0 lets SQLite assign one.
                return "INSERT OR ABORT INTO `sensor_types` (`id`,`name`,`brand`,`model`,`sensor_type_identification`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            protected void i(k_2 stmt, Object entityObj) {
                SensorType2 entity = (SensorType2) entityObj;
                stmt.G(1, entity.getId());
                if (entity.getName() == null) {
                    stmt.i0(2);
                } else {
                    stmt.r(2, entity.getName());
                }
                if (entity.getBrand() == null) {
                    stmt.i0(3);
                } else {
                    stmt.r(3, entity.getBrand());
                }
                if (entity.getModel() == null) {
                    stmt.i0(4);
                } else {
                    stmt.r(4, entity.getModel());
                }
                // The converter's raw text is stored in sensor_type_identification; null is stored
                // as SQL NULL.
                String conv = enumConverter.toRaw(entity.getType());
                if (conv == null) {
                    stmt.i0(5);
                } else {
                    stmt.r(5, conv);
                }
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String e() {
                // Removes the sensor only if its zone is in zone_attached_to_account; otherwise
                // nothing is deleted and no error is raised.
                return "DELETE FROM sensors WHERE id = ? AND zone_id IN zone_attached_to_account";
            }
        };
    }

    public static List emptyList() {
        return Collections.emptyList();
    }

    @Override
    public boolean hasSensorsForSource(long sourceId) {
        // COUNT(1) always yields exactly one row, so the result is false only when the count is 0.
        String sql = "SELECT COUNT(1) FROM sensors WHERE zgp_source_id = ? AND zone_id IN zone_attached_to_account";
        o_2 query = o_2.e(sql, 1);
        query.G(1, sourceId);
        this.database.d();
        Cursor cursor = b_2.e(this.database, query, false, null);
        try {
            boolean z = cursor.moveToFirst() && cursor.getInt(0) != 0;
            return z;
        } finally {
            cursor.close();
            query.j();
        }
    }

    @Override
    public SensorWithType findSensorWithType(long sensorId) {
        // Reads the sensors_with_type view, where the type's columns carry a type_ prefix. A
        // missing sensor, or one outside the attached zones, gives null.
        String sql = "SELECT * FROM sensors_with_type WHERE id = ? AND zone_id IN zone_attached_to_account";
        o_2 query = o_2.e(sql, 1);
        query.G(1, sensorId);
        this.database.d();
        Cursor cursor = b_2.e(this.database, query, false, null);
        try {
            int idIndex = a_2.d(cursor, "id");
            int optionsIndex = a_2.d(cursor, "zgp_options");
            int sourceIdIndex = a_2.d(cursor, "zgp_source_id");
            int gpdSecurityFrmCounterIndex = a_2.d(cursor, "zgp_gpd_security_frm_counter");
            int gpdCmdIdIndex = a_2.d(cursor, "zgp_gpd_cmd_id");
            int deviceIdIndex = a_2.d(cursor, "zgp_device_id");
            int gpdfOptionsIndex = a_2.d(cursor, "zgp_gpdf_options");
            int extOptionsIndex = a_2.d(cursor, "zgp_ext_options");
            int keyIndex = a_2.d(cursor, "zgp_key");
            int gpdOutgoingCounterIndex = a_2.d(cursor, "zgp_gpd_outgoing_counter");
            int appInfoIndex = a_2.d(cursor, "zgp_app_info");
            int manufacturerIdIndex = a_2.d(cursor, "zgp_manufacturer_id");
            int modelIdIndex = a_2.d(cursor, "zgp_model_id");
            int commandListPayloadIndex = a_2.d(cursor, "zgp_command_list_payload");
            int commandListPayloadLengthIndex = a_2.d(cursor, "zgp_command_list_payload_length");
            int clusterListPayloadIndex = a_2.d(cursor, "zgp_cluster_list_payload");
            int clusterListPayloadLengthIndex = a_2.d(cursor, "zgp_cluster_list_payload_length");
            int sinkGroupAliasIndex = a_2.d(cursor, "zgp_sink_group_alias");
            int gpdAliasIndex = a_2.d(cursor, "zgp_sink_alias");
            int sinkSecurityOptionsIndex = a_2.d(cursor, "zgp_sink_security_options");
            int sinkGpdSecurityFrmCounterIndex = a_2.d(cursor, "zgp_sink_gpd_security_frame_count");
            int zoneIdIndex = a_2.d(cursor, "zone_id");
            int createdAtIndex = a_2.d(cursor, "created_at");
            int updatedAtIndex = a_2.d(cursor, "updated_at");
            int updatedByIndex = a_2.d(cursor, "updated_by");
            int typeIdIndex = a_2.d(cursor, "type_id");
            // The indices are taken model before brand, but the SensorType2 constructor below
            // receives name, brand, model, type, the same order as the sensor_types insert.
            int typeNameIndex = a_2.d(cursor, "type_name");
            int typeModelIndex = a_2.d(cursor, "type_model");
            int typeBrandIndex = a_2.d(cursor, "type_brand");
            int typeTypeIndex = a_2.d(cursor, "type_sensor_type_identification");
            // Nullable columns are checked with isNull first so NULL reaches the entity as null;
            // columns read with plain getLong have no such check.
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
            cursor.close();
            query.j();
        }
    }

    @Override
    public long insertSensor(Sensor item) {
        this.database.d();
        this.database.e();
        try {
            // The step after the insert is reached only if it returns; the finally call always
            // runs, so a failing insert skips the success step.
            long insertedId = this.sensorInsertionAdapter.k(item);
            this.database.D();
            return insertedId;
        } finally {
            this.database.i();
        }
    }

    @Override
    public void deleteSensor(long sensorId) {
        this.database.d();
        k_2 stmt = this.deleteStatement.b();
        stmt.G(1, sensorId);
        try {
            this.database.e();
            try {
                stmt.v();
                this.database.D();
            } finally {
                this.database.i();
            }
        } finally {
            // The shared statement is handed back even when execution or the inner finally throws.
            this.deleteStatement.h(stmt);
        }
    }

    @Override
    public List<SensorType2> getAllSensorTypes() {
        // No zone filter: every known sensor type is returned.
        String sql = "SELECT * FROM sensor_types";
        o_2 query = o_2.e(sql, 0);
        this.database.d();
        Cursor cursor = b_2.e(this.database, query, false, null);
        try {
            int idIndex = a_2.d(cursor, "id");
            int nameIndex = a_2.d(cursor, "name");
            int brandIndex = a_2.d(cursor, "brand");
            int modelIndex = a_2.d(cursor, "model");
            int typeIndex = a_2.d(cursor, "sensor_type_identification");
            // Sized to the row count; an empty table gives an empty list, never null.
            List<SensorType2> result = new ArrayList<>(cursor.getCount());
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
            query.j();
        }
    }

    @Override
    public SensorType2 findSensorTypeById(long typeId) {
        // Returns null when no row has this id.
        String sql = "SELECT * FROM sensor_types WHERE id = ?";
        o_2 query = o_2.e(sql, 1);
        query.G(1, typeId);
        this.database.d();
        Cursor cursor = b_2.e(this.database, query, false, null);
        try {
            int idIndex = a_2.d(cursor, "id");
            int nameIndex = a_2.d(cursor, "name");
            int brandIndex = a_2.d(cursor, "brand");
            int modelIndex = a_2.d(cursor, "model");
            int typeIndex = a_2.d(cursor, "sensor_type_identification");
            SensorType2 result = null;
            if (cursor.moveToFirst()) {
                long id = cursor.getLong(idIndex);
                String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                String brand = cursor.isNull(brandIndex) ? null : cursor.getString(brandIndex);
                String model = cursor.isNull(modelIndex) ? null : cursor.getString(modelIndex);
                SensorTypeIdentification type = enumConverter.toSensorTypeIdentification(cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex));
                result = new SensorType2(id, name, brand, model, type);
            }
            return result;
        } finally {
            cursor.close();
            query.j();
        }
    }

    @Override
    public long insertSensorType(SensorType2 item) {
        this.database.d();
        this.database.e();
        try {
            long insertedId = this.sensorTypeInsertionAdapter.k(item);
            this.database.D();
            return insertedId;
        } finally {
            this.database.i();
        }
    }

    /**
     * Static accessors give same-package code the private converter instances.
     */
    static SensorTypeIdentificationConverter getEnumConverter(SensorDaoImpl dao) {
        return dao.enumConverter;
    }

    static DateAdapter getDateConverter(SensorDaoImpl dao) {
        return dao.dateConverter;
    }
}
