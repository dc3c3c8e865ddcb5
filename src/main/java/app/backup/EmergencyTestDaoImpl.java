/*
 * Implements EmergencyTestDao on a Room database and maps emergency_test_results rows to and from
 * EmergencyTestResult and EmergencyTestResultWithLight. Writes go through adapters built once in
 * the constructor, and these encode the times, result and type with the converter fields before
 * binding. Each read runs its query and gathers the light_id of every returned row into a
 * LongSparseArray. loadLights fills that map with one batched lights query, and then the cursor is
 * rewound so each result can be built with its light taken from the map. The reads and the delete
 * statement only touch rows whose light_id is in light_attached_to_account.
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

import com.rensabex.talsania.room.internal.adapters.EmergencyTestResultAdapter;
import com.rensabex.talsania.room.internal.adapters.EmergencyTestTypeConverter;
import com.rensabex.talsania.room.internal.adapters.DateAdapter;
import com.rensabex.talsania.room.internal.adapters.LightCapabilitiesAdapter;
import com.rensabex.talsania.room.internal.adapters.LightTypeConverter;
import com.rensabex.talsania.room.internal.adapters.UnsignedIdAdapter;
import com.rensabex.talsania.room.internal.scheme.EmergencyTestType;
import com.rensabex.talsania.room.internal.scheme.LightEmergencyTestResult;
import com.rensabex.talsania.room.internal.scheme.LightType;

import app.model.ColorTemperatureRange;
import app.model.CommissioningStatus2;
import app.model.DimmingRange;
import app.model.EmergencyTestResult;
import app.model.EmergencyTestResultWithLight;
import app.model.EnergyUsage;
import app.model.Light2;
import app.model3.LightCapabilities;
import app.model.LightInfo;
import app.model.NetworkRefresh;

import app.model3.ZigbeeInstant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;

import kotlin.Unit;

public final class EmergencyTestDaoImpl implements EmergencyTestDao {
    /**
     * Database that every query, transaction and adapter in this class runs against, including the
     * adapters created in the constructor.
     */
    private final RoomDatabase __db;

    /**
     * Binds an EmergencyTestResult into the INSERT OR REPLACE statement; insertEmergencyTest uses
     * it to get back the row id.
     */
    private final EntityInsertionAdapter<EmergencyTestResult> __insertAdapterOfEmergencyTestResult;

    /**
     * Binds an EmergencyTestResult into an UPDATE that matches the row by the entity's own id.
     */
    private final EntityDeletionOrUpdateAdapter<EmergencyTestResult> __updateAdapterOfEmergencyTestResult;

    /**
     * DELETE for a single result id, limited to lights listed in light_attached_to_account.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteEmergencyTest;

    /**
     * Used for the started_at and ended_at columns: encodeId when binding, decodeId when reading.
     * The light_id column is bound as a plain long without it.
     */
    private final UnsignedIdAdapter __lightIdAdapter = new UnsignedIdAdapter();

    /**
     * Maps the result value to the integer code stored in the result column, and back with
     * fromCode.
     */
    private final EmergencyTestResultAdapter __emergencyTestResultAdapter = new EmergencyTestResultAdapter();

    /**
     * Maps the test type to and from the text in the type column; a null text is bound as SQL
     * NULL.
     */
    private final EmergencyTestTypeConverter __emergencyTestTypeConverter = new EmergencyTestTypeConverter();

    /**
     * Turns the light_type text of a lights row into a LightType inside loadLights.
     */
    private final LightTypeConverter __lightTypeConverter = new LightTypeConverter();

    /**
     * Turns the nullable long columns created_at, updated_at and
     * last_successful_network_refresh_at into Date values.
     */
    private final DateAdapter __dateAdapter = new DateAdapter();

    /**
     * Decodes the nullable integer light_capabilities column into LightCapabilities.
     */
    private final LightCapabilitiesAdapter __lightCapabilitiesAdapter = new LightCapabilitiesAdapter();

    /**
     * Builds the two entity adapters and the delete statement against the given database, and
     * keeps them for the life of this object.
     */
    public EmergencyTestDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfEmergencyTestResult = new EntityInsertionAdapter<EmergencyTestResult>(__db) {
            @Override
            protected String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a new rowid. For
                // example, id 0 inserts a fresh row, while id 7 with a stored row 7 replaces that
                // row under OR REPLACE.
                return "INSERT OR REPLACE INTO `emergency_test_results` (`id`,`light_id`,`started_at`,`ended_at`,`result`,`type`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, EmergencyTestResult entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getLightId());
                // A null encoded time is bound as SQL NULL, so started_at stays empty rather than
                // becoming 0.
                final Long _tmp = getLightAdapter(EmergencyTestDaoImpl.this).encodeId(entity.getStartedAtInLightLocalTime());
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, _tmp);
                }
                final Long _tmp_1 = getLightAdapter(EmergencyTestDaoImpl.this).encodeId(entity.getEndedAtInLightLocalTime());
                if (_tmp_1 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, _tmp_1);
                }
                // The Integer code is unboxed into bindLong, so toCode must return a non-null
                // value here; the result column is never bound as NULL.
                final Integer _tmp_2 = getResultAdapter(EmergencyTestDaoImpl.this).toCode(entity.getResult());
                statement.bindLong(5, _tmp_2);
                // A null type text leaves the type column NULL.
                final String _tmp_3 = getTestTypeAdapter(EmergencyTestDaoImpl.this).toRaw(entity.getType());
                if (_tmp_3 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _tmp_3);
                }
            }
        };
        this.__updateAdapterOfEmergencyTestResult = new EntityDeletionOrUpdateAdapter<EmergencyTestResult>(__db) {
            @Override
            protected String createQuery() {
                // Sets every column, id included, and finds the row by the entity's current id
                // bound at index 7; OR ABORT stops the statement on a constraint conflict.
                return "UPDATE OR ABORT `emergency_test_results` SET `id` = ?,`light_id` = ?,`started_at` = ?,`ended_at` = ?,`result` = ?,`type` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, EmergencyTestResult entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getLightId());
                // Uses the same time encoding as the insert, so updated rows read back the same
                // way as inserted ones.
                final Long _tmp = getLightAdapter(EmergencyTestDaoImpl.this).encodeId(entity.getStartedAtInLightLocalTime());
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, _tmp);
                }
                final Long _tmp_1 = getLightAdapter(EmergencyTestDaoImpl.this).encodeId(entity.getEndedAtInLightLocalTime());
                if (_tmp_1 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, _tmp_1);
                }
                final Integer _tmp_2 = getResultAdapter(EmergencyTestDaoImpl.this).toCode(entity.getResult());
                statement.bindLong(5, _tmp_2);
                final String _tmp_3 = getTestTypeAdapter(EmergencyTestDaoImpl.this).toRaw(entity.getType());
                if (_tmp_3 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _tmp_3);
                }
                // Parameter 7 is the WHERE key. Because the same id is bound at 1 and 7, the id
                // column keeps its value.
                statement.bindLong(7, entity.getId());
            }
        };
        this.__preparedStmtOfDeleteEmergencyTest = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // IN light_attached_to_account compares light_id against that table, so a result
                // whose light is not listed there is left in place.
                final String _query = "\n"
                        + "        DELETE FROM emergency_test_results \n"
                        + "        WHERE id = ? \n"
                        + "            AND light_id IN light_attached_to_account\n"
                        + "        ";
                return _query;
            }
        };
    }

    /**
     * These static accessors let the anonymous adapter subclasses in the constructor reach this
     * instance's converters.
     */
    static EmergencyTestTypeConverter getTestTypeAdapter(EmergencyTestDaoImpl emergencyTestDaoImpl) {
        return emergencyTestDaoImpl.__emergencyTestTypeConverter;
    }

    static EmergencyTestResultAdapter getResultAdapter(EmergencyTestDaoImpl emergencyTestDaoImpl) {
        return emergencyTestDaoImpl.__emergencyTestResultAdapter;
    }

    static UnsignedIdAdapter getLightAdapter(EmergencyTestDaoImpl emergencyTestDaoImpl) {
        return emergencyTestDaoImpl.__lightIdAdapter;
    }

    /**
     * Sets each key of the map to the Light2 whose id equals that key; a key with no matching
     * light keeps its null value. Callers put the keys in with null values before calling.
     */
    private void loadLights(final LongSparseArray<Light2> _map) {
        // An empty map needs no lookup, and returning here avoids building a query with an empty
        // IN list.
        if (_map.isEmpty()) {
            return;
        }
        // More than 999 keys exceeds SQLite's default limit on bound parameters. RelationUtil
        // therefore splits the map into smaller maps, calls back through loadLightsAndMap for each
        // one and puts the found lights back into _map; for example, 2500 keys are fetched in
        // several passes.
        if (_map.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(_map, false, (numbers) -> {
                loadLightsAndMap(numbers);
                return Unit.INSTANCE;
            });
            return;
        }
        // Builds SELECT ... WHERE id IN (?,?,...) with one placeholder per key; for example, three
        // keys give three placeholders, bound in keyAt order.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `id`,`mac_address`,`name`,`short_address`,`light_type`,`zone_id`,`configuration_id`,`created_at`,`updated_at`,`updated_by`,`fw_revision`,`ia_ready_version`,`operational_certificate`,`uuid`,`device_12NC`,`device_tag`,`ble_mac_address`,`extended_mac_address`,`proof_of_ownership`,`light_capabilities`,`brightness_level`,`task_level`,`is_turned_on`,`calibrated_point`,`energy_value`,`burning_hours`,`color_temperature_min`,`color_temperature_max`,`dimming_level_min`,`dimming_level_max`,`last_successful_network_refresh_at`,`commissioning_status_turned_on`,`commissioning_status_function_test_schedule_configured`,`commissioning_status_duration_test_schedule_configured` FROM `lights` WHERE `id` IN (");
        final int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        // The statement is sized to exactly the number of keys, so every placeholder gets a value.
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int i = 0; i < _map.size(); i++) {
            final long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        // The false argument asks for the cursor as returned rather than a copied one.
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            // id gives the map key for each row; if the column cannot be found, the map is left
            // unchanged.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
            if (_itemKeyIndex == -1) {
                return;
            }
            // These fixed positions follow the column order of the SELECT above, so the two must
            // be changed together.
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfMacAddress = 1;
            final int _cursorIndexOfDeviceName = 2;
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
            final int _cursorIndexOfDevice12nc = 14;
            final int _cursorIndexOfDeviceTag = 15;
            final int _cursorIndexOfBleMacAddress = 16;
            final int _cursorIndexOfExtendedMacAddress = 17;
            final int _cursorIndexOfProofOfOwnership = 18;
            final int _cursorIndexOfLightCapabilities = 19;
            final int _cursorIndexOfBrightnessLevel = 20;
            final int _cursorIndexOfTaskLevel = 21;
            final int _cursorIndexOfTurnedOn = 22;
            final int _cursorIndexOfCalibratedPoint = 23;
            final int _cursorIndexOfEnergyValue = 24;
            final int _cursorIndexOfBurningHours = 25;
            final int _cursorIndexOfColorTemperatureMin = 26;
            final int _cursorIndexOfColorTemperatureMax = 27;
            final int _cursorIndexOfDimmingLevelMin = 28;
            final int _cursorIndexOfDimmingLevelMax = 29;
            final int _cursorIndexOfLastSuccessfulNetworkRefreshAt = 30;
            final int _cursorIndexOfTurnedOn_1 = 31;
            final int _cursorIndexOfFunctionTestScheduleConfigured = 32;
            final int _cursorIndexOfDurationTestScheduleConfigured = 33;
            while (_cursor.moveToNext()) {
                final long _tmpKey = _cursor.getLong(_itemKeyIndex);
                // Only rows whose id is a key in the map are used, and the Light2 put here
                // replaces the null placeholder.
                if (_map.containsKey(_tmpKey)) {
                    final long _tmpId = _cursor.getLong(_cursorIndexOfId);
                    final String _tmpMacAddress;
                    if (_cursor.isNull(_cursorIndexOfMacAddress)) {
                        _tmpMacAddress = null;
                    } else {
                        _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
                    }
                    final String _tmpDeviceName;
                    if (_cursor.isNull(_cursorIndexOfDeviceName)) {
                        _tmpDeviceName = null;
                    } else {
                        _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
                    }
                    final String _tmpShortAddress;
                    if (_cursor.isNull(_cursorIndexOfShortAddress)) {
                        _tmpShortAddress = null;
                    } else {
                        _tmpShortAddress = _cursor.getString(_cursorIndexOfShortAddress);
                    }
                    final String _tmp;
                    if (_cursor.isNull(_cursorIndexOfLightType)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(_cursorIndexOfLightType);
                    }
                    final LightType _tmpLightType = __lightTypeConverter.toLightType(_tmp);
                    final long _tmpZoneId = _cursor.getLong(_cursorIndexOfZoneId);
                    // The nullable configuration_id column is read as a Long and passed to Light2
                    // right after the zone id.
                    final Long _tmpGroupId;
                    if (_cursor.isNull(_cursorIndexOfConfigurationId)) {
                        _tmpGroupId = null;
                    } else {
                        _tmpGroupId = _cursor.getLong(_cursorIndexOfConfigurationId);
                    }
                    final Long _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
                    }
                    final Date _tmpCreatedAt = __dateAdapter.toDate(_tmp_1);
                    final Long _tmp_2;
                    if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedAt);
                    }
                    final Date _tmpUpdatedAt = __dateAdapter.toDate(_tmp_2);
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
                    final String _tmpDevice12nc;
                    if (_cursor.isNull(_cursorIndexOfDevice12nc)) {
                        _tmpDevice12nc = null;
                    } else {
                        _tmpDevice12nc = _cursor.getString(_cursorIndexOfDevice12nc);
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
                    final Integer _tmp_3;
                    if (_cursor.isNull(_cursorIndexOfLightCapabilities)) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = _cursor.getInt(_cursorIndexOfLightCapabilities);
                    }
                    final LightCapabilities _tmpLightCapabilities;
                    _tmpLightCapabilities = __lightCapabilitiesAdapter.decodeCapabilities(_tmp_3);
                    final LightInfo _tmpLightInfo;
                    // LightInfo is null only when all four of its columns are NULL. Otherwise each
                    // NULL column becomes a null field; for example, only brightness 40 set gives
                    // LightInfo(40, null, null, null).
                    if (_cursor.isNull(_cursorIndexOfBrightnessLevel) && _cursor.isNull(_cursorIndexOfTaskLevel) && _cursor.isNull(_cursorIndexOfTurnedOn) && _cursor.isNull(_cursorIndexOfCalibratedPoint)) {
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
                        final Integer _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfTurnedOn)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getInt(_cursorIndexOfTurnedOn);
                        }
                        final Boolean _tmpLightTurnedOn;
                        // The stored integer becomes a Boolean by a nonzero test: 0 gives false, 1
                        // or 2 give true, and NULL stays null.
                        if (_tmp_4 == null) {
                            _tmpLightTurnedOn = null;
                        } else {
                            _tmpLightTurnedOn = _tmp_4 != 0;
                        }
                        final Integer _tmpLightCalibratedPoint;
                        if (_cursor.isNull(_cursorIndexOfCalibratedPoint)) {
                            _tmpLightCalibratedPoint = null;
                        } else {
                            _tmpLightCalibratedPoint = _cursor.getInt(_cursorIndexOfCalibratedPoint);
                        }
                        _tmpLightInfo = new LightInfo(_tmpBrightnessLevel,_tmpTaskLevel,_tmpLightTurnedOn,_tmpLightCalibratedPoint);
                    }
                    final EnergyUsage _tmpEnergyUsage;
                    // EnergyUsage is built when at least one of its two columns has a value, and
                    // both doubles are then read without a null check.
                    if (_cursor.isNull(_cursorIndexOfEnergyValue) && _cursor.isNull(_cursorIndexOfBurningHours)) {
                        _tmpEnergyUsage = null;
                    } else {
                        final double _tmpValue;
                        _tmpValue = _cursor.getDouble(_cursorIndexOfEnergyValue);
                        final double _tmpBurningHours;
                        _tmpBurningHours = _cursor.getDouble(_cursorIndexOfBurningHours);
                        _tmpEnergyUsage = new EnergyUsage(_tmpValue,_tmpBurningHours);
                    }
                    final ColorTemperatureRange _tmpColorTemperatureRange;
                    // The colour temperature range follows the same rule: it is null only when
                    // both bounds are NULL.
                    if (_cursor.isNull(_cursorIndexOfColorTemperatureMin) && _cursor.isNull(_cursorIndexOfColorTemperatureMax)) {
                        _tmpColorTemperatureRange = null;
                    } else {
                        final double _tmpMin;
                        _tmpMin = _cursor.getDouble(_cursorIndexOfColorTemperatureMin);
                        final double _tmpMax;
                        _tmpMax = _cursor.getDouble(_cursorIndexOfColorTemperatureMax);
                        _tmpColorTemperatureRange = new ColorTemperatureRange(_tmpMin,_tmpMax);
                    }
                    final DimmingRange _tmpDimmingRange;
                    // The dimming range follows the same rule, with both bounds read as ints.
                    if (_cursor.isNull(_cursorIndexOfDimmingLevelMin) && _cursor.isNull(_cursorIndexOfDimmingLevelMax)) {
                        _tmpDimmingRange = null;
                    } else {
                        final int _tmpMin_1;
                        _tmpMin_1 = _cursor.getInt(_cursorIndexOfDimmingLevelMin);
                        final int _tmpMax_1;
                        _tmpMax_1 = _cursor.getInt(_cursorIndexOfDimmingLevelMax);
                        _tmpDimmingRange = new DimmingRange(_tmpMin_1,_tmpMax_1);
                    }
                    final NetworkRefresh _tmpNetworkRefresh;
                    // A NetworkRefresh is created only when the last refresh time column is
                    // non-null.
                    if (!_cursor.isNull(_cursorIndexOfLastSuccessfulNetworkRefreshAt)) {
                        final Long _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfLastSuccessfulNetworkRefreshAt)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getLong(_cursorIndexOfLastSuccessfulNetworkRefreshAt);
                        }
                        final Date _tmpLastSuccessfulAt;
                        _tmpLastSuccessfulAt = __dateAdapter.toDate(_tmp_5);
                        _tmpNetworkRefresh = new NetworkRefresh(_tmpLastSuccessfulAt);
                    } else {
                        _tmpNetworkRefresh = null;
                    }
                    // The three commissioning flags are read as ints without null checks and
                    // become booleans by a nonzero test, so a CommissioningStatus2 is built for
                    // every row.
                    final boolean _tmpTurnedOn;
                    final int _tmp_6;
                    _tmp_6 = _cursor.getInt(_cursorIndexOfTurnedOn_1);
                    _tmpTurnedOn = _tmp_6 != 0;
                    final boolean _tmpFunctionTestConfigured;
                    final int _tmp_7;
                    _tmp_7 = _cursor.getInt(_cursorIndexOfFunctionTestScheduleConfigured);
                    _tmpFunctionTestConfigured = _tmp_7 != 0;
                    final boolean _tmpDurationTestConfigured;
                    final int _tmp_8;
                    _tmp_8 = _cursor.getInt(_cursorIndexOfDurationTestScheduleConfigured);
                    _tmpDurationTestConfigured = _tmp_8 != 0;
                    final CommissioningStatus2 _tmpCommissioningStatus;
                    _tmpCommissioningStatus = new CommissioningStatus2(_tmpTurnedOn,_tmpFunctionTestConfigured,_tmpDurationTestConfigured);
                    final Light2 _item_1;
                    // The argument order of the Light2 constructor differs from the column order,
                    // so a change on either side must keep the two aligned.
                    _item_1 = new Light2(_tmpId,_tmpMacAddress,_tmpDeviceName,_tmpShortAddress,_tmpLightType,_tmpLightInfo,_tmpEnergyUsage,_tmpColorTemperatureRange,_tmpDimmingRange,_tmpZoneId,_tmpGroupId,_tmpCreatedAt,_tmpUpdatedAt,_tmpUpdatedBy,_tmpNetworkRefresh,_tmpFwRevision,_tmpIaReadyVersion,_tmpOperationalCertificate,_tmpUuid,_tmpDevice12nc,_tmpDeviceTag,_tmpBleMacAddress,_tmpExtendedMacAddress,_tmpProofOfOwnership,_tmpCommissioningStatus,_tmpLightCapabilities);
                    _map.put(_tmpKey, _item_1);
                }
            }
        } finally {
            // The cursor is closed even when mapping a row throws.
            _cursor.close();
        }
    }

    /**
     * Returns the shared immutable empty list from Collections; adding to it throws
     * UnsupportedOperationException.
     */
    public static List emptyList() {
        return Collections.emptyList();
    }

    /**
     * Callback for the split fetch: loads the one chunk it is given into that chunk's map and
     * returns Unit for the Kotlin function type.
     */
    private Unit loadLightsAndMap(final LongSparseArray<Light2> _tmpLightsCollection) {
        loadLights(_tmpLightsCollection);
        return Unit.INSTANCE;
    }

    /**
     * Lists the results for one light whose result code is in the given set, in descending order
     * of the column named by orderBy.
     */
    @Override
    public List<EmergencyTestResultWithLight> getEmergencyTests(final long lightId,
                                                                final Set<Integer> result, final String orderBy) {
        // The SQL is assembled at call time because the result list needs one placeholder per
        // element.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("\n");
        _stringBuilder.append("        SELECT * FROM emergency_test_results ");
        _stringBuilder.append("\n");
        _stringBuilder.append("        WHERE light_id = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" ");
        _stringBuilder.append("\n");
        // Results whose light is not in light_attached_to_account are excluded, even when light_id
        // matches.
        _stringBuilder.append("            AND light_id IN light_attached_to_account");
        _stringBuilder.append("\n");
        // An empty set gives IN (), which matches no row, so the list comes back empty.
        _stringBuilder.append("            AND result IN (");
        final int _inputSize = result.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        _stringBuilder.append("\n");
        // orderBy is bound as a value, not spliced in as SQL. 'started_at' or 'ended_at' selects
        // that column, and any other text or null makes every sort key NULL, which leaves the row
        // order undefined.
        _stringBuilder.append("        ORDER BY CASE ");
        _stringBuilder.append("?");
        _stringBuilder.append("\n");
        _stringBuilder.append("            WHEN 'started_at' THEN started_at");
        _stringBuilder.append("\n");
        _stringBuilder.append("            WHEN 'ended_at' THEN ended_at");
        _stringBuilder.append("\n");
        _stringBuilder.append("        END DESC");
        _stringBuilder.append("\n");
        _stringBuilder.append("        ");
        final String _sql = _stringBuilder.toString();
        // One light id, one parameter per result code and one order key; for example, result {1,
        // 3} gives 4 parameters: ?1 the light id, ?2 and ?3 the codes, and ?4 orderBy.
        final int _argCount = 1 + _inputSize + 1;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, lightId);
        _argIndex = 2;
        for (Integer _item : result) {
            // A null element is bound as NULL, which an IN test never matches.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        // The order key follows the last code, at position 2 + size.
        _argIndex = 2 + _inputSize;
        if (orderBy == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, orderBy);
        }
        // Room's check that this blocking call is not made inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
        try {
            // getColumnIndexOrThrow throws when SELECT * lacks a column, whereas loadLights
            // returns quietly in that case.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfLightId = CursorUtil.getColumnIndexOrThrow(_cursor, "light_id");
            final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "started_at");
            final int _cursorIndexOfEndedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "ended_at");
            final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            // First pass: every light_id is put with a null value, and repeated ids collapse into
            // one key.
            final LongSparseArray<Light2> _collectionLight = new LongSparseArray<>();
            while (_cursor.moveToNext()) {
                final long _tmpKey = _cursor.getLong(_cursorIndexOfLightId);
                _collectionLight.put(_tmpKey, null);
            }
            // Rewinds to before the first row so the second loop sees every row again. Without
            // this, the cursor would stay at the end and the list would come back empty.
            _cursor.moveToPosition(-1);
            // One batched lookup for all rows instead of one query per result.
            loadLights(_collectionLight);
            // Sized to the row count because each row yields one element.
            final List<EmergencyTestResultWithLight> _result = new ArrayList<EmergencyTestResultWithLight>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final long _tmpResultId;
                _tmpResultId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpResultLightId;
                _tmpResultLightId = _cursor.getLong(_cursorIndexOfLightId);
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfStartedAt)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfStartedAt);
                }
                final ZigbeeInstant _tmpStartedAtInLightLocalTime;
                // decodeId turns the stored started_at value, or null, back into a ZigbeeInstant.
                _tmpStartedAtInLightLocalTime = __lightIdAdapter.decodeId(_tmp);
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfEndedAt)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfEndedAt);
                }
                final ZigbeeInstant _tmpEndedAtInLightLocalTime;
                _tmpEndedAtInLightLocalTime = __lightIdAdapter.decodeId(_tmp_1);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfResult);
                final LightEmergencyTestResult _tmpResult;
                // The result column is read without a null check and passed to fromCode as an int.
                _tmpResult = __emergencyTestResultAdapter.fromCode(_tmp_2);
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfType);
                }
                final EmergencyTestType _tmpType;
                _tmpType = __emergencyTestTypeConverter.toEmergencyTestType(_tmp_3);
                final Light2 _tmpLight;
                final long _tmpKey_1;
                _tmpKey_1 = _cursor.getLong(_cursorIndexOfLightId);
                // Null when loadLights found no light with this id.
                _tmpLight = _collectionLight.get(_tmpKey_1);
                final EmergencyTestResultWithLight _item_1;
                _item_1 = new EmergencyTestResultWithLight(_tmpResultId,_tmpResultLightId,_tmpStartedAtInLightLocalTime,_tmpEndedAtInLightLocalTime,_tmpResult,_tmpType,_tmpLight);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            // Closes the cursor and returns the statement to Room's query pool whether the method
            // returns or throws.
            _cursor.close();
            _stmt.release();
        }
    }

    /**
     * Looks up one result by id, limited to lights in light_attached_to_account, and returns null
     * when no row matches.
     */
    @Override
    public EmergencyTestResultWithLight findEmergencyTestById(final long id) {
        final String _sql = "\n"
                + "        SELECT * FROM emergency_test_results \n"
                + "        WHERE id = ? \n"
                + "            AND light_id IN light_attached_to_account \n"
                + "        LIMIT 1\n"
                + "        ";
        final int _argCount = 1;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfLightId = CursorUtil.getColumnIndexOrThrow(_cursor, "light_id");
            final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "started_at");
            final int _cursorIndexOfEndedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "ended_at");
            final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            // Uses the same two-pass light batching as getEmergencyTests, here for at most one row
            // because of LIMIT 1.
            final LongSparseArray<Light2> _collectionLight = new LongSparseArray<>();
            while (_cursor.moveToNext()) {
                final long _tmpKey = _cursor.getLong(_cursorIndexOfLightId);
                _collectionLight.put(_tmpKey, null);
            }
            _cursor.moveToPosition(-1);
            loadLights(_collectionLight);
            final EmergencyTestResultWithLight _result;
            // moveToFirst returns false when the query found no row, which leads to the null
            // result.
            if (_cursor.moveToFirst()) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpLightId;
                _tmpLightId = _cursor.getLong(_cursorIndexOfLightId);
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfStartedAt)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfStartedAt);
                }
                final ZigbeeInstant _tmpStartedAt;
                _tmpStartedAt = __lightIdAdapter.decodeId(_tmp);
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfEndedAt)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfEndedAt);
                }
                final ZigbeeInstant _tmpEndedAt;
                _tmpEndedAt = __lightIdAdapter.decodeId(_tmp_1);
                final int _tmpResult;
                _tmpResult = _cursor.getInt(_cursorIndexOfResult);
                final LightEmergencyTestResult _tmpStatus;
                _tmpStatus = __emergencyTestResultAdapter.fromCode(_tmpResult);
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfType);
                }
                final EmergencyTestType _tmpTestType;
                _tmpTestType = __emergencyTestTypeConverter.toEmergencyTestType(_tmp_2);
                final Light2 _tmpLight;
                final long _tmpKey_1;
                _tmpKey_1 = _cursor.getLong(_cursorIndexOfLightId);
                _tmpLight = _collectionLight.get(_tmpKey_1);
                _result = new EmergencyTestResultWithLight(_tmpId,_tmpLightId,_tmpStartedAt,_tmpEndedAt,_tmpStatus,_tmpTestType,_tmpLight);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _stmt.release();
        }
    }

    /**
     * Inserts a result, or replaces the row with the same id, and returns the row id.
     */
    @Override
    public long insertEmergencyTest(final EmergencyTestResult result) {
        __db.assertNotSuspendingTransaction();
        // The insert runs in a transaction. setTransactionSuccessful before endTransaction commits
        // it, and an exception from the insert skips that call, so endTransaction rolls the
        // transaction back.
        __db.beginTransaction();
        try {
            // Returns the rowid of the written row; for example, an entity with id 0 gets the
            // newly assigned id, while one with id 7 gets 7 back.
            long _result = __insertAdapterOfEmergencyTestResult.insertAndReturnId(result);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }
}
