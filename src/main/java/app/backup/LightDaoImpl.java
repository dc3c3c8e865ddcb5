/*
 * Stores Light2 objects as rows of the lights table on a Room database and reads them back,
 * implementing DeviceAddressDao. The constructor builds every write statement once and each call
 * reuses it. These cover a full-row insert and update, a delete by id, and three statements keyed
 * by mac_address that delete a row, switch a light on or off, or set its brightness. Reads run a
 * SELECT, then rebuild each cursor row into a Light2, including the nested value objects that are
 * stored flattened into columns. The same three converter instances serve both directions, and
 * each write call runs inside its own transaction.
 */
package app.backup;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import app.model.ColorTemperatureRange;
import app.model.CommissioningStatus2;
import app.model.DimmingRange;
import app.model.EnergyUsage;
import app.model.Light2;
import app.model3.LightCapabilities;
import app.model.LightInfo;
import app.model.NetworkRefresh;

import com.rensabex.talsania.room.internal.adapters.DateAdapter;
import com.rensabex.talsania.room.internal.adapters.LightCapabilitiesAdapter;
import com.rensabex.talsania.room.internal.adapters.LightTypeConverter;
import com.rensabex.talsania.room.internal.scheme.LightType;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Holds one RoomDatabase and no per-call state beyond the statement objects built in the
 * constructor. Columns are tied together in two different ways. The binders use fixed parameter
 * positions: 1 to 34, plus 35 for the update's WHERE. The readers look columns up by name. Adding
 * or renaming a column therefore means changing the SQL text, both full-row binders and all three
 * readers together.
 */
public final class LightDaoImpl implements DeviceAddressDao {

    /**
     * Passed to every adapter and shared statement in the constructor, so all of them compile and
     * run against this one database. It also opens and ends the transactions in each write method.
     */
    private final RoomDatabase database;
    /**
     * Full-row insert used by insertDeviceReturnId. Its SQL text is compiled once and then reused
     * for every insert.
     */
    private final EntityInsertionAdapter insertionAdapter;
    /**
     * Removes a row by primary key alone. Its binder reads only the entity's id.
     */
    private final EntityDeletionOrUpdateAdapter deletionAdapter;
    /**
     * Full-row update keyed by id, used by updateDevice. Its binder must stay in step with the
     * insert binder for positions 1 to 34.
     */
    private final EntityDeletionOrUpdateAdapter updateAdapter;
    /**
     * Statements for the three mac_address-keyed writes. Each call acquires one, binds it, runs it
     * and releases it. Releasing in finally lets the next call get the same cached statement
     * instead of a new one.
     */
    private final SharedSQLiteStatement deleteByMacStatement;
    private final SharedSQLiteStatement updateTurnedOnStatement;
    private final SharedSQLiteStatement updateBrightnessStatement;
    /**
     * One instance each of the type, date and capability converters. The insert and update binders
     * use them to encode, and the readers use them to decode. Any change to one direction of a
     * converter must keep the round trip intact, or values will read back differently from how
     * they were written.
     */
    private final LightTypeConverter lightTypeConverter = new LightTypeConverter();
	private final DateAdapter dateConverter = new DateAdapter();
	private final LightCapabilitiesAdapter capabilitiesAdapter = new LightCapabilitiesAdapter();

