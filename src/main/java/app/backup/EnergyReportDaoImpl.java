/*
 * Stores and reads energy reports, their measurements, and the links that tie reports to zones and
 * groups, over one RoomDatabase. The constructor builds four insertion adapters that hold the
 * INSERT statements and copy entity getters into 1-based parameters, with Date values turned into
 * longs by one shared DateAdapter. Each overridden DAO method does its work inside its own
 * transaction. The report queries first collect report ids from the cursor into a LongSparseArray
 * of empty lists, and fetchMeasurements fills those lists with a second query. The cursor is then
 * rewound and turned into EnergyReportWithMeasurements objects that carry those same lists. Every
 * read filters by an IN test against group_attached_to_account, zone_attached_to_account or
 * light_attached_to_account.
 */
package app.backup;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.rensabex.talsania.room.internal.adapters.DateAdapter;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.DeviceRecord;
import app.model.EnergyMeasurement;
import app.model.EnergyReport;
import app.model.EnergyReportToZone;
import app.model.EnergyReportWithMeasurements;

import androidx.collection.LongSparseArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import kotlin.Unit;

/**
 * Implements MeasurementDao over the database passed to the constructor. All fields are final and
 * set once, so the adapters and the converter are reused by every call on the instance.
 */
public final class EnergyReportDaoImpl implements MeasurementDao {

  // Each transaction runs db.assertNotSuspendingTransaction(), db.beginTransaction(), then the work, db.setTransactionSuccessful() on success and db.endTransaction() at the end.
  private final RoomDatabase db;

  /**
   * Converts between Date and Long for every date column, both when binding parameters and when
   * reading rows. When it returns null while binding, the code binds SQL NULL instead of a number.
   */
  private final DateAdapter timestampConverter = new DateAdapter();

  /**
   * Writes one energy_reports row. insertRecord uses it and returns the row id that the insert
   * produced.
   */
  private final EntityInsertionAdapter reportInsertAdapter;

  /**
   * Writes one energy_report_to_zone row from an EnergyReportToZone. Both ids are bound exactly as
   * given, with no nullif, so an id of 0 is stored as 0.
   */
  private final EntityInsertionAdapter reportToZoneInsertAdapter;

  /**
   * Writes one energy_report_measurements row. insertEntity uses it and returns the new row id.
   */
  private final EntityInsertionAdapter measurementInsertAdapter;

  /**
   * Writes one energy_report_to_group row from a DeviceRecord. insertItem uses it.
   */
  private final EntityInsertionAdapter reportToGroupInsertAdapter;

