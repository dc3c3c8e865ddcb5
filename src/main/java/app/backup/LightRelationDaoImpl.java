/*
 * Stores and reads the links between lights and switches or sensors, and loads a switch or a
 * sensor together with everything related to it. The constructor only defines eight reusable SQL
 * statements. Each write method binds an id and a light MAC address to one of those statements,
 * runs it in its own transaction and then releases it. The two find methods read one row from
 * switches_with_type or sensors_with_type and seed LongSparseArray maps with that row's id.
 * Private fetch helpers then fill those maps in place with batched IN queries: a switch goes to
 * its scenes, then to each scene's per-light settings, then to the lights, and it also gets the
 * lights joined through light_to_switch, while a sensor gets only its joined lights. The cursor is
 * walked once to collect keys, rewound, and walked again to build the result, so every map is
 * filled before any parent object is built.
 */
package app.backup;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import app.model.ColorTemperatureRange;
import app.model.CommissioningStatus2;
import app.model.DimmingRange;
import app.model.EnergyUsage;
import app.model.GpdParameters;
import app.model.Light2;
import app.model3.LightCapabilities;
import app.model.LightInfo;
import app.model.LightSceneModel;
import app.model.NetworkRefresh;
import app.model.SceneWithLights;
import app.model.SensorToLights;
import app.model.SensorType2;
import app.model.SensorWithType;
import app.model.SwitchToLights;
import app.model.SwitchType;
import app.model.SwitchWithType;

import com.rensabex.talsania.room.internal.adapters.DateAdapter;
import com.rensabex.talsania.room.internal.adapters.LightCapabilitiesAdapter;
import com.rensabex.talsania.room.internal.adapters.LightTypeConverter;
import com.rensabex.talsania.room.internal.adapters.SensorTypeIdentificationConverter;
import com.rensabex.talsania.room.internal.adapters.SwitchIdentificationConverter;
import com.rensabex.talsania.room.internal.adapters.TranslationTableTypeAdapter;
import com.rensabex.talsania.room.internal.scheme.LightType;
import com.rensabex.talsania.room.internal.scheme.SensorTypeIdentification;
import com.rensabex.talsania.room.internal.scheme.SwitchIdentification;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import androidx.collection.LongSparseArray;
import kotlin.Unit;

/**
 * LightRelationDaoImpl - Repository para relacionamento Switch/Sensor ↔ Lights.
 * 
 * Responsabilidades:
 * - Vincular switches/sensors com lights via tabelas de mapeamento
 * - Buscar switches/sensors com suas lights relacionadas
 * 
 * Tabelas: light_to_switch, light_to_sensor
 */