    /**
     * Only builds the statement objects; no SQL runs here. Each createQuery text is compiled the
     * first time its statement is acquired. The anonymous binders reach the converters through
     * LightDaoImpl.this.
     */
    public LightDaoImpl(final RoomDatabase __db) {
		this.database = __db;
		this.insertionAdapter = new EntityInsertionAdapter(__db)
		{
			@Override
            protected String createQuery() {
				// INSERT OR ABORT turns a constraint conflict, such as an existing id, into an
				// exception for this statement rather than a replaced row. nullif(?, 0) binds NULL
				// when the id is 0. A Light2 with id 0 therefore takes an id from the database,
				// while one with id 42 is stored as 42.
				return "INSERT OR ABORT INTO `lights` (`id`,`mac_address`,`name`,`short_address`,`light_type`,`zone_id`,`configuration_id`,`created_at`,`updated_at`,`updated_by`,`fw_revision`,`ia_ready_version`,`operational_certificate`,`uuid`,`device_12NC`,`device_tag`,`ble_mac_address`,`extended_mac_address`,`proof_of_ownership`,`light_capabilities`,`brightness_level`,`task_level`,`is_turned_on`,`calibrated_point`,`energy_value`,`burning_hours`,`color_temperature_min`,`color_temperature_max`,`dimming_level_min`,`dimming_level_max`,`last_successful_network_refresh_at`,`commissioning_status_turned_on`,`commissioning_status_function_test_schedule_configured`,`commissioning_status_duration_test_schedule_configured`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			}
			@Override
            protected void bind(final SupportSQLiteStatement statement, final Object entity) {
				// Room passes in the entity given to insertAndReturnId. The cast means anything
				// but a Light2 throws ClassCastException here.
				bindLight(statement, (Light2) entity);
			}
            // Positions follow the column list in createQuery one to one, from 1 for id to 34 for
            // the duration-test flag. Each nullable reference goes through bindNull when null. id
            // and zoneId are bound as plain longs with no null branch.
            protected void bindLight(final SupportSQLiteStatement statement, final Light2 entity) {
				statement.bindLong(1, entity.getId());
				if (entity.getMacAddress() == null) {
					statement.bindNull(2);
				} else {
					statement.bindString(2, entity.getMacAddress());
				}
				if (entity.getName() == null) {
					statement.bindNull(3);
				} else {
					statement.bindString(3, entity.getName());
				}
				if (entity.getShortAddress() == null) {
					statement.bindNull(4);
				} else {
					statement.bindString(4, entity.getShortAddress());
				}
				// The light type is stored as the string toRaw returns. A null from toRaw writes
				// NULL, and the readers hand that NULL straight back to toLightType.
				final String tmp = getLightTypeConverter(LightDaoImpl.this).toRaw(entity.getLightType());
				if (tmp == null) {
					statement.bindNull(5);
				} else {
					statement.bindString(5, tmp);
				}
				// zone_id always gets a number here. configuration_id just below may be NULL, and
				// getConfiguredDevicesByGroup drops rows where it is.
				statement.bindLong(6, entity.getZoneId());
				if (entity.getConfigurationId() == null) {
					statement.bindNull(7);
				} else {
					statement.bindLong(7, entity.getConfigurationId().longValue());
				}
                // Both timestamps go through the same DateAdapter as a nullable Long, so a null
                // Date becomes NULL. The readers reverse this with toDate.
                final Long _tmp = getDateConverter(LightDaoImpl.this).toTimestamp(entity.getCreatedAt());
				if (_tmp == null) {
					statement.bindNull(8);
				} else {
					statement.bindLong(8, _tmp.longValue());
				}
                final Long _tmp_1 = getDateConverter(LightDaoImpl.this).toTimestamp(entity.getUpdatedAt());
				if (_tmp_1 == null) {
					statement.bindNull(9);
				} else {
					statement.bindLong(9, _tmp_1.longValue());
				}
				if (entity.getUpdatedBy() == null) {
					statement.bindNull(10);
				} else {
					statement.bindString(10, entity.getUpdatedBy());
				}
				if (entity.getFirmwareRevision() == null) {
					statement.bindNull(11);
				} else {
					statement.bindString(11, entity.getFirmwareRevision());
				}
				if (entity.getIaReadyVersion() == null) {
					statement.bindNull(12);
				} else {
					statement.bindString(12, entity.getIaReadyVersion());
				}
				if (entity.getOperationalCertificate() == null) {
					statement.bindNull(13);
				} else {
					// The certificate, the BLE address, the extended address and the proof of
					// ownership are stored as BLOBs. The readers fetch them again with getBlob.
					statement.bindBlob(13, entity.getOperationalCertificate());
				}
				if (entity.getUuid() == null) {
					statement.bindNull(14);
				} else {
					statement.bindString(14, entity.getUuid());
				}
				if (entity.getDevice12nc() == null) {
					statement.bindNull(15);
				} else {
					statement.bindString(15, entity.getDevice12nc());
				}
				if (entity.getDeviceTag() == null) {
					statement.bindNull(16);
				} else {
					statement.bindString(16, entity.getDeviceTag());
				}
				if (entity.getBleMacAddress() == null) {
					statement.bindNull(17);
				} else {
					statement.bindBlob(17, entity.getBleMacAddress());
				}
				if (entity.getExtendedMacAddress() == null) {
					statement.bindNull(18);
				} else {
					statement.bindBlob(18, entity.getExtendedMacAddress());
				}
				if (entity.getProofOfOwnership() == null) {
					statement.bindNull(19);
				} else {
					statement.bindBlob(19, entity.getProofOfOwnership());
				}
				// Capabilities are packed into one Integer by the adapter and stored with
				// bindLong. A null from the encoder writes NULL, which the readers pass back to
				// decodeCapabilities.
				final Integer _tmp_2 = getCapabilitiesAdapter(LightDaoImpl.this).encodeCapabilities(entity.getLightCapabilities());
				if (_tmp_2 == null) {
					statement.bindNull(20);
				} else {
					statement.bindLong(20, _tmp_2.intValue());
				}
				// LightInfo is flattened into columns 21 to 24, and a null LightInfo writes four
				// NULLs. The readers rebuild it only if at least one of those columns is non-NULL.
				// A LightInfo whose four fields are all null is therefore stored the same as a
				// missing one and reads back as null.
				final LightInfo _tmpLightInfo = entity.getLightInfo();
				if (_tmpLightInfo != null) {
					if (_tmpLightInfo.getBrightnessLevel() == null) {
						statement.bindNull(21);
					} else {
						statement.bindLong(21, _tmpLightInfo.getBrightnessLevel().intValue());
					}
					if (_tmpLightInfo.getTaskLevel() == null) {
						statement.bindNull(22);
					} else {
						statement.bindLong(22, _tmpLightInfo.getTaskLevel().intValue());
					}
					final Integer _tmpIsTurnedOn;
					// The nullable Boolean becomes 1, 0 or NULL: true gives 1, false 0 and null
					// NULL. The readers turn any nonzero value back into true.
					if (_tmpLightInfo.isTurnedOn() == null) {
						_tmpIsTurnedOn = null;
					} else {
						_tmpIsTurnedOn = _tmpLightInfo.isTurnedOn() ? 1 : 0;
					}
					if (_tmpIsTurnedOn == null) {
						statement.bindNull(23);
					} else {
						statement.bindLong(23, _tmpIsTurnedOn.intValue());
					}
					if (_tmpLightInfo.getCalibratedPoint() == null) {
						statement.bindNull(24);
					} else {
						statement.bindLong(24, _tmpLightInfo.getCalibratedPoint().intValue());
					}
				} else {
					statement.bindNull(21);
					statement.bindNull(22);
					statement.bindNull(23);
					statement.bindNull(24);
				}
				// The energy report fills columns 25 and 26 as doubles, and a null report writes
				// NULL to both. The readers treat the pair as absent only when both are NULL.
				final EnergyUsage _tmpEnergyUsage = entity.getInitialEnergyReport();
				if (_tmpEnergyUsage != null) {
					statement.bindDouble(25, _tmpEnergyUsage.getEnergyValue());
					statement.bindDouble(26, _tmpEnergyUsage.getBurningHours());
				} else {
					statement.bindNull(25);
					statement.bindNull(26);
				}
				// The colour temperature range goes to columns 27 and 28 as doubles. A null range
				// writes NULL to both.
				final ColorTemperatureRange _tmpColorTemperatureRange = entity.getColorTemperature();
				if (_tmpColorTemperatureRange != null) {
					statement.bindDouble(27, _tmpColorTemperatureRange.getMin());
					statement.bindDouble(28, _tmpColorTemperatureRange.getMax());
				} else {
					statement.bindNull(27);
					statement.bindNull(28);
				}
				// The dimming range goes to columns 29 and 30 as longs. A null range writes NULL
				// to both, and the readers rebuild it with getInt.
				final DimmingRange _tmpDimmingRange = entity.getDimmingLevelConstraints();
				if (_tmpDimmingRange != null) {
					statement.bindLong(29, _tmpDimmingRange.getMin());
					statement.bindLong(30, _tmpDimmingRange.getMax());
				} else {
					statement.bindNull(29);
					statement.bindNull(30);
				}
				// Column 31 is NULL when there is no NetworkRefresh and also when its date
				// converts to null. The readers return a null NetworkRefresh for a NULL column, so
				// a refresh without a date reads back as no refresh.
				final NetworkRefresh _tmpNetworkRefresh = entity.getLastSuccessfulNetworkRefresh();
				if (_tmpNetworkRefresh != null) {
                    final Long _tmp_3 = getDateConverter(LightDaoImpl.this).toTimestamp(_tmpNetworkRefresh.getRefreshedAt());
					if (_tmp_3 == null) {
						statement.bindNull(31);
					} else {
						statement.bindLong(31, _tmp_3.longValue());
					}
				} else {
					statement.bindNull(31);
				}
				// The commissioning status is used without a null check, so it must be non-null or
				// this bind throws NullPointerException. Its three flags are stored as 1 or 0 and
				// never as NULL.
				final CommissioningStatus2 _tmpCommissioningStatus = entity.getCommissioningStatus();
				statement.bindLong(32, _tmpCommissioningStatus.getHasBeenTurnedOn() ? 1L : 0L);
				statement.bindLong(33, _tmpCommissioningStatus.getHasFunctionTestScheduleBeenConfigured() ? 1L : 0L);
                statement.bindLong(34, _tmpCommissioningStatus.getHasDurationTestScheduleBeenConfigured() ? 1L : 0L);
			}
		};
		this.deletionAdapter = new EntityDeletionOrUpdateAdapter(__db)
		{
			@Override
            protected String createQuery() {
				// Deletes at most the one row whose id matches. A Light2 whose id has no row
				// deletes nothing.
				return "DELETE FROM `lights` WHERE `id` = ?";
			}
			@Override
            protected void bind(final SupportSQLiteStatement statement, final Object entity) {
				bindLight(statement, (Light2) entity);
			}
            // Only the id is read, so the other fields of the passed Light2 have no effect on
            // which row is removed.
            protected void bindLight(final SupportSQLiteStatement statement, final Light2 entity) {
				statement.bindLong(1, entity.getId());
			}
		};
		this.updateAdapter = new EntityDeletionOrUpdateAdapter(__db)
		{
			@Override
            protected String createQuery() {
				// Both SET id = ? and WHERE id = ? take the entity's own id. The row is found by
				// that id, and the id is rewritten to the same value. UPDATE OR ABORT makes a
				// constraint conflict throw. An id that matches no row changes nothing and raises
				// no error.
				return "UPDATE OR ABORT `lights` SET `id` = ?,`mac_address` = ?,`name` = ?,`short_address` = ?,`light_type` = ?,`zone_id` = ?,`configuration_id` = ?,`created_at` = ?,`updated_at` = ?,`updated_by` = ?,`fw_revision` = ?,`ia_ready_version` = ?,`operational_certificate` = ?,`uuid` = ?,`device_12NC` = ?,`device_tag` = ?,`ble_mac_address` = ?,`extended_mac_address` = ?,`proof_of_ownership` = ?,`light_capabilities` = ?,`brightness_level` = ?,`task_level` = ?,`is_turned_on` = ?,`calibrated_point` = ?,`energy_value` = ?,`burning_hours` = ?,`color_temperature_min` = ?,`color_temperature_max` = ?,`dimming_level_min` = ?,`dimming_level_max` = ?,`last_successful_network_refresh_at` = ?,`commissioning_status_turned_on` = ?,`commissioning_status_function_test_schedule_configured` = ?,`commissioning_status_duration_test_schedule_configured` = ? WHERE `id` = ?";
			}
			@Override
            protected void bind(final SupportSQLiteStatement statement, final Object entity) {
				bindLight(statement, (Light2) entity);
			}
            // Positions 1 to 34 mirror the insert binder field for field, and position 35 feeds
            // the WHERE clause. Position 1 is bound without nullif here, so an id of 0 targets a
            // row stored as 0.
            protected void bindLight(final SupportSQLiteStatement statement, final Light2 entity) {
				statement.bindLong(1, entity.getId());
				if (entity.getMacAddress() == null) {
					statement.bindNull(2);
				} else {
					statement.bindString(2, entity.getMacAddress());
				}
				if (entity.getName() == null) {
					statement.bindNull(3);
				} else {
					statement.bindString(3, entity.getName());
				}
				if (entity.getShortAddress() == null) {
					statement.bindNull(4);
				} else {
					statement.bindString(4, entity.getShortAddress());
				}
				// Same light type, date, blob and nested-object encoding as the insert binder.
				// Both binders must produce identical columns, or an update would store a value
				// differently from an insert.
				final String tmp = getLightTypeConverter(LightDaoImpl.this).toRaw(entity.getLightType());
				if (tmp == null) {
					statement.bindNull(5);
				} else {
					statement.bindString(5, tmp);
				}
				statement.bindLong(6, entity.getZoneId());
				if (entity.getConfigurationId() == null) {
					statement.bindNull(7);
				} else {
					statement.bindLong(7, entity.getConfigurationId().longValue());
				}
                final Long _tmp = getDateConverter(LightDaoImpl.this).toTimestamp(entity.getCreatedAt());
				if (_tmp == null) {
					statement.bindNull(8);
				} else {
					statement.bindLong(8, _tmp.longValue());
				}
                final Long _tmp_1 = getDateConverter(LightDaoImpl.this).toTimestamp(entity.getUpdatedAt());
				if (_tmp_1 == null) {
					statement.bindNull(9);
				} else {
					statement.bindLong(9, _tmp_1.longValue());
				}
				if (entity.getUpdatedBy() == null) {
					statement.bindNull(10);
				} else {
					statement.bindString(10, entity.getUpdatedBy());
				}
				if (entity.getFirmwareRevision() == null) {
					statement.bindNull(11);
				} else {
					statement.bindString(11, entity.getFirmwareRevision());
				}
				if (entity.getIaReadyVersion() == null) {
					statement.bindNull(12);
				} else {
					statement.bindString(12, entity.getIaReadyVersion());
				}
				if (entity.getOperationalCertificate() == null) {
					statement.bindNull(13);
				} else {
					statement.bindBlob(13, entity.getOperationalCertificate());
				}
				if (entity.getUuid() == null) {
					statement.bindNull(14);
				} else {
					statement.bindString(14, entity.getUuid());
				}
				if (entity.getDevice12nc() == null) {
					statement.bindNull(15);
				} else {
					statement.bindString(15, entity.getDevice12nc());
				}
				if (entity.getDeviceTag() == null) {
					statement.bindNull(16);
				} else {
					statement.bindString(16, entity.getDeviceTag());
				}
				if (entity.getBleMacAddress() == null) {
					statement.bindNull(17);
				} else {
					statement.bindBlob(17, entity.getBleMacAddress());
				}
				if (entity.getExtendedMacAddress() == null) {
					statement.bindNull(18);
				} else {
					statement.bindBlob(18, entity.getExtendedMacAddress());
				}
				if (entity.getProofOfOwnership() == null) {
					statement.bindNull(19);
				} else {
					statement.bindBlob(19, entity.getProofOfOwnership());
				}
				final Integer _tmp_2 = getCapabilitiesAdapter(LightDaoImpl.this).encodeCapabilities(entity.getLightCapabilities());
				if (_tmp_2 == null) {
					statement.bindNull(20);
				} else {
					statement.bindLong(20, _tmp_2.intValue());
				}
				// Same four-column LightInfo flattening as on insert. A null LightInfo clears
				// brightness, task level, on state and calibrated point to NULL in the updated
				// row.
				final LightInfo _tmpLightInfo = entity.getLightInfo();
				if (_tmpLightInfo != null) {
					if (_tmpLightInfo.getBrightnessLevel() == null) {
						statement.bindNull(21);
					} else {
						statement.bindLong(21, _tmpLightInfo.getBrightnessLevel().intValue());
					}
					if (_tmpLightInfo.getTaskLevel() == null) {
						statement.bindNull(22);
					} else {
						statement.bindLong(22, _tmpLightInfo.getTaskLevel().intValue());
					}
					final Integer _tmpIsTurnedOn;
					if (_tmpLightInfo.isTurnedOn() == null) {
						_tmpIsTurnedOn = null;
					} else {
						_tmpIsTurnedOn = _tmpLightInfo.isTurnedOn() ? 1 : 0;
					}
					if (_tmpIsTurnedOn == null) {
						statement.bindNull(23);
					} else {
						statement.bindLong(23, _tmpIsTurnedOn.intValue());
					}
					if (_tmpLightInfo.getCalibratedPoint() == null) {
						statement.bindNull(24);
					} else {
						statement.bindLong(24, _tmpLightInfo.getCalibratedPoint().intValue());
					}
				} else {
					statement.bindNull(21);
					statement.bindNull(22);
					statement.bindNull(23);
					statement.bindNull(24);
				}
				final EnergyUsage _tmpEnergyUsage = entity.getInitialEnergyReport();
				if (_tmpEnergyUsage != null) {
					statement.bindDouble(25, _tmpEnergyUsage.getEnergyValue());
					statement.bindDouble(26, _tmpEnergyUsage.getBurningHours());
				} else {
					statement.bindNull(25);
					statement.bindNull(26);
				}
				final ColorTemperatureRange _tmpColorTemperatureRange = entity.getColorTemperature();
				if (_tmpColorTemperatureRange != null) {
					statement.bindDouble(27, _tmpColorTemperatureRange.getMin());
					statement.bindDouble(28, _tmpColorTemperatureRange.getMax());
				} else {
					statement.bindNull(27);
					statement.bindNull(28);
				}
				final DimmingRange _tmpDimmingRange = entity.getDimmingLevelConstraints();
				if (_tmpDimmingRange != null) {
					statement.bindLong(29, _tmpDimmingRange.getMin());
					statement.bindLong(30, _tmpDimmingRange.getMax());
				} else {
					statement.bindNull(29);
					statement.bindNull(30);
				}
				final NetworkRefresh _tmpNetworkRefresh = entity.getLastSuccessfulNetworkRefresh();
				if (_tmpNetworkRefresh != null) {
                    final Long _tmp_3 = getDateConverter(LightDaoImpl.this).toTimestamp(_tmpNetworkRefresh.getRefreshedAt());
					if (_tmp_3 == null) {
						statement.bindNull(31);
					} else {
						statement.bindLong(31, _tmp_3.longValue());
					}
				} else {
					statement.bindNull(31);
				}
				final CommissioningStatus2 _tmpCommissioningStatus = entity.getCommissioningStatus();
				statement.bindLong(32, _tmpCommissioningStatus.getHasBeenTurnedOn() ? 1L : 0L);
				statement.bindLong(33, _tmpCommissioningStatus.getHasFunctionTestScheduleBeenConfigured() ? 1L : 0L);
				statement.bindLong(34, _tmpCommissioningStatus.getHasDurationTestScheduleBeenConfigured() ? 1L : 0L);
				// The same id as position 1. For example, a Light2 with id 7 updates only the row
				// whose id is 7, and that row keeps id 7.
				statement.bindLong(35, entity.getId());
            }
        };
		this.deleteByMacStatement = new SharedSQLiteStatement(__db)
		{
			@Override
            public String createQuery() {
				// A NULL parameter matches no row, because NULL = NULL is not true in SQL.
				// Deleting with a null address therefore removes nothing. Rows that share one
				// address are all removed.
				return "DELETE FROM lights WHERE mac_address = ?";
			}
		};
		this.updateTurnedOnStatement = new SharedSQLiteStatement(__db)
		{
			@Override
            public String createQuery() {
				// Parameter 1 sets is_turned_on, and parameter 2 repeats the flag for the CASE.
				// Turning off leaves brightness_level unchanged. Turning on also leaves it
				// unchanged unless it is 0, which becomes 100. Example: on with brightness 0 gives
				// 1 and 100; on with 40 keeps 40; off with 40 gives 0 and 40. A NULL brightness
				// stays NULL because NULL = 0 is not true. SQLite matches the table name Lights to
				// lights, since names are case-insensitive.
				return "\n        UPDATE Lights\n        SET is_turned_on = ?,\n            brightness_level = (\n                CASE\n                    WHEN ? = 0 THEN brightness_level\n                    ELSE (\n                        CASE\n                            WHEN brightness_level = 0 THEN 100\n                            ELSE brightness_level\n                        END\n                    )\n                END\n            )\n        WHERE mac_address = ?\n    ";
            }
        };
		this.updateBrightnessStatement = new SharedSQLiteStatement(__db)
		{
			@Override
            public String createQuery() {
				// Parameter 1 sets brightness_level, and parameter 2 repeats the level for the
				// CASE that sets is_turned_on. Example: 0 gives brightness 0 and off; 55 gives
				// brightness 55 and on. A NULL level makes ? = 0 NULL, so the ELSE branch runs:
				// brightness becomes NULL and is_turned_on becomes 1.
				return "\n        UPDATE lights\n        SET brightness_level = ?,\n            is_turned_on = (\n                CASE\n                    WHEN ? = 0 THEN 0\n                    ELSE 1\n                END\n            )\n        WHERE mac_address = ?\n    ";
			}
		};
    }

    /**
     * Delegates to DeviceAddressDefaults.updateDeviceEnabledAndGet with this DAO, between the same
     * bracketing calls as the other writes, and returns its result unchanged.
     */
    @Override
    public Light2 updateDeviceEnabledAndGet(final String macAddress, final boolean isTurnedOn) {
		Light2 _result;
		// The transaction is opened before the delegate runs. Whatever the delegate writes through
		// this database then commits or rolls back as one unit, even when it calls this DAO's own
		// methods, which open nested transactions.
		this.database.beginTransaction();
		try
		{
			_result = DeviceAddressDao.DeviceAddressDefaults.updateDeviceEnabledAndGet(this, macAddress, isTurnedOn);
            // Reached only when the delegate returned normally. If it throws, this line is skipped
            // and endTransaction in finally rolls the work back instead of committing it.
            this.database.setTransactionSuccessful();
		}
		finally
		{
            this.database.endTransaction();
		}
		// The result is handed out only after endTransaction has committed. A failed call
		// propagates its exception, so the caller never sees a value from rolled-back work.
		return _result;
    }

    /**
     * Delegates to DeviceAddressDefaults.updateDeviceAndGet with this DAO, between the same
     * bracketing calls, and returns its result unchanged.
     */
    @Override
    public Light2 updateDeviceAndGet(final Light2 device) {
		Light2 _result;
		// Opened before delegating, as in updateDeviceEnabledAndGet, so the delegate's steps
		// commit together or not at all.
		this.database.beginTransaction();
		try
		{
			_result = DeviceAddressDao.DeviceAddressDefaults.updateDeviceAndGet(this, device);
            // As above, this is reached only when updateDeviceAndGet returned normally, and the
            // finally call runs on every path.
            this.database.setTransactionSuccessful();
		}
		finally
		{
            this.database.endTransaction();
		}
		return _result;
    }

    @Override
    public void updateDevice(final Light2 device) {
		this.database.assertNotSuspendingTransaction();
		this.database.beginTransaction();
		try
		{
			// Binds through the update adapter's bindLight, so this inherits its rules: a null
			// commissioning status throws, and a null LightInfo clears four columns.
			updateAdapter.handle(device);
            this.database.setTransactionSuccessful();
		}
		finally
		{
            this.database.endTransaction();
		}
    }

    @Override
    public void updateDeviceLevel(final String macAddress, final Integer brightnessLevel) {
		this.database.assertNotSuspendingTransaction();
		final SupportSQLiteStatement _stmt = this.updateBrightnessStatement.acquire();
		// The level is bound at two positions because each ? in the SQL is its own parameter.
		// Position 1 feeds the SET and position 2 the CASE test, and both must carry the same
		// value for the on state to follow the brightness.
		if (brightnessLevel == null) {
			_stmt.bindNull(1);
		} else {
			_stmt.bindLong(1, brightnessLevel.intValue());
		}
		if (brightnessLevel == null) {
			_stmt.bindNull(2);
		} else {
			_stmt.bindLong(2, brightnessLevel.intValue());
		}
		// A null address binds NULL, which matches no row, so the call changes nothing.
		if (macAddress == null) {
			_stmt.bindNull(3);
		} else {
			_stmt.bindString(3, macAddress);
		}
		// The outer finally releases the shared statement even if beginning, running or ending the
		// transaction throws. The next call can then reuse it.
		try
		{
            this.database.beginTransaction();
			try
			{
				// The affected row count is not used. An address that matches no row, or matches
				// several, passes without error, and every matching row is updated.
				_stmt.executeUpdateDelete();
                this.database.setTransactionSuccessful();
			}
			finally
			{
                this.database.endTransaction();
			}
		}
		finally
		{
            this.updateBrightnessStatement.release(_stmt);
		}
    }

    @Override
    public List getConfiguredDevicesByGroup(final long groupId) {
		// Selecting lights.* keeps only the lights columns. The join to zones filters rows without
		// adding zones columns to the cursor, so the name lookup for id below finds the light's
		// id.
		final String _sql = "\n            SELECT lights.* \n            FROM lights\n            JOIN zones ON lights.zone_id = zones.id\n            WHERE group_id = ? \n                AND zone_id IN zone_attached_to_account \n                AND configuration_id IS NOT NULL\n        ";
		// A pooled query with one bind slot. It is released in the finally block so the pool can
		// reuse it.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		int _argIndex = 1;
		_statement.bindLong(_argIndex, groupId);
		this.database.assertNotSuspendingTransaction();
        // Passes false and null: the cursor is not copied and the query cannot be cancelled. The
        // cursor stays open until the finally block.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
		try
		{
			// Every index is looked up once by name before the loop. getColumnIndexOrThrow throws
			// if any of these columns is missing, so a schema mismatch fails at the first read
			// instead of giving rows with missing fields.
			final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
			final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mac_address");
			final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
			final int _cursorIndexOfShortAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "short_address");
			final int _cursorIndexOfLightType = CursorUtil.getColumnIndexOrThrow(_cursor, "light_type");
			final int _cursorIndexOfZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_id");
			final int _cursorIndexOfConfigurationId = CursorUtil.getColumnIndexOrThrow(_cursor, "configuration_id");
			final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
			final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
			final int _cursorIndexOfUpdatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_by");
			final int _cursorIndexOfFirmwareRevision = CursorUtil.getColumnIndexOrThrow(_cursor, "fw_revision");
            final int _cursorIndexOfIaReadyVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "ia_ready_version");
            final int _cursorIndexOfOperationalCertificate = CursorUtil.getColumnIndexOrThrow(_cursor, "operational_certificate");
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            final int _cursorIndexOfDevice12nc = CursorUtil.getColumnIndexOrThrow(_cursor, "device_12NC");
            final int _cursorIndexOfDeviceTag = CursorUtil.getColumnIndexOrThrow(_cursor, "device_tag");
            final int _cursorIndexOfBleMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ble_mac_address");
            final int _cursorIndexOfExtendedMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "extended_mac_address");
            final int _cursorIndexOfProofOfOwnership = CursorUtil.getColumnIndexOrThrow(_cursor, "proof_of_ownership");
			final int _cursorIndexOfLightCapabilities = CursorUtil.getColumnIndexOrThrow(_cursor, "light_capabilities");
			final int _cursorIndexOfBrightnessLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "brightness_level");
			final int _cursorIndexOfTaskLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "task_level");
			final int _cursorIndexOfIsTurnedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "is_turned_on");
			final int _cursorIndexOfCalibratedPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "calibrated_point");
			final int _cursorIndexOfEnergyValue = CursorUtil.getColumnIndexOrThrow(_cursor, "energy_value");
			final int _cursorIndexOfBurningHours = CursorUtil.getColumnIndexOrThrow(_cursor, "burning_hours");
			final int _cursorIndexOfColorTemperatureMin = CursorUtil.getColumnIndexOrThrow(_cursor, "color_temperature_min");
			final int _cursorIndexOfColorTemperatureMax = CursorUtil.getColumnIndexOrThrow(_cursor, "color_temperature_max");
			final int _cursorIndexOfDimmingLevelMin = CursorUtil.getColumnIndexOrThrow(_cursor, "dimming_level_min");
			final int _cursorIndexOfDimmingLevelMax = CursorUtil.getColumnIndexOrThrow(_cursor, "dimming_level_max");
			final int _cursorIndexOfLastSuccessfulNetworkRefreshAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_successful_network_refresh_at");
			final int _cursorIndexOfTurnedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "commissioning_status_turned_on");
			final int _cursorIndexOfFunctionTestScheduleConfigured = CursorUtil.getColumnIndexOrThrow(_cursor, "commissioning_status_function_test_schedule_configured");
			final int _cursorIndexOfDurationTestScheduleConfigured = CursorUtil.getColumnIndexOrThrow(_cursor, "commissioning_status_duration_test_schedule_configured");
            // Presized to the cursor's row count, so a large group does not grow the list while it
            // is being filled.
            final List _result = new ArrayList<Light2>(_cursor.getCount());
			while (_cursor.moveToNext())
			{
				final long _tmpId;
				// id and zone_id are read with getLong and have no NULL branch, unlike the
				// nullable columns below, which each check isNull first.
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
                final String _tmp;
				if (_cursor.isNull(_cursorIndexOfLightType)) {
					_tmp = null;
				} else {
					_tmp = _cursor.getString(_cursorIndexOfLightType);
				}
				// A NULL light_type reaches toLightType as null. Whatever the converter returns
				// for null becomes the light's type.
				final LightType _tmpLightType = lightTypeConverter.toLightType(_tmp);
				final long _tmpZoneId;
				_tmpZoneId = _cursor.getLong(_cursorIndexOfZoneId);
				final Long _tmpConfigurationId;
				if (_cursor.isNull(_cursorIndexOfConfigurationId)) {
					_tmpConfigurationId = null;
				} else {
					_tmpConfigurationId = _cursor.getLong(_cursorIndexOfConfigurationId);
				}
                final Long _tmp_1;
				if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
					_tmp_1 = null;
				} else {
					_tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
				}
                // Each timestamp goes back through the same DateAdapter the binders used. A NULL
                // column passes null to toDate.
                final Date _tmpCreatedAt = dateConverter.toDate(_tmp_1);
                final Long _tmp_2;
				if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
					_tmp_2 = null;
				} else {
					_tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedAt);
				}
				final Date _tmpUpdatedAt = dateConverter.toDate(_tmp_2);
				final String _tmpUpdatedBy;
				if (_cursor.isNull(_cursorIndexOfUpdatedBy)) {
					_tmpUpdatedBy = null;
				} else {
					_tmpUpdatedBy = _cursor.getString(_cursorIndexOfUpdatedBy);
				}
				final String _tmpFirmwareRevision;
				if (_cursor.isNull(_cursorIndexOfFirmwareRevision)) {
					_tmpFirmwareRevision = null;
				} else {
					_tmpFirmwareRevision = _cursor.getString(_cursorIndexOfFirmwareRevision);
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
				// A NULL capabilities column passes null to decodeCapabilities, mirroring the
				// encoder's null on write.
				final LightCapabilities _tmpLightCapabilities = capabilitiesAdapter.decodeCapabilities(_tmp_3);
				final LightInfo _tmpLightInfo;
				// LightInfo is rebuilt only if at least one of brightness_level, task_level,
				// is_turned_on and calibrated_point is non-NULL. When all four are NULL it stays
				// null, matching the binders, which write four NULLs for a null LightInfo.
				// Example: brightness 80 with the other three NULL gives LightInfo(80, null, null,
				// null).
				if (!(_cursor.isNull(_cursorIndexOfBrightnessLevel) && _cursor.isNull(_cursorIndexOfTaskLevel) && _cursor.isNull(_cursorIndexOfIsTurnedOn) && _cursor.isNull(_cursorIndexOfCalibratedPoint))) {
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
					if (_cursor.isNull(_cursorIndexOfIsTurnedOn)) {
						_tmp_4 = null;
					} else {
						_tmp_4 = _cursor.getInt(_cursorIndexOfIsTurnedOn);
					}
					final Boolean _tmpIsTurnedOn;
					if (_tmp_4 == null) {
						_tmpIsTurnedOn = null;
					} else {
						// Any nonzero stored value reads as true, so 1 and 2 both give true. NULL
						// stays null, keeping the three-way state the binder wrote.
						_tmpIsTurnedOn = _tmp_4 != 0;
					}
					final Integer _tmpCalibratedPoint;
					if (_cursor.isNull(_cursorIndexOfCalibratedPoint)) {
						_tmpCalibratedPoint = null;
					} else {
						_tmpCalibratedPoint = _cursor.getInt(_cursorIndexOfCalibratedPoint);
					}
					_tmpLightInfo = new LightInfo(_tmpBrightnessLevel, _tmpTaskLevel, _tmpIsTurnedOn, _tmpCalibratedPoint);
				} else {
					_tmpLightInfo = null;
				}
				final EnergyUsage _tmpInitialEnergyReport;
				// EnergyUsage is null only when both columns are NULL. If just one is NULL, both
				// are still read with getDouble, and the NULL one becomes whatever the cursor
				// returns for NULL.
				if (_cursor.isNull(_cursorIndexOfEnergyValue) && _cursor.isNull(_cursorIndexOfBurningHours)) {
					_tmpInitialEnergyReport = null;
				} else {
					final double _tmpEnergyValue;
					_tmpEnergyValue = _cursor.getDouble(_cursorIndexOfEnergyValue);
					final double _tmpBurningHours;
					_tmpBurningHours = _cursor.getDouble(_cursorIndexOfBurningHours);
					_tmpInitialEnergyReport = new EnergyUsage(_tmpEnergyValue, _tmpBurningHours);
				}
				final ColorTemperatureRange _tmpColorTemperature;
				// Same rule as the energy pair: the colour temperature range is null only when
				// both columns are NULL.
				if (_cursor.isNull(_cursorIndexOfColorTemperatureMin) && _cursor.isNull(_cursorIndexOfColorTemperatureMax)) {
					_tmpColorTemperature = null;
				} else {
					final double _tmpMin;
					_tmpMin = _cursor.getDouble(_cursorIndexOfColorTemperatureMin);
					final double _tmpMax;
					_tmpMax = _cursor.getDouble(_cursorIndexOfColorTemperatureMax);
					_tmpColorTemperature = new ColorTemperatureRange(_tmpMin, _tmpMax);
				}
				final DimmingRange _tmpDimmingLevelConstraints;
				// Same both-NULL rule, read as ints. A range stored with bindLong reads back
				// through getInt, so it is only read exactly if it fits in an int.
				if (_cursor.isNull(_cursorIndexOfDimmingLevelMin) && _cursor.isNull(_cursorIndexOfDimmingLevelMax)) {
					_tmpDimmingLevelConstraints = null;
				} else {
					final int _tmpMin_1;
					_tmpMin_1 = _cursor.getInt(_cursorIndexOfDimmingLevelMin);
					final int _tmpMax_1;
					_tmpMax_1 = _cursor.getInt(_cursorIndexOfDimmingLevelMax);
					_tmpDimmingLevelConstraints = new DimmingRange(_tmpMin_1, _tmpMax_1);
				}
				final NetworkRefresh _tmpLastSuccessfulNetworkRefresh;
				// A NULL refresh column gives a null NetworkRefresh, not a NetworkRefresh holding
				// a null date.
				if (!_cursor.isNull(_cursorIndexOfLastSuccessfulNetworkRefreshAt)) {
                    final Long _tmp_5;
					if (_cursor.isNull(_cursorIndexOfLastSuccessfulNetworkRefreshAt)) {
						_tmp_5 = null;
					} else {
						_tmp_5 = _cursor.getLong(_cursorIndexOfLastSuccessfulNetworkRefreshAt);
					}
				    final Date _tmpRefreshedAt = dateConverter.toDate(_tmp_5);
					_tmpLastSuccessfulNetworkRefresh = new NetworkRefresh(_tmpRefreshedAt);
				} else {
					_tmpLastSuccessfulNetworkRefresh = null;
				}
				final CommissioningStatus2 _tmpCommissioningStatus;
				final boolean _tmpTurnedOn;
				final int _tmp_6;
				// The commissioning flags are read with getInt and no NULL check, and nonzero
				// means true. The binders always write 1 or 0 here.
				_tmp_6 = _cursor.getInt(_cursorIndexOfTurnedOn);
				_tmpTurnedOn = _tmp_6 != 0;
				final boolean _tmpFunctionTestScheduleConfigured;
				final int _tmp_7;
				_tmp_7 = _cursor.getInt(_cursorIndexOfFunctionTestScheduleConfigured);
				_tmpFunctionTestScheduleConfigured = _tmp_7 != 0;
				final boolean _tmpDurationTestScheduleConfigured;
				final int _tmp_8;
				_tmp_8 = _cursor.getInt(_cursorIndexOfDurationTestScheduleConfigured);
				_tmpDurationTestScheduleConfigured = _tmp_8 != 0;
				_tmpCommissioningStatus = new CommissioningStatus2(_tmpTurnedOn, _tmpFunctionTestScheduleConfigured, _tmpDurationTestScheduleConfigured);
				// Light2's constructor takes its values in a different order from the column list.
				// Light info, energy report, colour temperature and dimming range follow the type;
				// the refresh comes after updated_by; commissioning status and capabilities come
				// last. Arguments must be matched by name, not by their position in the SQL.
				final Light2 _item = new Light2(_tmpId, _tmpMacAddress, _tmpName, _tmpShortAddress, _tmpLightType, _tmpLightInfo, _tmpInitialEnergyReport, _tmpColorTemperature, _tmpDimmingLevelConstraints, _tmpZoneId, _tmpConfigurationId, _tmpCreatedAt, _tmpUpdatedAt, _tmpUpdatedBy, _tmpLastSuccessfulNetworkRefresh, _tmpFirmwareRevision, _tmpIaReadyVersion, _tmpOperationalCertificate, _tmpUuid, _tmpDevice12nc, _tmpDeviceTag, _tmpBleMacAddress, _tmpExtendedMacAddress, _tmpProofOfOwnership, _tmpCommissioningStatus, _tmpLightCapabilities);
				_result.add(_item);
			}
			// Returning from inside try still runs the finally block, which closes the cursor and
			// then releases the pooled query.
			return _result;
		}
		finally
		{
			_cursor.close();
			_statement.release();
		}
    }

    @Override
    public long insertDeviceReturnId(final Light2 device) {
		this.database.assertNotSuspendingTransaction();
		this.database.beginTransaction();
		long _result;
		try
		{
			_result = this.insertionAdapter.insertAndReturnId(device);
            this.database.setTransactionSuccessful();
		}
		finally
		{
            this.database.endTransaction();
		}
		return _result;
    }

    @Override
    public void updateDeviceEnabled(final String macAddress, final boolean isTurnedOn) {
		this.database.assertNotSuspendingTransaction();
		final SupportSQLiteStatement _stmt = this.updateTurnedOnStatement.acquire();
		// The flag is bound twice: at 1 as the new is_turned_on, and at 2 for the CASE that
		// decides whether a brightness of 0 becomes 100. Example: true binds 1 and 1, false binds
		// 0 and 0.
		final int _tmp = isTurnedOn ? 1 : 0;
		_stmt.bindLong(1, _tmp);
		final int _tmp_1 = isTurnedOn ? 1 : 0;
		_stmt.bindLong(2, _tmp_1);
		// A null address binds NULL, which matches no row, so nothing is switched.
		if (macAddress == null) {
			_stmt.bindNull(3);
		} else {
			_stmt.bindString(3, macAddress);
		}
		// As in updateDeviceLevel, the outer finally releases the shared statement on every path,
		// including a throw from the transaction calls.
		try
		{
            this.database.beginTransaction();
			try
			{
				_stmt.executeUpdateDelete();
                this.database.setTransactionSuccessful();
			}
			finally
			{
                this.database.endTransaction();
			}
		}
		finally
		{
            this.updateTurnedOnStatement.release(_stmt);
		}
    }

    @Override
    public void deleteDeviceByAddress(final String macAddress) {
		this.database.assertNotSuspendingTransaction();
		final SupportSQLiteStatement _stmt = this.deleteByMacStatement.acquire();
		int _argIndex = 1;
		// A null address binds NULL. Since NULL = NULL is not true in SQL, that deletes no row.
		if (macAddress == null) {
			_stmt.bindNull(_argIndex);
		} else {
			_stmt.bindString(_argIndex, macAddress);
		}
		// The statement is released in the outer finally, so a failure in the transaction does not
		// leave the shared statement held.
		try
		{
            this.database.beginTransaction();
			try
			{
				// The number of deleted rows is not used. Calling this for an unknown address is a
				// silent no-op.
				_stmt.executeUpdateDelete();
                this.database.setTransactionSuccessful();
			}
			finally
			{
                this.database.endTransaction();
			}
		}
		finally
		{
            this.deleteByMacStatement.release(_stmt);
		}
    }

    /**
     * Group query without the configuration filter that getConfiguredDevicesByGroup adds.
     */
    @Override
    public List getDevicesByGroup(final long groupId) {
        // Same join and account filter as getConfiguredDevicesByGroup, but lights with a NULL
        // configuration_id are kept.
        final String _sql = "SELECT lights.* FROM lights JOIN zones ON lights.zone_id = zones.id WHERE group_id = ? AND zone_id IN zone_attached_to_account";
		// One bind slot for groupId, released in finally after the cursor is closed.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		int _argIndex = 1;
		_statement.bindLong(_argIndex, groupId);
		this.database.assertNotSuspendingTransaction();
		// Read without a copy or a cancellation signal, the same as the configured-only query.
		final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
		try
		{
			final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
			final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mac_address");
			final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
			final int _cursorIndexOfShortAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "short_address");
			final int _cursorIndexOfLightType = CursorUtil.getColumnIndexOrThrow(_cursor, "light_type");
			final int _cursorIndexOfZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_id");
			final int _cursorIndexOfConfigurationId = CursorUtil.getColumnIndexOrThrow(_cursor, "configuration_id");
			final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
			final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
			final int _cursorIndexOfUpdatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_by");
			final int _cursorIndexOfFirmwareRevision = CursorUtil.getColumnIndexOrThrow(_cursor, "fw_revision");
			final int _cursorIndexOfIaReadyVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "ia_ready_version");
			final int _cursorIndexOfOperationalCertificate = CursorUtil.getColumnIndexOrThrow(_cursor, "operational_certificate");
			final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
			final int _cursorIndexOfDevice12nc = CursorUtil.getColumnIndexOrThrow(_cursor, "device_12NC");
			final int _cursorIndexOfDeviceTag = CursorUtil.getColumnIndexOrThrow(_cursor, "device_tag");
			final int _cursorIndexOfBleMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ble_mac_address");
			final int _cursorIndexOfExtendedMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "extended_mac_address");
			final int _cursorIndexOfProofOfOwnership = CursorUtil.getColumnIndexOrThrow(_cursor, "proof_of_ownership");
			final int _cursorIndexOfLightCapabilities = CursorUtil.getColumnIndexOrThrow(_cursor, "light_capabilities");
			final int _cursorIndexOfBrightnessLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "brightness_level");
			final int _cursorIndexOfTaskLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "task_level");
			final int _cursorIndexOfIsTurnedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "is_turned_on");
			final int _cursorIndexOfCalibratedPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "calibrated_point");
			final int _cursorIndexOfEnergyValue = CursorUtil.getColumnIndexOrThrow(_cursor, "energy_value");
			final int _cursorIndexOfBurningHours = CursorUtil.getColumnIndexOrThrow(_cursor, "burning_hours");
			final int _cursorIndexOfColorTemperatureMin = CursorUtil.getColumnIndexOrThrow(_cursor, "color_temperature_min");
			final int _cursorIndexOfColorTemperatureMax = CursorUtil.getColumnIndexOrThrow(_cursor, "color_temperature_max");
			final int _cursorIndexOfDimmingLevelMin = CursorUtil.getColumnIndexOrThrow(_cursor, "dimming_level_min");
			final int _cursorIndexOfDimmingLevelMax = CursorUtil.getColumnIndexOrThrow(_cursor, "dimming_level_max");
			final int _cursorIndexOfLastSuccessfulNetworkRefreshAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_successful_network_refresh_at");
			final int _cursorIndexOfTurnedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "commissioning_status_turned_on");
			final int _cursorIndexOfFunctionTestScheduleConfigured = CursorUtil.getColumnIndexOrThrow(_cursor, "commissioning_status_function_test_schedule_configured");
			final int _cursorIndexOfDurationTestScheduleConfigured = CursorUtil.getColumnIndexOrThrow(_cursor, "commissioning_status_duration_test_schedule_configured");
			// With no ORDER BY, rows come in whatever order SQLite returns them. No match gives an
			// empty list, not null.
			final List _result = new ArrayList(_cursor.getCount());
			while (_cursor.moveToNext())
			{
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
				final String _tmp;
				if (_cursor.isNull(_cursorIndexOfLightType)) {
					_tmp = null;
				} else {
					_tmp = _cursor.getString(_cursorIndexOfLightType);
				}
				final LightType _tmpLightType = lightTypeConverter.toLightType(_tmp);
				final long _tmpZoneId;
				_tmpZoneId = _cursor.getLong(_cursorIndexOfZoneId);
				final Long _tmpConfigurationId;
				if (_cursor.isNull(_cursorIndexOfConfigurationId)) {
					_tmpConfigurationId = null;
				} else {
					_tmpConfigurationId = _cursor.getLong(_cursorIndexOfConfigurationId);
				}
				final Long _tmp_1;
				if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
					_tmp_1 = null;
				} else {
					_tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
				}
				final Date _tmpCreatedAt = dateConverter.toDate(_tmp_1);
				final Long _tmp_2;
				if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
					_tmp_2 = null;
				} else {
					_tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedAt);
				}
				final Date _tmpUpdatedAt = dateConverter.toDate(_tmp_2);
				final String _tmpUpdatedBy;
				if (_cursor.isNull(_cursorIndexOfUpdatedBy)) {
					_tmpUpdatedBy = null;
				} else {
					_tmpUpdatedBy = _cursor.getString(_cursorIndexOfUpdatedBy);
				}
				final String _tmpFirmwareRevision;
				if (_cursor.isNull(_cursorIndexOfFirmwareRevision)) {
					_tmpFirmwareRevision = null;
				} else {
					_tmpFirmwareRevision = _cursor.getString(_cursorIndexOfFirmwareRevision);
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
				// Capabilities, dates and light type are decoded exactly as in
				// getConfiguredDevicesByGroup, so both group queries return identical Light2
				// values for the same row.
				final LightCapabilities _tmpLightCapabilities = capabilitiesAdapter.decodeCapabilities(_tmp_3);
				final LightInfo _tmpLightInfo;
				// Same all-four-NULL rule as in getConfiguredDevicesByGroup decides whether LightInfo is
				// null.
				if (!(_cursor.isNull(_cursorIndexOfBrightnessLevel) && _cursor.isNull(_cursorIndexOfTaskLevel) && _cursor.isNull(_cursorIndexOfIsTurnedOn) && _cursor.isNull(_cursorIndexOfCalibratedPoint))) {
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
					if (_cursor.isNull(_cursorIndexOfIsTurnedOn)) {
						_tmp_4 = null;
					} else {
						_tmp_4 = _cursor.getInt(_cursorIndexOfIsTurnedOn);
					}
					final Boolean _tmpIsTurnedOn;
					if (_tmp_4 == null) {
						_tmpIsTurnedOn = null;
					} else {
						_tmpIsTurnedOn = _tmp_4 != 0;
					}
					final Integer _tmpCalibratedPoint;
					if (_cursor.isNull(_cursorIndexOfCalibratedPoint)) {
						_tmpCalibratedPoint = null;
					} else {
						_tmpCalibratedPoint = _cursor.getInt(_cursorIndexOfCalibratedPoint);
					}
					_tmpLightInfo = new LightInfo(_tmpBrightnessLevel, _tmpTaskLevel, _tmpIsTurnedOn, _tmpCalibratedPoint);
				} else {
					_tmpLightInfo = null;
				}
				// Energy, colour temperature and dimming each come back null only when both of
				// their columns are NULL.
				final EnergyUsage _tmpInitialEnergyReport;
				if (_cursor.isNull(_cursorIndexOfEnergyValue) && _cursor.isNull(_cursorIndexOfBurningHours)) {
					_tmpInitialEnergyReport = null;
				} else {
					final double _tmpEnergyValue;
					_tmpEnergyValue = _cursor.getDouble(_cursorIndexOfEnergyValue);
					final double _tmpBurningHours;
					_tmpBurningHours = _cursor.getDouble(_cursorIndexOfBurningHours);
					_tmpInitialEnergyReport = new EnergyUsage(_tmpEnergyValue, _tmpBurningHours);
				}
				final ColorTemperatureRange _tmpColorTemperature;
				if (_cursor.isNull(_cursorIndexOfColorTemperatureMin) && _cursor.isNull(_cursorIndexOfColorTemperatureMax)) {
					_tmpColorTemperature = null;
				} else {
					final double _tmpMin;
					_tmpMin = _cursor.getDouble(_cursorIndexOfColorTemperatureMin);
					final double _tmpMax;
					_tmpMax = _cursor.getDouble(_cursorIndexOfColorTemperatureMax);
					_tmpColorTemperature = new ColorTemperatureRange(_tmpMin, _tmpMax);
				}
				final DimmingRange _tmpDimmingLevelConstraints;
				if (_cursor.isNull(_cursorIndexOfDimmingLevelMin) && _cursor.isNull(_cursorIndexOfDimmingLevelMax)) {
					_tmpDimmingLevelConstraints = null;
				} else {
					final int _tmpMin_1;
					_tmpMin_1 = _cursor.getInt(_cursorIndexOfDimmingLevelMin);
					final int _tmpMax_1;
					_tmpMax_1 = _cursor.getInt(_cursorIndexOfDimmingLevelMax);
					_tmpDimmingLevelConstraints = new DimmingRange(_tmpMin_1, _tmpMax_1);
				}
				final NetworkRefresh _tmpLastSuccessfulNetworkRefresh;
				// A NULL refresh column gives a null NetworkRefresh, as in the other readers.
				if (!_cursor.isNull(_cursorIndexOfLastSuccessfulNetworkRefreshAt)) {
					final Long _tmp_5;
					if (_cursor.isNull(_cursorIndexOfLastSuccessfulNetworkRefreshAt)) {
						_tmp_5 = null;
					} else {
						_tmp_5 = _cursor.getLong(_cursorIndexOfLastSuccessfulNetworkRefreshAt);
					}
					final Date _tmpRefreshedAt = dateConverter.toDate(_tmp_5);
					_tmpLastSuccessfulNetworkRefresh = new NetworkRefresh(_tmpRefreshedAt);
				} else {
					_tmpLastSuccessfulNetworkRefresh = null;
				}
				final CommissioningStatus2 _tmpCommissioningStatus;
				final boolean _tmpTurnedOn;
				final int _tmp_6;
				// The commissioning flags have no NULL branch, and a nonzero value reads as true.
				_tmp_6 = _cursor.getInt(_cursorIndexOfTurnedOn);
				_tmpTurnedOn = _tmp_6 != 0;
				final boolean _tmpFunctionTestScheduleConfigured;
				final int _tmp_7;
				_tmp_7 = _cursor.getInt(_cursorIndexOfFunctionTestScheduleConfigured);
				_tmpFunctionTestScheduleConfigured = _tmp_7 != 0;
				final boolean _tmpDurationTestScheduleConfigured;
				final int _tmp_8;
				_tmp_8 = _cursor.getInt(_cursorIndexOfDurationTestScheduleConfigured);
				_tmpDurationTestScheduleConfigured = _tmp_8 != 0;
				_tmpCommissioningStatus = new CommissioningStatus2(_tmpTurnedOn, _tmpFunctionTestScheduleConfigured, _tmpDurationTestScheduleConfigured);
				// Constructor order differs from column order, as noted in getConfiguredDevicesByGroup.
				final Light2 _item = new Light2(_tmpId, _tmpMacAddress, _tmpName, _tmpShortAddress, _tmpLightType, _tmpLightInfo, _tmpInitialEnergyReport, _tmpColorTemperature, _tmpDimmingLevelConstraints, _tmpZoneId, _tmpConfigurationId, _tmpCreatedAt, _tmpUpdatedAt, _tmpUpdatedBy, _tmpLastSuccessfulNetworkRefresh, _tmpFirmwareRevision, _tmpIaReadyVersion, _tmpOperationalCertificate, _tmpUuid, _tmpDevice12nc, _tmpDeviceTag, _tmpBleMacAddress, _tmpExtendedMacAddress, _tmpProofOfOwnership, _tmpCommissioningStatus, _tmpLightCapabilities);
				_result.add(_item);
			}
			// Returned after the loop. The finally block then closes the cursor and releases the
			// query.
			return _result;
		}
		finally
		{
			_cursor.close();
			_statement.release();
		}
    }

    @Override
    public Light2 findDeviceByAddress(final String macAddress) {
		final String _sql = "SELECT * FROM lights WHERE mac_address = ? AND zone_id IN zone_attached_to_account";

		// A pooled query with one bind slot, released in the finally block.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		int _argIndex = 1;
		if (macAddress == null) {
			_statement.bindNull(_argIndex);
		} else {
			_statement.bindString(_argIndex, macAddress);
		}
		this.database.assertNotSuspendingTransaction();
		final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
		try
		{
			// The index lookups and per-column decoding match getConfiguredDevicesByGroup. A
			// change to the mapping must be made in all three readers.
			final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
			final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mac_address");
			final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
			final int _cursorIndexOfShortAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "short_address");
			final int _cursorIndexOfLightType = CursorUtil.getColumnIndexOrThrow(_cursor, "light_type");
			final int _cursorIndexOfZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_id");
			final int _cursorIndexOfConfigurationId = CursorUtil.getColumnIndexOrThrow(_cursor, "configuration_id");
			final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
			final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
			final int _cursorIndexOfUpdatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_by");
			final int _cursorIndexOfFirmwareRevision = CursorUtil.getColumnIndexOrThrow(_cursor, "fw_revision");
			final int _cursorIndexOfIaReadyVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "ia_ready_version");
			final int _cursorIndexOfOperationalCertificate = CursorUtil.getColumnIndexOrThrow(_cursor, "operational_certificate");
			final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
			final int _cursorIndexOfDevice12nc = CursorUtil.getColumnIndexOrThrow(_cursor, "device_12NC");
			final int _cursorIndexOfDeviceTag = CursorUtil.getColumnIndexOrThrow(_cursor, "device_tag");
			final int _cursorIndexOfBleMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ble_mac_address");
			final int _cursorIndexOfExtendedMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "extended_mac_address");
			final int _cursorIndexOfProofOfOwnership = CursorUtil.getColumnIndexOrThrow(_cursor, "proof_of_ownership");
			final int _cursorIndexOfLightCapabilities = CursorUtil.getColumnIndexOrThrow(_cursor, "light_capabilities");
			final int _cursorIndexOfBrightnessLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "brightness_level");
			final int _cursorIndexOfTaskLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "task_level");
			final int _cursorIndexOfIsTurnedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "is_turned_on");
			final int _cursorIndexOfCalibratedPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "calibrated_point");
			final int _cursorIndexOfEnergyValue = CursorUtil.getColumnIndexOrThrow(_cursor, "energy_value");
			final int _cursorIndexOfBurningHours = CursorUtil.getColumnIndexOrThrow(_cursor, "burning_hours");
			final int _cursorIndexOfColorTemperatureMin = CursorUtil.getColumnIndexOrThrow(_cursor, "color_temperature_min");
			final int _cursorIndexOfColorTemperatureMax = CursorUtil.getColumnIndexOrThrow(_cursor, "color_temperature_max");
			final int _cursorIndexOfDimmingLevelMin = CursorUtil.getColumnIndexOrThrow(_cursor, "dimming_level_min");
			final int _cursorIndexOfDimmingLevelMax = CursorUtil.getColumnIndexOrThrow(_cursor, "dimming_level_max");
			final int _cursorIndexOfLastSuccessfulNetworkRefreshAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_successful_network_refresh_at");
			final int _cursorIndexOfTurnedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "commissioning_status_turned_on");
			final int _cursorIndexOfFunctionTestScheduleConfigured = CursorUtil.getColumnIndexOrThrow(_cursor, "commissioning_status_function_test_schedule_configured");
			final int _cursorIndexOfDurationTestScheduleConfigured = CursorUtil.getColumnIndexOrThrow(_cursor, "commissioning_status_duration_test_schedule_configured");
			final Light2 _result;
			// Only the first row is mapped. If several lights share this address, the one the
			// cursor yields first is returned and the rest are ignored.
			if (_cursor.moveToFirst()) {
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
				final String _tmp;
				if (_cursor.isNull(_cursorIndexOfLightType)) {
					_tmp = null;
				} else {
					_tmp = _cursor.getString(_cursorIndexOfLightType);
				}
				final LightType _tmpLightType = lightTypeConverter.toLightType(_tmp);
				final long _tmpZoneId;
				_tmpZoneId = _cursor.getLong(_cursorIndexOfZoneId);
				final Long _tmpConfigurationId;
				if (_cursor.isNull(_cursorIndexOfConfigurationId)) {
					_tmpConfigurationId = null;
				} else {
					_tmpConfigurationId = _cursor.getLong(_cursorIndexOfConfigurationId);
				}
				final Long _tmp_1;
				if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
					_tmp_1 = null;
				} else {
					_tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
				}
				final Date _tmpCreatedAt = dateConverter.toDate(_tmp_1);
				final Long _tmp_2;
				if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
					_tmp_2 = null;
				} else {
					_tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedAt);
				}
				final Date _tmpUpdatedAt = dateConverter.toDate(_tmp_2);
				final String _tmpUpdatedBy;
				if (_cursor.isNull(_cursorIndexOfUpdatedBy)) {
					_tmpUpdatedBy = null;
				} else {
					_tmpUpdatedBy = _cursor.getString(_cursorIndexOfUpdatedBy);
				}
				final String _tmpFirmwareRevision;
				if (_cursor.isNull(_cursorIndexOfFirmwareRevision)) {
					_tmpFirmwareRevision = null;
				} else {
					_tmpFirmwareRevision = _cursor.getString(_cursorIndexOfFirmwareRevision);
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
				final LightCapabilities _tmpLightCapabilities = capabilitiesAdapter.decodeCapabilities(_tmp_3);
				final LightInfo _tmpLightInfo;
				// Same all-four-NULL rule for LightInfo as in the group readers.
				if (!(_cursor.isNull(_cursorIndexOfBrightnessLevel) && _cursor.isNull(_cursorIndexOfTaskLevel) && _cursor.isNull(_cursorIndexOfIsTurnedOn) && _cursor.isNull(_cursorIndexOfCalibratedPoint))) {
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
					if (_cursor.isNull(_cursorIndexOfIsTurnedOn)) {
						_tmp_4 = null;
					} else {
						_tmp_4 = _cursor.getInt(_cursorIndexOfIsTurnedOn);
					}
					final Boolean _tmpIsTurnedOn;
					if (_tmp_4 == null) {
						_tmpIsTurnedOn = null;
					} else {
						_tmpIsTurnedOn = _tmp_4 != 0;
					}
					final Integer _tmpCalibratedPoint;
					if (_cursor.isNull(_cursorIndexOfCalibratedPoint)) {
						_tmpCalibratedPoint = null;
					} else {
						_tmpCalibratedPoint = _cursor.getInt(_cursorIndexOfCalibratedPoint);
					}
					_tmpLightInfo = new LightInfo(_tmpBrightnessLevel, _tmpTaskLevel, _tmpIsTurnedOn, _tmpCalibratedPoint);
				} else {
					_tmpLightInfo = null;
				}
				final EnergyUsage _tmpInitialEnergyReport;
				if (_cursor.isNull(_cursorIndexOfEnergyValue) && _cursor.isNull(_cursorIndexOfBurningHours)) {
					_tmpInitialEnergyReport = null;
				} else {
					final double _tmpEnergyValue;
					_tmpEnergyValue = _cursor.getDouble(_cursorIndexOfEnergyValue);
					final double _tmpBurningHours;
					_tmpBurningHours = _cursor.getDouble(_cursorIndexOfBurningHours);
					_tmpInitialEnergyReport = new EnergyUsage(_tmpEnergyValue, _tmpBurningHours);
				}
				final ColorTemperatureRange _tmpColorTemperature;
				if (_cursor.isNull(_cursorIndexOfColorTemperatureMin) && _cursor.isNull(_cursorIndexOfColorTemperatureMax)) {
					_tmpColorTemperature = null;
				} else {
					final double _tmpMin;
					_tmpMin = _cursor.getDouble(_cursorIndexOfColorTemperatureMin);
					final double _tmpMax;
					_tmpMax = _cursor.getDouble(_cursorIndexOfColorTemperatureMax);
					_tmpColorTemperature = new ColorTemperatureRange(_tmpMin, _tmpMax);
				}
				final DimmingRange _tmpDimmingLevelConstraints;
				if (_cursor.isNull(_cursorIndexOfDimmingLevelMin) && _cursor.isNull(_cursorIndexOfDimmingLevelMax)) {
					_tmpDimmingLevelConstraints = null;
				} else {
					final int _tmpMin_1;
					_tmpMin_1 = _cursor.getInt(_cursorIndexOfDimmingLevelMin);
					final int _tmpMax_1;
					_tmpMax_1 = _cursor.getInt(_cursorIndexOfDimmingLevelMax);
					_tmpDimmingLevelConstraints = new DimmingRange(_tmpMin_1, _tmpMax_1);
				}
				final NetworkRefresh _tmpLastSuccessfulNetworkRefresh;
				if (!_cursor.isNull(_cursorIndexOfLastSuccessfulNetworkRefreshAt)) {
					final Long _tmp_5;
					if (_cursor.isNull(_cursorIndexOfLastSuccessfulNetworkRefreshAt)) {
						_tmp_5 = null;
					} else {
						_tmp_5 = _cursor.getLong(_cursorIndexOfLastSuccessfulNetworkRefreshAt);
					}
					final Date _tmpRefreshedAt = dateConverter.toDate(_tmp_5);
					_tmpLastSuccessfulNetworkRefresh = new NetworkRefresh(_tmpRefreshedAt);
				} else {
					_tmpLastSuccessfulNetworkRefresh = null;
				}
				final CommissioningStatus2 _tmpCommissioningStatus;
				final boolean _tmpTurnedOn;
				final int _tmp_6;
				_tmp_6 = _cursor.getInt(_cursorIndexOfTurnedOn);
				_tmpTurnedOn = _tmp_6 != 0;
				final boolean _tmpFunctionTestScheduleConfigured;
				final int _tmp_7;
				_tmp_7 = _cursor.getInt(_cursorIndexOfFunctionTestScheduleConfigured);
				_tmpFunctionTestScheduleConfigured = _tmp_7 != 0;
				final boolean _tmpDurationTestScheduleConfigured;
				final int _tmp_8;
				_tmp_8 = _cursor.getInt(_cursorIndexOfDurationTestScheduleConfigured);
				_tmpDurationTestScheduleConfigured = _tmp_8 != 0;
				_tmpCommissioningStatus = new CommissioningStatus2(_tmpTurnedOn, _tmpFunctionTestScheduleConfigured, _tmpDurationTestScheduleConfigured);
				// Constructor order differs from column order, as noted in getConfiguredDevicesByGroup.
				_result = new Light2(_tmpId, _tmpMacAddress, _tmpName, _tmpShortAddress, _tmpLightType, _tmpLightInfo, _tmpInitialEnergyReport, _tmpColorTemperature, _tmpDimmingLevelConstraints, _tmpZoneId, _tmpConfigurationId, _tmpCreatedAt, _tmpUpdatedAt, _tmpUpdatedBy, _tmpLastSuccessfulNetworkRefresh, _tmpFirmwareRevision, _tmpIaReadyVersion, _tmpOperationalCertificate, _tmpUuid, _tmpDevice12nc, _tmpDeviceTag, _tmpBleMacAddress, _tmpExtendedMacAddress, _tmpProofOfOwnership, _tmpCommissioningStatus, _tmpLightCapabilities);
			} else {
				// No matching row, or a row outside zone_attached_to_account, gives null rather
				// than an exception.
				_result = null;
			}
			return _result;
		}
		finally
		{
			_cursor.close();
			_statement.release();
		}
    }

    @Override
    public Light2 findDeviceById(final long id) {
		final String _sql = "SELECT * FROM lights WHERE id = ? AND zone_id IN zone_attached_to_account";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		int _argIndex = 1;
		// The id is bound as given, with no nullif. Looking up 0 only finds a row actually stored
		// with id 0.
		_statement.bindLong(_argIndex, id);
		this.database.assertNotSuspendingTransaction();
		final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
		try
		{
			final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
			final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mac_address");
			final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
			final int _cursorIndexOfShortAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "short_address");
			final int _cursorIndexOfLightType = CursorUtil.getColumnIndexOrThrow(_cursor, "light_type");
			final int _cursorIndexOfZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_id");
			final int _cursorIndexOfConfigurationId = CursorUtil.getColumnIndexOrThrow(_cursor, "configuration_id");
			final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
			final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
			final int _cursorIndexOfUpdatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_by");
			final int _cursorIndexOfFirmwareRevision = CursorUtil.getColumnIndexOrThrow(_cursor, "fw_revision");
			final int _cursorIndexOfIaReadyVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "ia_ready_version");
			final int _cursorIndexOfOperationalCertificate = CursorUtil.getColumnIndexOrThrow(_cursor, "operational_certificate");
			final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
			final int _cursorIndexOfDevice12nc = CursorUtil.getColumnIndexOrThrow(_cursor, "device_12NC");
			final int _cursorIndexOfDeviceTag = CursorUtil.getColumnIndexOrThrow(_cursor, "device_tag");
			final int _cursorIndexOfBleMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ble_mac_address");
			final int _cursorIndexOfExtendedMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "extended_mac_address");
			final int _cursorIndexOfProofOfOwnership = CursorUtil.getColumnIndexOrThrow(_cursor, "proof_of_ownership");
			final int _cursorIndexOfLightCapabilities = CursorUtil.getColumnIndexOrThrow(_cursor, "light_capabilities");
			final int _cursorIndexOfBrightnessLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "brightness_level");
			final int _cursorIndexOfTaskLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "task_level");
			final int _cursorIndexOfIsTurnedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "is_turned_on");
			final int _cursorIndexOfCalibratedPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "calibrated_point");
			final int _cursorIndexOfEnergyValue = CursorUtil.getColumnIndexOrThrow(_cursor, "energy_value");
			final int _cursorIndexOfBurningHours = CursorUtil.getColumnIndexOrThrow(_cursor, "burning_hours");
			final int _cursorIndexOfColorTemperatureMin = CursorUtil.getColumnIndexOrThrow(_cursor, "color_temperature_min");
			final int _cursorIndexOfColorTemperatureMax = CursorUtil.getColumnIndexOrThrow(_cursor, "color_temperature_max");
			final int _cursorIndexOfDimmingLevelMin = CursorUtil.getColumnIndexOrThrow(_cursor, "dimming_level_min");
			final int _cursorIndexOfDimmingLevelMax = CursorUtil.getColumnIndexOrThrow(_cursor, "dimming_level_max");
			final int _cursorIndexOfLastSuccessfulNetworkRefreshAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_successful_network_refresh_at");
			final int _cursorIndexOfTurnedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "commissioning_status_turned_on");
			final int _cursorIndexOfFunctionTestScheduleConfigured = CursorUtil.getColumnIndexOrThrow(_cursor, "commissioning_status_function_test_schedule_configured");
			final int _cursorIndexOfDurationTestScheduleConfigured = CursorUtil.getColumnIndexOrThrow(_cursor, "commissioning_status_duration_test_schedule_configured");
			final Light2 _result;
			// An id matches at most one row, so moveToFirst either maps that row or leaves the
			// result null.
			if (_cursor.moveToFirst()) {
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
				final String _tmp;
				if (_cursor.isNull(_cursorIndexOfLightType)) {
					_tmp = null;
				} else {
					_tmp = _cursor.getString(_cursorIndexOfLightType);
				}
				final LightType _tmpLightType = lightTypeConverter.toLightType(_tmp);
				final long _tmpZoneId;
				_tmpZoneId = _cursor.getLong(_cursorIndexOfZoneId);
				final Long _tmpConfigurationId;
				if (_cursor.isNull(_cursorIndexOfConfigurationId)) {
					_tmpConfigurationId = null;
				} else {
					_tmpConfigurationId = _cursor.getLong(_cursorIndexOfConfigurationId);
				}
				final Long _tmp_1;
				if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
					_tmp_1 = null;
				} else {
					_tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
				}
				final Date _tmpCreatedAt = dateConverter.toDate(_tmp_1);
				final Long _tmp_2;
				if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
					_tmp_2 = null;
				} else {
					_tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedAt);
				}
				final Date _tmpUpdatedAt = dateConverter.toDate(_tmp_2);
				final String _tmpUpdatedBy;
				if (_cursor.isNull(_cursorIndexOfUpdatedBy)) {
					_tmpUpdatedBy = null;
				} else {
					_tmpUpdatedBy = _cursor.getString(_cursorIndexOfUpdatedBy);
				}
				final String _tmpFirmwareRevision;
				if (_cursor.isNull(_cursorIndexOfFirmwareRevision)) {
					_tmpFirmwareRevision = null;
				} else {
					_tmpFirmwareRevision = _cursor.getString(_cursorIndexOfFirmwareRevision);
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
				final LightCapabilities _tmpLightCapabilities = capabilitiesAdapter.decodeCapabilities(_tmp_3);
				final LightInfo _tmpLightInfo;
				// Same all-four-NULL rule for LightInfo as in the other readers.
				if (!(_cursor.isNull(_cursorIndexOfBrightnessLevel) && _cursor.isNull(_cursorIndexOfTaskLevel) && _cursor.isNull(_cursorIndexOfIsTurnedOn) && _cursor.isNull(_cursorIndexOfCalibratedPoint))) {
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
					if (_cursor.isNull(_cursorIndexOfIsTurnedOn)) {
						_tmp_4 = null;
					} else {
						_tmp_4 = _cursor.getInt(_cursorIndexOfIsTurnedOn);
					}
					final Boolean _tmpIsTurnedOn;
					if (_tmp_4 == null) {
						_tmpIsTurnedOn = null;
					} else {
						_tmpIsTurnedOn = _tmp_4 != 0;
					}
					final Integer _tmpCalibratedPoint;
					if (_cursor.isNull(_cursorIndexOfCalibratedPoint)) {
						_tmpCalibratedPoint = null;
					} else {
						_tmpCalibratedPoint = _cursor.getInt(_cursorIndexOfCalibratedPoint);
					}
					_tmpLightInfo = new LightInfo(_tmpBrightnessLevel, _tmpTaskLevel, _tmpIsTurnedOn, _tmpCalibratedPoint);
				} else {
					_tmpLightInfo = null;
				}
				final EnergyUsage _tmpInitialEnergyReport;
				// Energy, colour temperature and dimming follow the same both-NULL rule as in the
				// group readers.
				if (_cursor.isNull(_cursorIndexOfEnergyValue) && _cursor.isNull(_cursorIndexOfBurningHours)) {
					_tmpInitialEnergyReport = null;
				} else {
					final double _tmpEnergyValue;
					_tmpEnergyValue = _cursor.getDouble(_cursorIndexOfEnergyValue);
					final double _tmpBurningHours;
					_tmpBurningHours = _cursor.getDouble(_cursorIndexOfBurningHours);
					_tmpInitialEnergyReport = new EnergyUsage(_tmpEnergyValue, _tmpBurningHours);
				}
				final ColorTemperatureRange _tmpColorTemperature;
				if (_cursor.isNull(_cursorIndexOfColorTemperatureMin) && _cursor.isNull(_cursorIndexOfColorTemperatureMax)) {
					_tmpColorTemperature = null;
				} else {
					final double _tmpMin;
					_tmpMin = _cursor.getDouble(_cursorIndexOfColorTemperatureMin);
					final double _tmpMax;
					_tmpMax = _cursor.getDouble(_cursorIndexOfColorTemperatureMax);
					_tmpColorTemperature = new ColorTemperatureRange(_tmpMin, _tmpMax);
				}
				final DimmingRange _tmpDimmingLevelConstraints;
				if (_cursor.isNull(_cursorIndexOfDimmingLevelMin) && _cursor.isNull(_cursorIndexOfDimmingLevelMax)) {
					_tmpDimmingLevelConstraints = null;
				} else {
					final int _tmpMin_1;
					_tmpMin_1 = _cursor.getInt(_cursorIndexOfDimmingLevelMin);
					final int _tmpMax_1;
					_tmpMax_1 = _cursor.getInt(_cursorIndexOfDimmingLevelMax);
					_tmpDimmingLevelConstraints = new DimmingRange(_tmpMin_1, _tmpMax_1);
				}
				final NetworkRefresh _tmpLastSuccessfulNetworkRefresh;
				// A NULL column gives no NetworkRefresh; otherwise the stored long goes through
				// toDate.
				if (!_cursor.isNull(_cursorIndexOfLastSuccessfulNetworkRefreshAt)) {
					final Long _tmp_5;
					if (_cursor.isNull(_cursorIndexOfLastSuccessfulNetworkRefreshAt)) {
						_tmp_5 = null;
					} else {
						_tmp_5 = _cursor.getLong(_cursorIndexOfLastSuccessfulNetworkRefreshAt);
					}
					final Date _tmpRefreshedAt = dateConverter.toDate(_tmp_5);
					_tmpLastSuccessfulNetworkRefresh = new NetworkRefresh(_tmpRefreshedAt);
				} else {
					_tmpLastSuccessfulNetworkRefresh = null;
				}
				final CommissioningStatus2 _tmpCommissioningStatus;
				final boolean _tmpTurnedOn;
				final int _tmp_6;
				_tmp_6 = _cursor.getInt(_cursorIndexOfTurnedOn);
				_tmpTurnedOn = _tmp_6 != 0;
				final boolean _tmpFunctionTestScheduleConfigured;
				final int _tmp_7;
				_tmp_7 = _cursor.getInt(_cursorIndexOfFunctionTestScheduleConfigured);
				_tmpFunctionTestScheduleConfigured = _tmp_7 != 0;
				final boolean _tmpDurationTestScheduleConfigured;
				final int _tmp_8;
				_tmp_8 = _cursor.getInt(_cursorIndexOfDurationTestScheduleConfigured);
				_tmpDurationTestScheduleConfigured = _tmp_8 != 0;
				_tmpCommissioningStatus = new CommissioningStatus2(_tmpTurnedOn, _tmpFunctionTestScheduleConfigured, _tmpDurationTestScheduleConfigured);
				// Constructor order differs from column order, as noted in getConfiguredDevicesByGroup.
				_result = new Light2(_tmpId, _tmpMacAddress, _tmpName, _tmpShortAddress, _tmpLightType, _tmpLightInfo, _tmpInitialEnergyReport, _tmpColorTemperature, _tmpDimmingLevelConstraints, _tmpZoneId, _tmpConfigurationId, _tmpCreatedAt, _tmpUpdatedAt, _tmpUpdatedBy, _tmpLastSuccessfulNetworkRefresh, _tmpFirmwareRevision, _tmpIaReadyVersion, _tmpOperationalCertificate, _tmpUuid, _tmpDevice12nc, _tmpDeviceTag, _tmpBleMacAddress, _tmpExtendedMacAddress, _tmpProofOfOwnership, _tmpCommissioningStatus, _tmpLightCapabilities);
			} else {
				// Null when the id is unknown or filtered out by zone_attached_to_account.
				_result = null;
			}
			return _result;
		}
		finally
		{
			_cursor.close();
			_statement.release();
		}
    }

	/**
	 * Static accessors that the insert and update binders call with LightDaoImpl.this to reach the
	 * shared converters. Each returns the field itself, with no copy.
	 */
	static DateAdapter getDateConverter(final LightDaoImpl $this) {
		return $this.dateConverter;
	}

	/**
	 * Returns the same LightCapabilitiesAdapter the readers use in decodeCapabilities, so encoding
	 * and decoding share one instance.
	 */
	static LightCapabilitiesAdapter getCapabilitiesAdapter(final LightDaoImpl $this) {
		return $this.capabilitiesAdapter;
	}

    /**
     * Returns the same LightTypeConverter the readers use in toLightType.
     */
    static LightTypeConverter getLightTypeConverter(final LightDaoImpl $this) {
        return $this.lightTypeConverter;
    }

    /**
     * Returns the JDK's shared immutable empty list. Callers must not add to it, since add throws
     * UnsupportedOperationException, unlike the ArrayList the group queries return.
     */
    public static List emptyLights() {
        return Collections.emptyList();
    }
}