  /**
   * Each adapter pairs createQuery, which supplies the SQL, with a bind overload that fills that
   * SQL's placeholders in column order. All four share this db and the one timestampConverter.
   */
  public EnergyReportDaoImpl(final RoomDatabase db) {
    this.db = db;
    reportInsertAdapter = new EntityInsertionAdapter(db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a new report built with id 0 leaves the key
        // to the database. Any other id, e.g. 42, is inserted as given. With OR ABORT, a
        // constraint violation throws, and the transaction ends in db.endTransaction() without db.setTransactionSuccessful().
        return "INSERT OR ABORT INTO `energy_reports` (`id`,`timestamp`,`referent_timestamp`,`created_at`,`updated_at`,`updated_by`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      // EntityInsertionAdapter calls this untyped overload. The cast means that passing anything
      // other than an EnergyReport throws ClassCastException before any value is bound.
      @Override
      protected void bind(SupportSQLiteStatement stmt, Object value) {
        bind(stmt, (EnergyReport) value);
      }

      // Parameter order follows the column list: 1 id, 2 timestamp, 3 referent_timestamp, 4
      // created_at, 5 updated_at, 6 updated_by. Reordering either the list or these indexes
      // without the other would write values into the wrong columns.
      protected void bind(SupportSQLiteStatement stmt, EnergyReport value) {
        // The raw id goes to nullif(?, 0). A value of 0 becomes NULL, and any other value is used
        // as the key.
        stmt.bindLong(1, value.getId());
        Long _tmp;
        // Each date goes through the converter first. Where it yields null, the slot is bound to
        // NULL rather than to a number.
        _tmp = timestampConverter.toTimestamp(value.getTimestamp());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        Long _tmp_1;
        _tmp_1 = timestampConverter.toTimestamp(value.getReferentTimestamp());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp_1);
        }
        Long _tmp_2;
        _tmp_2 = timestampConverter.toTimestamp(value.getCreatedAt());
        if (_tmp_2 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_2);
        }
        Long _tmp_3;
        _tmp_3 = timestampConverter.toTimestamp(value.getUpdatedAt());
        if (_tmp_3 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_3);
        }
        // A null updatedBy is stored as SQL NULL. Otherwise the string is bound as text.
        if (value.getUpdatedBy() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUpdatedBy());
        }
      }
    };
    reportToZoneInsertAdapter = new EntityInsertionAdapter(db) {
      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `energy_report_to_zone` (`report_id`,`zone_id`,`created_at`,`updated_at`,`updated_by`) VALUES (?,?,?,?,?)";
      }

      // Casts to EnergyReportToZone before binding, so a value of another type fails here.
      @Override
      protected void bind(SupportSQLiteStatement stmt, Object value) {
        bind(stmt, (EnergyReportToZone) value);
      }

      // Same layout as the group link: report_id, zone_id, then the three audit columns.
      protected void bind(SupportSQLiteStatement stmt, EnergyReportToZone value) {
        // report_id and zone_id are plain longs bound first, followed by the two converted dates
        // and the nullable text.
        stmt.bindLong(1, value.getReportId());
        stmt.bindLong(2, value.getZoneId());
        Long _tmp = timestampConverter.toTimestamp(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        Long _tmp_1 = timestampConverter.toTimestamp(value.getUpdatedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
        if (value.getUpdatedBy() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUpdatedBy());
        }
      }
    };
    measurementInsertAdapter = new EntityInsertionAdapter(db) {
      @Override
      protected String createQuery() {
        // Fourteen columns and fourteen placeholders. The first placeholder is wrapped in nullif,
        // so a measurement built with id 0 gets its key from the database, just as a report does.
        return "INSERT OR ABORT INTO `energy_report_measurements` (`id`,`timestamp`,`current_energy_value`,`referent_energy_value`,`current_burning_hours_value`,`referent_burning_hours_value`,`device_name`,`device_address`,`bridge_device_address`,`referent_timestamp`,`energy_report_id`,`created_at`,`updated_at`,`updated_by`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Casts to EnergyMeasurement. Any other type throws before the statement is touched.
      @Override
      protected void bind(SupportSQLiteStatement stmt, Object value) {
        bind(stmt, (EnergyMeasurement) value);
      }

      // Slots 1 to 14 match the column list above in order. The four readings go in as doubles,
      // and the three device strings and updated_by may each be NULL.
      protected void bind(SupportSQLiteStatement stmt, EnergyMeasurement value) {
        stmt.bindLong(1, value.getId());
        Long _tmp;
        _tmp = timestampConverter.toTimestamp(value.getTimestamp());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        // These four values come from primitive doubles, so they are never bound as NULL. A
        // missing reading would be stored as whatever number the getter returns.
        stmt.bindDouble(3, value.getCurrentEnergyValue());
        stmt.bindDouble(4, value.getReferentEnergyValue());
        stmt.bindDouble(5, value.getCurrentBurningHoursValue());
        stmt.bindDouble(6, value.getReferentBurningHoursValue());
        if (value.getDeviceName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDeviceName());
        }
        if (value.getDeviceAddress() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDeviceAddress());
        }
        if (value.getBridgeDeviceAddress() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBridgeDeviceAddress());
        }
        Long _tmp_1;
        _tmp_1 = timestampConverter.toTimestamp(value.getReferentTimestamp());
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_1);
        }
        // energy_report_id is bound as given. fetchMeasurements later groups measurements by this
        // exact value, so it must equal the id of an existing report for the measurement to appear
        // under that report.
        stmt.bindLong(11, value.getEnergyReportId());
        Long _tmp_2;
        _tmp_2 = timestampConverter.toTimestamp(value.getCreatedAt());
        if (_tmp_2 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_2);
        }
        Long _tmp_3;
        _tmp_3 = timestampConverter.toTimestamp(value.getUpdatedAt());
        if (_tmp_3 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_3);
        }
        if (value.getUpdatedBy() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getUpdatedBy());
        }
      }
    };
    reportToGroupInsertAdapter = new EntityInsertionAdapter(db) {
      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `energy_report_to_group` (`report_id`,`group_id`,`created_at`,`updated_at`,`updated_by`) VALUES (?,?,?,?,?)";
      }

      // Casts to DeviceRecord, so the group link is built from that type and not from a dedicated
      // link entity.
      @Override
      protected void bind(SupportSQLiteStatement stmt, Object value) {
        bind(stmt, (DeviceRecord) value);
      }

      // value.getId() fills report_id and value.getZoneId() fills group_id. The audit columns
      // follow in the same order as the zone link.
      protected void bind(SupportSQLiteStatement stmt, DeviceRecord value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getZoneId());
        Long _tmp;
        _tmp = timestampConverter.toTimestamp(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        Long _tmp_1;
        _tmp_1 = timestampConverter.toTimestamp(value.getUpdatedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
        if (value.getUpdatedBy() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUpdatedBy());
        }
      }
    };
  }

  /**
   * Returns the shared immutable empty list from Collections, so calling add on the result throws
   * UnsupportedOperationException.
   */
  public static List emptyList() {
    return Collections.emptyList();
  }

  /**
   * Runs the insert in its own transaction and returns the id from insertAndReturnId. For a report
   * with id 0, this is the key the database chose.
   */
  @Override
  public long insertRecord(final EnergyReport report) {
    // Room checks that the calling thread is not inside a suspending transaction before it opens
    // this blocking one.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // If the insert throws, for example on an OR ABORT constraint failure, the finally block
      // ends the transaction without marking it successful, so nothing is kept and the exception
      // reaches the caller.
      long _result = reportInsertAdapter.insertAndReturnId(report);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Inserts one group link in a transaction and returns nothing. Failures propagate the same way
   * as in insertRecord.
   */
  @Override
  public void insertItem(final DeviceRecord reportToGroup) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      reportToGroupInsertAdapter.insert(reportToGroup);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Same transaction pattern as insertRecord, but for a measurement. The returned id is the one
   * the measurement adapter's insert produced.
   */
  @Override
  public long insertEntity(final EnergyMeasurement measurement) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      long _result = measurementInsertAdapter.insertAndReturnId(measurement);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Loads the report with the given id, but only through a group link whose group_id appears in
   * group_attached_to_account. It returns null when no such row exists.
   */
  @Override
  public EnergyReportWithMeasurements findById(final long id) {
    final String _sql = "\n"
            + "        SELECT * FROM energy_reports\n"
            + "        JOIN energy_report_to_group ON energy_reports.id = energy_report_to_group.report_id\n"
            + "        WHERE id = ?\n"
            + "         AND group_id IN group_attached_to_account\n"
            + "    ";
    // Takes a pooled query with one argument slot. It is released in the inner finally, so it must
    // not be used after the method returns.
    RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // The true flag lets DBUtil copy the result when it can. This cursor is walked twice: once
      // to collect ids and once to build the result.
      final Cursor _cursor = DBUtil.query(db, _statement, true, null);
      try {
        // Only id, timestamp and referent_timestamp are read. getColumnIndexOrThrow throws if the
        // SELECT * result lacks any of them, and these three names occur only in energy_reports,
        // so the joined link columns do not clash with them.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
        final int _cursorIndexOfReferentTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "referent_timestamp");
        final LongSparseArray _collectionMeasurements = new LongSparseArray();
        // First pass. Each distinct report id gets one empty list. The containsKey test means that
        // when rows 7, 7 and 9 come back, the map holds just two lists and fetchMeasurements binds
        // two ids.
        while (_cursor.moveToNext()) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_cursorIndexOfId);
          if (!_collectionMeasurements.containsKey(_tmpKey)) {
            _collectionMeasurements.put(_tmpKey, new ArrayList<EnergyMeasurement>());
          }
        }
        _cursor.moveToPosition(-1);
        // Measurements are loaded for all collected ids before any report object is built, so each
        // result gets its filled list from the map. Both queries run before db.endTransaction(), inside the
        // same transaction.
        fetchMeasurements(_collectionMeasurements);
        final EnergyReportWithMeasurements _result;
        // With no matching row, the result is null and no object is built. If the join returns
        // several rows, only the first becomes the result.
        if (_cursor.moveToFirst()) {
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final Date _tmpTimestamp;
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfTimestamp)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfTimestamp);
          }
          _tmpTimestamp = timestampConverter.toDate(_tmp);
          final Date _tmpReferentTimestamp;
          final Long _tmp_1;
          if (_cursor.isNull(_cursorIndexOfReferentTimestamp)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getLong(_cursorIndexOfReferentTimestamp);
          }
          _tmpReferentTimestamp = timestampConverter.toDate(_tmp_1);
          ArrayList<EnergyMeasurement> _tmpMeasurementsCollection = null;
          final long _tmpKey_1;
          _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
          // This lookup is never null, because the first pass put a list under every id on the
          // cursor. A report without measurements gets an empty list.
          _tmpMeasurementsCollection = (ArrayList<EnergyMeasurement>) _collectionMeasurements.get(_tmpKey_1);
          _result = new EnergyReportWithMeasurements(_tmpId,_tmpTimestamp,_tmpReferentTimestamp,_tmpMeasurementsCollection);
        } else {
          _result = null;
        }
        // Marked successful before returning. The finally blocks then close the cursor, release
        // the statement and end the transaction, in that order.
        db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Returns the newest measurement for a device address, counted only if that address is in
   * light_attached_to_account, or null when there is none.
   */
  @Override
  public EnergyMeasurement findByCode(final String deviceAddress) {
    final String _sql = "\n"
            + "        SELECT energy_report_measurements.* FROM energy_report_measurements\n"
            + "        WHERE device_address = ?\n"
            + "         AND device_address IN light_attached_to_account\n"
            + "        ORDER BY timestamp DESC\n"
            + "        LIMIT 1\n"
            + "    ";
    RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null address is bound as NULL. Because device_address = NULL is never true in SQL, such a
    // call always returns null.
    if (deviceAddress == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceAddress);
    }
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // No copy is requested here, since this cursor is read only once and yields at most one row.
      final Cursor _cursor = DBUtil.query(db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
        final int _cursorIndexOfCurrentEnergyValue = CursorUtil.getColumnIndexOrThrow(_cursor, "current_energy_value");
        final int _cursorIndexOfReferentEnergyValue = CursorUtil.getColumnIndexOrThrow(_cursor, "referent_energy_value");
        final int _cursorIndexOfCurrentBurningHoursValue = CursorUtil.getColumnIndexOrThrow(_cursor, "current_burning_hours_value");
        final int _cursorIndexOfReferentBurningHoursValue = CursorUtil.getColumnIndexOrThrow(_cursor, "referent_burning_hours_value");
        final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_name");
        final int _cursorIndexOfDeviceAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "device_address");
        final int _cursorIndexOfBridgeDeviceAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "bridge_device_address");
        final int _cursorIndexOfReferentTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "referent_timestamp");
        final int _cursorIndexOfEnergyReportId = CursorUtil.getColumnIndexOrThrow(_cursor, "energy_report_id");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
        final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
        final int _cursorIndexOfUpdatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_by");
        final EnergyMeasurement _result;
        // LIMIT 1 with ORDER BY timestamp DESC makes the first row, if any, the one with the
        // latest timestamp.
        if (_cursor.moveToFirst()) {
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final Date _tmpTimestamp;
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfTimestamp)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfTimestamp);
          }
          // Null date columns stay null after the converter. Present values are read as longs and
          // then converted.
          _tmpTimestamp = timestampConverter.toDate(_tmp);
          final double _tmpCurrentEnergyValue;
          _tmpCurrentEnergyValue = _cursor.getDouble(_cursorIndexOfCurrentEnergyValue);
          final double _tmpReferentEnergyValue;
          _tmpReferentEnergyValue = _cursor.getDouble(_cursorIndexOfReferentEnergyValue);
          final double _tmpCurrentBurningHoursValue;
          _tmpCurrentBurningHoursValue = _cursor.getDouble(_cursorIndexOfCurrentBurningHoursValue);
          final double _tmpReferentBurningHoursValue;
          _tmpReferentBurningHoursValue = _cursor.getDouble(_cursorIndexOfReferentBurningHoursValue);
          final String _tmpDeviceName;
          if (_cursor.isNull(_cursorIndexOfDeviceName)) {
            _tmpDeviceName = null;
          } else {
            _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
          }
          final String _tmpDeviceAddress;
          if (_cursor.isNull(_cursorIndexOfDeviceAddress)) {
            _tmpDeviceAddress = null;
          } else {
            _tmpDeviceAddress = _cursor.getString(_cursorIndexOfDeviceAddress);
          }
          final String _tmpBridgeDeviceAddress;
          if (_cursor.isNull(_cursorIndexOfBridgeDeviceAddress)) {
            _tmpBridgeDeviceAddress = null;
          } else {
            _tmpBridgeDeviceAddress = _cursor.getString(_cursorIndexOfBridgeDeviceAddress);
          }
          final Date _tmpReferentTimestamp;
          final Long _tmp_1;
          if (_cursor.isNull(_cursorIndexOfReferentTimestamp)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getLong(_cursorIndexOfReferentTimestamp);
          }
          _tmpReferentTimestamp = timestampConverter.toDate(_tmp_1);
          final long _tmpEnergyReportId;
          // Read as a primitive long, so a NULL energy_report_id would come back as the cursor's
          // numeric value for NULL rather than as null.
          _tmpEnergyReportId = _cursor.getLong(_cursorIndexOfEnergyReportId);
          final Date _tmpCreatedAt;
          final Long _tmp_2;
          if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getLong(_cursorIndexOfCreatedAt);
          }
          _tmpCreatedAt = timestampConverter.toDate(_tmp_2);
          final Date _tmpUpdatedAt;
          final Long _tmp_3;
          if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getLong(_cursorIndexOfUpdatedAt);
          }
          _tmpUpdatedAt = timestampConverter.toDate(_tmp_3);
          final String _tmpUpdatedBy;
          if (_cursor.isNull(_cursorIndexOfUpdatedBy)) {
            _tmpUpdatedBy = null;
          } else {
            _tmpUpdatedBy = _cursor.getString(_cursorIndexOfUpdatedBy);
          }
          // Arguments follow the table's column order, the same order the measurement adapter
          // binds. Adding a column means changing the SELECT, the adapter and this constructor
          // call together.
          _result = new EnergyMeasurement(_tmpId,_tmpTimestamp,_tmpCurrentEnergyValue,_tmpReferentEnergyValue,_tmpCurrentBurningHoursValue,_tmpReferentBurningHoursValue,_tmpDeviceName,_tmpDeviceAddress,_tmpBridgeDeviceAddress,_tmpReferentTimestamp,_tmpEnergyReportId,_tmpCreatedAt,_tmpUpdatedAt,_tmpUpdatedBy);
        } else {
          _result = null;
        }
        db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Takes the zone id, not a report id, and returns the zone's report with the newest timestamp,
   * or null. The zone must also appear in zone_attached_to_account.
   */
  @Override
  public EnergyReportWithMeasurements findByRef(final long zoneId) {
    final String _sql = "\n"
            + "        SELECT * FROM energy_reports\n"
            + "        JOIN energy_report_to_zone ON energy_reports.id = energy_report_to_zone.report_id\n"
            + "        WHERE zone_id = ?\n"
            + "         AND zone_id IN zone_attached_to_account\n"
            + "        ORDER BY timestamp DESC\n"
            + "        LIMIT 1\n"
            + "    ";
    RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // zoneId fills the single placeholder in WHERE zone_id = ?. The IN test against
    // zone_attached_to_account uses no parameter.
    _statement.bindLong(_argIndex, zoneId);
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(db, _statement, true, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
        final int _cursorIndexOfReferentTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "referent_timestamp");
        final LongSparseArray _collectionMeasurements = new LongSparseArray();
        while (_cursor.moveToNext()) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_cursorIndexOfId);
          if (!_collectionMeasurements.containsKey(_tmpKey)) {
            _collectionMeasurements.put(_tmpKey, new ArrayList<EnergyMeasurement>());
          }
        }
        _cursor.moveToPosition(-1);
        // Runs before the result is built, so the returned report already carries its measurement
        // list.
        fetchMeasurements(_collectionMeasurements);
        final EnergyReportWithMeasurements _result;
        // LIMIT 1 leaves at most one row, so the first-pass map holds at most one id and
        // fetchMeasurements binds at most one parameter.
        if (_cursor.moveToFirst()) {
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final Date _tmpTimestamp;
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfTimestamp)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfTimestamp);
          }
          _tmpTimestamp = timestampConverter.toDate(_tmp);
          final Date _tmpReferentTimestamp;
          final Long _tmp_1;
          if (_cursor.isNull(_cursorIndexOfReferentTimestamp)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getLong(_cursorIndexOfReferentTimestamp);
          }
          _tmpReferentTimestamp = timestampConverter.toDate(_tmp_1);
          ArrayList<EnergyMeasurement> _tmpMeasurementsCollection = null;
          final long _tmpKey_1;
          _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
          _tmpMeasurementsCollection = (ArrayList<EnergyMeasurement>) _collectionMeasurements.get(_tmpKey_1);
          _result = new EnergyReportWithMeasurements(_tmpId,_tmpTimestamp,_tmpReferentTimestamp,_tmpMeasurementsCollection);
        } else {
          _result = null;
        }
        db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Looks up a report by its id through the zone link table. A report linked only to groups, or to
   * zones outside zone_attached_to_account, yields null.
   */
  @Override
  public EnergyReportWithMeasurements findByOwner(final long id) {
    final String _sql = "\n"
            + "        SELECT * FROM energy_reports\n"
            + "        JOIN energy_report_to_zone ON energy_reports.id = energy_report_to_zone.report_id\n"
            + "        WHERE id = ?\n"
            + "         AND zone_id IN zone_attached_to_account\n"
            + "    ";
    RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // The cursor and its three column indexes are handled the same way as in findById. The only
      // difference is the zone join in the SQL.
      final Cursor _cursor = DBUtil.query(db, _statement, true, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
        final int _cursorIndexOfReferentTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "referent_timestamp");
        final LongSparseArray _collectionMeasurements = new LongSparseArray();
        while (_cursor.moveToNext()) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_cursorIndexOfId);
          if (!_collectionMeasurements.containsKey(_tmpKey)) {
            _collectionMeasurements.put(_tmpKey, new ArrayList<EnergyMeasurement>());
          }
        }
        _cursor.moveToPosition(-1);
        fetchMeasurements(_collectionMeasurements);
        final EnergyReportWithMeasurements _result;
        // A report linked to several allowed zones produces several rows. moveToFirst takes the
        // first row, and all of them hold the same report columns.
        if (_cursor.moveToFirst()) {
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final Date _tmpTimestamp;
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfTimestamp)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfTimestamp);
          }
          _tmpTimestamp = timestampConverter.toDate(_tmp);
          final Date _tmpReferentTimestamp;
          final Long _tmp_1;
          if (_cursor.isNull(_cursorIndexOfReferentTimestamp)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getLong(_cursorIndexOfReferentTimestamp);
          }
          _tmpReferentTimestamp = timestampConverter.toDate(_tmp_1);
          ArrayList<EnergyMeasurement> _tmpMeasurementsCollection = null;
          final long _tmpKey_1;
          _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
          _tmpMeasurementsCollection = (ArrayList<EnergyMeasurement>) _collectionMeasurements.get(_tmpKey_1);
          _result = new EnergyReportWithMeasurements(_tmpId,_tmpTimestamp,_tmpReferentTimestamp,_tmpMeasurementsCollection);
        } else {
          _result = null;
        }
        db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Returns one page of a group's reports, newest first. For example, offset 20 and limit 10
   * yields the 21st to 30th newest, or fewer if the group has fewer reports.
   */
  @Override
  public List<EnergyReportWithMeasurements> findPage(final long groupId, final int offset,
      final int limit) {
    // Selects only energy_reports columns, so the link table's own columns do not appear in the
    // cursor.
    final String _sql = "\n"
            + "        SELECT energy_reports.* FROM energy_reports\n"
            + "        JOIN energy_report_to_group ON energy_reports.id = energy_report_to_group.report_id\n"
            + "        WHERE group_id = ?\n"
            + "         AND group_id IN group_attached_to_account\n"
            + "        ORDER BY timestamp DESC\n"
            + "        LIMIT ? OFFSET ?\n"
            + "    ";
    RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    _argIndex = 2;
    // The SQL order is LIMIT ? OFFSET ?, so limit goes to slot 2 and offset to slot 3, even though
    // the method receives offset before limit.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 3;
    _statement.bindLong(_argIndex, offset);
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(db, _statement, true, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
        final int _cursorIndexOfReferentTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "referent_timestamp");
        final LongSparseArray _collectionMeasurements = new LongSparseArray();
        while (_cursor.moveToNext()) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_cursorIndexOfId);
          if (!_collectionMeasurements.containsKey(_tmpKey)) {
            _collectionMeasurements.put(_tmpKey, new ArrayList<EnergyMeasurement>());
          }
        }
        // The rewind is required here: without it, the moveToNext loop below would start past the
        // last row and return an empty list.
        _cursor.moveToPosition(-1);
        fetchMeasurements(_collectionMeasurements);
        // Sized from the row count, so a page of 10 rows allocates room for 10 items. An empty
        // cursor gives an empty list, never null.
        final List<EnergyReportWithMeasurements> _result = new ArrayList<EnergyReportWithMeasurements>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final EnergyReportWithMeasurements _item;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final Date _tmpTimestamp;
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfTimestamp)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfTimestamp);
          }
          _tmpTimestamp = timestampConverter.toDate(_tmp);
          final Date _tmpReferentTimestamp;
          final Long _tmp_1;
          if (_cursor.isNull(_cursorIndexOfReferentTimestamp)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getLong(_cursorIndexOfReferentTimestamp);
          }
          _tmpReferentTimestamp = timestampConverter.toDate(_tmp_1);
          ArrayList<EnergyMeasurement> _tmpMeasurementsCollection = null;
          final long _tmpKey_1;
          _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
          // Duplicate rows for the same report id receive the same list object from the map, not
          // separate copies.
          _tmpMeasurementsCollection = (ArrayList<EnergyMeasurement>) _collectionMeasurements.get(_tmpKey_1);
          _item = new EnergyReportWithMeasurements(_tmpId,_tmpTimestamp,_tmpReferentTimestamp,_tmpMeasurementsCollection);
          _result.add(_item);
        }
        db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Returns a group's reports whose timestamp lies within both bounds, newest first. Both ends are
   * inclusive: with start and end at the same instant, a report stamped exactly then is still
   * returned.
   */
  @Override
  public List<EnergyReportWithMeasurements> findBetween(final long groupId, final Date start,
      final Date end) {
    final String _sql = "\n"
            + "        SELECT energy_reports.* FROM energy_reports\n"
            + "        JOIN energy_report_to_group ON energy_reports.id = energy_report_to_group.report_id\n"
            + "        WHERE group_id = ?\n"
            + "         AND group_id IN group_attached_to_account \n"
            + "         AND timestamp >= ? \n"
            + "         AND timestamp <= ?\n"
            + "        ORDER BY timestamp DESC\n"
            + "    ";
    RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    _argIndex = 2;
    final Long _tmp;
    _tmp = timestampConverter.toTimestamp(start);
    // A null start is bound as NULL. Because timestamp >= NULL is never true, the query then
    // returns an empty list; the same holds for a null end.
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 3;
    final Long _tmp_1;
    _tmp_1 = timestampConverter.toTimestamp(end);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // No LIMIT here, so the list size depends on how many reports fall in the range. Each
      // report's measurements are still loaded in one batched pass.
      final Cursor _cursor = DBUtil.query(db, _statement, true, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
        final int _cursorIndexOfReferentTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "referent_timestamp");
        final LongSparseArray _collectionMeasurements = new LongSparseArray();
        while (_cursor.moveToNext()) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_cursorIndexOfId);
          if (!_collectionMeasurements.containsKey(_tmpKey)) {
            _collectionMeasurements.put(_tmpKey, new ArrayList<EnergyMeasurement>());
          }
        }
        _cursor.moveToPosition(-1);
        fetchMeasurements(_collectionMeasurements);
        final List<EnergyReportWithMeasurements> _result = new ArrayList<EnergyReportWithMeasurements>(_cursor.getCount());
        // Second pass over the rewound cursor. Rows arrive newest first, and the result list keeps
        // that order.
        while (_cursor.moveToNext()) {
          final EnergyReportWithMeasurements _item;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final Date _tmpTimestamp;
          final Long _tmp_2;
          if (_cursor.isNull(_cursorIndexOfTimestamp)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getLong(_cursorIndexOfTimestamp);
          }
          _tmpTimestamp = timestampConverter.toDate(_tmp_2);
          final Date _tmpReferentTimestamp;
          final Long _tmp_3;
          if (_cursor.isNull(_cursorIndexOfReferentTimestamp)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getLong(_cursorIndexOfReferentTimestamp);
          }
          _tmpReferentTimestamp = timestampConverter.toDate(_tmp_3);
          ArrayList<EnergyMeasurement> _tmpMeasurementsCollection = null;
          final long _tmpKey_1;
          _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
          _tmpMeasurementsCollection = (ArrayList<EnergyMeasurement>) _collectionMeasurements.get(_tmpKey_1);
          _item = new EnergyReportWithMeasurements(_tmpId,_tmpTimestamp,_tmpReferentTimestamp,_tmpMeasurementsCollection);
          _result.add(_item);
        }
        db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Returns every report linked to the group, newest first, with no paging. Note that SELECT *
   * also carries the link table's columns, but only the three energy_reports columns are read.
   */
  @Override
  public List<EnergyReportWithMeasurements> findAllByGroup(final long groupId) {
    final String _sql = "\n"
            + "        SELECT * FROM energy_reports\n"
            + "        JOIN energy_report_to_group ON energy_reports.id = energy_report_to_group.report_id\n"
            + "        WHERE group_id = ?\n"
            + "         AND group_id IN group_attached_to_account\n"
            + "        ORDER BY timestamp DESC\n"
            + "    ";
    RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Copy allowed, as in the other report reads, because the cursor is traversed twice.
      final Cursor _cursor = DBUtil.query(db, _statement, true, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
        final int _cursorIndexOfReferentTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "referent_timestamp");
        final LongSparseArray _collectionMeasurements = new LongSparseArray();
        while (_cursor.moveToNext()) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_cursorIndexOfId);
          if (!_collectionMeasurements.containsKey(_tmpKey)) {
            _collectionMeasurements.put(_tmpKey, new ArrayList<EnergyMeasurement>());
          }
        }
        _cursor.moveToPosition(-1);
        fetchMeasurements(_collectionMeasurements);
        final List<EnergyReportWithMeasurements> _result = new ArrayList<EnergyReportWithMeasurements>(_cursor.getCount());
        // Builds one item per cursor row, so a report linked to the same group twice would appear
        // twice, sharing one measurement list.
        while (_cursor.moveToNext()) {
          final EnergyReportWithMeasurements _item;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final Date _tmpTimestamp;
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfTimestamp)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfTimestamp);
          }
          _tmpTimestamp = timestampConverter.toDate(_tmp);
          final Date _tmpReferentTimestamp;
          final Long _tmp_1;
          if (_cursor.isNull(_cursorIndexOfReferentTimestamp)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getLong(_cursorIndexOfReferentTimestamp);
          }
          _tmpReferentTimestamp = timestampConverter.toDate(_tmp_1);
          ArrayList<EnergyMeasurement> _tmpMeasurementsCollection = null;
          final long _tmpKey_1;
          _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
          _tmpMeasurementsCollection = (ArrayList<EnergyMeasurement>) _collectionMeasurements.get(_tmpKey_1);
          _item = new EnergyReportWithMeasurements(_tmpId,_tmpTimestamp,_tmpReferentTimestamp,_tmpMeasurementsCollection);
          _result.add(_item);
        }
        db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Returns the group's newest report, or null. It uses the same query shape as findPage with a
   * fixed LIMIT 1 and no offset.
   */
  @Override
  public EnergyReportWithMeasurements findLatest(final long groupId) {
    final String _sql = "\n"
            + "        SELECT energy_reports.* FROM energy_reports\n"
            + "        JOIN energy_report_to_group ON energy_reports.id = energy_report_to_group.report_id\n"
            + "        WHERE group_id = ?\n"
            + "         AND group_id IN group_attached_to_account\n"
            + "        ORDER BY timestamp DESC\n"
            + "        LIMIT 1\n"
            + "    ";
    RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(db, _statement, true, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
        final int _cursorIndexOfReferentTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "referent_timestamp");
        final LongSparseArray _collectionMeasurements = new LongSparseArray();
        while (_cursor.moveToNext()) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_cursorIndexOfId);
          if (!_collectionMeasurements.containsKey(_tmpKey)) {
            _collectionMeasurements.put(_tmpKey, new ArrayList<EnergyMeasurement>());
          }
        }
        _cursor.moveToPosition(-1);
        fetchMeasurements(_collectionMeasurements);
        final EnergyReportWithMeasurements _result;
        // At most one row exists, so moveToFirst either builds the single result or leaves it
        // null.
        if (_cursor.moveToFirst()) {
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final Date _tmpTimestamp;
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfTimestamp)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfTimestamp);
          }
          _tmpTimestamp = timestampConverter.toDate(_tmp);
          final Date _tmpReferentTimestamp;
          final Long _tmp_1;
          if (_cursor.isNull(_cursorIndexOfReferentTimestamp)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getLong(_cursorIndexOfReferentTimestamp);
          }
          _tmpReferentTimestamp = timestampConverter.toDate(_tmp_1);
          ArrayList<EnergyMeasurement> _tmpMeasurementsCollection = null;
          final long _tmpKey_1;
          _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
          _tmpMeasurementsCollection = (ArrayList<EnergyMeasurement>) _collectionMeasurements.get(_tmpKey_1);
          _result = new EnergyReportWithMeasurements(_tmpId,_tmpTimestamp,_tmpReferentTimestamp,_tmpMeasurementsCollection);
        } else {
          _result = null;
        }
        db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Adapter used as the chunk callback for RelationUtil. It returns Unit.INSTANCE because the
   * callback is a Kotlin function that must return Unit.
   */
  private Unit fetchMeasurementsChunk(final LongSparseArray _map) {
    fetchMeasurements(_map);
    return Unit.INSTANCE;
  }

  // Fills the lists in the map, keyed by report id, with their measurements; over 999 ids are loaded in chunks.
  private void fetchMeasurements(final LongSparseArray _map) {
    // An empty map means the report query matched nothing, so no measurement query is issued and
    // the caller's lists remain empty.
    if (_map.isEmpty()) {
      return;
    }
    // Every report id takes one host parameter, and SQLite has long capped a statement at 999 of
    // them by default. So a map of 2500 ids is not queried here. It goes to RelationUtil.recursiveFetchLongSparseArray, with
    // fetchMeasurementsChunk as the callback.
    if (_map.size() > 999) {
      // Each chunk comes back through fetchMeasurementsChunk into this method with few enough ids
      // to take the direct path below; 2500 ids, for instance, become chunks of 999, 999 and 502.
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (chunk) -> fetchMeasurementsChunk((LongSparseArray) chunk));
      return;
    }
    // Builds the IN list with one placeholder per report id. Three ids, for example, give IN
    // (?,?,?), followed by the closing parenthesis.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`timestamp`,`current_energy_value`,`referent_energy_value`,`current_burning_hours_value`,`referent_burning_hours_value`,`device_name`,`device_address`,`bridge_device_address`,`referent_timestamp`,`energy_report_id`,`created_at`,`updated_at`,`updated_by` FROM `energy_report_measurements` WHERE `energy_report_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the number of ids, because the statement has no parameters other
    // than the IN list.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // keyAt walks the map in ascending key order, binding ids to slots 1 through n.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // This method opens no transaction of its own. In this file it runs inside the report query's
    // transaction, so both reads use the same connection state.
    final Cursor _cursor = DBUtil.query(db, _stmt, false, null);
    try {
      // If the key column is missing, the method returns without reading any rows, leaving every
      // list empty. The cursor is still closed by the finally block.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "energy_report_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed positions, not name lookups: they rely on the SELECT column list above staying in
      // this exact order. Inserting a column there means renumbering every index after it.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfTimestamp = 1;
      final int _cursorIndexOfCurrentEnergyValue = 2;
      final int _cursorIndexOfReferentEnergyValue = 3;
      final int _cursorIndexOfCurrentBurningHoursValue = 4;
      final int _cursorIndexOfReferentBurningHoursValue = 5;
      final int _cursorIndexOfDeviceName = 6;
      final int _cursorIndexOfDeviceAddress = 7;
      final int _cursorIndexOfBridgeDeviceAddress = 8;
      final int _cursorIndexOfReferentTimestamp = 9;
      final int _cursorIndexOfEnergyReportId = 10;
      final int _cursorIndexOfCreatedAt = 11;
      final int _cursorIndexOfUpdatedAt = 12;
      final int _cursorIndexOfUpdatedBy = 13;
      // A single scan assigns each measurement row to its report's list using energy_report_id, so
      // no query is run per report.
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<EnergyMeasurement> _tmpRelation = (ArrayList<EnergyMeasurement>) _map.get(_tmpKey);
        // Rows whose energy_report_id has no list in the map are skipped. Only lists the caller
        // created are ever filled.
        if (_tmpRelation != null) {
          final EnergyMeasurement _item_1;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final Date _tmpTimestamp;
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfTimestamp)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfTimestamp);
          }
          _tmpTimestamp = timestampConverter.toDate(_tmp);
          final double _tmpCurrentEnergyValue;
          _tmpCurrentEnergyValue = _cursor.getDouble(_cursorIndexOfCurrentEnergyValue);
          final double _tmpReferentEnergyValue;
          _tmpReferentEnergyValue = _cursor.getDouble(_cursorIndexOfReferentEnergyValue);
          final double _tmpCurrentBurningHoursValue;
          _tmpCurrentBurningHoursValue = _cursor.getDouble(_cursorIndexOfCurrentBurningHoursValue);
          final double _tmpReferentBurningHoursValue;
          _tmpReferentBurningHoursValue = _cursor.getDouble(_cursorIndexOfReferentBurningHoursValue);
          final String _tmpDeviceName;
          if (_cursor.isNull(_cursorIndexOfDeviceName)) {
            _tmpDeviceName = null;
          } else {
            _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
          }
          final String _tmpDeviceAddress;
          if (_cursor.isNull(_cursorIndexOfDeviceAddress)) {
            _tmpDeviceAddress = null;
          } else {
            _tmpDeviceAddress = _cursor.getString(_cursorIndexOfDeviceAddress);
          }
          final String _tmpBridgeDeviceAddress;
          if (_cursor.isNull(_cursorIndexOfBridgeDeviceAddress)) {
            _tmpBridgeDeviceAddress = null;
          } else {
            _tmpBridgeDeviceAddress = _cursor.getString(_cursorIndexOfBridgeDeviceAddress);
          }
          final Date _tmpReferentTimestamp;
          final Long _tmp_1;
          if (_cursor.isNull(_cursorIndexOfReferentTimestamp)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getLong(_cursorIndexOfReferentTimestamp);
          }
          _tmpReferentTimestamp = timestampConverter.toDate(_tmp_1);
          final long _tmpEnergyReportId;
          _tmpEnergyReportId = _cursor.getLong(_cursorIndexOfEnergyReportId);
          final Date _tmpCreatedAt;
          final Long _tmp_2;
          if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getLong(_cursorIndexOfCreatedAt);
          }
          _tmpCreatedAt = timestampConverter.toDate(_tmp_2);
          final Date _tmpUpdatedAt;
          final Long _tmp_3;
          if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getLong(_cursorIndexOfUpdatedAt);
          }
          _tmpUpdatedAt = timestampConverter.toDate(_tmp_3);
          final String _tmpUpdatedBy;
          if (_cursor.isNull(_cursorIndexOfUpdatedBy)) {
            _tmpUpdatedBy = null;
          } else {
            _tmpUpdatedBy = _cursor.getString(_cursorIndexOfUpdatedBy);
          }
          _item_1 = new EnergyMeasurement(_tmpId,_tmpTimestamp,_tmpCurrentEnergyValue,_tmpReferentEnergyValue,_tmpCurrentBurningHoursValue,_tmpReferentBurningHoursValue,_tmpDeviceName,_tmpDeviceAddress,_tmpBridgeDeviceAddress,_tmpReferentTimestamp,_tmpEnergyReportId,_tmpCreatedAt,_tmpUpdatedAt,_tmpUpdatedBy);
          // Appends to the same list object the caller later places in
          // EnergyReportWithMeasurements. The IN query has no ORDER BY, so the order of
          // measurements within a list follows whatever order SQLite returns the rows in.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // Closing in finally releases the cursor even if reading a row or a date conversion throws
      // partway through the scan.
      _cursor.close();
    }
  }
}
