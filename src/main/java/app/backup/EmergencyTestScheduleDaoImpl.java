/*
 * Room-style data access for the emergency_test_schedule table: one insert, one delete and two
 * single-row lookups, where the delete and both lookups only touch rows whose zone_id appears in
 * zone_attached_to_account. An insertion adapter and a shared delete statement are built once in
 * the constructor from the same RoomDatabase and reused on each call. Each lookup acquires a
 * pooled query, maps the first cursor row into an EmergencyTestSchedule and releases both in a
 * finally block. Times pass through timeConverter and the test type through enumConverter when
 * rows are written and read, but lookup and delete parameters are bound with typeToString.
 */
package app.backup;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import app.model.EmergencyTestSchedule;
import app.model3.ZigbeeInstant;

import com.rensabex.talsania.room.internal.adapters.EmergencyTestTypeConverter;
import com.rensabex.talsania.room.internal.adapters.UnsignedIdAdapter;
import com.rensabex.talsania.room.internal.scheme.EmergencyTestType;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

public final class EmergencyTestScheduleDaoImpl implements EmergencyTestScheduleDao {
    /**
     * Converts between the ZigbeeInstant first-test time and the nullable Long kept in
     * first_test_date; the static getTimeConverter accessor exposes this same instance.
     */
    private final UnsignedIdAdapter timeConverter = new UnsignedIdAdapter();
    /**
     * Maps EmergencyTestType to and from the raw string in test_type when rows are written and
     * read back.
     */
    private final EmergencyTestTypeConverter enumConverter = new EmergencyTestTypeConverter();
    private final RoomDatabase database;
    /**
     * Holds the compiled INSERT, created once and reused by every insertEmergencyTestSchedule
     * call.
     */
    private final EntityInsertionAdapter insertionAdapter;
    /**
     * Shared DELETE statement; each acquire must be paired with release so the next caller can
     * reuse it.
     */
    private final SharedSQLiteStatement deleteStatement;

    public EmergencyTestScheduleDaoImpl(RoomDatabase database) {
        super();
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter(database) {
@Override
protected String createQuery() {
    // nullif turns an id of 0 into NULL, so a schedule built with id 0 is inserted without an
    // explicit id; OR ABORT makes a constraint violation fail the statement with an exception
    // instead of replacing a row.
    return "INSERT OR ABORT INTO `emergency_test_schedule` (`id`,`zone_id`,`first_test_date`,`test_interval`,`test_type`) VALUES (nullif(?, 0),?,?,?,?)";
}

@Override
protected void bind(SupportSQLiteStatement stmt, Object entityObj) {
    EmergencyTestSchedule entity = (EmergencyTestSchedule) entityObj;
    // Placeholders are bound in column order 1 to 5; when a converter returns null for the time or
    // the type, SQL NULL is written instead of failing.
    stmt.bindLong(1, entity.getId());
    stmt.bindLong(2, entity.getZoneId());
    Long timestamp = timeConverter.encodeId(entity.getFirstTestInLightLocalTime());
    if (timestamp == null) {
        stmt.bindNull(3);
    } else {
        stmt.bindLong(3, timestamp);
    }
    stmt.bindLong(4, entity.getTestInterval());
    String conv = enumConverter.toRaw(entity.getTestType());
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
    // Both placeholders are bound by deleteEmergencyTestSchedule; because of the IN clause, a zone
    // not listed in zone_attached_to_account deletes nothing even when zone and type match.
    return "\n        DELETE FROM emergency_test_schedule \n        WHERE zone_id = ? \n            AND test_type = ? \n            AND zone_id IN zone_attached_to_account \n        ";
}
        };
    }

