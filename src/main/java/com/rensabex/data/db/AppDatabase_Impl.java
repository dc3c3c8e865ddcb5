/*
 * Implements AppDatabase on Room. createOpenHelper builds a SQLite open helper whose delegate
 * creates, drops, opens and validates the four tables state, account_feature_flag,
 * app_feature_flag and group_sorting at schema version 9. Each DAO getter builds its
 * implementation once and caches it in a volatile field. clearAllTables empties every table in one
 * transaction. createInvalidationTracker names the same four tables so Room can notify observers
 * when they change, and getAutoMigrations supplies GroupSortingMigration for upgrades from version
 * 6 to 7.
 */
package com.rensabex.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import app.feature.db.AppFeatureFlagDao;
import app.feature.db.AppFeatureFlagDaoImpl;

import com.rensabex.data.db.dao.AccountFeatureFlagDao;
import com.rensabex.data.db.dao.AccountFeatureFlagDaoImpl;
import com.rensabex.data.db.dao.GroupSortingDao;
import com.rensabex.data.db.dao.GroupSortingDaoImpl;
import com.rensabex.data.db.dao.StateDao;
import com.rensabex.data.db.dao.StateDaoImpl;

import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field starts null and is set once under the instance lock; volatile lets the unlocked
  // first check see a fully built DAO.
  private volatile StateDao _stateDao;

  private volatile AccountFeatureFlagDao _accountFeatureFlagDao;

  private volatile AppFeatureFlagDao _appFeatureFlagDao;

  private volatile GroupSortingDao _groupSortingDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The delegate's version, 9, is the schema version the file is opened at or upgraded to, and a
    // stored older version needs migrations that cover the gap.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(9) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every column of state except language_tag is NOT NULL. onValidateSchema must describe
        // exactly these columns, or opening fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `state` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `torchlight_sensitivity` TEXT NOT NULL, `language_tag` TEXT, `account_id` INTEGER NOT NULL, `tooltips_has_project_create_been_shown` INTEGER NOT NULL, `tooltips_has_group_create_been_shown` INTEGER NOT NULL, `tooltips_has_light_create_been_shown` INTEGER NOT NULL, `tooltips_has_switch_create_been_shown` INTEGER NOT NULL, `tooltips_has_sensor_create_been_shown` INTEGER NOT NULL, `tooltips_has_gateway_create_been_shown` INTEGER NOT NULL, `popups_has_enable_backup_popup_been_shown` INTEGER NOT NULL)");
        // The unique index allows at most one state row per account_id.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_state_account_id` ON `state` (`account_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `account_feature_flag` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `feature` TEXT NOT NULL, `enabled` INTEGER NOT NULL, `account_id` INTEGER NOT NULL)");
        // Each feature name can appear only once per account.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_account_feature_flag_account_id_feature` ON `account_feature_flag` (`account_id`, `feature`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `app_feature_flag` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `feature` TEXT NOT NULL, `enabled` INTEGER NOT NULL)");
        // group_sorting uses a composite primary key on account_id and project_id and also gets a
        // unique index on the same pair.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `group_sorting` (`account_id` INTEGER NOT NULL, `project_id` INTEGER NOT NULL, `group_sorting_option` TEXT NOT NULL, PRIMARY KEY(`account_id`, `project_id`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_group_sorting_account_id_project_id` ON `group_sorting` (`account_id`, `project_id`)");
        // room_master_table stores the schema identity hash under id 42. RoomOpenHelper compares
        // it on later opens with the first hash passed to it below, so the two literals must stay
        // identical.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f808becbd732f2204ad0235f2f1e0020')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the four app tables are dropped and room_master_table is left in place; callbacks
        // are then told about the destructive migration.
        _db.execSQL("DROP TABLE IF EXISTS `state`");
        _db.execSQL("DROP TABLE IF EXISTS `account_feature_flag`");
        _db.execSQL("DROP TABLE IF EXISTS `app_feature_flag`");
        _db.execSQL("DROP TABLE IF EXISTS `group_sorting`");
        final List _callbacks = AppDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : (List<RoomDatabase.Callback>) _callbacks) {
            _callback.onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Registered callbacks are notified only after the tables exist.
        final List _callbacks = AppDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : (List<RoomDatabase.Callback>) _callbacks) {
            _callback.onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase and the invalidation tracker are set before any callback runs, so a callback's
        // queries go through an initialised database.
        AppDatabase_Impl.this.mDatabase = _db;
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        final List _callbacks = AppDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : (List<RoomDatabase.Callback>) _callbacks) {
            _callback.onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        // Room's FTS sync triggers are removed after any migration; this schema declares no FTS
        // tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Validation builds the expected TableInfo of each table and compares it with what the
        // file holds, stopping at the first mismatch.
        final HashMap<String, TableInfo.Column> _columnsState = new HashMap<String, TableInfo.Column>(11);
        // Column arguments are the name, the type, the not-null flag, the position in the primary
        // key (0 when not part of it), the default value and a creation source.
        _columnsState.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsState.put("torchlight_sensitivity", new TableInfo.Column("torchlight_sensitivity", "TEXT", true, 0, null, 1));
        _columnsState.put("language_tag", new TableInfo.Column("language_tag", "TEXT", false, 0, null, 1));
        _columnsState.put("account_id", new TableInfo.Column("account_id", "INTEGER", true, 0, null, 1));
        _columnsState.put("tooltips_has_project_create_been_shown", new TableInfo.Column("tooltips_has_project_create_been_shown", "INTEGER", true, 0, null, 1));
        _columnsState.put("tooltips_has_group_create_been_shown", new TableInfo.Column("tooltips_has_group_create_been_shown", "INTEGER", true, 0, null, 1));
        _columnsState.put("tooltips_has_light_create_been_shown", new TableInfo.Column("tooltips_has_light_create_been_shown", "INTEGER", true, 0, null, 1));
        _columnsState.put("tooltips_has_switch_create_been_shown", new TableInfo.Column("tooltips_has_switch_create_been_shown", "INTEGER", true, 0, null, 1));
        _columnsState.put("tooltips_has_sensor_create_been_shown", new TableInfo.Column("tooltips_has_sensor_create_been_shown", "INTEGER", true, 0, null, 1));
        _columnsState.put("tooltips_has_gateway_create_been_shown", new TableInfo.Column("tooltips_has_gateway_create_been_shown", "INTEGER", true, 0, null, 1));
        _columnsState.put("popups_has_enable_backup_popup_been_shown", new TableInfo.Column("popups_has_enable_backup_popup_been_shown", "INTEGER", true, 0, null, 1));
        // No table declares foreign keys, so each foreign-key set is empty.
        final HashSet _foreignKeysState = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesState = new HashSet<TableInfo.Index>(1);
        _indicesState.add(new TableInfo.Index("index_state_account_id", true, Arrays.asList("account_id"), Arrays.asList("ASC")));
        final TableInfo _infoState = new TableInfo("state", _columnsState, _foreignKeysState, _indicesState);
        // TableInfo.read returns what the file actually contains for the named table.
        final TableInfo _existingState = TableInfo.read(_db, "state");
        // A mismatch returns an invalid result whose message shows the expected and found schemas,
        // and opening fails with it.
        if (!_infoState.equals(_existingState)) {
          return new RoomOpenHelper.ValidationResult(false, "state(com.rensabex.data.db.entity.State).\n"
                  + " Expected:\n" + _infoState + "\n"
                  + " Found:\n" + _existingState);
        }
        final HashMap<String, TableInfo.Column> _columnsAccountFeatureFlag = new HashMap<String, TableInfo.Column>(4);
        _columnsAccountFeatureFlag.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsAccountFeatureFlag.put("feature", new TableInfo.Column("feature", "TEXT", true, 0, null, 1));
        _columnsAccountFeatureFlag.put("enabled", new TableInfo.Column("enabled", "INTEGER", true, 0, null, 1));
        _columnsAccountFeatureFlag.put("account_id", new TableInfo.Column("account_id", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysAccountFeatureFlag = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesAccountFeatureFlag = new HashSet<TableInfo.Index>(1);
        // The index column order, account_id then feature, must match the CREATE INDEX statement.
        _indicesAccountFeatureFlag.add(new TableInfo.Index("index_account_feature_flag_account_id_feature", true, Arrays.asList("account_id", "feature"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoAccountFeatureFlag = new TableInfo("account_feature_flag", _columnsAccountFeatureFlag, _foreignKeysAccountFeatureFlag, _indicesAccountFeatureFlag);
        final TableInfo _existingAccountFeatureFlag = TableInfo.read(_db, "account_feature_flag");
        if (!_infoAccountFeatureFlag.equals(_existingAccountFeatureFlag)) {
          return new RoomOpenHelper.ValidationResult(false, "account_feature_flag(com.rensabex.data.db.entity.AccountFeatureFlagEntity).\n"
                  + " Expected:\n" + _infoAccountFeatureFlag + "\n"
                  + " Found:\n" + _existingAccountFeatureFlag);
        }
        final HashMap<String, TableInfo.Column> _columnsAppFeatureFlag = new HashMap<String, TableInfo.Column>(3);
        _columnsAppFeatureFlag.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsAppFeatureFlag.put("feature", new TableInfo.Column("feature", "TEXT", true, 0, null, 1));
        _columnsAppFeatureFlag.put("enabled", new TableInfo.Column("enabled", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysAppFeatureFlag = new HashSet(0);
        // app_feature_flag has no indices, so its expected set is empty.
        final HashSet<TableInfo.Index> _indicesAppFeatureFlag = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppFeatureFlag = new TableInfo("app_feature_flag", _columnsAppFeatureFlag, _foreignKeysAppFeatureFlag, _indicesAppFeatureFlag);
        final TableInfo _existingAppFeatureFlag = TableInfo.read(_db, "app_feature_flag");
        if (!_infoAppFeatureFlag.equals(_existingAppFeatureFlag)) {
          return new RoomOpenHelper.ValidationResult(false, "app_feature_flag(com.rensabex.data.db.entity.AppFeatureFlagEntity).\n"
                  + " Expected:\n" + _infoAppFeatureFlag + "\n"
                  + " Found:\n" + _existingAppFeatureFlag);
        }
        final HashMap<String, TableInfo.Column> _columnsGroupSorting = new HashMap<String, TableInfo.Column>(3);
        // Positions 1 and 2 mark account_id and project_id as the first and second columns of the
        // composite primary key.
        _columnsGroupSorting.put("account_id", new TableInfo.Column("account_id", "INTEGER", true, 1, null, 1));
        _columnsGroupSorting.put("project_id", new TableInfo.Column("project_id", "INTEGER", true, 2, null, 1));
        _columnsGroupSorting.put("group_sorting_option", new TableInfo.Column("group_sorting_option", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysGroupSorting = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesGroupSorting = new HashSet<TableInfo.Index>(1);
        _indicesGroupSorting.add(new TableInfo.Index("index_group_sorting_account_id_project_id", true, Arrays.asList("account_id", "project_id"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoGroupSorting = new TableInfo("group_sorting", _columnsGroupSorting, _foreignKeysGroupSorting, _indicesGroupSorting);
        final TableInfo _existingGroupSorting = TableInfo.read(_db, "group_sorting");
        if (!_infoGroupSorting.equals(_existingGroupSorting)) {
          return new RoomOpenHelper.ValidationResult(false, "group_sorting(com.rensabex.data.db.entity.GroupSorting).\n"
                  + " Expected:\n" + _infoGroupSorting + "\n"
                  + " Found:\n" + _existingGroupSorting);
        }
        // This is reached only when all four tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f808becbd732f2204ad0235f2f1e0020", "95602975fd2aabfe3d0d04048249ee1b");
    // The helper gets the configured database name and this RoomOpenHelper as its callback, and it
    // is built by whatever factory the configuration carries.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // This throws if called on the main thread, because the deletes and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes commit together or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `state`");
      _db.execSQL("DELETE FROM `account_feature_flag`");
      _db.execSQL("DELETE FROM `app_feature_flag`");
      _db.execSQL("DELETE FROM `group_sorting`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs even if a delete throws, and it rolls back unless
      // setTransactionSuccessful was reached.
      super.endTransaction();
      // A full WAL checkpoint writes logged pages back into the main file before VACUUM compacts
      // it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // autoMigrationSpecs is not consulted, since no spec is required.
  @Override
  public List getAutoMigrations(Map autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    // The only migration offered is GroupSortingMigration, from version 6 to 7.
    _autoMigrations.add(new GroupSortingMigration());
    return _autoMigrations;
  }

  @Override
  public Set getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are required, so the set is empty.
    final HashSet _specs = new HashSet();
    return _specs;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps each DAO interface to the type converters its implementation reports needing.
    _typeConvertersMap.put(StateDao.class, StateDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(AccountFeatureFlagDao.class, AccountFeatureFlagDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(AppFeatureFlagDao.class, AppFeatureFlagDaoImpl.emptyList());
    _typeConvertersMap.put(GroupSortingDao.class, GroupSortingDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public StateDao stateDao() {
    // This is double-checked locking: the fast path skips the lock once the DAO exists, and the
    // second check inside the lock stops two threads from each building one. The other three
    // getters follow the same pattern.
    if (_stateDao != null) {
      return _stateDao;
    } else {
      synchronized(this) {
        if(_stateDao == null) {
          _stateDao = new StateDaoImpl(this);
        }
        return _stateDao;
      }
    }
  }

  @Override
  public AccountFeatureFlagDao accountFeatureFlagDao() {
    if (_accountFeatureFlagDao != null) {
      return _accountFeatureFlagDao;
    } else {
      synchronized(this) {
        if(_accountFeatureFlagDao == null) {
          _accountFeatureFlagDao = new AccountFeatureFlagDaoImpl(this);
        }
        return _accountFeatureFlagDao;
      }
    }
  }

  @Override
  public AppFeatureFlagDao appFeatureFlagDao() {
    if (_appFeatureFlagDao != null) {
      return _appFeatureFlagDao;
    } else {
      synchronized(this) {
        if(_appFeatureFlagDao == null) {
          _appFeatureFlagDao = new AppFeatureFlagDaoImpl(this);
        }
        return _appFeatureFlagDao;
      }
    }
  }

  @Override
  public GroupSortingDao groupSortingDao() {
    if (_groupSortingDao != null) {
      return _groupSortingDao;
    } else {
      synchronized(this) {
        if(_groupSortingDao == null) {
          _groupSortingDao = new GroupSortingDaoImpl(this);
        }
        return _groupSortingDao;
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables or views exist, so both maps are empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only changes to these four tables trigger invalidation, so a new table must be added here to
    // be observed.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "state","account_feature_flag","app_feature_flag","group_sorting");
  }
}
