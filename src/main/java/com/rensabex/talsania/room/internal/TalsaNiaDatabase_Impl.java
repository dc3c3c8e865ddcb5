/*
 * Implements the app's Room database. It owns a SQLite schema of 38 tables and 10 views, hands out
 * one lazily built DAO object per accessor, and tells Room which base tables feed each view so
 * that observers of a view are notified when those tables change. Room's builder calls
 * createOpenHelper, whose RoomOpenHelper drives the delegate: createAllTables on a new file,
 * onValidateSchema after migrations, and onOpen on every open, which stores the connection and
 * turns on foreign keys. Every DAO is given this database object, and all sixteen accessors share
 * one lock, this instance. clearAllTables empties every table in one transaction and then compacts
 * the file.
 */
package com.rensabex.talsania.room.internal;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.ViewInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.backup.AccountDao;
import app.backup.AccountDaoImpl;
import app.backup.BackupDaoImpl;
import app.backup.ConfigurationDao;
import app.backup.ConfigurationDaoImpl;
import app.backup.SolnoTixDaoImpl;
import app.backup.DeviceAddressDao;
import app.backup.DeviceDao;
import app.backup.DeviceDao2;
import app.backup.DeviceDao3;
import app.backup.EmergencyTestDao;
import app.backup.EmergencyTestDaoImpl;
import app.backup.EmergencyTestScheduleDao;
import app.backup.EmergencyTestScheduleDaoImpl;
import app.backup.EnergyReportDaoImpl;
import app.backup.GatewayDao;
import app.backup.GroupDao;
import app.backup.GroupDaoImpl;
import app.backup.LightDaoImpl;
import app.backup.LightRelationDaoImpl;
import app.backup.MeasurementDao;
import app.backup.ModelDao;
import app.backup.ProjectRoomDao;
import app.backup.SceneDao;
import app.backup.SensorDao;
import app.backup.SensorDaoImpl;
import app.backup.SettingsDao;
import app.backup.SettingsDao2;
import app.backup.StateDaoImpl;
import app.backup.StateStore;
import app.backup.SwitchSceneDao;
import app.backup.ZoneDaoImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Extends TalsaNiaDatabase and supplies its DAO accessors plus the hooks Room calls while opening,
 * migrating and clearing the database. The DAO fields below start as null and are filled on first
 * use. The interface type an accessor returns and the class it builds often differ in name:
 * groupDao returns a DeviceDao3 built from GroupDaoImpl, and projectDao returns a ConfigurationDao
 * built from ProjectRoomDao. So read an accessor's body before relying on its name.
 */
public final class TalsaNiaDatabase_Impl extends TalsaNiaDatabase {
    /**
     * Cached DAO instances, one per accessor, all null until that accessor first runs, and never
     * reset to null anywhere in this class. They are volatile so that the unlocked null check in
     * an accessor sees a fully constructed object published by another thread. Without volatile,
     * the double-checked locking below could hand out a reference to a DAO whose constructor has
     * not visibly finished. This field is written only by accountDao.
     */
    private volatile AccountDao _accountDao;

    /**
     * Holds the StateDaoImpl built by stateStore. The field and its type share the name
     * StateStore, but the implementation class is named differently.
     */
    private volatile StateStore _stateStore;

    /**
     * Typed as SettingsDao2 and filled only by iotBackupMetadataDao with a BackupDaoImpl. The
     * field name matches the accessor, not the interface type.
     */
    private volatile SettingsDao2 _iotBackupMetadataDao;

    /**
     * Filled by emergencyTestDao with an EmergencyTestDaoImpl. Interface, field and implementation
     * share one name here.
     */
    private volatile EmergencyTestDao _emergencyTestDao;

    /**
     * Filled by emergencyTestScheduleDao with an EmergencyTestScheduleDaoImpl.
     */
    private volatile EmergencyTestScheduleDao _emergencyTestScheduleDao;

    /**
     * Typed ConfigurationDao but holds the ProjectRoomDao built by projectDao. Keep it apart from
     * _configurationDao, which is typed DeviceDao and holds a ConfigurationDaoImpl. Swapping the
     * two would hand callers the wrong implementation without any compile error only if the types
     * also matched, so rely on the declared types when editing.
     */
    private volatile ConfigurationDao _projectDao;

    /**
     * Holds the GroupDaoImpl built by groupDao under the DeviceDao3 interface. The interface named
     * GroupDao belongs to _solnoTixDao instead.
     */
    private volatile DeviceDao3 _groupDao;

    /**
     * Holds the ZoneDaoImpl built by zoneDao, typed as the SceneDao interface.
     */
    private volatile SceneDao _zoneDao;

    /**
     * Typed as the GroupDao interface, yet it holds the SolnoTixDaoImpl built by solnoTixDao.
     */
    private volatile GroupDao _solnoTixDao;

    /**
     * Holds the EnergyReportDaoImpl built by energyReportDao, typed as MeasurementDao.
     */
    private volatile MeasurementDao _energyReportDao;

    /**
     * Holds the LightDaoImpl built by lightDao, typed as DeviceAddressDao.
     */
    private volatile DeviceAddressDao _lightDao;

    /**
     * Holds the GatewayDao object built by gatewayDao. Here GatewayDao is a concrete class
     * instantiated with this database, exposed through the DeviceDao2 interface.
     */
    private volatile DeviceDao2 _gatewayDao;

    /**
     * Holds the SwitchSceneDao object built by switchDao, typed as ModelDao.
     */
    private volatile ModelDao _switchDao;

    /**
     * Holds the SensorDaoImpl built by sensorDao, typed as SensorDao.
     */
    private volatile SensorDao _sensorDao;

    /**
     * Holds the LightRelationDaoImpl built by lightRelationDao, typed as SettingsDao.
     */
    private volatile SettingsDao _lightRelationDao;

    /**
     * Typed DeviceDao and filled by configurationDao with a ConfigurationDaoImpl. Do not confuse
     * it with _projectDao, which holds the ConfigurationDao interface type.
     */
    private volatile DeviceDao _configurationDao;

    /**
     * Returns the single AccountDaoImpl for this database using double-checked locking, which
     * every accessor below repeats. Worked case: two threads call it for the first time together.
     * Both read null, one takes the lock and builds the DAO. The other then takes the lock, finds
     * the field set and returns that same object. Every later call returns from the first check
     * without locking.
     */
    @Override
    public AccountDao accountDao() {
        // Fast path. Because the field is never cleared, a non-null read means the DAO is final
        // for the life of this database object, and no lock is needed.
        if (_accountDao != null) {
            return _accountDao;
        } else {
            // Locks on the database object itself, the same monitor all sixteen accessors use. So
            // the first construction of one DAO briefly blocks the first call to any other
            // accessor, though the lock is held only around a single constructor call.
            synchronized(this) {
                // Second check inside the lock. Another thread may have built the DAO between the
                // outer check and acquiring the monitor, and building again would leave callers
                // holding two different instances.
                if(_accountDao == null) {
                    // The DAO is constructed with this database object and at most once per
                    // database instance.
                    _accountDao = new AccountDaoImpl(this);
                }
                // Reading the field while still holding the monitor returns either the object just
                // built here or the one another thread stored before this thread got the lock.
                return _accountDao;
            }
        }
    }

    /**
     * Returns the ConfigurationDaoImpl kept in _configurationDao, typed as DeviceDao, built once
     * with the same double-checked locking as accountDao.
     */
    @Override
    public DeviceDao configurationDao() {
        // Same unlocked fast path as accountDao. The volatile field makes an object published by
        // another thread visible here without taking the monitor.
        if (_configurationDao != null) {
            return _configurationDao;
        } else {
            synchronized(this) {
                if(_configurationDao == null) {
                    // Builds ConfigurationDaoImpl under the DeviceDao interface.
                    // getRequiredTypeConverters keys DeviceDao with
                    // ConfigurationDaoImpl.getRequiredConverters, so both places describe the same
                    // pairing.
                    _configurationDao = new ConfigurationDaoImpl(this);
                }
                return _configurationDao;
            }
        }
    }

    /**
     * Returns the SolnoTixDaoImpl kept in _solnoTixDao, typed as GroupDao, built once on first
     * call.
     */
    @Override
    public GroupDao solnoTixDao() {
        if (_solnoTixDao != null) {
            return _solnoTixDao;
        } else {
            synchronized(this) {
                if(_solnoTixDao == null) {
                    // Builds SolnoTixDaoImpl behind the GroupDao interface. The converter map
                    // pairs GroupDao with SolnoTixDaoImpl.getRequiredConverters to match.
                    _solnoTixDao = new SolnoTixDaoImpl(this);
                }
                return _solnoTixDao;
            }
        }
    }

    /**
     * Returns the EmergencyTestDaoImpl kept in _emergencyTestDao, typed as EmergencyTestDao,
     * built once on first call.
     */
    @Override
    public EmergencyTestDao emergencyTestDao() {
        if (_emergencyTestDao != null) {
            return _emergencyTestDao;
        } else {
            // Shares the database-wide monitor with every other accessor, so a first call here can
            // wait on a first call to an unrelated DAO.
            synchronized(this) {
                if(_emergencyTestDao == null) {
                    // Builds EmergencyTestDaoImpl. The converter map pairs EmergencyTestDao with
                    // EmergencyTestDaoImpl.emptyList to match.
                    _emergencyTestDao = new EmergencyTestDaoImpl(this);
                }
                return _emergencyTestDao;
            }
        }
    }

    /**
     * Returns the EmergencyTestScheduleDaoImpl kept in _emergencyTestScheduleDao, typed as
     * EmergencyTestScheduleDao, built once on first call.
     */
    @Override
    public EmergencyTestScheduleDao emergencyTestScheduleDao() {
        if (_emergencyTestScheduleDao != null) {
            return _emergencyTestScheduleDao;
        } else {
            synchronized(this) {
                if(_emergencyTestScheduleDao == null) {
                    // Builds EmergencyTestScheduleDaoImpl, paired in the converter map with
                    // EmergencyTestScheduleDaoImpl.emptyList under the EmergencyTestScheduleDao
                    // key.
                    _emergencyTestScheduleDao = new EmergencyTestScheduleDaoImpl(this);
                }
                return _emergencyTestScheduleDao;
            }
        }
    }

    /**
     * Returns the EnergyReportDaoImpl kept in _energyReportDao, typed as MeasurementDao, built once on
     * first call.
     */
    @Override
    public MeasurementDao energyReportDao() {
        if (_energyReportDao != null) {
            return _energyReportDao;
        } else {
            synchronized(this) {
                if(_energyReportDao == null) {
                    // Builds EnergyReportDaoImpl behind MeasurementDao. The converter map key
                    // MeasurementDao takes its list from EnergyReportDaoImpl, matching this
                    // pairing.
                    _energyReportDao = new EnergyReportDaoImpl(this);
                }
                return _energyReportDao;
            }
        }
    }

    /**
     * Returns the GatewayDao instance kept in _gatewayDao, typed as DeviceDao2, built once on first
     * call.
     */
    @Override
    public DeviceDao2 gatewayDao() {
        if (_gatewayDao != null) {
            return _gatewayDao;
        } else {
            synchronized(this) {
                if(_gatewayDao == null) {
                    // Instantiates the GatewayDao class directly, behind the DeviceDao2 interface.
                    // The converter map pairs DeviceDao2 with GatewayDao.getRequiredConverters.
                    _gatewayDao = new GatewayDao(this);
                }
                return _gatewayDao;
            }
        }
    }

    /**
     * Returns the GroupDaoImpl kept in _groupDao, typed as DeviceDao3, built once on first
     * call.
     */
    @Override
    public DeviceDao3 groupDao() {
        if (_groupDao != null) {
            return _groupDao;
        } else {
            synchronized(this) {
                if(_groupDao == null) {
                    // Builds GroupDaoImpl behind DeviceDao3. The converter map key DeviceDao3
                    // takes its list from GroupDaoImpl.emptyGroupList.
                    _groupDao = new GroupDaoImpl(this);
                }
                return _groupDao;
            }
        }
    }

    /**
     * Returns the BackupDaoImpl kept in _iotBackupMetadataDao, typed as SettingsDao2, built once on first
     * call.
     */
    @Override
    public SettingsDao2 iotBackupMetadataDao() {
        if (_iotBackupMetadataDao != null) {
            return _iotBackupMetadataDao;
        } else {
            synchronized(this) {
                if(_iotBackupMetadataDao == null) {
                    // Builds BackupDaoImpl behind SettingsDao2. The converter map pairs
                    // SettingsDao2 with BackupDaoImpl.getRequiredConverters.
                    _iotBackupMetadataDao = new BackupDaoImpl(this);
                }
                return _iotBackupMetadataDao;
            }
        }
    }

    /**
     * Returns the LightDaoImpl kept in _lightDao, typed as DeviceAddressDao, built once on
     * first call.
     */
    @Override
    public DeviceAddressDao lightDao() {
        if (_lightDao != null) {
            return _lightDao;
        } else {
            synchronized(this) {
                if(_lightDao == null) {
                    // Builds LightDaoImpl behind DeviceAddressDao. The converter map key
                    // DeviceAddressDao takes its list from LightDaoImpl.emptyLights.
                    _lightDao = new LightDaoImpl(this);
                }
                return _lightDao;
            }
        }
    }

    /**
     * Returns the ProjectRoomDao instance kept in _projectDao, typed as ConfigurationDao, built
     * once on first call.
     */
    @Override
    public ConfigurationDao projectDao() {
        if (_projectDao != null) {
            return _projectDao;
        } else {
            synchronized(this) {
                if(_projectDao == null) {
                    // Builds ProjectRoomDao behind ConfigurationDao. The converter map key
                    // ConfigurationDao takes its list from ProjectRoomDao.emptyList.
                    _projectDao = new ProjectRoomDao(this);
                }
                return _projectDao;
            }
        }
    }

    /**
     * Returns the StateDaoImpl kept in _stateStore, typed as StateStore, built once on first call.
     */
    @Override
    public StateStore stateStore() {
        if (_stateStore != null) {
            return _stateStore;
        } else {
            synchronized(this) {
                if(_stateStore == null) {
                    // Builds StateDaoImpl behind StateStore. The converter map pairs StateStore
                    // with StateDaoImpl.emptyList.
                    _stateStore = new StateDaoImpl(this);
                }
                return _stateStore;
            }
        }
    }

    /**
     * Returns the SensorDaoImpl kept in _sensorDao, typed as SensorDao, built once on first call.
     */
    @Override
    public SensorDao sensorDao() {
        if (_sensorDao != null) {
            return _sensorDao;
        } else {
            synchronized(this) {
                if(_sensorDao == null) {
                    // Builds SensorDaoImpl. The converter map pairs SensorDao with
                    // SensorDaoImpl.emptyList.
                    _sensorDao = new SensorDaoImpl(this);
                }
                return _sensorDao;
            }
        }
    }

    /**
     * Returns the SwitchSceneDao instance kept in _switchDao, typed as ModelDao, built once on first
     * call.
     */
    @Override
    public ModelDao switchDao() {
        if (_switchDao != null) {
            return _switchDao;
        } else {
            synchronized(this) {
                if(_switchDao == null) {
                    // Instantiates SwitchSceneDao behind ModelDao. The converter map key ModelDao
                    // takes its list from SwitchSceneDao.emptyList.
                    _switchDao = new SwitchSceneDao(this);
                }
                return _switchDao;
            }
        }
    }

    /**
     * Returns the LightRelationDaoImpl kept in _lightRelationDao, typed as SettingsDao, built once on
     * first call.
     */
    @Override
    public SettingsDao lightRelationDao() {
        if (_lightRelationDao != null) {
            return _lightRelationDao;
        } else {
            synchronized(this) {
                if(_lightRelationDao == null) {
                    // Builds LightRelationDaoImpl behind SettingsDao. The converter map key
                    // SettingsDao takes its list from LightRelationDaoImpl.getEmptyList.
                    _lightRelationDao = new LightRelationDaoImpl(this);
                }
                return _lightRelationDao;
            }
        }
    }

    /**
     * Returns the ZoneDaoImpl kept in _zoneDao, typed as SceneDao, built once on first
     * call.
     */
    @Override
    public SceneDao zoneDao() {
        if (_zoneDao != null) {
            return _zoneDao;
        } else {
            synchronized(this) {
                if(_zoneDao == null) {
                    // Builds ZoneDaoImpl behind SceneDao. The converter map key SceneDao takes its
                    // list from ZoneDaoImpl.emptyList.
                    _zoneDao = new ZoneDaoImpl(this);
                }
                return _zoneDao;
            }
        }
    }