/**
 * LightRelationDaoImpl provides access to the database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LightRelationDaoImpl implements SettingsDao {
  // Every query, prepared statement and transaction in this class runs against this database; it
  // is set once in the constructor and, being final, is never replaced.
  private final RoomDatabase __db;

  // Turns the light_type text column into a LightType for each Light2 that the three light fetch
  // helpers build; the raw string, possibly null, is handed over as is.
  private final LightTypeConverter __lightTypeConverter = new LightTypeConverter();

  // Shared by every read path to turn nullable long timestamp columns into Date values:
  // created_at, updated_at, the network refresh time and the type timestamps. A NULL column
  // reaches toDate as a null Long, not as 0.
  private final DateAdapter __dateConverter = new DateAdapter();

  // Turns the nullable integer light_capabilities column into a LightCapabilities object for each
  // Light2; a NULL column is passed on as a null Integer.
  private final LightCapabilitiesAdapter __lightCapabilitiesConverter = new LightCapabilitiesAdapter();

  // Used only in findSwitchToLights, to turn the type_switch_identification text into a
  // SwitchIdentification.
  private final SwitchIdentificationConverter __switchIdentificationConverter = new SwitchIdentificationConverter();

  // Used only in findSwitchToLights, where splitLines turns the type_translation_table text into
  // the List<String> that SwitchType receives.
  private final TranslationTableTypeAdapter __tableTypeConverter = new TranslationTableTypeAdapter();

  // Used only in findSensorToLights, to turn the type_sensor_type_identification text into a
  // SensorTypeIdentification.
  private final SensorTypeIdentificationConverter __sensorTypeIdentificationConverter = new SensorTypeIdentificationConverter();

  // A SharedSQLiteStatement compiles its SQL on first acquire and then reuses one statement. Each
  // write method acquires it, binds, executes and releases it in a finally block; if a statement
  // is still held, the next acquire gets a freshly compiled one instead of the cached one.
  private final SharedSQLiteStatement __preparedStmtOfPairLightWithSwitch;

  // Counterpart of the switch insert: it writes into light_to_sensor, with the sensor id bound
  // first and the MAC address second.
  private final SharedSQLiteStatement __preparedStmtOfPairLightWithSensor;

  // Removes the single link between one switch and the light found by MAC address; both parameters
  // are required in that order.
  private final SharedSQLiteStatement __preparedStmtOfUnpairLightFromSwitch;

  // Removes the single link between one sensor and the light found by MAC address, with the sensor
  // id first and the MAC second.
  private final SharedSQLiteStatement __preparedStmtOfUnpairLightFromSensor;

  // Clears every light_to_switch row for one switch id, whatever lights those rows point to; only
  // the switch id is bound.
  private final SharedSQLiteStatement __preparedStmtOfDeleteLongsBySwitch;

  // Clears every light_to_sensor row for one sensor id; only the sensor id is bound.
  private final SharedSQLiteStatement __preparedStmtOfDeleteLongsBySensor;

  // Clears one light's links to all switches, with the light found by MAC address; no switch id is
  // bound.
  private final SharedSQLiteStatement __preparedStmtOfUnpairLightFromAllSwitches;

  // Clears one light's links to all sensors, with the light found by MAC address; no sensor id is
  // bound.
  private final SharedSQLiteStatement __preparedStmtOfUnpairLightFromAllSensors;

  // Stores the database and gives each shared statement its SQL through createQuery. Nothing is
  // compiled or executed here, because createQuery runs only when a statement is first acquired.
  // Building the DAO therefore touches no tables.
  public LightRelationDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // Each anonymous subclass only supplies SQL text; binding, executing and releasing all happen
    // in the public write methods further down.
    this.__preparedStmtOfPairLightWithSwitch = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The light id is looked up by MAC address inside the INSERT, so callers never need the
        // numeric light id. If no light has that MAC address, or the MAC is bound as NULL, the
        // sub-select yields NULL. The row is then inserted with a NULL light_id unless the table's
        // constraints reject it.
        final String _query = "\n        INSERT INTO light_to_switch(switch_id, light_id)\n        VALUES(?, (SELECT id FROM lights WHERE mac_address = ?))\n        ";
        return _query;
      }
    };
    this.__preparedStmtOfPairLightWithSensor = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same shape as the switch insert: parameter 1 is the sensor id, and parameter 2 is the
        // MAC address used to find the light id.
        final String _query = "\n        INSERT INTO light_to_sensor(sensor_id, light_id)\n        VALUES(?, (SELECT id FROM lights WHERE mac_address = ?))\n        ";
        return _query;
      }
    };
    this.__preparedStmtOfUnpairLightFromSwitch = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // When the MAC address matches no light, the sub-select is NULL and light_id = NULL is
        // never true. No row is deleted, so unpairing an unknown or null MAC is a silent no-op.
        final String _query = "\n        DELETE FROM light_to_switch\n        WHERE switch_id = ? AND light_id = (SELECT id FROM lights WHERE mac_address = ?)\n        ";
        return _query;
      }
    };
    this.__preparedStmtOfUnpairLightFromSensor = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Behaves like the switch delete for unknown MAC addresses: nothing is deleted and no
        // error is raised. Parameter order is the sensor id, then the MAC address.
        final String _query = "\n        DELETE FROM light_to_sensor\n        WHERE sensor_id = ? AND light_id = (SELECT id FROM lights WHERE mac_address = ?)\n        ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteLongsBySwitch = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // One bound parameter, the switch id; with no links for that switch it deletes zero rows
        // and reports nothing.
        final String _query = "DELETE FROM light_to_switch WHERE switch_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteLongsBySensor = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // One bound parameter, the sensor id; zero rows are affected when the sensor has no links.
        final String _query = "DELETE FROM light_to_sensor WHERE sensor_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUnpairLightFromAllSwitches = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Unlike the per-switch delete, this binds only the MAC address, so a single call removes
        // the light from every switch it was linked to.
        final String _query = "DELETE FROM light_to_switch WHERE light_id = (SELECT id FROM lights WHERE mac_address = ?)";
        return _query;
      }
    };
    this.__preparedStmtOfUnpairLightFromAllSensors = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The sensor-side counterpart: one MAC parameter, and the light's rows in light_to_sensor
        // are removed for every sensor.
        final String _query = "DELETE FROM light_to_sensor WHERE light_id = (SELECT id FROM lights WHERE mac_address = ?)";
        return _query;
      }
    };
  }

  // Fills a map from light id to Light2 in place. Callers put each wanted id with a null value.
  // Afterwards, every id that has a lights row holds a newly built Light2, and ids with no row
  // stay null. The scene-model helper uses it to attach one light to each scene_by_light row.
  private void __fetchRelationshiplightsAsAppManagerSettingsRoomSchemeScheme(
      final LongSparseArray<Light2> _map) {
    // With no keys there is nothing to look up; returning here also avoids building an IN clause
    // with no placeholders.
    if (_map.isEmpty()) {
      return;
    }
    // The IN list binds one parameter per key. Above 999 keys, which is SQLite's long-standing
    // default limit on host parameters in one statement, the work is handed to RelationUtil.recursiveFetchLongSparseArray. The lambda
    // then runs this same method again on each map it receives and returns before any SQL is built
    // here.
    if (_map.size() > 999) {
      // This helper passes false, while the three list-valued helpers below pass true; the flag
      // follows whether the map holds single objects or lists.
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (map) -> {
        __fetchRelationshiplightsAsAppManagerSettingsRoomSchemeScheme(map);
        return Unit.INSTANCE;
      });
      return;
    }
    // The builder starts empty, and the full SQL is assembled before any argument is bound.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The order of columns in this SELECT fixes the cursor positions 0 to 33 assigned below.
    // Adding, removing or reordering a column here means renumbering those constants and the
    // Light2 reads in the same way.
    _stringBuilder.append("SELECT `id`,`mac_address`,`name`,`short_address`,`light_type`,`zone_id`,`configuration_id`,`created_at`,`updated_at`,`updated_by`,`fw_revision`,`ia_ready_version`,`operational_certificate`,`uuid`,`device_12NC`,`device_tag`,`ble_mac_address`,`extended_mac_address`,`proof_of_ownership`,`light_capabilities`,`brightness_level`,`task_level`,`is_turned_on`,`calibrated_point`,`energy_value`,`burning_hours`,`color_temperature_min`,`color_temperature_max`,`dimming_level_min`,`dimming_level_max`,`last_successful_network_refresh_at`,`commissioning_status_turned_on`,`commissioning_status_function_test_schedule_configured`,`commissioning_status_duration_test_schedule_configured` FROM `lights` WHERE `id` IN (");
    final int _inputSize = _map.size();
    // Writes one "?" per key, separated by commas; with 3 keys the SQL ends in "IN (?,?,?)" after
    // the closing parenthesis is appended.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count must equal the number of placeholders; with no other parameters in this
    // query it is exactly the key count.
    final int _argCount = 0 + _inputSize;
    // Takes a query object from Room's shared pool with room for _argCount bindings; the SQL text
    // must already be final at this point.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQL parameters are numbered from 1, so binding starts at index 1 and moves up by one per
    // key.
    int _argIndex = 1;
    for (int _item = 0; _item < _map.size(); _item++) {
      // LongSparseArray keeps its keys sorted, so ids are bound in ascending order; the rows that
      // come back are matched by id, not by position, so their order does not matter.
      final long _item_1 = _map.keyAt(_item);
      _stmt.bindLong(_argIndex, _item_1);
      _argIndex++;
    }
    // Runs the query on the calling thread; the false argument asks Room not to copy the cursor,
    // which is read only once here.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // getColumnIndex returns -1 instead of throwing when a column is absent. In that case the
      // helper returns with the map untouched, and every value stays null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Positions are hard-coded from the SELECT list above rather than looked up by name, so they
      // are correct only while that list keeps its order.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfMacAddress = 1;
      final int _cursorIndexOfName = 2;
      final int _cursorIndexOfShortAddress = 3;
      final int _cursorIndexOfLightType = 4;
      final int _cursorIndexOfZoneId = 5;
      final int _cursorIndexOfConfigurationId = 6;
      final int _cursorIndexOfCreatedAt = 7;
      final int _cursorIndexOfUpdatedAt = 8;
      final int _cursorIndexOfUpdatedBy = 9;
      final int _cursorIndexOfFwRevision = 10;
      final int _cursorIndexOfIaReadyVersion = 11;
      final int _cursorIndexOfOperationalCertificate = 12;
      final int _cursorIndexOfUuid = 13;
      final int _cursorIndexOfDevice12NC = 14;
      final int _cursorIndexOfDeviceTag = 15;
      final int _cursorIndexOfBleMacAddress = 16;
      final int _cursorIndexOfExtendedMacAddress = 17;
      final int _cursorIndexOfProofOfOwnership = 18;
      final int _cursorIndexOfLightCapabilities = 19;
      final int _cursorIndexOfBrightnessLevel = 20;
      final int _cursorIndexOfTaskLevel = 21;
      final int _cursorIndexOfIsTurnedOn = 22;
      final int _cursorIndexOfCalibratedPoint = 23;
      final int _cursorIndexOfEnergyValue = 24;
      final int _cursorIndexOfBurningHours = 25;
      final int _cursorIndexOfColorTemperatureMin = 26;
      final int _cursorIndexOfColorTemperatureMax = 27;
      final int _cursorIndexOfDimmingLevelMin = 28;
      final int _cursorIndexOfDimmingLevelMax = 29;
      final int _cursorIndexOfLastSuccessfulNetworkRefreshAt = 30;
      final int _cursorIndexOfCommissioningStatusTurnedOn = 31;
      final int _cursorIndexOfCommissioningStatusFunctionTestScheduleConfigured = 32;
      final int _cursorIndexOfCommissioningStatusDurationTestScheduleConfigured = 33;
      // Each row is matched back to its map key by id; a row whose id was not requested is
      // skipped.
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // containsKey is used instead of a null check on get, because every value is still the
        // null placeholder; a get-based test would skip every row.
        final boolean _isKeyPresent = _map.containsKey(_tmpKey);
        if (_isKeyPresent) {
          final long _tmpId;
          // In this query the key and the light id come from the same "id" column, so the value is
          // read twice from one position.
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final String _tmpMacAddress;
          if (_cursor.isNull(_cursorIndexOfMacAddress)) {
            _tmpMacAddress = null;
          } else {
            _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
          }
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpShortAddress;
          if (_cursor.isNull(_cursorIndexOfShortAddress)) {
            _tmpShortAddress = null;
          } else {
            _tmpShortAddress = _cursor.getString(_cursorIndexOfShortAddress);
          }
          // The light type is read as text first and converted just below; a NULL column stays a
          // null String for the converter.
          final String _tmpLightType;
          if (_cursor.isNull(_cursorIndexOfLightType)) {
            _tmpLightType = null;
          } else {
            _tmpLightType = _cursor.getString(_cursorIndexOfLightType);
          }
          final LightType _tmpLightType_1;
          // Whatever the converter returns for the string, including for null, becomes the Light2
          // light type unchanged.
          _tmpLightType_1 = __lightTypeConverter.toLightType(_tmpLightType);
          final long _tmpZoneId;
          // zone_id is read as a primitive long with no NULL check, unlike configuration_id just
          // below, which becomes a nullable Long.
          _tmpZoneId = _cursor.getLong(_cursorIndexOfZoneId);
          final Long _tmpConfigurationId;
          if (_cursor.isNull(_cursorIndexOfConfigurationId)) {
            _tmpConfigurationId = null;
          } else {
            _tmpConfigurationId = _cursor.getLong(_cursorIndexOfConfigurationId);
          }
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
          }
          final Date _tmpCreatedAt;
          // created_at and updated_at go through the same converter; each NULL column becomes a
          // null Long before conversion.
          _tmpCreatedAt = __dateConverter.toDate(_tmp);
          final Long _tmp_1;
          if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
          }
          final Date _tmpUpdatedAt;
          _tmpUpdatedAt = __dateConverter.toDate(_tmp_1);
          final String _tmpUpdatedBy;
          if (_cursor.isNull(_cursorIndexOfUpdatedBy)) {
            _tmpUpdatedBy = null;
          } else {
            _tmpUpdatedBy = _cursor.getString(_cursorIndexOfUpdatedBy);
          }
          final String _tmpFwRevision;
          if (_cursor.isNull(_cursorIndexOfFwRevision)) {
            _tmpFwRevision = null;
          } else {
            _tmpFwRevision = _cursor.getString(_cursorIndexOfFwRevision);
          }
          final String _tmpIaReadyVersion;
          if (_cursor.isNull(_cursorIndexOfIaReadyVersion)) {
            _tmpIaReadyVersion = null;
          } else {
            _tmpIaReadyVersion = _cursor.getString(_cursorIndexOfIaReadyVersion);
          }
          // Blob columns come back as byte arrays; a NULL column stays null rather than becoming
          // an empty array. The same holds for the three other blob columns below.
          final byte[] _tmpOperationalCertificate;
          if (_cursor.isNull(_cursorIndexOfOperationalCertificate)) {
            _tmpOperationalCertificate = null;
          } else {
            _tmpOperationalCertificate = _cursor.getBlob(_cursorIndexOfOperationalCertificate);
          }
          final String _tmpUuid;
          if (_cursor.isNull(_cursorIndexOfUuid)) {
            _tmpUuid = null;
          } else {
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
          }
          final String _tmpDevice12NC;
          if (_cursor.isNull(_cursorIndexOfDevice12NC)) {
            _tmpDevice12NC = null;
          } else {
            _tmpDevice12NC = _cursor.getString(_cursorIndexOfDevice12NC);
          }
          final String _tmpDeviceTag;
          if (_cursor.isNull(_cursorIndexOfDeviceTag)) {
            _tmpDeviceTag = null;
          } else {
            _tmpDeviceTag = _cursor.getString(_cursorIndexOfDeviceTag);
          }
          final byte[] _tmpBleMacAddress;
          if (_cursor.isNull(_cursorIndexOfBleMacAddress)) {
            _tmpBleMacAddress = null;
          } else {
            _tmpBleMacAddress = _cursor.getBlob(_cursorIndexOfBleMacAddress);
          }
          final byte[] _tmpExtendedMacAddress;
          if (_cursor.isNull(_cursorIndexOfExtendedMacAddress)) {
            _tmpExtendedMacAddress = null;
          } else {
            _tmpExtendedMacAddress = _cursor.getBlob(_cursorIndexOfExtendedMacAddress);
          }
          final byte[] _tmpProofOfOwnership;
          if (_cursor.isNull(_cursorIndexOfProofOfOwnership)) {
            _tmpProofOfOwnership = null;
          } else {
            _tmpProofOfOwnership = _cursor.getBlob(_cursorIndexOfProofOfOwnership);
          }
          final Integer _tmpLightCapabilities;
          if (_cursor.isNull(_cursorIndexOfLightCapabilities)) {
            _tmpLightCapabilities = null;
          } else {
            _tmpLightCapabilities = _cursor.getInt(_cursorIndexOfLightCapabilities);
          }
          final LightCapabilities _tmpLightCapabilities_1;
          // The decoder receives the raw Integer, or null when light_capabilities is NULL, and its
          // result is stored on the Light2 as is.
          _tmpLightCapabilities_1 = __lightCapabilitiesConverter.decodeCapabilities(_tmpLightCapabilities);
          final LightInfo _tmpLightInfo;
          // The LightInfo group becomes null only when all four of its columns are NULL. If any
          // one has a value, the object is built and the others stay null one by one. Example:
          // brightness_level 80 with the other three NULL gives LightInfo(80, null, null, null).
          if (_cursor.isNull(_cursorIndexOfBrightnessLevel) && _cursor.isNull(_cursorIndexOfTaskLevel) && _cursor.isNull(_cursorIndexOfIsTurnedOn) && _cursor.isNull(_cursorIndexOfCalibratedPoint)) {
            _tmpLightInfo = null;
          } else {
            final Integer _tmpBrightnessLevel;
            if (_cursor.isNull(_cursorIndexOfBrightnessLevel)) {
              _tmpBrightnessLevel = null;
            } else {
              _tmpBrightnessLevel = _cursor.getInt(_cursorIndexOfBrightnessLevel);
            }
            final Integer _tmpTaskLevel;
            if (_cursor.isNull(_cursorIndexOfTaskLevel)) {
              _tmpTaskLevel = null;
            } else {
              _tmpTaskLevel = _cursor.getInt(_cursorIndexOfTaskLevel);
            }
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsTurnedOn)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsTurnedOn);
            }
            final Boolean _tmpIsTurnedOn;
            // is_turned_on maps three ways: NULL gives null, 0 gives false, and any other integer
            // gives true, so a stored 2 also reads as true.
            if (_tmp_2 == null) {
              _tmpIsTurnedOn = null;
            } else {
              _tmpIsTurnedOn = _tmp_2 != 0;
            }
            final Integer _tmpCalibratedPoint;
            if (_cursor.isNull(_cursorIndexOfCalibratedPoint)) {
              _tmpCalibratedPoint = null;
            } else {
              _tmpCalibratedPoint = _cursor.getInt(_cursorIndexOfCalibratedPoint);
            }
            _tmpLightInfo = new LightInfo(_tmpBrightnessLevel,_tmpTaskLevel,_tmpIsTurnedOn,_tmpCalibratedPoint);
          }
          final EnergyUsage _tmpEnergyUsage;
          // EnergyUsage is built as soon as either column has a value. Its two fields are
          // primitive doubles read with getDouble, with no per-field NULL check.
          if (_cursor.isNull(_cursorIndexOfEnergyValue) && _cursor.isNull(_cursorIndexOfBurningHours)) {
            _tmpEnergyUsage = null;
          } else {
            final double _tmpEnergyValue;
            _tmpEnergyValue = _cursor.getDouble(_cursorIndexOfEnergyValue);
            final double _tmpBurningHours;
            _tmpBurningHours = _cursor.getDouble(_cursorIndexOfBurningHours);
            _tmpEnergyUsage = new EnergyUsage(_tmpEnergyValue,_tmpBurningHours);
          }
          final ColorTemperatureRange _tmpColorTemperatureRange;
          // Same either-or rule. Example: color_temperature_min 2700 and color_temperature_max
          // 6500 give ColorTemperatureRange(2700.0, 6500.0), and two NULLs give null.
          if (_cursor.isNull(_cursorIndexOfColorTemperatureMin) && _cursor.isNull(_cursorIndexOfColorTemperatureMax)) {
            _tmpColorTemperatureRange = null;
          } else {
            final double _tmpColorTemperatureMin;
            _tmpColorTemperatureMin = _cursor.getDouble(_cursorIndexOfColorTemperatureMin);
            final double _tmpColorTemperatureMax;
            _tmpColorTemperatureMax = _cursor.getDouble(_cursorIndexOfColorTemperatureMax);
            _tmpColorTemperatureRange = new ColorTemperatureRange(_tmpColorTemperatureMin,_tmpColorTemperatureMax);
          }
          final DimmingRange _tmpDimmingRange;
          // Same either-or rule with primitive ints. Example: dimming_level_min 10 and
          // dimming_level_max 100 give DimmingRange(10, 100).
          if (_cursor.isNull(_cursorIndexOfDimmingLevelMin) && _cursor.isNull(_cursorIndexOfDimmingLevelMax)) {
            _tmpDimmingRange = null;
          } else {
            final int _tmpDimmingLevelMin;
            _tmpDimmingLevelMin = _cursor.getInt(_cursorIndexOfDimmingLevelMin);
            final int _tmpDimmingLevelMax;
            _tmpDimmingLevelMax = _cursor.getInt(_cursorIndexOfDimmingLevelMax);
            _tmpDimmingRange = new DimmingRange(_tmpDimmingLevelMin,_tmpDimmingLevelMax);
          }
          final NetworkRefresh _tmpNetworkRefresh;
          // NetworkRefresh exists only when the refresh timestamp is set. Inside this branch the
          // column is known to be non-NULL, so the inner check always takes the getLong path.
          if (!(_cursor.isNull(_cursorIndexOfLastSuccessfulNetworkRefreshAt))) {
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfLastSuccessfulNetworkRefreshAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfLastSuccessfulNetworkRefreshAt);
            }
            final Date _tmpRefreshedAt;
            _tmpRefreshedAt = __dateConverter.toDate(_tmp_3);
            _tmpNetworkRefresh = new NetworkRefresh(_tmpRefreshedAt);
          } else {
            _tmpNetworkRefresh = null;
          }
          final boolean _tmpTurnedOn;
          final int _tmp_4;
          // The three commissioning flags are read with no NULL check, and each non-zero int
          // becomes true, so every light gets a CommissioningStatus2 even when the columns hold
          // nothing meaningful.
          _tmp_4 = _cursor.getInt(_cursorIndexOfCommissioningStatusTurnedOn);
          _tmpTurnedOn = _tmp_4 != 0;
          final boolean _tmpFunctionTestScheduleConfigured;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfCommissioningStatusFunctionTestScheduleConfigured);
          _tmpFunctionTestScheduleConfigured = _tmp_5 != 0;
          final boolean _tmpDurationTestScheduleConfigured;
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfCommissioningStatusDurationTestScheduleConfigured);
          _tmpDurationTestScheduleConfigured = _tmp_6 != 0;
          final CommissioningStatus2 _tmpCommissioningStatus;
          _tmpCommissioningStatus = new CommissioningStatus2(_tmpTurnedOn,_tmpFunctionTestScheduleConfigured,_tmpDurationTestScheduleConfigured);
          // The Light2 constructor's argument order differs from the column order; for example,
          // zoneId comes after the embedded LightInfo, EnergyUsage and range groups. A change to
          // Light2's parameters must be copied into all three light helpers.
          final Light2 _item_1 = new Light2(_tmpId,_tmpMacAddress,_tmpName,_tmpShortAddress,_tmpLightType_1,_tmpLightInfo,_tmpEnergyUsage,_tmpColorTemperatureRange,_tmpDimmingRange,_tmpZoneId,_tmpConfigurationId,_tmpCreatedAt,_tmpUpdatedAt,_tmpUpdatedBy,_tmpNetworkRefresh,_tmpFwRevision,_tmpIaReadyVersion,_tmpOperationalCertificate,_tmpUuid,_tmpDevice12NC,_tmpDeviceTag,_tmpBleMacAddress,_tmpExtendedMacAddress,_tmpProofOfOwnership,_tmpCommissioningStatus,_tmpLightCapabilities_1);
          // Replaces the null placeholder for this id with the built light; with duplicate ids in
          // the result, the last row read would win.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      // Closed in finally, so an exception from a converter or a model constructor still frees the
      // cursor.
      _cursor.close();
    }
  }

  // List-valued helper for switches. Callers seed each switch id with an empty ArrayList, and
  // every light linked to that switch through light_to_switch is appended to its list. Switch ids
  // without links keep their empty list.
  private void __fetchRelationshiplightsAsAppManagerSettingsRoomSchemeScheme_1(
      final LongSparseArray<ArrayList<Light2>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      // true marks the map values as lists; each chunk of at most 999 keys reruns this method
      // through the lambda.
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        __fetchRelationshiplightsAsAppManagerSettingsRoomSchemeScheme_1(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects the 34 lights columns plus the junction's switch_id, so one query returns each
    // switch–light link together with the full light. A light linked to two of the requested
    // switches comes back twice, once for each switch.
    _stringBuilder.append("SELECT `lights`.`id` AS `id`,`lights`.`mac_address` AS `mac_address`,`lights`.`name` AS `name`,`lights`.`short_address` AS `short_address`,`lights`.`light_type` AS `light_type`,`lights`.`zone_id` AS `zone_id`,`lights`.`configuration_id` AS `configuration_id`,`lights`.`created_at` AS `created_at`,`lights`.`updated_at` AS `updated_at`,`lights`.`updated_by` AS `updated_by`,`lights`.`fw_revision` AS `fw_revision`,`lights`.`ia_ready_version` AS `ia_ready_version`,`lights`.`operational_certificate` AS `operational_certificate`,`lights`.`uuid` AS `uuid`,`lights`.`device_12NC` AS `device_12NC`,`lights`.`device_tag` AS `device_tag`,`lights`.`ble_mac_address` AS `ble_mac_address`,`lights`.`extended_mac_address` AS `extended_mac_address`,`lights`.`proof_of_ownership` AS `proof_of_ownership`,`lights`.`light_capabilities` AS `light_capabilities`,`lights`.`brightness_level` AS `brightness_level`,`lights`.`task_level` AS `task_level`,`lights`.`is_turned_on` AS `is_turned_on`,`lights`.`calibrated_point` AS `calibrated_point`,`lights`.`energy_value` AS `energy_value`,`lights`.`burning_hours` AS `burning_hours`,`lights`.`color_temperature_min` AS `color_temperature_min`,`lights`.`color_temperature_max` AS `color_temperature_max`,`lights`.`dimming_level_min` AS `dimming_level_min`,`lights`.`dimming_level_max` AS `dimming_level_max`,`lights`.`last_successful_network_refresh_at` AS `last_successful_network_refresh_at`,`lights`.`commissioning_status_turned_on` AS `commissioning_status_turned_on`,`lights`.`commissioning_status_function_test_schedule_configured` AS `commissioning_status_function_test_schedule_configured`,`lights`.`commissioning_status_duration_test_schedule_configured` AS `commissioning_status_duration_test_schedule_configured`,_junction.`switch_id` FROM `light_to_switch` AS _junction INNER JOIN `lights` ON (_junction.`light_id` = `lights`.`id`) WHERE _junction.`switch_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // The pooled query holds only the switch-id bindings; no other parameter appears in this SQL.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int _item = 0; _item < _map.size(); _item++) {
      final long _item_1 = _map.keyAt(_item);
      _stmt.bindLong(_argIndex, _item_1);
      _argIndex++;
    }
    // Key and light columns come from one joined row, so no name lookup or -1 check is needed as
    // in the single-light helper.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // the junction's switch_id is the last selected column
      final int _itemKeyIndex = 34;
      // Positions 0 to 33 follow the aliased lights columns in the SELECT above, and the key sits
      // right after them.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfMacAddress = 1;
      final int _cursorIndexOfName = 2;
      final int _cursorIndexOfShortAddress = 3;
      final int _cursorIndexOfLightType = 4;
      final int _cursorIndexOfZoneId = 5;
      final int _cursorIndexOfConfigurationId = 6;
      final int _cursorIndexOfCreatedAt = 7;
      final int _cursorIndexOfUpdatedAt = 8;
      final int _cursorIndexOfUpdatedBy = 9;
      final int _cursorIndexOfFwRevision = 10;
      final int _cursorIndexOfIaReadyVersion = 11;
      final int _cursorIndexOfOperationalCertificate = 12;
      final int _cursorIndexOfUuid = 13;
      final int _cursorIndexOfDevice12NC = 14;
      final int _cursorIndexOfDeviceTag = 15;
      final int _cursorIndexOfBleMacAddress = 16;
      final int _cursorIndexOfExtendedMacAddress = 17;
      final int _cursorIndexOfProofOfOwnership = 18;
      final int _cursorIndexOfLightCapabilities = 19;
      final int _cursorIndexOfBrightnessLevel = 20;
      final int _cursorIndexOfTaskLevel = 21;
      final int _cursorIndexOfIsTurnedOn = 22;
      final int _cursorIndexOfCalibratedPoint = 23;
      final int _cursorIndexOfEnergyValue = 24;
      final int _cursorIndexOfBurningHours = 25;
      final int _cursorIndexOfColorTemperatureMin = 26;
      final int _cursorIndexOfColorTemperatureMax = 27;
      final int _cursorIndexOfDimmingLevelMin = 28;
      final int _cursorIndexOfDimmingLevelMax = 29;
      final int _cursorIndexOfLastSuccessfulNetworkRefreshAt = 30;
      final int _cursorIndexOfCommissioningStatusTurnedOn = 31;
      final int _cursorIndexOfCommissioningStatusFunctionTestScheduleConfigured = 32;
      final int _cursorIndexOfCommissioningStatusDurationTestScheduleConfigured = 33;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // get returns null for a switch id that was never seeded, and that row is then skipped;
        // callers must put a list for every key they want filled.
        final ArrayList<Light2> _values = _map.get(_tmpKey);
        if (_values != null) {
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final String _tmpMacAddress;
          if (_cursor.isNull(_cursorIndexOfMacAddress)) {
            _tmpMacAddress = null;
          } else {
            _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
          }
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpShortAddress;
          if (_cursor.isNull(_cursorIndexOfShortAddress)) {
            _tmpShortAddress = null;
          } else {
            _tmpShortAddress = _cursor.getString(_cursorIndexOfShortAddress);
          }
          final String _tmpLightType;
          if (_cursor.isNull(_cursorIndexOfLightType)) {
            _tmpLightType = null;
          } else {
            _tmpLightType = _cursor.getString(_cursorIndexOfLightType);
          }
          final LightType _tmpLightType_1;
          // Converts the light type exactly as the single-light helper does; the three copies must
          // stay in step.
          _tmpLightType_1 = __lightTypeConverter.toLightType(_tmpLightType);
          final long _tmpZoneId;
          _tmpZoneId = _cursor.getLong(_cursorIndexOfZoneId);
          final Long _tmpConfigurationId;
          if (_cursor.isNull(_cursorIndexOfConfigurationId)) {
            _tmpConfigurationId = null;
          } else {
            _tmpConfigurationId = _cursor.getLong(_cursorIndexOfConfigurationId);
          }
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
          }
          final Date _tmpCreatedAt;
          _tmpCreatedAt = __dateConverter.toDate(_tmp);
          final Long _tmp_1;
          if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
          }
          final Date _tmpUpdatedAt;
          _tmpUpdatedAt = __dateConverter.toDate(_tmp_1);
          final String _tmpUpdatedBy;
          if (_cursor.isNull(_cursorIndexOfUpdatedBy)) {
            _tmpUpdatedBy = null;
          } else {
            _tmpUpdatedBy = _cursor.getString(_cursorIndexOfUpdatedBy);
          }
          final String _tmpFwRevision;
          if (_cursor.isNull(_cursorIndexOfFwRevision)) {
            _tmpFwRevision = null;
          } else {
            _tmpFwRevision = _cursor.getString(_cursorIndexOfFwRevision);
          }
          final String _tmpIaReadyVersion;
          if (_cursor.isNull(_cursorIndexOfIaReadyVersion)) {
            _tmpIaReadyVersion = null;
          } else {
            _tmpIaReadyVersion = _cursor.getString(_cursorIndexOfIaReadyVersion);
          }
          final byte[] _tmpOperationalCertificate;
          if (_cursor.isNull(_cursorIndexOfOperationalCertificate)) {
            _tmpOperationalCertificate = null;
          } else {
            _tmpOperationalCertificate = _cursor.getBlob(_cursorIndexOfOperationalCertificate);
          }
          final String _tmpUuid;
          if (_cursor.isNull(_cursorIndexOfUuid)) {
            _tmpUuid = null;
          } else {
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
          }
          final String _tmpDevice12NC;
          if (_cursor.isNull(_cursorIndexOfDevice12NC)) {
            _tmpDevice12NC = null;
          } else {
            _tmpDevice12NC = _cursor.getString(_cursorIndexOfDevice12NC);
          }
          final String _tmpDeviceTag;
          if (_cursor.isNull(_cursorIndexOfDeviceTag)) {
            _tmpDeviceTag = null;
          } else {
            _tmpDeviceTag = _cursor.getString(_cursorIndexOfDeviceTag);
          }
          final byte[] _tmpBleMacAddress;
          if (_cursor.isNull(_cursorIndexOfBleMacAddress)) {
            _tmpBleMacAddress = null;
          } else {
            _tmpBleMacAddress = _cursor.getBlob(_cursorIndexOfBleMacAddress);
          }
          final byte[] _tmpExtendedMacAddress;
          if (_cursor.isNull(_cursorIndexOfExtendedMacAddress)) {
            _tmpExtendedMacAddress = null;
          } else {
            _tmpExtendedMacAddress = _cursor.getBlob(_cursorIndexOfExtendedMacAddress);
          }
          final byte[] _tmpProofOfOwnership;
          if (_cursor.isNull(_cursorIndexOfProofOfOwnership)) {
            _tmpProofOfOwnership = null;
          } else {
            _tmpProofOfOwnership = _cursor.getBlob(_cursorIndexOfProofOfOwnership);
          }
          final Integer _tmpLightCapabilities;
          if (_cursor.isNull(_cursorIndexOfLightCapabilities)) {
            _tmpLightCapabilities = null;
          } else {
            _tmpLightCapabilities = _cursor.getInt(_cursorIndexOfLightCapabilities);
          }
          final LightCapabilities _tmpLightCapabilities_1;
          _tmpLightCapabilities_1 = __lightCapabilitiesConverter.decodeCapabilities(_tmpLightCapabilities);
          final LightInfo _tmpLightInfo;
          // Same all-four-NULL rule for LightInfo as in the single-light helper.
          if (_cursor.isNull(_cursorIndexOfBrightnessLevel) && _cursor.isNull(_cursorIndexOfTaskLevel) && _cursor.isNull(_cursorIndexOfIsTurnedOn) && _cursor.isNull(_cursorIndexOfCalibratedPoint)) {
            _tmpLightInfo = null;
          } else {
            final Integer _tmpBrightnessLevel;
            if (_cursor.isNull(_cursorIndexOfBrightnessLevel)) {
              _tmpBrightnessLevel = null;
            } else {
              _tmpBrightnessLevel = _cursor.getInt(_cursorIndexOfBrightnessLevel);
            }
            final Integer _tmpTaskLevel;
            if (_cursor.isNull(_cursorIndexOfTaskLevel)) {
              _tmpTaskLevel = null;
            } else {
              _tmpTaskLevel = _cursor.getInt(_cursorIndexOfTaskLevel);
            }
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsTurnedOn)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsTurnedOn);
            }
            final Boolean _tmpIsTurnedOn;
            if (_tmp_2 == null) {
              _tmpIsTurnedOn = null;
            } else {
              _tmpIsTurnedOn = _tmp_2 != 0;
            }
            final Integer _tmpCalibratedPoint;
            if (_cursor.isNull(_cursorIndexOfCalibratedPoint)) {
              _tmpCalibratedPoint = null;
            } else {
              _tmpCalibratedPoint = _cursor.getInt(_cursorIndexOfCalibratedPoint);
            }
            _tmpLightInfo = new LightInfo(_tmpBrightnessLevel,_tmpTaskLevel,_tmpIsTurnedOn,_tmpCalibratedPoint);
          }
          final EnergyUsage _tmpEnergyUsage;
          if (_cursor.isNull(_cursorIndexOfEnergyValue) && _cursor.isNull(_cursorIndexOfBurningHours)) {
            _tmpEnergyUsage = null;
          } else {
            final double _tmpEnergyValue;
            _tmpEnergyValue = _cursor.getDouble(_cursorIndexOfEnergyValue);
            final double _tmpBurningHours;
            _tmpBurningHours = _cursor.getDouble(_cursorIndexOfBurningHours);
            _tmpEnergyUsage = new EnergyUsage(_tmpEnergyValue,_tmpBurningHours);
          }
          final ColorTemperatureRange _tmpColorTemperatureRange;
          if (_cursor.isNull(_cursorIndexOfColorTemperatureMin) && _cursor.isNull(_cursorIndexOfColorTemperatureMax)) {
            _tmpColorTemperatureRange = null;
          } else {
            final double _tmpColorTemperatureMin;
            _tmpColorTemperatureMin = _cursor.getDouble(_cursorIndexOfColorTemperatureMin);
            final double _tmpColorTemperatureMax;
            _tmpColorTemperatureMax = _cursor.getDouble(_cursorIndexOfColorTemperatureMax);
            _tmpColorTemperatureRange = new ColorTemperatureRange(_tmpColorTemperatureMin,_tmpColorTemperatureMax);
          }
          final DimmingRange _tmpDimmingRange;
          if (_cursor.isNull(_cursorIndexOfDimmingLevelMin) && _cursor.isNull(_cursorIndexOfDimmingLevelMax)) {
            _tmpDimmingRange = null;
          } else {
            final int _tmpDimmingLevelMin;
            _tmpDimmingLevelMin = _cursor.getInt(_cursorIndexOfDimmingLevelMin);
            final int _tmpDimmingLevelMax;
            _tmpDimmingLevelMax = _cursor.getInt(_cursorIndexOfDimmingLevelMax);
            _tmpDimmingRange = new DimmingRange(_tmpDimmingLevelMin,_tmpDimmingLevelMax);
          }
          final NetworkRefresh _tmpNetworkRefresh;
          if (!(_cursor.isNull(_cursorIndexOfLastSuccessfulNetworkRefreshAt))) {
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfLastSuccessfulNetworkRefreshAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfLastSuccessfulNetworkRefreshAt);
            }
            final Date _tmpRefreshedAt;
            _tmpRefreshedAt = __dateConverter.toDate(_tmp_3);
            _tmpNetworkRefresh = new NetworkRefresh(_tmpRefreshedAt);
          } else {
            _tmpNetworkRefresh = null;
          }
          final boolean _tmpTurnedOn;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfCommissioningStatusTurnedOn);
          _tmpTurnedOn = _tmp_4 != 0;
          final boolean _tmpFunctionTestScheduleConfigured;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfCommissioningStatusFunctionTestScheduleConfigured);
          _tmpFunctionTestScheduleConfigured = _tmp_5 != 0;
          final boolean _tmpDurationTestScheduleConfigured;
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfCommissioningStatusDurationTestScheduleConfigured);
          _tmpDurationTestScheduleConfigured = _tmp_6 != 0;
          final CommissioningStatus2 _tmpCommissioningStatus;
          _tmpCommissioningStatus = new CommissioningStatus2(_tmpTurnedOn,_tmpFunctionTestScheduleConfigured,_tmpDurationTestScheduleConfigured);
          // Each row builds its own Light2. Two links to the same light from different switches
          // give two separate, equal objects, and a duplicated junction row adds the same light
          // twice to one list.
          final Light2 _item_1 = new Light2(_tmpId,_tmpMacAddress,_tmpName,_tmpShortAddress,_tmpLightType_1,_tmpLightInfo,_tmpEnergyUsage,_tmpColorTemperatureRange,_tmpDimmingRange,_tmpZoneId,_tmpConfigurationId,_tmpCreatedAt,_tmpUpdatedAt,_tmpUpdatedBy,_tmpNetworkRefresh,_tmpFwRevision,_tmpIaReadyVersion,_tmpOperationalCertificate,_tmpUuid,_tmpDevice12NC,_tmpDeviceTag,_tmpBleMacAddress,_tmpExtendedMacAddress,_tmpProofOfOwnership,_tmpCommissioningStatus,_tmpLightCapabilities_1);
          // Appends to the list the caller seeded, so results become visible through the caller's
          // map with no return value.
          _values.add(_item_1);
        }
      }
    } finally {
      // Closed in finally whether or not building a light throws partway through the rows.
      _cursor.close();
    }
  }

  // Sensor counterpart of the switch list helper. Each seeded sensor id gets the lights linked to
  // it through light_to_sensor appended to its list, and unlinked sensors keep an empty list.
  private void __fetchRelationshiplightsAsAppManagerSettingsRoomSchemeScheme_2(
      final LongSparseArray<ArrayList<Light2>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      // Chunks above 999 keys rerun this method, each on a smaller map that shares the caller's
      // lists.
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        __fetchRelationshiplightsAsAppManagerSettingsRoomSchemeScheme_2(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Identical light columns, but joined through light_to_sensor and filtered on sensor_id;
    // sensor_id is the 35th selected column.
    _stringBuilder.append("SELECT `lights`.`id` AS `id`,`lights`.`mac_address` AS `mac_address`,`lights`.`name` AS `name`,`lights`.`short_address` AS `short_address`,`lights`.`light_type` AS `light_type`,`lights`.`zone_id` AS `zone_id`,`lights`.`configuration_id` AS `configuration_id`,`lights`.`created_at` AS `created_at`,`lights`.`updated_at` AS `updated_at`,`lights`.`updated_by` AS `updated_by`,`lights`.`fw_revision` AS `fw_revision`,`lights`.`ia_ready_version` AS `ia_ready_version`,`lights`.`operational_certificate` AS `operational_certificate`,`lights`.`uuid` AS `uuid`,`lights`.`device_12NC` AS `device_12NC`,`lights`.`device_tag` AS `device_tag`,`lights`.`ble_mac_address` AS `ble_mac_address`,`lights`.`extended_mac_address` AS `extended_mac_address`,`lights`.`proof_of_ownership` AS `proof_of_ownership`,`lights`.`light_capabilities` AS `light_capabilities`,`lights`.`brightness_level` AS `brightness_level`,`lights`.`task_level` AS `task_level`,`lights`.`is_turned_on` AS `is_turned_on`,`lights`.`calibrated_point` AS `calibrated_point`,`lights`.`energy_value` AS `energy_value`,`lights`.`burning_hours` AS `burning_hours`,`lights`.`color_temperature_min` AS `color_temperature_min`,`lights`.`color_temperature_max` AS `color_temperature_max`,`lights`.`dimming_level_min` AS `dimming_level_min`,`lights`.`dimming_level_max` AS `dimming_level_max`,`lights`.`last_successful_network_refresh_at` AS `last_successful_network_refresh_at`,`lights`.`commissioning_status_turned_on` AS `commissioning_status_turned_on`,`lights`.`commissioning_status_function_test_schedule_configured` AS `commissioning_status_function_test_schedule_configured`,`lights`.`commissioning_status_duration_test_schedule_configured` AS `commissioning_status_duration_test_schedule_configured`,_junction.`sensor_id` FROM `light_to_sensor` AS _junction INNER JOIN `lights` ON (_junction.`light_id` = `lights`.`id`) WHERE _junction.`sensor_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int _item = 0; _item < _map.size(); _item++) {
      final long _item_1 = _map.keyAt(_item);
      _stmt.bindLong(_argIndex, _item_1);
      _argIndex++;
    }
    // Rows are grouped by the sensor id read from position 34, not by light id.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // the junction's sensor_id is the last selected column
      final int _itemKeyIndex = 34;
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfMacAddress = 1;
      final int _cursorIndexOfName = 2;
      final int _cursorIndexOfShortAddress = 3;
      final int _cursorIndexOfLightType = 4;
      final int _cursorIndexOfZoneId = 5;
      final int _cursorIndexOfConfigurationId = 6;
      final int _cursorIndexOfCreatedAt = 7;
      final int _cursorIndexOfUpdatedAt = 8;
      final int _cursorIndexOfUpdatedBy = 9;
      final int _cursorIndexOfFwRevision = 10;
      final int _cursorIndexOfIaReadyVersion = 11;
      final int _cursorIndexOfOperationalCertificate = 12;
      final int _cursorIndexOfUuid = 13;
      final int _cursorIndexOfDevice12NC = 14;
      final int _cursorIndexOfDeviceTag = 15;
      final int _cursorIndexOfBleMacAddress = 16;
      final int _cursorIndexOfExtendedMacAddress = 17;
      final int _cursorIndexOfProofOfOwnership = 18;
      final int _cursorIndexOfLightCapabilities = 19;
      final int _cursorIndexOfBrightnessLevel = 20;
      final int _cursorIndexOfTaskLevel = 21;
      final int _cursorIndexOfIsTurnedOn = 22;
      final int _cursorIndexOfCalibratedPoint = 23;
      final int _cursorIndexOfEnergyValue = 24;
      final int _cursorIndexOfBurningHours = 25;
      final int _cursorIndexOfColorTemperatureMin = 26;
      final int _cursorIndexOfColorTemperatureMax = 27;
      final int _cursorIndexOfDimmingLevelMin = 28;
      final int _cursorIndexOfDimmingLevelMax = 29;
      final int _cursorIndexOfLastSuccessfulNetworkRefreshAt = 30;
      final int _cursorIndexOfCommissioningStatusTurnedOn = 31;
      final int _cursorIndexOfCommissioningStatusFunctionTestScheduleConfigured = 32;
      final int _cursorIndexOfCommissioningStatusDurationTestScheduleConfigured = 33;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Rows for sensor ids the caller did not seed are dropped here, as in the switch helper.
        final ArrayList<Light2> _values = _map.get(_tmpKey);
        if (_values != null) {
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final String _tmpMacAddress;
          if (_cursor.isNull(_cursorIndexOfMacAddress)) {
            _tmpMacAddress = null;
          } else {
            _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
          }
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpShortAddress;
          if (_cursor.isNull(_cursorIndexOfShortAddress)) {
            _tmpShortAddress = null;
          } else {
            _tmpShortAddress = _cursor.getString(_cursorIndexOfShortAddress);
          }
          final String _tmpLightType;
          if (_cursor.isNull(_cursorIndexOfLightType)) {
            _tmpLightType = null;
          } else {
            _tmpLightType = _cursor.getString(_cursorIndexOfLightType);
          }
          final LightType _tmpLightType_1;
          // Same converter call as the other light helpers, so a given light reads identically
          // through a switch, a sensor or a scene.
          _tmpLightType_1 = __lightTypeConverter.toLightType(_tmpLightType);
          final long _tmpZoneId;
          _tmpZoneId = _cursor.getLong(_cursorIndexOfZoneId);
          final Long _tmpConfigurationId;
          if (_cursor.isNull(_cursorIndexOfConfigurationId)) {
            _tmpConfigurationId = null;
          } else {
            _tmpConfigurationId = _cursor.getLong(_cursorIndexOfConfigurationId);
          }
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
          }
          final Date _tmpCreatedAt;
          _tmpCreatedAt = __dateConverter.toDate(_tmp);
          final Long _tmp_1;
          if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
          }
          final Date _tmpUpdatedAt;
          _tmpUpdatedAt = __dateConverter.toDate(_tmp_1);
          final String _tmpUpdatedBy;
          if (_cursor.isNull(_cursorIndexOfUpdatedBy)) {
            _tmpUpdatedBy = null;
          } else {
            _tmpUpdatedBy = _cursor.getString(_cursorIndexOfUpdatedBy);
          }
          final String _tmpFwRevision;
          if (_cursor.isNull(_cursorIndexOfFwRevision)) {
            _tmpFwRevision = null;
          } else {
            _tmpFwRevision = _cursor.getString(_cursorIndexOfFwRevision);
          }
          final String _tmpIaReadyVersion;
          if (_cursor.isNull(_cursorIndexOfIaReadyVersion)) {
            _tmpIaReadyVersion = null;
          } else {
            _tmpIaReadyVersion = _cursor.getString(_cursorIndexOfIaReadyVersion);
          }
          final byte[] _tmpOperationalCertificate;
          if (_cursor.isNull(_cursorIndexOfOperationalCertificate)) {
            _tmpOperationalCertificate = null;
          } else {
            _tmpOperationalCertificate = _cursor.getBlob(_cursorIndexOfOperationalCertificate);
          }
          final String _tmpUuid;
          if (_cursor.isNull(_cursorIndexOfUuid)) {
            _tmpUuid = null;
          } else {
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
          }
          final String _tmpDevice12NC;
          if (_cursor.isNull(_cursorIndexOfDevice12NC)) {
            _tmpDevice12NC = null;
          } else {
            _tmpDevice12NC = _cursor.getString(_cursorIndexOfDevice12NC);
          }
          final String _tmpDeviceTag;
          if (_cursor.isNull(_cursorIndexOfDeviceTag)) {
            _tmpDeviceTag = null;
          } else {
            _tmpDeviceTag = _cursor.getString(_cursorIndexOfDeviceTag);
          }
          final byte[] _tmpBleMacAddress;
          if (_cursor.isNull(_cursorIndexOfBleMacAddress)) {
            _tmpBleMacAddress = null;
          } else {
            _tmpBleMacAddress = _cursor.getBlob(_cursorIndexOfBleMacAddress);
          }
          final byte[] _tmpExtendedMacAddress;
          if (_cursor.isNull(_cursorIndexOfExtendedMacAddress)) {
            _tmpExtendedMacAddress = null;
          } else {
            _tmpExtendedMacAddress = _cursor.getBlob(_cursorIndexOfExtendedMacAddress);
          }
          final byte[] _tmpProofOfOwnership;
          if (_cursor.isNull(_cursorIndexOfProofOfOwnership)) {
            _tmpProofOfOwnership = null;
          } else {
            _tmpProofOfOwnership = _cursor.getBlob(_cursorIndexOfProofOfOwnership);
          }
          final Integer _tmpLightCapabilities;
          if (_cursor.isNull(_cursorIndexOfLightCapabilities)) {
            _tmpLightCapabilities = null;
          } else {
            _tmpLightCapabilities = _cursor.getInt(_cursorIndexOfLightCapabilities);
          }
          final LightCapabilities _tmpLightCapabilities_1;
          _tmpLightCapabilities_1 = __lightCapabilitiesConverter.decodeCapabilities(_tmpLightCapabilities);
          final LightInfo _tmpLightInfo;
          // LightInfo is null only when brightness, task level, on-state and calibrated point are
          // all NULL.
          if (_cursor.isNull(_cursorIndexOfBrightnessLevel) && _cursor.isNull(_cursorIndexOfTaskLevel) && _cursor.isNull(_cursorIndexOfIsTurnedOn) && _cursor.isNull(_cursorIndexOfCalibratedPoint)) {
            _tmpLightInfo = null;
          } else {
            final Integer _tmpBrightnessLevel;
            if (_cursor.isNull(_cursorIndexOfBrightnessLevel)) {
              _tmpBrightnessLevel = null;
            } else {
              _tmpBrightnessLevel = _cursor.getInt(_cursorIndexOfBrightnessLevel);
            }
            final Integer _tmpTaskLevel;
            if (_cursor.isNull(_cursorIndexOfTaskLevel)) {
              _tmpTaskLevel = null;
            } else {
              _tmpTaskLevel = _cursor.getInt(_cursorIndexOfTaskLevel);
            }
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsTurnedOn)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsTurnedOn);
            }
            final Boolean _tmpIsTurnedOn;
            if (_tmp_2 == null) {
              _tmpIsTurnedOn = null;
            } else {
              _tmpIsTurnedOn = _tmp_2 != 0;
            }
            final Integer _tmpCalibratedPoint;
            if (_cursor.isNull(_cursorIndexOfCalibratedPoint)) {
              _tmpCalibratedPoint = null;
            } else {
              _tmpCalibratedPoint = _cursor.getInt(_cursorIndexOfCalibratedPoint);
            }
            _tmpLightInfo = new LightInfo(_tmpBrightnessLevel,_tmpTaskLevel,_tmpIsTurnedOn,_tmpCalibratedPoint);
          }
          final EnergyUsage _tmpEnergyUsage;
          if (_cursor.isNull(_cursorIndexOfEnergyValue) && _cursor.isNull(_cursorIndexOfBurningHours)) {
            _tmpEnergyUsage = null;
          } else {
            final double _tmpEnergyValue;
            _tmpEnergyValue = _cursor.getDouble(_cursorIndexOfEnergyValue);
            final double _tmpBurningHours;
            _tmpBurningHours = _cursor.getDouble(_cursorIndexOfBurningHours);
            _tmpEnergyUsage = new EnergyUsage(_tmpEnergyValue,_tmpBurningHours);
          }
          final ColorTemperatureRange _tmpColorTemperatureRange;
          if (_cursor.isNull(_cursorIndexOfColorTemperatureMin) && _cursor.isNull(_cursorIndexOfColorTemperatureMax)) {
            _tmpColorTemperatureRange = null;
          } else {
            final double _tmpColorTemperatureMin;
            _tmpColorTemperatureMin = _cursor.getDouble(_cursorIndexOfColorTemperatureMin);
            final double _tmpColorTemperatureMax;
            _tmpColorTemperatureMax = _cursor.getDouble(_cursorIndexOfColorTemperatureMax);
            _tmpColorTemperatureRange = new ColorTemperatureRange(_tmpColorTemperatureMin,_tmpColorTemperatureMax);
          }
          final DimmingRange _tmpDimmingRange;
          if (_cursor.isNull(_cursorIndexOfDimmingLevelMin) && _cursor.isNull(_cursorIndexOfDimmingLevelMax)) {
            _tmpDimmingRange = null;
          } else {
            final int _tmpDimmingLevelMin;
            _tmpDimmingLevelMin = _cursor.getInt(_cursorIndexOfDimmingLevelMin);
            final int _tmpDimmingLevelMax;
            _tmpDimmingLevelMax = _cursor.getInt(_cursorIndexOfDimmingLevelMax);
            _tmpDimmingRange = new DimmingRange(_tmpDimmingLevelMin,_tmpDimmingLevelMax);
          }
          final NetworkRefresh _tmpNetworkRefresh;
          // The refresh timestamp alone decides whether a NetworkRefresh is attached.
          if (!(_cursor.isNull(_cursorIndexOfLastSuccessfulNetworkRefreshAt))) {
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfLastSuccessfulNetworkRefreshAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfLastSuccessfulNetworkRefreshAt);
            }
            final Date _tmpRefreshedAt;
            _tmpRefreshedAt = __dateConverter.toDate(_tmp_3);
            _tmpNetworkRefresh = new NetworkRefresh(_tmpRefreshedAt);
          } else {
            _tmpNetworkRefresh = null;
          }
          final boolean _tmpTurnedOn;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfCommissioningStatusTurnedOn);
          _tmpTurnedOn = _tmp_4 != 0;
          final boolean _tmpFunctionTestScheduleConfigured;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfCommissioningStatusFunctionTestScheduleConfigured);
          _tmpFunctionTestScheduleConfigured = _tmp_5 != 0;
          final boolean _tmpDurationTestScheduleConfigured;
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfCommissioningStatusDurationTestScheduleConfigured);
          _tmpDurationTestScheduleConfigured = _tmp_6 != 0;
          final CommissioningStatus2 _tmpCommissioningStatus;
          _tmpCommissioningStatus = new CommissioningStatus2(_tmpTurnedOn,_tmpFunctionTestScheduleConfigured,_tmpDurationTestScheduleConfigured);
          // Same argument order as the other two Light2 builders; keep all three aligned with the
          // Light2 constructor.
          final Light2 _item_1 = new Light2(_tmpId,_tmpMacAddress,_tmpName,_tmpShortAddress,_tmpLightType_1,_tmpLightInfo,_tmpEnergyUsage,_tmpColorTemperatureRange,_tmpDimmingRange,_tmpZoneId,_tmpConfigurationId,_tmpCreatedAt,_tmpUpdatedAt,_tmpUpdatedBy,_tmpNetworkRefresh,_tmpFwRevision,_tmpIaReadyVersion,_tmpOperationalCertificate,_tmpUuid,_tmpDevice12NC,_tmpDeviceTag,_tmpBleMacAddress,_tmpExtendedMacAddress,_tmpProofOfOwnership,_tmpCommissioningStatus,_tmpLightCapabilities_1);
          // Added to the caller's list for this sensor, in the order the rows arrive.
          _values.add(_item_1);
        }
      }
    } finally {
      // The cursor is released even if a converter throws midway.
      _cursor.close();
    }
  }

  // Loads the scene_by_light rows for each seeded scene id and attaches to each row the Light2 it
  // points to. It calls the single-light helper itself, so one call issues at least one query for
  // the scene rows and, if any rows come back, at least one for their lights.
  private void __fetchRelationshiplightSceneModel(final LongSparseArray<ArrayList<LightSceneModel>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      // Chunks keep each IN list at 999 keys or fewer; every chunk fetches its own lights.
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        __fetchRelationshiplightSceneModel(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The first seven columns take positions 0 to 6 below. scene_id, selected last, is found by
    // name before the loops.
    _stringBuilder.append("SELECT `id`,`light_level`,`color_temperature_level`,`light_id`,`created_at`,`updated_at`,`updated_by`,`scene_id` FROM `scene_by_light` WHERE `scene_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int _item = 0; _item < _map.size(); _item++) {
      final long _item_1 = _map.keyAt(_item);
      _stmt.bindLong(_argIndex, _item_1);
      _argIndex++;
    }
    // The cursor is read twice, with a rewind between the passes.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // If scene_id cannot be found, the helper returns with every seeded list left empty, and the
      // cursor is still closed by the finally block.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "scene_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfLightLevel = 1;
      final int _cursorIndexOfColorTemperatureLevel = 2;
      final int _cursorIndexOfLightId = 3;
      final int _cursorIndexOfCreatedAt = 4;
      final int _cursorIndexOfUpdatedAt = 5;
      final int _cursorIndexOfUpdatedBy = 6;
      // Placeholder map from light id to a null value: the input form the single-light helper
      // expects, filled in place by it.
      final LongSparseArray<Light2> _collectionlights = new LongSparseArray<Light2>();
      while (_cursor.moveToNext()) {
        // First pass: every referenced light id is collected. A light used by several scene rows
        // is put more than once, which just overwrites null with null.
        final long _tmpKey = _cursor.getLong(_cursorIndexOfLightId);
        _collectionlights.put(_tmpKey, null);
      }
      // Rewinds to before the first row so the second loop starts again at row 0; without this the
      // second moveToNext would find no rows left.
      _cursor.moveToPosition(-1);
      // Must run before the second pass, which reads the filled Light2 values. Example: rows
      // (scene 5, light 9), (scene 5, light 12) and (scene 7, light 9) give light keys {9, 12} and
      // one lights query. Both rows for light 9 then share the same Light2 object.
      __fetchRelationshiplightsAsAppManagerSettingsRoomSchemeScheme(_collectionlights);
      while (_cursor.moveToNext()) {
        final long _tmpKey_1;
        _tmpKey_1 = _cursor.getLong(_itemKeyIndex);
        // Lists exist only for the scene ids the caller seeded; other rows are skipped.
        final ArrayList<LightSceneModel> _values = _map.get(_tmpKey_1);
        if (_values != null) {
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final int _tmpLightLevel;
          // light_level and light_id are primitives read without a NULL check, while
          // color_temperature_level just below may be null.
          _tmpLightLevel = _cursor.getInt(_cursorIndexOfLightLevel);
          final Double _tmpColorTemperatureLevel;
          if (_cursor.isNull(_cursorIndexOfColorTemperatureLevel)) {
            _tmpColorTemperatureLevel = null;
          } else {
            _tmpColorTemperatureLevel = _cursor.getDouble(_cursorIndexOfColorTemperatureLevel);
          }
          final long _tmpLightId;
          _tmpLightId = _cursor.getLong(_cursorIndexOfLightId);
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
          }
          final Date _tmpCreatedAt;
          _tmpCreatedAt = __dateConverter.toDate(_tmp);
          final Long _tmp_1;
          if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
          }
          final Date _tmpUpdatedAt;
          _tmpUpdatedAt = __dateConverter.toDate(_tmp_1);
          final String _tmpUpdatedBy;
          if (_cursor.isNull(_cursorIndexOfUpdatedBy)) {
            _tmpUpdatedBy = null;
          } else {
            _tmpUpdatedBy = _cursor.getString(_cursorIndexOfUpdatedBy);
          }
          // Reads back the light loaded for this row's light_id; the value is null when no lights
          // row has that id, and the LightSceneModel is then built with a null light.
          final Light2 _tmpLight = _collectionlights.get(_cursor.getLong(_cursorIndexOfLightId));
          // The LightSceneModel keeps both the raw light id and the resolved Light2, which stay
          // consistent because both come from the same light_id column.
          final LightSceneModel _item_1 = new LightSceneModel(_tmpId,_tmpLightLevel,_tmpColorTemperatureLevel,_tmpLightId,_tmpCreatedAt,_tmpUpdatedAt,_tmpUpdatedBy,_tmpLight);
          _values.add(_item_1);
        }
      }
    } finally {
      // Closed in finally after both passes, including when the nested light fetch throws.
      _cursor.close();
    }
  }

  // For each seeded switch id, loads its scenes rows and, through the scene-model helper, each
  // scene's per-light settings and lights. One SceneWithLights per scene is appended to that
  // switch's list.
  private void __fetchRelationshiplightSceneModel_1(
      final LongSparseArray<ArrayList<SceneWithLights>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      // Each chunk of switch ids runs the full three-level load on its own.
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        __fetchRelationshiplightSceneModel_1(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // scenes columns in this order map to positions 0 to 7 below; switch_id is also found by name
    // as the grouping key.
    _stringBuilder.append("SELECT `id`,`switch_id`,`button_index`,`light_level`,`created_at`,`updated_at`,`updated_by`,`color_temperature_level` FROM `scenes` WHERE `switch_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int _item = 0; _item < _map.size(); _item++) {
      final long _item_1 = _map.keyAt(_item);
      _stmt.bindLong(_argIndex, _item_1);
      _argIndex++;
    }
    // Two passes over this cursor, as in the scene-model helper.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // A missing switch_id column leaves every seeded list empty and returns early.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "switch_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfSwitchId = 1;
      final int _cursorIndexOfButtonIndex = 2;
      final int _cursorIndexOfLightLevel = 3;
      final int _cursorIndexOfCreatedAt = 4;
      final int _cursorIndexOfUpdatedAt = 5;
      final int _cursorIndexOfUpdatedBy = 6;
      final int _cursorIndexOfColorTemperatureLevel = 7;
      // Keyed by scene id, each entry seeded with an empty list so the scene-model helper can
      // append the scene's light settings into it.
      final LongSparseArray<ArrayList<LightSceneModel>> _collectionlightSceneList = new LongSparseArray<ArrayList<LightSceneModel>>();
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
        // The guard keeps the first list created for a scene id, so a repeated id would not
        // replace a list the helper is about to fill.
        if (!_collectionlightSceneList.containsKey(_tmpKey)) {
          _collectionlightSceneList.put(_tmpKey, new ArrayList<LightSceneModel>());
        }
      }
      // Rewind so the second pass revisits every scene row from the start.
      _cursor.moveToPosition(-1);
      // Must run before the second pass; it fills each scene's list and, through the single-light
      // helper, the lights inside those lists.
      __fetchRelationshiplightSceneModel(_collectionlightSceneList);
      while (_cursor.moveToNext()) {
        final long _tmpKey_1;
        _tmpKey_1 = _cursor.getLong(_itemKeyIndex);
        final ArrayList<SceneWithLights> _values = _map.get(_tmpKey_1);
        if (_values != null) {
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final long _tmpSwitchId;
          _tmpSwitchId = _cursor.getLong(_cursorIndexOfSwitchId);
          final long _tmpButtonIndex;
          // button_index is read as a long, and switch_id as a long as well, with no NULL checks
          // on either.
          _tmpButtonIndex = _cursor.getLong(_cursorIndexOfButtonIndex);
          final int _tmpLightLevel;
          _tmpLightLevel = _cursor.getInt(_cursorIndexOfLightLevel);
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
          }
          final Date _tmpCreatedAt;
          _tmpCreatedAt = __dateConverter.toDate(_tmp);
          final Long _tmp_1;
          if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
          }
          final Date _tmpUpdatedAt;
          _tmpUpdatedAt = __dateConverter.toDate(_tmp_1);
          final String _tmpUpdatedBy;
          if (_cursor.isNull(_cursorIndexOfUpdatedBy)) {
            _tmpUpdatedBy = null;
          } else {
            _tmpUpdatedBy = _cursor.getString(_cursorIndexOfUpdatedBy);
          }
          final Double _tmpColorTemperatureLevel;
          if (_cursor.isNull(_cursorIndexOfColorTemperatureLevel)) {
            _tmpColorTemperatureLevel = null;
          } else {
            _tmpColorTemperatureLevel = _cursor.getDouble(_cursorIndexOfColorTemperatureLevel);
          }
          // Never null for rows seen in the first pass, because every scene id read there got a
          // list; it may be empty when the scene has no light settings.
          final ArrayList<LightSceneModel> _tmpLightSceneList = _collectionlightSceneList.get(_cursor.getLong(_cursorIndexOfId));
          final SceneWithLights _item_1 = new SceneWithLights(_tmpId,_tmpSwitchId,_tmpButtonIndex,_tmpLightLevel,_tmpCreatedAt,_tmpUpdatedAt,_tmpUpdatedBy,_tmpColorTemperatureLevel,_tmpLightSceneList);
          // Added to the list the caller seeded for this switch.
          _values.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Returns the shared immutable empty list from Collections.emptyList, so adding to it throws
  // UnsupportedOperationException. The raw List type lets it be assigned to any list type, with
  // the unchecked warning covered by the class-level annotation.
  public static List getEmptyList() {
    return Collections.emptyList();
  }

  // Links the light with this MAC address to a switch. switchId is bound as parameter 1 and
  // macAddress as parameter 2, the insert runs in its own transaction, and the new row id from
  // executeInsert is not returned.
  @Override
  public void pairLightWithSwitch(final String macAddress, final long switchId) {
    // Room's guard against making this blocking call from inside an active suspending transaction;
    // it runs before the statement is acquired, so a failure here leaves nothing to release.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfPairLightWithSwitch.acquire();
    _stmt.bindLong(1, switchId);
    // A null MAC is bound as SQL NULL rather than throwing; the sub-select then matches no light.
    if (macAddress == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, macAddress);
    }
    try {
      // beginTransaction sits inside the outer try, so the statement is released even if starting
      // the transaction throws.
      __db.beginTransaction();
      try {
        _stmt.executeInsert();
        // Marked successful only after the insert returns. If executeInsert throws, endTransaction
        // rolls the insert back and the exception propagates.
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Returns the shared statement for reuse; skipping it would make every later acquire compile
      // a new statement.
      __preparedStmtOfPairLightWithSwitch.release(_stmt);
    }
  }

  // Links a light to a sensor in light_to_sensor.
  @Override
  public void pairLightWithSensor(final String macAddress, final long sensorId) {
    // Same order of steps as the switch pairing: guard, acquire, bind, transaction, release.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfPairLightWithSensor.acquire();
    // The sensor id fills parameter 1 and the MAC fills parameter 2 of the light_to_sensor insert.
    _stmt.bindLong(1, sensorId);
    if (macAddress == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, macAddress);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeInsert();
        // Committed only when the insert completes; otherwise it is rolled back in endTransaction.
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfPairLightWithSensor.release(_stmt);
    }
  }

  // Deletes the link between this switch and the light with this MAC, if there is one. The row
  // count from executeUpdateDelete is discarded, so callers cannot tell whether anything was
  // removed.
  @Override
  public void unpairLightFromSwitch(final String macAddress, final long switchId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUnpairLightFromSwitch.acquire();
    // Bind order matches the DELETE: switch id first, then the MAC used in the sub-select.
    _stmt.bindLong(1, switchId);
    if (macAddress == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, macAddress);
    }
    try {
      __db.beginTransaction();
      try {
        // Runs the delete inside the transaction; with an unknown MAC it affects zero rows and
        // still commits.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUnpairLightFromSwitch.release(_stmt);
    }
  }

  // Sensor counterpart of unpairLightFromSwitch: it removes one sensor–light link found by MAC,
  // and the affected row count is discarded.
  @Override
  public void unpairLightFromSensor(final String macAddress, final long sensorId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUnpairLightFromSensor.acquire();
    _stmt.bindLong(1, sensorId);
    if (macAddress == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, macAddress);
    }
    try {
      __db.beginTransaction();
      try {
        // Zero deleted rows is a normal outcome here and is committed like any other.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUnpairLightFromSensor.release(_stmt);
    }
  }

  // Removes the light from every switch in one statement. Only the MAC is bound; a null or unknown
  // MAC deletes nothing, because light_id = NULL is never true.
  @Override
  public void unpairLightFromAllSwitches(final String macAddress) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUnpairLightFromAllSwitches.acquire();
    if (macAddress == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, macAddress);
    }
    try {
      __db.beginTransaction();
      try {
        // The whole multi-row delete commits or rolls back as one unit.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUnpairLightFromAllSwitches.release(_stmt);
    }
  }

  // Removes the light from every sensor; a null or unknown MAC deletes nothing, as with the switch
  // version.
  @Override
  public void unpairLightFromAllSensors(final String macAddress) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUnpairLightFromAllSensors.acquire();
    if (macAddress == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, macAddress);
    }
    try {
      __db.beginTransaction();
      try {
        // All of the light's sensor links go in one statement within one transaction.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUnpairLightFromAllSensors.release(_stmt);
    }
  }

  // Returns the switch with this id from switches_with_type, together with its type, its scenes
  // (each with per-light settings and lights) and the lights linked through light_to_switch.
  // Returns null when no row has that id. All related rows are loaded before the switch object is
  // built.
  @Override
  public SwitchToLights findSwitchToLights(final long id) {
    // SELECT * is used, so every column position below is found by name rather than fixed.
    final String _sql = "SELECT * FROM switches_with_type WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The guard runs after binding but before any query, so a failing call only leaves the pooled
    // statement held.
    __db.assertNotSuspendingTransaction();
    // The cursor is walked twice, collecting keys and then building the result, with a rewind in
    // between.
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing, so a
      // renamed column fails here before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfZgpOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "zgp_options");
      final int _cursorIndexOfZgpSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "zgp_source_id");
      final int _cursorIndexOfZgpGpdSecurityFrmCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "zgp_gpd_security_frm_counter");
      final int _cursorIndexOfZgpGpdCmdId = CursorUtil.getColumnIndexOrThrow(_cursor, "zgp_gpd_cmd_id");
      final int _cursorIndexOfZgpDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "zgp_device_id");
      final int _cursorIndexOfZgpGpdfOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "zgp_gpdf_options");
      final int _cursorIndexOfZgpExtOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "zgp_ext_options");
      final int _cursorIndexOfZgpKey = CursorUtil.getColumnIndexOrThrow(_cursor, "zgp_key");
      final int _cursorIndexOfZgpGpdOutgoingCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "zgp_gpd_outgoing_counter");
      final int _cursorIndexOfZgpAppInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "zgp_app_info");
      final int _cursorIndexOfZgpManufacturerId = CursorUtil.getColumnIndexOrThrow(_cursor, "zgp_manufacturer_id");
      final int _cursorIndexOfZgpModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "zgp_model_id");
      final int _cursorIndexOfZgpCommandListPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "zgp_command_list_payload");
      final int _cursorIndexOfZgpCommandListPayloadLength = CursorUtil.getColumnIndexOrThrow(_cursor, "zgp_command_list_payload_length");
      final int _cursorIndexOfZgpClusterListPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "zgp_cluster_list_payload");
      final int _cursorIndexOfZgpClusterListPayloadLength = CursorUtil.getColumnIndexOrThrow(_cursor, "zgp_cluster_list_payload_length");
      final int _cursorIndexOfZgpSinkGroupAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "zgp_sink_group_alias");
      final int _cursorIndexOfZgpSinkAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "zgp_sink_alias");
      final int _cursorIndexOfZgpSinkSecurityOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "zgp_sink_security_options");
      final int _cursorIndexOfZgpSinkGpdSecurityFrameCount = CursorUtil.getColumnIndexOrThrow(_cursor, "zgp_sink_gpd_security_frame_count");
      final int _cursorIndexOfZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_id");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfUpdatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_by");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "type_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "type_name");
      // The type_scene_count column feeds the variable named _tmpSwitchCount, which becomes
      // SwitchType's third argument.
      final int _cursorIndexOfSwitchCount = CursorUtil.getColumnIndexOrThrow(_cursor, "type_scene_count");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "type_model");
      final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "type_brand");
      final int _cursorIndexOfSwitchIdentification = CursorUtil.getColumnIndexOrThrow(_cursor, "type_switch_identification");
      final int _cursorIndexOfTranslationTable = CursorUtil.getColumnIndexOrThrow(_cursor, "type_translation_table");
      final int _cursorIndexOfCreatedAt_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "type_created_at");
      final int _cursorIndexOfUpdatedAt_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "type_updated_at");
      final int _cursorIndexOfUpdatedBy_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "type_updated_by");
      // Two maps keyed by the same switch id: one for the lights joined through light_to_switch,
      // one for the switch's scenes.
      final LongSparseArray<ArrayList<Light2>> _collectionlightsAttachedToSwitch = new LongSparseArray<ArrayList<Light2>>();
      final LongSparseArray<ArrayList<SceneWithLights>> _collectionlightSceneList = new LongSparseArray<ArrayList<SceneWithLights>>();
      // Every row carries the bound id, so each map ends up with exactly that one key, or none
      // when the query returns no rows.
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
        if (!_collectionlightsAttachedToSwitch.containsKey(_tmpKey)) {
          _collectionlightsAttachedToSwitch.put(_tmpKey, new ArrayList<Light2>());
        }
        final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
        if (!_collectionlightSceneList.containsKey(_tmpKey_1)) {
          _collectionlightSceneList.put(_tmpKey_1, new ArrayList<SceneWithLights>());
        }
      }
      // Rewind after collecting keys; the result is then read with moveToFirst below.
      _cursor.moveToPosition(-1);
      // Appends this switch's linked lights to the list seeded above; with no rows the map is
      // empty and the helper returns at once.
      __fetchRelationshiplightsAsAppManagerSettingsRoomSchemeScheme_1(_collectionlightsAttachedToSwitch);
      // Loads scenes, then scene_by_light rows, then their lights. For a switch with scenes and
      // linked lights, the call takes five queries in all, counting the switch query and the
      // joined lights query.
      __fetchRelationshiplightSceneModel_1(_collectionlightSceneList);
      final SwitchToLights _result;
      // Only the first row becomes the result. With no rows, both maps were empty, the helpers
      // returned early, and the method returns null.
      if (_cursor.moveToFirst()) {
        final SwitchWithType _tmpSwitchRelation;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpZoneId;
        _tmpZoneId = _cursor.getLong(_cursorIndexOfZoneId);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        final Date _tmpCreatedAt;
        _tmpCreatedAt = __dateConverter.toDate(_tmp);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
        }
        final Date _tmpUpdatedAt;
        _tmpUpdatedAt = __dateConverter.toDate(_tmp_1);
        final String _tmpUpdatedBy;
        if (_cursor.isNull(_cursorIndexOfUpdatedBy)) {
          _tmpUpdatedBy = null;
        } else {
          _tmpUpdatedBy = _cursor.getString(_cursorIndexOfUpdatedBy);
        }
        final GpdParameters _tmpGpdParameters;
        final long _tmpZgpOptions;
        // The fixed-width zgp_ fields are primitive longs read without NULL checks, while zgp_key,
        // the two payload strings and the four sink fields below may be null.
        _tmpZgpOptions = _cursor.getLong(_cursorIndexOfZgpOptions);
        final long _tmpZgpSourceId;
        _tmpZgpSourceId = _cursor.getLong(_cursorIndexOfZgpSourceId);
        final long _tmpZgpGpdSecurityFrmCounter;
        _tmpZgpGpdSecurityFrmCounter = _cursor.getLong(_cursorIndexOfZgpGpdSecurityFrmCounter);
        final long _tmpZgpGpdCmdId;
        _tmpZgpGpdCmdId = _cursor.getLong(_cursorIndexOfZgpGpdCmdId);
        final long _tmpZgpDeviceId;
        _tmpZgpDeviceId = _cursor.getLong(_cursorIndexOfZgpDeviceId);
        final long _tmpZgpGpdfOptions;
        _tmpZgpGpdfOptions = _cursor.getLong(_cursorIndexOfZgpGpdfOptions);
        final long _tmpZgpExtOptions;
        _tmpZgpExtOptions = _cursor.getLong(_cursorIndexOfZgpExtOptions);
        final String _tmpZgpKey;
        if (_cursor.isNull(_cursorIndexOfZgpKey)) {
          _tmpZgpKey = null;
        } else {
          _tmpZgpKey = _cursor.getString(_cursorIndexOfZgpKey);
        }
        final long _tmpZgpGpdOutgoingCounter;
        _tmpZgpGpdOutgoingCounter = _cursor.getLong(_cursorIndexOfZgpGpdOutgoingCounter);
        final long _tmpZgpAppInfo;
        _tmpZgpAppInfo = _cursor.getLong(_cursorIndexOfZgpAppInfo);
        final long _tmpZgpManufacturerId;
        _tmpZgpManufacturerId = _cursor.getLong(_cursorIndexOfZgpManufacturerId);
        final long _tmpZgpModelId;
        _tmpZgpModelId = _cursor.getLong(_cursorIndexOfZgpModelId);
        final String _tmpZgpCommandListPayload;
        if (_cursor.isNull(_cursorIndexOfZgpCommandListPayload)) {
          _tmpZgpCommandListPayload = null;
        } else {
          _tmpZgpCommandListPayload = _cursor.getString(_cursorIndexOfZgpCommandListPayload);
        }
        final long _tmpZgpCommandListPayloadLength;
        _tmpZgpCommandListPayloadLength = _cursor.getLong(_cursorIndexOfZgpCommandListPayloadLength);
        final String _tmpZgpClusterListPayload;
        if (_cursor.isNull(_cursorIndexOfZgpClusterListPayload)) {
          _tmpZgpClusterListPayload = null;
        } else {
          _tmpZgpClusterListPayload = _cursor.getString(_cursorIndexOfZgpClusterListPayload);
        }
        final long _tmpZgpClusterListPayloadLength;
        _tmpZgpClusterListPayloadLength = _cursor.getLong(_cursorIndexOfZgpClusterListPayloadLength);
        final Long _tmpZgpSinkGroupAlias;
        if (_cursor.isNull(_cursorIndexOfZgpSinkGroupAlias)) {
          _tmpZgpSinkGroupAlias = null;
        } else {
          _tmpZgpSinkGroupAlias = _cursor.getLong(_cursorIndexOfZgpSinkGroupAlias);
        }
        final Long _tmpZgpSinkAlias;
        if (_cursor.isNull(_cursorIndexOfZgpSinkAlias)) {
          _tmpZgpSinkAlias = null;
        } else {
          _tmpZgpSinkAlias = _cursor.getLong(_cursorIndexOfZgpSinkAlias);
        }
        final Long _tmpZgpSinkSecurityOptions;
        if (_cursor.isNull(_cursorIndexOfZgpSinkSecurityOptions)) {
          _tmpZgpSinkSecurityOptions = null;
        } else {
          _tmpZgpSinkSecurityOptions = _cursor.getLong(_cursorIndexOfZgpSinkSecurityOptions);
        }
        final Long _tmpZgpSinkGpdSecurityFrameCount;
        if (_cursor.isNull(_cursorIndexOfZgpSinkGpdSecurityFrameCount)) {
          _tmpZgpSinkGpdSecurityFrameCount = null;
        } else {
          _tmpZgpSinkGpdSecurityFrameCount = _cursor.getLong(_cursorIndexOfZgpSinkGpdSecurityFrameCount);
        }
        // GpdParameters takes its twenty values in the same order as they are read above.
        _tmpGpdParameters = new GpdParameters(_tmpZgpOptions,_tmpZgpSourceId,_tmpZgpGpdSecurityFrmCounter,_tmpZgpGpdCmdId,_tmpZgpDeviceId,_tmpZgpGpdfOptions,_tmpZgpExtOptions,_tmpZgpKey,_tmpZgpGpdOutgoingCounter,_tmpZgpAppInfo,_tmpZgpManufacturerId,_tmpZgpModelId,_tmpZgpCommandListPayload,_tmpZgpCommandListPayloadLength,_tmpZgpClusterListPayload,_tmpZgpClusterListPayloadLength,_tmpZgpSinkGroupAlias,_tmpZgpSinkAlias,_tmpZgpSinkSecurityOptions,_tmpZgpSinkGpdSecurityFrameCount);
        final SwitchType _tmpSwitchType;
        final long _tmpId_1;
        _tmpId_1 = _cursor.getLong(_cursorIndexOfTypeId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpSwitchCount;
        _tmpSwitchCount = _cursor.getInt(_cursorIndexOfSwitchCount);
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
        final String _tmpSwitchIdentification;
        if (_cursor.isNull(_cursorIndexOfSwitchIdentification)) {
          _tmpSwitchIdentification = null;
        } else {
          _tmpSwitchIdentification = _cursor.getString(_cursorIndexOfSwitchIdentification);
        }
        final SwitchIdentification _tmpSwitchIdentification_1;
        // The identification text, possibly null, is converted as it stands.
        _tmpSwitchIdentification_1 = __switchIdentificationConverter.toSwitchIdentification(_tmpSwitchIdentification);
        final String _tmpTranslationTable;
        if (_cursor.isNull(_cursorIndexOfTranslationTable)) {
          _tmpTranslationTable = null;
        } else {
          _tmpTranslationTable = _cursor.getString(_cursorIndexOfTranslationTable);
        }
        final List<String> _tmpTranslationTable_1;
        // splitLines receives the raw translation-table text, or null for a NULL column, and its
        // List<String> goes straight into SwitchType.
        _tmpTranslationTable_1 = __tableTypeConverter.splitLines(_tmpTranslationTable);
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCreatedAt_1)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfCreatedAt_1);
        }
        final Date _tmpCreatedAt_1;
        _tmpCreatedAt_1 = __dateConverter.toDate(_tmp_2);
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt_1)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfUpdatedAt_1);
        }
        final Date _tmpUpdatedAt_1;
        _tmpUpdatedAt_1 = __dateConverter.toDate(_tmp_3);
        final String _tmpUpdatedBy_1;
        if (_cursor.isNull(_cursorIndexOfUpdatedBy_1)) {
          _tmpUpdatedBy_1 = null;
        } else {
          _tmpUpdatedBy_1 = _cursor.getString(_cursorIndexOfUpdatedBy_1);
        }
        // SwitchType takes brand before model, the reverse of the order they are read above; keep
        // this call in step with SwitchType's constructor.
        _tmpSwitchType = new SwitchType(_tmpId_1,_tmpName,_tmpSwitchCount,_tmpBrand,_tmpModel,_tmpSwitchIdentification_1,_tmpTranslationTable_1,_tmpCreatedAt_1,_tmpUpdatedAt_1,_tmpUpdatedBy_1);
        // Never null, because the first pass seeded a list for this id; it is empty when the
        // switch has no scenes.
        final ArrayList<SceneWithLights> _tmpSceneList = _collectionlightSceneList.get(_cursor.getLong(_cursorIndexOfId));
        // The scene list travels inside SwitchWithType, while the joined lights sit next to it in
        // SwitchToLights.
        _tmpSwitchRelation = new SwitchWithType(_tmpId,_tmpGpdParameters,_tmpZoneId,_tmpCreatedAt,_tmpUpdatedAt,_tmpUpdatedBy,_tmpSwitchType,_tmpSceneList);
        // Also seeded in the first pass, so it is an empty list rather than null when the switch
        // has no linked lights.
        final ArrayList<Light2> _tmpLightsAttachedToSwitchCollection = _collectionlightsAttachedToSwitch.get(_cursor.getLong(_cursorIndexOfId));
        _result = new SwitchToLights(_tmpSwitchRelation,_tmpLightsAttachedToSwitchCollection);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released on every exit path, including
      // exceptions from the helpers.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the sensor with this id from sensors_with_type, with its type and the lights linked
  // through light_to_sensor, or null when no row has that id. Sensors get no scenes, so only one
  // relation map is filled.
  @Override
  public SensorToLights findSensorToLights(final long sensorId) {
    // SELECT * again, with every column index looked up by name below.
    final String _sql = "SELECT * FROM sensors_with_type WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sensorId);
    __db.assertNotSuspendingTransaction();
    // Read in two passes, with a rewind between collecting the key and building the result.
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      // A missing column throws here, before any relation query runs.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfZgpOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "zgp_options");
      final int _cursorIndexOfZgpSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "zgp_source_id");
      final int _cursorIndexOfZgpGpdSecurityFrmCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "zgp_gpd_security_frm_counter");
      final int _cursorIndexOfZgpGpdCmdId = CursorUtil.getColumnIndexOrThrow(_cursor, "zgp_gpd_cmd_id");
      final int _cursorIndexOfZgpDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "zgp_device_id");
      final int _cursorIndexOfZgpGpdfOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "zgp_gpdf_options");
      final int _cursorIndexOfZgpExtOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "zgp_ext_options");
      final int _cursorIndexOfZgpKey = CursorUtil.getColumnIndexOrThrow(_cursor, "zgp_key");
      final int _cursorIndexOfZgpGpdOutgoingCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "zgp_gpd_outgoing_counter");
      final int _cursorIndexOfZgpAppInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "zgp_app_info");
      final int _cursorIndexOfZgpManufacturerId = CursorUtil.getColumnIndexOrThrow(_cursor, "zgp_manufacturer_id");
      final int _cursorIndexOfZgpModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "zgp_model_id");
      final int _cursorIndexOfZgpCommandListPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "zgp_command_list_payload");
      final int _cursorIndexOfZgpCommandListPayloadLength = CursorUtil.getColumnIndexOrThrow(_cursor, "zgp_command_list_payload_length");
      final int _cursorIndexOfZgpClusterListPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "zgp_cluster_list_payload");
      final int _cursorIndexOfZgpClusterListPayloadLength = CursorUtil.getColumnIndexOrThrow(_cursor, "zgp_cluster_list_payload_length");
      final int _cursorIndexOfZgpSinkGroupAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "zgp_sink_group_alias");
      final int _cursorIndexOfZgpSinkAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "zgp_sink_alias");
      final int _cursorIndexOfZgpSinkSecurityOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "zgp_sink_security_options");
      final int _cursorIndexOfZgpSinkGpdSecurityFrameCount = CursorUtil.getColumnIndexOrThrow(_cursor, "zgp_sink_gpd_security_frame_count");
      final int _cursorIndexOfZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_id");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfUpdatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_by");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "type_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "type_name");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "type_model");
      final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "type_brand");
      // The sensor type's identification text is the last column looked up; sensors have no
      // translation-table or scene-count columns.
      final int _cursorIndexOfSensorTypeIdentification = CursorUtil.getColumnIndexOrThrow(_cursor, "type_sensor_type_identification");
      // Keyed by sensor id, each entry seeded with an empty list for the joined lights.
      final LongSparseArray<ArrayList<Light2>> _collectionlightsAttachedToSensor = new LongSparseArray<ArrayList<Light2>>();
      // With WHERE id = ?, the map gets the bound id once, or nothing when no row matches.
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
        if (!_collectionlightsAttachedToSensor.containsKey(_tmpKey)) {
          _collectionlightsAttachedToSensor.put(_tmpKey, new ArrayList<Light2>());
        }
      }
      // Rewind before the relation fetch and the final moveToFirst.
      _cursor.moveToPosition(-1);
      // Fills the sensor's list through light_to_sensor; an empty map means no query is issued.
      __fetchRelationshiplightsAsAppManagerSettingsRoomSchemeScheme_2(_collectionlightsAttachedToSensor);
      final SensorToLights _result;
      // Only the first row is used; no row means a null result.
      if (_cursor.moveToFirst()) {
        final SensorWithType _tmpSensorRelation;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpZoneId;
        _tmpZoneId = _cursor.getLong(_cursorIndexOfZoneId);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        final Date _tmpCreatedAt;
        _tmpCreatedAt = __dateConverter.toDate(_tmp);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
        }
        final Date _tmpUpdatedAt;
        _tmpUpdatedAt = __dateConverter.toDate(_tmp_1);
        final String _tmpUpdatedBy;
        if (_cursor.isNull(_cursorIndexOfUpdatedBy)) {
          _tmpUpdatedBy = null;
        } else {
          _tmpUpdatedBy = _cursor.getString(_cursorIndexOfUpdatedBy);
        }
        final GpdParameters _tmpGpdParameters;
        final long _tmpZgpOptions;
        // Same GpdParameters reads as for switches: primitive longs without NULL checks, plus a
        // few nullable fields.
        _tmpZgpOptions = _cursor.getLong(_cursorIndexOfZgpOptions);
        final long _tmpZgpSourceId;
        _tmpZgpSourceId = _cursor.getLong(_cursorIndexOfZgpSourceId);
        final long _tmpZgpGpdSecurityFrmCounter;
        _tmpZgpGpdSecurityFrmCounter = _cursor.getLong(_cursorIndexOfZgpGpdSecurityFrmCounter);
        final long _tmpZgpGpdCmdId;
        _tmpZgpGpdCmdId = _cursor.getLong(_cursorIndexOfZgpGpdCmdId);
        final long _tmpZgpDeviceId;
        _tmpZgpDeviceId = _cursor.getLong(_cursorIndexOfZgpDeviceId);
        final long _tmpZgpGpdfOptions;
        _tmpZgpGpdfOptions = _cursor.getLong(_cursorIndexOfZgpGpdfOptions);
        final long _tmpZgpExtOptions;
        _tmpZgpExtOptions = _cursor.getLong(_cursorIndexOfZgpExtOptions);
        final String _tmpZgpKey;
        if (_cursor.isNull(_cursorIndexOfZgpKey)) {
          _tmpZgpKey = null;
        } else {
          _tmpZgpKey = _cursor.getString(_cursorIndexOfZgpKey);
        }
        final long _tmpZgpGpdOutgoingCounter;
        _tmpZgpGpdOutgoingCounter = _cursor.getLong(_cursorIndexOfZgpGpdOutgoingCounter);
        final long _tmpZgpAppInfo;
        _tmpZgpAppInfo = _cursor.getLong(_cursorIndexOfZgpAppInfo);
        final long _tmpZgpManufacturerId;
        _tmpZgpManufacturerId = _cursor.getLong(_cursorIndexOfZgpManufacturerId);
        final long _tmpZgpModelId;
        _tmpZgpModelId = _cursor.getLong(_cursorIndexOfZgpModelId);
        final String _tmpZgpCommandListPayload;
        if (_cursor.isNull(_cursorIndexOfZgpCommandListPayload)) {
          _tmpZgpCommandListPayload = null;
        } else {
          _tmpZgpCommandListPayload = _cursor.getString(_cursorIndexOfZgpCommandListPayload);
        }
        final long _tmpZgpCommandListPayloadLength;
        _tmpZgpCommandListPayloadLength = _cursor.getLong(_cursorIndexOfZgpCommandListPayloadLength);
        final String _tmpZgpClusterListPayload;
        if (_cursor.isNull(_cursorIndexOfZgpClusterListPayload)) {
          _tmpZgpClusterListPayload = null;
        } else {
          _tmpZgpClusterListPayload = _cursor.getString(_cursorIndexOfZgpClusterListPayload);
        }
        final long _tmpZgpClusterListPayloadLength;
        _tmpZgpClusterListPayloadLength = _cursor.getLong(_cursorIndexOfZgpClusterListPayloadLength);
        final Long _tmpZgpSinkGroupAlias;
        if (_cursor.isNull(_cursorIndexOfZgpSinkGroupAlias)) {
          _tmpZgpSinkGroupAlias = null;
        } else {
          _tmpZgpSinkGroupAlias = _cursor.getLong(_cursorIndexOfZgpSinkGroupAlias);
        }
        final Long _tmpZgpSinkAlias;
        if (_cursor.isNull(_cursorIndexOfZgpSinkAlias)) {
          _tmpZgpSinkAlias = null;
        } else {
          _tmpZgpSinkAlias = _cursor.getLong(_cursorIndexOfZgpSinkAlias);
        }
        final Long _tmpZgpSinkSecurityOptions;
        if (_cursor.isNull(_cursorIndexOfZgpSinkSecurityOptions)) {
          _tmpZgpSinkSecurityOptions = null;
        } else {
          _tmpZgpSinkSecurityOptions = _cursor.getLong(_cursorIndexOfZgpSinkSecurityOptions);
        }
        final Long _tmpZgpSinkGpdSecurityFrameCount;
        if (_cursor.isNull(_cursorIndexOfZgpSinkGpdSecurityFrameCount)) {
          _tmpZgpSinkGpdSecurityFrameCount = null;
        } else {
          _tmpZgpSinkGpdSecurityFrameCount = _cursor.getLong(_cursorIndexOfZgpSinkGpdSecurityFrameCount);
        }
        _tmpGpdParameters = new GpdParameters(_tmpZgpOptions,_tmpZgpSourceId,_tmpZgpGpdSecurityFrmCounter,_tmpZgpGpdCmdId,_tmpZgpDeviceId,_tmpZgpGpdfOptions,_tmpZgpExtOptions,_tmpZgpKey,_tmpZgpGpdOutgoingCounter,_tmpZgpAppInfo,_tmpZgpManufacturerId,_tmpZgpModelId,_tmpZgpCommandListPayload,_tmpZgpCommandListPayloadLength,_tmpZgpClusterListPayload,_tmpZgpClusterListPayloadLength,_tmpZgpSinkGroupAlias,_tmpZgpSinkAlias,_tmpZgpSinkSecurityOptions,_tmpZgpSinkGpdSecurityFrameCount);
        final SensorType2 _tmpSensorType;
        final long _tmpId_1;
        _tmpId_1 = _cursor.getLong(_cursorIndexOfTypeId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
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
        final String _tmpSensorTypeIdentification;
        if (_cursor.isNull(_cursorIndexOfSensorTypeIdentification)) {
          _tmpSensorTypeIdentification = null;
        } else {
          _tmpSensorTypeIdentification = _cursor.getString(_cursorIndexOfSensorTypeIdentification);
        }
        final SensorTypeIdentification _tmpSensorTypeIdentification_1;
        // The raw identification string, possibly null, goes to the sensor converter unchanged.
        _tmpSensorTypeIdentification_1 = __sensorTypeIdentificationConverter.toSensorTypeIdentification(_tmpSensorTypeIdentification);
        // SensorType2 takes brand before model, the reverse of the order they are read above.
        _tmpSensorType = new SensorType2(_tmpId_1,_tmpName,_tmpBrand,_tmpModel,_tmpSensorTypeIdentification_1);
        // SensorWithType takes the type before the three timestamp fields, unlike SwitchWithType,
        // which takes it after them; keep this in step with its constructor.
        _tmpSensorRelation = new SensorWithType(_tmpId,_tmpGpdParameters,_tmpZoneId,_tmpSensorType,_tmpCreatedAt,_tmpUpdatedAt,_tmpUpdatedBy);
        // Seeded in the first pass, so this is an empty list rather than null when nothing is
        // linked.
        final ArrayList<Light2> _tmpLightsAttachedToSensorCollection = _collectionlightsAttachedToSensor.get(_cursor.getLong(_cursorIndexOfId));
        _result = new SensorToLights(_tmpSensorRelation,_tmpLightsAttachedToSensorCollection);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor, then releases the pooled query; _statement must not be used after this.
      _cursor.close();
      _statement.release();
    }
  }
}
