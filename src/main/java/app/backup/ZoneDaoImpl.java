/*
 * Reads and writes rows of the zones table through Room, and assembles each zone with the devices
 * and records attached to it into a ZoneWithDevices. Writes go through three entity adapters and
 * three shared statements built once in the constructor. Reads run a zone query and collect zone
 * ids in a first cursor pass. One id-keyed map per relation is then handed to a private loader
 * that fills it with a single IN query, and the cursor is rewound so a second pass builds the
 * results. Loaders nest: switches pull scenes, scenes pull per-light scene entries, those pull
 * lights by id, and daylight areas pull their own lights, sensors, metadata and incomplete
 * devices. Each overridden DAO method runs in its own transaction, and every loader splits key
 * sets above 999 into chunks.
 */
package app.backup;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import com.rensabex.talsania.room.internal.adapters.DateAdapter;
import com.rensabex.talsania.room.internal.adapters.LightCapabilitiesAdapter;
import com.rensabex.talsania.room.internal.adapters.LightTypeConverter;
import com.rensabex.talsania.room.internal.adapters.SensorTypeIdentificationConverter;
import com.rensabex.talsania.room.internal.adapters.SwitchIdentificationConverter;
import com.rensabex.talsania.room.internal.adapters.TranslationTableTypeAdapter;
import com.rensabex.talsania.room.internal.scheme.LightType;
import com.rensabex.talsania.room.internal.scheme.SensorTypeIdentification;
import com.rensabex.talsania.room.internal.scheme.SwitchIdentification;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.RelationUtil;

import app.model.ColorTemperatureRange;
import app.model.CommissioningStatus2;
import app.model.SolnoTixWithDevices;
import app.model.DimmingRange;
import app.model.EnergyUsage;
import app.model.GatewayType;
import app.model.GatewayWithType;
import app.model.GpdParameters;
import app.model.IotBackupSolnoTixMetadata;
import app.model.IotBackupIncompleteDevice;
import app.model.IotBackupZoneMetadata;
import app.model.Light2;
import app.model3.LightCapabilities;
import app.model.LightInfo;
import app.model.LightSceneModel;
import app.model.NetworkRefresh;
import app.model.SceneWithLights;
import app.model.Sensor;
import app.model.SensorType2;
import app.model.SensorWithType;
import app.model.SwitchType;
import app.model.SwitchWithType;
import app.model.Zone2;
import app.model.ZoneWithDevices;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;
import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import kotlin.Unit;

/**
 * All fields are final and set once in the constructor. Per-call state such as cursors, pooled
 * queries and key maps lives in local variables. The only objects shared between calls are
 * therefore the database, the three entity adapters, the three shared statements and the converter
 * instances.
 */
public final class ZoneDaoImpl implements SceneDao {
    /**
     * Every query, statement and transaction in this class goes through this one database. The
     * adapters and shared statements below are bound to it in the constructor, so they all use the
     * same connection handling and transaction state.
     */
    private final RoomDatabase database;
    /**
     * Used only by insertZone. Its statement maps one Zone2 onto all ten zones columns, in the
     * order given by its createQuery text.
     */
    private final EntityInsertionAdapter insertionAdapter;
    /**
     * Used only by deleteZone. The statement binds nothing but the zone id, so no other field of
     * the passed Zone2 matters.
     */
    private final EntityDeletionOrUpdateAdapter deletionAdapter;
    /**
     * Used only by updateZone. It rewrites all ten columns of the row whose id equals the entity's
     * id.
     */
    private final EntityDeletionOrUpdateAdapter updateAdapter;
    /**
     * Shared statement behind updateZoneEnabled. It switches every light of one zone on or off and
     * can adjust the brightness as it does so.
     */
    private final SharedSQLiteStatement turnOnLightsStatement;
    /**
     * Shared statement behind updateZoneLevel. It sets one brightness for every light of a zone
     * and derives the on flag from that value.
     */
    private final SharedSQLiteStatement setBrightnessStatement;
    /**
     * Shared statement behind deleteZoneById, which deletes by id with the extra group check that
     * the statement's own comment describes.
     */
    private final SharedSQLiteStatement deleteZoneStatement;
    /**
     * Converts between Date and the Long stored in every created_at, updated_at and similar
     * timestamp column. Writers call toTimestamp and bind NULL when it gives null. Readers check
     * isNull first and pass null to toDate when the column is NULL.
     */
    private final DateAdapter dateConverter = new DateAdapter();
    /**
     * Used in readLight to turn the light_type text column into a LightType. It receives null when
     * the column is NULL.
     */
    private final LightTypeConverter lightTypeAdapter = new LightTypeConverter();
    /**
     * Used in readLight to decode the integer light_capabilities column into a LightCapabilities
     * value. It receives null when the column is NULL.
     */
    private final LightCapabilitiesAdapter lightCapabilitiesAdapter = new LightCapabilitiesAdapter();
    /**
     * Used by loadSwitchesByZone to turn the type_switch_identification text column into a
     * SwitchIdentification.
     */
    private final SwitchIdentificationConverter switchIdentificationAdapter = new SwitchIdentificationConverter();
    /**
     * Its splitLines method turns the type_translation_table text column into the List held by
     * each SwitchType.
     */
    private final TranslationTableTypeAdapter translationTableTypeAdapter = new TranslationTableTypeAdapter();
    /**
     * Used by loadSensorsByZone to turn the type_sensor_type_identification text into a
     * SensorTypeIdentification.
     */
    private final SensorTypeIdentificationConverter sensorTypeIdentificationAdapter = new SensorTypeIdentificationConverter();

    /**
     * Builds the three entity adapters and the three shared statements; no SQL runs here. A
     * SharedSQLiteStatement compiles its createQuery text when first acquired and is then reused.
     * Because of that, every method below pairs each acquire with a release in a finally block, so
     * a failing update still hands the statement back.
     */
    public ZoneDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // Room calls bind with the entity that insertAndReturnId receives. The cast means that
        // only Zone2 objects can be inserted through this adapter; any other type fails with a
        // ClassCastException.
        this.insertionAdapter = new EntityInsertionAdapter(roomDatabase) {
            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                bindValues(statement, (Zone2) entity);
            }

            @Override
            protected String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so a Zone2 whose id is still 0 is not
                // stored with id 0. Any other id is inserted as given. With OR ABORT, a constraint
                // failure stops the statement and throws. insertZone then skips
                // setTransactionSuccessful, so nothing is kept.
                return "INSERT OR ABORT INTO `zones` (`id`,`name`,`zcl_zone_id`,`group_id`,`last_applied_configuration`,`task_level`,`is_auto_created`,`created_at`,`updated_at`,`updated_by`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }

            // Parameter positions 1 to 10 follow the column list in createQuery exactly. Nullable
            // values bind NULL explicitly, because passing a null String to bindString, or
            // unboxing a null Long for bindLong, would throw instead of storing NULL.
            protected void bindValues(SupportSQLiteStatement statement, Zone2 zone) {
                statement.bindLong(1, zone.getId());
                if (zone.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, zone.getName());
                }
                // zcl_zone_id and group_id are primitive longs on Zone2, so they are always bound
                // as numbers and never as NULL.
                statement.bindLong(3, zone.getZclZoneId());
                statement.bindLong(4, zone.getGroupId());
                if (zone.getConfigurationId() == null) {
                    statement.bindNull(5);
                } else {
                    // The Long is unboxed only after the null check. A zone with no configuration
                    // therefore stores NULL in last_applied_configuration instead of throwing.
                    statement.bindLong(5, zone.getConfigurationId().longValue());
                }
                // task_level is an int widened to long. The zone readers read it back with getInt,
                // so values outside the int range would not round-trip.
                statement.bindLong(6, (long) zone.getTaskLevel());
                // Booleans are stored as 1 or 0. The zone readers treat any non-zero value as
                // true, so 1 reads back as true and 0 as false.
                statement.bindLong(7, zone.isAutoCreated() ? 1 : 0);
                // The converter result is checked for null separately. A null Date, or any Date
                // the converter maps to null, becomes SQL NULL in created_at, and the same holds
                // for updated_at just below.
                Long l = dateConverter.toTimestamp(zone.getCreatedAt());
                if (l == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, l.longValue());
                }
                Long l2 = dateConverter.toTimestamp(zone.getUpdatedAt());
                if (l2 == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, l2.longValue());
                }
                // updated_by is free text and may be NULL. It is bound the same way as name.
                if (zone.getUpdatedBy() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, zone.getUpdatedBy());
                }
            }
        };

        // Only getId is read from the passed Zone2. A stale or partly filled object still deletes
        // the row that has that id.
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter(roomDatabase) {
            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                bindValues(statement, (Zone2) entity);
            }

            @Override
            protected String createQuery() {
                // This matches on id alone, with no account check, unlike deleteZoneById.
                return "DELETE FROM `zones` WHERE `id` = ?";
            }

            protected void bindValues(SupportSQLiteStatement statement, Zone2 zone) {
                // This single parameter is the id in the WHERE clause; it is the only value this
                // adapter binds.
                statement.bindLong(1, zone.getId());
            }
        };

        // Position 1 sets the id column and position 11 is the WHERE key, and both take the same
        // getId value. An update therefore never moves a row to another id. A Zone2 whose id has
        // no row changes nothing and raises no error.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(roomDatabase) {
            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                bindValues(statement, (Zone2) entity);
            }

            @Override
            protected String createQuery() {
                // OR ABORT makes a constraint failure end the statement with an exception.
                // updateZone lets that exception propagate, and its endTransaction then runs
                // without a success mark, which rolls the change back.
                return "UPDATE OR ABORT `zones` SET `id` = ?,`name` = ?,`zcl_zone_id` = ?,`group_id` = ?,`last_applied_configuration` = ?,`task_level` = ?,`is_auto_created` = ?,`created_at` = ?,`updated_at` = ?,`updated_by` = ? WHERE `id` = ?";
            }

            protected void bindValues(SupportSQLiteStatement statement, Zone2 zone) {
                // Bindings 1 to 10 repeat the insert adapter's mapping field for field. A change
                // to the zones columns must be made in both adapters and in every column lookup of
                // the zone readers.
                statement.bindLong(1, zone.getId());
                if (zone.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, zone.getName());
                }
                statement.bindLong(3, zone.getZclZoneId());
                statement.bindLong(4, zone.getGroupId());
                if (zone.getConfigurationId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, zone.getConfigurationId().longValue());
                }
                statement.bindLong(6, (long) zone.getTaskLevel());
                statement.bindLong(7, zone.isAutoCreated() ? 1 : 0);
                Long l = dateConverter.toTimestamp(zone.getCreatedAt());
                if (l == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, l.longValue());
                }
                Long l2 = dateConverter.toTimestamp(zone.getUpdatedAt());
                if (l2 == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, l2.longValue());
                }
                if (zone.getUpdatedBy() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, zone.getUpdatedBy());
                }
                // The eleventh parameter is the WHERE key. It has to stay last to match the
                // eleventh placeholder in createQuery.
                statement.bindLong(11, zone.getId());
            }
        };

        // Parameters 1 and 2 both take the on flag, and parameter 3 takes the zone id.
        this.turnOnLightsStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // When turning on (flag 1), each light keeps its brightness_level unless that
                // level is 0, which becomes 100. For example, lights at 0 and 40 end at 100 and
                // 40, and both are marked on. When turning off (flag 0), every brightness_level
                // stays as it was and only is_turned_on is cleared. SQLite reads `IN
                // zone_attached_to_account` as a membership test against that table or view, so
                // lights of zones not listed there are left alone.
                return "\n        UPDATE lights\n        SET is_turned_on = ?,\n            brightness_level = (\n                CASE\n                    WHEN ? = 0 THEN brightness_level\n                    ELSE (\n                        CASE\n                            WHEN brightness_level = 0 THEN 100\n                            ELSE brightness_level\n                        END\n                    )\n                END\n            )\n        WHERE zone_id = ? AND zone_id IN zone_attached_to_account\n    ";
            }
        };

        // Parameter 1 is the new brightness_level, parameter 2 is the same value tested in the
        // CASE, and parameter 3 is the zone id.
        this.setBrightnessStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // A level of 0 stores 0 and marks every light of the zone off. Any other level,
                // say 60, stores 60 and marks them all on. The statement stores the value exactly
                // as bound and checks no range.
                return "\n        UPDATE lights\n        SET brightness_level = ?,\n            is_turned_on = (\n                CASE\n                    WHEN ? = 0 THEN 0\n                    ELSE 1\n                END\n            )\n        WHERE zone_id = ? AND zone_id IN zone_attached_to_account\n    ";
            }
        };

        // deleteZoneById drops the row count from executeUpdateDelete. A caller cannot tell a
        // delete that matched a row from one that matched none.
        this.deleteZoneStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Unlike deleteZone, this delete also requires the zone's group_id to appear in
                // group_attached_to_account. An id from a group not listed there deletes nothing.
                return "DELETE FROM zones WHERE id = ? AND group_id IN group_attached_to_account";
            }
        };
    }

    /**
     * Wraps updateAdapter.handle in a transaction. setTransactionSuccessful runs only after handle
     * returns, so an exception from the update skips it and endTransaction rolls the change back.
     * The number of updated rows that handle returns is dropped.
     */
    @Override
    public void updateZone(Zone2 zone) {
        // Throws when the caller is inside a suspending Room transaction. This method opens its
        // own blocking transaction instead of joining one.
        this.database.assertNotSuspendingTransaction();
        // If a transaction is already open on this thread, this one nests inside it. The outer
        // transaction then decides whether the change is finally committed.
        this.database.beginTransaction();
        try {
            this.updateAdapter.handle(zone);
            this.database.setTransactionSuccessful();
        } finally {
            // endTransaction runs in finally. Without a prior setTransactionSuccessful it rolls
            // back, so a failed update leaves the row as it was.
            this.database.endTransaction();
        }
    }

    /**
     * Uses the same two-pass build as every zone reader below. A first cursor pass registers each
     * zone id in seven maps, the loaders fill those maps, and the cursor is then rewound so each
     * row becomes a ZoneWithDevices carrying its seven lists. The zone query and every loader
     * query run in one transaction, so they all read the same data.
     */
    @Override
    public List getZonesByGroup(long groupId) {
        // The argument is compared with group_id. Auto-created zones
        // (is_auto_created = 1) are excluded, as are groups not listed in
        // group_attached_to_account. An empty result gives an empty list, never null.
        String sql = "SELECT * FROM zones WHERE is_auto_created = 0 AND group_id = ? AND group_id IN group_attached_to_account";
        // RoomSQLiteQuery.acquire takes the number of arguments, 1 here, and hands back a pooled
        // query object. That object must be released in the finally below so the pool can reuse
        // it.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(sql, 1);
        // groupId fills the single placeholder. The same value is then also tested against
        // group_attached_to_account by the query itself.
        acquire.bindLong(1, groupId);
        // The suspending-transaction check comes after the query is prepared but before any
        // transaction or cursor is opened. If it throws, the pooled query is never released.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The true flag lets DBUtil.query copy the cursor. This class passes true exactly
            // where a cursor is walked twice, in the zone readers and the nesting loaders, and
            // false where it is read once.
            Cursor query = DBUtil.query(this.database, acquire, true, null);
            try {
                // Indexes are looked up by name because SELECT * fixes no column order in this
                // code. A missing column makes getColumnIndexOrThrow throw
                // IllegalArgumentException before any row is read.
                int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
                int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "zcl_zone_id");
                int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "group_id");
                int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "last_applied_configuration");
                int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "task_level");
                int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "is_auto_created");
                int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "created_at");
                int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "updated_at");
                int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "updated_by");
                // There is one map per relation, all keyed by zone id. In the order of the loader
                // calls below they hold lights, switches, sensors, gateways, daylight areas, zone
                // metadata and incomplete devices. Keeping them separate gives each
                // ZoneWithDevices seven distinct list objects.
                LongSparseArray longSparseArray = new LongSparseArray();
                LongSparseArray longSparseArray2 = new LongSparseArray();
                LongSparseArray longSparseArray3 = new LongSparseArray();
                LongSparseArray longSparseArray4 = new LongSparseArray();
                LongSparseArray longSparseArray5 = new LongSparseArray();
                LongSparseArray longSparseArray6 = new LongSparseArray();
                LongSparseArray longSparseArray7 = new LongSparseArray();
                // First pass: only the id column is read here. containsKey keeps one list per id,
                // so if an id appeared twice, both rows would share the lists made the first time.
                while (query.moveToNext()) {
                    long j = query.getLong(columnIndexOrThrow);
                    if (!longSparseArray.containsKey(j)) {
                        longSparseArray.put(j, new ArrayList());
                    }
                    // Each map re-reads the id column. All seven keys registered for one row are
                    // the same value, so each loader sees the same set of zone ids.
                    long j2 = query.getLong(columnIndexOrThrow);
                    if (!longSparseArray2.containsKey(j2)) {
                        longSparseArray2.put(j2, new ArrayList());
                    }
                    long j3 = query.getLong(columnIndexOrThrow);
                    if (!longSparseArray3.containsKey(j3)) {
                        longSparseArray3.put(j3, new ArrayList());
                    }
                    long j4 = query.getLong(columnIndexOrThrow);
                    if (!longSparseArray4.containsKey(j4)) {
                        longSparseArray4.put(j4, new ArrayList());
                    }
                    long j5 = query.getLong(columnIndexOrThrow);
                    if (!longSparseArray5.containsKey(j5)) {
                        longSparseArray5.put(j5, new ArrayList());
                    }
                    long j6 = query.getLong(columnIndexOrThrow);
                    if (!longSparseArray6.containsKey(j6)) {
                        longSparseArray6.put(j6, new ArrayList());
                    }
                    long j7 = query.getLong(columnIndexOrThrow);
                    if (!longSparseArray7.containsKey(j7)) {
                        longSparseArray7.put(j7, new ArrayList());
                    }
                }
                // Rewinds to before the first row so the second loop starts again at row 0.
                // Without it, moveToNext would return false at once and the method would return an
                // empty list.
                query.moveToPosition(-1);
                // The loaders fill the lists in place, and the second pass only reads those lists
                // back out of the maps. Every loader call therefore has to come before the rows
                // are built.
                loadLights(longSparseArray);
                loadSwitchesByZone(longSparseArray2);
                loadSensorsByZone(longSparseArray3);
                loadGateways(longSparseArray4);
                loadDaylightAreas(longSparseArray5);
                loadIotBackupMetadataZones(longSparseArray6);
                loadIncompleteDevicesByZone(longSparseArray7);
                // getCount sizes the list to the number of zone rows, so adding the results needs
                // no growth.
                List arrayList = new ArrayList(query.getCount());
                while (query.moveToNext()) {
                    // Second pass: the columns are read by the indexes found above, and the
                    // nullable ones are checked with isNull before reading.
                    long j8 = query.getLong(columnIndexOrThrow);
                    // name stays null when the column is NULL, because getString is called only
                    // after the isNull check.
                    String string = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                    long j9 = query.getLong(columnIndexOrThrow3);
                    long j10 = query.getLong(columnIndexOrThrow4);
                    // last_applied_configuration stays a nullable Long. isNull is checked first
                    // because getLong does not report NULL, so reading it directly would lose the
                    // difference between NULL and a number.
                    Long valueOf = query.isNull(columnIndexOrThrow5) ? null : Long.valueOf(query.getLong(columnIndexOrThrow5));
                    int i2 = query.getInt(columnIndexOrThrow6);
                    // Any non-zero is_auto_created reads as true, matching the 1 or 0 the adapters
                    // write. The query itself only returns rows where it is 0.
                    boolean z = query.getInt(columnIndexOrThrow7) != 0;
                    Long valueOf2 = query.isNull(columnIndexOrThrow8) ? null : Long.valueOf(query.getLong(columnIndexOrThrow8));
                    // toDate receives null for a NULL created_at, so the Date passed to the model
                    // can be null.
                    Date date = this.dateConverter.toDate(valueOf2);
                    Long valueOf3 = query.isNull(columnIndexOrThrow9) ? null : Long.valueOf(query.getLong(columnIndexOrThrow9));
                    Date date2 = this.dateConverter.toDate(valueOf3);
                    String string2 = query.isNull(columnIndexOrThrow10) ? null : query.getString(columnIndexOrThrow10);
                    // The lists are fetched again with the row's id. The first pass registered
                    // every id in all seven maps and no loader removes a key, so these lookups
                    // never return null for rows of this cursor.
                    ArrayList arrayList2 = (ArrayList) longSparseArray.get(query.getLong(columnIndexOrThrow));
                    ArrayList arrayList3 = (ArrayList) longSparseArray2.get(query.getLong(columnIndexOrThrow));
                    ArrayList arrayList4 = (ArrayList) longSparseArray3.get(query.getLong(columnIndexOrThrow));
                    ArrayList arrayList5 = (ArrayList) longSparseArray4.get(query.getLong(columnIndexOrThrow));
                    ArrayList arrayList6 = (ArrayList) longSparseArray5.get(query.getLong(columnIndexOrThrow));
                    ArrayList arrayList7 = (ArrayList) longSparseArray6.get(query.getLong(columnIndexOrThrow));
                    ArrayList arrayList8 = (ArrayList) longSparseArray7.get(query.getLong(columnIndexOrThrow));
                    // The constructor order is not the column order. is_auto_created and
                    // task_level come before last_applied_configuration, followed by the two
                    // dates, updated_by and the seven lists in loader order.
                    arrayList.add(new ZoneWithDevices(j8, string, j9, j10, z, i2, valueOf, date, date2, string2, arrayList2, arrayList3, arrayList4, arrayList5, arrayList6, arrayList7, arrayList8));
                }
                // This read changes nothing. Marking the transaction successful just lets
                // endTransaction finish it normally instead of through a rollback.
                this.database.setTransactionSuccessful();
                return arrayList;
            } finally {
                // The cursor is closed and the pooled query released even when building a row
                // throws. The outer finally then ends the transaction without the success mark.
                query.close();
                acquire.release();
            }
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * The row only becomes permanent when endTransaction runs after setTransactionSuccessful. If
     * this is called inside an outer transaction, the outer transaction decides the outcome.
     */
    @Override
    public long insertZone(Zone2 zone) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // This returns the value produced by insertionAdapter.insertAndReturnId for the new row. When the
            // insert aborts, the exception propagates and D() is skipped.
            long insertAndReturnId = this.insertionAdapter.insertAndReturnId(zone);
            // The success mark is reached only when the insert returned normally. An aborted
            // insert leaves the transaction unmarked, so it rolls back.
            this.database.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * The id is bound before the transaction opens. The statement is released in the outer
     * finally, so the shared statement is handed back whether the delete or the transaction fails.
     */
    @Override
    public void deleteZoneById(long id) {
        this.database.assertNotSuspendingTransaction();
        // acquire hands out the shared compiled statement. The release in the outer finally must
        // balance it, or later callers would not get that statement back for reuse.
        SupportSQLiteStatement acquire = this.deleteZoneStatement.acquire();
        // The only parameter is the zone id. The group check in the statement needs no argument of
        // its own.
        acquire.bindLong(1, id);
        try {
            this.database.beginTransaction();
            try {
                // executeUpdateDelete returns the number of deleted rows, and that number is
                // dropped here.
                acquire.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            // Released after endTransaction, so the statement is handed back only once the delete
            // has been committed or rolled back.
            this.deleteZoneStatement.release(acquire);
        }
    }

    /**
     * Uses the same two-pass build as getZonesByGroup, but only the first row becomes the result.
     * When no row matches the method returns null. That includes an auto-created zone and a zone
     * whose group is not in group_attached_to_account.
     */
    @Override
    public ZoneWithDevices findZoneById(long id) {
        // is_auto_created = 0 hides auto-created zones from this lookup. findAutoCreatedZone is
        // the reader that returns them.
        String sql = "SELECT * FROM zones WHERE id = ? AND is_auto_created = 0 AND group_id IN group_attached_to_account";
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(sql, 1);
        acquire.bindLong(1, id);
        this.database.assertNotSuspendingTransaction();
        // result stays null unless moveToFirst finds a row, and the caller receives that null.
        ZoneWithDevices result = null;
        this.database.beginTransaction();
        try {
            // true, since this cursor is walked twice: once for keys and once for the result.
            Cursor query2 = DBUtil.query(this.database, acquire, true, null);
            try {
                int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query2, "id");
                int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query2, "name");
                int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query2, "zcl_zone_id");
                int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query2, "group_id");
                int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query2, "last_applied_configuration");
                int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query2, "task_level");
                int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query2, "is_auto_created");
                int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query2, "created_at");
                int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query2, "updated_at");
                int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query2, "updated_by");
                LongSparseArray longSparseArray = new LongSparseArray();
                LongSparseArray longSparseArray2 = new LongSparseArray();
                LongSparseArray longSparseArray3 = new LongSparseArray();
                LongSparseArray longSparseArray4 = new LongSparseArray();
                LongSparseArray longSparseArray5 = new LongSparseArray();
                LongSparseArray longSparseArray6 = new LongSparseArray();
                LongSparseArray longSparseArray7 = new LongSparseArray();
                // The key pass runs over every row even though only the first row is built. With a
                // lookup by id, that normally means one row.
                while (query2.moveToNext()) {
                    long j = query2.getLong(columnIndexOrThrow);
                    if (!longSparseArray.containsKey(j)) {
                        longSparseArray.put(j, new ArrayList());
                    }
                    long j2 = query2.getLong(columnIndexOrThrow);
                    if (!longSparseArray2.containsKey(j2)) {
                        longSparseArray2.put(j2, new ArrayList());
                    }
                    long j3 = query2.getLong(columnIndexOrThrow);
                    if (!longSparseArray3.containsKey(j3)) {
                        longSparseArray3.put(j3, new ArrayList());
                    }
                    long j4 = query2.getLong(columnIndexOrThrow);
                    if (!longSparseArray4.containsKey(j4)) {
                        longSparseArray4.put(j4, new ArrayList());
                    }
                    long j5 = query2.getLong(columnIndexOrThrow);
                    if (!longSparseArray5.containsKey(j5)) {
                        longSparseArray5.put(j5, new ArrayList());
                    }
                    long j6 = query2.getLong(columnIndexOrThrow);
                    if (!longSparseArray6.containsKey(j6)) {
                        longSparseArray6.put(j6, new ArrayList());
                    }
                    long j7 = query2.getLong(columnIndexOrThrow);
                    if (!longSparseArray7.containsKey(j7)) {
                        longSparseArray7.put(j7, new ArrayList());
                    }
                }
                // The rewind here is not strictly needed for moveToFirst below. It keeps the
                // cursor in the same state the other readers leave it before their loaders run.
                query2.moveToPosition(-1);
                loadLights(longSparseArray);
                loadSwitchesByZone(longSparseArray2);
                loadSensorsByZone(longSparseArray3);
                loadGateways(longSparseArray4);
                loadDaylightAreas(longSparseArray5);
                loadIotBackupMetadataZones(longSparseArray6);
                loadIncompleteDevicesByZone(longSparseArray7);
                // moveToFirst both repositions the cursor after the loaders and tells whether any
                // row exists. Only that first row is built, even if the query returned several.
                if (query2.moveToFirst()) {
                    long j8 = query2.getLong(columnIndexOrThrow);
                    String string = query2.isNull(columnIndexOrThrow2) ? null : query2.getString(columnIndexOrThrow2);
                    long j9 = query2.getLong(columnIndexOrThrow3);
                    long j10 = query2.getLong(columnIndexOrThrow4);
                    Long valueOf = query2.isNull(columnIndexOrThrow5) ? null : Long.valueOf(query2.getLong(columnIndexOrThrow5));
                    int i2 = query2.getInt(columnIndexOrThrow6);
                    boolean z = query2.getInt(columnIndexOrThrow7) != 0;
                    Long valueOf2 = query2.isNull(columnIndexOrThrow8) ? null : Long.valueOf(query2.getLong(columnIndexOrThrow8));
                    Date date = this.dateConverter.toDate(valueOf2);
                    Long valueOf3 = query2.isNull(columnIndexOrThrow9) ? null : Long.valueOf(query2.getLong(columnIndexOrThrow9));
                    Date date2 = this.dateConverter.toDate(valueOf3);
                    String string2 = query2.isNull(columnIndexOrThrow10) ? null : query2.getString(columnIndexOrThrow10);
                    ArrayList arrayList = (ArrayList) longSparseArray.get(query2.getLong(columnIndexOrThrow));
                    ArrayList arrayList2 = (ArrayList) longSparseArray2.get(query2.getLong(columnIndexOrThrow));
                    ArrayList arrayList3 = (ArrayList) longSparseArray3.get(query2.getLong(columnIndexOrThrow));
                    ArrayList arrayList4 = (ArrayList) longSparseArray4.get(query2.getLong(columnIndexOrThrow));
                    ArrayList arrayList5 = (ArrayList) longSparseArray5.get(query2.getLong(columnIndexOrThrow));
                    ArrayList arrayList6 = (ArrayList) longSparseArray6.get(query2.getLong(columnIndexOrThrow));
                    ArrayList arrayList7 = (ArrayList) longSparseArray7.get(query2.getLong(columnIndexOrThrow));
                    // The lists come from the same maps the loaders filled. A zone with no lights,
                    // for example, gets an empty list, not null.
                    result = new ZoneWithDevices(j8, string, j9, j10, z, i2, valueOf, date, date2, string2, arrayList, arrayList2, arrayList3, arrayList4, arrayList5, arrayList6, arrayList7);
                }
                this.database.setTransactionSuccessful();
                return result;
            } finally {
                query2.close();
                acquire.release();
            }
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * The scalar subquery yields the zone_id of the switch with this id, or NULL when no switch
     * matches. Since id = NULL is never true, an unknown switch id gives null. A switch in an
     * auto-created zone, or in a group outside group_attached_to_account, also gives null.
     */
    @Override
    public ZoneWithDevices findZoneBySwitchId(long switchId) {
        // The subquery compares switches.id with the argument, while the outer query's id is the
        // zone id. The two ids come from different tables.
        String sql = "SELECT * FROM zones WHERE is_auto_created = 0 AND id = (SELECT zone_id FROM switches WHERE switches.id = ?) AND group_id IN group_attached_to_account";
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(sql, 1);
        acquire.bindLong(1, switchId);
        this.database.assertNotSuspendingTransaction();
        ZoneWithDevices result = null;
        this.database.beginTransaction();
        try {
            Cursor query2 = DBUtil.query(this.database, acquire, true, null);
            try {
                int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query2, "id");
                int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query2, "name");
                int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query2, "zcl_zone_id");
                int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query2, "group_id");
                int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query2, "last_applied_configuration");
                int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query2, "task_level");
                int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query2, "is_auto_created");
                int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query2, "created_at");
                int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query2, "updated_at");
                int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query2, "updated_by");
                LongSparseArray longSparseArray = new LongSparseArray();
                LongSparseArray longSparseArray2 = new LongSparseArray();
                LongSparseArray longSparseArray3 = new LongSparseArray();
                LongSparseArray longSparseArray4 = new LongSparseArray();
                LongSparseArray longSparseArray5 = new LongSparseArray();
                LongSparseArray longSparseArray6 = new LongSparseArray();
                LongSparseArray longSparseArray7 = new LongSparseArray();
                while (query2.moveToNext()) {
                    long j = query2.getLong(columnIndexOrThrow);
                    if (!longSparseArray.containsKey(j)) {
                        longSparseArray.put(j, new ArrayList());
                    }
                    long j2 = query2.getLong(columnIndexOrThrow);
                    if (!longSparseArray2.containsKey(j2)) {
                        longSparseArray2.put(j2, new ArrayList());
                    }
                    long j3 = query2.getLong(columnIndexOrThrow);
                    if (!longSparseArray3.containsKey(j3)) {
                        longSparseArray3.put(j3, new ArrayList());
                    }
                    long j4 = query2.getLong(columnIndexOrThrow);
                    if (!longSparseArray4.containsKey(j4)) {
                        longSparseArray4.put(j4, new ArrayList());
                    }
                    long j5 = query2.getLong(columnIndexOrThrow);
                    if (!longSparseArray5.containsKey(j5)) {
                        longSparseArray5.put(j5, new ArrayList());
                    }
                    long j6 = query2.getLong(columnIndexOrThrow);
                    if (!longSparseArray6.containsKey(j6)) {
                        longSparseArray6.put(j6, new ArrayList());
                    }
                    long j7 = query2.getLong(columnIndexOrThrow);
                    if (!longSparseArray7.containsKey(j7)) {
                        longSparseArray7.put(j7, new ArrayList());
                    }
                }
                query2.moveToPosition(-1);
                loadLights(longSparseArray);
                loadSwitchesByZone(longSparseArray2);
                loadSensorsByZone(longSparseArray3);
                loadGateways(longSparseArray4);
                loadDaylightAreas(longSparseArray5);
                loadIotBackupMetadataZones(longSparseArray6);
                loadIncompleteDevicesByZone(longSparseArray7);
                // The returned zone's switch list holds every switch of that zone, not only the
                // switch used for the lookup.
                if (query2.moveToFirst()) {
                    long j8 = query2.getLong(columnIndexOrThrow);
                    String string = query2.isNull(columnIndexOrThrow2) ? null : query2.getString(columnIndexOrThrow2);
                    long j9 = query2.getLong(columnIndexOrThrow3);
                    long j10 = query2.getLong(columnIndexOrThrow4);
                    Long valueOf = query2.isNull(columnIndexOrThrow5) ? null : Long.valueOf(query2.getLong(columnIndexOrThrow5));
                    int i2 = query2.getInt(columnIndexOrThrow6);
                    boolean z = query2.getInt(columnIndexOrThrow7) != 0;
                    Long valueOf2 = query2.isNull(columnIndexOrThrow8) ? null : Long.valueOf(query2.getLong(columnIndexOrThrow8));
                    Date date = this.dateConverter.toDate(valueOf2);
                    Long valueOf3 = query2.isNull(columnIndexOrThrow9) ? null : Long.valueOf(query2.getLong(columnIndexOrThrow9));
                    Date date2 = this.dateConverter.toDate(valueOf3);
                    String string2 = query2.isNull(columnIndexOrThrow10) ? null : query2.getString(columnIndexOrThrow10);
                    ArrayList arrayList = (ArrayList) longSparseArray.get(query2.getLong(columnIndexOrThrow));
                    ArrayList arrayList2 = (ArrayList) longSparseArray2.get(query2.getLong(columnIndexOrThrow));
                    ArrayList arrayList3 = (ArrayList) longSparseArray3.get(query2.getLong(columnIndexOrThrow));
                    ArrayList arrayList4 = (ArrayList) longSparseArray4.get(query2.getLong(columnIndexOrThrow));
                    ArrayList arrayList5 = (ArrayList) longSparseArray5.get(query2.getLong(columnIndexOrThrow));
                    ArrayList arrayList6 = (ArrayList) longSparseArray6.get(query2.getLong(columnIndexOrThrow));
                    ArrayList arrayList7 = (ArrayList) longSparseArray7.get(query2.getLong(columnIndexOrThrow));
                    result = new ZoneWithDevices(j8, string, j9, j10, z, i2, valueOf, date, date2, string2, arrayList, arrayList2, arrayList3, arrayList4, arrayList5, arrayList6, arrayList7);
                }
                this.database.setTransactionSuccessful();
                return result;
            } finally {
                query2.close();
                acquire.release();
            }
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Binds the level twice because the statement uses it both as the new brightness_level and as
     * the CASE test for is_turned_on. Parameter 3 is the zone id. The int is widened to long
     * without change.
     */
    @Override
    public void updateZoneLevel(long zoneId, int brightness) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.setBrightnessStatement.acquire();
        // Parameters 1 and 2 must carry the same value; if they differed, the stored level and the
        // on flag could disagree.
        acquire.bindLong(1, (long) brightness);
        acquire.bindLong(2, (long) brightness);
        acquire.bindLong(3, zoneId);
        try {
            this.database.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.setBrightnessStatement.release(acquire);
        }
    }

    /**
     * This is the reverse filter of the other zone readers: only rows with is_auto_created = 1
     * count. Only the first row the query yields becomes the result, so if a group held several
     * auto-created zones, just one would be returned.
     */
    @Override
    public ZoneWithDevices findAutoCreatedZone(long groupId) {
        // The argument is a group id. The same group must also appear in
        // group_attached_to_account, or the result is null.
        String sql = "SELECT * FROM zones WHERE group_id = ? AND is_auto_created = 1 AND group_id IN group_attached_to_account";
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(sql, 1);
        acquire.bindLong(1, groupId);
        this.database.assertNotSuspendingTransaction();
        ZoneWithDevices result = null;
        this.database.beginTransaction();
        try {
            Cursor query2 = DBUtil.query(this.database, acquire, true, null);
            try {
                int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query2, "id");
                int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query2, "name");
                int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query2, "zcl_zone_id");
                int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query2, "group_id");
                int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query2, "last_applied_configuration");
                int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query2, "task_level");
                int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query2, "is_auto_created");
                int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query2, "created_at");
                int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query2, "updated_at");
                int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query2, "updated_by");
                LongSparseArray longSparseArray = new LongSparseArray();
                LongSparseArray longSparseArray2 = new LongSparseArray();
                LongSparseArray longSparseArray3 = new LongSparseArray();
                LongSparseArray longSparseArray4 = new LongSparseArray();
                LongSparseArray longSparseArray5 = new LongSparseArray();
                LongSparseArray longSparseArray6 = new LongSparseArray();
                LongSparseArray longSparseArray7 = new LongSparseArray();
                while (query2.moveToNext()) {
                    long j = query2.getLong(columnIndexOrThrow);
                    if (!longSparseArray.containsKey(j)) {
                        longSparseArray.put(j, new ArrayList());
                    }
                    long j2 = query2.getLong(columnIndexOrThrow);
                    if (!longSparseArray2.containsKey(j2)) {
                        longSparseArray2.put(j2, new ArrayList());
                    }
                    long j3 = query2.getLong(columnIndexOrThrow);
                    if (!longSparseArray3.containsKey(j3)) {
                        longSparseArray3.put(j3, new ArrayList());
                    }
                    long j4 = query2.getLong(columnIndexOrThrow);
                    if (!longSparseArray4.containsKey(j4)) {
                        longSparseArray4.put(j4, new ArrayList());
                    }
                    long j5 = query2.getLong(columnIndexOrThrow);
                    if (!longSparseArray5.containsKey(j5)) {
                        longSparseArray5.put(j5, new ArrayList());
                    }
                    long j6 = query2.getLong(columnIndexOrThrow);
                    if (!longSparseArray6.containsKey(j6)) {
                        longSparseArray6.put(j6, new ArrayList());
                    }
                    long j7 = query2.getLong(columnIndexOrThrow);
                    if (!longSparseArray7.containsKey(j7)) {
                        longSparseArray7.put(j7, new ArrayList());
                    }
                }
                query2.moveToPosition(-1);
                loadLights(longSparseArray);
                loadSwitchesByZone(longSparseArray2);
                loadSensorsByZone(longSparseArray3);
                loadGateways(longSparseArray4);
                loadDaylightAreas(longSparseArray5);
                loadIotBackupMetadataZones(longSparseArray6);
                loadIncompleteDevicesByZone(longSparseArray7);
                // The result carries is_auto_created as true, since the query admits no other
                // rows.
                if (query2.moveToFirst()) {
                    long j8 = query2.getLong(columnIndexOrThrow);
                    String string = query2.isNull(columnIndexOrThrow2) ? null : query2.getString(columnIndexOrThrow2);
                    long j9 = query2.getLong(columnIndexOrThrow3);
                    long j10 = query2.getLong(columnIndexOrThrow4);
                    Long valueOf = query2.isNull(columnIndexOrThrow5) ? null : Long.valueOf(query2.getLong(columnIndexOrThrow5));
                    int i2 = query2.getInt(columnIndexOrThrow6);
                    boolean z = query2.getInt(columnIndexOrThrow7) != 0;
                    Long valueOf2 = query2.isNull(columnIndexOrThrow8) ? null : Long.valueOf(query2.getLong(columnIndexOrThrow8));
                    Date date = this.dateConverter.toDate(valueOf2);
                    Long valueOf3 = query2.isNull(columnIndexOrThrow9) ? null : Long.valueOf(query2.getLong(columnIndexOrThrow9));
                    Date date2 = this.dateConverter.toDate(valueOf3);
                    String string2 = query2.isNull(columnIndexOrThrow10) ? null : query2.getString(columnIndexOrThrow10);
                    ArrayList arrayList = (ArrayList) longSparseArray.get(query2.getLong(columnIndexOrThrow));
                    ArrayList arrayList2 = (ArrayList) longSparseArray2.get(query2.getLong(columnIndexOrThrow));
                    ArrayList arrayList3 = (ArrayList) longSparseArray3.get(query2.getLong(columnIndexOrThrow));
                    ArrayList arrayList4 = (ArrayList) longSparseArray4.get(query2.getLong(columnIndexOrThrow));
                    ArrayList arrayList5 = (ArrayList) longSparseArray5.get(query2.getLong(columnIndexOrThrow));
                    ArrayList arrayList6 = (ArrayList) longSparseArray6.get(query2.getLong(columnIndexOrThrow));
                    ArrayList arrayList7 = (ArrayList) longSparseArray7.get(query2.getLong(columnIndexOrThrow));
                    result = new ZoneWithDevices(j8, string, j9, j10, z, i2, valueOf, date, date2, string2, arrayList, arrayList2, arrayList3, arrayList4, arrayList5, arrayList6, arrayList7);
                }
                this.database.setTransactionSuccessful();
                return result;
            } finally {
                query2.close();
                acquire.release();
            }
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * The boolean becomes 1 or 0 and is bound twice: once as the new is_turned_on and once as the
     * CASE test that decides whether the brightness is touched. The statement's own comment gives
     * the worked cases for lights at level 0 and above.
     */
    @Override
    public void updateZoneEnabled(long zoneId, boolean isOn) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.turnOnLightsStatement.acquire();
        // Any true value binds as 1, so the CASE takes the brightness branch. Any false value
        // binds as 0, so it keeps every brightness_level unchanged.
        int i = isOn ? 1 : 0;
        acquire.bindLong(1, (long) i);
        acquire.bindLong(2, (long) i);
        acquire.bindLong(3, zoneId);
        try {
            this.database.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.turnOnLightsStatement.release(acquire);
        }
    }

    /**
     * handle returns the number of deleted rows, and that number is dropped. Deleting a zone whose
     * id has no row does nothing and raises no error.
     */
    @Override
    public void deleteZone(Zone2 zone) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The delete runs inside this method's transaction. A failure skips
            // setTransactionSuccessful, so endTransaction rolls it back.
            this.deletionAdapter.handle(zone);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Looks up the sensor's zone_id through a scalar subquery on sensors. The result is null when
     * no sensor matches, when the zone is auto-created, or when its group is outside
     * group_attached_to_account.
     */
    @Override
    public ZoneWithDevices findZoneBySensorId(long id) {
        // sensors.id is compared with the argument. The outer id is the zone id the subquery
        // returns, or NULL when there is none.
        String sql = "SELECT * FROM zones WHERE is_auto_created = 0 AND id = (SELECT zone_id FROM sensors WHERE sensors.id = ?) AND group_id IN group_attached_to_account";
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(sql, 1);
        acquire.bindLong(1, id);
        this.database.assertNotSuspendingTransaction();
        ZoneWithDevices result = null;
        this.database.beginTransaction();
        try {
            Cursor query2 = DBUtil.query(this.database, acquire, true, null);
            try {
                int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query2, "id");
                int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query2, "name");
                int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query2, "zcl_zone_id");
                int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query2, "group_id");
                int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query2, "last_applied_configuration");
                int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query2, "task_level");
                int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query2, "is_auto_created");
                int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query2, "created_at");
                int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query2, "updated_at");
                int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query2, "updated_by");
                LongSparseArray longSparseArray = new LongSparseArray();
                LongSparseArray longSparseArray2 = new LongSparseArray();
                LongSparseArray longSparseArray3 = new LongSparseArray();
                LongSparseArray longSparseArray4 = new LongSparseArray();
                LongSparseArray longSparseArray5 = new LongSparseArray();
                LongSparseArray longSparseArray6 = new LongSparseArray();
                LongSparseArray longSparseArray7 = new LongSparseArray();
                while (query2.moveToNext()) {
                    long j = query2.getLong(columnIndexOrThrow);
                    if (!longSparseArray.containsKey(j)) {
                        longSparseArray.put(j, new ArrayList());
                    }
                    long j2 = query2.getLong(columnIndexOrThrow);
                    if (!longSparseArray2.containsKey(j2)) {
                        longSparseArray2.put(j2, new ArrayList());
                    }
                    long j3 = query2.getLong(columnIndexOrThrow);
                    if (!longSparseArray3.containsKey(j3)) {
                        longSparseArray3.put(j3, new ArrayList());
                    }
                    long j4 = query2.getLong(columnIndexOrThrow);
                    if (!longSparseArray4.containsKey(j4)) {
                        longSparseArray4.put(j4, new ArrayList());
                    }
                    long j5 = query2.getLong(columnIndexOrThrow);
                    if (!longSparseArray5.containsKey(j5)) {
                        longSparseArray5.put(j5, new ArrayList());
                    }
                    long j6 = query2.getLong(columnIndexOrThrow);
                    if (!longSparseArray6.containsKey(j6)) {
                        longSparseArray6.put(j6, new ArrayList());
                    }
                    long j7 = query2.getLong(columnIndexOrThrow);
                    if (!longSparseArray7.containsKey(j7)) {
                        longSparseArray7.put(j7, new ArrayList());
                    }
                }
                query2.moveToPosition(-1);
                loadLights(longSparseArray);
                loadSwitchesByZone(longSparseArray2);
                loadSensorsByZone(longSparseArray3);
                loadGateways(longSparseArray4);
                loadDaylightAreas(longSparseArray5);
                loadIotBackupMetadataZones(longSparseArray6);
                loadIncompleteDevicesByZone(longSparseArray7);
                // The returned sensor list holds every sensor of that zone, read from
                // sensors_with_type by loadSensorsByZone.
                if (query2.moveToFirst()) {
                    long j8 = query2.getLong(columnIndexOrThrow);
                    String string = query2.isNull(columnIndexOrThrow2) ? null : query2.getString(columnIndexOrThrow2);
                    long j9 = query2.getLong(columnIndexOrThrow3);
                    long j10 = query2.getLong(columnIndexOrThrow4);
                    Long valueOf = query2.isNull(columnIndexOrThrow5) ? null : Long.valueOf(query2.getLong(columnIndexOrThrow5));
                    int i2 = query2.getInt(columnIndexOrThrow6);
                    boolean z = query2.getInt(columnIndexOrThrow7) != 0;
                    Long valueOf2 = query2.isNull(columnIndexOrThrow8) ? null : Long.valueOf(query2.getLong(columnIndexOrThrow8));
                    Date date = this.dateConverter.toDate(valueOf2);
                    Long valueOf3 = query2.isNull(columnIndexOrThrow9) ? null : Long.valueOf(query2.getLong(columnIndexOrThrow9));
                    Date date2 = this.dateConverter.toDate(valueOf3);
                    String string2 = query2.isNull(columnIndexOrThrow10) ? null : query2.getString(columnIndexOrThrow10);
                    ArrayList arrayList = (ArrayList) longSparseArray.get(query2.getLong(columnIndexOrThrow));
                    ArrayList arrayList2 = (ArrayList) longSparseArray2.get(query2.getLong(columnIndexOrThrow));
                    ArrayList arrayList3 = (ArrayList) longSparseArray3.get(query2.getLong(columnIndexOrThrow));
                    ArrayList arrayList4 = (ArrayList) longSparseArray4.get(query2.getLong(columnIndexOrThrow));
                    ArrayList arrayList5 = (ArrayList) longSparseArray5.get(query2.getLong(columnIndexOrThrow));
                    ArrayList arrayList6 = (ArrayList) longSparseArray6.get(query2.getLong(columnIndexOrThrow));
                    ArrayList arrayList7 = (ArrayList) longSparseArray7.get(query2.getLong(columnIndexOrThrow));
                    result = new ZoneWithDevices(j8, string, j9, j10, z, i2, valueOf, date, date2, string2, arrayList, arrayList2, arrayList3, arrayList4, arrayList5, arrayList6, arrayList7);
                }
                this.database.setTransactionSuccessful();
                return result;
            } finally {
                query2.close();
                acquire.release();
            }
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * A null macAddress is bound as NULL. Since mac_address = NULL is never true in SQL, a null
     * argument always yields null rather than matching lights that have no address. If several
     * lights shared one address, the scalar subquery would use the first row SQLite returns.
     */
    @Override
    public ZoneWithDevices findZoneByLightMacAddress(String macAddress) {
        // The subquery returns a single zone_id. The zone is then filtered again by
        // is_auto_created and by group_attached_to_account.
        String sql = "SELECT * FROM zones WHERE is_auto_created = 0 AND id = (SELECT zone_id FROM lights WHERE mac_address = ?) AND group_id IN group_attached_to_account";
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(sql, 1);
        // The null branch is needed because bindString does not take null.
        if (macAddress == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, macAddress);
        }
        this.database.assertNotSuspendingTransaction();
        ZoneWithDevices result = null;
        this.database.beginTransaction();
        try {
            Cursor query2 = DBUtil.query(this.database, acquire, true, null);
            try {
                int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query2, "id");
                int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query2, "name");
                int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query2, "zcl_zone_id");
                int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query2, "group_id");
                int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query2, "last_applied_configuration");
                int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query2, "task_level");
                int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query2, "is_auto_created");
                int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query2, "created_at");
                int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query2, "updated_at");
                int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query2, "updated_by");
                LongSparseArray longSparseArray = new LongSparseArray();
                LongSparseArray longSparseArray2 = new LongSparseArray();
                LongSparseArray longSparseArray3 = new LongSparseArray();
                LongSparseArray longSparseArray4 = new LongSparseArray();
                LongSparseArray longSparseArray5 = new LongSparseArray();
                LongSparseArray longSparseArray6 = new LongSparseArray();
                LongSparseArray longSparseArray7 = new LongSparseArray();
                while (query2.moveToNext()) {
                    long j = query2.getLong(columnIndexOrThrow);
                    if (!longSparseArray.containsKey(j)) {
                        longSparseArray.put(j, new ArrayList());
                    }
                    long j2 = query2.getLong(columnIndexOrThrow);
                    if (!longSparseArray2.containsKey(j2)) {
                        longSparseArray2.put(j2, new ArrayList());
                    }
                    long j3 = query2.getLong(columnIndexOrThrow);
                    if (!longSparseArray3.containsKey(j3)) {
                        longSparseArray3.put(j3, new ArrayList());
                    }
                    long j4 = query2.getLong(columnIndexOrThrow);
                    if (!longSparseArray4.containsKey(j4)) {
                        longSparseArray4.put(j4, new ArrayList());
                    }
                    long j5 = query2.getLong(columnIndexOrThrow);
                    if (!longSparseArray5.containsKey(j5)) {
                        longSparseArray5.put(j5, new ArrayList());
                    }
                    long j6 = query2.getLong(columnIndexOrThrow);
                    if (!longSparseArray6.containsKey(j6)) {
                        longSparseArray6.put(j6, new ArrayList());
                    }
                    long j7 = query2.getLong(columnIndexOrThrow);
                    if (!longSparseArray7.containsKey(j7)) {
                        longSparseArray7.put(j7, new ArrayList());
                    }
                }
                query2.moveToPosition(-1);
                loadLights(longSparseArray);
                loadSwitchesByZone(longSparseArray2);
                loadSensorsByZone(longSparseArray3);
                loadGateways(longSparseArray4);
                loadDaylightAreas(longSparseArray5);
                loadIotBackupMetadataZones(longSparseArray6);
                loadIncompleteDevicesByZone(longSparseArray7);
                if (query2.moveToFirst()) {
                    long j8 = query2.getLong(columnIndexOrThrow);
                    String string = query2.isNull(columnIndexOrThrow2) ? null : query2.getString(columnIndexOrThrow2);
                    long j9 = query2.getLong(columnIndexOrThrow3);
                    long j10 = query2.getLong(columnIndexOrThrow4);
                    Long valueOf = query2.isNull(columnIndexOrThrow5) ? null : Long.valueOf(query2.getLong(columnIndexOrThrow5));
                    int i2 = query2.getInt(columnIndexOrThrow6);
                    boolean z = query2.getInt(columnIndexOrThrow7) != 0;
                    Long valueOf2 = query2.isNull(columnIndexOrThrow8) ? null : Long.valueOf(query2.getLong(columnIndexOrThrow8));
                    Date date = this.dateConverter.toDate(valueOf2);
                    Long valueOf3 = query2.isNull(columnIndexOrThrow9) ? null : Long.valueOf(query2.getLong(columnIndexOrThrow9));
                    Date date2 = this.dateConverter.toDate(valueOf3);
                    String string2 = query2.isNull(columnIndexOrThrow10) ? null : query2.getString(columnIndexOrThrow10);
                    ArrayList arrayList = (ArrayList) longSparseArray.get(query2.getLong(columnIndexOrThrow));
                    ArrayList arrayList2 = (ArrayList) longSparseArray2.get(query2.getLong(columnIndexOrThrow));
                    ArrayList arrayList3 = (ArrayList) longSparseArray3.get(query2.getLong(columnIndexOrThrow));
                    ArrayList arrayList4 = (ArrayList) longSparseArray4.get(query2.getLong(columnIndexOrThrow));
                    ArrayList arrayList5 = (ArrayList) longSparseArray5.get(query2.getLong(columnIndexOrThrow));
                    ArrayList arrayList6 = (ArrayList) longSparseArray6.get(query2.getLong(columnIndexOrThrow));
                    ArrayList arrayList7 = (ArrayList) longSparseArray7.get(query2.getLong(columnIndexOrThrow));
                    result = new ZoneWithDevices(j8, string, j9, j10, z, i2, valueOf, date, date2, string2, arrayList, arrayList2, arrayList3, arrayList4, arrayList5, arrayList6, arrayList7);
                }
                this.database.setTransactionSuccessful();
                return result;
            } finally {
                query2.close();
                acquire.release();
            }
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Finds the zone that owns the gateway with this name. As with the MAC address lookup, a null
     * name binds NULL, matches nothing and returns null. Several gateways with one name would
     * resolve to the first row's zone.
     */
    @Override
    public ZoneWithDevices findZoneByGatewayName(String name) {
        // The newlines and indentation inside the SQL text are whitespace only and do not change
        // the query.
        String sql = "\n        SELECT *\n        FROM zones\n        WHERE is_auto_created = 0\n        AND id = (SELECT zone_id FROM gateways WHERE gateways.name = ?)\n        AND group_id IN group_attached_to_account\n        ";
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(sql, 1);
        // Binding NULL explicitly keeps bindString from receiving null.
        if (name == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, name);
        }
        this.database.assertNotSuspendingTransaction();
        ZoneWithDevices result = null;
        this.database.beginTransaction();
        try {
            Cursor query2 = DBUtil.query(this.database, acquire, true, null);
            try {
                int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query2, "id");
                int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query2, "name");
                int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query2, "zcl_zone_id");
                int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query2, "group_id");
                int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query2, "last_applied_configuration");
                int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query2, "task_level");
                int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query2, "is_auto_created");
                int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query2, "created_at");
                int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query2, "updated_at");
                int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query2, "updated_by");
                LongSparseArray longSparseArray = new LongSparseArray();
                LongSparseArray longSparseArray2 = new LongSparseArray();
                LongSparseArray longSparseArray3 = new LongSparseArray();
                LongSparseArray longSparseArray4 = new LongSparseArray();
                LongSparseArray longSparseArray5 = new LongSparseArray();
                LongSparseArray longSparseArray6 = new LongSparseArray();
                LongSparseArray longSparseArray7 = new LongSparseArray();
                while (query2.moveToNext()) {
                    long j = query2.getLong(columnIndexOrThrow);
                    if (!longSparseArray.containsKey(j)) {
                        longSparseArray.put(j, new ArrayList());
                    }
                    long j2 = query2.getLong(columnIndexOrThrow);
                    if (!longSparseArray2.containsKey(j2)) {
                        longSparseArray2.put(j2, new ArrayList());
                    }
                    long j3 = query2.getLong(columnIndexOrThrow);
                    if (!longSparseArray3.containsKey(j3)) {
                        longSparseArray3.put(j3, new ArrayList());
                    }
                    long j4 = query2.getLong(columnIndexOrThrow);
                    if (!longSparseArray4.containsKey(j4)) {
                        longSparseArray4.put(j4, new ArrayList());
                    }
                    long j5 = query2.getLong(columnIndexOrThrow);
                    if (!longSparseArray5.containsKey(j5)) {
                        longSparseArray5.put(j5, new ArrayList());
                    }
                    long j6 = query2.getLong(columnIndexOrThrow);
                    if (!longSparseArray6.containsKey(j6)) {
                        longSparseArray6.put(j6, new ArrayList());
                    }
                    long j7 = query2.getLong(columnIndexOrThrow);
                    if (!longSparseArray7.containsKey(j7)) {
                        longSparseArray7.put(j7, new ArrayList());
                    }
                }
                query2.moveToPosition(-1);
                loadLights(longSparseArray);
                loadSwitchesByZone(longSparseArray2);
                loadSensorsByZone(longSparseArray3);
                loadGateways(longSparseArray4);
                loadDaylightAreas(longSparseArray5);
                loadIotBackupMetadataZones(longSparseArray6);
                loadIncompleteDevicesByZone(longSparseArray7);
                if (query2.moveToFirst()) {
                    long j8 = query2.getLong(columnIndexOrThrow);
                    String string = query2.isNull(columnIndexOrThrow2) ? null : query2.getString(columnIndexOrThrow2);
                    long j9 = query2.getLong(columnIndexOrThrow3);
                    long j10 = query2.getLong(columnIndexOrThrow4);
                    Long valueOf = query2.isNull(columnIndexOrThrow5) ? null : Long.valueOf(query2.getLong(columnIndexOrThrow5));
                    int i2 = query2.getInt(columnIndexOrThrow6);
                    boolean z = query2.getInt(columnIndexOrThrow7) != 0;
                    Long valueOf2 = query2.isNull(columnIndexOrThrow8) ? null : Long.valueOf(query2.getLong(columnIndexOrThrow8));
                    Date date = this.dateConverter.toDate(valueOf2);
                    Long valueOf3 = query2.isNull(columnIndexOrThrow9) ? null : Long.valueOf(query2.getLong(columnIndexOrThrow9));
                    Date date2 = this.dateConverter.toDate(valueOf3);
                    String string2 = query2.isNull(columnIndexOrThrow10) ? null : query2.getString(columnIndexOrThrow10);
                    ArrayList arrayList = (ArrayList) longSparseArray.get(query2.getLong(columnIndexOrThrow));
                    ArrayList arrayList2 = (ArrayList) longSparseArray2.get(query2.getLong(columnIndexOrThrow));
                    ArrayList arrayList3 = (ArrayList) longSparseArray3.get(query2.getLong(columnIndexOrThrow));
                    ArrayList arrayList4 = (ArrayList) longSparseArray4.get(query2.getLong(columnIndexOrThrow));
                    ArrayList arrayList5 = (ArrayList) longSparseArray5.get(query2.getLong(columnIndexOrThrow));
                    ArrayList arrayList6 = (ArrayList) longSparseArray6.get(query2.getLong(columnIndexOrThrow));
                    ArrayList arrayList7 = (ArrayList) longSparseArray7.get(query2.getLong(columnIndexOrThrow));
                    result = new ZoneWithDevices(j8, string, j9, j10, z, i2, valueOf, date, date2, string2, arrayList, arrayList2, arrayList3, arrayList4, arrayList5, arrayList6, arrayList7);
                }
                this.database.setTransactionSuccessful();
                return result;
            } finally {
                query2.close();
                acquire.release();
            }
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Finds the zone through daylight_areas.daylight_area_id rather than through a device table.
     * The JOIN can yield one row for each matching daylight_areas row, and only the first row is
     * built.
     */
    @Override
    public ZoneWithDevices findZoneBySolnoTixId(long id) {
        // Selecting zones.* keeps the daylight_areas columns out of the cursor. The name lookups
        // below, such as id, name and created_at, therefore find only zone columns.
        String sql = "SELECT zones.* FROM zones JOIN daylight_areas ON zones.id = daylight_areas.zone_id WHERE daylight_areas.daylight_area_id = ? AND is_auto_created = 0 AND group_id IN group_attached_to_account";
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(sql, 1);
        acquire.bindLong(1, id);
        this.database.assertNotSuspendingTransaction();
        ZoneWithDevices result = null;
        this.database.beginTransaction();
        try {
            Cursor query2 = DBUtil.query(this.database, acquire, true, null);
            try {
                int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query2, "id");
                int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query2, "name");
                int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query2, "zcl_zone_id");
                int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query2, "group_id");
                int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query2, "last_applied_configuration");
                int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query2, "task_level");
                int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query2, "is_auto_created");
                int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query2, "created_at");
                int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query2, "updated_at");
                int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query2, "updated_by");
                LongSparseArray longSparseArray = new LongSparseArray();
                LongSparseArray longSparseArray2 = new LongSparseArray();
                LongSparseArray longSparseArray3 = new LongSparseArray();
                LongSparseArray longSparseArray4 = new LongSparseArray();
                LongSparseArray longSparseArray5 = new LongSparseArray();
                LongSparseArray longSparseArray6 = new LongSparseArray();
                LongSparseArray longSparseArray7 = new LongSparseArray();
                while (query2.moveToNext()) {
                    long j = query2.getLong(columnIndexOrThrow);
                    if (!longSparseArray.containsKey(j)) {
                        longSparseArray.put(j, new ArrayList());
                    }
                    long j2 = query2.getLong(columnIndexOrThrow);
                    if (!longSparseArray2.containsKey(j2)) {
                        longSparseArray2.put(j2, new ArrayList());
                    }
                    long j3 = query2.getLong(columnIndexOrThrow);
                    if (!longSparseArray3.containsKey(j3)) {
                        longSparseArray3.put(j3, new ArrayList());
                    }
                    long j4 = query2.getLong(columnIndexOrThrow);
                    if (!longSparseArray4.containsKey(j4)) {
                        longSparseArray4.put(j4, new ArrayList());
                    }
                    long j5 = query2.getLong(columnIndexOrThrow);
                    if (!longSparseArray5.containsKey(j5)) {
                        longSparseArray5.put(j5, new ArrayList());
                    }
                    long j6 = query2.getLong(columnIndexOrThrow);
                    if (!longSparseArray6.containsKey(j6)) {
                        longSparseArray6.put(j6, new ArrayList());
                    }
                    long j7 = query2.getLong(columnIndexOrThrow);
                    if (!longSparseArray7.containsKey(j7)) {
                        longSparseArray7.put(j7, new ArrayList());
                    }
                }
                query2.moveToPosition(-1);
                loadLights(longSparseArray);
                loadSwitchesByZone(longSparseArray2);
                loadSensorsByZone(longSparseArray3);
                loadGateways(longSparseArray4);
                loadDaylightAreas(longSparseArray5);
                loadIotBackupMetadataZones(longSparseArray6);
                loadIncompleteDevicesByZone(longSparseArray7);
                // The returned zone's daylight-area list holds all daylight areas of the zone,
                // read by loadDaylightAreas. It is not limited to the area used for the lookup.
                if (query2.moveToFirst()) {
                    long j8 = query2.getLong(columnIndexOrThrow);
                    String string = query2.isNull(columnIndexOrThrow2) ? null : query2.getString(columnIndexOrThrow2);
                    long j9 = query2.getLong(columnIndexOrThrow3);
                    long j10 = query2.getLong(columnIndexOrThrow4);
                    Long valueOf = query2.isNull(columnIndexOrThrow5) ? null : Long.valueOf(query2.getLong(columnIndexOrThrow5));
                    int i2 = query2.getInt(columnIndexOrThrow6);
                    boolean z = query2.getInt(columnIndexOrThrow7) != 0;
                    Long valueOf2 = query2.isNull(columnIndexOrThrow8) ? null : Long.valueOf(query2.getLong(columnIndexOrThrow8));
                    Date date = this.dateConverter.toDate(valueOf2);
                    Long valueOf3 = query2.isNull(columnIndexOrThrow9) ? null : Long.valueOf(query2.getLong(columnIndexOrThrow9));
                    Date date2 = this.dateConverter.toDate(valueOf3);
                    String string2 = query2.isNull(columnIndexOrThrow10) ? null : query2.getString(columnIndexOrThrow10);
                    ArrayList arrayList = (ArrayList) longSparseArray.get(query2.getLong(columnIndexOrThrow));
                    ArrayList arrayList2 = (ArrayList) longSparseArray2.get(query2.getLong(columnIndexOrThrow));
                    ArrayList arrayList3 = (ArrayList) longSparseArray3.get(query2.getLong(columnIndexOrThrow));
                    ArrayList arrayList4 = (ArrayList) longSparseArray4.get(query2.getLong(columnIndexOrThrow));
                    ArrayList arrayList5 = (ArrayList) longSparseArray5.get(query2.getLong(columnIndexOrThrow));
                    ArrayList arrayList6 = (ArrayList) longSparseArray6.get(query2.getLong(columnIndexOrThrow));
                    ArrayList arrayList7 = (ArrayList) longSparseArray7.get(query2.getLong(columnIndexOrThrow));
                    result = new ZoneWithDevices(j8, string, j9, j10, z, i2, valueOf, date, date2, string2, arrayList, arrayList2, arrayList3, arrayList4, arrayList5, arrayList6, arrayList7);
                }
                this.database.setTransactionSuccessful();
                return result;
            } finally {
                query2.close();
                acquire.release();
            }
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Fills the list already stored under each zone id key with that zone's lights. Lights whose
     * zone_id is not a key are skipped by the null check, and a zone with no lights keeps its
     * empty list. The result flows back to the caller only through these shared list objects.
     */
    private void loadLights(LongSparseArray lights) {
        if (!lights.isEmpty()) {
            // 999 is the old SQLite default limit on bound parameters in one statement, and each
            // key below becomes one ? in the IN list. Larger key sets go to RelationUtil.recursiveFetchLongSparseArray with a callback
            // that re-enters this method through runLoadLights, so each re-entry passes this same
            // check again.
            if (lights.size() > 999) {
                RelationUtil.recursiveFetchLongSparseArray(lights, true, chunk -> runLoadLights((LongSparseArray) chunk));
                return;
            }
            StringBuilder stringBuilder = StringUtil.newStringBuilder();
            // This SELECT list is a positional contract with readLight, which reads columns 0 to
            // 33 by index and not by name. loadLightsById and loadLightsBySolnoTix select the
            // same 34 columns in the same order. Adding, removing or reordering a column here
            // without changing all three queries and readLight shifts every later field, for
            // example energy_value into burning_hours.
            stringBuilder.append("SELECT `id`,`mac_address`,`name`,`short_address`,`light_type`,`zone_id`,`configuration_id`,`created_at`,`updated_at`,`updated_by`,`fw_revision`,`ia_ready_version`,`operational_certificate`,`uuid`,`device_12NC`,`device_tag`,`ble_mac_address`,`extended_mac_address`,`proof_of_ownership`,`light_capabilities`,`brightness_level`,`task_level`,`is_turned_on`,`calibrated_point`,`energy_value`,`burning_hours`,`color_temperature_min`,`color_temperature_max`,`dimming_level_min`,`dimming_level_max`,`last_successful_network_refresh_at`,`commissioning_status_turned_on`,`commissioning_status_function_test_schedule_configured`,`commissioning_status_duration_test_schedule_configured` FROM `lights` WHERE `zone_id` IN (");
            // The placeholder count equals the number of keys, which the check above keeps at 999
            // or fewer.
            int size = lights.size();
            StringUtil.appendPlaceholders(stringBuilder, size);
            stringBuilder.append(")");
            // The argument count passed to acquire must equal the placeholders just appended;
            // there are no fixed parameters.
            RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(stringBuilder.toString(), 0 + size);
            int i = 1;
            // Keys are bound in the map's own order, starting at parameter 1. LongSparseArray
            // keeps its keys sorted, so the IN list is in ascending zone id order.
            for (int i2 = 0; i2 < lights.size(); i2++) {
                acquire.bindLong(i, lights.keyAt(i2));
                i++;
            }
            // false, because this cursor is read once. The rows go straight into the lists without
            // a nested loader.
            Cursor query = DBUtil.query(this.database, acquire, false, null);
            try {
                // getColumnIndex returns -1 instead of throwing when zone_id is missing, and then
                // nothing is added. Here zone_id is part of the fixed SELECT list.
                int columnIndex = CursorUtil.getColumnIndex(query, "zone_id");
                if (columnIndex != -1) {
                    while (query.moveToNext()) {
                        // The lookup is by the light's zone_id. A light appears in exactly one
                        // list, the list of the zone it belongs to.
                        ArrayList arrayList = (ArrayList) lights.get(query.getLong(columnIndex));
                        if (arrayList != null) {
                            arrayList.add(readLight(query));
                        }
                    }
                }
            } finally {
                query.close();
            }
        }
    }

    public static List emptyList() {
        return Collections.emptyList();
    }

    /**
     * This adapts loadLights to the callback that RelationUtil.recursiveFetchLongSparseArray expects. It re-enters loadLights with the
     * map it receives, and that call is checked against the 999 limit again.
     */
    private Unit runLoadLights(LongSparseArray param) {
        loadLights(param);
        return Unit.INSTANCE;
    }

    /**
     * Reads from gateways_with_type, whose rows carry the gateway columns at positions 0 to 9 and
     * its type at 10 to 16. Each row becomes a GatewayWithType holding a GatewayType built from
     * that same row.
     */
    private void loadGateways(LongSparseArray gateways) {
        if (!gateways.isEmpty()) {
            if (gateways.size() > 999) {
                RelationUtil.recursiveFetchLongSparseArray(gateways, true, chunk -> runLoadGateways((LongSparseArray) chunk));
                return;
            }
            StringBuilder stringBuilder = StringUtil.newStringBuilder();
            // All 17 columns are read by position below, so their order here is part of the
            // mapping.
            stringBuilder.append("SELECT `id`,`mac_address`,`short_address`,`name`,`serial_number`,`firmware_id`,`zone_id`,`created_at`,`updated_at`,`updated_by`,`type_id`,`type_name`,`type_brand`,`type_model`,`type_created_at`,`type_updated_at`,`type_updated_by` FROM `gateways_with_type` WHERE `zone_id` IN (");
            int size = gateways.size();
            StringUtil.appendPlaceholders(stringBuilder, size);
            stringBuilder.append(")");
            RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(stringBuilder.toString(), 0 + size);
            int i = 1;
            for (int i2 = 0; i2 < gateways.size(); i2++) {
                acquire.bindLong(i, gateways.keyAt(i2));
                i++;
            }
            Cursor query = DBUtil.query(this.database, acquire, false, null);
            try {
                // zone_id is found by name only for the key lookup. The values themselves are read
                // by fixed position.
                int columnIndex = CursorUtil.getColumnIndex(query, "zone_id");
                if (columnIndex != -1) {
                    while (query.moveToNext()) {
                        ArrayList arrayList = (ArrayList) gateways.get(query.getLong(columnIndex));
                        if (arrayList != null) {
                            // Columns are read by position, so this constructor call must follow
                            // the SELECT list order exactly. For example, position 6 is zone_id
                            // and position 10 is type_id. The nested GatewayType takes positions
                            // 10 to 16.
                            arrayList.add(new GatewayWithType(query.getLong(0), query.isNull(1) ? null : query.getString(1), query.isNull(2) ? null : query.getString(2), query.isNull(3) ? null : query.getString(3), query.isNull(4) ? null : query.getString(4), query.isNull(5) ? null : query.getString(5), query.getLong(6), dateConverter.toDate(query.isNull(7) ? null : Long.valueOf(query.getLong(7))), dateConverter.toDate(query.isNull(8) ? null : Long.valueOf(query.getLong(8))), query.isNull(9) ? null : query.getString(9), new GatewayType(query.getLong(10), query.isNull(11) ? null : query.getString(11), query.isNull(12) ? null : query.getString(12), query.isNull(13) ? null : query.getString(13), dateConverter.toDate(query.isNull(14) ? null : Long.valueOf(query.getLong(14))), dateConverter.toDate(query.isNull(15) ? null : Long.valueOf(query.getLong(15))), query.isNull(16) ? null : query.getString(16))));
                        }
                    }
                }
            } finally {
                query.close();
            }
        }
    }

    /**
     * Returns Unit.INSTANCE because the chunk callback for
     * RelationUtil.recursiveFetchLongSparseArray is a Kotlin function type whose result is Unit.
     * The same holds for every run adapter below.
     */
    private Unit runLoadGateways(LongSparseArray param) {
        loadGateways(param);
        return Unit.INSTANCE;
    }

    /**
     * Works two levels deep. Besides the switches of each zone, it collects every switch id from
     * column 0 and hands them to loadScenes, so each SwitchWithType carries its own scene list.
     * That is why this cursor is read twice and DBUtil.query gets true.
     */
    private void loadSwitchesByZone(LongSparseArray switches) {
        if (!switches.isEmpty()) {
            if (switches.size() > 999) {
                RelationUtil.recursiveFetchLongSparseArray(switches, true, chunk -> runLoadSwitchesByZone((LongSparseArray) chunk));
                return;
            }
            StringBuilder stringBuilder = StringUtil.newStringBuilder();
            // Positions 0 to 4 are the switch row, 5 to 24 the GPD parameters, and 25 to 34 the
            // switch type. Every read below depends on this order.
            stringBuilder.append("SELECT `id`,`zone_id`,`created_at`,`updated_at`,`updated_by`,`zgp_options`,`zgp_source_id`,`zgp_gpd_security_frm_counter`,`zgp_gpd_cmd_id`,`zgp_device_id`,`zgp_gpdf_options`,`zgp_ext_options`,`zgp_key`,`zgp_gpd_outgoing_counter`,`zgp_app_info`,`zgp_manufacturer_id`,`zgp_model_id`,`zgp_command_list_payload`,`zgp_command_list_payload_length`,`zgp_cluster_list_payload`,`zgp_cluster_list_payload_length`,`zgp_sink_group_alias`,`zgp_sink_alias`,`zgp_sink_security_options`,`zgp_sink_gpd_security_frame_count`,`type_id`,`type_name`,`type_scene_count`,`type_brand`,`type_model`,`type_switch_identification`,`type_translation_table`,`type_created_at`,`type_updated_at`,`type_updated_by` FROM `switches_with_type` WHERE `zone_id` IN (");
            int size = switches.size();
            StringUtil.appendPlaceholders(stringBuilder, size);
            stringBuilder.append(")");
            RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(stringBuilder.toString(), 0 + size);
            int i = 1;
            for (int i2 = 0; i2 < switches.size(); i2++) {
                acquire.bindLong(i, switches.keyAt(i2));
                i++;
            }
            // The cursor is walked once to collect switch ids and again to build the switches,
            // hence true.
            Cursor query = DBUtil.query(this.database, acquire, true, null);
            try {
                int columnIndex = CursorUtil.getColumnIndex(query, "zone_id");
                if (columnIndex != -1) {
                    // This map is keyed by switch id, not zone id, and loadScenes fills it.
                    LongSparseArray longSparseArray = new LongSparseArray();
                    while (query.moveToNext()) {
                        // Column 0 is the switch id. A switch id repeated across rows would get a
                        // single scene list.
                        long j = query.getLong(0);
                        if (!longSparseArray.containsKey(j)) {
                            longSparseArray.put(j, new ArrayList());
                        }
                    }
                    // The rewind is needed before the second loop, or that loop would start past
                    // the last row and add no switches.
                    query.moveToPosition(-1);
                    // The scenes must be loaded before the second pass, because each
                    // SwitchWithType takes its scene list from this map.
                    loadScenes(longSparseArray);
                    while (query.moveToNext()) {
                        // A switch row is added only when its zone_id is one of the requested
                        // keys.
                        ArrayList arrayList = (ArrayList) switches.get(query.getLong(columnIndex));
                        if (arrayList != null) {
                            long j2 = query.getLong(0);
                            long j3 = query.getLong(1);
                            // valueOf is declared here and stays null unless
                            // zgp_sink_gpd_security_frame_count at position 24 has a value. It is
                            // the last GpdParameters argument.
                            Long valueOf = null;
                            Long valueOf2 = query.isNull(2) ? null : Long.valueOf(query.getLong(2));
                            Date date = this.dateConverter.toDate(valueOf2);
                            Long valueOf3 = query.isNull(3) ? null : Long.valueOf(query.getLong(3));
                            Date date2 = this.dateConverter.toDate(valueOf3);
                            String string = query.isNull(4) ? null : query.getString(4);
                            long j4 = query.getLong(5);
                            long j5 = query.getLong(6);
                            long j6 = query.getLong(7);
                            long j7 = query.getLong(8);
                            long j8 = query.getLong(9);
                            long j9 = query.getLong(10);
                            long j10 = query.getLong(11);
                            String string2 = query.isNull(12) ? null : query.getString(12);
                            long j11 = query.getLong(13);
                            long j12 = query.getLong(14);
                            long j13 = query.getLong(15);
                            long j14 = query.getLong(16);
                            String string3 = query.isNull(17) ? null : query.getString(17);
                            long j15 = query.getLong(18);
                            String string4 = query.isNull(19) ? null : query.getString(19);
                            long j16 = query.getLong(20);
                            Long valueOf4 = query.isNull(21) ? null : Long.valueOf(query.getLong(21));
                            Long valueOf5 = query.isNull(22) ? null : Long.valueOf(query.getLong(22));
                            Long valueOf6 = query.isNull(23) ? null : Long.valueOf(query.getLong(23));
                            if (!query.isNull(24)) {
                                valueOf = Long.valueOf(query.getLong(24));
                            }
                            // GpdParameters takes positions 5 to 24 in order. The four nullable
                            // sink values come last, and a NULL in any of them stays null.
                            GpdParameters gpdParameters = new GpdParameters(j4, j5, j6, j7, j8, j9, j10, string2, j11, j12, j13, j14, string3, j15, string4, j16, valueOf4, valueOf5, valueOf6, valueOf);
                            // Positions 25 to 34 describe the switch type: id, name, scene count,
                            // brand, model, identification, translation table, two dates and
                            // updated_by.
                            long j17 = query.getLong(25);
                            String string5 = query.isNull(26) ? null : query.getString(26);
                            int i2 = query.getInt(27);
                            String string6 = query.isNull(28) ? null : query.getString(28);
                            String string7 = query.isNull(29) ? null : query.getString(29);
                            // A NULL identification column passes null to the converter.
                            SwitchIdentification switchIdentification = this.switchIdentificationAdapter.toSwitchIdentification(query.isNull(30) ? null : query.getString(30));
                            // The translation table is stored as text, and splitLines turns it
                            // into the List the SwitchType holds.
                            List splitLines = this.translationTableTypeAdapter.splitLines(query.isNull(31) ? null : query.getString(31));
                            Date date3 = this.dateConverter.toDate(query.isNull(32) ? null : Long.valueOf(query.getLong(32)));
                            Date date4 = this.dateConverter.toDate(query.isNull(33) ? null : Long.valueOf(query.getLong(33)));
                            // zone_id, read as j3 from position 1, is the third argument after
                            // gpdParameters. The scene list comes from the switch-id map, which
                            // the first pass filled for every row, so it is not null here.
                            arrayList.add(new SwitchWithType(j2, gpdParameters, j3, date, date2, string, new SwitchType(j17, string5, i2, string6, string7, switchIdentification, splitLines, date3, date4, query.isNull(34) ? null : query.getString(34)), (ArrayList) longSparseArray.get(query.getLong(0))));
                        }
                    }
                }
            } finally {
                query.close();
            }
        }
    }

    /**
     * Fills each switch id's list with that switch's scenes. It also collects every scene id from
     * column 0 for loadLightScenes, so each SceneWithLights holds its per-light entries.
     */
    private void loadScenes(LongSparseArray scenes) {
        if (!scenes.isEmpty()) {
            if (scenes.size() > 999) {
                RelationUtil.recursiveFetchLongSparseArray(scenes, true, chunk -> runLoadScenes((LongSparseArray) chunk));
                return;
            }
            StringBuilder stringBuilder = StringUtil.newStringBuilder();
            // switch_id is the lookup key. id at position 0 feeds the nested loader.
            stringBuilder.append("SELECT `id`,`switch_id`,`button_index`,`light_level`,`created_at`,`updated_at`,`updated_by`,`color_temperature_level` FROM `scenes` WHERE `switch_id` IN (");
            int size = scenes.size();
            StringUtil.appendPlaceholders(stringBuilder, size);
            stringBuilder.append(")");
            RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(stringBuilder.toString(), 0 + size);
            int i = 1;
            for (int i2 = 0; i2 < scenes.size(); i2++) {
                acquire.bindLong(i, scenes.keyAt(i2));
                i++;
            }
            // true, because the scenes cursor is walked twice around the nested loadLightScenes
            // call.
            Cursor query = DBUtil.query(this.database, acquire, true, null);
            try {
                int columnIndex = CursorUtil.getColumnIndex(query, "switch_id");
                if (columnIndex != -1) {
                    LongSparseArray longSparseArray = new LongSparseArray();
                    while (query.moveToNext()) {
                        // Column 0 is the scene id. Its list will hold the scene_by_light rows for
                        // that scene.
                        long j = query.getLong(0);
                        if (!longSparseArray.containsKey(j)) {
                            longSparseArray.put(j, new ArrayList());
                        }
                    }
                    query.moveToPosition(-1);
                    // The per-light entries must be loaded before the second pass takes their
                    // lists from this map.
                    loadLightScenes(longSparseArray);
                    while (query.moveToNext()) {
                        // A scene row is added to the list of the switch named by its switch_id.
                        ArrayList arrayList = (ArrayList) scenes.get(query.getLong(columnIndex));
                        if (arrayList != null) {
                            long j2 = query.getLong(0);
                            long j3 = query.getLong(1);
                            long j4 = query.getLong(2);
                            int i2 = query.getInt(3);
                            Long valueOf = query.isNull(4) ? null : Long.valueOf(query.getLong(4));
                            Date date2 = this.dateConverter.toDate(valueOf);
                            Long valueOf2 = query.isNull(5) ? null : Long.valueOf(query.getLong(5));
                            Date date3 = this.dateConverter.toDate(valueOf2);
                            String string = query.isNull(6) ? null : query.getString(6);
                            // color_temperature_level is read as a nullable Double, so a scene
                            // without one keeps null instead of 0.0.
                            Double valueOf3 = query.isNull(7) ? null : Double.valueOf(query.getDouble(7));
                            // The argument order follows the SELECT list, with the per-light list
                            // last. That list comes from the map filled by loadLightScenes.
                            arrayList.add(new SceneWithLights(j2, j3, j4, i2, date2, date3, string, valueOf3, (ArrayList) longSparseArray.get(query.getLong(0))));
                        }
                    }
                }
            } finally {
                query.close();
            }
        }
    }

    /**
     * Reads the scene_by_light rows for each scene id. The map it builds is keyed by light_id from
     * column 3 and holds null values, because loadLightsById replaces each null with a single
     * Light2 instead of filling a list.
     */
    private void loadLightScenes(LongSparseArray lightScenes) {
        if (!lightScenes.isEmpty()) {
            if (lightScenes.size() > 999) {
                RelationUtil.recursiveFetchLongSparseArray(lightScenes, true, chunk -> runLoadLightScenes((LongSparseArray) chunk));
                return;
            }
            StringBuilder stringBuilder = StringUtil.newStringBuilder();
            // scene_id is last in the SELECT, and the key lookup finds it by name. light_id at
            // position 3 is read by position.
            stringBuilder.append("SELECT `id`,`light_level`,`color_temperature_level`,`light_id`,`created_at`,`updated_at`,`updated_by`,`scene_id` FROM `scene_by_light` WHERE `scene_id` IN (");
            int size = lightScenes.size();
            StringUtil.appendPlaceholders(stringBuilder, size);
            stringBuilder.append(")");
            RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(stringBuilder.toString(), 0 + size);
            int i = 1;
            for (int i2 = 0; i2 < lightScenes.size(); i2++) {
                acquire.bindLong(i, lightScenes.keyAt(i2));
                i++;
            }
            Cursor query = DBUtil.query(this.database, acquire, true, null);
            try {
                int columnIndex = CursorUtil.getColumnIndex(query, "scene_id");
                if (columnIndex != -1) {
                    // This map is keyed by light id, with one entry per distinct light across all
                    // requested scenes.
                    LongSparseArray longSparseArray = new LongSparseArray();
                    while (query.moveToNext()) {
                        // put with null only registers the light id. A repeated light id
                        // overwrites the same entry, so each light is loaded once even when many
                        // scenes use it.
                        longSparseArray.put(query.getLong(3), null);
                    }
                    query.moveToPosition(-1);
                    // After this call each registered id maps to its Light2, or is still null when
                    // no lights row has that id.
                    loadLightsById(longSparseArray);
                    while (query.moveToNext()) {
                        // Each entry is added to the list of its own scene, looked up by scene_id.
                        ArrayList arrayList = (ArrayList) lightScenes.get(query.getLong(columnIndex));
                        if (arrayList != null) {
                            long j = query.getLong(0);
                            int i2 = query.getInt(1);
                            Double valueOf = query.isNull(2) ? null : Double.valueOf(query.getDouble(2));
                            long j2 = query.getLong(3);
                            Long valueOf2 = query.isNull(4) ? null : Long.valueOf(query.getLong(4));
                            Date date = this.dateConverter.toDate(valueOf2);
                            Long valueOf3 = query.isNull(5) ? null : Long.valueOf(query.getLong(5));
                            Date date2 = this.dateConverter.toDate(valueOf3);
                            String string = query.isNull(6) ? null : query.getString(6);
                            // light is null when no row in lights has this light_id, so a
                            // LightSceneModel can carry a missing light.
                            Light2 light = (Light2) longSparseArray.get(query.getLong(3));
                            arrayList.add(new LightSceneModel(j, i2, valueOf, j2, date, date2, string, light));
                        }
                    }
                }
            } finally {
                query.close();
            }
        }
    }

    /**
     * Replaces the null placeholder for each requested light id with the Light2 read from that
     * row. Ids with no row in lights stay null.
     */
    private void loadLightsById(LongSparseArray lights) {
        if (!lights.isEmpty()) {
            if (lights.size() > 999) {
                // This is the only loader here that passes false to RelationUtil.recursiveFetchLongSparseArray. Its map values are
                // single Light2 objects filled in place, while the other loaders hold lists.
                RelationUtil.recursiveFetchLongSparseArray(lights, false, chunk -> runLoadLightsById((LongSparseArray) chunk));
                return;
            }
            StringBuilder stringBuilder = StringUtil.newStringBuilder();
            // This list repeats the first 34 columns of loadLights in the same order, which is
            // what lets readLight serve both loaders.
            stringBuilder.append("SELECT `id`,`mac_address`,`name`,`short_address`,`light_type`,`zone_id`,`configuration_id`,`created_at`,`updated_at`,`updated_by`,`fw_revision`,`ia_ready_version`,`operational_certificate`,`uuid`,`device_12NC`,`device_tag`,`ble_mac_address`,`extended_mac_address`,`proof_of_ownership`,`light_capabilities`,`brightness_level`,`task_level`,`is_turned_on`,`calibrated_point`,`energy_value`,`burning_hours`,`color_temperature_min`,`color_temperature_max`,`dimming_level_min`,`dimming_level_max`,`last_successful_network_refresh_at`,`commissioning_status_turned_on`,`commissioning_status_function_test_schedule_configured`,`commissioning_status_duration_test_schedule_configured` FROM `lights` WHERE `id` IN (");
            int size = lights.size();
            StringUtil.appendPlaceholders(stringBuilder, size);
            stringBuilder.append(")");
            RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(stringBuilder.toString(), 0 + size);
            int i = 1;
            for (int i2 = 0; i2 < lights.size(); i2++) {
                acquire.bindLong(i, lights.keyAt(i2));
                i++;
            }
            // false: each row is read once and mapped straight into the map.
            Cursor query = DBUtil.query(this.database, acquire, false, null);
            try {
                // The key here is the light's own id, not its zone.
                int columnIndex = CursorUtil.getColumnIndex(query, "id");
                if (columnIndex != -1) {
                    while (query.moveToNext()) {
                        long j = query.getLong(columnIndex);
                        // containsKey limits writes to requested ids. On the chunked path this map
                        // is a chunk, and RelationUtil copies the filled values back into the
                        // caller's map.
                        if (lights.containsKey(j)) {
                            lights.put(j, readLight(query));
                        }
                    }
                }
            } finally {
                query.close();
            }
        }
    }

    private Unit runLoadScenes(LongSparseArray param) {
        loadScenes(param);
        return Unit.INSTANCE;
    }

    private Unit runLoadLightScenes(LongSparseArray param) {
        loadLightScenes(param);
        return Unit.INSTANCE;
    }

    /**
     * This adapter is used only when more than 999 light ids are requested. The Light2 values it
     * produces reach the caller's map only through RelationUtil's copy back.
     */
    private Unit runLoadLightsById(LongSparseArray param) {
        loadLightsById(param);
        return Unit.INSTANCE;
    }

    /**
     * Finds incomplete devices for each zone through iot_backup_metadata_zone. A junction row's id
     * is matched against each device's parent_uuid, and the junction's zone_id picks the list. A
     * device linked through several metadata rows of one zone is added once per row.
     */
    private void loadIncompleteDevicesByZone(LongSparseArray incompleteDevices) {
        if (!incompleteDevices.isEmpty()) {
            if (incompleteDevices.size() > 999) {
                RelationUtil.recursiveFetchLongSparseArray(incompleteDevices, true, chunk -> runLoadIncompleteDevicesByZone((LongSparseArray) chunk));
                return;
            }
            StringBuilder stringBuilder = StringUtil.newStringBuilder();
            // The aliases give the device columns plain names. The junction zone_id is appended as
            // the eighth column.
            stringBuilder.append("SELECT `iot_backup_incomplete_device`.`id` AS `id`,`iot_backup_incomplete_device`.`uuid` AS `uuid`,`iot_backup_incomplete_device`.`name` AS `name`,`iot_backup_incomplete_device`.`zigbee_address` AS `zigbee_address`,`iot_backup_incomplete_device`.`ble_address` AS `ble_address`,`iot_backup_incomplete_device`.`parent_uuid` AS `parent_uuid`,`iot_backup_incomplete_device`.`project_id` AS `project_id`,_junction.`zone_id` FROM `iot_backup_metadata_zone` AS _junction INNER JOIN `iot_backup_incomplete_device` ON (_junction.`id` = `iot_backup_incomplete_device`.`parent_uuid`) WHERE _junction.`zone_id` IN (");
            int size = incompleteDevices.size();
            StringUtil.appendPlaceholders(stringBuilder, size);
            stringBuilder.append(")");
            RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(stringBuilder.toString(), 0 + size);
            int i = 1;
            for (int i2 = 0; i2 < incompleteDevices.size(); i2++) {
                acquire.bindLong(i, incompleteDevices.keyAt(i2));
                i++;
            }
            Cursor query = DBUtil.query(this.database, acquire, false, null);
            try {
                // No getColumnIndex lookup is made. The zone id is always the eighth selected
                // column, position 7, so this read depends on the SELECT list keeping that order.
                while (query.moveToNext()) {
                    // Rows whose junction zone_id is not a requested key are skipped by the null
                    // check below.
                    ArrayList arrayList = (ArrayList) incompleteDevices.get(query.getLong(7));
                    if (arrayList != null) {
                        arrayList.add(new IotBackupIncompleteDevice(query.getLong(0), query.isNull(1) ? null : query.getString(1), query.isNull(2) ? null : query.getString(2), query.isNull(3) ? null : query.getString(3), query.isNull(4) ? null : query.getString(4), query.isNull(5) ? null : query.getString(5), query.getLong(6)));
                    }
                }
            } finally {
                query.close();
            }
        }
    }

    /**
     * Adapter for chunked loading of incomplete devices by zone. It re-enters the loader, which
     * applies the 999 check again.
     */
    private Unit runLoadIncompleteDevicesByZone(LongSparseArray param) {
        loadIncompleteDevicesByZone(param);
        return Unit.INSTANCE;
    }

    /**
     * Same shape as loadIncompleteDevicesByZone, but it joins through
     * iot_backup_metadata_daylight_area. The map keys and the value at position 7 are therefore
     * daylight_area_id values. Its only caller is loadDaylightAreas.
     */
    private void loadIncompleteDevicesBySolnoTix(LongSparseArray incompleteDevices) {
        if (!incompleteDevices.isEmpty()) {
            if (incompleteDevices.size() > 999) {
                RelationUtil.recursiveFetchLongSparseArray(incompleteDevices, true, chunk -> runLoadIncompleteDevicesBySolnoTix((LongSparseArray) chunk));
                return;
            }
            StringBuilder stringBuilder = StringUtil.newStringBuilder();
            // The INNER JOIN drops metadata rows that have no matching device, and devices whose
            // parent_uuid names no junction row.
            stringBuilder.append("SELECT `iot_backup_incomplete_device`.`id` AS `id`,`iot_backup_incomplete_device`.`uuid` AS `uuid`,`iot_backup_incomplete_device`.`name` AS `name`,`iot_backup_incomplete_device`.`zigbee_address` AS `zigbee_address`,`iot_backup_incomplete_device`.`ble_address` AS `ble_address`,`iot_backup_incomplete_device`.`parent_uuid` AS `parent_uuid`,`iot_backup_incomplete_device`.`project_id` AS `project_id`,_junction.`daylight_area_id` FROM `iot_backup_metadata_daylight_area` AS _junction INNER JOIN `iot_backup_incomplete_device` ON (_junction.`id` = `iot_backup_incomplete_device`.`parent_uuid`) WHERE _junction.`daylight_area_id` IN (");
            int size = incompleteDevices.size();
            StringUtil.appendPlaceholders(stringBuilder, size);
            stringBuilder.append(")");
            RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(stringBuilder.toString(), 0 + size);
            int i = 1;
            for (int i2 = 0; i2 < incompleteDevices.size(); i2++) {
                acquire.bindLong(i, incompleteDevices.keyAt(i2));
                i++;
            }
            Cursor query = DBUtil.query(this.database, acquire, false, null);
            try {
                while (query.moveToNext()) {
                    // The key is the junction daylight_area_id at position 7, read without a name
                    // lookup.
                    ArrayList arrayList = (ArrayList) incompleteDevices.get(query.getLong(7));
                    if (arrayList != null) {
                        arrayList.add(new IotBackupIncompleteDevice(query.getLong(0), query.isNull(1) ? null : query.getString(1), query.isNull(2) ? null : query.getString(2), query.isNull(3) ? null : query.getString(3), query.isNull(4) ? null : query.getString(4), query.isNull(5) ? null : query.getString(5), query.getLong(6)));
                    }
                }
            } finally {
                query.close();
            }
        }
    }

    private Unit runLoadIncompleteDevicesBySolnoTix(LongSparseArray param) {
        loadIncompleteDevicesBySolnoTix(param);
        return Unit.INSTANCE;
    }

    /**
     * Adds one IotBackupZoneMetadata per iot_backup_metadata_zone row to its zone's list. name is
     * at position 0 and id at position 1, and the constructor takes them in that order.
     */
    private void loadIotBackupMetadataZones(LongSparseArray metadata) {
        if (!metadata.isEmpty()) {
            if (metadata.size() > 999) {
                RelationUtil.recursiveFetchLongSparseArray(metadata, true, chunk -> runLoadIotBackupMetadataZones((LongSparseArray) chunk));
                return;
            }
            StringBuilder stringBuilder = StringUtil.newStringBuilder();
            // The positions below follow this list. zone_id sits at position 6, between synced_by
            // and created_at.
            stringBuilder.append("SELECT `name`,`id`,`e_tag`,`location`,`synced_at`,`synced_by`,`zone_id`,`created_at`,`updated_at`,`updated_by` FROM `iot_backup_metadata_zone` WHERE `zone_id` IN (");
            int size = metadata.size();
            StringUtil.appendPlaceholders(stringBuilder, size);
            stringBuilder.append(")");
            RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(stringBuilder.toString(), 0 + size);
            int i = 1;
            for (int i2 = 0; i2 < metadata.size(); i2++) {
                acquire.bindLong(i, metadata.keyAt(i2));
                i++;
            }
            Cursor query = DBUtil.query(this.database, acquire, false, null);
            try {
                int columnIndex = CursorUtil.getColumnIndex(query, "zone_id");
                if (columnIndex != -1) {
                    while (query.moveToNext()) {
                        ArrayList arrayList = (ArrayList) metadata.get(query.getLong(columnIndex));
                        if (arrayList != null) {
                            // name, id, e_tag and location are all read as nullable text.
                            String string = query.isNull(0) ? null : query.getString(0);
                            String string2 = query.isNull(1) ? null : query.getString(1);
                            String string3 = query.isNull(2) ? null : query.getString(2);
                            String string4 = query.isNull(3) ? null : query.getString(3);
                            Date date = this.dateConverter.toDate(query.isNull(4) ? null : Long.valueOf(query.getLong(4)));
                            String string5 = query.isNull(5) ? null : query.getString(5);
                            // zone_id at position 6 is read again as a plain long for the model,
                            // apart from the key lookup that uses columnIndex.
                            long j = query.getLong(6);
                            Date date2 = this.dateConverter.toDate(query.isNull(7) ? null : Long.valueOf(query.getLong(7)));
                            Date date3 = this.dateConverter.toDate(query.isNull(8) ? null : Long.valueOf(query.getLong(8)));
                            arrayList.add(new IotBackupZoneMetadata(string, string2, string3, string4, date, string5, j, date2, date3, query.isNull(9) ? null : query.getString(9)));
                        }
                    }
                }
            } finally {
                query.close();
            }
        }
    }

    /**
     * Adapter for chunked loading of zone metadata. It returns Unit like the other run adapters.
     */
    private Unit runLoadIotBackupMetadataZones(LongSparseArray param) {
        loadIotBackupMetadataZones(param);
        return Unit.INSTANCE;
    }

    /**
     * Keys come from loadDaylightAreas, which skips null ids, so every key bound here is a
     * non-null string. Each list is filled with the daylight-area metadata whose daylight_area_id
     * matches that text.
     */
    private void loadIotBackupMetadataDaylightAreas(ArrayMap daylightAreas) {
        Set keySet = daylightAreas.keySet();
        if (!keySet.isEmpty()) {
            // Keys are strings here, so the string-keyed RelationUtil.recursiveFetchArrayMap is used instead of RelationUtil.recursiveFetchLongSparseArray. The 999
            // bound-parameter limit is the same.
            if (daylightAreas.size() > 999) {
                RelationUtil.recursiveFetchArrayMap(daylightAreas, true, chunk -> runLoadIotBackupMetadataDaylightAreas((ArrayMap) chunk));
                return;
            }
            StringBuilder stringBuilder = StringUtil.newStringBuilder();
            // The keys passed in are daylight_area_id values read as text, and they are compared
            // here with the metadata table's daylight_area_id column.
            stringBuilder.append("SELECT `name`,`id`,`e_tag`,`location`,`synced_at`,`synced_by`,`daylight_area_id`,`created_at`,`updated_at`,`updated_by` FROM `iot_backup_metadata_daylight_area` WHERE `daylight_area_id` IN (");
            // The placeholder count is the number of distinct string keys.
            int size = keySet.size();
            StringUtil.appendPlaceholders(stringBuilder, size);
            stringBuilder.append(")");
            RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(stringBuilder.toString(), 0 + size);
            int i = 1;
            // The key set's iteration order sets the parameter order. For an IN list that order
            // has no effect on the result.
            for (String text : (Set<String>) keySet) {
                if (text == null) {
                    acquire.bindNull(i);
                } else {
                    acquire.bindString(i, text);
                }
                i++;
            }
            // false: read once, with no nested loader.
            Cursor query = DBUtil.query(this.database, acquire, false, null);
            try {
                int columnIndex = CursorUtil.getColumnIndex(query, "daylight_area_id");
                if (columnIndex != -1) {
                    while (query.moveToNext()) {
                        // The key is read back as text so it can be looked up in the string-keyed
                        // map.
                        String key = query.isNull(columnIndex) ? null : query.getString(columnIndex);
                        // A row whose daylight_area_id is NULL cannot be matched to any key and is skipped.
                        if (key != null) {
                            ArrayList arrayList = (ArrayList) daylightAreas.get(key);
                            if (arrayList != null) {
                                String string = query.isNull(0) ? null : query.getString(0);
                                String string2 = query.isNull(1) ? null : query.getString(1);
                                String string3 = query.isNull(2) ? null : query.getString(2);
                                String string4 = query.isNull(3) ? null : query.getString(3);
                                Date date = this.dateConverter.toDate(query.isNull(4) ? null : Long.valueOf(query.getLong(4)));
                                String string5 = query.isNull(5) ? null : query.getString(5);
                                long j = query.getLong(6);
                                Date date2 = this.dateConverter.toDate(query.isNull(7) ? null : Long.valueOf(query.getLong(7)));
                                Date date3 = this.dateConverter.toDate(query.isNull(8) ? null : Long.valueOf(query.getLong(8)));
                                arrayList.add(new IotBackupSolnoTixMetadata(string, string2, string3, string4, date, string5, j, date2, date3, query.isNull(9) ? null : query.getString(9)));
                            }
                        }
                    }
                }
            } finally {
                query.close();
            }
        }
    }

    /**
     * Adapter for RelationUtil.recursiveFetchArrayMap. It takes an ArrayMap chunk rather than a
     * LongSparseArray.
     */
    private Unit runLoadIotBackupMetadataDaylightAreas(ArrayMap param) {
        loadIotBackupMetadataDaylightAreas(param);
        return Unit.INSTANCE;
    }

    /**
     * Reads one light from the cursor's current row by fixed positions 0 to 33, so it serves
     * loadLights, loadLightsById and loadLightsBySolnoTix alike; in the last of these, position 34
     * holds daylight_area_id and is not read here. LightInfo, EnergyUsage, ColorTemperatureRange
     * and DimmingRange are each null when all their columns are NULL, and NetworkRefresh is null
     * when its single column is NULL.
     */
    private Light2 readLight(Cursor cursor) {
        long j = cursor.getLong(0);
        String string = cursor.isNull(1) ? null : cursor.getString(1);
        String string2 = cursor.isNull(2) ? null : cursor.getString(2);
        String string3 = cursor.isNull(3) ? null : cursor.getString(3);
        // light_type is text, converted to a LightType by the adapter.
        LightType lightType = this.lightTypeAdapter.toLightType(cursor.isNull(4) ? null : cursor.getString(4));
        long j2 = cursor.getLong(5);
        Long valueOf = cursor.isNull(6) ? null : Long.valueOf(cursor.getLong(6));
        Date date = this.dateConverter.toDate(cursor.isNull(7) ? null : Long.valueOf(cursor.getLong(7)));
        Date date2 = this.dateConverter.toDate(cursor.isNull(8) ? null : Long.valueOf(cursor.getLong(8)));
        String string4 = cursor.isNull(9) ? null : cursor.getString(9);
        String string5 = cursor.isNull(10) ? null : cursor.getString(10);
        String string6 = cursor.isNull(11) ? null : cursor.getString(11);
        // operational_certificate is a blob, as are ble_mac_address, extended_mac_address and
        // proof_of_ownership at positions 16 to 18.
        byte[] blob = cursor.isNull(12) ? null : cursor.getBlob(12);
        String string7 = cursor.isNull(13) ? null : cursor.getString(13);
        String string8 = cursor.isNull(14) ? null : cursor.getString(14);
        String string9 = cursor.isNull(15) ? null : cursor.getString(15);
        byte[] blob2 = cursor.isNull(16) ? null : cursor.getBlob(16);
        byte[] blob3 = cursor.isNull(17) ? null : cursor.getBlob(17);
        byte[] blob4 = cursor.isNull(18) ? null : cursor.getBlob(18);
        // light_capabilities is an integer column, and the adapter receives null when it is NULL.
        LightCapabilities lightCapabilities = this.lightCapabilitiesAdapter.decodeCapabilities(cursor.isNull(19) ? null : Integer.valueOf(cursor.getInt(19)));
        // The helper reads positions 20 to 23 and returns null when all four are NULL.
        LightInfo lightInfo = lightInfo(cursor);
        EnergyUsage energyUsage = energyUsage(cursor);
        ColorTemperatureRange colorTemperatureRange;
        // The range is null only when both ends are NULL. If just one end has a value, the other
        // end is still read with getDouble.
        if (cursor.isNull(26) && cursor.isNull(27)) {
            colorTemperatureRange = null;
        } else {
            colorTemperatureRange = new ColorTemperatureRange(cursor.getDouble(26), cursor.getDouble(27));
        }
        DimmingRange dimmingRange;
        // Same rule as the colour range: null only when both dimming_level_min and
        // dimming_level_max are NULL.
        if (cursor.isNull(28) && cursor.isNull(29)) {
            dimmingRange = null;
        } else {
            dimmingRange = new DimmingRange(cursor.getInt(28), cursor.getInt(29));
        }
        NetworkRefresh networkRefresh;
        // NetworkRefresh exists only when last_successful_network_refresh_at has a value.
        if (!cursor.isNull(30)) {
            Long valueOf2 = cursor.isNull(30) ? null : Long.valueOf(cursor.getLong(30));
            networkRefresh = new NetworkRefresh(this.dateConverter.toDate(valueOf2));
        } else {
            networkRefresh = null;
        }
        // CommissioningStatus2 is always built: unlike the other sub-objects, it has no all-NULL
        // check. A non-zero value in each flag counts as true.
        CommissioningStatus2 commissioningStatus2 = new CommissioningStatus2(cursor.getInt(31) != 0, cursor.getInt(32) != 0, cursor.getInt(33) != 0);
        // The argument order differs from the column order. The sub-objects come right after
        // light_type, and zone_id (j2) follows the dimming range.
        return new Light2(j, string, string2, string3, lightType, lightInfo, energyUsage, colorTemperatureRange,
                dimmingRange, j2, valueOf, date, date2, string4, networkRefresh, string5, string6, blob, string7, string8, string9, blob2, blob3, blob4,
                commissioningStatus2, lightCapabilities);
    }

    /**
     * Covers brightness_level, task_level, is_turned_on and calibrated_point at positions 20 to
     * 23.
     */
    private LightInfo lightInfo(Cursor cursor) {
        // It returns null only when all four are NULL. Otherwise each NULL column stays null
        // inside LightInfo.
        if (cursor.isNull(20) && cursor.isNull(21) && cursor.isNull(22) && cursor.isNull(23)) {
            return null;
        }
        Integer valueOf = cursor.isNull(20) ? null : Integer.valueOf(cursor.getInt(20));
        Integer valueOf2 = cursor.isNull(21) ? null : Integer.valueOf(cursor.getInt(21));
        Integer valueOf3 = cursor.isNull(22) ? null : Integer.valueOf(cursor.getInt(22));
        // is_turned_on becomes a three-way Boolean: NULL gives null, 0 gives false, and any other
        // number, for example 2, gives true.
        Boolean bool = valueOf3 == null ? null : Boolean.valueOf(valueOf3.intValue() != 0);
        Integer valueOf4 = cursor.isNull(23) ? null : Integer.valueOf(cursor.getInt(23));
        return new LightInfo(valueOf, valueOf2, bool, valueOf4);
    }

    /**
     * Covers energy_value and burning_hours at positions 24 and 25.
     */
    private EnergyUsage energyUsage(Cursor cursor) {
        // The result is null only when both are NULL. When one has a value, both are read with
        // getDouble.
        if (cursor.isNull(24) && cursor.isNull(25)) {
            return null;
        }
        return new EnergyUsage(cursor.getDouble(24), cursor.getDouble(25));
    }

    /**
     * Adapter for chunked loading of switches by zone. The chunk re-enters loadSwitchesByZone,
     * which also loads the scenes of that chunk's switches.
     */
    private Unit runLoadSwitchesByZone(LongSparseArray param) {
        loadSwitchesByZone(param);
        return Unit.INSTANCE;
    }

    /**
     * Builds the SolnoTixWithDevices rows for each zone id key and, before that, drives five
     * nested loaders. Four of them are keyed by daylight_area_id from position 0: its lights and
     * sensors through junction tables, its backup metadata matched by the id as text, and its
     * incomplete devices. The fifth, loadSensorsByZone, is keyed by the area's zone_id at position
     * 3, so each area gets the sensors of its whole zone.
     */
    private void loadDaylightAreas(LongSparseArray daylightAreas) {
        if (!daylightAreas.isEmpty()) {
            if (daylightAreas.size() > 999) {
                RelationUtil.recursiveFetchLongSparseArray(daylightAreas, true, chunk -> runLoadDaylightAreas((LongSparseArray) chunk));
                return;
            }
            StringBuilder stringBuilder = StringUtil.newStringBuilder();
            // daylight_area_id is position 0 and zone_id position 3. The first pass below relies
            // on both positions.
            stringBuilder.append("SELECT `daylight_area_id`,`name`,`area_address`,`zone_id`,`created_at`,`updated_at`,`updated_by` FROM `daylight_areas` WHERE `zone_id` IN (");
            int size = daylightAreas.size();
            StringUtil.appendPlaceholders(stringBuilder, size);
            stringBuilder.append(")");
            RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(stringBuilder.toString(), 0 + size);
            int i = 1;
            for (int i2 = 0; i2 < daylightAreas.size(); i2++) {
                acquire.bindLong(i, daylightAreas.keyAt(i2));
                i++;
            }
            // true, because the cursor is read once for the keys and again to build the areas.
            Cursor query = DBUtil.query(this.database, acquire, true, null);
            try {
                int columnIndex = CursorUtil.getColumnIndex(query, "zone_id");
                if (columnIndex != -1) {
                    // lights, sensors and incompleteDevices use the same ids but are separate
                    // maps, so their lists stay distinct objects.
                    LongSparseArray lights = new LongSparseArray();
                    LongSparseArray sensors = new LongSparseArray();
                    LongSparseArray sensorsWithType = new LongSparseArray();
                    ArrayMap metadata = new ArrayMap();
                    LongSparseArray incompleteDevices = new LongSparseArray();
                    while (query.moveToNext()) {
                        // Column 0, the daylight_area_id, is the key for the junction-based light
                        // loader.
                        long j = query.getLong(0);
                        if (!lights.containsKey(j)) {
                            lights.put(j, new ArrayList());
                        }
                        long j2 = query.getLong(0);
                        if (!sensors.containsKey(j2)) {
                            sensors.put(j2, new ArrayList());
                        }
                        // This map is keyed by zone id, so two daylight areas in the same zone
                        // receive the same list object as their sensorWithTypeList.
                        long j3 = query.getLong(3);
                        if (!sensorsWithType.containsKey(j3)) {
                            sensorsWithType.put(j3, new ArrayList());
                        }
                        // The id read as a string keys the metadata map. A NULL id adds no key.
                        String string = query.isNull(0) ? null : query.getString(0);
                        if (string != null && !metadata.containsKey(string)) {
                            metadata.put(string, new ArrayList());
                        }
                        // The incomplete devices are keyed by the same daylight_area_id as lights
                        // and sensors.
                        long j4 = query.getLong(0);
                        if (!incompleteDevices.containsKey(j4)) {
                            incompleteDevices.put(j4, new ArrayList());
                        }
                    }
                    // The rewind must come before the second loop, or no daylight area would be
                    // built.
                    query.moveToPosition(-1);
                    // All five loaders must finish before the second pass, because each
                    // SolnoTixWithDevices takes its lists from these maps.
                    loadLightsBySolnoTix(lights);
                    loadSensorsBySolnoTix(sensors);
                    loadSensorsByZone(sensorsWithType);
                    loadIotBackupMetadataDaylightAreas(metadata);
                    loadIncompleteDevicesBySolnoTix(incompleteDevices);
                    while (query.moveToNext()) {
                        // An area row is added to the list of its zone, found through zone_id.
                        ArrayList arrayList = (ArrayList) daylightAreas.get(query.getLong(columnIndex));
                        if (arrayList != null) {
                            long j = query.getLong(0);
                            String string = query.isNull(1) ? null : query.getString(1);
                            long j2 = query.getLong(2);
                            long j3 = query.getLong(3);
                            Date date = this.dateConverter.toDate(query.isNull(4) ? null : Long.valueOf(query.getLong(4)));
                            Date date2 = this.dateConverter.toDate(query.isNull(5) ? null : Long.valueOf(query.getLong(5)));
                            String string2 = query.isNull(6) ? null : query.getString(6);
                            // For any row this key was registered in the first pass, so the lookup
                            // returns a list.
                            ArrayList lightList = (ArrayList) lights.get(query.getLong(0));
                            ArrayList sensorList = (ArrayList) sensors.get(query.getLong(0));
                            // The lookup is by zone id at position 3, as in the first pass, not by
                            // the area id.
                            ArrayList sensorWithTypeList = (ArrayList) sensorsWithType.get(query.getLong(3));
                            String key = query.isNull(0) ? null : query.getString(0);
                            // A NULL daylight_area_id gets a new empty list instead of a lookup. A
                            // non-null key was registered in the first pass, so its lookup finds a
                            // list.
                            ArrayList metadataList = key != null ? (ArrayList) metadata.get(key) : new ArrayList();
                            ArrayList incompleteDeviceList = (ArrayList) incompleteDevices.get(query.getLong(0));
                            // The argument order follows the SELECT columns and then the five
                            // lists in loader order.
                            arrayList.add(new SolnoTixWithDevices(j, string, j2, j3, date, date2, string2, lightList, sensorList, sensorWithTypeList, metadataList, incompleteDeviceList));
                        }
                    }
                }
            } finally {
                query.close();
            }
        }
    }

    /**
     * Adapter for chunked loading of daylight areas. Each chunk drives its own set of nested
     * loaders.
     */
    private Unit runLoadDaylightAreas(LongSparseArray param) {
        loadDaylightAreas(param);
        return Unit.INSTANCE;
    }

    /**
     * Joins daylight_area_to_light with lights on the light id and keys each row by the junction's
     * daylight_area_id. A light linked to several daylight areas is read once per link, as
     * separate Light2 objects.
     */
    private void loadLightsBySolnoTix(LongSparseArray lights) {
        if (!lights.isEmpty()) {
            if (lights.size() > 999) {
                RelationUtil.recursiveFetchLongSparseArray(lights, true, chunk -> runLoadLightsBySolnoTix((LongSparseArray) chunk));
                return;
            }
            StringBuilder stringBuilder = StringUtil.newStringBuilder();
            // The first 34 aliased columns keep the order readLight expects. The junction key is
            // appended at position 34.
            stringBuilder.append("SELECT `lights`.`id` AS `id`,`lights`.`mac_address` AS `mac_address`,`lights`.`name` AS `name`,`lights`.`short_address` AS `short_address`,`lights`.`light_type` AS `light_type`,`lights`.`zone_id` AS `zone_id`,`lights`.`configuration_id` AS `configuration_id`,`lights`.`created_at` AS `created_at`,`lights`.`updated_at` AS `updated_at`,`lights`.`updated_by` AS `updated_by`,`lights`.`fw_revision` AS `fw_revision`,`lights`.`ia_ready_version` AS `ia_ready_version`,`lights`.`operational_certificate` AS `operational_certificate`,`lights`.`uuid` AS `uuid`,`lights`.`device_12NC` AS `device_12NC`,`lights`.`device_tag` AS `device_tag`,`lights`.`ble_mac_address` AS `ble_mac_address`,`lights`.`extended_mac_address` AS `extended_mac_address`,`lights`.`proof_of_ownership` AS `proof_of_ownership`,`lights`.`light_capabilities` AS `light_capabilities`,`lights`.`brightness_level` AS `brightness_level`,`lights`.`task_level` AS `task_level`,`lights`.`is_turned_on` AS `is_turned_on`,`lights`.`calibrated_point` AS `calibrated_point`,`lights`.`energy_value` AS `energy_value`,`lights`.`burning_hours` AS `burning_hours`,`lights`.`color_temperature_min` AS `color_temperature_min`,`lights`.`color_temperature_max` AS `color_temperature_max`,`lights`.`dimming_level_min` AS `dimming_level_min`,`lights`.`dimming_level_max` AS `dimming_level_max`,`lights`.`last_successful_network_refresh_at` AS `last_successful_network_refresh_at`,`lights`.`commissioning_status_turned_on` AS `commissioning_status_turned_on`,`lights`.`commissioning_status_function_test_schedule_configured` AS `commissioning_status_function_test_schedule_configured`,`lights`.`commissioning_status_duration_test_schedule_configured` AS `commissioning_status_duration_test_schedule_configured`,_junction.`daylight_area_id` FROM `daylight_area_to_light` AS _junction INNER JOIN `lights` ON (_junction.`id` = `lights`.`id`) WHERE _junction.`daylight_area_id` IN (");
            int size = lights.size();
            StringUtil.appendPlaceholders(stringBuilder, size);
            stringBuilder.append(")");
            RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(stringBuilder.toString(), 0 + size);
            int i = 1;
            for (int i2 = 0; i2 < lights.size(); i2++) {
                acquire.bindLong(i, lights.keyAt(i2));
                i++;
            }
            // false: read once, with no nested loader.
            Cursor query = DBUtil.query(this.database, acquire, false, null);
            try {
                while (query.moveToNext()) {
                    // The key is read by position 34, with no name lookup, so it depends on the
                    // junction column staying last.
                    ArrayList arrayList = (ArrayList) lights.get(query.getLong(34));
                    if (arrayList != null) {
                        // readLight reads positions 0 to 33 only, so the extra junction column
                        // does not disturb it.
                        arrayList.add(readLight(query));
                    }
                }
            } finally {
                query.close();
            }
        }
    }

    /**
     * Adapter for chunked loading of lights by daylight area.
     */
    private Unit runLoadLightsBySolnoTix(LongSparseArray param) {
        loadLightsBySolnoTix(param);
        return Unit.INSTANCE;
    }

    /**
     * Joins daylight_area_to_sensor to sensors, with the key at position 26. Unlike
     * loadSensorsByZone, this SELECT keeps type_id at position 2. GpdParameters therefore starts
     * at position 6, and the result is a plain Sensor carrying the type id instead of a
     * SensorWithType.
     */
    private void loadSensorsBySolnoTix(LongSparseArray sensors) {
        if (!sensors.isEmpty()) {
            if (sensors.size() > 999) {
                RelationUtil.recursiveFetchLongSparseArray(sensors, true, chunk -> runLoadSensorsBySolnoTix((LongSparseArray) chunk));
                return;
            }
            StringBuilder stringBuilder = StringUtil.newStringBuilder();
            // The junction daylight_area_id is appended as the 27th column, position 26.
            stringBuilder.append("SELECT `sensors`.`id` AS `id`,`sensors`.`zone_id` AS `zone_id`,`sensors`.`type_id` AS `type_id`,`sensors`.`created_at` AS `created_at`,`sensors`.`updated_at` AS `updated_at`,`sensors`.`updated_by` AS `updated_by`,`sensors`.`zgp_options` AS `zgp_options`,`sensors`.`zgp_source_id` AS `zgp_source_id`,`sensors`.`zgp_gpd_security_frm_counter` AS `zgp_gpd_security_frm_counter`,`sensors`.`zgp_gpd_cmd_id` AS `zgp_gpd_cmd_id`,`sensors`.`zgp_device_id` AS `zgp_device_id`,`sensors`.`zgp_gpdf_options` AS `zgp_gpdf_options`,`sensors`.`zgp_ext_options` AS `zgp_ext_options`,`sensors`.`zgp_key` AS `zgp_key`,`sensors`.`zgp_gpd_outgoing_counter` AS `zgp_gpd_outgoing_counter`,`sensors`.`zgp_app_info` AS `zgp_app_info`,`sensors`.`zgp_manufacturer_id` AS `zgp_manufacturer_id`,`sensors`.`zgp_model_id` AS `zgp_model_id`,`sensors`.`zgp_command_list_payload` AS `zgp_command_list_payload`,`sensors`.`zgp_command_list_payload_length` AS `zgp_command_list_payload_length`,`sensors`.`zgp_cluster_list_payload` AS `zgp_cluster_list_payload`,`sensors`.`zgp_cluster_list_payload_length` AS `zgp_cluster_list_payload_length`,`sensors`.`zgp_sink_group_alias` AS `zgp_sink_group_alias`,`sensors`.`zgp_sink_alias` AS `zgp_sink_alias`,`sensors`.`zgp_sink_security_options` AS `zgp_sink_security_options`,`sensors`.`zgp_sink_gpd_security_frame_count` AS `zgp_sink_gpd_security_frame_count`,_junction.`daylight_area_id` FROM `daylight_area_to_sensor` AS _junction INNER JOIN `sensors` ON (_junction.`id` = `sensors`.`id`) WHERE _junction.`daylight_area_id` IN (");
            int size = sensors.size();
            StringUtil.appendPlaceholders(stringBuilder, size);
            stringBuilder.append(")");
            RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(stringBuilder.toString(), 0 + size);
            int i = 1;
            for (int i2 = 0; i2 < sensors.size(); i2++) {
                acquire.bindLong(i, sensors.keyAt(i2));
                i++;
            }
            Cursor query = DBUtil.query(this.database, acquire, false, null);
            try {
                while (query.moveToNext()) {
                    // The key is read by position, so it depends on the junction column staying
                    // last.
                    ArrayList arrayList = (ArrayList) sensors.get(query.getLong(26));
                    if (arrayList != null) {
                        long j = query.getLong(0);
                        long j2 = query.getLong(1);
                        // type_id at position 2 is passed through as a plain long, with no type
                        // object built.
                        long j3 = query.getLong(2);
                        Long valueOf = query.isNull(3) ? null : Long.valueOf(query.getLong(3));
                        Date date = this.dateConverter.toDate(valueOf);
                        Long valueOf2 = query.isNull(4) ? null : Long.valueOf(query.getLong(4));
                        Date date2 = this.dateConverter.toDate(valueOf2);
                        String string = query.isNull(5) ? null : query.getString(5);
                        long j4 = query.getLong(6);
                        long j5 = query.getLong(7);
                        long j6 = query.getLong(8);
                        long j7 = query.getLong(9);
                        long j8 = query.getLong(10);
                        long j9 = query.getLong(11);
                        long j10 = query.getLong(12);
                        String string2 = query.isNull(13) ? null : query.getString(13);
                        long j11 = query.getLong(14);
                        long j12 = query.getLong(15);
                        long j13 = query.getLong(16);
                        long j14 = query.getLong(17);
                        String string3 = query.isNull(18) ? null : query.getString(18);
                        long j15 = query.getLong(19);
                        String string4 = query.isNull(20) ? null : query.getString(20);
                        long j16 = query.getLong(21);
                        Long valueOf3 = query.isNull(22) ? null : Long.valueOf(query.getLong(22));
                        Long valueOf4 = query.isNull(23) ? null : Long.valueOf(query.getLong(23));
                        Long valueOf5 = query.isNull(24) ? null : Long.valueOf(query.getLong(24));
                        Long valueOf6 = query.isNull(25) ? null : Long.valueOf(query.getLong(25));
                        // GpdParameters takes positions 6 to 25 in the same field order as in the
                        // switch and zone-sensor loaders, one place later than in
                        // loadSensorsByZone.
                        GpdParameters gpdParameters = new GpdParameters(j4, j5, j6, j7, j8, j9, j10, string2, j11, j12, j13, j14, string3, j15, string4, j16, valueOf3,
                                valueOf4, valueOf5, valueOf6);
                        // The argument order is id, gpd parameters, zone_id, type_id, the two
                        // dates and updated_by.
                        arrayList.add(new Sensor(j, gpdParameters, j2, j3, date, date2, string));
                    }
                }
            } finally {
                query.close();
            }
        }
    }

    /**
     * Adapter for chunked loading of sensors by daylight area.
     */
    private Unit runLoadSensorsBySolnoTix(LongSparseArray param) {
        loadSensorsBySolnoTix(param);
        return Unit.INSTANCE;
    }

    /**
     * Reads sensors_with_type for each zone id and builds SensorWithType values whose SensorType2
     * comes from positions 25 to 29 of the same row. It is called both for zones and from
     * loadDaylightAreas with the areas' zone ids, so zone-level sensors are queried in both
     * places.
     */
    private void loadSensorsByZone(LongSparseArray sensors) {
        if (!sensors.isEmpty()) {
            if (sensors.size() > 999) {
                RelationUtil.recursiveFetchLongSparseArray(sensors, true, chunk -> runLoadSensorsByZone((LongSparseArray) chunk));
                return;
            }
            StringBuilder stringBuilder = StringUtil.newStringBuilder();
            // The type columns are the last five, positions 25 to 29.
            stringBuilder.append("SELECT `id`,`zone_id`,`created_at`,`updated_at`,`updated_by`,`zgp_options`,`zgp_source_id`,`zgp_gpd_security_frm_counter`,`zgp_gpd_cmd_id`,`zgp_device_id`,`zgp_gpdf_options`,`zgp_ext_options`,`zgp_key`,`zgp_gpd_outgoing_counter`,`zgp_app_info`,`zgp_manufacturer_id`,`zgp_model_id`,`zgp_command_list_payload`,`zgp_command_list_payload_length`,`zgp_cluster_list_payload`,`zgp_cluster_list_payload_length`,`zgp_sink_group_alias`,`zgp_sink_alias`,`zgp_sink_security_options`,`zgp_sink_gpd_security_frame_count`,`type_id`,`type_name`,`type_brand`,`type_model`,`type_sensor_type_identification` FROM `sensors_with_type` WHERE `zone_id` IN (");
            int size = sensors.size();
            StringUtil.appendPlaceholders(stringBuilder, size);
            stringBuilder.append(")");
            RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(stringBuilder.toString(), 0 + size);
            int i = 1;
            for (int i2 = 0; i2 < sensors.size(); i2++) {
                acquire.bindLong(i, sensors.keyAt(i2));
                i++;
            }
            // false: read once, with no nested loader.
            Cursor query = DBUtil.query(this.database, acquire, false, null);
            try {
                // The zone_id index is used only for the key lookup; the values are read by
                // position.
                int columnIndex = CursorUtil.getColumnIndex(query, "zone_id");
                if (columnIndex != -1) {
                    while (query.moveToNext()) {
                        ArrayList arrayList = (ArrayList) sensors.get(query.getLong(columnIndex));
                        if (arrayList != null) {
                            long j = query.getLong(0);
                            long j2 = query.getLong(1);
                            Long valueOf = query.isNull(2) ? null : Long.valueOf(query.getLong(2));
                            Date date = this.dateConverter.toDate(valueOf);
                            Long valueOf2 = query.isNull(3) ? null : Long.valueOf(query.getLong(3));
                            Date date2 = this.dateConverter.toDate(valueOf2);
                            String string = query.isNull(4) ? null : query.getString(4);
                            long j3 = query.getLong(5);
                            long j4 = query.getLong(6);
                            long j5 = query.getLong(7);
                            long j6 = query.getLong(8);
                            long j7 = query.getLong(9);
                            long j8 = query.getLong(10);
                            long j9 = query.getLong(11);
                            String string2 = query.isNull(12) ? null : query.getString(12);
                            long j10 = query.getLong(13);
                            long j11 = query.getLong(14);
                            long j12 = query.getLong(15);
                            long j13 = query.getLong(16);
                            String string3 = query.isNull(17) ? null : query.getString(17);
                            long j14 = query.getLong(18);
                            String string4 = query.isNull(19) ? null : query.getString(19);
                            long j15 = query.getLong(20);
                            Long valueOf3 = query.isNull(21) ? null : Long.valueOf(query.getLong(21));
                            Long valueOf4 = query.isNull(22) ? null : Long.valueOf(query.getLong(22));
                            Long valueOf5 = query.isNull(23) ? null : Long.valueOf(query.getLong(23));
                            Long valueOf6 = query.isNull(24) ? null : Long.valueOf(query.getLong(24));
                            // GpdParameters takes columns 5 to 24. This is one position earlier
                            // than in loadSensorsBySolnoTix, because this SELECT has no
                            // type_id column after zone_id.
                            GpdParameters gpdParameters = new GpdParameters(j3, j4, j5, j6, j7, j8, j9, string2, j10, j11, j12, j13, string3, j14, string4, j15, valueOf3,
                                    valueOf4, valueOf5, valueOf6);
                            // Positions 25 to 29 hold the type id, name, brand, model and
                            // identification text.
                            long j16 = query.getLong(25);
                            String string5 = query.isNull(26) ? null : query.getString(26);
                            String string6 = query.isNull(27) ? null : query.getString(27);
                            String string7 = query.isNull(28) ? null : query.getString(28);
                            String string8 = query.isNull(29) ? null : query.getString(29);
                            // A NULL identification column passes null to the adapter.
                            SensorTypeIdentification identification = this.sensorTypeIdentificationAdapter.toSensorTypeIdentification(string8);
                            SensorType2 sensorType = new SensorType2(j16, string5, string6, string7, identification);
                            // The argument order is id, gpd parameters, zone_id, sensor type, the
                            // two dates and updated_by, so the type sits between zone_id and the
                            // dates.
                            arrayList.add(new SensorWithType(j, gpdParameters, j2, sensorType, date, date2, string));
                        }
                    }
                }
            } finally {
                query.close();
            }
        }
    }

    /**
     * Adapter for chunked loading of sensors by zone. It is reached from both the zone readers and
     * loadDaylightAreas when their key sets exceed 999.
     */
    private Unit runLoadSensorsByZone(LongSparseArray param) {
        loadSensorsByZone(param);
        return Unit.INSTANCE;
    }
}