    /**
     * Builds the tracker Room uses to tell observers which tables changed. Plain tables are listed
     * by name in the last argument. Each view is mapped to every base table it reads, directly or
     * through another view, because change tracking works on tables. An observer of a view is
     * therefore woken by writes to those tables. A view whose set leaves out a table it depends on
     * would show stale results after writes to that table.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // This map would pair a table with a shadow table holding its content. The schema declares
        // none, so it is created empty with capacity zero.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        // Maps view name to the set of base tables behind it. It is sized for the ten views
        // registered below, which are the same ten that createAllTables creates.
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(10);
        // switches_with_type inner-joins switches with switch_types. A write to either table, such
        // as renaming a switch type, must invalidate observers of the view.
        HashSet<String> _tables = new HashSet<String>(2);;
        _tables.add("switches");
        _tables.add("switch_types");
        _viewTables.put("switches_with_type", _tables);
        // The state view reads raw_state and left-joins projects and accounts, so any of the three
        // can change its rows.
        HashSet<String> _tables_1 = new HashSet<String>(3);;
        _tables_1.add("raw_state");
        _tables_1.add("projects");
        _tables_1.add("accounts");
        _viewTables.put("state", _tables_1);
        // project_attached_to_account joins project_to_account with raw_state on account_id.
        // Changing the account stored in raw_state changes which projects it returns.
        HashSet<String> _tables_2 = new HashSet<String>(2);;
        _tables_2.add("project_to_account");
        _tables_2.add("raw_state");
        _viewTables.put("project_attached_to_account", _tables_2);
        // group_attached_to_account reads groups but filters through project_attached_to_account.
        // Its set is groups plus that view's base tables, copied in with addAll rather than by
        // naming the view, because the tracker needs base tables. The result is {groups,
        // project_to_account, raw_state}, three entries as sized.
        HashSet<String> _tables_3 = new HashSet<String>(3);;
        _tables_3.add("groups");
        _tables_3.addAll(_tables_2);
        _viewTables.put("group_attached_to_account", _tables_3);
        // zone_attached_to_account filters zones through group_attached_to_account. It inherits
        // that view's three tables, giving {zones, groups, project_to_account, raw_state}.
        HashSet<String> _tables_4 = new HashSet<String>(4);;
        _tables_4.add("zones");
        _tables_4.addAll(_tables_3);
        _viewTables.put("zone_attached_to_account", _tables_4);
        // light_attached_to_account builds on the zone chain. The set is {lights, zones, groups,
        // project_to_account, raw_state}, five entries. Worked case: updating raw_state to another
        // account changes which lights the view returns without touching any light row, and it
        // still notifies the view's observers because raw_state is in this set.
        HashSet<String> _tables_5 = new HashSet<String>(5);;
        _tables_5.add("lights");
        _tables_5.addAll(_tables_4);
        _viewTables.put("light_attached_to_account", _tables_5);
        // switch_attached_to_account repeats the zone chain with switches in place of lights:
        // {switches, zones, groups, project_to_account, raw_state}.
        HashSet<String> _tables_6 = new HashSet<String>(5);;
        _tables_6.add("switches");
        _tables_6.addAll(_tables_4);
        _viewTables.put("switch_attached_to_account", _tables_6);
        // daylight_area_attached_to_account repeats the zone chain with daylight_areas as the
        // filtered table.
        HashSet<String> _tables_7 = new HashSet<String>(5);;
        _tables_7.add("daylight_areas");
        _tables_7.addAll(_tables_4);
        _viewTables.put("daylight_area_attached_to_account", _tables_7);
        // gateways_with_type joins gateways with gateway_types, so both tables are tracked for it.
        HashSet<String> _tables_8 = new HashSet<String>(2);;
        _tables_8.add("gateways");
        _tables_8.add("gateway_types");
        _viewTables.put("gateways_with_type", _tables_8);
        // sensors_with_type joins sensors with sensor_types, so both tables are tracked for it.
        HashSet<String> _tables_9 = new HashSet<String>(2);;
        _tables_9.add("sensors");
        _tables_9.add("sensor_types");
        _viewTables.put("sensors_with_type", _tables_9);
        // Lists every table the schema creates; the names must match those in createAllTables
        // exactly. A table left out here would never notify observers, and any view built on it
        // would also stay silent for its writes. Views themselves are absent from this list and
        // are known to the tracker only through the map above.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "lights","switches","gateways","groups","zones","daylight_areas","daylight_area_to_light","daylight_area_to_sensor","energy_reports","energy_report_measurements","energy_report_to_group","energy_report_to_zone","projects","project_to_account","accounts","raw_state","switch_types","gateway_types","sensor_types","scenes","scene_by_light","sensors","configuration_properties","template_properties","configurations","templates","iot_backup_metadata_project","iot_backup_metadata_group","iot_backup_metadata_zone","iot_backup_metadata_daylight_area","iot_backup_incomplete_device","project_local_data","light_to_switch","light_to_sensor","emergency_test_results","emergency_test_schedule","iot_backup_test_results","group_time_zone");
    }

    /**
     * Wraps the delegate below in a RoomOpenHelper and hands it to the helper factory chosen in
     * the builder. RoomOpenHelper decides which delegate method runs. A new file gets
     * createAllTables, then onCreate. A file at an older version gets the configured migrations,
     * then onValidateSchema. Every open ends in onOpen.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate's version, 45, is the schema version RoomOpenHelper reports to SQLite,
        // which keeps it as the file's user_version. A file stored at a lower version goes through
        // the builder's migrations before it is used. The two strings passed after the delegate
        // are the identity hashes RoomOpenHelper compares with room_master_table when opening.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(45) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Lights belong to a zone. Deleting a zone deletes its lights, and through further
                // cascades their scene_by_light, pairing and test-result rows. Deleting a
                // configuration only clears configuration_id to NULL. AUTOINCREMENT stops SQLite
                // from reusing the id of a deleted light, so stale ids held elsewhere never point
                // at a new row.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `lights` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mac_address` TEXT NOT NULL, `name` TEXT, `short_address` TEXT NOT NULL, `light_type` TEXT NOT NULL, `zone_id` INTEGER NOT NULL, `configuration_id` INTEGER, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, `fw_revision` TEXT, `ia_ready_version` TEXT NOT NULL, `operational_certificate` BLOB, `uuid` TEXT NOT NULL, `device_12NC` TEXT NOT NULL, `device_tag` TEXT NOT NULL, `ble_mac_address` BLOB NOT NULL, `extended_mac_address` BLOB, `proof_of_ownership` BLOB, `light_capabilities` INTEGER, `brightness_level` INTEGER, `task_level` INTEGER, `is_turned_on` INTEGER, `calibrated_point` INTEGER, `energy_value` REAL, `burning_hours` REAL, `color_temperature_min` REAL, `color_temperature_max` REAL, `dimming_level_min` INTEGER, `dimming_level_max` INTEGER, `last_successful_network_refresh_at` INTEGER, `commissioning_status_turned_on` INTEGER NOT NULL, `commissioning_status_function_test_schedule_configured` INTEGER NOT NULL, `commissioning_status_duration_test_schedule_configured` INTEGER NOT NULL, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`configuration_id`) REFERENCES `configurations`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )");
                // Unique over the whole table, not per zone or project. A second light with an
                // existing mac_address fails with a constraint error unless the inserting
                // statement names another conflict action.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_lights_mac_address` ON `lights` (`mac_address`)");
                // Non-unique indices on the foreign-key columns let SQLite find child rows for a
                // cascade, and let zone or configuration lookups avoid a full table scan.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_lights_zone_id` ON `lights` (`zone_id`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_lights_configuration_id` ON `lights` (`configuration_id`)");
                // Switches hang off a zone and a switch type, and both foreign keys cascade on
                // delete. Worked chain: deleting one switch_types row deletes every switch of that
                // type, then each switch's scenes, then those scenes' scene_by_light rows, plus
                // the switch's light_to_switch rows. The zgp_sink columns may be NULL, and every
                // other zgp column is required.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `switches` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `zone_id` INTEGER NOT NULL, `type_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, `zgp_options` INTEGER NOT NULL, `zgp_source_id` INTEGER NOT NULL, `zgp_gpd_security_frm_counter` INTEGER NOT NULL, `zgp_gpd_cmd_id` INTEGER NOT NULL, `zgp_device_id` INTEGER NOT NULL, `zgp_gpdf_options` INTEGER NOT NULL, `zgp_ext_options` INTEGER NOT NULL, `zgp_key` TEXT NOT NULL, `zgp_gpd_outgoing_counter` INTEGER NOT NULL, `zgp_app_info` INTEGER NOT NULL, `zgp_manufacturer_id` INTEGER NOT NULL, `zgp_model_id` INTEGER NOT NULL, `zgp_command_list_payload` TEXT NOT NULL, `zgp_command_list_payload_length` INTEGER NOT NULL, `zgp_cluster_list_payload` TEXT NOT NULL, `zgp_cluster_list_payload_length` INTEGER NOT NULL, `zgp_sink_group_alias` INTEGER, `zgp_sink_alias` INTEGER, `zgp_sink_security_options` INTEGER, `zgp_sink_gpd_security_frame_count` INTEGER, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`type_id`) REFERENCES `switch_types`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_switches_zone_id` ON `switches` (`zone_id`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_switches_type_id` ON `switches` (`type_id`)");
                // Gateways also cascade from both zone and type. mac_address is optional here,
                // unlike in lights, while name and short_address are required.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `gateways` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mac_address` TEXT, `short_address` TEXT NOT NULL, `name` TEXT NOT NULL, `serial_number` TEXT, `firmware_id` TEXT, `type_id` INTEGER NOT NULL, `zone_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`type_id`) REFERENCES `gateway_types`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // Gateway names are unique across all zones and projects, so two gateways in
                // different projects cannot share a name.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_gateways_name` ON `gateways` (`name`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_gateways_zone_id` ON `gateways` (`zone_id`)");
                // Groups belong to a project and cascade with it. last_applied_configuration
                // becomes NULL when its configuration is deleted. The network_* and radio columns
                // are all NOT NULL, so an insert must supply them.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `groups` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `masterId` INTEGER, `slaveId` INTEGER, `project_id` INTEGER NOT NULL, `last_applied_configuration` INTEGER, `is_auto_created` INTEGER NOT NULL, `task_level` INTEGER NOT NULL, `network_key` TEXT NOT NULL, `network_pan_id` INTEGER NOT NULL, `radio_tx_power` INTEGER NOT NULL, `network_channel` INTEGER NOT NULL, `stack_profile` INTEGER NOT NULL, `node_type` INTEGER NOT NULL, `network_update_id` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`last_applied_configuration`) REFERENCES `configurations`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )");
                // Uniqueness is per project: the same name may be reused in another project. name
                // is nullable, and SQLite treats NULLs as distinct in a unique index, so a project
                // may hold any number of unnamed groups.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_groups_name_project_id` ON `groups` (`name`, `project_id`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_groups_last_applied_configuration` ON `groups` (`last_applied_configuration`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_groups_project_id` ON `groups` (`project_id`)");
                // Zones belong to a group and cascade with it. Their last_applied_configuration is
                // cleared to NULL, as for groups, when the configuration is deleted.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `zones` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `zcl_zone_id` INTEGER NOT NULL, `group_id` INTEGER NOT NULL, `last_applied_configuration` INTEGER, `task_level` INTEGER NOT NULL, `is_auto_created` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`group_id`) REFERENCES `groups`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`last_applied_configuration`) REFERENCES `configurations`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )");
                // A zone name is unique within its group only. As with groups, NULL names never
                // collide.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_zones_name_group_id` ON `zones` (`name`, `group_id`)");
                // zcl_zone_id is NOT NULL and unique within a group. Example: group 3 may hold one
                // zone with zcl_zone_id 1, and group 4 may hold another with the same value.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_zones_zcl_zone_id_group_id` ON `zones` (`zcl_zone_id`, `group_id`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_zones_last_applied_configuration` ON `zones` (`last_applied_configuration`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_zones_group_id` ON `zones` (`group_id`)");
                // The primary key column is named daylight_area_id rather than id. Every table
                // that references daylight_areas points at that column. Areas cascade with their
                // zone.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `daylight_areas` (`daylight_area_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `area_address` INTEGER NOT NULL, `zone_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // Link table from daylight areas to lights. Its column id holds a lights.id. The
                // composite primary key blocks the same pair twice, and a delete of either side
                // removes the link.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `daylight_area_to_light` (`daylight_area_id` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`daylight_area_id`, `id`), FOREIGN KEY(`daylight_area_id`) REFERENCES `daylight_areas`(`daylight_area_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`id`) REFERENCES `lights`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // Unique on the light column alone, so a light can belong to at most one daylight
                // area. Example: with (1, 7) stored, inserting (2, 7) fails even though that pair
                // itself is new.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_daylight_area_to_light_id` ON `daylight_area_to_light` (`id`)");
                // Same shape as the light link, with id holding a sensors.id.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `daylight_area_to_sensor` (`daylight_area_id` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`daylight_area_id`, `id`), FOREIGN KEY(`daylight_area_id`) REFERENCES `daylight_areas`(`daylight_area_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`id`) REFERENCES `sensors`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // Likewise limits each sensor to a single daylight area.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_daylight_area_to_sensor_id` ON `daylight_area_to_sensor` (`id`)");
                // Reports have no parent. They reach groups and zones only through the two link
                // tables below, and own their measurements through energy_report_id.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `energy_reports` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `referent_timestamp` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)");
                // Measurements keep device_name, device_address and bridge_device_address as plain
                // text with no foreign key to lights. A measurement therefore survives deletion of
                // the device it describes, and is removed only with its report.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `energy_report_measurements` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `current_energy_value` REAL NOT NULL, `referent_energy_value` REAL NOT NULL, `current_burning_hours_value` REAL NOT NULL, `referent_burning_hours_value` REAL NOT NULL, `device_name` TEXT NOT NULL, `device_address` TEXT NOT NULL, `bridge_device_address` TEXT NOT NULL, `referent_timestamp` INTEGER NOT NULL, `energy_report_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`energy_report_id`) REFERENCES `energy_reports`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // Index on the owning report, used when a report delete cascades and when
                // measurements are fetched per report.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_energy_report_measurements_energy_report_id` ON `energy_report_measurements` (`energy_report_id`)");
                // Links a report to groups. The pair is the primary key, and deleting either the
                // report or the group removes the link row.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `energy_report_to_group` (`report_id` INTEGER NOT NULL, `group_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`report_id`, `group_id`), FOREIGN KEY(`report_id`) REFERENCES `energy_reports`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`group_id`) REFERENCES `groups`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // Same link pattern between reports and zones.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `energy_report_to_zone` (`report_id` INTEGER NOT NULL, `zone_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`report_id`, `zone_id`), FOREIGN KEY(`report_id`) REFERENCES `energy_reports`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // Projects sit at the top of the ownership tree. Groups, and through them zones
                // and devices, cascade from a project delete. site_ca_certificate and
                // site_ca_encrypted_pk are required blobs, so a project row cannot be written
                // without them.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `projects` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, `blocking_etag` TEXT, `site_ca_certificate` BLOB NOT NULL, `site_ca_encrypted_pk` BLOB NOT NULL)");
                // Many-to-many link between projects and accounts, keyed by the pair. It carries
                // per-link operational credentials as required blobs, and cascades from either
                // side.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `project_to_account` (`project_id` INTEGER NOT NULL, `account_id` INTEGER NOT NULL, `operational_certificate` BLOB NOT NULL, `operational_encrypted_pk` BLOB NOT NULL, PRIMARY KEY(`project_id`, `account_id`), FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`account_id`) REFERENCES `accounts`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // Accounts store credentials as blobs. encryptedPassword is required, and the
                // token blobs may be NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `accounts` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `email` TEXT NOT NULL, `display_name` TEXT, `encryptedPassword` BLOB NOT NULL, `encryptedAccessToken` BLOB, `encryptedRefreshToken` BLOB, `avatar_resource` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)");
                // raw_state points at a project and an account that may both be NULL. Deleting
                // either referenced row sets the column to NULL instead of deleting raw_state, so
                // the state view still returns a row with empty project or account fields.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `raw_state` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `project_id` INTEGER, `account_id` INTEGER, FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE SET NULL , FOREIGN KEY(`account_id`) REFERENCES `accounts`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_raw_state_project_id` ON `raw_state` (`project_id`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_raw_state_account_id` ON `raw_state` (`account_id`)");
                // Catalogue of switch types. scene_count is required, while brand, model and the
                // identification and translation texts are optional.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `switch_types` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `scene_count` INTEGER NOT NULL, `brand` TEXT, `model` TEXT, `switch_identification` TEXT, `translation_table` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)");
                // Catalogue of gateway types. Name, brand and model are all required here.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `gateway_types` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `brand` TEXT NOT NULL, `model` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)");
                // Catalogue of sensor types. It has no created_at, updated_at or updated_by
                // columns, which sensors_with_type relies on when it names those columns
                // unqualified.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `sensor_types` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `brand` TEXT NOT NULL, `model` TEXT NOT NULL, `sensor_type_identification` TEXT)");
                // A scene is tied to one switch by switch_id and cascades with it. button_index,
                // light_level and the optional color_temperature_level describe the scene.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `scenes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `switch_id` INTEGER NOT NULL, `button_index` INTEGER NOT NULL, `light_level` INTEGER NOT NULL, `color_temperature_level` REAL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`switch_id`) REFERENCES `switches`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_scenes_switch_id` ON `scenes` (`switch_id`)");
                // Per-light values within a scene. A row disappears when either its scene or its
                // light is deleted.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `scene_by_light` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `scene_id` INTEGER NOT NULL, `light_id` INTEGER NOT NULL, `light_level` INTEGER NOT NULL, `color_temperature_level` REAL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`scene_id`) REFERENCES `scenes`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`light_id`) REFERENCES `lights`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // Enforces one row per scene and light pair. A second level for the same light in
                // the same scene fails.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_scene_by_light_scene_id_light_id` ON `scene_by_light` (`scene_id`, `light_id`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_scene_by_light_scene_id` ON `scene_by_light` (`scene_id`)");
                // Sensors mirror the switches layout, with the same zgp columns, but take their
                // type from sensor_types. Deleting a sensor type deletes its sensors and, through
                // the link tables, their daylight-area and light pairings.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `sensors` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `zone_id` INTEGER NOT NULL, `type_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, `zgp_options` INTEGER NOT NULL, `zgp_source_id` INTEGER NOT NULL, `zgp_gpd_security_frm_counter` INTEGER NOT NULL, `zgp_gpd_cmd_id` INTEGER NOT NULL, `zgp_device_id` INTEGER NOT NULL, `zgp_gpdf_options` INTEGER NOT NULL, `zgp_ext_options` INTEGER NOT NULL, `zgp_key` TEXT NOT NULL, `zgp_gpd_outgoing_counter` INTEGER NOT NULL, `zgp_app_info` INTEGER NOT NULL, `zgp_manufacturer_id` INTEGER NOT NULL, `zgp_model_id` INTEGER NOT NULL, `zgp_command_list_payload` TEXT NOT NULL, `zgp_command_list_payload_length` INTEGER NOT NULL, `zgp_cluster_list_payload` TEXT NOT NULL, `zgp_cluster_list_payload_length` INTEGER NOT NULL, `zgp_sink_group_alias` INTEGER, `zgp_sink_alias` INTEGER, `zgp_sink_security_options` INTEGER, `zgp_sink_gpd_security_frame_count` INTEGER, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`type_id`) REFERENCES `sensor_types`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_sensors_zone_id` ON `sensors` (`zone_id`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_sensors_type_id` ON `sensors` (`type_id`)");
                // Key, value and type rows owned by one configuration, deleted with it.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `configuration_properties` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `value` TEXT NOT NULL, `key` TEXT NOT NULL, `type` INTEGER NOT NULL, `configuration_id` INTEGER NOT NULL, FOREIGN KEY(`configuration_id`) REFERENCES `configurations`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_configuration_properties_configuration_id` ON `configuration_properties` (`configuration_id`)");
                // Same property layout, owned by a template instead.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `template_properties` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `value` TEXT NOT NULL, `key` TEXT NOT NULL, `type` INTEGER NOT NULL, `template_id` INTEGER NOT NULL, FOREIGN KEY(`template_id`) REFERENCES `templates`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_template_properties_template_id` ON `template_properties` (`template_id`)");
                // A configuration may name a template. Deleting the template keeps the
                // configuration and clears template_id to NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `configurations` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `template_id` INTEGER, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, FOREIGN KEY(`template_id`) REFERENCES `templates`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_configurations_template_id` ON `configurations` (`template_id`)");
                // Template names are required and, through the next index, unique.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `templates` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT)");
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_templates_name` ON `templates` (`name`)");
                // Sync metadata for one project. project_id is the primary key, so each project
                // has at most one row. The TEXT column id is not the key.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `iot_backup_metadata_project` (`name` TEXT NOT NULL, `id` TEXT NOT NULL, `e_tag` TEXT NOT NULL, `location` TEXT, `synced_at` INTEGER NOT NULL, `synced_by` TEXT, `project_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`project_id`), FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // Same metadata shape keyed by group_id: one row per group at most, removed with
                // the group.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `iot_backup_metadata_group` (`name` TEXT NOT NULL, `id` TEXT NOT NULL, `e_tag` TEXT NOT NULL, `location` TEXT, `synced_at` INTEGER NOT NULL, `synced_by` TEXT, `group_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`group_id`), FOREIGN KEY(`group_id`) REFERENCES `groups`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // Same metadata shape keyed by zone_id.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `iot_backup_metadata_zone` (`name` TEXT NOT NULL, `id` TEXT NOT NULL, `e_tag` TEXT NOT NULL, `location` TEXT, `synced_at` INTEGER NOT NULL, `synced_by` TEXT, `zone_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`zone_id`), FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // Same metadata shape keyed by daylight_area_id, the daylight_areas primary key
                // column.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `iot_backup_metadata_daylight_area` (`name` TEXT NOT NULL, `id` TEXT NOT NULL, `e_tag` TEXT NOT NULL, `location` TEXT, `synced_at` INTEGER NOT NULL, `synced_by` TEXT, `daylight_area_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `updated_by` TEXT, PRIMARY KEY(`daylight_area_id`), FOREIGN KEY(`daylight_area_id`) REFERENCES `daylight_areas`(`daylight_area_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // Devices recorded against a project with partial identity. uuid and
                // zigbee_address may be NULL, while ble_address and parent_uuid are required. Rows
                // cascade with the project.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `iot_backup_incomplete_device` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT, `name` TEXT NOT NULL, `zigbee_address` TEXT, `ble_address` TEXT NOT NULL, `parent_uuid` TEXT NOT NULL, `project_id` INTEGER NOT NULL, FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // At most one local-data row per project, since project_id is the primary key.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `project_local_data` (`project_id` INTEGER NOT NULL, `name` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`project_id`), FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // Many-to-many pairing of lights and switches, with one index per side for lookups
                // from either direction.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `light_to_switch` (`light_id` INTEGER NOT NULL, `switch_id` INTEGER NOT NULL, PRIMARY KEY(`light_id`, `switch_id`), FOREIGN KEY(`light_id`) REFERENCES `lights`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`switch_id`) REFERENCES `switches`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_light_to_switch_light_id` ON `light_to_switch` (`light_id`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_light_to_switch_switch_id` ON `light_to_switch` (`switch_id`)");
                // Many-to-many pairing of lights and sensors, built like the switch pairing.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `light_to_sensor` (`light_id` INTEGER NOT NULL, `sensor_id` INTEGER NOT NULL, PRIMARY KEY(`light_id`, `sensor_id`), FOREIGN KEY(`light_id`) REFERENCES `lights`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`sensor_id`) REFERENCES `sensors`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_light_to_sensor_light_id` ON `light_to_sensor` (`light_id`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_light_to_sensor_sensor_id` ON `light_to_sensor` (`sensor_id`)");
                // Test outcomes per light, removed when the light is deleted. started_at and
                // ended_at may be NULL, and result and type are required.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `emergency_test_results` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `light_id` INTEGER NOT NULL, `started_at` INTEGER, `ended_at` INTEGER, `result` INTEGER NOT NULL, `type` TEXT NOT NULL, FOREIGN KEY(`light_id`) REFERENCES `lights`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // Uniqueness is over light, start time and type together. SQLite treats NULLs as
                // distinct here, so rows whose started_at is NULL never conflict with each other,
                // even for the same light and type.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_emergency_test_results_light_id_started_at_type` ON `emergency_test_results` (`light_id`, `started_at`, `type`)");
                // Schedules belong to a zone and cascade with it. No index limits how many
                // schedules a zone may have.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `emergency_test_schedule` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `zone_id` INTEGER NOT NULL, `first_test_date` INTEGER NOT NULL, `test_interval` INTEGER NOT NULL, `test_type` TEXT NOT NULL, FOREIGN KEY(`zone_id`) REFERENCES `zones`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // One row per project, keyed by project_id, holding a single required flag column.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `iot_backup_test_results` (`project_id` INTEGER NOT NULL, `has_new_local_tests` INTEGER NOT NULL, PRIMARY KEY(`project_id`), FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // One time zone per group, keyed by group_id, removed with the group.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `group_time_zone` (`group_id` INTEGER NOT NULL, `time_zone` TEXT NOT NULL, PRIMARY KEY(`group_id`), FOREIGN KEY(`group_id`) REFERENCES `groups`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // Flattens a switch and its type into one row. The inner join drops a switch whose
                // type row is absent. Type columns get a type_ prefix so they do not clash with
                // the switch's own id and timestamps. This SQL text must stay
                // character-for-character identical to the copy in onValidateSchema, since the
                // view check compares the stored text.
                _db.execSQL("CREATE VIEW `switches_with_type` AS SELECT\n        switches.id AS id,\n        zgp_options,\n        zgp_source_id,\n        zgp_gpd_security_frm_counter,\n        zgp_gpd_cmd_id,\n        zgp_device_id,\n        zgp_gpdf_options,\n        zgp_ext_options,\n        zgp_key,\n        zgp_gpd_outgoing_counter,\n        zgp_app_info,\n        zgp_manufacturer_id,\n        zgp_model_id,\n        zgp_command_list_payload,\n        zgp_command_list_payload_length,\n        zgp_cluster_list_payload,\n        zgp_cluster_list_payload_length,\n        zgp_sink_group_alias,\n        zgp_sink_alias,\n        zgp_sink_security_options,\n        zgp_sink_gpd_security_frame_count,\n        zone_id,\n        switches.created_at,\n        switches.updated_at,\n        switches.updated_by,\n        type.id AS type_id,\n        type.name AS type_name,\n        type.scene_count AS type_scene_count,\n        type.model AS type_model,\n        type.brand AS type_brand,\n        type.switch_identification AS type_switch_identification,\n        type.translation_table AS type_translation_table,\n        type.created_at AS type_created_at,\n        type.updated_at AS type_updated_at,\n        type.updated_by AS type_updated_by\n    FROM switches\n        JOIN switch_types AS type ON switches.type_id = type.id");
                // One row per raw_state row, with project and account fields prefixed. LEFT JOIN
                // keeps the row when project_id or account_id is NULL, and the prefixed fields
                // then read as NULL. Of the account secrets only encryptedPassword is exposed; the
                // token columns are not selected.
                _db.execSQL("CREATE VIEW `state` AS SELECT\n        projects.id AS project_id,\n        projects.name AS project_name,\n        projects.description AS project_description,\n        projects.site_ca_certificate AS project_site_ca_certificate,\n        projects.site_ca_encrypted_pk AS project_site_ca_encrypted_pk,\n        projects.created_at AS project_created_at,\n        projects.updated_at AS project_updated_at,\n        projects.updated_by AS project_updated_by,\n        accounts.id AS account_id,\n        accounts.email AS account_email,\n        accounts.display_name AS account_display_name,\n        accounts.avatar_resource AS account_avatar_resource,\n        accounts.encryptedPassword AS account_encryptedPassword,\n        accounts.created_at AS account_created_at,\n        accounts.updated_at AS account_updated_at,\n        accounts.updated_by AS account_updated_by\n    FROM raw_state\n        LEFT JOIN projects ON raw_state.project_id = projects.id\n        LEFT JOIN accounts ON raw_state.account_id = accounts.id");
                // Lists the project ids linked to the account stored in raw_state. If raw_state
                // holds several rows, the join can return a project once for each matching row.
                _db.execSQL("CREATE VIEW `project_attached_to_account` AS SELECT\n         project_to_account.project_id\n        FROM project_to_account JOIN raw_state ON raw_state.account_id = project_to_account.account_id");
                // Narrows groups to those whose project appears in project_attached_to_account,
                // through an IN subquery on the view.
                _db.execSQL("CREATE VIEW `group_attached_to_account` AS SELECT\n         id AS group_id\n        FROM groups\n        WHERE project_id IN project_attached_to_account");
                // Narrows zones the same way, through group_attached_to_account.
                _db.execSQL("CREATE VIEW `zone_attached_to_account` AS SELECT\n         id AS zone_id\n        FROM zones\n        WHERE group_id IN group_attached_to_account");
                // Lights in any zone attached to the current account. Worked path: raw_state
                // account, then project_to_account, then groups, then zones, then lights.
                _db.execSQL("CREATE VIEW `light_attached_to_account` AS SELECT\n         lights.id AS light_id\n        FROM lights\n        WHERE zone_id IN zone_attached_to_account");
                // Switches selected through the same zone chain.
                _db.execSQL("CREATE VIEW `switch_attached_to_account` AS SELECT\n         switches.id AS switch_id\n        FROM switches\n        WHERE zone_id IN zone_attached_to_account");
                // Daylight areas selected through the same zone chain, returning their
                // daylight_area_id.
                _db.execSQL("CREATE VIEW `daylight_area_attached_to_account` AS SELECT\n         daylight_areas.daylight_area_id AS daylight_area_id\n        FROM daylight_areas\n        WHERE zone_id IN zone_attached_to_account");
                // Flattens a gateway with its type, using the same type_ prefix convention and
                // inner join as switches_with_type.
                _db.execSQL("CREATE VIEW `gateways_with_type` AS SELECT\n        gateways.id AS id,\n        mac_address,\n        short_address,\n        gateways.name,\n        serial_number,\n        firmware_id,\n        zone_id,\n        gateways.created_at,\n        gateways.updated_at,\n        gateways.updated_by,\n        type.id AS type_id,\n        type.name AS type_name,\n        type.model AS type_model,\n        type.brand AS type_brand,\n        type.created_at AS type_created_at,\n        type.updated_at AS type_updated_at,\n        type.updated_by AS type_updated_by\n    FROM gateways\n        JOIN gateway_types AS type ON gateways.type_id = type.id");
                // Like switches_with_type, but created_at, updated_at and updated_by are
                // unqualified. They resolve to sensors only because sensor_types lacks those
                // columns. Adding any of them to sensor_types would make this view ambiguous.
                _db.execSQL("CREATE VIEW `sensors_with_type` AS SELECT\n            sensors.id AS id,\n            zgp_options,\n            zgp_source_id,\n            zgp_gpd_security_frm_counter,\n            zgp_gpd_cmd_id,\n            zgp_device_id,\n            zgp_gpdf_options,\n            zgp_ext_options,\n            zgp_key,\n            zgp_gpd_outgoing_counter,\n            zgp_app_info,\n            zgp_manufacturer_id,\n            zgp_model_id,\n            zgp_command_list_payload,\n            zgp_command_list_payload_length,\n            zgp_cluster_list_payload,\n            zgp_cluster_list_payload_length,\n            zgp_sink_group_alias,\n            zgp_sink_alias,\n            zgp_sink_security_options,\n            zgp_sink_gpd_security_frame_count,\n            zone_id,\n            created_at,\n            updated_at,\n            updated_by,\n            type.id AS type_id,\n            type.name AS type_name,\n            type.model AS type_model,\n            type.brand AS type_brand,\n            type.sensor_type_identification AS type_sensor_type_identification\n        FROM sensors\n            JOIN sensor_types AS type ON sensors.type_id = type.id");
                // Room's own bookkeeping table, created here alongside the schema.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the identity hash that RoomOpenHelper checks on later opens. The inserted
                // string must equal the first hash string passed to RoomOpenHelper below, or
                // opening the file fails the identity check.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8b61b3d31bad9c43e1bf9cb480244762')");
            }

            // Drops every table, then every view, then lets registered callbacks react through
            // onDestructiveMigration. RoomOpenHelper calls this when the builder allows
            // destructive recreation and no migration path exists, and createAllTables follows to
            // rebuild the schema.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `lights`");
                _db.execSQL("DROP TABLE IF EXISTS `switches`");
                _db.execSQL("DROP TABLE IF EXISTS `gateways`");
                _db.execSQL("DROP TABLE IF EXISTS `groups`");
                _db.execSQL("DROP TABLE IF EXISTS `zones`");
                _db.execSQL("DROP TABLE IF EXISTS `daylight_areas`");
                _db.execSQL("DROP TABLE IF EXISTS `daylight_area_to_light`");
                _db.execSQL("DROP TABLE IF EXISTS `daylight_area_to_sensor`");
                _db.execSQL("DROP TABLE IF EXISTS `energy_reports`");
                _db.execSQL("DROP TABLE IF EXISTS `energy_report_measurements`");
                _db.execSQL("DROP TABLE IF EXISTS `energy_report_to_group`");
                _db.execSQL("DROP TABLE IF EXISTS `energy_report_to_zone`");
                _db.execSQL("DROP TABLE IF EXISTS `projects`");
                _db.execSQL("DROP TABLE IF EXISTS `project_to_account`");
                _db.execSQL("DROP TABLE IF EXISTS `accounts`");
                _db.execSQL("DROP TABLE IF EXISTS `raw_state`");
                _db.execSQL("DROP TABLE IF EXISTS `switch_types`");
                _db.execSQL("DROP TABLE IF EXISTS `gateway_types`");
                _db.execSQL("DROP TABLE IF EXISTS `sensor_types`");
                _db.execSQL("DROP TABLE IF EXISTS `scenes`");
                _db.execSQL("DROP TABLE IF EXISTS `scene_by_light`");
                _db.execSQL("DROP TABLE IF EXISTS `sensors`");
                _db.execSQL("DROP TABLE IF EXISTS `configuration_properties`");
                _db.execSQL("DROP TABLE IF EXISTS `template_properties`");
                _db.execSQL("DROP TABLE IF EXISTS `configurations`");
                _db.execSQL("DROP TABLE IF EXISTS `templates`");
                _db.execSQL("DROP TABLE IF EXISTS `iot_backup_metadata_project`");
                _db.execSQL("DROP TABLE IF EXISTS `iot_backup_metadata_group`");
                _db.execSQL("DROP TABLE IF EXISTS `iot_backup_metadata_zone`");
                _db.execSQL("DROP TABLE IF EXISTS `iot_backup_metadata_daylight_area`");
                _db.execSQL("DROP TABLE IF EXISTS `iot_backup_incomplete_device`");
                _db.execSQL("DROP TABLE IF EXISTS `project_local_data`");
                _db.execSQL("DROP TABLE IF EXISTS `light_to_switch`");
                _db.execSQL("DROP TABLE IF EXISTS `light_to_sensor`");
                _db.execSQL("DROP TABLE IF EXISTS `emergency_test_results`");
                _db.execSQL("DROP TABLE IF EXISTS `emergency_test_schedule`");
                _db.execSQL("DROP TABLE IF EXISTS `iot_backup_test_results`");
                _db.execSQL("DROP TABLE IF EXISTS `group_time_zone`");
                // Views are dropped by name after the tables. IF EXISTS keeps a view that is
                // already gone from raising an error.
                _db.execSQL("DROP VIEW IF EXISTS `switches_with_type`");
                _db.execSQL("DROP VIEW IF EXISTS `state`");
                _db.execSQL("DROP VIEW IF EXISTS `project_attached_to_account`");
                _db.execSQL("DROP VIEW IF EXISTS `group_attached_to_account`");
                _db.execSQL("DROP VIEW IF EXISTS `zone_attached_to_account`");
                _db.execSQL("DROP VIEW IF EXISTS `light_attached_to_account`");
                _db.execSQL("DROP VIEW IF EXISTS `switch_attached_to_account`");
                _db.execSQL("DROP VIEW IF EXISTS `daylight_area_attached_to_account`");
                _db.execSQL("DROP VIEW IF EXISTS `gateways_with_type`");
                _db.execSQL("DROP VIEW IF EXISTS `sensors_with_type`");
                // mCallbacks is null when the builder registered no callbacks. The loop reads the
                // size once, before calling the first callback.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            // Runs after createAllTables for a new file. It only forwards to the builder's
            // callbacks, and inserts no seed rows here.
            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            // Runs on every open, after any creation or migration has finished.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Stores the connection in the inherited mDatabase field, which the rest of the
                // database object uses for its queries and transactions.
                mDatabase = _db;
                // SQLite leaves foreign keys off on each new connection. Without this statement
                // none of the CASCADE or SET NULL rules declared above would run, and child rows
                // would be left behind when parents are deleted.
                _db.execSQL("PRAGMA foreign_keys = ON");
                // Sets up Room's change tracking on this connection, using the table and view
                // lists from createInvalidationTracker.
                internalInitInvalidationTracker(_db);
                // Callbacks run last, so they already see foreign keys enabled and change tracking
                // in place.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Nothing to prepare before migrations run.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
            }

            // Runs after migrations have finished.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
                // Removes Room's FTS sync triggers from the migrated file. No table created here
                // is an FTS table, so no such triggers are recreated afterwards.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Compares the file's real schema with the expected one after migrations: each of the
            // 38 tables first, then the 10 views. It returns at the first mismatch, so only one
            // difference is reported per run. RoomOpenHelper refuses the database when the result
            // is not valid, and the message lists the expected and found definitions.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Expected columns of lights. Each TableInfo.Column takes name, type affinity,
                // not-null flag, primary-key position (0 = not in the key), default value and
                // origin. Example: id is INTEGER, not null, key position 1. name is TEXT,
                // nullable, position 0. The map is sized 34, one slot per column declared for
                // lights.
                final HashMap<String, TableInfo.Column> _columnsLights = new HashMap<String, TableInfo.Column>(34);
                _columnsLights.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLights.put("mac_address", new TableInfo.Column("mac_address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLights.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLights.put("short_address", new TableInfo.Column("short_address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLights.put("light_type", new TableInfo.Column("light_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLights.put("zone_id", new TableInfo.Column("zone_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLights.put("configuration_id", new TableInfo.Column("configuration_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLights.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLights.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLights.put("updated_by", new TableInfo.Column("updated_by", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLights.put("fw_revision", new TableInfo.Column("fw_revision", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLights.put("ia_ready_version", new TableInfo.Column("ia_ready_version", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLights.put("operational_certificate", new TableInfo.Column("operational_certificate", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLights.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLights.put("device_12NC", new TableInfo.Column("device_12NC", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLights.put("device_tag", new TableInfo.Column("device_tag", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLights.put("ble_mac_address", new TableInfo.Column("ble_mac_address", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLights.put("extended_mac_address", new TableInfo.Column("extended_mac_address", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLights.put("proof_of_ownership", new TableInfo.Column("proof_of_ownership", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLights.put("light_capabilities", new TableInfo.Column("light_capabilities", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLights.put("brightness_level", new TableInfo.Column("brightness_level", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLights.put("task_level", new TableInfo.Column("task_level", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLights.put("is_turned_on", new TableInfo.Column("is_turned_on", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLights.put("calibrated_point", new TableInfo.Column("calibrated_point", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLights.put("energy_value", new TableInfo.Column("energy_value", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLights.put("burning_hours", new TableInfo.Column("burning_hours", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLights.put("color_temperature_min", new TableInfo.Column("color_temperature_min", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLights.put("color_temperature_max", new TableInfo.Column("color_temperature_max", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLights.put("dimming_level_min", new TableInfo.Column("dimming_level_min", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLights.put("dimming_level_max", new TableInfo.Column("dimming_level_max", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLights.put("last_successful_network_refresh_at", new TableInfo.Column("last_successful_network_refresh_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLights.put("commissioning_status_turned_on", new TableInfo.Column("commissioning_status_turned_on", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLights.put("commissioning_status_function_test_schedule_configured", new TableInfo.Column("commissioning_status_function_test_schedule_configured", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLights.put("commissioning_status_duration_test_schedule_configured", new TableInfo.Column("commissioning_status_duration_test_schedule_configured", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // TableInfo.ForeignKey takes the referenced table, the ON DELETE action, the ON
                // UPDATE action, then the child and parent columns. So ("configurations", "SET
                // NULL", "CASCADE") matches "ON UPDATE CASCADE ON DELETE SET NULL" in the CREATE
                // statement: the delete action comes first here, and last in the SQL.
                final HashSet<TableInfo.ForeignKey> _foreignKeysLights = new HashSet<TableInfo.ForeignKey>(2);
                _foreignKeysLights.add(new TableInfo.ForeignKey("zones", "CASCADE", "CASCADE", Arrays.asList("zone_id"), Arrays.asList("id")));
                _foreignKeysLights.add(new TableInfo.ForeignKey("configurations", "SET NULL", "CASCADE", Arrays.asList("configuration_id"), Arrays.asList("id")));
                // TableInfo.Index takes name, unique flag, columns and sort orders. Only
                // index_lights_mac_address is marked unique, matching its CREATE UNIQUE INDEX.
                final HashSet<TableInfo.Index> _indicesLights = new HashSet<TableInfo.Index>(3);
                _indicesLights.add(new TableInfo.Index("index_lights_mac_address", true, Arrays.asList("mac_address"), Arrays.asList("ASC")));
                _indicesLights.add(new TableInfo.Index("index_lights_zone_id", false, Arrays.asList("zone_id"), Arrays.asList("ASC")));
                _indicesLights.add(new TableInfo.Index("index_lights_configuration_id", false, Arrays.asList("configuration_id"), Arrays.asList("ASC")));
                // Assembles the expected description of lights from the three parts above.
                final TableInfo _infoLights = new TableInfo("lights", _columnsLights, _foreignKeysLights, _indicesLights);
                // Reads the real definition of lights from the open file so the two can be
                // compared.
                final TableInfo _existingLights = TableInfo.read(_db, "lights");
                // Any difference in columns, foreign keys or indices returns a failure here, and
                // the checks for the remaining tables and views do not run.
                if (! _infoLights.equals(_existingLights)) {
                    // The text in parentheses is only part of the diagnostic message and is not
                    // checked against anything.
                    return new RoomOpenHelper.ValidationResult(false, "lights(com.rensabex.talsania.room.internal.scheme.Light).\n"
                            + " Expected:\n" + _infoLights + "\n"
                            + " Found:\n" + _existingLights);
                }
                // Expected columns of switches. Like the CREATE statement, the zgp_sink_* columns
                // are the only nullable zgp columns, and updated_by is the other nullable one.
                final HashMap<String, TableInfo.Column> _columnsSwitches = new HashMap<String, TableInfo.Column>(26);
                _columnsSwitches.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSwitches.put("zone_id", new TableInfo.Column("zone_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSwitches.put("type_id", new TableInfo.Column("type_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSwitches.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSwitches.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSwitches.put("updated_by", new TableInfo.Column("updated_by", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSwitches.put("zgp_options", new TableInfo.Column("zgp_options", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSwitches.put("zgp_source_id", new TableInfo.Column("zgp_source_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSwitches.put("zgp_gpd_security_frm_counter", new TableInfo.Column("zgp_gpd_security_frm_counter", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSwitches.put("zgp_gpd_cmd_id", new TableInfo.Column("zgp_gpd_cmd_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSwitches.put("zgp_device_id", new TableInfo.Column("zgp_device_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSwitches.put("zgp_gpdf_options", new TableInfo.Column("zgp_gpdf_options", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSwitches.put("zgp_ext_options", new TableInfo.Column("zgp_ext_options", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSwitches.put("zgp_key", new TableInfo.Column("zgp_key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSwitches.put("zgp_gpd_outgoing_counter", new TableInfo.Column("zgp_gpd_outgoing_counter", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSwitches.put("zgp_app_info", new TableInfo.Column("zgp_app_info", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSwitches.put("zgp_manufacturer_id", new TableInfo.Column("zgp_manufacturer_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSwitches.put("zgp_model_id", new TableInfo.Column("zgp_model_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSwitches.put("zgp_command_list_payload", new TableInfo.Column("zgp_command_list_payload", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSwitches.put("zgp_command_list_payload_length", new TableInfo.Column("zgp_command_list_payload_length", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSwitches.put("zgp_cluster_list_payload", new TableInfo.Column("zgp_cluster_list_payload", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSwitches.put("zgp_cluster_list_payload_length", new TableInfo.Column("zgp_cluster_list_payload_length", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSwitches.put("zgp_sink_group_alias", new TableInfo.Column("zgp_sink_group_alias", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSwitches.put("zgp_sink_alias", new TableInfo.Column("zgp_sink_alias", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSwitches.put("zgp_sink_security_options", new TableInfo.Column("zgp_sink_security_options", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSwitches.put("zgp_sink_gpd_security_frame_count", new TableInfo.Column("zgp_sink_gpd_security_frame_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Both foreign keys of switches cascade on delete and on update, matching the
                // CREATE statement.
                final HashSet<TableInfo.ForeignKey> _foreignKeysSwitches = new HashSet<TableInfo.ForeignKey>(2);
                _foreignKeysSwitches.add(new TableInfo.ForeignKey("zones", "CASCADE", "CASCADE", Arrays.asList("zone_id"), Arrays.asList("id")));
                _foreignKeysSwitches.add(new TableInfo.ForeignKey("switch_types", "CASCADE", "CASCADE", Arrays.asList("type_id"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesSwitches = new HashSet<TableInfo.Index>(2);
                _indicesSwitches.add(new TableInfo.Index("index_switches_zone_id", false, Arrays.asList("zone_id"), Arrays.asList("ASC")));
                _indicesSwitches.add(new TableInfo.Index("index_switches_type_id", false, Arrays.asList("type_id"), Arrays.asList("ASC")));
                // Assembles and compares switches the same way as lights. A mismatch stops
                // validation here.
                final TableInfo _infoSwitches = new TableInfo("switches", _columnsSwitches, _foreignKeysSwitches, _indicesSwitches);
                final TableInfo _existingSwitches = TableInfo.read(_db, "switches");
                if (! _infoSwitches.equals(_existingSwitches)) {
                    return new RoomOpenHelper.ValidationResult(false, "switches(com.rensabex.talsania.room.internal.scheme.Switch).\n"
                            + " Expected:\n" + _infoSwitches + "\n"
                            + " Found:\n" + _existingSwitches);
                }
                // Expected columns of gateways. mac_address, serial_number, firmware_id and
                // updated_by are nullable.
                final HashMap<String, TableInfo.Column> _columnsGateways = new HashMap<String, TableInfo.Column>(11);
                _columnsGateways.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGateways.put("mac_address", new TableInfo.Column("mac_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGateways.put("short_address", new TableInfo.Column("short_address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGateways.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGateways.put("serial_number", new TableInfo.Column("serial_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGateways.put("firmware_id", new TableInfo.Column("firmware_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGateways.put("type_id", new TableInfo.Column("type_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGateways.put("zone_id", new TableInfo.Column("zone_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGateways.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGateways.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGateways.put("updated_by", new TableInfo.Column("updated_by", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysGateways = new HashSet<TableInfo.ForeignKey>(2);
                _foreignKeysGateways.add(new TableInfo.ForeignKey("zones", "CASCADE", "CASCADE", Arrays.asList("zone_id"), Arrays.asList("id")));
                _foreignKeysGateways.add(new TableInfo.ForeignKey("gateway_types", "CASCADE", "CASCADE", Arrays.asList("type_id"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesGateways = new HashSet<TableInfo.Index>(2);
                // Unique on name alone, matching the table-wide gateway name rule of
                // index_gateways_name.
                _indicesGateways.add(new TableInfo.Index("index_gateways_name", true, Arrays.asList("name"), Arrays.asList("ASC")));
                _indicesGateways.add(new TableInfo.Index("index_gateways_zone_id", false, Arrays.asList("zone_id"), Arrays.asList("ASC")));
                final TableInfo _infoGateways = new TableInfo("gateways", _columnsGateways, _foreignKeysGateways, _indicesGateways);
                final TableInfo _existingGateways = TableInfo.read(_db, "gateways");
                if (! _infoGateways.equals(_existingGateways)) {
                    return new RoomOpenHelper.ValidationResult(false, "gateways(com.rensabex.talsania.room.internal.scheme.Gateway).\n"
                            + " Expected:\n" + _infoGateways + "\n"
                            + " Found:\n" + _existingGateways);
                }
                // Expected columns of groups. The masterId and slaveId names are kept exactly as
                // declared, since column names are compared by exact text.
                final HashMap<String, TableInfo.Column> _columnsGroups = new HashMap<String, TableInfo.Column>(18);
                _columnsGroups.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGroups.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGroups.put("masterId", new TableInfo.Column("masterId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGroups.put("slaveId", new TableInfo.Column("slaveId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGroups.put("project_id", new TableInfo.Column("project_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGroups.put("last_applied_configuration", new TableInfo.Column("last_applied_configuration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGroups.put("is_auto_created", new TableInfo.Column("is_auto_created", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGroups.put("task_level", new TableInfo.Column("task_level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGroups.put("network_key", new TableInfo.Column("network_key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGroups.put("network_pan_id", new TableInfo.Column("network_pan_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGroups.put("radio_tx_power", new TableInfo.Column("radio_tx_power", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGroups.put("network_channel", new TableInfo.Column("network_channel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGroups.put("stack_profile", new TableInfo.Column("stack_profile", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGroups.put("node_type", new TableInfo.Column("node_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGroups.put("network_update_id", new TableInfo.Column("network_update_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGroups.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGroups.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGroups.put("updated_by", new TableInfo.Column("updated_by", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysGroups = new HashSet<TableInfo.ForeignKey>(2);
                _foreignKeysGroups.add(new TableInfo.ForeignKey("projects", "CASCADE", "CASCADE", Arrays.asList("project_id"), Arrays.asList("id")));
                _foreignKeysGroups.add(new TableInfo.ForeignKey("configurations", "SET NULL", "CASCADE", Arrays.asList("last_applied_configuration"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesGroups = new HashSet<TableInfo.Index>(3);
                // A composite index is listed with its columns in order, name then project_id,
                // each ascending. Reversing the column order would fail validation against the
                // created index.
                _indicesGroups.add(new TableInfo.Index("index_groups_name_project_id", true, Arrays.asList("name", "project_id"), Arrays.asList("ASC", "ASC")));
                _indicesGroups.add(new TableInfo.Index("index_groups_last_applied_configuration", false, Arrays.asList("last_applied_configuration"), Arrays.asList("ASC")));
                _indicesGroups.add(new TableInfo.Index("index_groups_project_id", false, Arrays.asList("project_id"), Arrays.asList("ASC")));
                final TableInfo _infoGroups = new TableInfo("groups", _columnsGroups, _foreignKeysGroups, _indicesGroups);
                final TableInfo _existingGroups = TableInfo.read(_db, "groups");
                if (! _infoGroups.equals(_existingGroups)) {
                    return new RoomOpenHelper.ValidationResult(false, "groups(com.rensabex.talsania.room.internal.scheme.Group).\n"
                            + " Expected:\n" + _infoGroups + "\n"
                            + " Found:\n" + _existingGroups);
                }
                // Expected columns of zones. zcl_zone_id and group_id are not null, and name and
                // last_applied_configuration are nullable.
                final HashMap<String, TableInfo.Column> _columnsZones = new HashMap<String, TableInfo.Column>(10);
                _columnsZones.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsZones.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsZones.put("zcl_zone_id", new TableInfo.Column("zcl_zone_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsZones.put("group_id", new TableInfo.Column("group_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsZones.put("last_applied_configuration", new TableInfo.Column("last_applied_configuration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsZones.put("task_level", new TableInfo.Column("task_level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsZones.put("is_auto_created", new TableInfo.Column("is_auto_created", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsZones.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsZones.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsZones.put("updated_by", new TableInfo.Column("updated_by", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysZones = new HashSet<TableInfo.ForeignKey>(2);
                _foreignKeysZones.add(new TableInfo.ForeignKey("groups", "CASCADE", "CASCADE", Arrays.asList("group_id"), Arrays.asList("id")));
                _foreignKeysZones.add(new TableInfo.ForeignKey("configurations", "SET NULL", "CASCADE", Arrays.asList("last_applied_configuration"), Arrays.asList("id")));
                // Zones expect four indices, two of them unique, as created by createAllTables.
                final HashSet<TableInfo.Index> _indicesZones = new HashSet<TableInfo.Index>(4);
                _indicesZones.add(new TableInfo.Index("index_zones_name_group_id", true, Arrays.asList("name", "group_id"), Arrays.asList("ASC", "ASC")));
                _indicesZones.add(new TableInfo.Index("index_zones_zcl_zone_id_group_id", true, Arrays.asList("zcl_zone_id", "group_id"), Arrays.asList("ASC", "ASC")));
                _indicesZones.add(new TableInfo.Index("index_zones_last_applied_configuration", false, Arrays.asList("last_applied_configuration"), Arrays.asList("ASC")));
                _indicesZones.add(new TableInfo.Index("index_zones_group_id", false, Arrays.asList("group_id"), Arrays.asList("ASC")));
                final TableInfo _infoZones = new TableInfo("zones", _columnsZones, _foreignKeysZones, _indicesZones);
                final TableInfo _existingZones = TableInfo.read(_db, "zones");
                if (! _infoZones.equals(_existingZones)) {
                    return new RoomOpenHelper.ValidationResult(false, "zones(com.rensabex.talsania.room.internal.scheme.Zone).\n"
                            + " Expected:\n" + _infoZones + "\n"
                            + " Found:\n" + _existingZones);
                }
                // Expected columns of daylight_areas. The key column is daylight_area_id at
                // position 1.
                final HashMap<String, TableInfo.Column> _columnsDaylightAreas = new HashMap<String, TableInfo.Column>(7);
                _columnsDaylightAreas.put("daylight_area_id", new TableInfo.Column("daylight_area_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDaylightAreas.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDaylightAreas.put("area_address", new TableInfo.Column("area_address", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDaylightAreas.put("zone_id", new TableInfo.Column("zone_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDaylightAreas.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDaylightAreas.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDaylightAreas.put("updated_by", new TableInfo.Column("updated_by", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDaylightAreas = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysDaylightAreas.add(new TableInfo.ForeignKey("zones", "CASCADE", "CASCADE", Arrays.asList("zone_id"), Arrays.asList("id")));
                // An empty index set means the file must have no indices on daylight_areas either.
                final HashSet<TableInfo.Index> _indicesDaylightAreas = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDaylightAreas = new TableInfo("daylight_areas", _columnsDaylightAreas, _foreignKeysDaylightAreas, _indicesDaylightAreas);
                final TableInfo _existingDaylightAreas = TableInfo.read(_db, "daylight_areas");
                if (! _infoDaylightAreas.equals(_existingDaylightAreas)) {
                    return new RoomOpenHelper.ValidationResult(false, "daylight_areas(com.rensabex.talsania.room.internal.scheme.SolnoTix).\n"
                            + " Expected:\n" + _infoDaylightAreas + "\n"
                            + " Found:\n" + _existingDaylightAreas);
                }
                // For the composite key, daylight_area_id has position 1 and id position 2.
                // Positions must match the PRIMARY KEY column order in the CREATE statement.
                final HashMap<String, TableInfo.Column> _columnsSolnoTixToLight = new HashMap<String, TableInfo.Column>(2);
                _columnsSolnoTixToLight.put("daylight_area_id", new TableInfo.Column("daylight_area_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSolnoTixToLight.put("id", new TableInfo.Column("id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSolnoTixToLight = new HashSet<TableInfo.ForeignKey>(2);
                // Here the parent column is daylight_area_id, not id, because that is the key
                // column of daylight_areas.
                _foreignKeysSolnoTixToLight.add(new TableInfo.ForeignKey("daylight_areas", "CASCADE", "CASCADE", Arrays.asList("daylight_area_id"), Arrays.asList("daylight_area_id")));
                _foreignKeysSolnoTixToLight.add(new TableInfo.ForeignKey("lights", "CASCADE", "CASCADE", Arrays.asList("id"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesSolnoTixToLight = new HashSet<TableInfo.Index>(1);
                // The unique index on the light column alone is part of the expected schema, so
                // dropping it in a migration would fail validation.
                _indicesSolnoTixToLight.add(new TableInfo.Index("index_daylight_area_to_light_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
                final TableInfo _infoSolnoTixToLight = new TableInfo("daylight_area_to_light", _columnsSolnoTixToLight, _foreignKeysSolnoTixToLight, _indicesSolnoTixToLight);
                final TableInfo _existingSolnoTixToLight = TableInfo.read(_db, "daylight_area_to_light");
                if (! _infoSolnoTixToLight.equals(_existingSolnoTixToLight)) {
                    return new RoomOpenHelper.ValidationResult(false, "daylight_area_to_light(com.rensabex.talsania.room.internal.scheme.SolnoTixToLight).\n"
                            + " Expected:\n" + _infoSolnoTixToLight + "\n"
                            + " Found:\n" + _existingSolnoTixToLight);
                }
                // Same expectation as the light link, with the second key column pointing at
                // sensors.
                final HashMap<String, TableInfo.Column> _columnsSolnoTixToSensor = new HashMap<String, TableInfo.Column>(2);
                _columnsSolnoTixToSensor.put("daylight_area_id", new TableInfo.Column("daylight_area_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSolnoTixToSensor.put("id", new TableInfo.Column("id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSolnoTixToSensor = new HashSet<TableInfo.ForeignKey>(2);
                _foreignKeysSolnoTixToSensor.add(new TableInfo.ForeignKey("daylight_areas", "CASCADE", "CASCADE", Arrays.asList("daylight_area_id"), Arrays.asList("daylight_area_id")));
                _foreignKeysSolnoTixToSensor.add(new TableInfo.ForeignKey("sensors", "CASCADE", "CASCADE", Arrays.asList("id"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesSolnoTixToSensor = new HashSet<TableInfo.Index>(1);
                // Expects the sensor link's unique index on its id column, which limits each
                // sensor to one daylight area.
                _indicesSolnoTixToSensor.add(new TableInfo.Index("index_daylight_area_to_sensor_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
                final TableInfo _infoSolnoTixToSensor = new TableInfo("daylight_area_to_sensor", _columnsSolnoTixToSensor, _foreignKeysSolnoTixToSensor, _indicesSolnoTixToSensor);
                final TableInfo _existingSolnoTixToSensor = TableInfo.read(_db, "daylight_area_to_sensor");
                if (! _infoSolnoTixToSensor.equals(_existingSolnoTixToSensor)) {
                    return new RoomOpenHelper.ValidationResult(false, "daylight_area_to_sensor(com.rensabex.talsania.room.internal.scheme.SolnoTixToSensor).\n"
                            + " Expected:\n" + _infoSolnoTixToSensor + "\n"
                            + " Found:\n" + _existingSolnoTixToSensor);
                }
                // Expected columns of energy_reports, with no foreign keys and no indices.
                final HashMap<String, TableInfo.Column> _columnsEnergyReports = new HashMap<String, TableInfo.Column>(6);
                _columnsEnergyReports.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEnergyReports.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEnergyReports.put("referent_timestamp", new TableInfo.Column("referent_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEnergyReports.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEnergyReports.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEnergyReports.put("updated_by", new TableInfo.Column("updated_by", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysEnergyReports = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesEnergyReports = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoEnergyReports = new TableInfo("energy_reports", _columnsEnergyReports, _foreignKeysEnergyReports, _indicesEnergyReports);
                final TableInfo _existingEnergyReports = TableInfo.read(_db, "energy_reports");
                if (! _infoEnergyReports.equals(_existingEnergyReports)) {
                    return new RoomOpenHelper.ValidationResult(false, "energy_reports(com.rensabex.talsania.room.internal.scheme.EnergyReport).\n"
                            + " Expected:\n" + _infoEnergyReports + "\n"
                            + " Found:\n" + _existingEnergyReports);
                }
                // Expected columns of energy_report_measurements. Apart from id and updated_by,
                // every column is required, including the REAL energy and burning-hours values.
                final HashMap<String, TableInfo.Column> _columnsEnergyReportMeasurements = new HashMap<String, TableInfo.Column>(14);
                _columnsEnergyReportMeasurements.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEnergyReportMeasurements.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEnergyReportMeasurements.put("current_energy_value", new TableInfo.Column("current_energy_value", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEnergyReportMeasurements.put("referent_energy_value", new TableInfo.Column("referent_energy_value", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEnergyReportMeasurements.put("current_burning_hours_value", new TableInfo.Column("current_burning_hours_value", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEnergyReportMeasurements.put("referent_burning_hours_value", new TableInfo.Column("referent_burning_hours_value", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEnergyReportMeasurements.put("device_name", new TableInfo.Column("device_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEnergyReportMeasurements.put("device_address", new TableInfo.Column("device_address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEnergyReportMeasurements.put("bridge_device_address", new TableInfo.Column("bridge_device_address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEnergyReportMeasurements.put("referent_timestamp", new TableInfo.Column("referent_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEnergyReportMeasurements.put("energy_report_id", new TableInfo.Column("energy_report_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEnergyReportMeasurements.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEnergyReportMeasurements.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEnergyReportMeasurements.put("updated_by", new TableInfo.Column("updated_by", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysEnergyReportMeasurements = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysEnergyReportMeasurements.add(new TableInfo.ForeignKey("energy_reports", "CASCADE", "CASCADE", Arrays.asList("energy_report_id"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesEnergyReportMeasurements = new HashSet<TableInfo.Index>(1);
                // The index on energy_report_id is expected to be non-unique, since a report owns
                // many measurements.
                _indicesEnergyReportMeasurements.add(new TableInfo.Index("index_energy_report_measurements_energy_report_id", false, Arrays.asList("energy_report_id"), Arrays.asList("ASC")));
                final TableInfo _infoEnergyReportMeasurements = new TableInfo("energy_report_measurements", _columnsEnergyReportMeasurements, _foreignKeysEnergyReportMeasurements, _indicesEnergyReportMeasurements);
                final TableInfo _existingEnergyReportMeasurements = TableInfo.read(_db, "energy_report_measurements");
                if (! _infoEnergyReportMeasurements.equals(_existingEnergyReportMeasurements)) {
                    return new RoomOpenHelper.ValidationResult(false, "energy_report_measurements(com.rensabex.talsania.room.internal.scheme.EnergyMeasurement).\n"
                            + " Expected:\n" + _infoEnergyReportMeasurements + "\n"
                            + " Found:\n" + _existingEnergyReportMeasurements);
                }
                // The link to groups keys on report_id at position 1 and group_id at position 2,
                // with no extra indices expected.
                final HashMap<String, TableInfo.Column> _columnsEnergyReportToGroup = new HashMap<String, TableInfo.Column>(5);
                _columnsEnergyReportToGroup.put("report_id", new TableInfo.Column("report_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEnergyReportToGroup.put("group_id", new TableInfo.Column("group_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEnergyReportToGroup.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEnergyReportToGroup.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEnergyReportToGroup.put("updated_by", new TableInfo.Column("updated_by", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysEnergyReportToGroup = new HashSet<TableInfo.ForeignKey>(2);
                _foreignKeysEnergyReportToGroup.add(new TableInfo.ForeignKey("energy_reports", "CASCADE", "CASCADE", Arrays.asList("report_id"), Arrays.asList("id")));
                _foreignKeysEnergyReportToGroup.add(new TableInfo.ForeignKey("groups", "CASCADE", "CASCADE", Arrays.asList("group_id"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesEnergyReportToGroup = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoEnergyReportToGroup = new TableInfo("energy_report_to_group", _columnsEnergyReportToGroup, _foreignKeysEnergyReportToGroup, _indicesEnergyReportToGroup);
                final TableInfo _existingEnergyReportToGroup = TableInfo.read(_db, "energy_report_to_group");
                if (! _infoEnergyReportToGroup.equals(_existingEnergyReportToGroup)) {
                    return new RoomOpenHelper.ValidationResult(false, "energy_report_to_group(com.rensabex.talsania.room.internal.scheme.EnergyReportToGroup).\n"
                            + " Expected:\n" + _infoEnergyReportToGroup + "\n"
                            + " Found:\n" + _existingEnergyReportToGroup);
                }
                // The link to zones has the same shape, with zone_id as the second key column.
                final HashMap<String, TableInfo.Column> _columnsEnergyReportToZone = new HashMap<String, TableInfo.Column>(5);
                _columnsEnergyReportToZone.put("report_id", new TableInfo.Column("report_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEnergyReportToZone.put("zone_id", new TableInfo.Column("zone_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEnergyReportToZone.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEnergyReportToZone.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEnergyReportToZone.put("updated_by", new TableInfo.Column("updated_by", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysEnergyReportToZone = new HashSet<TableInfo.ForeignKey>(2);
                _foreignKeysEnergyReportToZone.add(new TableInfo.ForeignKey("energy_reports", "CASCADE", "CASCADE", Arrays.asList("report_id"), Arrays.asList("id")));
                _foreignKeysEnergyReportToZone.add(new TableInfo.ForeignKey("zones", "CASCADE", "CASCADE", Arrays.asList("zone_id"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesEnergyReportToZone = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoEnergyReportToZone = new TableInfo("energy_report_to_zone", _columnsEnergyReportToZone, _foreignKeysEnergyReportToZone, _indicesEnergyReportToZone);
                final TableInfo _existingEnergyReportToZone = TableInfo.read(_db, "energy_report_to_zone");
                if (! _infoEnergyReportToZone.equals(_existingEnergyReportToZone)) {
                    return new RoomOpenHelper.ValidationResult(false, "energy_report_to_zone(com.rensabex.talsania.room.internal.scheme.EnergyReportToZone).\n"
                            + " Expected:\n" + _infoEnergyReportToZone + "\n"
                            + " Found:\n" + _existingEnergyReportToZone);
                }
                // Expected columns of projects. Its two certificate blobs are required, and
                // blocking_etag and description are optional.
                final HashMap<String, TableInfo.Column> _columnsProjects = new HashMap<String, TableInfo.Column>(9);
                _columnsProjects.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProjects.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProjects.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProjects.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProjects.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProjects.put("updated_by", new TableInfo.Column("updated_by", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProjects.put("blocking_etag", new TableInfo.Column("blocking_etag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProjects.put("site_ca_certificate", new TableInfo.Column("site_ca_certificate", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProjects.put("site_ca_encrypted_pk", new TableInfo.Column("site_ca_encrypted_pk", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysProjects = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesProjects = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoProjects = new TableInfo("projects", _columnsProjects, _foreignKeysProjects, _indicesProjects);
                final TableInfo _existingProjects = TableInfo.read(_db, "projects");
                if (! _infoProjects.equals(_existingProjects)) {
                    return new RoomOpenHelper.ValidationResult(false, "projects(com.rensabex.talsania.room.internal.scheme.Project).\n"
                            + " Expected:\n" + _infoProjects + "\n"
                            + " Found:\n" + _existingProjects);
                }
                // project_id and account_id form the key in that order. The two operational blobs
                // are required.
                final HashMap<String, TableInfo.Column> _columnsProjectToAccount = new HashMap<String, TableInfo.Column>(4);
                _columnsProjectToAccount.put("project_id", new TableInfo.Column("project_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProjectToAccount.put("account_id", new TableInfo.Column("account_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProjectToAccount.put("operational_certificate", new TableInfo.Column("operational_certificate", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProjectToAccount.put("operational_encrypted_pk", new TableInfo.Column("operational_encrypted_pk", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysProjectToAccount = new HashSet<TableInfo.ForeignKey>(2);
                _foreignKeysProjectToAccount.add(new TableInfo.ForeignKey("projects", "CASCADE", "CASCADE", Arrays.asList("project_id"), Arrays.asList("id")));
                _foreignKeysProjectToAccount.add(new TableInfo.ForeignKey("accounts", "CASCADE", "CASCADE", Arrays.asList("account_id"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesProjectToAccount = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoProjectToAccount = new TableInfo("project_to_account", _columnsProjectToAccount, _foreignKeysProjectToAccount, _indicesProjectToAccount);
                final TableInfo _existingProjectToAccount = TableInfo.read(_db, "project_to_account");
                if (! _infoProjectToAccount.equals(_existingProjectToAccount)) {
                    return new RoomOpenHelper.ValidationResult(false, "project_to_account(com.rensabex.talsania.room.internal.scheme.ProjectToAccount).\n"
                            + " Expected:\n" + _infoProjectToAccount + "\n"
                            + " Found:\n" + _existingProjectToAccount);
                }
                // Expected columns of accounts. Only encryptedPassword among the blobs is
                // required, as in its CREATE statement.
                final HashMap<String, TableInfo.Column> _columnsAccounts = new HashMap<String, TableInfo.Column>(10);
                _columnsAccounts.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAccounts.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAccounts.put("display_name", new TableInfo.Column("display_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAccounts.put("encryptedPassword", new TableInfo.Column("encryptedPassword", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAccounts.put("encryptedAccessToken", new TableInfo.Column("encryptedAccessToken", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAccounts.put("encryptedRefreshToken", new TableInfo.Column("encryptedRefreshToken", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAccounts.put("avatar_resource", new TableInfo.Column("avatar_resource", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAccounts.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAccounts.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAccounts.put("updated_by", new TableInfo.Column("updated_by", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAccounts = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAccounts = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAccounts = new TableInfo("accounts", _columnsAccounts, _foreignKeysAccounts, _indicesAccounts);
                final TableInfo _existingAccounts = TableInfo.read(_db, "accounts");
                if (! _infoAccounts.equals(_existingAccounts)) {
                    return new RoomOpenHelper.ValidationResult(false, "accounts(com.rensabex.talsania.room.internal.scheme.Account).\n"
                            + " Expected:\n" + _infoAccounts + "\n"
                            + " Found:\n" + _existingAccounts);
                }
                // raw_state expects both reference columns nullable. Its foreign keys expect SET
                // NULL on delete and CASCADE on update.
                final HashMap<String, TableInfo.Column> _columnsRawState = new HashMap<String, TableInfo.Column>(3);
                _columnsRawState.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRawState.put("project_id", new TableInfo.Column("project_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRawState.put("account_id", new TableInfo.Column("account_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRawState = new HashSet<TableInfo.ForeignKey>(2);
                _foreignKeysRawState.add(new TableInfo.ForeignKey("projects", "SET NULL", "CASCADE", Arrays.asList("project_id"), Arrays.asList("id")));
                _foreignKeysRawState.add(new TableInfo.ForeignKey("accounts", "SET NULL", "CASCADE", Arrays.asList("account_id"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesRawState = new HashSet<TableInfo.Index>(2);
                _indicesRawState.add(new TableInfo.Index("index_raw_state_project_id", false, Arrays.asList("project_id"), Arrays.asList("ASC")));
                _indicesRawState.add(new TableInfo.Index("index_raw_state_account_id", false, Arrays.asList("account_id"), Arrays.asList("ASC")));
                final TableInfo _infoRawState = new TableInfo("raw_state", _columnsRawState, _foreignKeysRawState, _indicesRawState);
                final TableInfo _existingRawState = TableInfo.read(_db, "raw_state");
                if (! _infoRawState.equals(_existingRawState)) {
                    return new RoomOpenHelper.ValidationResult(false, "raw_state(com.rensabex.talsania.room.internal.scheme.StateRaw).\n"
                            + " Expected:\n" + _infoRawState + "\n"
                            + " Found:\n" + _existingRawState);
                }
                // Expected columns of switch_types, with no foreign keys and no indices.
                final HashMap<String, TableInfo.Column> _columnsSwitchTypes = new HashMap<String, TableInfo.Column>(10);
                _columnsSwitchTypes.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSwitchTypes.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSwitchTypes.put("scene_count", new TableInfo.Column("scene_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSwitchTypes.put("brand", new TableInfo.Column("brand", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSwitchTypes.put("model", new TableInfo.Column("model", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSwitchTypes.put("switch_identification", new TableInfo.Column("switch_identification", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSwitchTypes.put("translation_table", new TableInfo.Column("translation_table", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSwitchTypes.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSwitchTypes.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSwitchTypes.put("updated_by", new TableInfo.Column("updated_by", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSwitchTypes = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSwitchTypes = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSwitchTypes = new TableInfo("switch_types", _columnsSwitchTypes, _foreignKeysSwitchTypes, _indicesSwitchTypes);
                final TableInfo _existingSwitchTypes = TableInfo.read(_db, "switch_types");
                if (! _infoSwitchTypes.equals(_existingSwitchTypes)) {
                    return new RoomOpenHelper.ValidationResult(false, "switch_types(com.rensabex.talsania.room.internal.scheme.SwitchType).\n"
                            + " Expected:\n" + _infoSwitchTypes + "\n"
                            + " Found:\n" + _existingSwitchTypes);
                }
                // Expected columns of gateway_types. Here brand and model are required, unlike in
                // switch_types.
                final HashMap<String, TableInfo.Column> _columnsGatewayTypes = new HashMap<String, TableInfo.Column>(7);
                _columnsGatewayTypes.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGatewayTypes.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGatewayTypes.put("brand", new TableInfo.Column("brand", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGatewayTypes.put("model", new TableInfo.Column("model", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGatewayTypes.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGatewayTypes.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGatewayTypes.put("updated_by", new TableInfo.Column("updated_by", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysGatewayTypes = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesGatewayTypes = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoGatewayTypes = new TableInfo("gateway_types", _columnsGatewayTypes, _foreignKeysGatewayTypes, _indicesGatewayTypes);
                final TableInfo _existingGatewayTypes = TableInfo.read(_db, "gateway_types");
                if (! _infoGatewayTypes.equals(_existingGatewayTypes)) {
                    return new RoomOpenHelper.ValidationResult(false, "gateway_types(com.rensabex.talsania.room.internal.scheme.GatewayType).\n"
                            + " Expected:\n" + _infoGatewayTypes + "\n"
                            + " Found:\n" + _existingGatewayTypes);
                }
                // Expected columns of sensor_types. The absence of timestamp columns here is what
                // keeps sensors_with_type unambiguous.
                final HashMap<String, TableInfo.Column> _columnsSensorTypes = new HashMap<String, TableInfo.Column>(5);
                _columnsSensorTypes.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSensorTypes.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSensorTypes.put("brand", new TableInfo.Column("brand", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSensorTypes.put("model", new TableInfo.Column("model", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSensorTypes.put("sensor_type_identification", new TableInfo.Column("sensor_type_identification", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSensorTypes = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSensorTypes = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSensorTypes = new TableInfo("sensor_types", _columnsSensorTypes, _foreignKeysSensorTypes, _indicesSensorTypes);
                final TableInfo _existingSensorTypes = TableInfo.read(_db, "sensor_types");
                if (! _infoSensorTypes.equals(_existingSensorTypes)) {
                    return new RoomOpenHelper.ValidationResult(false, "sensor_types(com.rensabex.talsania.room.internal.scheme.SensorType).\n"
                            + " Expected:\n" + _infoSensorTypes + "\n"
                            + " Found:\n" + _existingSensorTypes);
                }
                // Expected columns of scenes, with a single non-unique index on switch_id.
                final HashMap<String, TableInfo.Column> _columnsScenes = new HashMap<String, TableInfo.Column>(8);
                _columnsScenes.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsScenes.put("switch_id", new TableInfo.Column("switch_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsScenes.put("button_index", new TableInfo.Column("button_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsScenes.put("light_level", new TableInfo.Column("light_level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsScenes.put("color_temperature_level", new TableInfo.Column("color_temperature_level", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsScenes.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsScenes.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsScenes.put("updated_by", new TableInfo.Column("updated_by", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysScenes = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysScenes.add(new TableInfo.ForeignKey("switches", "CASCADE", "CASCADE", Arrays.asList("switch_id"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesScenes = new HashSet<TableInfo.Index>(1);
                _indicesScenes.add(new TableInfo.Index("index_scenes_switch_id", false, Arrays.asList("switch_id"), Arrays.asList("ASC")));
                final TableInfo _infoScenes = new TableInfo("scenes", _columnsScenes, _foreignKeysScenes, _indicesScenes);
                final TableInfo _existingScenes = TableInfo.read(_db, "scenes");
                if (! _infoScenes.equals(_existingScenes)) {
                    return new RoomOpenHelper.ValidationResult(false, "scenes(com.rensabex.talsania.room.internal.scheme.Scene).\n"
                            + " Expected:\n" + _infoScenes + "\n"
                            + " Found:\n" + _existingScenes);
                }
                // Expected columns of scene_by_light, including both the unique pair index and the
                // single-column scene_id index.
                final HashMap<String, TableInfo.Column> _columnsSceneByLight = new HashMap<String, TableInfo.Column>(8);
                _columnsSceneByLight.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSceneByLight.put("scene_id", new TableInfo.Column("scene_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSceneByLight.put("light_id", new TableInfo.Column("light_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSceneByLight.put("light_level", new TableInfo.Column("light_level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSceneByLight.put("color_temperature_level", new TableInfo.Column("color_temperature_level", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSceneByLight.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSceneByLight.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSceneByLight.put("updated_by", new TableInfo.Column("updated_by", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSceneByLight = new HashSet<TableInfo.ForeignKey>(2);
                _foreignKeysSceneByLight.add(new TableInfo.ForeignKey("scenes", "CASCADE", "CASCADE", Arrays.asList("scene_id"), Arrays.asList("id")));
                _foreignKeysSceneByLight.add(new TableInfo.ForeignKey("lights", "CASCADE", "CASCADE", Arrays.asList("light_id"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesSceneByLight = new HashSet<TableInfo.Index>(2);
                _indicesSceneByLight.add(new TableInfo.Index("index_scene_by_light_scene_id_light_id", true, Arrays.asList("scene_id", "light_id"), Arrays.asList("ASC", "ASC")));
                _indicesSceneByLight.add(new TableInfo.Index("index_scene_by_light_scene_id", false, Arrays.asList("scene_id"), Arrays.asList("ASC")));
                final TableInfo _infoSceneByLight = new TableInfo("scene_by_light", _columnsSceneByLight, _foreignKeysSceneByLight, _indicesSceneByLight);
                final TableInfo _existingSceneByLight = TableInfo.read(_db, "scene_by_light");
                if (! _infoSceneByLight.equals(_existingSceneByLight)) {
                    return new RoomOpenHelper.ValidationResult(false, "scene_by_light(com.rensabex.talsania.room.internal.scheme.LightScene).\n"
                            + " Expected:\n" + _infoSceneByLight + "\n"
                            + " Found:\n" + _existingSceneByLight);
                }
                // Expected columns of sensors, identical in shape to switches except that the type
                // foreign key points at sensor_types.
                final HashMap<String, TableInfo.Column> _columnsSensors = new HashMap<String, TableInfo.Column>(26);
                _columnsSensors.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSensors.put("zone_id", new TableInfo.Column("zone_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSensors.put("type_id", new TableInfo.Column("type_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSensors.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSensors.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSensors.put("updated_by", new TableInfo.Column("updated_by", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSensors.put("zgp_options", new TableInfo.Column("zgp_options", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSensors.put("zgp_source_id", new TableInfo.Column("zgp_source_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSensors.put("zgp_gpd_security_frm_counter", new TableInfo.Column("zgp_gpd_security_frm_counter", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSensors.put("zgp_gpd_cmd_id", new TableInfo.Column("zgp_gpd_cmd_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSensors.put("zgp_device_id", new TableInfo.Column("zgp_device_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSensors.put("zgp_gpdf_options", new TableInfo.Column("zgp_gpdf_options", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSensors.put("zgp_ext_options", new TableInfo.Column("zgp_ext_options", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSensors.put("zgp_key", new TableInfo.Column("zgp_key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSensors.put("zgp_gpd_outgoing_counter", new TableInfo.Column("zgp_gpd_outgoing_counter", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSensors.put("zgp_app_info", new TableInfo.Column("zgp_app_info", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSensors.put("zgp_manufacturer_id", new TableInfo.Column("zgp_manufacturer_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSensors.put("zgp_model_id", new TableInfo.Column("zgp_model_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSensors.put("zgp_command_list_payload", new TableInfo.Column("zgp_command_list_payload", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSensors.put("zgp_command_list_payload_length", new TableInfo.Column("zgp_command_list_payload_length", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSensors.put("zgp_cluster_list_payload", new TableInfo.Column("zgp_cluster_list_payload", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSensors.put("zgp_cluster_list_payload_length", new TableInfo.Column("zgp_cluster_list_payload_length", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSensors.put("zgp_sink_group_alias", new TableInfo.Column("zgp_sink_group_alias", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSensors.put("zgp_sink_alias", new TableInfo.Column("zgp_sink_alias", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSensors.put("zgp_sink_security_options", new TableInfo.Column("zgp_sink_security_options", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSensors.put("zgp_sink_gpd_security_frame_count", new TableInfo.Column("zgp_sink_gpd_security_frame_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSensors = new HashSet<TableInfo.ForeignKey>(2);
                _foreignKeysSensors.add(new TableInfo.ForeignKey("zones", "CASCADE", "CASCADE", Arrays.asList("zone_id"), Arrays.asList("id")));
                _foreignKeysSensors.add(new TableInfo.ForeignKey("sensor_types", "CASCADE", "CASCADE", Arrays.asList("type_id"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesSensors = new HashSet<TableInfo.Index>(2);
                _indicesSensors.add(new TableInfo.Index("index_sensors_zone_id", false, Arrays.asList("zone_id"), Arrays.asList("ASC")));
                _indicesSensors.add(new TableInfo.Index("index_sensors_type_id", false, Arrays.asList("type_id"), Arrays.asList("ASC")));
                final TableInfo _infoSensors = new TableInfo("sensors", _columnsSensors, _foreignKeysSensors, _indicesSensors);
                final TableInfo _existingSensors = TableInfo.read(_db, "sensors");
                if (! _infoSensors.equals(_existingSensors)) {
                    return new RoomOpenHelper.ValidationResult(false, "sensors(com.rensabex.talsania.room.internal.scheme.Sensor).\n"
                            + " Expected:\n" + _infoSensors + "\n"
                            + " Found:\n" + _existingSensors);
                }
                // Expected columns of configuration_properties. The column named key is compared
                // like any other column name.
                final HashMap<String, TableInfo.Column> _columnsConfigurationProperties = new HashMap<String, TableInfo.Column>(5);
                _columnsConfigurationProperties.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsConfigurationProperties.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsConfigurationProperties.put("key", new TableInfo.Column("key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsConfigurationProperties.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsConfigurationProperties.put("configuration_id", new TableInfo.Column("configuration_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysConfigurationProperties = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysConfigurationProperties.add(new TableInfo.ForeignKey("configurations", "CASCADE", "CASCADE", Arrays.asList("configuration_id"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesConfigurationProperties = new HashSet<TableInfo.Index>(1);
                _indicesConfigurationProperties.add(new TableInfo.Index("index_configuration_properties_configuration_id", false, Arrays.asList("configuration_id"), Arrays.asList("ASC")));
                final TableInfo _infoConfigurationProperties = new TableInfo("configuration_properties", _columnsConfigurationProperties, _foreignKeysConfigurationProperties, _indicesConfigurationProperties);
                final TableInfo _existingConfigurationProperties = TableInfo.read(_db, "configuration_properties");
                if (! _infoConfigurationProperties.equals(_existingConfigurationProperties)) {
                    return new RoomOpenHelper.ValidationResult(false, "configuration_properties(com.rensabex.talsania.room.internal.scheme.ConfigurationProperty).\n"
                            + " Expected:\n" + _infoConfigurationProperties + "\n"
                            + " Found:\n" + _existingConfigurationProperties);
                }
                // Expected columns of template_properties, the same shape owned through
                // template_id.
                final HashMap<String, TableInfo.Column> _columnsTemplateProperties = new HashMap<String, TableInfo.Column>(5);
                _columnsTemplateProperties.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTemplateProperties.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTemplateProperties.put("key", new TableInfo.Column("key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTemplateProperties.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTemplateProperties.put("template_id", new TableInfo.Column("template_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTemplateProperties = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysTemplateProperties.add(new TableInfo.ForeignKey("templates", "CASCADE", "CASCADE", Arrays.asList("template_id"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesTemplateProperties = new HashSet<TableInfo.Index>(1);
                _indicesTemplateProperties.add(new TableInfo.Index("index_template_properties_template_id", false, Arrays.asList("template_id"), Arrays.asList("ASC")));
                final TableInfo _infoTemplateProperties = new TableInfo("template_properties", _columnsTemplateProperties, _foreignKeysTemplateProperties, _indicesTemplateProperties);
                final TableInfo _existingTemplateProperties = TableInfo.read(_db, "template_properties");
                if (! _infoTemplateProperties.equals(_existingTemplateProperties)) {
                    return new RoomOpenHelper.ValidationResult(false, "template_properties(com.rensabex.talsania.room.internal.scheme.TemplateProperty).\n"
                            + " Expected:\n" + _infoTemplateProperties + "\n"
                            + " Found:\n" + _existingTemplateProperties);
                }
                // Expected columns of configurations. template_id is nullable, to match its SET
                // NULL foreign key.
                final HashMap<String, TableInfo.Column> _columnsConfigurations = new HashMap<String, TableInfo.Column>(6);
                _columnsConfigurations.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsConfigurations.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsConfigurations.put("template_id", new TableInfo.Column("template_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsConfigurations.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsConfigurations.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsConfigurations.put("updated_by", new TableInfo.Column("updated_by", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysConfigurations = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysConfigurations.add(new TableInfo.ForeignKey("templates", "SET NULL", "CASCADE", Arrays.asList("template_id"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesConfigurations = new HashSet<TableInfo.Index>(1);
                _indicesConfigurations.add(new TableInfo.Index("index_configurations_template_id", false, Arrays.asList("template_id"), Arrays.asList("ASC")));
                final TableInfo _infoConfigurations = new TableInfo("configurations", _columnsConfigurations, _foreignKeysConfigurations, _indicesConfigurations);
                final TableInfo _existingConfigurations = TableInfo.read(_db, "configurations");
                if (! _infoConfigurations.equals(_existingConfigurations)) {
                    return new RoomOpenHelper.ValidationResult(false, "configurations(com.rensabex.talsania.room.internal.scheme.Configuration).\n"
                            + " Expected:\n" + _infoConfigurations + "\n"
                            + " Found:\n" + _existingConfigurations);
                }
                // Expected columns of templates, with the unique name index.
                final HashMap<String, TableInfo.Column> _columnsTemplates = new HashMap<String, TableInfo.Column>(6);
                _columnsTemplates.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTemplates.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTemplates.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTemplates.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTemplates.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTemplates.put("updated_by", new TableInfo.Column("updated_by", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTemplates = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTemplates = new HashSet<TableInfo.Index>(1);
                _indicesTemplates.add(new TableInfo.Index("index_templates_name", true, Arrays.asList("name"), Arrays.asList("ASC")));
                final TableInfo _infoTemplates = new TableInfo("templates", _columnsTemplates, _foreignKeysTemplates, _indicesTemplates);
                final TableInfo _existingTemplates = TableInfo.read(_db, "templates");
                if (! _infoTemplates.equals(_existingTemplates)) {
                    return new RoomOpenHelper.ValidationResult(false, "templates(com.rensabex.talsania.room.internal.scheme.Template).\n"
                            + " Expected:\n" + _infoTemplates + "\n"
                            + " Found:\n" + _existingTemplates);
                }
                // Expected columns of iot_backup_metadata_project. The key position 1 sits on
                // project_id, while the TEXT id column has position 0, so id is an ordinary
                // column.
                final HashMap<String, TableInfo.Column> _columnsIotBackupMetadataProject = new HashMap<String, TableInfo.Column>(10);
                _columnsIotBackupMetadataProject.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIotBackupMetadataProject.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIotBackupMetadataProject.put("e_tag", new TableInfo.Column("e_tag", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIotBackupMetadataProject.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIotBackupMetadataProject.put("synced_at", new TableInfo.Column("synced_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIotBackupMetadataProject.put("synced_by", new TableInfo.Column("synced_by", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIotBackupMetadataProject.put("project_id", new TableInfo.Column("project_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIotBackupMetadataProject.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIotBackupMetadataProject.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIotBackupMetadataProject.put("updated_by", new TableInfo.Column("updated_by", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysIotBackupMetadataProject = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysIotBackupMetadataProject.add(new TableInfo.ForeignKey("projects", "CASCADE", "CASCADE", Arrays.asList("project_id"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesIotBackupMetadataProject = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoIotBackupMetadataProject = new TableInfo("iot_backup_metadata_project", _columnsIotBackupMetadataProject, _foreignKeysIotBackupMetadataProject, _indicesIotBackupMetadataProject);
                final TableInfo _existingIotBackupMetadataProject = TableInfo.read(_db, "iot_backup_metadata_project");
                if (! _infoIotBackupMetadataProject.equals(_existingIotBackupMetadataProject)) {
                    return new RoomOpenHelper.ValidationResult(false, "iot_backup_metadata_project(com.rensabex.talsania.room.internal.scheme.IotBackupProjectMetadata).\n"
                            + " Expected:\n" + _infoIotBackupMetadataProject + "\n"
                            + " Found:\n" + _existingIotBackupMetadataProject);
                }
                // Expected columns of iot_backup_metadata_group, keyed by group_id at position 1.
                final HashMap<String, TableInfo.Column> _columnsIotBackupMetadataGroup = new HashMap<String, TableInfo.Column>(10);
                _columnsIotBackupMetadataGroup.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIotBackupMetadataGroup.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIotBackupMetadataGroup.put("e_tag", new TableInfo.Column("e_tag", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIotBackupMetadataGroup.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIotBackupMetadataGroup.put("synced_at", new TableInfo.Column("synced_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIotBackupMetadataGroup.put("synced_by", new TableInfo.Column("synced_by", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIotBackupMetadataGroup.put("group_id", new TableInfo.Column("group_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIotBackupMetadataGroup.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIotBackupMetadataGroup.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIotBackupMetadataGroup.put("updated_by", new TableInfo.Column("updated_by", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysIotBackupMetadataGroup = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysIotBackupMetadataGroup.add(new TableInfo.ForeignKey("groups", "CASCADE", "CASCADE", Arrays.asList("group_id"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesIotBackupMetadataGroup = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoIotBackupMetadataGroup = new TableInfo("iot_backup_metadata_group", _columnsIotBackupMetadataGroup, _foreignKeysIotBackupMetadataGroup, _indicesIotBackupMetadataGroup);
                final TableInfo _existingIotBackupMetadataGroup = TableInfo.read(_db, "iot_backup_metadata_group");
                if (! _infoIotBackupMetadataGroup.equals(_existingIotBackupMetadataGroup)) {
                    return new RoomOpenHelper.ValidationResult(false, "iot_backup_metadata_group(com.rensabex.talsania.room.internal.scheme.IotBackupGroupMetadata).\n"
                            + " Expected:\n" + _infoIotBackupMetadataGroup + "\n"
                            + " Found:\n" + _existingIotBackupMetadataGroup);
                }
                // Expected columns of iot_backup_metadata_zone, keyed by zone_id at position 1.
                final HashMap<String, TableInfo.Column> _columnsIotBackupMetadataZone = new HashMap<String, TableInfo.Column>(10);
                _columnsIotBackupMetadataZone.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIotBackupMetadataZone.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIotBackupMetadataZone.put("e_tag", new TableInfo.Column("e_tag", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIotBackupMetadataZone.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIotBackupMetadataZone.put("synced_at", new TableInfo.Column("synced_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIotBackupMetadataZone.put("synced_by", new TableInfo.Column("synced_by", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIotBackupMetadataZone.put("zone_id", new TableInfo.Column("zone_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIotBackupMetadataZone.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIotBackupMetadataZone.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIotBackupMetadataZone.put("updated_by", new TableInfo.Column("updated_by", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysIotBackupMetadataZone = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysIotBackupMetadataZone.add(new TableInfo.ForeignKey("zones", "CASCADE", "CASCADE", Arrays.asList("zone_id"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesIotBackupMetadataZone = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoIotBackupMetadataZone = new TableInfo("iot_backup_metadata_zone", _columnsIotBackupMetadataZone, _foreignKeysIotBackupMetadataZone, _indicesIotBackupMetadataZone);
                final TableInfo _existingIotBackupMetadataZone = TableInfo.read(_db, "iot_backup_metadata_zone");
                if (! _infoIotBackupMetadataZone.equals(_existingIotBackupMetadataZone)) {
                    return new RoomOpenHelper.ValidationResult(false, "iot_backup_metadata_zone(com.rensabex.talsania.room.internal.scheme.IotBackupZoneMetadata).\n"
                            + " Expected:\n" + _infoIotBackupMetadataZone + "\n"
                            + " Found:\n" + _existingIotBackupMetadataZone);
                }
                // Expected columns of the daylight-area metadata table, keyed by daylight_area_id.
                // Its foreign key points at that same column in daylight_areas.
                final HashMap<String, TableInfo.Column> _columnsIotBackupMetadataSolnoTix = new HashMap<String, TableInfo.Column>(10);
                _columnsIotBackupMetadataSolnoTix.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIotBackupMetadataSolnoTix.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIotBackupMetadataSolnoTix.put("e_tag", new TableInfo.Column("e_tag", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIotBackupMetadataSolnoTix.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIotBackupMetadataSolnoTix.put("synced_at", new TableInfo.Column("synced_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIotBackupMetadataSolnoTix.put("synced_by", new TableInfo.Column("synced_by", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIotBackupMetadataSolnoTix.put("daylight_area_id", new TableInfo.Column("daylight_area_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIotBackupMetadataSolnoTix.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIotBackupMetadataSolnoTix.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIotBackupMetadataSolnoTix.put("updated_by", new TableInfo.Column("updated_by", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysIotBackupMetadataSolnoTix = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysIotBackupMetadataSolnoTix.add(new TableInfo.ForeignKey("daylight_areas", "CASCADE", "CASCADE", Arrays.asList("daylight_area_id"), Arrays.asList("daylight_area_id")));
                final HashSet<TableInfo.Index> _indicesIotBackupMetadataSolnoTix = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoIotBackupMetadataSolnoTix = new TableInfo("iot_backup_metadata_daylight_area", _columnsIotBackupMetadataSolnoTix, _foreignKeysIotBackupMetadataSolnoTix, _indicesIotBackupMetadataSolnoTix);
                final TableInfo _existingIotBackupMetadataSolnoTix = TableInfo.read(_db, "iot_backup_metadata_daylight_area");
                if (! _infoIotBackupMetadataSolnoTix.equals(_existingIotBackupMetadataSolnoTix)) {
                    return new RoomOpenHelper.ValidationResult(false, "iot_backup_metadata_daylight_area(com.rensabex.talsania.room.internal.scheme.IotBackupSolnoTixMetadata).\n"
                            + " Expected:\n" + _infoIotBackupMetadataSolnoTix + "\n"
                            + " Found:\n" + _existingIotBackupMetadataSolnoTix);
                }
                // Expected columns of iot_backup_incomplete_device. uuid and zigbee_address are
                // the nullable identity columns.
                final HashMap<String, TableInfo.Column> _columnsIotBackupIncompleteDevice = new HashMap<String, TableInfo.Column>(7);
                _columnsIotBackupIncompleteDevice.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIotBackupIncompleteDevice.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIotBackupIncompleteDevice.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIotBackupIncompleteDevice.put("zigbee_address", new TableInfo.Column("zigbee_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIotBackupIncompleteDevice.put("ble_address", new TableInfo.Column("ble_address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIotBackupIncompleteDevice.put("parent_uuid", new TableInfo.Column("parent_uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIotBackupIncompleteDevice.put("project_id", new TableInfo.Column("project_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysIotBackupIncompleteDevice = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysIotBackupIncompleteDevice.add(new TableInfo.ForeignKey("projects", "CASCADE", "CASCADE", Arrays.asList("project_id"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesIotBackupIncompleteDevice = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoIotBackupIncompleteDevice = new TableInfo("iot_backup_incomplete_device", _columnsIotBackupIncompleteDevice, _foreignKeysIotBackupIncompleteDevice, _indicesIotBackupIncompleteDevice);
                final TableInfo _existingIotBackupIncompleteDevice = TableInfo.read(_db, "iot_backup_incomplete_device");
                if (! _infoIotBackupIncompleteDevice.equals(_existingIotBackupIncompleteDevice)) {
                    return new RoomOpenHelper.ValidationResult(false, "iot_backup_incomplete_device(com.rensabex.talsania.room.internal.scheme.IotBackupIncompleteDevice).\n"
                            + " Expected:\n" + _infoIotBackupIncompleteDevice + "\n"
                            + " Found:\n" + _existingIotBackupIncompleteDevice);
                }
                // Expected columns of project_local_data, keyed by project_id, with no updated_by
                // column.
                final HashMap<String, TableInfo.Column> _columnsProjectLocalData = new HashMap<String, TableInfo.Column>(4);
                _columnsProjectLocalData.put("project_id", new TableInfo.Column("project_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProjectLocalData.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProjectLocalData.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProjectLocalData.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysProjectLocalData = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysProjectLocalData.add(new TableInfo.ForeignKey("projects", "CASCADE", "CASCADE", Arrays.asList("project_id"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesProjectLocalData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoProjectLocalData = new TableInfo("project_local_data", _columnsProjectLocalData, _foreignKeysProjectLocalData, _indicesProjectLocalData);
                final TableInfo _existingProjectLocalData = TableInfo.read(_db, "project_local_data");
                if (! _infoProjectLocalData.equals(_existingProjectLocalData)) {
                    return new RoomOpenHelper.ValidationResult(false, "project_local_data(com.rensabex.talsania.room.internal.scheme.ProjectLocalData).\n"
                            + " Expected:\n" + _infoProjectLocalData + "\n"
                            + " Found:\n" + _existingProjectLocalData);
                }
                // The light and switch pairing is expected with a two-column key and one
                // non-unique index per side.
                final HashMap<String, TableInfo.Column> _columnsLightToSwitch = new HashMap<String, TableInfo.Column>(2);
                _columnsLightToSwitch.put("light_id", new TableInfo.Column("light_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLightToSwitch.put("switch_id", new TableInfo.Column("switch_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLightToSwitch = new HashSet<TableInfo.ForeignKey>(2);
                _foreignKeysLightToSwitch.add(new TableInfo.ForeignKey("lights", "CASCADE", "CASCADE", Arrays.asList("light_id"), Arrays.asList("id")));
                _foreignKeysLightToSwitch.add(new TableInfo.ForeignKey("switches", "CASCADE", "CASCADE", Arrays.asList("switch_id"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesLightToSwitch = new HashSet<TableInfo.Index>(2);
                _indicesLightToSwitch.add(new TableInfo.Index("index_light_to_switch_light_id", false, Arrays.asList("light_id"), Arrays.asList("ASC")));
                _indicesLightToSwitch.add(new TableInfo.Index("index_light_to_switch_switch_id", false, Arrays.asList("switch_id"), Arrays.asList("ASC")));
                final TableInfo _infoLightToSwitch = new TableInfo("light_to_switch", _columnsLightToSwitch, _foreignKeysLightToSwitch, _indicesLightToSwitch);
                final TableInfo _existingLightToSwitch = TableInfo.read(_db, "light_to_switch");
                if (! _infoLightToSwitch.equals(_existingLightToSwitch)) {
                    return new RoomOpenHelper.ValidationResult(false, "light_to_switch(com.rensabex.talsania.room.internal.scheme.LightToSwitchPairing).\n"
                            + " Expected:\n" + _infoLightToSwitch + "\n"
                            + " Found:\n" + _existingLightToSwitch);
                }
                // The light and sensor pairing is expected with the same layout as the switch
                // pairing.
                final HashMap<String, TableInfo.Column> _columnsLightToSensor = new HashMap<String, TableInfo.Column>(2);
                _columnsLightToSensor.put("light_id", new TableInfo.Column("light_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLightToSensor.put("sensor_id", new TableInfo.Column("sensor_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLightToSensor = new HashSet<TableInfo.ForeignKey>(2);
                _foreignKeysLightToSensor.add(new TableInfo.ForeignKey("lights", "CASCADE", "CASCADE", Arrays.asList("light_id"), Arrays.asList("id")));
                _foreignKeysLightToSensor.add(new TableInfo.ForeignKey("sensors", "CASCADE", "CASCADE", Arrays.asList("sensor_id"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesLightToSensor = new HashSet<TableInfo.Index>(2);
                _indicesLightToSensor.add(new TableInfo.Index("index_light_to_sensor_light_id", false, Arrays.asList("light_id"), Arrays.asList("ASC")));
                _indicesLightToSensor.add(new TableInfo.Index("index_light_to_sensor_sensor_id", false, Arrays.asList("sensor_id"), Arrays.asList("ASC")));
                final TableInfo _infoLightToSensor = new TableInfo("light_to_sensor", _columnsLightToSensor, _foreignKeysLightToSensor, _indicesLightToSensor);
                final TableInfo _existingLightToSensor = TableInfo.read(_db, "light_to_sensor");
                if (! _infoLightToSensor.equals(_existingLightToSensor)) {
                    return new RoomOpenHelper.ValidationResult(false, "light_to_sensor(com.rensabex.talsania.room.internal.scheme.LightToSensorPairing).\n"
                            + " Expected:\n" + _infoLightToSensor + "\n"
                            + " Found:\n" + _existingLightToSensor);
                }
                // Expected columns of emergency_test_results. started_at and ended_at are
                // nullable, and result and type are required.
                final HashMap<String, TableInfo.Column> _columnsEmergencyTestResults = new HashMap<String, TableInfo.Column>(6);
                _columnsEmergencyTestResults.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEmergencyTestResults.put("light_id", new TableInfo.Column("light_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEmergencyTestResults.put("started_at", new TableInfo.Column("started_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEmergencyTestResults.put("ended_at", new TableInfo.Column("ended_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEmergencyTestResults.put("result", new TableInfo.Column("result", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEmergencyTestResults.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysEmergencyTestResults = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysEmergencyTestResults.add(new TableInfo.ForeignKey("lights", "CASCADE", "CASCADE", Arrays.asList("light_id"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesEmergencyTestResults = new HashSet<TableInfo.Index>(1);
                // The three-column unique index must list light_id, started_at and type in that
                // order, as in the CREATE statement.
                _indicesEmergencyTestResults.add(new TableInfo.Index("index_emergency_test_results_light_id_started_at_type", true, Arrays.asList("light_id", "started_at", "type"), Arrays.asList("ASC", "ASC", "ASC")));
                final TableInfo _infoEmergencyTestResults = new TableInfo("emergency_test_results", _columnsEmergencyTestResults, _foreignKeysEmergencyTestResults, _indicesEmergencyTestResults);
                final TableInfo _existingEmergencyTestResults = TableInfo.read(_db, "emergency_test_results");
                if (! _infoEmergencyTestResults.equals(_existingEmergencyTestResults)) {
                    return new RoomOpenHelper.ValidationResult(false, "emergency_test_results(com.rensabex.talsania.room.internal.scheme.EmergencyTestResult).\n"
                            + " Expected:\n" + _infoEmergencyTestResults + "\n"
                            + " Found:\n" + _existingEmergencyTestResults);
                }
                // Expected columns of emergency_test_schedule, with no indices expected.
                final HashMap<String, TableInfo.Column> _columnsEmergencyTestSchedule = new HashMap<String, TableInfo.Column>(5);
                _columnsEmergencyTestSchedule.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEmergencyTestSchedule.put("zone_id", new TableInfo.Column("zone_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEmergencyTestSchedule.put("first_test_date", new TableInfo.Column("first_test_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEmergencyTestSchedule.put("test_interval", new TableInfo.Column("test_interval", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEmergencyTestSchedule.put("test_type", new TableInfo.Column("test_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysEmergencyTestSchedule = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysEmergencyTestSchedule.add(new TableInfo.ForeignKey("zones", "CASCADE", "CASCADE", Arrays.asList("zone_id"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesEmergencyTestSchedule = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoEmergencyTestSchedule = new TableInfo("emergency_test_schedule", _columnsEmergencyTestSchedule, _foreignKeysEmergencyTestSchedule, _indicesEmergencyTestSchedule);
                final TableInfo _existingEmergencyTestSchedule = TableInfo.read(_db, "emergency_test_schedule");
                if (! _infoEmergencyTestSchedule.equals(_existingEmergencyTestSchedule)) {
                    return new RoomOpenHelper.ValidationResult(false, "emergency_test_schedule(com.rensabex.talsania.room.internal.scheme.EmergencyTestSchedule).\n"
                            + " Expected:\n" + _infoEmergencyTestSchedule + "\n"
                            + " Found:\n" + _existingEmergencyTestSchedule);
                }
                // Expected columns of iot_backup_test_results: a project key and one required
                // flag.
                final HashMap<String, TableInfo.Column> _columnsIotBackupTestResults = new HashMap<String, TableInfo.Column>(2);
                _columnsIotBackupTestResults.put("project_id", new TableInfo.Column("project_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIotBackupTestResults.put("has_new_local_tests", new TableInfo.Column("has_new_local_tests", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysIotBackupTestResults = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysIotBackupTestResults.add(new TableInfo.ForeignKey("projects", "CASCADE", "CASCADE", Arrays.asList("project_id"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesIotBackupTestResults = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoIotBackupTestResults = new TableInfo("iot_backup_test_results", _columnsIotBackupTestResults, _foreignKeysIotBackupTestResults, _indicesIotBackupTestResults);
                final TableInfo _existingIotBackupTestResults = TableInfo.read(_db, "iot_backup_test_results");
                if (! _infoIotBackupTestResults.equals(_existingIotBackupTestResults)) {
                    return new RoomOpenHelper.ValidationResult(false, "iot_backup_test_results(com.rensabex.talsania.room.internal.scheme.IotBackupTestResults).\n"
                            + " Expected:\n" + _infoIotBackupTestResults + "\n"
                            + " Found:\n" + _existingIotBackupTestResults);
                }
                // Expected columns of group_time_zone: a group key and one required TEXT column.
                final HashMap<String, TableInfo.Column> _columnsGroupTimeZone = new HashMap<String, TableInfo.Column>(2);
                _columnsGroupTimeZone.put("group_id", new TableInfo.Column("group_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGroupTimeZone.put("time_zone", new TableInfo.Column("time_zone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysGroupTimeZone = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysGroupTimeZone.add(new TableInfo.ForeignKey("groups", "CASCADE", "CASCADE", Arrays.asList("group_id"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesGroupTimeZone = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoGroupTimeZone = new TableInfo("group_time_zone", _columnsGroupTimeZone, _foreignKeysGroupTimeZone, _indicesGroupTimeZone);
                final TableInfo _existingGroupTimeZone = TableInfo.read(_db, "group_time_zone");
                if (! _infoGroupTimeZone.equals(_existingGroupTimeZone)) {
                    return new RoomOpenHelper.ValidationResult(false, "group_time_zone(com.rensabex.talsania.room.internal.scheme.GroupTimeZone).\n"
                            + " Expected:\n" + _infoGroupTimeZone + "\n"
                            + " Found:\n" + _existingGroupTimeZone);
                }
                // Views are checked by name and by the exact SQL text stored for them in the file.
                // Changing whitespace or line breaks in a view's SQL in only one of the two places
                // fails validation, even when the query means the same thing.
                final ViewInfo _infoSwitchesWithType = new ViewInfo("switches_with_type", "CREATE VIEW `switches_with_type` AS SELECT\n        switches.id AS id,\n        zgp_options,\n        zgp_source_id,\n        zgp_gpd_security_frm_counter,\n        zgp_gpd_cmd_id,\n        zgp_device_id,\n        zgp_gpdf_options,\n        zgp_ext_options,\n        zgp_key,\n        zgp_gpd_outgoing_counter,\n        zgp_app_info,\n        zgp_manufacturer_id,\n        zgp_model_id,\n        zgp_command_list_payload,\n        zgp_command_list_payload_length,\n        zgp_cluster_list_payload,\n        zgp_cluster_list_payload_length,\n        zgp_sink_group_alias,\n        zgp_sink_alias,\n        zgp_sink_security_options,\n        zgp_sink_gpd_security_frame_count,\n        zone_id,\n        switches.created_at,\n        switches.updated_at,\n        switches.updated_by,\n        type.id AS type_id,\n        type.name AS type_name,\n        type.scene_count AS type_scene_count,\n        type.model AS type_model,\n        type.brand AS type_brand,\n        type.switch_identification AS type_switch_identification,\n        type.translation_table AS type_translation_table,\n        type.created_at AS type_created_at,\n        type.updated_at AS type_updated_at,\n        type.updated_by AS type_updated_by\n    FROM switches\n        JOIN switch_types AS type ON switches.type_id = type.id");
                final ViewInfo _existingSwitchesWithType = ViewInfo.read(_db, "switches_with_type");
                if (! _infoSwitchesWithType.equals(_existingSwitchesWithType)) {
                    return new RoomOpenHelper.ValidationResult(false, "switches_with_type(com.rensabex.talsania.room.internal.scheme.SwitchWithType).\n"
                            + " Expected:\n" + _infoSwitchesWithType + "\n"
                            + " Found:\n" + _existingSwitchesWithType);
                }
                // The expected state view SQL, which must match the statement used to create it.
                final ViewInfo _infoState = new ViewInfo("state", "CREATE VIEW `state` AS SELECT\n        projects.id AS project_id,\n        projects.name AS project_name,\n        projects.description AS project_description,\n        projects.site_ca_certificate AS project_site_ca_certificate,\n        projects.site_ca_encrypted_pk AS project_site_ca_encrypted_pk,\n        projects.created_at AS project_created_at,\n        projects.updated_at AS project_updated_at,\n        projects.updated_by AS project_updated_by,\n        accounts.id AS account_id,\n        accounts.email AS account_email,\n        accounts.display_name AS account_display_name,\n        accounts.avatar_resource AS account_avatar_resource,\n        accounts.encryptedPassword AS account_encryptedPassword,\n        accounts.created_at AS account_created_at,\n        accounts.updated_at AS account_updated_at,\n        accounts.updated_by AS account_updated_by\n    FROM raw_state\n        LEFT JOIN projects ON raw_state.project_id = projects.id\n        LEFT JOIN accounts ON raw_state.account_id = accounts.id");
                final ViewInfo _existingState = ViewInfo.read(_db, "state");
                if (! _infoState.equals(_existingState)) {
                    return new RoomOpenHelper.ValidationResult(false, "state(com.rensabex.talsania.room.internal.scheme.State).\n"
                            + " Expected:\n" + _infoState + "\n"
                            + " Found:\n" + _existingState);
                }
                // The expected project_attached_to_account SQL. Its indentation differs from the
                // table-join views and must be kept as it is.
                final ViewInfo _infoProjectAttachedToAccount = new ViewInfo("project_attached_to_account", "CREATE VIEW `project_attached_to_account` AS SELECT\n         project_to_account.project_id\n        FROM project_to_account JOIN raw_state ON raw_state.account_id = project_to_account.account_id");
                final ViewInfo _existingProjectAttachedToAccount = ViewInfo.read(_db, "project_attached_to_account");
                if (! _infoProjectAttachedToAccount.equals(_existingProjectAttachedToAccount)) {
                    return new RoomOpenHelper.ValidationResult(false, "project_attached_to_account(com.rensabex.talsania.room.internal.scheme.ProjectAttachedToAccount).\n"
                            + " Expected:\n" + _infoProjectAttachedToAccount + "\n"
                            + " Found:\n" + _existingProjectAttachedToAccount);
                }
                // The expected SQL of group_attached_to_account, which checks only the text and
                // not the IN view it uses.
                final ViewInfo _infoGroupAttachedToAccount = new ViewInfo("group_attached_to_account", "CREATE VIEW `group_attached_to_account` AS SELECT\n         id AS group_id\n        FROM groups\n        WHERE project_id IN project_attached_to_account");
                final ViewInfo _existingGroupAttachedToAccount = ViewInfo.read(_db, "group_attached_to_account");
                if (! _infoGroupAttachedToAccount.equals(_existingGroupAttachedToAccount)) {
                    return new RoomOpenHelper.ValidationResult(false, "group_attached_to_account(com.rensabex.talsania.room.internal.scheme.GroupAttachedToAccount).\n"
                            + " Expected:\n" + _infoGroupAttachedToAccount + "\n"
                            + " Found:\n" + _existingGroupAttachedToAccount);
                }
                // The expected zone_attached_to_account SQL.
                final ViewInfo _infoZoneAttachedToAccount = new ViewInfo("zone_attached_to_account", "CREATE VIEW `zone_attached_to_account` AS SELECT\n         id AS zone_id\n        FROM zones\n        WHERE group_id IN group_attached_to_account");
                final ViewInfo _existingZoneAttachedToAccount = ViewInfo.read(_db, "zone_attached_to_account");
                if (! _infoZoneAttachedToAccount.equals(_existingZoneAttachedToAccount)) {
                    return new RoomOpenHelper.ValidationResult(false, "zone_attached_to_account(com.rensabex.talsania.room.internal.scheme.ZoneAttachedToAccount).\n"
                            + " Expected:\n" + _infoZoneAttachedToAccount + "\n"
                            + " Found:\n" + _existingZoneAttachedToAccount);
                }
                // The expected light_attached_to_account SQL.
                final ViewInfo _infoLightAttachedToAccount = new ViewInfo("light_attached_to_account", "CREATE VIEW `light_attached_to_account` AS SELECT\n         lights.id AS light_id\n        FROM lights\n        WHERE zone_id IN zone_attached_to_account");
                final ViewInfo _existingLightAttachedToAccount = ViewInfo.read(_db, "light_attached_to_account");
                if (! _infoLightAttachedToAccount.equals(_existingLightAttachedToAccount)) {
                    return new RoomOpenHelper.ValidationResult(false, "light_attached_to_account(com.rensabex.talsania.room.internal.scheme.LightAttachedToAccount).\n"
                            + " Expected:\n" + _infoLightAttachedToAccount + "\n"
                            + " Found:\n" + _existingLightAttachedToAccount);
                }
                // The expected switch_attached_to_account SQL.
                final ViewInfo _infoSwitchAttachedToAccount = new ViewInfo("switch_attached_to_account", "CREATE VIEW `switch_attached_to_account` AS SELECT\n         switches.id AS switch_id\n        FROM switches\n        WHERE zone_id IN zone_attached_to_account");
                final ViewInfo _existingSwitchAttachedToAccount = ViewInfo.read(_db, "switch_attached_to_account");
                if (! _infoSwitchAttachedToAccount.equals(_existingSwitchAttachedToAccount)) {
                    return new RoomOpenHelper.ValidationResult(false, "switch_attached_to_account(com.rensabex.talsania.room.internal.scheme.SwitchAttachedToAccount).\n"
                            + " Expected:\n" + _infoSwitchAttachedToAccount + "\n"
                            + " Found:\n" + _existingSwitchAttachedToAccount);
                }
                // The expected daylight_area_attached_to_account SQL.
                final ViewInfo _infoSolnoTixAttachedToAccount = new ViewInfo("daylight_area_attached_to_account", "CREATE VIEW `daylight_area_attached_to_account` AS SELECT\n         daylight_areas.daylight_area_id AS daylight_area_id\n        FROM daylight_areas\n        WHERE zone_id IN zone_attached_to_account");
                final ViewInfo _existingSolnoTixAttachedToAccount = ViewInfo.read(_db, "daylight_area_attached_to_account");
                if (! _infoSolnoTixAttachedToAccount.equals(_existingSolnoTixAttachedToAccount)) {
                    return new RoomOpenHelper.ValidationResult(false, "daylight_area_attached_to_account(com.rensabex.talsania.room.internal.scheme.SolnoTixAttachedToAccount).\n"
                            + " Expected:\n" + _infoSolnoTixAttachedToAccount + "\n"
                            + " Found:\n" + _existingSolnoTixAttachedToAccount);
                }
                // The expected gateways_with_type SQL.
                final ViewInfo _infoGatewaysWithType = new ViewInfo("gateways_with_type", "CREATE VIEW `gateways_with_type` AS SELECT\n        gateways.id AS id,\n        mac_address,\n        short_address,\n        gateways.name,\n        serial_number,\n        firmware_id,\n        zone_id,\n        gateways.created_at,\n        gateways.updated_at,\n        gateways.updated_by,\n        type.id AS type_id,\n        type.name AS type_name,\n        type.model AS type_model,\n        type.brand AS type_brand,\n        type.created_at AS type_created_at,\n        type.updated_at AS type_updated_at,\n        type.updated_by AS type_updated_by\n    FROM gateways\n        JOIN gateway_types AS type ON gateways.type_id = type.id");
                final ViewInfo _existingGatewaysWithType = ViewInfo.read(_db, "gateways_with_type");
                if (! _infoGatewaysWithType.equals(_existingGatewaysWithType)) {
                    return new RoomOpenHelper.ValidationResult(false, "gateways_with_type(com.rensabex.talsania.room.internal.scheme.GatewayWithType).\n"
                            + " Expected:\n" + _infoGatewaysWithType + "\n"
                            + " Found:\n" + _existingGatewaysWithType);
                }
                // The expected sensors_with_type SQL, including its unqualified timestamp columns
                // and its wider indentation.
                final ViewInfo _infoSensorsWithType = new ViewInfo("sensors_with_type", "CREATE VIEW `sensors_with_type` AS SELECT\n            sensors.id AS id,\n            zgp_options,\n            zgp_source_id,\n            zgp_gpd_security_frm_counter,\n            zgp_gpd_cmd_id,\n            zgp_device_id,\n            zgp_gpdf_options,\n            zgp_ext_options,\n            zgp_key,\n            zgp_gpd_outgoing_counter,\n            zgp_app_info,\n            zgp_manufacturer_id,\n            zgp_model_id,\n            zgp_command_list_payload,\n            zgp_command_list_payload_length,\n            zgp_cluster_list_payload,\n            zgp_cluster_list_payload_length,\n            zgp_sink_group_alias,\n            zgp_sink_alias,\n            zgp_sink_security_options,\n            zgp_sink_gpd_security_frame_count,\n            zone_id,\n            created_at,\n            updated_at,\n            updated_by,\n            type.id AS type_id,\n            type.name AS type_name,\n            type.model AS type_model,\n            type.brand AS type_brand,\n            type.sensor_type_identification AS type_sensor_type_identification\n        FROM sensors\n            JOIN sensor_types AS type ON sensors.type_id = type.id");
                final ViewInfo _existingSensorsWithType = ViewInfo.read(_db, "sensors_with_type");
                if (! _infoSensorsWithType.equals(_existingSensorsWithType)) {
                    return new RoomOpenHelper.ValidationResult(false, "sensors_with_type(com.rensabex.talsania.room.internal.scheme.SensorWithType).\n"
                            + " Expected:\n" + _infoSensorsWithType + "\n"
                            + " Found:\n" + _existingSensorsWithType);
                }
                // Reached only when every table and view matched.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "8b61b3d31bad9c43e1bf9cb480244762", "bfd54e49b82dc2e6e93a22916fa937ad");
        // Only the context, file name and open callback from the builder configuration go into the
        // helper configuration. Everything about versions and validation flows through the
        // callback.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The helper factory is whatever the builder configured, so this class does not fix which
        // SQLite implementation opens the file.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Deletes every row from every table while keeping the schema, then checkpoints the
     * write-ahead log and compacts the file.
     */
    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        // Foreign keys are switched off for the deletes, so the order of the tables does not matter.
        _db.execSQL("PRAGMA foreign_keys = FALSE");
        // If any DELETE throws, setTransactionSuccessful is never reached and endTransaction rolls
        // back, leaving every table as it was. The finally block still restores foreign keys and
        // compacts the file.
        try {
            super.beginTransaction();
            // With foreign keys off, these deletes run no CASCADE or SET NULL actions and fail no
            // constraint checks, even though children such as zones are emptied after their
            // parents.
            _db.execSQL("DELETE FROM `lights`");
            _db.execSQL("DELETE FROM `switches`");
            _db.execSQL("DELETE FROM `gateways`");
            _db.execSQL("DELETE FROM `groups`");
            _db.execSQL("DELETE FROM `zones`");
            _db.execSQL("DELETE FROM `daylight_areas`");
            _db.execSQL("DELETE FROM `daylight_area_to_light`");
            _db.execSQL("DELETE FROM `daylight_area_to_sensor`");
            _db.execSQL("DELETE FROM `energy_reports`");
            _db.execSQL("DELETE FROM `energy_report_measurements`");
            _db.execSQL("DELETE FROM `energy_report_to_group`");
            _db.execSQL("DELETE FROM `energy_report_to_zone`");
            _db.execSQL("DELETE FROM `projects`");
            _db.execSQL("DELETE FROM `project_to_account`");
            _db.execSQL("DELETE FROM `accounts`");
            _db.execSQL("DELETE FROM `raw_state`");
            _db.execSQL("DELETE FROM `switch_types`");
            _db.execSQL("DELETE FROM `gateway_types`");
            _db.execSQL("DELETE FROM `sensor_types`");
            _db.execSQL("DELETE FROM `scenes`");
            _db.execSQL("DELETE FROM `scene_by_light`");
            _db.execSQL("DELETE FROM `sensors`");
            _db.execSQL("DELETE FROM `configuration_properties`");
            _db.execSQL("DELETE FROM `template_properties`");
            _db.execSQL("DELETE FROM `configurations`");
            _db.execSQL("DELETE FROM `templates`");
            _db.execSQL("DELETE FROM `iot_backup_metadata_project`");
            _db.execSQL("DELETE FROM `iot_backup_metadata_group`");
            _db.execSQL("DELETE FROM `iot_backup_metadata_zone`");
            _db.execSQL("DELETE FROM `iot_backup_metadata_daylight_area`");
            _db.execSQL("DELETE FROM `iot_backup_incomplete_device`");
            _db.execSQL("DELETE FROM `project_local_data`");
            _db.execSQL("DELETE FROM `light_to_switch`");
            _db.execSQL("DELETE FROM `light_to_sensor`");
            _db.execSQL("DELETE FROM `emergency_test_results`");
            _db.execSQL("DELETE FROM `emergency_test_schedule`");
            _db.execSQL("DELETE FROM `iot_backup_test_results`");
            _db.execSQL("DELETE FROM `group_time_zone`");
            // Marks the transaction for commit once every table has been emptied.
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Turns foreign keys back on for the connection, so later writes again enforce the
            // rules declared in createAllTables.
            _db.execSQL("PRAGMA foreign_keys = TRUE");
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when the caller already
            // holds one. The file is then left at its old size, though it holds no rows.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Hands Room the automatic migrations as Migration objects, in the order listed. The
     * autoMigrationSpecsMap argument is never read, so none of these migrations receives a spec.
     */
    @Override
    public List<Migration> getAutoMigrations(
            @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        List<Migration> _autoMigrations = new ArrayList<Migration>();
        // Migration30To31, Migration35To36 and Migration42To43 are constructed without arguments.
        // Room combines them with any migrations given to the builder when it plans an upgrade
        // path.
        _autoMigrations.add(new Migration30To31());
        _autoMigrations.add(new Migration35To36());
        _autoMigrations.add(new Migration42To43());

        return _autoMigrations;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // An empty set tells Room that no AutoMigrationSpec must be supplied through the builder,
        // which fits getAutoMigrations never reading its map.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecs = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecs;
    }

    /**
     * Maps each DAO interface to the type converter classes its implementation declares as
     * required. Room expects the builder to have been given an instance of each listed class and
     * refuses to initialise otherwise. Each key is paired with the implementation its accessor
     * builds: for example ConfigurationDao with ProjectRoomDao, as in projectDao, and DeviceDao3
     * with GroupDaoImpl, as in groupDao. A new DAO accessor needs an entry here with the same
     * pairing.
     */
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // A new map is built on every call, so a caller changing the returned map cannot affect
        // later calls.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Each value list comes from a static method on the implementation class; this method only
        // pairs those lists with the interface keys.
        _typeConvertersMap.put(ConfigurationDao.class, ProjectRoomDao.emptyList());
        _typeConvertersMap.put(DeviceDao3.class, GroupDaoImpl.emptyGroupList());
        _typeConvertersMap.put(SceneDao.class, ZoneDaoImpl.emptyList());
        _typeConvertersMap.put(GroupDao.class, SolnoTixDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(MeasurementDao.class, EnergyReportDaoImpl.emptyList());
        _typeConvertersMap.put(DeviceAddressDao.class, LightDaoImpl.emptyLights());
        _typeConvertersMap.put(DeviceDao2.class, GatewayDao.getRequiredConverters());
        _typeConvertersMap.put(ModelDao.class, SwitchSceneDao.emptyList());
        _typeConvertersMap.put(StateStore.class, StateDaoImpl.emptyList());
        _typeConvertersMap.put(SettingsDao.class, LightRelationDaoImpl.getEmptyList());
        // DeviceDao and ConfigurationDao are separate keys with different implementation sources.
        // ConfigurationDaoImpl backs DeviceDao, while ProjectRoomDao backs ConfigurationDao.
        _typeConvertersMap.put(DeviceDao.class, ConfigurationDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(AccountDao.class, AccountDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(SensorDao.class, SensorDaoImpl.emptyList());
        _typeConvertersMap.put(SettingsDao2.class, BackupDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(EmergencyTestDao.class, EmergencyTestDaoImpl.emptyList());
        _typeConvertersMap.put(EmergencyTestScheduleDao.class, EmergencyTestScheduleDaoImpl.emptyList());
        // Holds sixteen entries, one per DAO interface returned by the accessors above.
        return _typeConvertersMap;
    }
}
