/*
 * Stores daylight areas through Room and reads each one back with its related devices. Area rows
 * are written through an insertion adapter and an update adapter. Lights and sensors are linked
 * and unlinked through two link tables, and each of those writes uses a shared statement that is
 * acquired, bound, executed in its own transaction and then released. The three getters share one
 * two-pass load: a first pass over the area rows collects keys into five maps, the fetch helpers
 * fill those maps' lists with lights, linked sensors, zone sensors, backup metadata and incomplete
 * devices, and a second pass builds the result from the first row. Deletes and getters only reach
 * areas whose id is listed in daylight_area_attached_to_account.
 */
package app.backup;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import app.model.ColorTemperatureRange;
import app.model.CommissioningStatus2;
import app.model.SolnoTix2;
import app.model.SolnoTixWithDevices;
import app.model.DimmingRange;
import app.model.EnergyUsage;
import app.model.GpdParameters;
import app.model.IotBackupSolnoTixMetadata;
import app.model.IotBackupIncompleteDevice;
import app.model.Light2;
import app.model3.LightCapabilities;
import app.model.LightInfo;
import app.model.NetworkRefresh;
import app.model.Sensor;
import app.model.SensorType2;
import app.model.SensorWithType;

import com.rensabex.talsania.room.internal.adapters.DateAdapter;
import com.rensabex.talsania.room.internal.adapters.LightCapabilitiesAdapter;
import com.rensabex.talsania.room.internal.adapters.LightTypeConverter;
import com.rensabex.talsania.room.internal.adapters.SensorTypeIdentificationConverter;
import com.rensabex.talsania.room.internal.scheme.LightType;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.collection.LongSparseArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;
import androidx.collection.ArrayMap;
import androidx.room.util.CursorUtil;
import kotlin.Unit;

/**
 * Implements GroupDao with fixed SQL against daylight_areas, its two link tables and the backup
 * tables. The converters, adapters and statements set up at construction are never reassigned.
 */
public final class SolnoTixDaoImpl implements GroupDao {

    /**
     * Deletes one area row by id, but only when that id is also listed in
     * daylight_area_attached_to_account; otherwise executing it changes nothing.
     */
    private final SharedSQLiteStatement deleteSolnoTixStatement;

    /**
     * Links a light to an area and resolves the light's id from its MAC address inside the SQL, so
     * callers never pass the light's numeric id.
     */
    private final SharedSQLiteStatement insertLightStatement;

    /**
     * Links a sensor id to an area id directly; unlike the light link, the SQL does no lookup.
     */
    private final SharedSQLiteStatement insertSensorStatement;

    /**
     * Every statement, adapter and query in this class runs against this database, and its
     * transaction calls bracket each write and each getter.
     */
    private final RoomDatabase database;

    /**
     * Turns the light_type text column into a LightType while lights are loaded; only fetchLights
     * uses it.
     */
    private final LightTypeConverter lightTypeConverter = new LightTypeConverter();

    /**
     * Inserts SolnoTix2 rows into daylight_areas; insertSolnoTix uses it and returns the new row
     * id.
     */
    private final EntityInsertionAdapter insertionAdapter;

    /**
     * Unlinks a light from an area by MAC address, limited to attached areas.
     */
    private final SharedSQLiteStatement deleteLightStatement;

    /**
     * Turns the type_sensor_type_identification text into a sensor type identification while zone
     * sensors are loaded.
     */
    private final SensorTypeIdentificationConverter sensorTypeConverter;

    /**
     * Rewrites every column of the daylight_areas row that matches the entity's id; updateSolnoTix
     * uses it.
     */
    private final EntityDeletionOrUpdateAdapter updateAdapter;

    /**
     * Unlinks a sensor from an area, limited to attached areas.
     */
    private final SharedSQLiteStatement deleteSensorStatement;

    /**
     * Decodes the integer light_capabilities column into LightCapabilities in fetchLights.
     */
    private final LightCapabilitiesAdapter lightCapabilitiesAdapter = new LightCapabilitiesAdapter();

    /**
     * Converts between Date and the nullable Long timestamps kept in the date columns. The insert
     * and update binds, the getters and every fetch helper except fetchIncompleteDevices use it.
     */
    private final DateAdapter dateAdapter = new DateAdapter();