    @Override
    public EmergencyTestSchedule findEmergencyTestSchedule(long id) {
        // LIMIT 1 together with moveToFirst yields at most one schedule; for example, id 5 with no
        // row, or with a row in an unlisted zone, returns null.
        String sql = "\n        SELECT * FROM emergency_test_schedule \n        WHERE id = ? \n            AND zone_id IN zone_attached_to_account \n        LIMIT 1\n        ";
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 1);
        query.bindLong(1, id);
        // Room check that fails when called inside a suspending transaction; it runs before the
        // cursor is opened.
        database.assertNotSuspendingTransaction();
        // false means the cursor is not copied, and null means no cancellation signal.
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // Columns are found by name, so their order in the table does not matter, but a
            // missing column throws before any row is read.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int zoneIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "zone_id");
            int firstTestDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "first_test_date");
            int testIntervalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "test_interval");
            int testTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "test_type");
            EmergencyTestSchedule emergencyTestSchedule = null;
            if (cursor.moveToFirst()) {
                long id2 = cursor.getLong(idIndex);
                long zoneId = cursor.getLong(zoneIdIndex);
                // A NULL first_test_date is handed to decodeId as null instead of being read by
                // getLong as 0.
                Long firstTestDateRaw = cursor.isNull(firstTestDateIndex) ? null : Long.valueOf(cursor.getLong(firstTestDateIndex));
                ZigbeeInstant firstTestDate = timeConverter.decodeId(firstTestDateRaw);
                int testInterval = cursor.getInt(testIntervalIndex);
                String testTypeRaw = cursor.isNull(testTypeIndex) ? null : cursor.getString(testTypeIndex);
                EmergencyTestType testType = enumConverter.toEmergencyTestType(testTypeRaw);
                emergencyTestSchedule = new EmergencyTestSchedule(id2, zoneId, firstTestDate, testInterval, testType);
            }
            return emergencyTestSchedule;
        } finally {
            // Cursor and pooled query are released even when mapping a row throws.
            cursor.close();
            query.release();
        }
    }

    @Override
    public EmergencyTestSchedule findEmergencyTestScheduleByType(long zoneId, EmergencyTestType testType) {
        String sql = "\n        SELECT * FROM emergency_test_schedule \n        WHERE zone_id = ? \n            AND test_type = ? \n            AND zone_id IN zone_attached_to_account \n        LIMIT 1\n        ";
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 2);
        query.bindLong(1, zoneId);
        // typeToString fails on a null type with NullPointerException from the switch and on an
        // unhandled constant with IllegalArgumentException, before the query runs.
        query.bindString(2, typeToString(testType));
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int zoneIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "zone_id");
            int firstTestDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "first_test_date");
            int testIntervalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "test_interval");
            int testTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "test_type");
            EmergencyTestSchedule emergencyTestSchedule = null;
            if (cursor.moveToFirst()) {
                long id = cursor.getLong(idIndex);
                long zoneId2 = cursor.getLong(zoneIdIndex);
                Long firstTestDateRaw = cursor.isNull(firstTestDateIndex) ? null : Long.valueOf(cursor.getLong(firstTestDateIndex));
                ZigbeeInstant firstTestDate = timeConverter.decodeId(firstTestDateRaw);
                int testInterval = cursor.getInt(testIntervalIndex);
                String testTypeRaw = cursor.isNull(testTypeIndex) ? null : cursor.getString(testTypeIndex);
                // The returned type is decoded by enumConverter from the stored string, not by
                // typeToString.
                EmergencyTestType obtainedTestType = enumConverter.toEmergencyTestType(testTypeRaw);
                emergencyTestSchedule = new EmergencyTestSchedule(id, zoneId2, firstTestDate, testInterval, obtainedTestType);
            }
            return emergencyTestSchedule;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public long insertEmergencyTestSchedule(EmergencyTestSchedule schedule) {
        database.assertNotSuspendingTransaction();
        // The single insert runs in its own transaction; if insertAndReturnId throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the insert back.
        database.beginTransaction();
        try {
            // Returns the row id that the insert reports for the new row.
            long id = insertionAdapter.insertAndReturnId(schedule);
            database.setTransactionSuccessful();
            return id;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteEmergencyTestSchedule(long zoneId, EmergencyTestType testType) {
        database.assertNotSuspendingTransaction();
        // The statement is bound before the transaction begins and released in the outer finally
        // after the transaction has ended, whether it committed or rolled back.
        SupportSQLiteStatement stmt = deleteStatement.acquire();
        stmt.bindLong(1, zoneId);
        stmt.bindString(2, typeToString(testType));
        try {
            database.beginTransaction();
            try {
                // The count of deleted rows is discarded, so deleting a schedule that does not
                // exist is not an error.
                stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            deleteStatement.release(stmt);
        }
    }

    /**
     * Produces the string bound for test_type in lookups and deletes; only FUNCTION and DURATION
     * are accepted.
     */
    private String typeToString(EmergencyTestType type) {
        switch (type) {
            case FUNCTION:
                return "FUNCTION";
            case DURATION:
                return "DURATION";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + type);
        }
    }

    /**
     * Returns the immutable shared empty list from Collections, raw-typed.
     */
    public static List emptyList() {
        return Collections.emptyList();
    }

    /**
     * Static accessors give code in the same package the instance's converters.
     */
    static EmergencyTestTypeConverter getEnumConverter(EmergencyTestScheduleDaoImpl dao) {
        return dao.enumConverter;
    }

    static UnsignedIdAdapter getTimeConverter(EmergencyTestScheduleDaoImpl dao) {
        return dao.timeConverter;
    }
}