    /**
     * Only defines SQL and bind logic here. Each SharedSQLiteStatement compiles its createQuery
     * text when it is first acquired and reuses that statement later while it is free. Field
     * initializers run before this body, so the anonymous binders can already reach dateAdapter.
     */
    public SolnoTixDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            protected String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so the database assigns the key: an
                // unsaved area with id 0 gets a new id, while an area with id 12 is inserted as
                // 12. OR ABORT makes a conflict on an existing id throw rather than replace the
                // row.
                return "INSERT OR ABORT INTO `daylight_areas` (`daylight_area_id`,`name`,`area_address`,`zone_id`,`created_at`,`updated_at`,`updated_by`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                bind(statement, (SolnoTix2) entity);
            }

            // Binds the seven columns in the order of the INSERT column list. A null name or
            // updated_by binds NULL, and each date binds NULL whenever dateAdapter returns no
            // timestamp.
            protected void bind(SupportSQLiteStatement statement, SolnoTix2 entity) {
                statement.bindLong(1, entity.getId());
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getName());
                }
                // area_address and zone_id go through bindLong, so these two parameters never bind
                // NULL.
                statement.bindLong(3, entity.getAreaAddress());
                statement.bindLong(4, entity.getZoneId());
                Long timestamp = SolnoTixDaoImpl.this.dateAdapter.toTimestamp(entity.getCreatedAt());
                if (timestamp == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, timestamp.longValue());
                }
                Long timestamp2 = SolnoTixDaoImpl.this.dateAdapter.toTimestamp(entity.getUpdatedAt());
                if (timestamp2 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, timestamp2.longValue());
                }
                if (entity.getUpdatedBy() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getUpdatedBy());
                }
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            protected String createQuery() {
                // Parameters 1 to 7 match the insert and parameter 8 is the WHERE key. An id with
                // no matching row updates nothing and raises no error.
                return "UPDATE OR ABORT `daylight_areas` SET `daylight_area_id` = ?,`name` = ?,`area_address` = ?,`zone_id` = ?,`created_at` = ?,`updated_at` = ?,`updated_by` = ? WHERE `daylight_area_id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                bind(statement, (SolnoTix2) entity);
            }

            // The entity id is bound both as the new daylight_area_id and as the WHERE key, so the
            // key keeps its value. Changing one of these bindings without the other would move the
            // row or miss it.
            protected void bind(SupportSQLiteStatement statement, SolnoTix2 entity) {
                statement.bindLong(1, entity.getId());
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getName());
                }
                statement.bindLong(3, entity.getAreaAddress());
                statement.bindLong(4, entity.getZoneId());
                Long timestamp = SolnoTixDaoImpl.this.dateAdapter.toTimestamp(entity.getCreatedAt());
                if (timestamp == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, timestamp.longValue());
                }
                Long timestamp2 = SolnoTixDaoImpl.this.dateAdapter.toTimestamp(entity.getUpdatedAt());
                if (timestamp2 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, timestamp2.longValue());
                }
                if (entity.getUpdatedBy() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getUpdatedBy());
                }
                statement.bindLong(8, entity.getId());
            }
        };
        this.deleteSolnoTixStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // `IN daylight_area_attached_to_account` compares the id with the values of that
                // single-column table or view, so areas outside it are left untouched.
                return "DELETE FROM daylight_areas WHERE daylight_area_id = ? AND daylight_area_id IN daylight_area_attached_to_account";
            }
        };
        this.deleteLightStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The scalar subquery maps the MAC address to a light id. If no light has that
                // address it yields NULL, and `id = NULL` matches no link row, so nothing is
                // deleted.
                return "DELETE FROM daylight_area_to_light WHERE id = (SELECT id FROM lights WHERE mac_address = ?) AND daylight_area_id = ? AND daylight_area_id IN daylight_area_attached_to_account";
            }
        };
        this.deleteSensorStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Parameter 1 is the sensor id and parameter 2 the area id, which is why
                // removeSensor binds sensorId first.
                return "DELETE FROM daylight_area_to_sensor WHERE id = ? AND daylight_area_id = ? AND daylight_area_id IN daylight_area_attached_to_account";
            }
        };
        this.insertLightStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The light id comes from a subquery on lights, so an unknown MAC address leaves
                // that value NULL.
                return "INSERT INTO daylight_area_to_light (daylight_area_id, id) VALUES (?, (SELECT id FROM lights WHERE mac_address = ?))";
            }
        };
        this.insertSensorStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Parameter 1 is the area id and parameter 2 the sensor id, the reverse of the
                // delete statement's order.
                return "INSERT INTO daylight_area_to_sensor (daylight_area_id, id) VALUES (?, ?)";
            }
        };
        this.sensorTypeConverter = new SensorTypeIdentificationConverter();
    }

    /**
     * The statement is acquired and bound before the transaction starts. Its release sits in the
     * outer finally, so the shared statement is handed back even when the delete or the
     * transaction throws. An id that is absent or not attached deletes zero rows without any
     * error.
     */
    @Override
    public void deleteGroupById(long id) {
        // Room's check that this blocking call is not made from inside a suspending transaction;
        // it runs before any statement is acquired.
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.deleteSolnoTixStatement.acquire();
        acquire.bindLong(1, id);
        try {
            this.database.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.deleteSolnoTixStatement.release(acquire);
        }
    }

    /**
     * Returns the row id produced by the insert. If the insert aborts, the exception skips
     * setTransactionSuccessful and the finally ends the transaction, which rolls it back.
     */
    @Override
    public long insertSolnoTix(SolnoTix2 area) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            long jInsertAndReturnId = this.insertionAdapter.insertAndReturnId(area);
            this.database.setTransactionSuccessful();
            return jInsertAndReturnId;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * handle returns the number of updated rows, and this method drops it, so a caller cannot tell
     * a missing row from a successful update.
     */
    @Override
    public void updateSolnoTix(SolnoTix2 area) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.updateAdapter.handle(area);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns the attached area linked to the light with this MAC address, with all five relations
     * filled, or null when none matches. A null MAC binds NULL, which equals nothing in SQL, so
     * the result is then null. When several attached areas link the light, relations load for all
     * of them but only the first row is built.
     */
    @Override
    public SolnoTixWithDevices getSolnoTixByLightMacAddress(String macAddress) {
        // Nested lookups go from MAC address to light id, from light id to linked area ids, and
        // then to those areas, filtered by the attached table.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM daylight_areas WHERE daylight_area_id IN (SELECT daylight_area_id FROM daylight_area_to_light WHERE id = (SELECT id from lights WHERE mac_address = ?)) AND daylight_area_id IN daylight_area_attached_to_account", 1);
        if (macAddress == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, macAddress);
        }
        this.database.assertNotSuspendingTransaction();
        // The main query and the five relation queries run inside one transaction, so the area and
        // its devices are read from the same database state.
        this.database.beginTransaction();
        SolnoTixWithDevices solnoTixWithDevices = null;
        try {
            Cursor cursorQuery = DBUtil.query(this.database, acquire, true, null);
            try {
                // Column positions are looked up by name, and a missing column throws at once
                // instead of a read from a wrong position.
                int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "daylight_area_id");
                int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "name");
                int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "area_address");
                int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "zone_id");
                int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "created_at");
                int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "updated_at");
                int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "updated_by");
                // Five maps from relation key to a list that the fetch helpers fill: lights,
                // linked sensors, zone sensors keyed by zone_id, backup metadata keyed by the area
                // id as text, and incomplete devices. Here keys only receive empty lists.
                LongSparseArray longKeyMap = new LongSparseArray();
                LongSparseArray longKeyMap2 = new LongSparseArray();
                LongSparseArray longKeyMap3 = new LongSparseArray();
                ArrayMap stringKeyMap = new ArrayMap();
                LongSparseArray longKeyMap4 = new LongSparseArray();
                // First pass: register each row's keys. containsKey keeps the first list for a
                // repeated key, so two rows in zone 7 share one zone-sensor list and the sensors
                // of zone 7 are loaded once.
                while (cursorQuery.moveToNext()) {
                    long j = cursorQuery.getLong(columnIndexOrThrow);
                    if (!longKeyMap.containsKey(j)) {
                        longKeyMap.put(j, new ArrayList());
                    }
                    long j2 = cursorQuery.getLong(columnIndexOrThrow);
                    if (!longKeyMap2.containsKey(j2)) {
                        longKeyMap2.put(j2, new ArrayList());
                    }
                    long j3 = cursorQuery.getLong(columnIndexOrThrow4);
                    if (!longKeyMap3.containsKey(j3)) {
                        longKeyMap3.put(j3, new ArrayList());
                    }
                    // The metadata relation is keyed by the area id read as text. For example,
                    // area 42 gives the key "42", which is matched against the `daylight_area_id` of
                    // iot_backup_metadata_daylight_area. A NULL area id adds no key.
                    String string = cursorQuery.isNull(columnIndexOrThrow) ? null : cursorQuery.getString(columnIndexOrThrow);
                    if (string != null && !stringKeyMap.containsKey(string)) {
                        stringKeyMap.put(string, new ArrayList());
                    }
                    long j4 = cursorQuery.getLong(columnIndexOrThrow);
                    if (!longKeyMap4.containsKey(j4)) {
                        longKeyMap4.put(j4, new ArrayList());
                    }
                }
                // Rewinds the cursor before the relation queries; the second pass starts again at
                // the first row.
                cursorQuery.moveToPosition(-1);
                // Each helper runs its own query and appends to the lists already in its map, so
                // the lists read below are filled by the time the result is built. An empty map
                // makes a helper return without querying.
                fetchLights(longKeyMap);
                fetchSensors(longKeyMap2);
                fetchZoneSensors(longKeyMap3);
                fetchBackupMetadata(stringKeyMap);
                fetchIncompleteDevices(longKeyMap4);
                // Second pass: only the first row becomes the result. With no rows the maps stay
                // empty, the helpers query nothing, and null is returned.
                if (cursorQuery.moveToFirst()) {
                    long j5 = cursorQuery.getLong(columnIndexOrThrow);
                    String string2 = cursorQuery.isNull(columnIndexOrThrow2) ? null : cursorQuery.getString(columnIndexOrThrow2);
                    long j6 = cursorQuery.getLong(columnIndexOrThrow3);
                    long j7 = cursorQuery.getLong(columnIndexOrThrow4);
                    Long lValueOf = cursorQuery.isNull(columnIndexOrThrow5) ? null : Long.valueOf(cursorQuery.getLong(columnIndexOrThrow5));
                    Date date = this.dateAdapter.toDate(lValueOf);
                    Long lValueOf2 = cursorQuery.isNull(columnIndexOrThrow6) ? null : Long.valueOf(cursorQuery.getLong(columnIndexOrThrow6));
                    Date date2 = this.dateAdapter.toDate(lValueOf2);
                    String string3 = cursorQuery.isNull(columnIndexOrThrow7) ? null : cursorQuery.getString(columnIndexOrThrow7);
                    // The lists are read back with the same keys as in the first pass, so each is
                    // the instance the helpers filled: zone_id for zone sensors, the area id for
                    // the others.
                    ArrayList arrayList = (ArrayList) longKeyMap.get(cursorQuery.getLong(columnIndexOrThrow));
                    ArrayList arrayList2 = (ArrayList) longKeyMap2.get(cursorQuery.getLong(columnIndexOrThrow));
                    ArrayList arrayList3 = (ArrayList) longKeyMap3.get(cursorQuery.getLong(columnIndexOrThrow4));
                    String string4 = cursorQuery.isNull(columnIndexOrThrow) ? null : cursorQuery.getString(columnIndexOrThrow);
                    // A NULL area id never entered the string map, so a new empty list is passed
                    // for the metadata relation.
                    ArrayList arrayList4 = string4 != null ? (ArrayList) stringKeyMap.get(string4) : new ArrayList();
                    ArrayList arrayList5 = (ArrayList) longKeyMap4.get(cursorQuery.getLong(columnIndexOrThrow));
                    solnoTixWithDevices = new SolnoTixWithDevices(j5, string2, j6, j7, date, date2, string3, arrayList, arrayList2, arrayList3, arrayList4, arrayList5);
                }
                // The transaction is marked successful only after the result is built; a throw
                // before this point leaves it to roll back.
                this.database.setTransactionSuccessful();
            } catch (Throwable th) {
                cursorQuery.close();
                acquire.release();
                throw th;
            }
            cursorQuery.close();
            acquire.release();
        } catch (Throwable th2) {
            this.database.endTransaction();
            throw th2;
        }
        // On the normal path the transaction ends only after the cursor is closed and the query is
        // released.
        this.database.endTransaction();
        return solnoTixWithDevices;
    }

    /**
     * Removes the link between the area and the light with this MAC address. Nothing changes when
     * the area is not attached, the MAC is null or unknown, or no such link exists.
     */
    @Override
    public void removeLight(long solnoTixId, String macAddress) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.deleteLightStatement.acquire();
        if (macAddress == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, macAddress);
        }
        acquire.bindLong(2, solnoTixId);
        try {
            this.database.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.deleteLightStatement.release(acquire);
        }
    }

    /**
     * Inserts a link row from the area to the light whose MAC address matches. executeInsert's row
     * id is discarded, and a constraint failure throws before the transaction is marked
     * successful, so it rolls back.
     */
    @Override
    public void addLight(long solnoTixId, String macAddress) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.insertLightStatement.acquire();
        acquire.bindLong(1, solnoTixId);
        if (macAddress == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, macAddress);
        }
        try {
            this.database.beginTransaction();
            try {
                acquire.executeInsert();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.insertLightStatement.release(acquire);
        }
    }

    /**
     * Deletes the link row for this sensor and area, only within attached areas; a missing link
     * deletes nothing.
     */
    @Override
    public void removeSensor(long solnoTixId, long sensorId) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.deleteSensorStatement.acquire();
        // Binds follow the SQL order: sensor id first, area id second.
        acquire.bindLong(1, sensorId);
        acquire.bindLong(2, solnoTixId);
        try {
            this.database.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.deleteSensorStatement.release(acquire);
        }
    }

    /**
     * Inserts a link from the area to the sensor id as given, with no lookup; the binds follow the
     * INSERT column list, area id first and sensor id second.
     */
    @Override
    public void addSensor(long solnoTixId, long sensorId) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.insertSensorStatement.acquire();
        acquire.bindLong(1, solnoTixId);
        acquire.bindLong(2, sensorId);
        try {
            this.database.beginTransaction();
            try {
                acquire.executeInsert();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.insertSensorStatement.release(acquire);
        }
    }

    /**
     * Same two-pass load as getSolnoTixByLightMacAddress, keyed by a sensor link. A sensor
     * linked to several areas loads relations for all of them, but only the first row is returned.
     * The result is null when no attached area has the link.
     */
    @Override
    public SolnoTixWithDevices getSolnoTixBySensorId(long sensorId) {
        // The inner select finds every area linked to the sensor, and the outer filter keeps only
        // the attached ones.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM daylight_areas WHERE daylight_area_id IN (SELECT daylight_area_id FROM daylight_area_to_sensor WHERE id = ?) AND daylight_area_id IN daylight_area_attached_to_account", 1);
        acquire.bindLong(1, sensorId);
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        SolnoTixWithDevices solnoTixWithDevices = null;
        try {
            Cursor cursorQuery = DBUtil.query(this.database, acquire, true, null);
            try {
                int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "daylight_area_id");
                int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "name");
                int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "area_address");
                int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "zone_id");
                int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "created_at");
                int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "updated_at");
                int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "updated_by");
                LongSparseArray longKeyMap = new LongSparseArray();
                LongSparseArray longKeyMap2 = new LongSparseArray();
                LongSparseArray longKeyMap3 = new LongSparseArray();
                ArrayMap stringKeyMap = new ArrayMap();
                LongSparseArray longKeyMap4 = new LongSparseArray();
                // Key collection, relation fetching and result building below match
                // getSolnoTixByLightMacAddress step for step; only the main query differs.
                while (cursorQuery.moveToNext()) {
                    long j = cursorQuery.getLong(columnIndexOrThrow);
                    if (!longKeyMap.containsKey(j)) {
                        longKeyMap.put(j, new ArrayList());
                    }
                    long j2 = cursorQuery.getLong(columnIndexOrThrow);
                    if (!longKeyMap2.containsKey(j2)) {
                        longKeyMap2.put(j2, new ArrayList());
                    }
                    long j3 = cursorQuery.getLong(columnIndexOrThrow4);
                    if (!longKeyMap3.containsKey(j3)) {
                        longKeyMap3.put(j3, new ArrayList());
                    }
                    String string = cursorQuery.isNull(columnIndexOrThrow) ? null : cursorQuery.getString(columnIndexOrThrow);
                    if (string != null && !stringKeyMap.containsKey(string)) {
                        stringKeyMap.put(string, new ArrayList());
                    }
                    long j4 = cursorQuery.getLong(columnIndexOrThrow);
                    if (!longKeyMap4.containsKey(j4)) {
                        longKeyMap4.put(j4, new ArrayList());
                    }
                }
                cursorQuery.moveToPosition(-1);
                fetchLights(longKeyMap);
                fetchSensors(longKeyMap2);
                fetchZoneSensors(longKeyMap3);
                fetchBackupMetadata(stringKeyMap);
                fetchIncompleteDevices(longKeyMap4);
                if (cursorQuery.moveToFirst()) {
                    long j5 = cursorQuery.getLong(columnIndexOrThrow);
                    String string2 = cursorQuery.isNull(columnIndexOrThrow2) ? null : cursorQuery.getString(columnIndexOrThrow2);
                    long j6 = cursorQuery.getLong(columnIndexOrThrow3);
                    long j7 = cursorQuery.getLong(columnIndexOrThrow4);
                    Long lValueOf = cursorQuery.isNull(columnIndexOrThrow5) ? null : Long.valueOf(cursorQuery.getLong(columnIndexOrThrow5));
                    Date date = this.dateAdapter.toDate(lValueOf);
                    Long lValueOf2 = cursorQuery.isNull(columnIndexOrThrow6) ? null : Long.valueOf(cursorQuery.getLong(columnIndexOrThrow6));
                    Date date2 = this.dateAdapter.toDate(lValueOf2);
                    String string3 = cursorQuery.isNull(columnIndexOrThrow7) ? null : cursorQuery.getString(columnIndexOrThrow7);
                    ArrayList arrayList = (ArrayList) longKeyMap.get(cursorQuery.getLong(columnIndexOrThrow));
                    ArrayList arrayList2 = (ArrayList) longKeyMap2.get(cursorQuery.getLong(columnIndexOrThrow));
                    ArrayList arrayList3 = (ArrayList) longKeyMap3.get(cursorQuery.getLong(columnIndexOrThrow4));
                    String string4 = cursorQuery.isNull(columnIndexOrThrow) ? null : cursorQuery.getString(columnIndexOrThrow);
                    ArrayList arrayList4 = string4 != null ? (ArrayList) stringKeyMap.get(string4) : new ArrayList();
                    ArrayList arrayList5 = (ArrayList) longKeyMap4.get(cursorQuery.getLong(columnIndexOrThrow));
                    solnoTixWithDevices = new SolnoTixWithDevices(j5, string2, j6, j7, date, date2, string3, arrayList, arrayList2, arrayList3, arrayList4, arrayList5);
                }
                this.database.setTransactionSuccessful();
            } catch (Throwable th) {
                cursorQuery.close();
                acquire.release();
                throw th;
            }
            cursorQuery.close();
            acquire.release();
        } catch (Throwable th2) {
            this.database.endTransaction();
            throw th2;
        }
        this.database.endTransaction();
        return solnoTixWithDevices;
    }

    /**
     * Returns the attached area with this id and its relations, or null when the id is absent or
     * not attached.
     */
    @Override
    public SolnoTixWithDevices getSolnoTixById(long id) {
        // LIMIT 1 caps the cursor at one row, so each key map holds at most one key and each
        // relation query binds at most one value.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM daylight_areas WHERE daylight_area_id = ? AND daylight_area_id IN daylight_area_attached_to_account LIMIT 1", 1);
        acquire.bindLong(1, id);
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        SolnoTixWithDevices solnoTixWithDevices = null;
        try {
            Cursor cursorQuery = DBUtil.query(this.database, acquire, true, null);
            try {
                int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "daylight_area_id");
                int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "name");
                int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "area_address");
                int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "zone_id");
                int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "created_at");
                int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "updated_at");
                int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "updated_by");
                LongSparseArray longKeyMap = new LongSparseArray();
                LongSparseArray longKeyMap2 = new LongSparseArray();
                LongSparseArray longKeyMap3 = new LongSparseArray();
                ArrayMap stringKeyMap = new ArrayMap();
                LongSparseArray longKeyMap4 = new LongSparseArray();
                while (cursorQuery.moveToNext()) {
                    long j = cursorQuery.getLong(columnIndexOrThrow);
                    if (!longKeyMap.containsKey(j)) {
                        longKeyMap.put(j, new ArrayList());
                    }
                    long j2 = cursorQuery.getLong(columnIndexOrThrow);
                    if (!longKeyMap2.containsKey(j2)) {
                        longKeyMap2.put(j2, new ArrayList());
                    }
                    long j3 = cursorQuery.getLong(columnIndexOrThrow4);
                    if (!longKeyMap3.containsKey(j3)) {
                        longKeyMap3.put(j3, new ArrayList());
                    }
                    String string = cursorQuery.isNull(columnIndexOrThrow) ? null : cursorQuery.getString(columnIndexOrThrow);
                    if (string != null && !stringKeyMap.containsKey(string)) {
                        stringKeyMap.put(string, new ArrayList());
                    }
                    long j4 = cursorQuery.getLong(columnIndexOrThrow);
                    if (!longKeyMap4.containsKey(j4)) {
                        longKeyMap4.put(j4, new ArrayList());
                    }
                }
                cursorQuery.moveToPosition(-1);
                fetchLights(longKeyMap);
                fetchSensors(longKeyMap2);
                fetchZoneSensors(longKeyMap3);
                fetchBackupMetadata(stringKeyMap);
                fetchIncompleteDevices(longKeyMap4);
                if (cursorQuery.moveToFirst()) {
                    long j5 = cursorQuery.getLong(columnIndexOrThrow);
                    String string2 = cursorQuery.isNull(columnIndexOrThrow2) ? null : cursorQuery.getString(columnIndexOrThrow2);
                    long j6 = cursorQuery.getLong(columnIndexOrThrow3);
                    long j7 = cursorQuery.getLong(columnIndexOrThrow4);
                    Long lValueOf = cursorQuery.isNull(columnIndexOrThrow5) ? null : Long.valueOf(cursorQuery.getLong(columnIndexOrThrow5));
                    Date date = this.dateAdapter.toDate(lValueOf);
                    Long lValueOf2 = cursorQuery.isNull(columnIndexOrThrow6) ? null : Long.valueOf(cursorQuery.getLong(columnIndexOrThrow6));
                    Date date2 = this.dateAdapter.toDate(lValueOf2);
                    String string3 = cursorQuery.isNull(columnIndexOrThrow7) ? null : cursorQuery.getString(columnIndexOrThrow7);
                    ArrayList arrayList = (ArrayList) longKeyMap.get(cursorQuery.getLong(columnIndexOrThrow));
                    ArrayList arrayList2 = (ArrayList) longKeyMap2.get(cursorQuery.getLong(columnIndexOrThrow));
                    ArrayList arrayList3 = (ArrayList) longKeyMap3.get(cursorQuery.getLong(columnIndexOrThrow4));
                    String string4 = cursorQuery.isNull(columnIndexOrThrow) ? null : cursorQuery.getString(columnIndexOrThrow);
                    ArrayList arrayList4 = string4 != null ? (ArrayList) stringKeyMap.get(string4) : new ArrayList();
                    ArrayList arrayList5 = (ArrayList) longKeyMap4.get(cursorQuery.getLong(columnIndexOrThrow));
                    solnoTixWithDevices = new SolnoTixWithDevices(j5, string2, j6, j7, date, date2, string3, arrayList, arrayList2, arrayList3, arrayList4, arrayList5);
                }
                this.database.setTransactionSuccessful();
            } catch (Throwable th) {
                cursorQuery.close();
                acquire.release();
                throw th;
            }
            cursorQuery.close();
            acquire.release();
        } catch (Throwable th2) {
            this.database.endTransaction();
            throw th2;
        }
        this.database.endTransaction();
        return solnoTixWithDevices;
    }

    /**
     * Returns an empty list, so this DAO lists no type converters; its own adapters come from its
     * field initializers.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Adapts fetchIncompleteDevices to the Unit-returning callback that RelationUtil calls for
     * each batch.
     */
    private Unit fetchIncompleteDevicesBatch(LongSparseArray longKeyMap) {
        fetchIncompleteDevices(longKeyMap);
        return Unit.INSTANCE;
    }

    /**
     * Fills each area's list with incomplete devices reached through the metadata table: a
     * metadata row ties an area id to its id, and a device belongs to it when the device's
     * parent_uuid equals that id. Area ids with no metadata or no devices keep their empty list.
     */
    private void fetchIncompleteDevices(LongSparseArray longKeyMap) {
        if (longKeyMap.isEmpty()) {
            return;
        }
        // SQLite limits the number of bound variables, so larger key sets are fetched in batches
        if (longKeyMap.size() > 999) {
            // recursiveFetchLongSparseArray splits the map into smaller parts and hands each part
            // back through fetchIncompleteDevicesBatch, which calls this method again.
            RelationUtil.recursiveFetchLongSparseArray(longKeyMap, true, given -> fetchIncompleteDevicesBatch((LongSparseArray) given));
            return;
        }
        StringBuilder sbNewStringBuilder = StringUtil.newStringBuilder();
        // Columns 0 to 6 are the device fields in constructor order, and column 7 is the
        // junction's daylight_area_id, the value that picks the target list.
        sbNewStringBuilder.append("SELECT `iot_backup_incomplete_device`.`id` AS `id`,`iot_backup_incomplete_device`.`uuid` AS `uuid`,`iot_backup_incomplete_device`.`name` AS `name`,`iot_backup_incomplete_device`.`zigbee_address` AS `zigbee_address`,`iot_backup_incomplete_device`.`ble_address` AS `ble_address`,`iot_backup_incomplete_device`.`parent_uuid` AS `parent_uuid`,`iot_backup_incomplete_device`.`project_id` AS `project_id`,_junction.`daylight_area_id` FROM `iot_backup_metadata_daylight_area` AS _junction INNER JOIN `iot_backup_incomplete_device` ON (_junction.`id` = `iot_backup_incomplete_device`.`parent_uuid`) WHERE _junction.`daylight_area_id` IN (");
        int size = longKeyMap.size();
        StringUtil.appendPlaceholders(sbNewStringBuilder, size);
        sbNewStringBuilder.append(")");
        // The argument count equals the number of keys, because the IN list holds the only
        // parameters.
        RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire(sbNewStringBuilder.toString(), size + 0);
        // Parameter indexes start at 1 while map positions start at 0. With keys 3 and 8 the SQL
        // ends in IN (?,?), 3 is bound to index 1 and 8 to index 2.
        int i = 1;
        for (int i2 = 0; i2 < longKeyMap.size(); i2++) {
            roomSQLiteQueryAcquire.bindLong(i, longKeyMap.keyAt(i2));
            i++;
        }
        // No transaction is opened here; when a getter calls this, the query runs inside that
        // getter's transaction.
        Cursor cursorQuery = DBUtil.query(this.database, roomSQLiteQueryAcquire, false, null);
        try {
            while (cursorQuery.moveToNext()) {
                // Routes the row to its area's list; a row whose key has no list in the map is
                // skipped.
                ArrayList arrayList = (ArrayList) longKeyMap.get(cursorQuery.getLong(7));
                if (arrayList != null) {
                    long j = cursorQuery.getLong(0);
                    String string = cursorQuery.isNull(1) ? null : cursorQuery.getString(1);
                    String string2 = cursorQuery.isNull(2) ? null : cursorQuery.getString(2);
                    String string3 = cursorQuery.isNull(3) ? null : cursorQuery.getString(3);
                    String string4 = cursorQuery.isNull(4) ? null : cursorQuery.getString(4);
                    String string5 = cursorQuery.isNull(5) ? null : cursorQuery.getString(5);
                    long j2 = cursorQuery.getLong(6);
                    IotBackupIncompleteDevice object0 = new IotBackupIncompleteDevice(j, string, string2, string3, string4, string5, j2);
                    arrayList.add(object0);
                }
            }
        } finally {
            cursorQuery.close();
        }
    }

    /**
     * The same Unit adapter, used for batched metadata fetches.
     */
    private Unit fetchBackupMetadataBatch(ArrayMap stringKeyMap) {
        fetchBackupMetadata(stringKeyMap);
        return Unit.INSTANCE;
    }

    /**
     * Loads metadata rows whose daylight_area_id equals a key. The keys are area ids in text form, taken
     * from the first pass of the getters.
     */
    private void fetchBackupMetadata(ArrayMap stringKeyMap) {
        // An empty key set means no first-pass row had a non-null area id, so nothing is queried.
        Set keySet = stringKeyMap.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        // Large key sets are batched as in fetchIncompleteDevices, here over a string-keyed map.
        if (stringKeyMap.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(stringKeyMap, true, given -> fetchBackupMetadataBatch((ArrayMap) given));
            return;
        }
        StringBuilder sbNewStringBuilder = StringUtil.newStringBuilder();
        // daylight_area_id sits at position 6 and is read twice: as text to choose the list, and
        // as a long for the metadata object.
        sbNewStringBuilder.append("SELECT `name`,`id`,`e_tag`,`location`,`synced_at`,`synced_by`,`daylight_area_id`,`created_at`,`updated_at`,`updated_by` FROM `iot_backup_metadata_daylight_area` WHERE `daylight_area_id` IN (");
        int size = keySet.size();
        StringUtil.appendPlaceholders(sbNewStringBuilder, size);
        sbNewStringBuilder.append(")");
        // The parameter count equals the number of string keys.
        RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire(sbNewStringBuilder.toString(), size + 0);
        int i = 1;
        // Each key is bound as text in the map's iteration order. The null branch binds NULL,
        // which matches no row inside an IN list.
        for (String str : (Set<String>) keySet) {
            if (str == null) {
                roomSQLiteQueryAcquire.bindNull(i);
            } else {
                roomSQLiteQueryAcquire.bindString(i, str);
            }
            i++;
        }
        Cursor cursorQuery = DBUtil.query(this.database, roomSQLiteQueryAcquire, false, null);
        try {
            // daylight_area_id is found by name, and the other fields by positions 0 to 9 in SELECT order.
            // Without a daylight_area_id column the method returns before reading anything, and the finally
            // block still closes the cursor.
            int columnIndex = CursorUtil.getColumnIndex(cursorQuery, "daylight_area_id");
            if (columnIndex == -1) {
                return;
            }
            while (cursorQuery.moveToNext()) {
                // A row with a NULL id, or with an id text that has no list in the map, adds
                // nothing.
                String string = cursorQuery.isNull(columnIndex) ? null : cursorQuery.getString(columnIndex);
                if (string != null) {
                    ArrayList arrayList = (ArrayList) stringKeyMap.get(string);
                    if (arrayList != null) {
                        String string2 = cursorQuery.isNull(0) ? null : cursorQuery.getString(0);
                        String string3 = cursorQuery.isNull(1) ? null : cursorQuery.getString(1);
                        String string4 = cursorQuery.isNull(2) ? null : cursorQuery.getString(2);
                        String string5 = cursorQuery.isNull(3) ? null : cursorQuery.getString(3);
                        Long lValueOf = cursorQuery.isNull(4) ? null : Long.valueOf(cursorQuery.getLong(4));
                        // synced_at at position 4, created_at at 7 and updated_at at 8 are stored
                        // as Long timestamps and converted by dateAdapter; a NULL column passes
                        // null to it.
                        Date date = this.dateAdapter.toDate(lValueOf);
                        String string6 = cursorQuery.isNull(5) ? null : cursorQuery.getString(5);
                        long j = cursorQuery.getLong(6);
                        Long lValueOf2 = cursorQuery.isNull(7) ? null : Long.valueOf(cursorQuery.getLong(7));
                        Date date2 = this.dateAdapter.toDate(lValueOf2);
                        Long lValueOf3 = cursorQuery.isNull(8) ? null : Long.valueOf(cursorQuery.getLong(8));
                        Date date3 = this.dateAdapter.toDate(lValueOf3);
                        String string7 = cursorQuery.isNull(9) ? null : cursorQuery.getString(9);
                        IotBackupSolnoTixMetadata iotBackupSolnoTixMetadata = new IotBackupSolnoTixMetadata(string2, string3, string4, string5, date, string6, j, date2, date3, string7);
                        arrayList.add(iotBackupSolnoTixMetadata);
                    }
                }
            }
        } finally {
            cursorQuery.close();
        }
    }

    /**
     * The Unit adapter for batched light fetches.
     */
    private Unit fetchLightsBatch(LongSparseArray longKeyMap) {
        fetchLights(longKeyMap);
        return Unit.INSTANCE;
    }

    /**
     * Loads the lights linked to each area through daylight_area_to_light and appends each one to
     * that area's list as a Light2. Key sets above 999 are batched as in fetchIncompleteDevices.
     */
    private void fetchLights(LongSparseArray longKeyMap) {
        if (longKeyMap.isEmpty()) {
            return;
        }
        if (longKeyMap.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(longKeyMap, true, given -> fetchLightsBatch((LongSparseArray) given));
            return;
        }
        StringBuilder sbNewStringBuilder = StringUtil.newStringBuilder();
        // The SELECT lists 34 light columns at positions 0 to 33 and then the junction's
        // daylight_area_id at position 34; every positional read below depends on this order.
        sbNewStringBuilder.append("SELECT `lights`.`id` AS `id`,`lights`.`mac_address` AS `mac_address`,`lights`.`name` AS `name`,`lights`.`short_address` AS `short_address`,`lights`.`light_type` AS `light_type`,`lights`.`zone_id` AS `zone_id`,`lights`.`configuration_id` AS `configuration_id`,`lights`.`created_at` AS `created_at`,`lights`.`updated_at` AS `updated_at`,`lights`.`updated_by` AS `updated_by`,`lights`.`fw_revision` AS `fw_revision`,`lights`.`ia_ready_version` AS `ia_ready_version`,`lights`.`operational_certificate` AS `operational_certificate`,`lights`.`uuid` AS `uuid`,`lights`.`device_12NC` AS `device_12NC`,`lights`.`device_tag` AS `device_tag`,`lights`.`ble_mac_address` AS `ble_mac_address`,`lights`.`extended_mac_address` AS `extended_mac_address`,`lights`.`proof_of_ownership` AS `proof_of_ownership`,`lights`.`light_capabilities` AS `light_capabilities`,`lights`.`brightness_level` AS `brightness_level`,`lights`.`task_level` AS `task_level`,`lights`.`is_turned_on` AS `is_turned_on`,`lights`.`calibrated_point` AS `calibrated_point`,`lights`.`energy_value` AS `energy_value`,`lights`.`burning_hours` AS `burning_hours`,`lights`.`color_temperature_min` AS `color_temperature_min`,`lights`.`color_temperature_max` AS `color_temperature_max`,`lights`.`dimming_level_min` AS `dimming_level_min`,`lights`.`dimming_level_max` AS `dimming_level_max`,`lights`.`last_successful_network_refresh_at` AS `last_successful_network_refresh_at`,`lights`.`commissioning_status_turned_on` AS `commissioning_status_turned_on`,`lights`.`commissioning_status_function_test_schedule_configured` AS `commissioning_status_function_test_schedule_configured`,`lights`.`commissioning_status_duration_test_schedule_configured` AS `commissioning_status_duration_test_schedule_configured`,_junction.`daylight_area_id` FROM `daylight_area_to_light` AS _junction INNER JOIN `lights` ON (_junction.`id` = `lights`.`id`) WHERE _junction.`daylight_area_id` IN (");
        int size = longKeyMap.size();
        StringUtil.appendPlaceholders(sbNewStringBuilder, size);
        sbNewStringBuilder.append(")");
        RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire(sbNewStringBuilder.toString(), size + 0);
        int i = 1;
        for (int i2 = 0; i2 < longKeyMap.size(); i2++) {
            roomSQLiteQueryAcquire.bindLong(i, longKeyMap.keyAt(i2));
            i++;
        }
        Cursor cursorQuery = DBUtil.query(this.database, roomSQLiteQueryAcquire, false, null);
        try {
            while (cursorQuery.moveToNext()) {
                // Position 34 holds the area id that selects the list.
                ArrayList arrayList = (ArrayList) longKeyMap.get(cursorQuery.getLong(34));
                if (arrayList != null) {
                    long j = cursorQuery.getLong(0);
                    String string = cursorQuery.isNull(1) ? null : cursorQuery.getString(1);
                    String string2 = cursorQuery.isNull(2) ? null : cursorQuery.getString(2);
                    String string3 = cursorQuery.isNull(3) ? null : cursorQuery.getString(3);
                    String string4 = cursorQuery.isNull(4) ? null : cursorQuery.getString(4);
                    // light_type is stored as text and mapped to a LightType by
                    // lightTypeConverter.
                    LightType lightType = this.lightTypeConverter.toLightType(string4);
                    long j2 = cursorQuery.getLong(5);
                    // configuration_id stays a nullable Long and is not converted.
                    Long lValueOf = cursorQuery.isNull(6) ? null : Long.valueOf(cursorQuery.getLong(6));
                    Long lValueOf2 = cursorQuery.isNull(7) ? null : Long.valueOf(cursorQuery.getLong(7));
                    Date date = this.dateAdapter.toDate(lValueOf2);
                    Long lValueOf3 = cursorQuery.isNull(8) ? null : Long.valueOf(cursorQuery.getLong(8));
                    Date date2 = this.dateAdapter.toDate(lValueOf3);
                    String string5 = cursorQuery.isNull(9) ? null : cursorQuery.getString(9);
                    String string6 = cursorQuery.isNull(10) ? null : cursorQuery.getString(10);
                    String string7 = cursorQuery.isNull(11) ? null : cursorQuery.getString(11);
                    // operational_certificate at 12, ble_mac_address at 16, extended_mac_address
                    // at 17 and proof_of_ownership at 18 are read as raw byte arrays.
                    byte[] blob = cursorQuery.isNull(12) ? null : cursorQuery.getBlob(12);
                    String string8 = cursorQuery.isNull(13) ? null : cursorQuery.getString(13);
                    String string9 = cursorQuery.isNull(14) ? null : cursorQuery.getString(14);
                    String string10 = cursorQuery.isNull(15) ? null : cursorQuery.getString(15);
                    byte[] blob2 = cursorQuery.isNull(16) ? null : cursorQuery.getBlob(16);
                    byte[] blob3 = cursorQuery.isNull(17) ? null : cursorQuery.getBlob(17);
                    byte[] blob4 = cursorQuery.isNull(18) ? null : cursorQuery.getBlob(18);
                    Integer numValueOf = cursorQuery.isNull(19) ? null : Integer.valueOf(cursorQuery.getInt(19));
                    // light_capabilities is an integer column decoded by lightCapabilitiesAdapter;
                    // NULL is passed to it as null.
                    LightCapabilities capabilities = this.lightCapabilitiesAdapter.decodeCapabilities(numValueOf);
                    LightInfo lightInfo;
                    // LightInfo is null only when all four columns 20 to 23 are NULL. If any of
                    // them has a value, LightInfo is built with null for the missing fields, so
                    // brightness 80 with the rest NULL gives LightInfo(80, null, null, null).
                    if (cursorQuery.isNull(20) && cursorQuery.isNull(21) && cursorQuery.isNull(22) && cursorQuery.isNull(23)) {
                        lightInfo = null;
                    } else {
                        Integer brightnessLevel = cursorQuery.isNull(20) ? null : Integer.valueOf(cursorQuery.getInt(20));
                        Integer taskLevel = cursorQuery.isNull(21) ? null : Integer.valueOf(cursorQuery.getInt(21));
                        Integer turnedOnValue = cursorQuery.isNull(22) ? null : Integer.valueOf(cursorQuery.getInt(22));
                        // is_turned_on is stored as an integer: 0 gives false, any other value
                        // gives true, and NULL stays null.
                        Boolean isTurnedOn = turnedOnValue == null ? null : Boolean.valueOf(turnedOnValue.intValue() != 0);
                        Integer calibratedPoint = cursorQuery.isNull(23) ? null : Integer.valueOf(cursorQuery.getInt(23));
                        lightInfo = new LightInfo(brightnessLevel, taskLevel, isTurnedOn, calibratedPoint);
                    }
                    // EnergyUsage, ColorTemperatureRange and DimmingRange each come from a pair of
                    // columns and are null only when both columns of their pair are NULL.
                    EnergyUsage usage = (cursorQuery.isNull(24) && cursorQuery.isNull(25)) ? null : new EnergyUsage(cursorQuery.getDouble(24), cursorQuery.getDouble(25));
                    ColorTemperatureRange range = (cursorQuery.isNull(26) && cursorQuery.isNull(27)) ? null : new ColorTemperatureRange(cursorQuery.getDouble(26), cursorQuery.getDouble(27));
                    DimmingRange range2 = (cursorQuery.isNull(28) && cursorQuery.isNull(29)) ? null : new DimmingRange(cursorQuery.getInt(28), cursorQuery.getInt(29));
                    // NetworkRefresh is null when last_successful_network_refresh_at is NULL;
                    // otherwise it wraps that timestamp as a Date.
                    NetworkRefresh refresh = !cursorQuery.isNull(30) ? new NetworkRefresh(this.dateAdapter.toDate(cursorQuery.isNull(30) ? null : Long.valueOf(cursorQuery.getLong(30)))) : null;
                    // CommissioningStatus2 is always built, and each of its three integer flags
                    // becomes true when non-zero.
                    CommissioningStatus2 commissioningStatus2 = new CommissioningStatus2(cursorQuery.getInt(31) != 0, cursorQuery.getInt(32) != 0, cursorQuery.getInt(33) != 0);
                    // Light2 receives the values in a different order than they were read:
                    // lightType and the grouped objects come before zone_id. Adding a column means
                    // matching changes in both the SELECT and this call.
                    Light2 light2 = new Light2(j, string, string2, string3, lightType, lightInfo, usage, range, range2, j2, lValueOf, date, date2, string5, refresh, string6, string7, blob, string8, string9, string10, blob2, blob3, blob4, commissioningStatus2, capabilities);
                    arrayList.add(light2);
                }
            }
        } finally {
            cursorQuery.close();
        }
    }

    /**
     * The Unit adapter for batched fetches of linked sensors.
     */
    private Unit fetchSensorsBatch(LongSparseArray longKeyMap) {
        fetchSensors(longKeyMap);
        return Unit.INSTANCE;
    }

    /**
     * Loads the sensors linked to each area through daylight_area_to_sensor. Positions 0 to 25 are
     * sensor columns and position 26 is the junction's area id, which picks the list.
     */
    private void fetchSensors(LongSparseArray longKeyMap) {
        if (longKeyMap.isEmpty()) {
            return;
        }
        if (longKeyMap.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(longKeyMap, true, given -> fetchSensorsBatch((LongSparseArray) given));
            return;
        }
        StringBuilder sbNewStringBuilder = StringUtil.newStringBuilder();
        sbNewStringBuilder.append("SELECT `sensors`.`id` AS `id`,`sensors`.`zone_id` AS `zone_id`,`sensors`.`type_id` AS `type_id`,`sensors`.`created_at` AS `created_at`,`sensors`.`updated_at` AS `updated_at`,`sensors`.`updated_by` AS `updated_by`,`sensors`.`zgp_options` AS `zgp_options`,`sensors`.`zgp_source_id` AS `zgp_source_id`,`sensors`.`zgp_gpd_security_frm_counter` AS `zgp_gpd_security_frm_counter`,`sensors`.`zgp_gpd_cmd_id` AS `zgp_gpd_cmd_id`,`sensors`.`zgp_device_id` AS `zgp_device_id`,`sensors`.`zgp_gpdf_options` AS `zgp_gpdf_options`,`sensors`.`zgp_ext_options` AS `zgp_ext_options`,`sensors`.`zgp_key` AS `zgp_key`,`sensors`.`zgp_gpd_outgoing_counter` AS `zgp_gpd_outgoing_counter`,`sensors`.`zgp_app_info` AS `zgp_app_info`,`sensors`.`zgp_manufacturer_id` AS `zgp_manufacturer_id`,`sensors`.`zgp_model_id` AS `zgp_model_id`,`sensors`.`zgp_command_list_payload` AS `zgp_command_list_payload`,`sensors`.`zgp_command_list_payload_length` AS `zgp_command_list_payload_length`,`sensors`.`zgp_cluster_list_payload` AS `zgp_cluster_list_payload`,`sensors`.`zgp_cluster_list_payload_length` AS `zgp_cluster_list_payload_length`,`sensors`.`zgp_sink_group_alias` AS `zgp_sink_group_alias`,`sensors`.`zgp_sink_alias` AS `zgp_sink_alias`,`sensors`.`zgp_sink_security_options` AS `zgp_sink_security_options`,`sensors`.`zgp_sink_gpd_security_frame_count` AS `zgp_sink_gpd_security_frame_count`,_junction.`daylight_area_id` FROM `daylight_area_to_sensor` AS _junction INNER JOIN `sensors` ON (_junction.`id` = `sensors`.`id`) WHERE _junction.`daylight_area_id` IN (");
        int size = longKeyMap.size();
        StringUtil.appendPlaceholders(sbNewStringBuilder, size);
        sbNewStringBuilder.append(")");
        RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire(sbNewStringBuilder.toString(), size + 0);
        int i = 1;
        for (int i2 = 0; i2 < longKeyMap.size(); i2++) {
            roomSQLiteQueryAcquire.bindLong(i, longKeyMap.keyAt(i2));
            i++;
        }
        Cursor cursorQuery = DBUtil.query(this.database, roomSQLiteQueryAcquire, false, null);
        try {
            while (cursorQuery.moveToNext()) {
                ArrayList arrayList = (ArrayList) longKeyMap.get(cursorQuery.getLong(26));
                if (arrayList != null) {
                    long j = cursorQuery.getLong(0);
                    long j2 = cursorQuery.getLong(1);
                    long j3 = cursorQuery.getLong(2);
                    Long lValueOf = cursorQuery.isNull(3) ? null : Long.valueOf(cursorQuery.getLong(3));
                    Date date = this.dateAdapter.toDate(lValueOf);
                    Long lValueOf2 = cursorQuery.isNull(4) ? null : Long.valueOf(cursorQuery.getLong(4));
                    Date date2 = this.dateAdapter.toDate(lValueOf2);
                    String string = cursorQuery.isNull(5) ? null : cursorQuery.getString(5);
                    // Positions 6 to 25 are the zgp_ columns that together form GpdParameters. The
                    // key at 13 and the command and cluster list payloads at 18 and 20 are text,
                    // the last four may be null, and the rest are primitive longs.
                    long j4 = cursorQuery.getLong(6);
                    long j5 = cursorQuery.getLong(7);
                    long j6 = cursorQuery.getLong(8);
                    long j7 = cursorQuery.getLong(9);
                    long j8 = cursorQuery.getLong(10);
                    long j9 = cursorQuery.getLong(11);
                    long j10 = cursorQuery.getLong(12);
                    String string2 = cursorQuery.isNull(13) ? null : cursorQuery.getString(13);
                    long j11 = cursorQuery.getLong(14);
                    long j12 = cursorQuery.getLong(15);
                    long j13 = cursorQuery.getLong(16);
                    long j14 = cursorQuery.getLong(17);
                    String string3 = cursorQuery.isNull(18) ? null : cursorQuery.getString(18);
                    long j15 = cursorQuery.getLong(19);
                    String string4 = cursorQuery.isNull(20) ? null : cursorQuery.getString(20);
                    long j16 = cursorQuery.getLong(21);
                    Long lValueOf3 = cursorQuery.isNull(22) ? null : Long.valueOf(cursorQuery.getLong(22));
                    Long lValueOf4 = cursorQuery.isNull(23) ? null : Long.valueOf(cursorQuery.getLong(23));
                    Long lValueOf5 = cursorQuery.isNull(24) ? null : Long.valueOf(cursorQuery.getLong(24));
                    GpdParameters gpdParameters = new GpdParameters(j4, j5, j6, j7, j8, j9, j10, string2, j11, j12, j13, j14, string3, j15, string4, j16, lValueOf3, lValueOf4, lValueOf5, cursorQuery.isNull(25) ? null : Long.valueOf(cursorQuery.getLong(25)));
                    // Sensor takes the id, the GpdParameters, zone_id and type_id, then the two
                    // dates and updated_by.
                    Sensor sensor = new Sensor(j, gpdParameters, j2, j3, date, date2, string);
                    arrayList.add(sensor);
                }
            }
        } finally {
            cursorQuery.close();
        }
    }

    /**
     * The Unit adapter for batched zone-sensor fetches.
     */
    private Unit fetchZoneSensorsBatch(LongSparseArray longKeyMap) {
        fetchZoneSensors(longKeyMap);
        return Unit.INSTANCE;
    }

    /**
     * Loads every sensor in sensors_with_type whose zone_id is among the keys, whether or not that
     * sensor is linked to the area through daylight_area_to_sensor. This fills the zone-sensor
     * relation keyed by the area's zone_id.
     */
    private void fetchZoneSensors(LongSparseArray longKeyMap) {
        if (longKeyMap.isEmpty()) {
            return;
        }
        if (longKeyMap.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(longKeyMap, true, given -> fetchZoneSensorsBatch((LongSparseArray) given));
            return;
        }
        StringBuilder sbNewStringBuilder = StringUtil.newStringBuilder();
        // Positions 0 to 24 are sensor columns, with zone_id at 1, and 25 to 29 are the type
        // columns. type_id moves to position 25, so GpdParameters starts one position earlier than
        // in fetchSensors.
        sbNewStringBuilder.append("SELECT `id`,`zone_id`,`created_at`,`updated_at`,`updated_by`,`zgp_options`,`zgp_source_id`,`zgp_gpd_security_frm_counter`,`zgp_gpd_cmd_id`,`zgp_device_id`,`zgp_gpdf_options`,`zgp_ext_options`,`zgp_key`,`zgp_gpd_outgoing_counter`,`zgp_app_info`,`zgp_manufacturer_id`,`zgp_model_id`,`zgp_command_list_payload`,`zgp_command_list_payload_length`,`zgp_cluster_list_payload`,`zgp_cluster_list_payload_length`,`zgp_sink_group_alias`,`zgp_sink_alias`,`zgp_sink_security_options`,`zgp_sink_gpd_security_frame_count`,`type_id`,`type_name`,`type_brand`,`type_model`,`type_sensor_type_identification` FROM `sensors_with_type` WHERE `zone_id` IN (");
        int size = longKeyMap.size();
        StringUtil.appendPlaceholders(sbNewStringBuilder, size);
        sbNewStringBuilder.append(")");
        RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire(sbNewStringBuilder.toString(), size + 0);
        int i = 1;
        for (int i2 = 0; i2 < longKeyMap.size(); i2++) {
            roomSQLiteQueryAcquire.bindLong(i, longKeyMap.keyAt(i2));
            i++;
        }
        Cursor cursorQuery = DBUtil.query(this.database, roomSQLiteQueryAcquire, false, null);
        try {
            // zone_id is located by name to pick the target list. If that column is absent the
            // method reads nothing, and the finally still closes the cursor.
            int columnIndex = CursorUtil.getColumnIndex(cursorQuery, "zone_id");
            if (columnIndex == -1) {
                return;
            }
            while (cursorQuery.moveToNext()) {
                ArrayList arrayList = (ArrayList) longKeyMap.get(cursorQuery.getLong(columnIndex));
                if (arrayList != null) {
                    long j = cursorQuery.getLong(0);
                    long j2 = cursorQuery.getLong(1);
                    Long lValueOf = cursorQuery.isNull(2) ? null : Long.valueOf(cursorQuery.getLong(2));
                    Date date = this.dateAdapter.toDate(lValueOf);
                    Long lValueOf2 = cursorQuery.isNull(3) ? null : Long.valueOf(cursorQuery.getLong(3));
                    Date date2 = this.dateAdapter.toDate(lValueOf2);
                    String string = cursorQuery.isNull(4) ? null : cursorQuery.getString(4);
                    long j3 = cursorQuery.getLong(5);
                    long j4 = cursorQuery.getLong(6);
                    long j5 = cursorQuery.getLong(7);
                    long j6 = cursorQuery.getLong(8);
                    long j7 = cursorQuery.getLong(9);
                    long j8 = cursorQuery.getLong(10);
                    long j9 = cursorQuery.getLong(11);
                    String string2 = cursorQuery.isNull(12) ? null : cursorQuery.getString(12);
                    long j10 = cursorQuery.getLong(13);
                    long j11 = cursorQuery.getLong(14);
                    long j12 = cursorQuery.getLong(15);
                    long j13 = cursorQuery.getLong(16);
                    String string3 = cursorQuery.isNull(17) ? null : cursorQuery.getString(17);
                    long j14 = cursorQuery.getLong(18);
                    String string4 = cursorQuery.isNull(19) ? null : cursorQuery.getString(19);
                    long j15 = cursorQuery.getLong(20);
                    Long lValueOf3 = cursorQuery.isNull(21) ? null : Long.valueOf(cursorQuery.getLong(21));
                    Long lValueOf4 = cursorQuery.isNull(22) ? null : Long.valueOf(cursorQuery.getLong(22));
                    Long lValueOf5 = cursorQuery.isNull(23) ? null : Long.valueOf(cursorQuery.getLong(23));
                    GpdParameters gpdParameters = new GpdParameters(j3, j4, j5, j6, j7, j8, j9, string2, j10, j11, j12, j13, string3, j14, string4, j15, lValueOf3, lValueOf4, lValueOf5, cursorQuery.isNull(24) ? null : Long.valueOf(cursorQuery.getLong(24)));
                    // SensorType2 is built from the type columns 25 to 28, and the identification
                    // text at 29 is converted by sensorTypeConverter.
                    SensorType2 sensorType2 = new SensorType2(cursorQuery.getLong(25), cursorQuery.isNull(26) ? null : cursorQuery.getString(26), cursorQuery.isNull(27) ? null : cursorQuery.getString(27), cursorQuery.isNull(28) ? null : cursorQuery.getString(28), this.sensorTypeConverter.toSensorTypeIdentification(cursorQuery.isNull(29) ? null : cursorQuery.getString(29)));
                    // SensorWithType gets the same values as a Sensor, except that SensorType2
                    // takes the place of the plain type id.
                    SensorWithType sensorWithType = new SensorWithType(j, gpdParameters, j2, sensorType2, date, date2, string);
                    arrayList.add(sensorWithType);
                }
            }
        } finally {
            cursorQuery.close();
        }
    }
}
