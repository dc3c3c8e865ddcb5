/*
 * Stores and reads groups through the DeviceDao3 interface: it inserts, updates and deletes rows
 * of groups and group_time_zone, turns on, turns off or dims every light in a group's zones, and
 * reads groups back as GroupWithZones trees. Each reader runs one groups query inside a
 * transaction, gives every group id an empty list, and hands those keyed lists to private load
 * helpers that run one IN query each and append the child objects they build. Helpers whose
 * children have children of their own repeat that two-pass pattern. Zones pull lights, switches,
 * sensors, gateways and daylight areas, and switches pull scenes, scene light levels and lights by
 * id. Statements, adapters and converters are created once and reused.
 */
package app.backup;

import android.database.Cursor;

import androidx.collection.ArrayMap;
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

import app.model.GroupWithZones;
import app.model.CommissioningStatus2;
import app.model.ColorTemperatureRange;
import app.model.SolnoTixWithDevices;
import app.model.DimmingRange;
import app.model.EnergyUsage;
import app.model.GatewayType;
import app.model.GatewayWithType;
import app.model.GpdParameters;
import app.model.Group2;
import app.model.GroupTimeZone;
import app.model.IotBackupSolnoTixMetadata;
import app.model.IotBackupGroupMetadata;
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
import app.model.ZoneWithDevices;

import com.rensabex.talsania.room.internal.adapters.DateAdapter;
import com.rensabex.talsania.room.internal.adapters.LightCapabilitiesAdapter;
import com.rensabex.talsania.room.internal.adapters.LightTypeConverter;
import com.rensabex.talsania.room.internal.adapters.SensorTypeIdentificationConverter;
import com.rensabex.talsania.room.internal.adapters.SwitchIdentificationConverter;
import com.rensabex.talsania.room.internal.adapters.TranslationTableTypeAdapter;
import com.rensabex.talsania.room.internal.scheme.LightType;
import com.rensabex.talsania.room.internal.scheme.SensorTypeIdentification;
import com.rensabex.talsania.room.internal.scheme.SwitchIdentification;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Every public instance method except getTimeZone wraps its work in a transaction that is begun
 * and ended on the calling thread. The readers mark that transaction successful even though they
 * write nothing. The private load helpers open no transaction of their own, so each reader's
 * parent query and all of its nested child queries run inside the one transaction that reader
 * began.
 */
public final class GroupDaoImpl implements DeviceDao3 {
   /**
    * This is the single database that every adapter, shared statement and query in the class uses.
    * The constructor binds each adapter and statement to it, so none of them may be used with
    * another database.
    */
   private final RoomDatabase db;

   /**
    * Insert adapter for the groups table. insert() uses it and returns the row id SQLite reports
    * for the new row.
    */
   private final EntityInsertionAdapter newName;

   /**
    * Insert adapter for group_time_zone, used by insertTimeZone.
    */
   private final EntityInsertionAdapter newMasterId;

   /**
    * Update adapter for groups that finds the row by id, used by store().
    */
   private final EntityDeletionOrUpdateAdapter newSlaveId;

   /**
    * Update adapter for group_time_zone that finds the row by group_id, used by updateTimeZone.
    */
   private final EntityDeletionOrUpdateAdapter newProjectId;

   /**
    * Shared DELETE statement for one group, used by deleteById. Each use pairs acquire with
    * release, so the compiled statement can be handed out again.
    */
   private final SharedSQLiteStatement newConfigurationId;

   private final SharedSQLiteStatement newIsAutoCreated;

   /**
    * Shared UPDATE that turns every light in one group's zones on or off, used by setEnabled.
    */
   private final SharedSQLiteStatement newTaskLevel;

   /**
    * Shared UPDATE that sets the brightness of every light in one group's zones, used by setLevel.
    */
   private final SharedSQLiteStatement brightnessStatement;

   private final SharedSQLiteStatement networkKeyStatement;

   /**
    * Converts between Date and Long timestamps in both directions. It runs when Group2 dates are
    * bound, and when created_at, updated_at, synced_at and the other timestamp columns are read. A
    * NULL column is handed to it as a null Long.
    */
   private final DateAdapter dateAdapter = new DateAdapter();

   /**
    * Turns the light_type text column into a LightType for every light row read, in all three
    * light loaders.
    */
   private final LightTypeConverter lightTypeConverter = new LightTypeConverter();

   /**
    * Decodes the nullable integer light_capabilities column into LightCapabilities for every light
    * row read.
    */
   private final LightCapabilitiesAdapter lightCapabilitiesAdapter = new LightCapabilitiesAdapter();

   /**
    * Turns the type_switch_identification text from switches_with_type into a
    * SwitchIdentification.
    */
   private final SwitchIdentificationConverter switchIdentificationConverter = new SwitchIdentificationConverter();

   /**
    * Turns the type_translation_table text from switches_with_type into the List kept on
    * SwitchType.
    */
   private final TranslationTableTypeAdapter translationTableTypeAdapter = new TranslationTableTypeAdapter();

   /**
    * Turns the type_sensor_type_identification text from sensors_with_type into a
    * SensorTypeIdentification.
    */
   private final SensorTypeIdentificationConverter sensorTypeIdentificationConverter = new SensorTypeIdentificationConverter();

   /**
    * Only creates the adapters and shared statements. Room calls their createQuery methods when a
    * statement is first needed, so the constructor itself compiles and runs no SQL.
    */
   public GroupDaoImpl(RoomDatabase __db) {
      this.db = __db;
      this.newName = new EntityInsertionAdapter(__db) {
         @Override
         protected String createQuery() {
            // OR ABORT makes a constraint failure, such as a duplicate id, throw and insert
            // nothing for this statement. nullif(?, 0) turns a bound id of 0 into NULL, so SQLite
            // supplies the id. For example, a Group2 with id 0 is stored with an id SQLite picks,
            // while one with id 12 is stored as 12. The other 17 placeholders map one to one onto
            // the listed columns.
            return "INSERT OR ABORT INTO `groups` (`id`,`name`,`masterId`,`slaveId`,`project_id`,`last_applied_configuration`,`is_auto_created`,`task_level`,`network_key`,`network_pan_id`,`radio_tx_power`,`network_channel`,`stack_profile`,`node_type`,`network_update_id`,`created_at`,`updated_at`,`updated_by`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         protected void bind(SupportSQLiteStatement statement, Object entity) {
            // Room passes the entity as Object and it is cast to Group2 here, so handing this
            // adapter any other type throws ClassCastException before anything is bound.
            bindGroup(statement, (Group2)entity);
         }

         // Binds the 18 placeholders in the order of the column list above, from id at 1 to
         // updated_by at 18. If either the columns or these calls are reordered, values are stored
         // in the wrong columns. Fields that may be null are bound as NULL, and primitive fields
         // use bindLong.
         protected void bindGroup(SupportSQLiteStatement stmt, Group2 value) {
            // The id is bound exactly as the entity holds it. The nullif in the SQL, not this
            // code, turns 0 into NULL.
            stmt.bindLong(1, value.getId());
            if (value.getName() == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, value.getName());
            }

            if (value.getMasterId() == null) {
               stmt.bindNull(3);
            } else {
               stmt.bindLong(3, value.getMasterId());
            }

            if (value.getSlaveId() == null) {
               stmt.bindNull(4);
            } else {
               stmt.bindLong(4, value.getSlaveId());
            }

            stmt.bindLong(5, value.getProjectId());
            if (value.getConfigurationId() == null) {
               stmt.bindNull(6);
            } else {
               stmt.bindLong(6, value.getConfigurationId());
            }

            // SQLite has no boolean type, so is_auto_created is stored as 1 for true and 0 for
            // false. The readers turn it back with a != 0 test.
            stmt.bindLong(7, value.isAutoCreated() ? 1L : 0L);
            // The int values are widened to long because bindLong is the only integer binder.
            // Widening never changes a value.
            stmt.bindLong(8, (long)value.getTaskLevel());
            if (value.getNetworkKey() == null) {
               stmt.bindNull(9);
            } else {
               stmt.bindString(9, value.getNetworkKey());
            }

            stmt.bindLong(10, value.getNetworkPanId());
            stmt.bindLong(11, (long)value.getRadioTxPower());
            stmt.bindLong(12, (long)value.getNetworkChannel());
            stmt.bindLong(13, (long)value.getStackProfile());
            stmt.bindLong(14, (long)value.getNodeType());
            // network_update_id is a String, so it is bound as text, or as NULL when absent.
            if (value.getNetworkUpdateId() == null) {
               stmt.bindNull(15);
            } else {
               stmt.bindString(15, value.getNetworkUpdateId());
            }

            // GroupDaoImpl.this reaches the outer class's dateAdapter from inside this anonymous
            // class. Whatever null the adapter returns is bound as NULL, and any other timestamp
            // is bound as a long.
            Long _tmp = GroupDaoImpl.this.dateAdapter.toTimestamp(value.getCreatedAt());
            if (_tmp == null) {
               stmt.bindNull(16);
            } else {
               stmt.bindLong(16, _tmp);
            }

            Long _tmp_1 = GroupDaoImpl.this.dateAdapter.toTimestamp(value.getUpdatedAt());
            if (_tmp_1 == null) {
               stmt.bindNull(17);
            } else {
               stmt.bindLong(17, _tmp_1);
            }

            if (value.getUpdatedBy() == null) {
               stmt.bindNull(18);
            } else {
               stmt.bindString(18, value.getUpdatedBy());
            }

         }
      };
      this.newMasterId = new EntityInsertionAdapter(__db) {
         @Override
         protected String createQuery() {
            // Two placeholders, group_id and then time_zone. OR ABORT makes a constraint failure
            // throw and leaves the table unchanged for this row.
            return "INSERT OR ABORT INTO `group_time_zone` (`group_id`,`time_zone`) VALUES (?,?)";
         }

         @Override
         protected void bind(SupportSQLiteStatement statement, Object entity) {
            bindGroupTimeZone(statement, (GroupTimeZone)entity);
         }

         // Binds group_id at 1 and the nullable time_zone at 2, matching the column list in
         // createQuery.
         protected void bindGroupTimeZone(SupportSQLiteStatement stmt, GroupTimeZone value) {
            stmt.bindLong(1, value.getGroupId());
            if (value.getTimeZone() == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, value.getTimeZone());
            }

         }
      };
      this.newSlaveId = new EntityDeletionOrUpdateAdapter(__db) {
         @Override
         protected String createQuery() {
            // Writes all 18 columns, id included, and finds the row through a 19th placeholder.
            // Both id values come from getId, so an update never changes a row's id. A Group2
            // whose id has no row updates nothing and raises no error.
            return "UPDATE OR ABORT `groups` SET `id` = ?,`name` = ?,`masterId` = ?,`slaveId` = ?,`project_id` = ?,`last_applied_configuration` = ?,`is_auto_created` = ?,`task_level` = ?,`network_key` = ?,`network_pan_id` = ?,`radio_tx_power` = ?,`network_channel` = ?,`stack_profile` = ?,`node_type` = ?,`network_update_id` = ?,`created_at` = ?,`updated_at` = ?,`updated_by` = ? WHERE `id` = ?";
         }

         @Override
         protected void bind(SupportSQLiteStatement statement, Object entity) {
            bindGroup(statement, (Group2)entity);
         }

         // These are the same 18 bindings in the same order as the insert adapter's bindGroup.
         // Both must stay in step with their own column lists, and this one adds the WHERE id at
         // 19.
         protected void bindGroup(SupportSQLiteStatement stmt, Group2 value) {
            stmt.bindLong(1, value.getId());
            if (value.getName() == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, value.getName());
            }

            if (value.getMasterId() == null) {
               stmt.bindNull(3);
            } else {
               stmt.bindLong(3, value.getMasterId());
            }

            if (value.getSlaveId() == null) {
               stmt.bindNull(4);
            } else {
               stmt.bindLong(4, value.getSlaveId());
            }

            stmt.bindLong(5, value.getProjectId());
            if (value.getConfigurationId() == null) {
               stmt.bindNull(6);
            } else {
               stmt.bindLong(6, value.getConfigurationId());
            }

            stmt.bindLong(7, value.isAutoCreated() ? 1L : 0L);
            stmt.bindLong(8, (long)value.getTaskLevel());
            if (value.getNetworkKey() == null) {
               stmt.bindNull(9);
            } else {
               stmt.bindString(9, value.getNetworkKey());
            }

            stmt.bindLong(10, value.getNetworkPanId());
            stmt.bindLong(11, (long)value.getRadioTxPower());
            stmt.bindLong(12, (long)value.getNetworkChannel());
            stmt.bindLong(13, (long)value.getStackProfile());
            stmt.bindLong(14, (long)value.getNodeType());
            if (value.getNetworkUpdateId() == null) {
               stmt.bindNull(15);
            } else {
               stmt.bindString(15, value.getNetworkUpdateId());
            }

            Long _tmp = GroupDaoImpl.this.dateAdapter.toTimestamp(value.getCreatedAt());
            if (_tmp == null) {
               stmt.bindNull(16);
            } else {
               stmt.bindLong(16, _tmp);
            }

            Long _tmp_1 = GroupDaoImpl.this.dateAdapter.toTimestamp(value.getUpdatedAt());
            if (_tmp_1 == null) {
               stmt.bindNull(17);
            } else {
               stmt.bindLong(17, _tmp_1);
            }

            if (value.getUpdatedBy() == null) {
               stmt.bindNull(18);
            } else {
               stmt.bindString(18, value.getUpdatedBy());
            }

            // Placeholder 19 feeds WHERE `id` = ?. It holds the same value as placeholder 1, so
            // the row is matched on its current id.
            stmt.bindLong(19, value.getId());
         }
      };
      this.newProjectId = new EntityDeletionOrUpdateAdapter(__db) {
         @Override
         protected String createQuery() {
            // Rewrites group_id and time_zone and finds the row through a third placeholder. All
            // three group_id values come from getGroupId, so in practice only time_zone changes.
            return "UPDATE OR ABORT `group_time_zone` SET `group_id` = ?,`time_zone` = ? WHERE `group_id` = ?";
         }

         @Override
         protected void bind(SupportSQLiteStatement statement, Object entity) {
            bindGroupTimeZone(statement, (GroupTimeZone)entity);
         }

         // Binds group_id, then the nullable time_zone, then group_id again for the WHERE clause.
         protected void bindGroupTimeZone(SupportSQLiteStatement stmt, GroupTimeZone value) {
            stmt.bindLong(1, value.getGroupId());
            if (value.getTimeZone() == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, value.getTimeZone());
            }

            stmt.bindLong(3, value.getGroupId());
         }
      };
      this.newConfigurationId = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // Deletes a group only when its project_id is in project_attached_to_account, which
            // the SQL names as a table after IN. An id outside that set, or an id with no row,
            // deletes nothing and raises no error.
            return "DELETE FROM groups WHERE id = ? AND project_id IN project_attached_to_account";
         }
      };
      this.newIsAutoCreated = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "DELETE FROM groups WHERE project_id = ? AND project_id IN project_attached_to_account";
         }
      };
      this.newTaskLevel = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // The first placeholder sets is_turned_on, and the second gets the same flag for the
            // CASE. When the flag is 0, brightness_level is kept. Otherwise a brightness of 0
            // becomes 100 and any other level is kept. For example, turning on a light at 0 gives
            // it 100, a light at 40 stays at 40, and turning off keeps the level. The third
            // placeholder is the group id, and only lights in zones of a group listed in
            // group_attached_to_account change.
            return "\n        UPDATE lights\n        SET is_turned_on = ?,\n            brightness_level = (\n                CASE\n                    WHEN ? = 0 THEN brightness_level\n                    ELSE (\n                        CASE\n                            WHEN brightness_level = 0 THEN 100\n                            ELSE brightness_level\n                        END\n                    )\n                END\n            )\n        WHERE zone_id IN (SELECT id FROM zones WHERE group_id = ? AND group_id IN group_attached_to_account)\n    ";
         }
      };
      this.brightnessStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // The first placeholder sets brightness_level. The second, bound to the same level,
            // sets is_turned_on to 0 when the level is 0 and to 1 otherwise. So level 0 turns
            // lights off, 55 turns them on at 55, and a negative level also counts as on because
            // only 0 is tested. The third placeholder is the group id, limited to zones whose
            // group is in group_attached_to_account.
            return "\n        UPDATE lights\n        SET brightness_level = ?,\n            is_turned_on = (\n                CASE\n                    WHEN ? = 0 THEN 0\n                    ELSE 1\n                END\n            )\n        WHERE zone_id IN (SELECT id FROM zones WHERE group_id = ? AND group_id IN group_attached_to_account)\n    ";
         }
      };
      this.networkKeyStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "UPDATE groups SET network_key = ? WHERE id = ? AND project_id IN project_attached_to_account";
         }
      };
   }

   /**
    * Fills each zone id's list in _map with SolnoTixWithDevices objects built from daylight_areas
    * rows whose zone_id is that key. Each object carries its lights, sensors, sensors with type,
    * backup metadata and incomplete devices. Keys without rows keep the empty list the caller put
    * in. The method only reads keys and appends to their lists; it never adds keys to _map.
    */
   private void loadDaylightAreas(LongSparseArray<ArrayList<SolnoTixWithDevices>> _map) {
      // An empty map means no zone ids were requested, so no query runs and nothing is built.
      if (!_map.isEmpty()) {
         // Split into batches to stay within SQLite's bound-variable limit
         if (_map.size() > 999) {
            // Each chunk that Room hands back is passed to this same method. The chunk is small
            // enough, so that call takes the direct query branch.
            Function1<LongSparseArray<ArrayList<SolnoTixWithDevices>>, Unit> _lambdaTransform = (map) -> {
               loadDaylightAreas(map);
               return Unit.INSTANCE;
            };
            // true marks the values as lists. Rows appended to a chunk's lists land in the very
            // list objects _map holds, so nothing needs to be copied back. With 2,500 zone ids,
            // the work runs as three chunks of 999, 999 and 502 keys.
            RelationUtil.recursiveFetchLongSparseArray(_map, true, _lambdaTransform);
         } else {
            // Builds the query text with one ? per key inside IN (...). For example, three zone
            // ids give IN (?,?,?).
            StringBuilder _stringBuilder = StringUtil.newStringBuilder();
            _stringBuilder.append("SELECT `daylight_area_id`,`name`,`area_address`,`zone_id`,`created_at`,`updated_at`,`updated_by` FROM `daylight_areas` WHERE `zone_id` IN (");
            int _inputSize = _map.size();
            StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
            _stringBuilder.append(")");
            String _sql = _stringBuilder.toString();
            // Every placeholder is a key, since the query has no other parameters, so the count
            // equals the number of keys.
            int _argCount = 0 + _inputSize;
            RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
            int _argIndex = 1;

            // Keys are bound in LongSparseArray order, which is ascending by key, into
            // placeholders 1 to n.
            for(int _i = 0; _i < _map.size(); ++_i) {
               long _item = _map.keyAt(_i);
               _stmt.bindLong(_argIndex, _item);
               ++_argIndex;
            }

            // The true flag is passed here, as in every loader that walks its cursor twice: once
            // to collect child keys and once to build objects.
            Cursor _cursor = DBUtil.query(this.db, _stmt, true, null);

            try {
               // zone_id is found by name. If the column is absent, the method returns with every
               // list left empty, and the finally block still closes the cursor.
               int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "zone_id");
               if (_itemKeyIndex == -1) {
                  return;
               }

               // Five key maps for the children. They are filled in the first pass and fully
               // loaded before any SolnoTixWithDevices is built.
               LongSparseArray<ArrayList<Light2>> _tmpLightsMap = new LongSparseArray<>();
               LongSparseArray<ArrayList<Sensor>> _tmpSensorsMap = new LongSparseArray<>();
               LongSparseArray<ArrayList<SensorWithType>> _tmpSensorsWithTypeMap = new LongSparseArray<>();
               ArrayMap<String, ArrayList<IotBackupSolnoTixMetadata>> _tmpSyncMetadataMap = new ArrayMap<>();
               LongSparseArray<ArrayList<IotBackupIncompleteDevice>> _tmpUnSyncedMap = new LongSparseArray<>();

               while(_cursor.moveToNext()) {
                  // Lights, sensors and incomplete devices are keyed by column 0,
                  // daylight_area_id. Each id gets one empty list, however many rows repeat it.
                  long _tmpLightsKey = _cursor.getLong(0);
                  if (!_tmpLightsMap.containsKey(_tmpLightsKey)) {
                     _tmpLightsMap.put(_tmpLightsKey, new ArrayList<>());
                  }

                  long _tmpSensorsKey = _cursor.getLong(0);
                  if (!_tmpSensorsMap.containsKey(_tmpSensorsKey)) {
                     _tmpSensorsMap.put(_tmpSensorsKey, new ArrayList<>());
                  }

                  // Sensors with type are keyed by column 3, zone_id, so every area in the same
                  // zone is given that zone's list.
                  long _tmpSensorsWithTypeKey = _cursor.getLong(3);
                  if (!_tmpSensorsWithTypeMap.containsKey(_tmpSensorsWithTypeKey)) {
                     _tmpSensorsWithTypeMap.put(_tmpSensorsWithTypeKey, new ArrayList<>());
                  }

                  // The metadata map uses a String key: column 0 read as text, so an id of 42
                  // becomes "42". A NULL id gives no key and no entry.
                  String _tmpKey;
                  if (_cursor.isNull(0)) {
                     _tmpKey = null;
                  } else {
                     _tmpKey = _cursor.getString(0);
                  }

                  if (_tmpKey != null && !_tmpSyncMetadataMap.containsKey(_tmpKey)) {
                     _tmpSyncMetadataMap.put(_tmpKey, new ArrayList<>());
                  }

                  long _tmpUnSyncedKey = _cursor.getLong(0);
                  if (!_tmpUnSyncedMap.containsKey(_tmpUnSyncedKey)) {
                     _tmpUnSyncedMap.put(_tmpUnSyncedKey, new ArrayList<>());
                  }
               }

               // Rewinds to before the first row, so the second loop starts again at row 0 after
               // the children are loaded.
               _cursor.moveToPosition(-1);
               // Children have to be loaded before the second pass, because each
               // SolnoTixWithDevices is built with the lists these calls fill.
               this.loadLightsBySolnoTix(_tmpLightsMap);
               // Fills the sensor lists keyed by daylight area id through the
               // daylight_area_to_sensor junction.
               this.loadSensorsBySolnoTix(_tmpSensorsMap);
               // Passes the map keyed by zone id, so these sensors are fetched by zone from
               // sensors_with_type rather than by area.
               this.loadSensorsWithType(_tmpSensorsWithTypeMap);
               // Loads backup metadata for the text keys. loadSolnoTixMetadata matches rows by
               // reading daylight_area_id back as text.
               this.loadSolnoTixMetadata(_tmpSyncMetadataMap);
               // Loads incomplete devices linked to each area through
               // iot_backup_metadata_daylight_area, keyed by the numeric area id.
               this.loadIncompleteDevicesBySolnoTix(_tmpUnSyncedMap);

               // Second pass: builds one SolnoTixWithDevices for each row whose zone_id is a key
               // of _map.
               while(_cursor.moveToNext()) {
                  // A row whose zone_id was not requested gives null here and is skipped.
                  ArrayList<SolnoTixWithDevices> _tmpRelation = _map.get(_cursor.getLong(_itemKeyIndex));
                  if (_tmpRelation != null) {
                     long _tmpKey2 = _cursor.getLong(0);
                     String _tmpName;
                     if (_cursor.isNull(1)) {
                        _tmpName = null;
                     } else {
                        _tmpName = _cursor.getString(1);
                     }

                     // area_address and zone_id are read as primitive longs, not nullable values.
                     long _tmpAreaAddress = _cursor.getLong(2);
                     long _tmpZoneId = _cursor.getLong(3);
                     Long _tmp;
                     if (_cursor.isNull(4)) {
                        _tmp = null;
                     } else {
                        _tmp = _cursor.getLong(4);
                     }

                     // _tmp is reused for updated_at right after this conversion, so created_at
                     // must be converted before column 5 is read.
                     Date _tmpCreatedAt = this.dateAdapter.toDate(_tmp);
                     if (_cursor.isNull(5)) {
                        _tmp = null;
                     } else {
                        _tmp = _cursor.getLong(5);
                     }

                     Date _tmpUpdatedAt = this.dateAdapter.toDate(_tmp);
                     String _tmpUpdatedBy;
                     if (_cursor.isNull(6)) {
                        _tmpUpdatedBy = null;
                     } else {
                        _tmpUpdatedBy = _cursor.getString(6);
                     }

                     // Every row's key was put into these maps during the first pass, so each
                     // lookup returns the loaded list. That list is empty when no child matched.
                     ArrayList<Light2> _tmpLightsCollection = _tmpLightsMap.get(_cursor.getLong(0));
                     ArrayList<Sensor> _tmpSensorsCollection = _tmpSensorsMap.get(_cursor.getLong(0));
                     // Looked up by zone_id, so areas in one zone share one list object, and a
                     // change made through one area's list shows up in the others.
                     ArrayList<SensorWithType> _tmpSensorsWithTypeCollection = _tmpSensorsWithTypeMap.get(_cursor.getLong(3));
                     String _tmpKey_1;
                     if (_cursor.isNull(0)) {
                        _tmpKey_1 = null;
                     } else {
                        _tmpKey_1 = _cursor.getString(0);
                     }

                     // A NULL daylight_area_id gets a fresh empty list instead of a lookup, since
                     // such rows never had a key.
                     ArrayList<IotBackupSolnoTixMetadata> _tmpSyncMetadataCollection;
                     if (_tmpKey_1 != null) {
                        _tmpSyncMetadataCollection = _tmpSyncMetadataMap.get(_tmpKey_1);
                     } else {
                        _tmpSyncMetadataCollection = new ArrayList<>();
                     }

                     ArrayList<IotBackupIncompleteDevice> _tmpUnSyncedCollection = _tmpUnSyncedMap.get(_cursor.getLong(0));
                     // Constructor order is id, name, area_address, zone_id, the three audit
                     // values, then the five child lists in the order they were loaded.
                     SolnoTixWithDevices _item_1_1 = new SolnoTixWithDevices(_tmpKey2, _tmpName, _tmpAreaAddress, _tmpZoneId, _tmpCreatedAt, _tmpUpdatedAt, _tmpUpdatedBy, _tmpLightsCollection, _tmpSensorsCollection, _tmpSensorsWithTypeCollection, _tmpSyncMetadataCollection, _tmpUnSyncedCollection);
                     _tmpRelation.add(_item_1_1);
                  }
               }
            } finally {
               _cursor.close();
            }
         }
      }
   }

   /**
    * Fills each zone id's list with GatewayWithType objects from gateways_with_type. Each row
    * carries its gateway type in columns prefixed type_. There are no nested loads, so the cursor
    * is read once.
    */
   private void loadGatewaysWithType(LongSparseArray<ArrayList<GatewayWithType>> _map) {
      if (!_map.isEmpty()) {
         if (_map.size() > 999) {
            Function1<LongSparseArray<ArrayList<GatewayWithType>>, Unit> _lambdaTransform = (map) -> {
               loadGatewaysWithType(map);
               return Unit.INSTANCE;
            };
            RelationUtil.recursiveFetchLongSparseArray(_map, true, _lambdaTransform);
         } else {
            StringBuilder _stringBuilder = StringUtil.newStringBuilder();
            // 17 columns: 0 to 9 describe the gateway and 10 to 16 describe its type. The fixed
            // indexes below depend on this order.
            _stringBuilder.append("SELECT `id`,`mac_address`,`short_address`,`name`,`serial_number`,`firmware_id`,`zone_id`,`created_at`,`updated_at`,`updated_by`,`type_id`,`type_name`,`type_brand`,`type_model`,`type_created_at`,`type_updated_at`,`type_updated_by` FROM `gateways_with_type` WHERE `zone_id` IN (");
            int _inputSize = _map.size();
            StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
            _stringBuilder.append(")");
            String _sql = _stringBuilder.toString();
            int _argCount = 0 + _inputSize;
            RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
            int _argIndex = 1;

            for(int _i = 0; _i < _map.size(); ++_i) {
               long _item = _map.keyAt(_i);
               _stmt.bindLong(_argIndex, _item);
               ++_argIndex;
            }

            // false, because the cursor is read in a single pass.
            Cursor _cursor = DBUtil.query(this.db, _stmt, false, null);

            try {
               // With no zone_id column no gateway can be matched, so the method returns and the
               // lists stay unchanged.
               int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "zone_id");
               if (_itemKeyIndex == -1) {
                  return;
               }

               while(_cursor.moveToNext()) {
                  // Gateways in zones that are not keys of _map are skipped.
                  ArrayList<GatewayWithType> _tmpRelation = _map.get(_cursor.getLong(_itemKeyIndex));
                  if (_tmpRelation != null) {
                     long _tmpId = _cursor.getLong(0);
                     String _tmpMacAddress;
                     if (_cursor.isNull(1)) {
                        _tmpMacAddress = null;
                     } else {
                        _tmpMacAddress = _cursor.getString(1);
                     }

                     String _tmpShortAddress;
                     if (_cursor.isNull(2)) {
                        _tmpShortAddress = null;
                     } else {
                        _tmpShortAddress = _cursor.getString(2);
                     }

                     String _tmpName;
                     if (_cursor.isNull(3)) {
                        _tmpName = null;
                     } else {
                        _tmpName = _cursor.getString(3);
                     }

                     String _tmpSerialNumber;
                     if (_cursor.isNull(4)) {
                        _tmpSerialNumber = null;
                     } else {
                        _tmpSerialNumber = _cursor.getString(4);
                     }

                     String _tmpFirmwareId;
                     if (_cursor.isNull(5)) {
                        _tmpFirmwareId = null;
                     } else {
                        _tmpFirmwareId = _cursor.getString(5);
                     }

                     long _tmpZoneId = _cursor.getLong(6);
                     // One Long holder is reused for all four timestamps, and each value is
                     // converted before the next read overwrites it.
                     Long _tmp;
                     if (_cursor.isNull(7)) {
                        _tmp = null;
                     } else {
                        _tmp = _cursor.getLong(7);
                     }

                     Date _tmpCreatedAt = this.dateAdapter.toDate(_tmp);
                     if (_cursor.isNull(8)) {
                        _tmp = null;
                     } else {
                        _tmp = _cursor.getLong(8);
                     }

                     Date _tmpUpdatedAt = this.dateAdapter.toDate(_tmp);
                     String _tmpUpdatedBy;
                     if (_cursor.isNull(9)) {
                        _tmpUpdatedBy = null;
                     } else {
                        _tmpUpdatedBy = _cursor.getString(9);
                     }

                     // Column 10 is the type's own id, separate from the gateway id in column 0.
                     long _tmpId_1 = _cursor.getLong(10);
                     String _tmpTypeName;
                     if (_cursor.isNull(11)) {
                        _tmpTypeName = null;
                     } else {
                        _tmpTypeName = _cursor.getString(11);
                     }

                     String _tmpTypeBrand;
                     if (_cursor.isNull(12)) {
                        _tmpTypeBrand = null;
                     } else {
                        _tmpTypeBrand = _cursor.getString(12);
                     }

                     String _tmpTypeModel;
                     if (_cursor.isNull(13)) {
                        _tmpTypeModel = null;
                     } else {
                        _tmpTypeModel = _cursor.getString(13);
                     }

                     if (_cursor.isNull(14)) {
                        _tmp = null;
                     } else {
                        _tmp = _cursor.getLong(14);
                     }

                     Date _tmpCreatedAt_1 = this.dateAdapter.toDate(_tmp);
                     if (_cursor.isNull(15)) {
                        _tmp = null;
                     } else {
                        _tmp = _cursor.getLong(15);
                     }

                     Date _tmpUpdatedAt_1 = this.dateAdapter.toDate(_tmp);
                     String _tmpUpdatedBy_1;
                     if (_cursor.isNull(16)) {
                        _tmpUpdatedBy_1 = null;
                     } else {
                        _tmpUpdatedBy_1 = _cursor.getString(16);
                     }

                     // The type is built first and passed as the last GatewayWithType argument.
                     GatewayType _tmpType = new GatewayType(_tmpId_1, _tmpTypeName, _tmpTypeBrand, _tmpTypeModel, _tmpCreatedAt_1, _tmpUpdatedAt_1, _tmpUpdatedBy_1);
                     // Constructor order follows columns 0 to 9, then the type.
                     GatewayWithType _item_1_1 = new GatewayWithType(_tmpId, _tmpMacAddress, _tmpShortAddress, _tmpName, _tmpSerialNumber, _tmpFirmwareId, _tmpZoneId, _tmpCreatedAt, _tmpUpdatedAt, _tmpUpdatedBy, _tmpType);
                     _tmpRelation.add(_item_1_1);
                  }
               }
            } finally {
               _cursor.close();
            }
         }
      }
   }

   /**
    * Fills each daylight area id's list with IotBackupIncompleteDevice objects. They are reached
    * through the junction table iot_backup_metadata_daylight_area, whose id must equal the
    * device's parent_uuid.
    */
   private void loadIncompleteDevicesBySolnoTix(LongSparseArray<ArrayList<IotBackupIncompleteDevice>> _map) {
      if (!_map.isEmpty()) {
         if (_map.size() > 999) {
            Function1<LongSparseArray<ArrayList<IotBackupIncompleteDevice>>, Unit> _lambdaTransform = (map) -> {
               loadIncompleteDevicesBySolnoTix(map);
               return Unit.INSTANCE;
            };
            RelationUtil.recursiveFetchLongSparseArray(_map, true, _lambdaTransform);
         } else {
            StringBuilder _stringBuilder = StringUtil.newStringBuilder();
            // The junction's daylight_area_id is appended as an eighth column, after the seven
            // device columns, and it chooses the list for each row.
            _stringBuilder.append("SELECT `iot_backup_incomplete_device`.`id` AS `id`,`iot_backup_incomplete_device`.`uuid` AS `uuid`,`iot_backup_incomplete_device`.`name` AS `name`,`iot_backup_incomplete_device`.`zigbee_address` AS `zigbee_address`,`iot_backup_incomplete_device`.`ble_address` AS `ble_address`,`iot_backup_incomplete_device`.`parent_uuid` AS `parent_uuid`,`iot_backup_incomplete_device`.`project_id` AS `project_id`,_junction.`daylight_area_id` FROM `iot_backup_metadata_daylight_area` AS _junction INNER JOIN `iot_backup_incomplete_device` ON (_junction.`id` = `iot_backup_incomplete_device`.`parent_uuid`) WHERE _junction.`daylight_area_id` IN (");
            int _inputSize = _map.size();
            StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
            _stringBuilder.append(")");
            String _sql = _stringBuilder.toString();
            int _argCount = 0 + _inputSize;
            RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
            int _argIndex = 1;

            for(int _i = 0; _i < _map.size(); ++_i) {
               long _item = _map.keyAt(_i);
               _stmt.bindLong(_argIndex, _item);
               ++_argIndex;
            }

            Cursor _cursor = DBUtil.query(this.db, _stmt, false, null);

            try {
               // Index 7 is fixed because the key is always the last selected column. Columns 0 to
               // 6 are id, uuid, name, zigbee_address, ble_address, parent_uuid and project_id.
               int _itemKeyIndex = 7;

               while(_cursor.moveToNext()) {
                  // A row for an area that is not a key gives null and is skipped.
                  ArrayList<IotBackupIncompleteDevice> _tmpRelation = _map.get(_cursor.getLong(_itemKeyIndex));
                  if (_tmpRelation != null) {
                     // Columns 1 to 5 may be NULL and map to null, while id and project_id are
                     // read as primitive longs. A device linked to two requested areas yields two
                     // separate objects, one in each list.
                     IotBackupIncompleteDevice _item_1_1 = new IotBackupIncompleteDevice(_cursor.getLong(0), _cursor.isNull(1) ? null : _cursor.getString(1), _cursor.isNull(2) ? null : _cursor.getString(2), _cursor.isNull(3) ? null : _cursor.getString(3), _cursor.isNull(4) ? null : _cursor.getString(4), _cursor.isNull(5) ? null : _cursor.getString(5), _cursor.getLong(6));
                     _tmpRelation.add(_item_1_1);
                  }
               }
            } finally {
               _cursor.close();
            }
         }
      }
   }

   /**
    * Does the same as the daylight area variant, but joins through iot_backup_metadata_zone and
    * keys by zone_id. loadZones calls it with its zone ids.
    */
   private void loadIncompleteDevicesByZone(LongSparseArray<ArrayList<IotBackupIncompleteDevice>> _map) {
      if (!_map.isEmpty()) {
         if (_map.size() > 999) {
            Function1<LongSparseArray<ArrayList<IotBackupIncompleteDevice>>, Unit> _lambdaTransform = (map) -> {
               loadIncompleteDevicesByZone(map);
               return Unit.INSTANCE;
            };
            RelationUtil.recursiveFetchLongSparseArray(_map, true, _lambdaTransform);
         } else {
            StringBuilder _stringBuilder = StringUtil.newStringBuilder();
            // The junction's zone_id is appended after the seven device columns, as the eighth
            // column.
            _stringBuilder.append("SELECT `iot_backup_incomplete_device`.`id` AS `id`,`iot_backup_incomplete_device`.`uuid` AS `uuid`,`iot_backup_incomplete_device`.`name` AS `name`,`iot_backup_incomplete_device`.`zigbee_address` AS `zigbee_address`,`iot_backup_incomplete_device`.`ble_address` AS `ble_address`,`iot_backup_incomplete_device`.`parent_uuid` AS `parent_uuid`,`iot_backup_incomplete_device`.`project_id` AS `project_id`,_junction.`zone_id` FROM `iot_backup_metadata_zone` AS _junction INNER JOIN `iot_backup_incomplete_device` ON (_junction.`id` = `iot_backup_incomplete_device`.`parent_uuid`) WHERE _junction.`zone_id` IN (");
            int _inputSize = _map.size();
            StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
            _stringBuilder.append(")");
            String _sql = _stringBuilder.toString();
            int _argCount = 0 + _inputSize;
            RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
            int _argIndex = 1;

            for(int _i = 0; _i < _map.size(); ++_i) {
               long _item = _map.keyAt(_i);
               _stmt.bindLong(_argIndex, _item);
               ++_argIndex;
            }

            Cursor _cursor = DBUtil.query(this.db, _stmt, false, null);

            try {
               // Index 7 again, because seven device columns precede the key.
               int _itemKeyIndex = 7;

               while(_cursor.moveToNext()) {
                  ArrayList<IotBackupIncompleteDevice> _tmpRelation = _map.get(_cursor.getLong(_itemKeyIndex));
                  if (_tmpRelation != null) {
                     // Built exactly as in the daylight area variant, from columns 0 to 6.
                     IotBackupIncompleteDevice _item_1_1 = new IotBackupIncompleteDevice(_cursor.getLong(0), _cursor.isNull(1) ? null : _cursor.getString(1), _cursor.isNull(2) ? null : _cursor.getString(2), _cursor.isNull(3) ? null : _cursor.getString(3), _cursor.isNull(4) ? null : _cursor.getString(4), _cursor.isNull(5) ? null : _cursor.getString(5), _cursor.getLong(6));
                     _tmpRelation.add(_item_1_1);
                  }
               }
            } finally {
               _cursor.close();
            }
         }
      }
   }

   /**
    * Does the same again through iot_backup_metadata_group, keyed by group id. Every group reader
    * calls it with the group ids from its first pass.
    */
   private void loadIncompleteDevicesByGroup(LongSparseArray<ArrayList<IotBackupIncompleteDevice>> _map) {
      if (!_map.isEmpty()) {
         if (_map.size() > 999) {
            Function1<LongSparseArray<ArrayList<IotBackupIncompleteDevice>>, Unit> _lambdaTransform = (map) -> {
               loadIncompleteDevicesByGroup(map);
               return Unit.INSTANCE;
            };
            RelationUtil.recursiveFetchLongSparseArray(_map, true, _lambdaTransform);
         } else {
            StringBuilder _stringBuilder = StringUtil.newStringBuilder();
            // The junction's group_id is appended after the seven device columns.
            _stringBuilder.append("SELECT `iot_backup_incomplete_device`.`id` AS `id`,`iot_backup_incomplete_device`.`uuid` AS `uuid`,`iot_backup_incomplete_device`.`name` AS `name`,`iot_backup_incomplete_device`.`zigbee_address` AS `zigbee_address`,`iot_backup_incomplete_device`.`ble_address` AS `ble_address`,`iot_backup_incomplete_device`.`parent_uuid` AS `parent_uuid`,`iot_backup_incomplete_device`.`project_id` AS `project_id`,_junction.`group_id` FROM `iot_backup_metadata_group` AS _junction INNER JOIN `iot_backup_incomplete_device` ON (_junction.`id` = `iot_backup_incomplete_device`.`parent_uuid`) WHERE _junction.`group_id` IN (");
            int _inputSize = _map.size();
            StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
            _stringBuilder.append(")");
            String _sql = _stringBuilder.toString();
            int _argCount = 0 + _inputSize;
            RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
            int _argIndex = 1;

            for(int _i = 0; _i < _map.size(); ++_i) {
               long _item = _map.keyAt(_i);
               _stmt.bindLong(_argIndex, _item);
               ++_argIndex;
            }

            Cursor _cursor = DBUtil.query(this.db, _stmt, false, null);

            try {
               // Index 7, one past project_id at 6.
               int _itemKeyIndex = 7;

               while(_cursor.moveToNext()) {
                  ArrayList<IotBackupIncompleteDevice> _tmpRelation = _map.get(_cursor.getLong(_itemKeyIndex));
                  if (_tmpRelation != null) {
                     // The same seven-value constructor call as the zone and area variants.
                     IotBackupIncompleteDevice _item_1_1 = new IotBackupIncompleteDevice(_cursor.getLong(0), _cursor.isNull(1) ? null : _cursor.getString(1), _cursor.isNull(2) ? null : _cursor.getString(2), _cursor.isNull(3) ? null : _cursor.getString(3), _cursor.isNull(4) ? null : _cursor.getString(4), _cursor.isNull(5) ? null : _cursor.getString(5), _cursor.getLong(6));
                     _tmpRelation.add(_item_1_1);
                  }
               }
            } finally {
               _cursor.close();
            }
         }
      }
   }

   /**
    * Fills each daylight area id's list with daylight-area backup metadata. Keys are strings, so this
    * uses an ArrayMap instead of a LongSparseArray.
    */
   private void loadSolnoTixMetadata(ArrayMap<String, ArrayList<IotBackupSolnoTixMetadata>> _map) {
      // keySet is a view of _map. Its iteration order decides which key is bound to which
      // placeholder, and its size gives the placeholder count.
      Set<String> _keySet = _map.keySet();
      if (!_keySet.isEmpty()) {
         // Batched through recursiveFetchArrayMap, the ArrayMap counterpart of the LongSparseArray
         // helper, with lists as values, so chunk results need no copying back.
         if (_map.size() > 999) {
            Function1<ArrayMap<String, ArrayList<IotBackupSolnoTixMetadata>>, Unit> _lambdaTransform = (map) -> {
               loadSolnoTixMetadata(map);
               return Unit.INSTANCE;
            };
            RelationUtil.recursiveFetchArrayMap(_map, true, _lambdaTransform);
         } else {
            StringBuilder _stringBuilder = StringUtil.newStringBuilder();
            // Ten columns are selected. The key, daylight_area_id, is column 6, but below it is
            // found by name.
            _stringBuilder.append("SELECT `name`,`id`,`e_tag`,`location`,`synced_at`,`synced_by`,`daylight_area_id`,`created_at`,`updated_at`,`updated_by` FROM `iot_backup_metadata_daylight_area` WHERE `daylight_area_id` IN (");
            int _inputSize = _keySet.size();
            StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
            _stringBuilder.append(")");
            String _sql = _stringBuilder.toString();
            int _argCount = 0 + _inputSize;
            RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
            int _argIndex = 1;

            // A null key is bound as NULL, which no row's daylight_area_id equals under IN, so it gets no rows.
            for (String _item : _keySet) {
               if (_item == null) {
                  _stmt.bindNull(_argIndex);
               } else {
                  _stmt.bindString(_argIndex, _item);
               }

               ++_argIndex;
            }

            // false, because the cursor is read once.
            Cursor _cursor = DBUtil.query(this.db, _stmt, false, null);

            try {
               // With no daylight_area_id column nothing is matched.
               int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "daylight_area_id");
               if (_itemKeyIndex == -1) {
                  return;
               }

               while(_cursor.moveToNext()) {
                  String _tmpKey;
                  if (_cursor.isNull(_itemKeyIndex)) {
                     _tmpKey = null;
                  } else {
                     // daylight_area_id is read as text so that it compares with the String keys.
                     // An id of 42 reads as "42".
                     _tmpKey = _cursor.getString(_itemKeyIndex);
                  }

                  // Rows with a NULL daylight_area_id cannot be matched to a key and are dropped.
                  if (_tmpKey != null) {
                     // A key the caller did not request gives null, and the row is skipped.
                     ArrayList<IotBackupSolnoTixMetadata> _tmpRelation = _map.get(_tmpKey);
                     if (_tmpRelation != null) {
                        String _tmpName;
                        if (_cursor.isNull(0)) {
                           _tmpName = null;
                        } else {
                           _tmpName = _cursor.getString(0);
                        }

                        String _tmpId;
                        if (_cursor.isNull(1)) {
                           _tmpId = null;
                        } else {
                           _tmpId = _cursor.getString(1);
                        }

                        String _tmpETag;
                        if (_cursor.isNull(2)) {
                           _tmpETag = null;
                        } else {
                           _tmpETag = _cursor.getString(2);
                        }

                        String _tmpLocation;
                        if (_cursor.isNull(3)) {
                           _tmpLocation = null;
                        } else {
                           _tmpLocation = _cursor.getString(3);
                        }

                        Long _tmp;
                        if (_cursor.isNull(4)) {
                           _tmp = null;
                        } else {
                           _tmp = _cursor.getLong(4);
                        }

                        Date _tmpSyncedAt = this.dateAdapter.toDate(_tmp);
                        String _tmpSyncedBy;
                        if (_cursor.isNull(5)) {
                           _tmpSyncedBy = null;
                        } else {
                           _tmpSyncedBy = _cursor.getString(5);
                        }

                        // The same daylight_area_id is read again here, this time as a long, for
                        // the metadata object.
                        long _tmpSolnoTixId = _cursor.getLong(6);
                        if (_cursor.isNull(7)) {
                           _tmp = null;
                        } else {
                           _tmp = _cursor.getLong(7);
                        }

                        Date _tmpCreatedAt = this.dateAdapter.toDate(_tmp);
                        if (_cursor.isNull(8)) {
                           _tmp = null;
                        } else {
                           _tmp = _cursor.getLong(8);
                        }

                        Date _tmpUpdatedAt = this.dateAdapter.toDate(_tmp);
                        String _tmpUpdatedBy;
                        if (_cursor.isNull(9)) {
                           _tmpUpdatedBy = null;
                        } else {
                           _tmpUpdatedBy = _cursor.getString(9);
                        }

                        // Constructor order is name, id, e_tag, location, synced_at, synced_by,
                        // area id, then the audit values.
                        IotBackupSolnoTixMetadata _item_1_1 = new IotBackupSolnoTixMetadata(_tmpName, _tmpId, _tmpETag, _tmpLocation, _tmpSyncedAt, _tmpSyncedBy, _tmpSolnoTixId, _tmpCreatedAt, _tmpUpdatedAt, _tmpUpdatedBy);
                        _tmpRelation.add(_item_1_1);
                     }
                  }
               }
            } finally {
               _cursor.close();
            }
         }
      }
   }

   /**
    * Fills each group id's list with IotBackupGroupMetadata objects from iot_backup_metadata_group
    * in one pass, reading columns at the fixed positions of the SELECT.
    */
   private void loadGroupMetadata(LongSparseArray<ArrayList<IotBackupGroupMetadata>> _map) {
      if (!_map.isEmpty()) {
         if (_map.size() > 999) {
            Function1<LongSparseArray<ArrayList<IotBackupGroupMetadata>>, Unit> _lambdaTransform = (map) -> {
               loadGroupMetadata(map);
               return Unit.INSTANCE;
            };
            RelationUtil.recursiveFetchLongSparseArray(_map, true, _lambdaTransform);
         } else {
            StringBuilder _stringBuilder = StringUtil.newStringBuilder();
            // The same ten-column shape as the zone and daylight area metadata, with group_id at
            // column 6.
            _stringBuilder.append("SELECT `name`,`id`,`e_tag`,`location`,`synced_at`,`synced_by`,`group_id`,`created_at`,`updated_at`,`updated_by` FROM `iot_backup_metadata_group` WHERE `group_id` IN (");
            int _inputSize = _map.size();
            StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
            _stringBuilder.append(")");
            String _sql = _stringBuilder.toString();
            int _argCount = 0 + _inputSize;
            RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
            int _argIndex = 1;

            for(int _i = 0; _i < _map.size(); ++_i) {
               long _item = _map.keyAt(_i);
               _stmt.bindLong(_argIndex, _item);
               ++_argIndex;
            }

            Cursor _cursor = DBUtil.query(this.db, _stmt, false, null);

            try {
               // Without a group_id column nothing can be matched, and the method returns.
               int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "group_id");
               if (_itemKeyIndex == -1) {
                  return;
               }

               while(_cursor.moveToNext()) {
                  // Rows for group ids not in _map are skipped.
                  ArrayList<IotBackupGroupMetadata> _tmpRelation = _map.get(_cursor.getLong(_itemKeyIndex));
                  if (_tmpRelation != null) {
                     String _tmpName;
                     if (_cursor.isNull(0)) {
                        _tmpName = null;
                     } else {
                        _tmpName = _cursor.getString(0);
                     }

                     String _tmpId;
                     if (_cursor.isNull(1)) {
                        _tmpId = null;
                     } else {
                        _tmpId = _cursor.getString(1);
                     }

                     String _tmpETag;
                     if (_cursor.isNull(2)) {
                        _tmpETag = null;
                     } else {
                        _tmpETag = _cursor.getString(2);
                     }

                     String _tmpLocation;
                     if (_cursor.isNull(3)) {
                        _tmpLocation = null;
                     } else {
                        _tmpLocation = _cursor.getString(3);
                     }

                     Long _tmp;
                     if (_cursor.isNull(4)) {
                        _tmp = null;
                     } else {
                        _tmp = _cursor.getLong(4);
                     }

                     Date _tmpSyncedAt = this.dateAdapter.toDate(_tmp);
                     String _tmpSyncedBy;
                     if (_cursor.isNull(5)) {
                        _tmpSyncedBy = null;
                     } else {
                        _tmpSyncedBy = _cursor.getString(5);
                     }

                     // Column 6, group_id, is read again as a plain long for the object, after
                     // being used by name as the lookup key.
                     long _tmpGroupId = _cursor.getLong(6);
                     if (_cursor.isNull(7)) {
                        _tmp = null;
                     } else {
                        _tmp = _cursor.getLong(7);
                     }

                     Date _tmpCreatedAt = this.dateAdapter.toDate(_tmp);
                     if (_cursor.isNull(8)) {
                        _tmp = null;
                     } else {
                        _tmp = _cursor.getLong(8);
                     }

                     Date _tmpUpdatedAt = this.dateAdapter.toDate(_tmp);
                     String _tmpUpdatedBy;
                     if (_cursor.isNull(9)) {
                        _tmpUpdatedBy = null;
                     } else {
                        _tmpUpdatedBy = _cursor.getString(9);
                     }

                     // Constructor order is name, id, e_tag, location, synced_at, synced_by, group
                     // id, then the audit values.
                     IotBackupGroupMetadata _item_1_1 = new IotBackupGroupMetadata(_tmpName, _tmpId, _tmpETag, _tmpLocation, _tmpSyncedAt, _tmpSyncedBy, _tmpGroupId, _tmpCreatedAt, _tmpUpdatedAt, _tmpUpdatedBy);
                     _tmpRelation.add(_item_1_1);
                  }
               }
            } finally {
               _cursor.close();
            }
         }
      }
   }

   /**
    * The zone counterpart of loadGroupMetadata: the same ten-column shape, read from
    * iot_backup_metadata_zone and keyed by zone_id.
    */
   private void loadZoneMetadata(LongSparseArray<ArrayList<IotBackupZoneMetadata>> _map) {
      if (!_map.isEmpty()) {
         if (_map.size() > 999) {
            Function1<LongSparseArray<ArrayList<IotBackupZoneMetadata>>, Unit> _lambdaTransform = (map) -> {
               loadZoneMetadata(map);
               return Unit.INSTANCE;
            };
            RelationUtil.recursiveFetchLongSparseArray(_map, true, _lambdaTransform);
         } else {
            StringBuilder _stringBuilder = StringUtil.newStringBuilder();
            // zone_id is column 6 here.
            _stringBuilder.append("SELECT `name`,`id`,`e_tag`,`location`,`synced_at`,`synced_by`,`zone_id`,`created_at`,`updated_at`,`updated_by` FROM `iot_backup_metadata_zone` WHERE `zone_id` IN (");
            int _inputSize = _map.size();
            StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
            _stringBuilder.append(")");
            String _sql = _stringBuilder.toString();
            int _argCount = 0 + _inputSize;
            RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
            int _argIndex = 1;

            for(int _i = 0; _i < _map.size(); ++_i) {
               long _item = _map.keyAt(_i);
               _stmt.bindLong(_argIndex, _item);
               ++_argIndex;
            }

            Cursor _cursor = DBUtil.query(this.db, _stmt, false, null);

            try {
               // A missing zone_id column ends the method with the lists untouched.
               int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "zone_id");
               if (_itemKeyIndex == -1) {
                  return;
               }

               while(_cursor.moveToNext()) {
                  // A zone that was not requested gives null and is skipped.
                  ArrayList<IotBackupZoneMetadata> _tmpRelation = _map.get(_cursor.getLong(_itemKeyIndex));
                  if (_tmpRelation != null) {
                     String _tmpName;
                     if (_cursor.isNull(0)) {
                        _tmpName = null;
                     } else {
                        _tmpName = _cursor.getString(0);
                     }

                     String _tmpId;
                     if (_cursor.isNull(1)) {
                        _tmpId = null;
                     } else {
                        _tmpId = _cursor.getString(1);
                     }

                     String _tmpETag;
                     if (_cursor.isNull(2)) {
                        _tmpETag = null;
                     } else {
                        _tmpETag = _cursor.getString(2);
                     }

                     String _tmpLocation;
                     if (_cursor.isNull(3)) {
                        _tmpLocation = null;
                     } else {
                        _tmpLocation = _cursor.getString(3);
                     }

                     Long _tmp;
                     if (_cursor.isNull(4)) {
                        _tmp = null;
                     } else {
                        _tmp = _cursor.getLong(4);
                     }

                     Date _tmpSyncedAt = this.dateAdapter.toDate(_tmp);
                     String _tmpSyncedBy;
                     if (_cursor.isNull(5)) {
                        _tmpSyncedBy = null;
                     } else {
                        _tmpSyncedBy = _cursor.getString(5);
                     }

                     // zone_id is read at its fixed index for the object, separately from the
                     // lookup by name.
                     long _tmpZoneId = _cursor.getLong(6);
                     if (_cursor.isNull(7)) {
                        _tmp = null;
                     } else {
                        _tmp = _cursor.getLong(7);
                     }

                     Date _tmpCreatedAt = this.dateAdapter.toDate(_tmp);
                     if (_cursor.isNull(8)) {
                        _tmp = null;
                     } else {
                        _tmp = _cursor.getLong(8);
                     }

                     Date _tmpUpdatedAt = this.dateAdapter.toDate(_tmp);
                     String _tmpUpdatedBy;
                     if (_cursor.isNull(9)) {
                        _tmpUpdatedBy = null;
                     } else {
                        _tmpUpdatedBy = _cursor.getString(9);
                     }

                     // Built in the same argument order as the group metadata.
                     IotBackupZoneMetadata _item_1_1 = new IotBackupZoneMetadata(_tmpName, _tmpId, _tmpETag, _tmpLocation, _tmpSyncedAt, _tmpSyncedBy, _tmpZoneId, _tmpCreatedAt, _tmpUpdatedAt, _tmpUpdatedBy);
                     _tmpRelation.add(_item_1_1);
                  }
               }
            } finally {
               _cursor.close();
            }
         }
      }
   }

   /**
    * Fills each zone id's list with Light2 objects from the lights table. The 34 selected columns
    * include flattened embedded values, which are rebuilt into LightInfo, EnergyUsage,
    * ColorTemperatureRange, DimmingRange, NetworkRefresh and CommissioningStatus2.
    */
   private void loadLights(LongSparseArray<ArrayList<Light2>> _map) {
      if (!_map.isEmpty()) {
         if (_map.size() > 999) {
            Function1<LongSparseArray<ArrayList<Light2>>, Unit> _lambdaTransform = (map) -> {
               loadLights(map);
               return Unit.INSTANCE;
            };
            RelationUtil.recursiveFetchLongSparseArray(_map, true, _lambdaTransform);
         } else {
            StringBuilder _stringBuilder = StringUtil.newStringBuilder();
            // The column order fixes the indexes below. Columns 0 to 19 are plain fields, 20 to 23
            // light info, 24 and 25 energy, 26 and 27 colour temperature, 28 and 29 dimming, 30
            // the last refresh, and 31 to 33 the commissioning status.
            _stringBuilder.append("SELECT `id`,`mac_address`,`name`,`short_address`,`light_type`,`zone_id`,`configuration_id`,`created_at`,`updated_at`,`updated_by`,`fw_revision`,`ia_ready_version`,`operational_certificate`,`uuid`,`device_12NC`,`device_tag`,`ble_mac_address`,`extended_mac_address`,`proof_of_ownership`,`light_capabilities`,`brightness_level`,`task_level`,`is_turned_on`,`calibrated_point`,`energy_value`,`burning_hours`,`color_temperature_min`,`color_temperature_max`,`dimming_level_min`,`dimming_level_max`,`last_successful_network_refresh_at`,`commissioning_status_turned_on`,`commissioning_status_function_test_schedule_configured`,`commissioning_status_duration_test_schedule_configured` FROM `lights` WHERE `zone_id` IN (");
            int _inputSize = _map.size();
            StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
            _stringBuilder.append(")");
            String _sql = _stringBuilder.toString();
            int _argCount = 0 + _inputSize;
            RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
            int _argIndex = 1;

            for(int _i = 0; _i < _map.size(); ++_i) {
               long _item = _map.keyAt(_i);
               _stmt.bindLong(_argIndex, _item);
               ++_argIndex;
            }

            Cursor _cursor = DBUtil.query(this.db, _stmt, false, null);

            try {
               // If the zone_id column is missing, the method returns with every list empty.
               int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "zone_id");
               if (_itemKeyIndex == -1) {
                  return;
               }

               while(_cursor.moveToNext()) {
                  // Lights in zones that are not keys of _map are skipped.
                  ArrayList<Light2> _tmpRelation = _map.get(_cursor.getLong(_itemKeyIndex));
                  if (_tmpRelation != null) {
                     long _tmpId = _cursor.getLong(0);
                     String _tmpMacAddress;
                     if (_cursor.isNull(1)) {
                        _tmpMacAddress = null;
                     } else {
                        _tmpMacAddress = _cursor.getString(1);
                     }

                     String _tmpName;
                     if (_cursor.isNull(2)) {
                        _tmpName = null;
                     } else {
                        _tmpName = _cursor.getString(2);
                     }

                     String _tmpShortAddress;
                     if (_cursor.isNull(3)) {
                        _tmpShortAddress = null;
                     } else {
                        _tmpShortAddress = _cursor.getString(3);
                     }

                     String _tmpLightTypeValue;
                     if (_cursor.isNull(4)) {
                        _tmpLightTypeValue = null;
                     } else {
                        _tmpLightTypeValue = _cursor.getString(4);
                     }

                     // light_type is passed to the converter even when it is NULL; what a null
                     // becomes is up to the converter.
                     LightType _tmpLightType = this.lightTypeConverter.toLightType(_tmpLightTypeValue);
                     // zone_id is read as a primitive long, while configuration_id may be NULL and
                     // maps to null.
                     long _tmpZoneId = _cursor.getLong(5);
                     Long _tmpConfigurationId;
                     if (_cursor.isNull(6)) {
                        _tmpConfigurationId = null;
                     } else {
                        _tmpConfigurationId = _cursor.getLong(6);
                     }

                     Long _tmp;
                     if (_cursor.isNull(7)) {
                        _tmp = null;
                     } else {
                        _tmp = _cursor.getLong(7);
                     }

                     Date _tmpCreatedAt = this.dateAdapter.toDate(_tmp);
                     if (_cursor.isNull(8)) {
                        _tmp = null;
                     } else {
                        _tmp = _cursor.getLong(8);
                     }

                     Date _tmpUpdatedAt = this.dateAdapter.toDate(_tmp);
                     String _tmpUpdatedBy;
                     if (_cursor.isNull(9)) {
                        _tmpUpdatedBy = null;
                     } else {
                        _tmpUpdatedBy = _cursor.getString(9);
                     }

                     String _tmpFirmwareRevision;
                     if (_cursor.isNull(10)) {
                        _tmpFirmwareRevision = null;
                     } else {
                        _tmpFirmwareRevision = _cursor.getString(10);
                     }

                     String _tmpIaReadyVersion;
                     if (_cursor.isNull(11)) {
                        _tmpIaReadyVersion = null;
                     } else {
                        _tmpIaReadyVersion = _cursor.getString(11);
                     }

                     // BLOB columns are returned as byte arrays, and NULL stays null.
                     byte[] _tmpOperationalCertificate;
                     if (_cursor.isNull(12)) {
                        _tmpOperationalCertificate = null;
                     } else {
                        _tmpOperationalCertificate = _cursor.getBlob(12);
                     }

                     String _tmpUuid;
                     if (_cursor.isNull(13)) {
                        _tmpUuid = null;
                     } else {
                        _tmpUuid = _cursor.getString(13);
                     }

                     String _tmpDevice12nc;
                     if (_cursor.isNull(14)) {
                        _tmpDevice12nc = null;
                     } else {
                        _tmpDevice12nc = _cursor.getString(14);
                     }

                     String _tmpDeviceTag;
                     if (_cursor.isNull(15)) {
                        _tmpDeviceTag = null;
                     } else {
                        _tmpDeviceTag = _cursor.getString(15);
                     }

                     byte[] _tmpBleMacAddress;
                     if (_cursor.isNull(16)) {
                        _tmpBleMacAddress = null;
                     } else {
                        _tmpBleMacAddress = _cursor.getBlob(16);
                     }

                     byte[] _tmpExtendedMacAddress;
                     if (_cursor.isNull(17)) {
                        _tmpExtendedMacAddress = null;
                     } else {
                        _tmpExtendedMacAddress = _cursor.getBlob(17);
                     }

                     byte[] _tmpProofOfOwnership;
                     if (_cursor.isNull(18)) {
                        _tmpProofOfOwnership = null;
                     } else {
                        _tmpProofOfOwnership = _cursor.getBlob(18);
                     }

                     // light_capabilities is read into a nullable Integer, so the adapter can tell
                     // a NULL apart from 0.
                     Integer _tmpCapabilitiesValue;
                     if (_cursor.isNull(19)) {
                        _tmpCapabilitiesValue = null;
                     } else {
                        _tmpCapabilitiesValue = _cursor.getInt(19);
                     }

                     LightCapabilities _tmpLightCapabilities = this.lightCapabilitiesAdapter.decodeCapabilities(_tmpCapabilitiesValue);
                     LightInfo _tmpLightInfo;
                     // LightInfo is built when any of its four columns is non-NULL, and it is null
                     // when all four are NULL. A row with brightness NULL, task level 30 and the
                     // other two NULL gives LightInfo(null, 30, null, null).
                     if (!_cursor.isNull(20) || !_cursor.isNull(21) || !_cursor.isNull(22) || !_cursor.isNull(23)) {
                        Integer _tmpBrightnessLevel;
                        if (_cursor.isNull(20)) {
                           _tmpBrightnessLevel = null;
                        } else {
                           _tmpBrightnessLevel = _cursor.getInt(20);
                        }

                        Integer _tmpTaskLevel;
                        if (_cursor.isNull(21)) {
                           _tmpTaskLevel = null;
                        } else {
                           _tmpTaskLevel = _cursor.getInt(21);
                        }

                        Integer _tmpTurnedOnValue;
                        if (_cursor.isNull(22)) {
                           _tmpTurnedOnValue = null;
                        } else {
                           _tmpTurnedOnValue = _cursor.getInt(22);
                        }

                        // is_turned_on becomes a nullable Boolean. NULL stays null, 0 is false,
                        // and any other value, such as 2, is true.
                        Boolean _tmpIsTurnedOn;
                        if (_tmpTurnedOnValue == null) {
                           _tmpIsTurnedOn = null;
                        } else {
                           _tmpIsTurnedOn = _tmpTurnedOnValue != 0;
                        }

                        Integer _tmpCalibratedPoint;
                        if (_cursor.isNull(23)) {
                           _tmpCalibratedPoint = null;
                        } else {
                           _tmpCalibratedPoint = _cursor.getInt(23);
                        }

                        _tmpLightInfo = new LightInfo(_tmpBrightnessLevel, _tmpTaskLevel, _tmpIsTurnedOn, _tmpCalibratedPoint);
                     } else {
                        _tmpLightInfo = null;
                     }

                     EnergyUsage _tmpInitialEnergyReport;
                     // EnergyUsage is built when either of its columns is non-NULL. Both are then
                     // read with getDouble, so a NULL partner is not mapped to null.
                     if (!_cursor.isNull(24) || !_cursor.isNull(25)) {
                        double _tmpEnergy = _cursor.getDouble(24);
                        double _tmpBurningHours = _cursor.getDouble(25);
                        _tmpInitialEnergyReport = new EnergyUsage(_tmpEnergy, _tmpBurningHours);
                     } else {
                        _tmpInitialEnergyReport = null;
                     }

                     ColorTemperatureRange _tmpColorTemperatureConstraints;
                     // The colour temperature pair follows the same rule and is read as doubles.
                     if (!_cursor.isNull(26) || !_cursor.isNull(27)) {
                        double _tmpMin = _cursor.getDouble(26);
                        double _tmpMax = _cursor.getDouble(27);
                        _tmpColorTemperatureConstraints = new ColorTemperatureRange(_tmpMin, _tmpMax);
                     } else {
                        _tmpColorTemperatureConstraints = null;
                     }

                     DimmingRange _tmpDimmingLevelConstraints;
                     // The dimming pair follows the same rule and is read as ints.
                     if (!_cursor.isNull(28) || !_cursor.isNull(29)) {
                        int _tmpMin_1 = _cursor.getInt(28);
                        int _tmpMax_1 = _cursor.getInt(29);
                        _tmpDimmingLevelConstraints = new DimmingRange(_tmpMin_1, _tmpMax_1);
                     } else {
                        _tmpDimmingLevelConstraints = null;
                     }

                     NetworkRefresh _tmpLastSuccessfulNetworkRefresh;
                     // NetworkRefresh is created only when its timestamp column is non-NULL;
                     // otherwise the light has none.
                     if (!_cursor.isNull(30)) {
                        if (_cursor.isNull(30)) {
                           _tmp = null;
                        } else {
                           _tmp = _cursor.getLong(30);
                        }

                        Date _tmpLastSuccessfulNetworkRefreshAt = this.dateAdapter.toDate(_tmp);
                        _tmpLastSuccessfulNetworkRefresh = new NetworkRefresh(_tmpLastSuccessfulNetworkRefreshAt);
                     } else {
                        _tmpLastSuccessfulNetworkRefresh = null;
                     }

                     // The three commissioning flags are ints compared with 0 and are never null,
                     // so the status object is built for every light.
                     boolean _tmpTurnedOn = _cursor.getInt(31) != 0;
                     boolean _tmpFunctionTestScheduleConfigured = _cursor.getInt(32) != 0;
                     boolean _tmpDurationTestScheduleConfigured = _cursor.getInt(33) != 0;
                     CommissioningStatus2 _tmpCommissioningStatus = new CommissioningStatus2(_tmpTurnedOn, _tmpFunctionTestScheduleConfigured, _tmpDurationTestScheduleConfigured);
                     // Light2's argument order differs from the column order. The embedded objects
                     // come before zone_id, and the commissioning status and capabilities come
                     // last.
                     Light2 _item_1_1 = new Light2(_tmpId, _tmpMacAddress, _tmpName, _tmpShortAddress, _tmpLightType, _tmpLightInfo, _tmpInitialEnergyReport, _tmpColorTemperatureConstraints, _tmpDimmingLevelConstraints, _tmpZoneId, _tmpConfigurationId, _tmpCreatedAt, _tmpUpdatedAt, _tmpUpdatedBy, _tmpLastSuccessfulNetworkRefresh, _tmpFirmwareRevision, _tmpIaReadyVersion, _tmpOperationalCertificate, _tmpUuid, _tmpDevice12nc, _tmpDeviceTag, _tmpBleMacAddress, _tmpExtendedMacAddress, _tmpProofOfOwnership, _tmpCommissioningStatus, _tmpLightCapabilities);
                     _tmpRelation.add(_item_1_1);
                  }
               }
            } finally {
               _cursor.close();
            }
         }
      }
   }

   /**
    * Replaces the null placeholder stored under each requested light id with the Light2 read from
    * lights. Ids with no row keep their null. Unlike the list loaders, this map holds one object
    * per key.
    */
   private void loadLightsById(LongSparseArray<Light2> _map) {
      if (!_map.isEmpty()) {
         if (_map.size() > 999) {
            Function1<LongSparseArray<Light2>, Unit> _lambdaTransform = (map) -> {
               loadLightsById(map);
               return Unit.INSTANCE;
            };
            // false, because the values are single objects written with put. Room copies each
            // chunk's results back into _map, so filled lights reach the caller's map.
            RelationUtil.recursiveFetchLongSparseArray(_map, false, _lambdaTransform);
         } else {
            StringBuilder _stringBuilder = StringUtil.newStringBuilder();
            // The same 34 columns as loadLights, but filtered by the light's own id instead of
            // zone_id.
            _stringBuilder.append("SELECT `id`,`mac_address`,`name`,`short_address`,`light_type`,`zone_id`,`configuration_id`,`created_at`,`updated_at`,`updated_by`,`fw_revision`,`ia_ready_version`,`operational_certificate`,`uuid`,`device_12NC`,`device_tag`,`ble_mac_address`,`extended_mac_address`,`proof_of_ownership`,`light_capabilities`,`brightness_level`,`task_level`,`is_turned_on`,`calibrated_point`,`energy_value`,`burning_hours`,`color_temperature_min`,`color_temperature_max`,`dimming_level_min`,`dimming_level_max`,`last_successful_network_refresh_at`,`commissioning_status_turned_on`,`commissioning_status_function_test_schedule_configured`,`commissioning_status_duration_test_schedule_configured` FROM `lights` WHERE `id` IN (");
            int _inputSize = _map.size();
            StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
            _stringBuilder.append(")");
            String _sql = _stringBuilder.toString();
            int _argCount = 0 + _inputSize;
            RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
            int _argIndex = 1;

            for(int _i = 0; _i < _map.size(); ++_i) {
               long _item = _map.keyAt(_i);
               _stmt.bindLong(_argIndex, _item);
               ++_argIndex;
            }

            Cursor _cursor = DBUtil.query(this.db, _stmt, false, null);

            try {
               // The key is the light id, found by name. If it is missing, the method returns and
               // every placeholder stays null.
               int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
               if (_itemKeyIndex == -1) {
                  return;
               }

               while(_cursor.moveToNext()) {
                  long _tmpKey = _cursor.getLong(_itemKeyIndex);
                  // Only ids already present in _map receive a value.
                  if (_map.containsKey(_tmpKey)) {
                     long _tmpId = _cursor.getLong(0);
                     String _tmpMacAddress;
                     if (_cursor.isNull(1)) {
                        _tmpMacAddress = null;
                     } else {
                        _tmpMacAddress = _cursor.getString(1);
                     }

                     String _tmpName;
                     if (_cursor.isNull(2)) {
                        _tmpName = null;
                     } else {
                        _tmpName = _cursor.getString(2);
                     }

                     String _tmpShortAddress;
                     if (_cursor.isNull(3)) {
                        _tmpShortAddress = null;
                     } else {
                        _tmpShortAddress = _cursor.getString(3);
                     }

                     String _tmpLightTypeValue;
                     if (_cursor.isNull(4)) {
                        _tmpLightTypeValue = null;
                     } else {
                        _tmpLightTypeValue = _cursor.getString(4);
                     }

                     LightType _tmpLightType = this.lightTypeConverter.toLightType(_tmpLightTypeValue);
                     long _tmpZoneId = _cursor.getLong(5);
                     Long _tmpConfigurationId;
                     if (_cursor.isNull(6)) {
                        _tmpConfigurationId = null;
                     } else {
                        _tmpConfigurationId = _cursor.getLong(6);
                     }

                     Long _tmp;
                     if (_cursor.isNull(7)) {
                        _tmp = null;
                     } else {
                        _tmp = _cursor.getLong(7);
                     }

                     Date _tmpCreatedAt = this.dateAdapter.toDate(_tmp);
                     if (_cursor.isNull(8)) {
                        _tmp = null;
                     } else {
                        _tmp = _cursor.getLong(8);
                     }

                     Date _tmpUpdatedAt = this.dateAdapter.toDate(_tmp);
                     String _tmpUpdatedBy;
                     if (_cursor.isNull(9)) {
                        _tmpUpdatedBy = null;
                     } else {
                        _tmpUpdatedBy = _cursor.getString(9);
                     }

                     String _tmpFirmwareRevision;
                     if (_cursor.isNull(10)) {
                        _tmpFirmwareRevision = null;
                     } else {
                        _tmpFirmwareRevision = _cursor.getString(10);
                     }

                     String _tmpIaReadyVersion;
                     if (_cursor.isNull(11)) {
                        _tmpIaReadyVersion = null;
                     } else {
                        _tmpIaReadyVersion = _cursor.getString(11);
                     }

                     byte[] _tmpOperationalCertificate;
                     if (_cursor.isNull(12)) {
                        _tmpOperationalCertificate = null;
                     } else {
                        _tmpOperationalCertificate = _cursor.getBlob(12);
                     }

                     String _tmpUuid;
                     if (_cursor.isNull(13)) {
                        _tmpUuid = null;
                     } else {
                        _tmpUuid = _cursor.getString(13);
                     }

                     String _tmpDevice12nc;
                     if (_cursor.isNull(14)) {
                        _tmpDevice12nc = null;
                     } else {
                        _tmpDevice12nc = _cursor.getString(14);
                     }

                     String _tmpDeviceTag;
                     if (_cursor.isNull(15)) {
                        _tmpDeviceTag = null;
                     } else {
                        _tmpDeviceTag = _cursor.getString(15);
                     }

                     byte[] _tmpBleMacAddress;
                     if (_cursor.isNull(16)) {
                        _tmpBleMacAddress = null;
                     } else {
                        _tmpBleMacAddress = _cursor.getBlob(16);
                     }

                     byte[] _tmpExtendedMacAddress;
                     if (_cursor.isNull(17)) {
                        _tmpExtendedMacAddress = null;
                     } else {
                        _tmpExtendedMacAddress = _cursor.getBlob(17);
                     }

                     byte[] _tmpProofOfOwnership;
                     if (_cursor.isNull(18)) {
                        _tmpProofOfOwnership = null;
                     } else {
                        _tmpProofOfOwnership = _cursor.getBlob(18);
                     }

                     Integer _tmpCapabilitiesValue;
                     if (_cursor.isNull(19)) {
                        _tmpCapabilitiesValue = null;
                     } else {
                        _tmpCapabilitiesValue = _cursor.getInt(19);
                     }

                     LightCapabilities _tmpLightCapabilities = this.lightCapabilitiesAdapter.decodeCapabilities(_tmpCapabilitiesValue);
                     LightInfo _tmpLightInfo;
                     if (!_cursor.isNull(20) || !_cursor.isNull(21) || !_cursor.isNull(22) || !_cursor.isNull(23)) {
                        Integer _tmpBrightnessLevel;
                        if (_cursor.isNull(20)) {
                           _tmpBrightnessLevel = null;
                        } else {
                           _tmpBrightnessLevel = _cursor.getInt(20);
                        }

                        Integer _tmpTaskLevel;
                        if (_cursor.isNull(21)) {
                           _tmpTaskLevel = null;
                        } else {
                           _tmpTaskLevel = _cursor.getInt(21);
                        }

                        Integer _tmpTurnedOnValue;
                        if (_cursor.isNull(22)) {
                           _tmpTurnedOnValue = null;
                        } else {
                           _tmpTurnedOnValue = _cursor.getInt(22);
                        }

                        Boolean _tmpIsTurnedOn;
                        if (_tmpTurnedOnValue == null) {
                           _tmpIsTurnedOn = null;
                        } else {
                           _tmpIsTurnedOn = _tmpTurnedOnValue != 0;
                        }

                        Integer _tmpCalibratedPoint;
                        if (_cursor.isNull(23)) {
                           _tmpCalibratedPoint = null;
                        } else {
                           _tmpCalibratedPoint = _cursor.getInt(23);
                        }

                        _tmpLightInfo = new LightInfo(_tmpBrightnessLevel, _tmpTaskLevel, _tmpIsTurnedOn, _tmpCalibratedPoint);
                     } else {
                        _tmpLightInfo = null;
                     }

                     EnergyUsage _tmpInitialEnergyReport;
                     if (!_cursor.isNull(24) || !_cursor.isNull(25)) {
                        double _tmpEnergy = _cursor.getDouble(24);
                        double _tmpBurningHours = _cursor.getDouble(25);
                        _tmpInitialEnergyReport = new EnergyUsage(_tmpEnergy, _tmpBurningHours);
                     } else {
                        _tmpInitialEnergyReport = null;
                     }

                     ColorTemperatureRange _tmpColorTemperatureConstraints;
                     if (!_cursor.isNull(26) || !_cursor.isNull(27)) {
                        double _tmpMin = _cursor.getDouble(26);
                        double _tmpMax = _cursor.getDouble(27);
                        _tmpColorTemperatureConstraints = new ColorTemperatureRange(_tmpMin, _tmpMax);
                     } else {
                        _tmpColorTemperatureConstraints = null;
                     }

                     DimmingRange _tmpDimmingLevelConstraints;
                     if (!_cursor.isNull(28) || !_cursor.isNull(29)) {
                        int _tmpMin_1 = _cursor.getInt(28);
                        int _tmpMax_1 = _cursor.getInt(29);
                        _tmpDimmingLevelConstraints = new DimmingRange(_tmpMin_1, _tmpMax_1);
                     } else {
                        _tmpDimmingLevelConstraints = null;
                     }

                     NetworkRefresh _tmpLastSuccessfulNetworkRefresh;
                     if (!_cursor.isNull(30)) {
                        if (_cursor.isNull(30)) {
                           _tmp = null;
                        } else {
                           _tmp = _cursor.getLong(30);
                        }

                        Date _tmpLastSuccessfulNetworkRefreshAt = this.dateAdapter.toDate(_tmp);
                        _tmpLastSuccessfulNetworkRefresh = new NetworkRefresh(_tmpLastSuccessfulNetworkRefreshAt);
                     } else {
                        _tmpLastSuccessfulNetworkRefresh = null;
                     }

                     boolean _tmpTurnedOn = _cursor.getInt(31) != 0;
                     boolean _tmpFunctionTestScheduleConfigured = _cursor.getInt(32) != 0;
                     boolean _tmpDurationTestScheduleConfigured = _cursor.getInt(33) != 0;
                     CommissioningStatus2 _tmpCommissioningStatus = new CommissioningStatus2(_tmpTurnedOn, _tmpFunctionTestScheduleConfigured, _tmpDurationTestScheduleConfigured);
                     Light2 _tmpLightInfoMap = new Light2(_tmpId, _tmpMacAddress, _tmpName, _tmpShortAddress, _tmpLightType, _tmpLightInfo, _tmpInitialEnergyReport, _tmpColorTemperatureConstraints, _tmpDimmingLevelConstraints, _tmpZoneId, _tmpConfigurationId, _tmpCreatedAt, _tmpUpdatedAt, _tmpUpdatedBy, _tmpLastSuccessfulNetworkRefresh, _tmpFirmwareRevision, _tmpIaReadyVersion, _tmpOperationalCertificate, _tmpUuid, _tmpDevice12nc, _tmpDeviceTag, _tmpBleMacAddress, _tmpExtendedMacAddress, _tmpProofOfOwnership, _tmpCommissioningStatus, _tmpLightCapabilities);
                     // put overwrites the null placeholder for this id, so callers see the loaded
                     // light under the same key.
                     _map.put(_tmpKey, _tmpLightInfoMap);
                  }
               }
            } finally {
               _cursor.close();
            }
         }
      }
   }

   /**
    * Fills each daylight area id's list with Light2 objects reached through
    * daylight_area_to_light, whose id column must equal lights.id.
    */
   private void loadLightsBySolnoTix(LongSparseArray<ArrayList<Light2>> _map) {
      if (!_map.isEmpty()) {
         if (_map.size() > 999) {
            Function1<LongSparseArray<ArrayList<Light2>>, Unit> _lambdaTransform = (map) -> {
               loadLightsBySolnoTix(map);
               return Unit.INSTANCE;
            };
            RelationUtil.recursiveFetchLongSparseArray(_map, true, _lambdaTransform);
         } else {
            StringBuilder _stringBuilder = StringUtil.newStringBuilder();
            // The lights columns are aliased to their plain names, so the same 34 indexes apply as
            // in loadLights. The junction's daylight_area_id is appended as column 34.
            _stringBuilder.append("SELECT `lights`.`id` AS `id`,`lights`.`mac_address` AS `mac_address`,`lights`.`name` AS `name`,`lights`.`short_address` AS `short_address`,`lights`.`light_type` AS `light_type`,`lights`.`zone_id` AS `zone_id`,`lights`.`configuration_id` AS `configuration_id`,`lights`.`created_at` AS `created_at`,`lights`.`updated_at` AS `updated_at`,`lights`.`updated_by` AS `updated_by`,`lights`.`fw_revision` AS `fw_revision`,`lights`.`ia_ready_version` AS `ia_ready_version`,`lights`.`operational_certificate` AS `operational_certificate`,`lights`.`uuid` AS `uuid`,`lights`.`device_12NC` AS `device_12NC`,`lights`.`device_tag` AS `device_tag`,`lights`.`ble_mac_address` AS `ble_mac_address`,`lights`.`extended_mac_address` AS `extended_mac_address`,`lights`.`proof_of_ownership` AS `proof_of_ownership`,`lights`.`light_capabilities` AS `light_capabilities`,`lights`.`brightness_level` AS `brightness_level`,`lights`.`task_level` AS `task_level`,`lights`.`is_turned_on` AS `is_turned_on`,`lights`.`calibrated_point` AS `calibrated_point`,`lights`.`energy_value` AS `energy_value`,`lights`.`burning_hours` AS `burning_hours`,`lights`.`color_temperature_min` AS `color_temperature_min`,`lights`.`color_temperature_max` AS `color_temperature_max`,`lights`.`dimming_level_min` AS `dimming_level_min`,`lights`.`dimming_level_max` AS `dimming_level_max`,`lights`.`last_successful_network_refresh_at` AS `last_successful_network_refresh_at`,`lights`.`commissioning_status_turned_on` AS `commissioning_status_turned_on`,`lights`.`commissioning_status_function_test_schedule_configured` AS `commissioning_status_function_test_schedule_configured`,`lights`.`commissioning_status_duration_test_schedule_configured` AS `commissioning_status_duration_test_schedule_configured`,_junction.`daylight_area_id` FROM `daylight_area_to_light` AS _junction INNER JOIN `lights` ON (_junction.`id` = `lights`.`id`) WHERE _junction.`daylight_area_id` IN (");
            int _inputSize = _map.size();
            StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
            _stringBuilder.append(")");
            String _sql = _stringBuilder.toString();
            int _argCount = 0 + _inputSize;
            RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
            int _argIndex = 1;

            for(int _i = 0; _i < _map.size(); ++_i) {
               long _item = _map.keyAt(_i);
               _stmt.bindLong(_argIndex, _item);
               ++_argIndex;
            }

            Cursor _cursor = DBUtil.query(this.db, _stmt, false, null);

            try {
               // Fixed at 34, one past the last light column at 33.
               int _itemKeyIndex = 34;

               while(_cursor.moveToNext()) {
                  // A row for an area that was not requested gives null and is skipped.
                  ArrayList<Light2> _tmpRelation = _map.get(_cursor.getLong(_itemKeyIndex));
                  if (_tmpRelation != null) {
                     long _tmpId = _cursor.getLong(0);
                     String _tmpMacAddress;
                     if (_cursor.isNull(1)) {
                        _tmpMacAddress = null;
                     } else {
                        _tmpMacAddress = _cursor.getString(1);
                     }

                     String _tmpName;
                     if (_cursor.isNull(2)) {
                        _tmpName = null;
                     } else {
                        _tmpName = _cursor.getString(2);
                     }

                     String _tmpShortAddress;
                     if (_cursor.isNull(3)) {
                        _tmpShortAddress = null;
                     } else {
                        _tmpShortAddress = _cursor.getString(3);
                     }

                     String _tmpLightTypeValue;
                     if (_cursor.isNull(4)) {
                        _tmpLightTypeValue = null;
                     } else {
                        _tmpLightTypeValue = _cursor.getString(4);
                     }

                     LightType _tmpLightType = this.lightTypeConverter.toLightType(_tmpLightTypeValue);
                     long _tmpZoneId = _cursor.getLong(5);
                     Long _tmpConfigurationId;
                     if (_cursor.isNull(6)) {
                        _tmpConfigurationId = null;
                     } else {
                        _tmpConfigurationId = _cursor.getLong(6);
                     }

                     Long _tmp;
                     if (_cursor.isNull(7)) {
                        _tmp = null;
                     } else {
                        _tmp = _cursor.getLong(7);
                     }

                     Date _tmpCreatedAt = this.dateAdapter.toDate(_tmp);
                     if (_cursor.isNull(8)) {
                        _tmp = null;
                     } else {
                        _tmp = _cursor.getLong(8);
                     }

                     Date _tmpUpdatedAt = this.dateAdapter.toDate(_tmp);
                     String _tmpUpdatedBy;
                     if (_cursor.isNull(9)) {
                        _tmpUpdatedBy = null;
                     } else {
                        _tmpUpdatedBy = _cursor.getString(9);
                     }

                     String _tmpFirmwareRevision;
                     if (_cursor.isNull(10)) {
                        _tmpFirmwareRevision = null;
                     } else {
                        _tmpFirmwareRevision = _cursor.getString(10);
                     }

                     String _tmpIaReadyVersion;
                     if (_cursor.isNull(11)) {
                        _tmpIaReadyVersion = null;
                     } else {
                        _tmpIaReadyVersion = _cursor.getString(11);
                     }

                     byte[] _tmpOperationalCertificate;
                     if (_cursor.isNull(12)) {
                        _tmpOperationalCertificate = null;
                     } else {
                        _tmpOperationalCertificate = _cursor.getBlob(12);
                     }

                     String _tmpUuid;
                     if (_cursor.isNull(13)) {
                        _tmpUuid = null;
                     } else {
                        _tmpUuid = _cursor.getString(13);
                     }

                     String _tmpDevice12nc;
                     if (_cursor.isNull(14)) {
                        _tmpDevice12nc = null;
                     } else {
                        _tmpDevice12nc = _cursor.getString(14);
                     }

                     String _tmpDeviceTag;
                     if (_cursor.isNull(15)) {
                        _tmpDeviceTag = null;
                     } else {
                        _tmpDeviceTag = _cursor.getString(15);
                     }

                     byte[] _tmpBleMacAddress;
                     if (_cursor.isNull(16)) {
                        _tmpBleMacAddress = null;
                     } else {
                        _tmpBleMacAddress = _cursor.getBlob(16);
                     }

                     byte[] _tmpExtendedMacAddress;
                     if (_cursor.isNull(17)) {
                        _tmpExtendedMacAddress = null;
                     } else {
                        _tmpExtendedMacAddress = _cursor.getBlob(17);
                     }

                     byte[] _tmpProofOfOwnership;
                     if (_cursor.isNull(18)) {
                        _tmpProofOfOwnership = null;
                     } else {
                        _tmpProofOfOwnership = _cursor.getBlob(18);
                     }

                     Integer _tmpCapabilitiesValue;
                     if (_cursor.isNull(19)) {
                        _tmpCapabilitiesValue = null;
                     } else {
                        _tmpCapabilitiesValue = _cursor.getInt(19);
                     }

                     LightCapabilities _tmpLightCapabilities = this.lightCapabilitiesAdapter.decodeCapabilities(_tmpCapabilitiesValue);
                     LightInfo _tmpLightInfo;
                     if (!_cursor.isNull(20) || !_cursor.isNull(21) || !_cursor.isNull(22) || !_cursor.isNull(23)) {
                        Integer _tmpBrightnessLevel;
                        if (_cursor.isNull(20)) {
                           _tmpBrightnessLevel = null;
                        } else {
                           _tmpBrightnessLevel = _cursor.getInt(20);
                        }

                        Integer _tmpTaskLevel;
                        if (_cursor.isNull(21)) {
                           _tmpTaskLevel = null;
                        } else {
                           _tmpTaskLevel = _cursor.getInt(21);
                        }

                        Integer _tmpTurnedOnValue;
                        if (_cursor.isNull(22)) {
                           _tmpTurnedOnValue = null;
                        } else {
                           _tmpTurnedOnValue = _cursor.getInt(22);
                        }

                        Boolean _tmpIsTurnedOn;
                        if (_tmpTurnedOnValue == null) {
                           _tmpIsTurnedOn = null;
                        } else {
                           _tmpIsTurnedOn = _tmpTurnedOnValue != 0;
                        }

                        Integer _tmpCalibratedPoint;
                        if (_cursor.isNull(23)) {
                           _tmpCalibratedPoint = null;
                        } else {
                           _tmpCalibratedPoint = _cursor.getInt(23);
                        }

                        _tmpLightInfo = new LightInfo(_tmpBrightnessLevel, _tmpTaskLevel, _tmpIsTurnedOn, _tmpCalibratedPoint);
                     } else {
                        _tmpLightInfo = null;
                     }

                     EnergyUsage _tmpInitialEnergyReport;
                     if (!_cursor.isNull(24) || !_cursor.isNull(25)) {
                        double _tmpEnergy = _cursor.getDouble(24);
                        double _tmpBurningHours = _cursor.getDouble(25);
                        _tmpInitialEnergyReport = new EnergyUsage(_tmpEnergy, _tmpBurningHours);
                     } else {
                        _tmpInitialEnergyReport = null;
                     }

                     ColorTemperatureRange _tmpColorTemperatureConstraints;
                     if (!_cursor.isNull(26) || !_cursor.isNull(27)) {
                        double _tmpMin = _cursor.getDouble(26);
                        double _tmpMax = _cursor.getDouble(27);
                        _tmpColorTemperatureConstraints = new ColorTemperatureRange(_tmpMin, _tmpMax);
                     } else {
                        _tmpColorTemperatureConstraints = null;
                     }

                     DimmingRange _tmpDimmingLevelConstraints;
                     if (!_cursor.isNull(28) || !_cursor.isNull(29)) {
                        int _tmpMin_1 = _cursor.getInt(28);
                        int _tmpMax_1 = _cursor.getInt(29);
                        _tmpDimmingLevelConstraints = new DimmingRange(_tmpMin_1, _tmpMax_1);
                     } else {
                        _tmpDimmingLevelConstraints = null;
                     }

                     NetworkRefresh _tmpLastSuccessfulNetworkRefresh;
                     if (!_cursor.isNull(30)) {
                        if (_cursor.isNull(30)) {
                           _tmp = null;
                        } else {
                           _tmp = _cursor.getLong(30);
                        }

                        Date _tmpLastSuccessfulNetworkRefreshAt = this.dateAdapter.toDate(_tmp);
                        _tmpLastSuccessfulNetworkRefresh = new NetworkRefresh(_tmpLastSuccessfulNetworkRefreshAt);
                     } else {
                        _tmpLastSuccessfulNetworkRefresh = null;
                     }

                     boolean _tmpTurnedOn = _cursor.getInt(31) != 0;
                     boolean _tmpFunctionTestScheduleConfigured = _cursor.getInt(32) != 0;
                     boolean _tmpDurationTestScheduleConfigured = _cursor.getInt(33) != 0;
                     CommissioningStatus2 _tmpCommissioningStatus = new CommissioningStatus2(_tmpTurnedOn, _tmpFunctionTestScheduleConfigured, _tmpDurationTestScheduleConfigured);
                     // A light linked to two requested areas becomes two separate Light2 objects,
                     // one in each area's list.
                     Light2 _item_1_1 = new Light2(_tmpId, _tmpMacAddress, _tmpName, _tmpShortAddress, _tmpLightType, _tmpLightInfo, _tmpInitialEnergyReport, _tmpColorTemperatureConstraints, _tmpDimmingLevelConstraints, _tmpZoneId, _tmpConfigurationId, _tmpCreatedAt, _tmpUpdatedAt, _tmpUpdatedBy, _tmpLastSuccessfulNetworkRefresh, _tmpFirmwareRevision, _tmpIaReadyVersion, _tmpOperationalCertificate, _tmpUuid, _tmpDevice12nc, _tmpDeviceTag, _tmpBleMacAddress, _tmpExtendedMacAddress, _tmpProofOfOwnership, _tmpCommissioningStatus, _tmpLightCapabilities);
                     _tmpRelation.add(_item_1_1);
                  }
               }
            } finally {
               _cursor.close();
            }
         }
      }
   }

   /**
    * Fills each scene id's list with LightSceneModel objects from scene_by_light. Each is given
    * the Light2 its light_id names, and those lights are loaded in bulk by loadLightsById.
    */
   private void loadSceneByLight(LongSparseArray<ArrayList<LightSceneModel>> _map) {
      if (!_map.isEmpty()) {
         if (_map.size() > 999) {
            Function1<LongSparseArray<ArrayList<LightSceneModel>>, Unit> _lambdaTransform = (map) -> {
               loadSceneByLight(map);
               return Unit.INSTANCE;
            };
            RelationUtil.recursiveFetchLongSparseArray(_map, true, _lambdaTransform);
         } else {
            StringBuilder _stringBuilder = StringUtil.newStringBuilder();
            _stringBuilder.append("SELECT `id`,`light_level`,`color_temperature_level`,`light_id`,`created_at`,`updated_at`,`updated_by`,`scene_id` FROM `scene_by_light` WHERE `scene_id` IN (");
            int _inputSize = _map.size();
            StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
            _stringBuilder.append(")");
            String _sql = _stringBuilder.toString();
            int _argCount = 0 + _inputSize;
            RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
            int _argIndex = 1;

            for(int _i = 0; _i < _map.size(); ++_i) {
               long _item = _map.keyAt(_i);
               _stmt.bindLong(_argIndex, _item);
               ++_argIndex;
            }

            // true, because the cursor is read twice: once for light ids and once to build the
            // models.
            Cursor _cursor = DBUtil.query(this.db, _stmt, true, null);

            try {
               // If scene_id is missing, the method returns before any light is loaded.
               int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "scene_id");
               if (_itemKeyIndex == -1) {
                  return;
               }

               // Collects every light_id from column 3 with a null value. Duplicates collapse to
               // one key, so each light is loaded once however many scenes use it.
               LongSparseArray<Light2> _tmpLightsByLightIdMap = new LongSparseArray<>();

               while(_cursor.moveToNext()) {
                  _tmpLightsByLightIdMap.put(_cursor.getLong(3), null);
               }

               // Rewinds so the second loop starts from the first row.
               _cursor.moveToPosition(-1);
               // Fills the null placeholders in place before any LightSceneModel is built.
               this.loadLightsById(_tmpLightsByLightIdMap);

               while(_cursor.moveToNext()) {
                  ArrayList<LightSceneModel> _tmpRelation = _map.get(_cursor.getLong(_itemKeyIndex));
                  if (_tmpRelation != null) {
                     long _tmpId = _cursor.getLong(0);
                     // light_level is read as a primitive int, while the colour temperature level
                     // may be NULL and stays null.
                     int _tmpLightLevel = _cursor.getInt(1);
                     Double _tmpColorTemperatureLevel;
                     if (_cursor.isNull(2)) {
                        _tmpColorTemperatureLevel = null;
                     } else {
                        _tmpColorTemperatureLevel = _cursor.getDouble(2);
                     }

                     long _tmpLightId = _cursor.getLong(3);
                     Long _tmp;
                     if (_cursor.isNull(4)) {
                        _tmp = null;
                     } else {
                        _tmp = _cursor.getLong(4);
                     }

                     Date _tmpCreatedAt = this.dateAdapter.toDate(_tmp);
                     // A second Long holder is used for updated_at here, instead of reusing _tmp.
                     Long _tmpTmp;
                     if (_cursor.isNull(5)) {
                        _tmpTmp = null;
                     } else {
                        _tmpTmp = _cursor.getLong(5);
                     }

                     Date _tmpUpdatedAt = this.dateAdapter.toDate(_tmpTmp);
                     String _tmpUpdatedBy;
                     if (_cursor.isNull(6)) {
                        _tmpUpdatedBy = null;
                     } else {
                        _tmpUpdatedBy = _cursor.getString(6);
                     }

                     // Null when the light_id has no row in lights; the model is then built
                     // without a light.
                     Light2 _tmpLightsItem = _tmpLightsByLightIdMap.get(_cursor.getLong(3));
                     // Constructor order follows columns 0 to 6, with the light last.
                     LightSceneModel _item_1_1 = new LightSceneModel(_tmpId, _tmpLightLevel, _tmpColorTemperatureLevel, _tmpLightId, _tmpCreatedAt, _tmpUpdatedAt, _tmpUpdatedBy, _tmpLightsItem);
                     _tmpRelation.add(_item_1_1);
                  }
               }
            } finally {
               _cursor.close();
            }
         }
      }
   }

   /**
    * Fills each switch id's list with SceneWithLights objects from scenes. Each gets its light
    * levels from loadSceneByLight, which in turn loads the lights.
    */
   private void loadScenes(LongSparseArray<ArrayList<SceneWithLights>> _map) {
      if (!_map.isEmpty()) {
         if (_map.size() > 999) {
            Function1<LongSparseArray<ArrayList<SceneWithLights>>, Unit> _lambdaTransform = (map) -> {
               loadScenes(map);
               return Unit.INSTANCE;
            };
            RelationUtil.recursiveFetchLongSparseArray(_map, true, _lambdaTransform);
         } else {
            StringBuilder _stringBuilder = StringUtil.newStringBuilder();
            // The key column switch_id is 1 and is found by name. The scene id in column 0 keys
            // the nested map.
            _stringBuilder.append("SELECT `id`,`switch_id`,`button_index`,`light_level`,`created_at`,`updated_at`,`updated_by`,`color_temperature_level` FROM `scenes` WHERE `switch_id` IN (");
            int _inputSize = _map.size();
            StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
            _stringBuilder.append(")");
            String _sql = _stringBuilder.toString();
            int _argCount = 0 + _inputSize;
            RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
            int _argIndex = 1;

            for(int _i = 0; _i < _map.size(); ++_i) {
               long _item = _map.keyAt(_i);
               _stmt.bindLong(_argIndex, _item);
               ++_argIndex;
            }

            // true, because the cursor is walked twice around the nested load.
            Cursor _cursor = DBUtil.query(this.db, _stmt, true, null);

            try {
               int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "switch_id");
               if (_itemKeyIndex == -1) {
                  return;
               }

               LongSparseArray<ArrayList<LightSceneModel>> _tmpLightLevelsBySceneIdMap = new LongSparseArray<>();

               while(_cursor.moveToNext()) {
                  // Each scene id gets one empty list for its light levels.
                  long _tmpKey = _cursor.getLong(0);
                  if (!_tmpLightLevelsBySceneIdMap.containsKey(_tmpKey)) {
                     _tmpLightLevelsBySceneIdMap.put(_tmpKey, new ArrayList<>());
                  }
               }

               _cursor.moveToPosition(-1);
               // Loads the light levels, and through them the lights, for all collected scene ids
               // in one call.
               this.loadSceneByLight(_tmpLightLevelsBySceneIdMap);

               while(_cursor.moveToNext()) {
                  ArrayList<SceneWithLights> _tmpRelation = _map.get(_cursor.getLong(_itemKeyIndex));
                  if (_tmpRelation != null) {
                     long _tmpId = _cursor.getLong(0);
                     long _tmpSwitchId = _cursor.getLong(1);
                     // button_index is read as a long and light_level as an int.
                     // color_temperature_level, at column 7, may be NULL and stays null.
                     long _tmpButtonIndex = _cursor.getLong(2);
                     int _tmpLightLevel = _cursor.getInt(3);
                     Long _tmp;
                     if (_cursor.isNull(4)) {
                        _tmp = null;
                     } else {
                        _tmp = _cursor.getLong(4);
                     }

                     Date _tmpCreatedAt = this.dateAdapter.toDate(_tmp);
                     if (_cursor.isNull(5)) {
                        _tmp = null;
                     } else {
                        _tmp = _cursor.getLong(5);
                     }

                     Date _tmpUpdatedAt = this.dateAdapter.toDate(_tmp);
                     String _tmpUpdatedBy;
                     if (_cursor.isNull(6)) {
                        _tmpUpdatedBy = null;
                     } else {
                        _tmpUpdatedBy = _cursor.getString(6);
                     }

                     Double _tmpColorTemperatureLevel;
                     if (_cursor.isNull(7)) {
                        _tmpColorTemperatureLevel = null;
                     } else {
                        _tmpColorTemperatureLevel = _cursor.getDouble(7);
                     }

                     // The list was created in the first pass, so it is never null. It stays empty
                     // when a scene has no levels.
                     ArrayList<LightSceneModel> _tmpLightLevelsCollection = _tmpLightLevelsBySceneIdMap.get(_cursor.getLong(0));
                     // The light levels list is the last constructor argument.
                     SceneWithLights _item_1_1 = new SceneWithLights(_tmpId, _tmpSwitchId, _tmpButtonIndex, _tmpLightLevel, _tmpCreatedAt, _tmpUpdatedAt, _tmpUpdatedBy, _tmpColorTemperatureLevel, _tmpLightLevelsCollection);
                     _tmpRelation.add(_item_1_1);
                  }
               }
            } finally {
               _cursor.close();
            }
         }
      }
   }

   /**
    * Fills each daylight area id's list with Sensor objects reached through
    * daylight_area_to_sensor. Each carries its ZGP values as GpdParameters.
    */
   private void loadSensorsBySolnoTix(LongSparseArray<ArrayList<Sensor>> _map) {
      if (!_map.isEmpty()) {
         if (_map.size() > 999) {
            Function1<LongSparseArray<ArrayList<Sensor>>, Unit> _lambdaTransform = (map) -> {
               loadSensorsBySolnoTix(map);
               return Unit.INSTANCE;
            };
            RelationUtil.recursiveFetchLongSparseArray(_map, true, _lambdaTransform);
         } else {
            StringBuilder _stringBuilder = StringUtil.newStringBuilder();
            // 26 sensor columns, aliased to plain names, followed by the junction key as column
            // 26.
            _stringBuilder.append("SELECT `sensors`.`id` AS `id`,`sensors`.`zone_id` AS `zone_id`,`sensors`.`type_id` AS `type_id`,`sensors`.`created_at` AS `created_at`,`sensors`.`updated_at` AS `updated_at`,`sensors`.`updated_by` AS `updated_by`,`sensors`.`zgp_options` AS `zgp_options`,`sensors`.`zgp_source_id` AS `zgp_source_id`,`sensors`.`zgp_gpd_security_frm_counter` AS `zgp_gpd_security_frm_counter`,`sensors`.`zgp_gpd_cmd_id` AS `zgp_gpd_cmd_id`,`sensors`.`zgp_device_id` AS `zgp_device_id`,`sensors`.`zgp_gpdf_options` AS `zgp_gpdf_options`,`sensors`.`zgp_ext_options` AS `zgp_ext_options`,`sensors`.`zgp_key` AS `zgp_key`,`sensors`.`zgp_gpd_outgoing_counter` AS `zgp_gpd_outgoing_counter`,`sensors`.`zgp_app_info` AS `zgp_app_info`,`sensors`.`zgp_manufacturer_id` AS `zgp_manufacturer_id`,`sensors`.`zgp_model_id` AS `zgp_model_id`,`sensors`.`zgp_command_list_payload` AS `zgp_command_list_payload`,`sensors`.`zgp_command_list_payload_length` AS `zgp_command_list_payload_length`,`sensors`.`zgp_cluster_list_payload` AS `zgp_cluster_list_payload`,`sensors`.`zgp_cluster_list_payload_length` AS `zgp_cluster_list_payload_length`,`sensors`.`zgp_sink_group_alias` AS `zgp_sink_group_alias`,`sensors`.`zgp_sink_alias` AS `zgp_sink_alias`,`sensors`.`zgp_sink_security_options` AS `zgp_sink_security_options`,`sensors`.`zgp_sink_gpd_security_frame_count` AS `zgp_sink_gpd_security_frame_count`,_junction.`daylight_area_id` FROM `daylight_area_to_sensor` AS _junction INNER JOIN `sensors` ON (_junction.`id` = `sensors`.`id`) WHERE _junction.`daylight_area_id` IN (");
            int _inputSize = _map.size();
            StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
            _stringBuilder.append(")");
            String _sql = _stringBuilder.toString();
            int _argCount = 0 + _inputSize;
            RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
            int _argIndex = 1;

            for(int _i = 0; _i < _map.size(); ++_i) {
               long _item = _map.keyAt(_i);
               _stmt.bindLong(_argIndex, _item);
               ++_argIndex;
            }

            Cursor _cursor = DBUtil.query(this.db, _stmt, false, null);

            try {
               // Fixed at 26, one past the last sensor column at 25.
               int _itemKeyIndex = 26;

               while(_cursor.moveToNext()) {
                  ArrayList<Sensor> _tmpRelation = _map.get(_cursor.getLong(_itemKeyIndex));
                  if (_tmpRelation != null) {
                     long _tmpId = _cursor.getLong(0);
                     long _tmpZoneId = _cursor.getLong(1);
                     long _tmpTypeId = _cursor.getLong(2);
                     Long _tmp;
                     if (_cursor.isNull(3)) {
                        _tmp = null;
                     } else {
                        _tmp = _cursor.getLong(3);
                     }

                     Date _tmpCreatedAt = this.dateAdapter.toDate(_tmp);
                     if (_cursor.isNull(4)) {
                        _tmp = null;
                     } else {
                        _tmp = _cursor.getLong(4);
                     }

                     Date _tmpUpdatedAt = this.dateAdapter.toDate(_tmp);
                     String _tmpUpdatedBy;
                     if (_cursor.isNull(5)) {
                        _tmpUpdatedBy = null;
                     } else {
                        _tmpUpdatedBy = _cursor.getString(5);
                     }

                     // Every ZGP column except zgp_key, the two list payloads and the four sink
                     // values is read as a primitive long.
                     long _tmpZgpOptions = _cursor.getLong(6);
                     long _tmpZgpSourceId = _cursor.getLong(7);
                     long _tmpZgpGpdSecurityFrmCounter = _cursor.getLong(8);
                     long _tmpZgpGpdCmdId = _cursor.getLong(9);
                     long _tmpZgpDeviceId = _cursor.getLong(10);
                     long _tmpZgpGpdfOptions = _cursor.getLong(11);
                     long _tmpZgpExtOptions = _cursor.getLong(12);
                     String _tmpZgpKey;
                     if (_cursor.isNull(13)) {
                        _tmpZgpKey = null;
                     } else {
                        _tmpZgpKey = _cursor.getString(13);
                     }

                     long _tmpZgpGpdOutgoingCounter = _cursor.getLong(14);
                     long _tmpZgpAppInfo = _cursor.getLong(15);
                     long _tmpZgpManufacturerId = _cursor.getLong(16);
                     long _tmpZgpModelId = _cursor.getLong(17);
                     String _tmpZgpCommandListPayload;
                     if (_cursor.isNull(18)) {
                        _tmpZgpCommandListPayload = null;
                     } else {
                        _tmpZgpCommandListPayload = _cursor.getString(18);
                     }

                     long _tmpZgpCommandListPayloadLength = _cursor.getLong(19);
                     String _tmpZgpClusterListPayload;
                     if (_cursor.isNull(20)) {
                        _tmpZgpClusterListPayload = null;
                     } else {
                        _tmpZgpClusterListPayload = _cursor.getString(20);
                     }

                     long _tmpZgpClusterListPayloadLength = _cursor.getLong(21);
                     Long _tmpZgpSinkGroupAlias;
                     if (_cursor.isNull(22)) {
                        _tmpZgpSinkGroupAlias = null;
                     } else {
                        _tmpZgpSinkGroupAlias = _cursor.getLong(22);
                     }

                     Long _tmpZgpSinkAlias;
                     if (_cursor.isNull(23)) {
                        _tmpZgpSinkAlias = null;
                     } else {
                        _tmpZgpSinkAlias = _cursor.getLong(23);
                     }

                     Long _tmpZgpSinkSecurityOptions;
                     if (_cursor.isNull(24)) {
                        _tmpZgpSinkSecurityOptions = null;
                     } else {
                        _tmpZgpSinkSecurityOptions = _cursor.getLong(24);
                     }

                     Long _tmpZgpSinkGpdSecurityFrameCount;
                     if (_cursor.isNull(25)) {
                        _tmpZgpSinkGpdSecurityFrameCount = null;
                     } else {
                        _tmpZgpSinkGpdSecurityFrameCount = _cursor.getLong(25);
                     }

                     // GpdParameters takes the twenty ZGP values in column order, 6 to 25.
                     GpdParameters _tmpParams = new GpdParameters(_tmpZgpOptions, _tmpZgpSourceId, _tmpZgpGpdSecurityFrmCounter, _tmpZgpGpdCmdId, _tmpZgpDeviceId, _tmpZgpGpdfOptions, _tmpZgpExtOptions, _tmpZgpKey, _tmpZgpGpdOutgoingCounter, _tmpZgpAppInfo, _tmpZgpManufacturerId, _tmpZgpModelId, _tmpZgpCommandListPayload, _tmpZgpCommandListPayloadLength, _tmpZgpClusterListPayload, _tmpZgpClusterListPayloadLength, _tmpZgpSinkGroupAlias, _tmpZgpSinkAlias, _tmpZgpSinkSecurityOptions, _tmpZgpSinkGpdSecurityFrameCount);
                     // Sensor keeps only type_id. The typed variant comes from
                     // loadSensorsWithType.
                     Sensor _item_1_1 = new Sensor(_tmpId, _tmpParams, _tmpZoneId, _tmpTypeId, _tmpCreatedAt, _tmpUpdatedAt, _tmpUpdatedBy);
                     _tmpRelation.add(_item_1_1);
                  }
               }
            } finally {
               _cursor.close();
            }
         }
      }
   }

   /**
    * Fills each zone id's list with SensorWithType objects from sensors_with_type, where the
    * sensor's type is flattened into columns 25 to 29.
    */
   private void loadSensorsWithType(LongSparseArray<ArrayList<SensorWithType>> _map) {
      if (!_map.isEmpty()) {
         if (_map.size() > 999) {
            Function1<LongSparseArray<ArrayList<SensorWithType>>, Unit> _lambdaTransform = (map) -> {
               loadSensorsWithType(map);
               return Unit.INSTANCE;
            };
            RelationUtil.recursiveFetchLongSparseArray(_map, true, _lambdaTransform);
         } else {
            StringBuilder _stringBuilder = StringUtil.newStringBuilder();
            // This view has no type_id column ahead of created_at, so the ZGP columns sit one
            // index earlier than in loadSensorsBySolnoTix: zgp_options is 5 here and 6 there.
            _stringBuilder.append("SELECT `id`,`zone_id`,`created_at`,`updated_at`,`updated_by`,`zgp_options`,`zgp_source_id`,`zgp_gpd_security_frm_counter`,`zgp_gpd_cmd_id`,`zgp_device_id`,`zgp_gpdf_options`,`zgp_ext_options`,`zgp_key`,`zgp_gpd_outgoing_counter`,`zgp_app_info`,`zgp_manufacturer_id`,`zgp_model_id`,`zgp_command_list_payload`,`zgp_command_list_payload_length`,`zgp_cluster_list_payload`,`zgp_cluster_list_payload_length`,`zgp_sink_group_alias`,`zgp_sink_alias`,`zgp_sink_security_options`,`zgp_sink_gpd_security_frame_count`,`type_id`,`type_name`,`type_brand`,`type_model`,`type_sensor_type_identification` FROM `sensors_with_type` WHERE `zone_id` IN (");
            int _inputSize = _map.size();
            StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
            _stringBuilder.append(")");
            String _sql = _stringBuilder.toString();
            int _argCount = 0 + _inputSize;
            RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
            int _argIndex = 1;

            for(int _i = 0; _i < _map.size(); ++_i) {
               long _item = _map.keyAt(_i);
               _stmt.bindLong(_argIndex, _item);
               ++_argIndex;
            }

            Cursor _cursor = DBUtil.query(this.db, _stmt, false, null);

            try {
               // If zone_id is missing, the method returns with the lists unchanged.
               int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "zone_id");
               if (_itemKeyIndex == -1) {
                  return;
               }

               while(_cursor.moveToNext()) {
                  ArrayList<SensorWithType> _tmpRelation = _map.get(_cursor.getLong(_itemKeyIndex));
                  if (_tmpRelation != null) {
                     long _tmpId = _cursor.getLong(0);
                     long _tmpZoneId = _cursor.getLong(1);
                     Long _tmp;
                     if (_cursor.isNull(2)) {
                        _tmp = null;
                     } else {
                        _tmp = _cursor.getLong(2);
                     }

                     Date _tmpCreatedAt = this.dateAdapter.toDate(_tmp);
                     if (_cursor.isNull(3)) {
                        _tmp = null;
                     } else {
                        _tmp = _cursor.getLong(3);
                     }

                     Date _tmpUpdatedAt = this.dateAdapter.toDate(_tmp);
                     String _tmpUpdatedBy;
                     if (_cursor.isNull(4)) {
                        _tmpUpdatedBy = null;
                     } else {
                        _tmpUpdatedBy = _cursor.getString(4);
                     }

                     long _tmpZgpOptions = _cursor.getLong(5);
                     long _tmpZgpSourceId = _cursor.getLong(6);
                     long _tmpZgpGpdSecurityFrmCounter = _cursor.getLong(7);
                     long _tmpZgpGpdCmdId = _cursor.getLong(8);
                     long _tmpZgpDeviceId = _cursor.getLong(9);
                     long _tmpZgpGpdfOptions = _cursor.getLong(10);
                     long _tmpZgpExtOptions = _cursor.getLong(11);
                     String _tmpZgpKey;
                     if (_cursor.isNull(12)) {
                        _tmpZgpKey = null;
                     } else {
                        _tmpZgpKey = _cursor.getString(12);
                     }

                     long _tmpZgpGpdOutgoingCounter = _cursor.getLong(13);
                     long _tmpZgpAppInfo = _cursor.getLong(14);
                     long _tmpZgpManufacturerId = _cursor.getLong(15);
                     long _tmpZgpModelId = _cursor.getLong(16);
                     String _tmpZgpCommandListPayload;
                     if (_cursor.isNull(17)) {
                        _tmpZgpCommandListPayload = null;
                     } else {
                        _tmpZgpCommandListPayload = _cursor.getString(17);
                     }

                     long _tmpZgpCommandListPayloadLength = _cursor.getLong(18);
                     String _tmpZgpClusterListPayload;
                     if (_cursor.isNull(19)) {
                        _tmpZgpClusterListPayload = null;
                     } else {
                        _tmpZgpClusterListPayload = _cursor.getString(19);
                     }

                     long _tmpZgpClusterListPayloadLength = _cursor.getLong(20);
                     Long _tmpZgpSinkGroupAlias;
                     if (_cursor.isNull(21)) {
                        _tmpZgpSinkGroupAlias = null;
                     } else {
                        _tmpZgpSinkGroupAlias = _cursor.getLong(21);
                     }

                     Long _tmpZgpSinkAlias;
                     if (_cursor.isNull(22)) {
                        _tmpZgpSinkAlias = null;
                     } else {
                        _tmpZgpSinkAlias = _cursor.getLong(22);
                     }

                     Long _tmpZgpSinkSecurityOptions;
                     if (_cursor.isNull(23)) {
                        _tmpZgpSinkSecurityOptions = null;
                     } else {
                        _tmpZgpSinkSecurityOptions = _cursor.getLong(23);
                     }

                     Long _tmpZgpSinkGpdSecurityFrameCount;
                     if (_cursor.isNull(24)) {
                        _tmpZgpSinkGpdSecurityFrameCount = null;
                     } else {
                        _tmpZgpSinkGpdSecurityFrameCount = _cursor.getLong(24);
                     }

                     // The twenty ZGP values, columns 5 to 24, are combined in the same order as
                     // for Sensor.
                     GpdParameters _tmpParams = new GpdParameters(_tmpZgpOptions, _tmpZgpSourceId, _tmpZgpGpdSecurityFrmCounter, _tmpZgpGpdCmdId, _tmpZgpDeviceId, _tmpZgpGpdfOptions, _tmpZgpExtOptions, _tmpZgpKey, _tmpZgpGpdOutgoingCounter, _tmpZgpAppInfo, _tmpZgpManufacturerId, _tmpZgpModelId, _tmpZgpCommandListPayload, _tmpZgpCommandListPayloadLength, _tmpZgpClusterListPayload, _tmpZgpClusterListPayloadLength, _tmpZgpSinkGroupAlias, _tmpZgpSinkAlias, _tmpZgpSinkSecurityOptions, _tmpZgpSinkGpdSecurityFrameCount);
                     // The type columns start at 25 with the type's own id.
                     long _tmpTypeId = _cursor.getLong(25);
                     String _tmpTypeName;
                     if (_cursor.isNull(26)) {
                        _tmpTypeName = null;
                     } else {
                        _tmpTypeName = _cursor.getString(26);
                     }

                     String _tmpTypeBrand;
                     if (_cursor.isNull(27)) {
                        _tmpTypeBrand = null;
                     } else {
                        _tmpTypeBrand = _cursor.getString(27);
                     }

                     String _tmpTypeModel;
                     if (_cursor.isNull(28)) {
                        _tmpTypeModel = null;
                     } else {
                        _tmpTypeModel = _cursor.getString(28);
                     }

                     String _tmpIdentificationValue;
                     if (_cursor.isNull(29)) {
                        _tmpIdentificationValue = null;
                     } else {
                        _tmpIdentificationValue = _cursor.getString(29);
                     }

                     // The identification text is passed to the converter even when it is NULL.
                     SensorTypeIdentification _tmpIdentification = this.sensorTypeIdentificationConverter.toSensorTypeIdentification(_tmpIdentificationValue);
                     // SensorType2 is built from columns 25 to 29.
                     SensorType2 _tmpType = new SensorType2(_tmpTypeId, _tmpTypeName, _tmpTypeBrand, _tmpTypeModel, _tmpIdentification);
                     // SensorWithType takes the type in fourth place, before the audit values.
                     SensorWithType _item_1_1 = new SensorWithType(_tmpId, _tmpParams, _tmpZoneId, _tmpType, _tmpCreatedAt, _tmpUpdatedAt, _tmpUpdatedBy);
                     _tmpRelation.add(_item_1_1);
                  }
               }
            } finally {
               _cursor.close();
            }
         }
      }
   }

   /**
    * Fills each zone id's list with SwitchWithType objects from switches_with_type. Each switch
    * gets its scenes through loadScenes, which in turn loads scene light levels and their lights.
    */
   private void loadSwitchesWithType(LongSparseArray<ArrayList<SwitchWithType>> _map) {
      if (!_map.isEmpty()) {
         if (_map.size() > 999) {
            Function1<LongSparseArray<ArrayList<SwitchWithType>>, Unit> _lambdaTransform = (map) -> {
               loadSwitchesWithType(map);
               return Unit.INSTANCE;
            };
            RelationUtil.recursiveFetchLongSparseArray(_map, true, _lambdaTransform);
         } else {
            StringBuilder _stringBuilder = StringUtil.newStringBuilder();
            // 35 columns. Columns 0 to 24 hold the switch and its ZGP values, and 25 to 34 hold
            // the flattened type, including scene count, identification, translation table and
            // audit values.
            _stringBuilder.append("SELECT `id`,`zone_id`,`created_at`,`updated_at`,`updated_by`,`zgp_options`,`zgp_source_id`,`zgp_gpd_security_frm_counter`,`zgp_gpd_cmd_id`,`zgp_device_id`,`zgp_gpdf_options`,`zgp_ext_options`,`zgp_key`,`zgp_gpd_outgoing_counter`,`zgp_app_info`,`zgp_manufacturer_id`,`zgp_model_id`,`zgp_command_list_payload`,`zgp_command_list_payload_length`,`zgp_cluster_list_payload`,`zgp_cluster_list_payload_length`,`zgp_sink_group_alias`,`zgp_sink_alias`,`zgp_sink_security_options`,`zgp_sink_gpd_security_frame_count`,`type_id`,`type_name`,`type_scene_count`,`type_brand`,`type_model`,`type_switch_identification`,`type_translation_table`,`type_created_at`,`type_updated_at`,`type_updated_by` FROM `switches_with_type` WHERE `zone_id` IN (");
            int _inputSize = _map.size();
            StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
            _stringBuilder.append(")");
            String _sql = _stringBuilder.toString();
            int _argCount = 0 + _inputSize;
            RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
            int _argIndex = 1;

            for(int _i = 0; _i < _map.size(); ++_i) {
               long _item = _map.keyAt(_i);
               _stmt.bindLong(_argIndex, _item);
               ++_argIndex;
            }

            // true, because the scene keys are gathered in a first pass and the cursor is rewound
            // for the second.
            Cursor _cursor = DBUtil.query(this.db, _stmt, true, null);

            try {
               // If zone_id is missing, the method returns before any scene is loaded.
               int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "zone_id");
               if (_itemKeyIndex == -1) {
                  return;
               }

               // Scene lists keyed by switch id, from column 0.
               LongSparseArray<ArrayList<SceneWithLights>> _tmpSwitchWithTypeScenesMap = new LongSparseArray<>();

               while(_cursor.moveToNext()) {
                  long _tmpKey = _cursor.getLong(0);
                  if (!_tmpSwitchWithTypeScenesMap.containsKey(_tmpKey)) {
                     _tmpSwitchWithTypeScenesMap.put(_tmpKey, new ArrayList<>());
                  }
               }

               // Rewinds for the second pass once the scene keys are collected.
               _cursor.moveToPosition(-1);
               // Loads the scenes of every collected switch in one call, before any switch object
               // is built.
               this.loadScenes(_tmpSwitchWithTypeScenesMap);

               while(_cursor.moveToNext()) {
                  ArrayList<SwitchWithType> _tmpRelation = _map.get(_cursor.getLong(_itemKeyIndex));
                  if (_tmpRelation != null) {
                     long _tmpId = _cursor.getLong(0);
                     long _tmpZoneId = _cursor.getLong(1);
                     Long _tmp;
                     if (_cursor.isNull(2)) {
                        _tmp = null;
                     } else {
                        _tmp = _cursor.getLong(2);
                     }

                     Date _tmpCreatedAt = this.dateAdapter.toDate(_tmp);
                     if (_cursor.isNull(3)) {
                        _tmp = null;
                     } else {
                        _tmp = _cursor.getLong(3);
                     }

                     Date _tmpUpdatedAt = this.dateAdapter.toDate(_tmp);
                     String _tmpUpdatedBy;
                     if (_cursor.isNull(4)) {
                        _tmpUpdatedBy = null;
                     } else {
                        _tmpUpdatedBy = _cursor.getString(4);
                     }

                     long _tmpZgpOptions = _cursor.getLong(5);
                     long _tmpZgpSourceId = _cursor.getLong(6);
                     long _tmpZgpGpdSecurityFrmCounter = _cursor.getLong(7);
                     long _tmpZgpGpdCmdId = _cursor.getLong(8);
                     long _tmpZgpDeviceId = _cursor.getLong(9);
                     long _tmpZgpGpdfOptions = _cursor.getLong(10);
                     long _tmpZgpExtOptions = _cursor.getLong(11);
                     String _tmpZgpKey;
                     if (_cursor.isNull(12)) {
                        _tmpZgpKey = null;
                     } else {
                        _tmpZgpKey = _cursor.getString(12);
                     }

                     long _tmpZgpGpdOutgoingCounter = _cursor.getLong(13);
                     long _tmpZgpAppInfo = _cursor.getLong(14);
                     long _tmpZgpManufacturerId = _cursor.getLong(15);
                     long _tmpZgpModelId = _cursor.getLong(16);
                     String _tmpZgpCommandListPayload;
                     if (_cursor.isNull(17)) {
                        _tmpZgpCommandListPayload = null;
                     } else {
                        _tmpZgpCommandListPayload = _cursor.getString(17);
                     }

                     long _tmpZgpCommandListPayloadLength = _cursor.getLong(18);
                     String _tmpZgpClusterListPayload;
                     if (_cursor.isNull(19)) {
                        _tmpZgpClusterListPayload = null;
                     } else {
                        _tmpZgpClusterListPayload = _cursor.getString(19);
                     }

                     long _tmpZgpClusterListPayloadLength = _cursor.getLong(20);
                     Long _tmpZgpSinkGroupAlias;
                     if (_cursor.isNull(21)) {
                        _tmpZgpSinkGroupAlias = null;
                     } else {
                        _tmpZgpSinkGroupAlias = _cursor.getLong(21);
                     }

                     Long _tmpZgpSinkAlias;
                     if (_cursor.isNull(22)) {
                        _tmpZgpSinkAlias = null;
                     } else {
                        _tmpZgpSinkAlias = _cursor.getLong(22);
                     }

                     Long _tmpZgpSinkSecurityOptions;
                     if (_cursor.isNull(23)) {
                        _tmpZgpSinkSecurityOptions = null;
                     } else {
                        _tmpZgpSinkSecurityOptions = _cursor.getLong(23);
                     }

                     Long _tmpZgpSinkGpdSecurityFrameCount;
                     if (_cursor.isNull(24)) {
                        _tmpZgpSinkGpdSecurityFrameCount = null;
                     } else {
                        _tmpZgpSinkGpdSecurityFrameCount = _cursor.getLong(24);
                     }

                     GpdParameters _tmpParams = new GpdParameters(_tmpZgpOptions, _tmpZgpSourceId, _tmpZgpGpdSecurityFrmCounter, _tmpZgpGpdCmdId, _tmpZgpDeviceId, _tmpZgpGpdfOptions, _tmpZgpExtOptions, _tmpZgpKey, _tmpZgpGpdOutgoingCounter, _tmpZgpAppInfo, _tmpZgpManufacturerId, _tmpZgpModelId, _tmpZgpCommandListPayload, _tmpZgpCommandListPayloadLength, _tmpZgpClusterListPayload, _tmpZgpClusterListPayloadLength, _tmpZgpSinkGroupAlias, _tmpZgpSinkAlias, _tmpZgpSinkSecurityOptions, _tmpZgpSinkGpdSecurityFrameCount);
                     long _tmpTypeId = _cursor.getLong(25);
                     String _tmpTypeName;
                     if (_cursor.isNull(26)) {
                        _tmpTypeName = null;
                     } else {
                        _tmpTypeName = _cursor.getString(26);
                     }

                     // type_scene_count is read as a primitive int.
                     int _tmpTypeSceneCount = _cursor.getInt(27);
                     String _tmpTypeBrand;
                     if (_cursor.isNull(28)) {
                        _tmpTypeBrand = null;
                     } else {
                        _tmpTypeBrand = _cursor.getString(28);
                     }

                     String _tmpTypeModel;
                     if (_cursor.isNull(29)) {
                        _tmpTypeModel = null;
                     } else {
                        _tmpTypeModel = _cursor.getString(29);
                     }

                     String _tmpIdentificationValue;
                     if (_cursor.isNull(30)) {
                        _tmpIdentificationValue = null;
                     } else {
                        _tmpIdentificationValue = _cursor.getString(30);
                     }

                     // The converter receives the identification text, or null for NULL.
                     SwitchIdentification _tmpIdentification = this.switchIdentificationConverter.toSwitchIdentification(_tmpIdentificationValue);
                     String _tmpTranslationTableValue;
                     if (_cursor.isNull(31)) {
                        _tmpTranslationTableValue = null;
                     } else {
                        _tmpTranslationTableValue = _cursor.getString(31);
                     }

                     // The translation table text is split into a List by the adapter; a raw List
                     // type is used.
                     List _tmpTranslationTable = this.translationTableTypeAdapter.splitLines(_tmpTranslationTableValue);
                     // A separate holder for the type's own timestamps in columns 32 and 33, so it
                     // does not disturb the switch's dates read earlier.
                     Long _tmp_1;
                     if (_cursor.isNull(32)) {
                        _tmp_1 = null;
                     } else {
                        _tmp_1 = _cursor.getLong(32);
                     }

                     Date _tmpTypeCreatedAt = this.dateAdapter.toDate(_tmp_1);
                     if (_cursor.isNull(33)) {
                        _tmp_1 = null;
                     } else {
                        _tmp_1 = _cursor.getLong(33);
                     }

                     Date _tmpTypeUpdatedAt = this.dateAdapter.toDate(_tmp_1);
                     String _tmpTypeUpdatedBy;
                     if (_cursor.isNull(34)) {
                        _tmpTypeUpdatedBy = null;
                     } else {
                        _tmpTypeUpdatedBy = _cursor.getString(34);
                     }

                     SwitchType _tmpType = new SwitchType(_tmpTypeId, _tmpTypeName, _tmpTypeSceneCount, _tmpTypeBrand, _tmpTypeModel, _tmpIdentification, _tmpTranslationTable, _tmpTypeCreatedAt, _tmpTypeUpdatedAt, _tmpTypeUpdatedBy);
                     // Created in the first pass, so never null, and empty for a switch without
                     // scenes.
                     ArrayList<SceneWithLights> _tmpSceneCollection = _tmpSwitchWithTypeScenesMap.get(_cursor.getLong(0));
                     // The type and the scenes are the last two constructor arguments.
                     SwitchWithType _item_1_1 = new SwitchWithType(_tmpId, _tmpParams, _tmpZoneId, _tmpCreatedAt, _tmpUpdatedAt, _tmpUpdatedBy, _tmpType, _tmpSceneCollection);
                     _tmpRelation.add(_item_1_1);
                  }
               }
            } finally {
               _cursor.close();
            }
         }
      }
   }

   /**
    * Fills each group id's list with ZoneWithDevices objects from zones. It builds every zone's
    * lights, switches, sensors, gateways, daylight areas, backup metadata and incomplete devices.
    * Every group reader starts the nested load here.
    */
   private void loadZones(LongSparseArray<ArrayList<ZoneWithDevices>> _map) {
      if (!_map.isEmpty()) {
         if (_map.size() > 999) {
            Function1<LongSparseArray<ArrayList<ZoneWithDevices>>, Unit> _lambdaTransform = (map) -> {
               loadZones(map);
               return Unit.INSTANCE;
            };
            RelationUtil.recursiveFetchLongSparseArray(_map, true, _lambdaTransform);
         } else {
            StringBuilder _stringBuilder = StringUtil.newStringBuilder();
            // Ten zone columns. group_id, at 3, is found by name for the lookup.
            _stringBuilder.append("SELECT `id`,`name`,`zcl_zone_id`,`group_id`,`is_auto_created`,`task_level`,`last_applied_configuration`,`created_at`,`updated_at`,`updated_by` FROM `zones` WHERE `group_id` IN (");
            int _inputSize = _map.size();
            StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
            _stringBuilder.append(")");
            String _sql = _stringBuilder.toString();
            int _argCount = 0 + _inputSize;
            RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
            int _argIndex = 1;

            for(int _i = 0; _i < _map.size(); ++_i) {
               long _item = _map.keyAt(_i);
               _stmt.bindLong(_argIndex, _item);
               ++_argIndex;
            }

            // true, because the zone ids are gathered first and the rows are rebuilt after the
            // child loads.
            Cursor _cursor = DBUtil.query(this.db, _stmt, true, null);

            try {
               // If group_id is missing, the method returns before any child query runs.
               int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "group_id");
               if (_itemKeyIndex == -1) {
                  return;
               }

               // Seven child maps, all keyed by the zone id from column 0.
               LongSparseArray<ArrayList<Light2>> _tmpLightsMap = new LongSparseArray<>();
               LongSparseArray<ArrayList<SwitchWithType>> _tmpSwitchesMap = new LongSparseArray<>();
               LongSparseArray<ArrayList<SensorWithType>> _tmpSensorsMap = new LongSparseArray<>();
               LongSparseArray<ArrayList<GatewayWithType>> _tmpGatewaysMap = new LongSparseArray<>();
               LongSparseArray<ArrayList<SolnoTixWithDevices>> _tmpDaylightAreasMap = new LongSparseArray<>();
               LongSparseArray<ArrayList<IotBackupZoneMetadata>> _tmpSyncMetadataMap = new LongSparseArray<>();
               LongSparseArray<ArrayList<IotBackupIncompleteDevice>> _tmpUnSyncedMap = new LongSparseArray<>();

               while(_cursor.moveToNext()) {
                  // Every zone id gets an empty list in each of the seven maps, so the later
                  // lookups find a list even when nothing matches.
                  long _tmpKey = _cursor.getLong(0);
                  if (!_tmpLightsMap.containsKey(_tmpKey)) {
                     _tmpLightsMap.put(_tmpKey, new ArrayList<>());
                  }

                  long _tmpKey_1 = _cursor.getLong(0);
                  if (!_tmpSwitchesMap.containsKey(_tmpKey_1)) {
                     _tmpSwitchesMap.put(_tmpKey_1, new ArrayList<>());
                  }

                  long _tmpKey_2 = _cursor.getLong(0);
                  if (!_tmpSensorsMap.containsKey(_tmpKey_2)) {
                     _tmpSensorsMap.put(_tmpKey_2, new ArrayList<>());
                  }

                  long _tmpKey_3 = _cursor.getLong(0);
                  if (!_tmpGatewaysMap.containsKey(_tmpKey_3)) {
                     _tmpGatewaysMap.put(_tmpKey_3, new ArrayList<>());
                  }

                  long _tmpKey_4 = _cursor.getLong(0);
                  if (!_tmpDaylightAreasMap.containsKey(_tmpKey_4)) {
                     _tmpDaylightAreasMap.put(_tmpKey_4, new ArrayList<>());
                  }

                  long _tmpKey_5 = _cursor.getLong(0);
                  if (!_tmpSyncMetadataMap.containsKey(_tmpKey_5)) {
                     _tmpSyncMetadataMap.put(_tmpKey_5, new ArrayList<>());
                  }

                  long _tmpKey_6 = _cursor.getLong(0);
                  if (!_tmpUnSyncedMap.containsKey(_tmpKey_6)) {
                     _tmpUnSyncedMap.put(_tmpKey_6, new ArrayList<>());
                  }
               }

               // Rewinds so zones can be built again from the first row after the children load.
               _cursor.moveToPosition(-1);
               // Each child loader runs in full before the second pass, and some run further
               // nested queries of their own.
               this.loadLights(_tmpLightsMap);
               this.loadSwitchesWithType(_tmpSwitchesMap);
               this.loadSensorsWithType(_tmpSensorsMap);
               this.loadGatewaysWithType(_tmpGatewaysMap);
               this.loadDaylightAreas(_tmpDaylightAreasMap);
               this.loadZoneMetadata(_tmpSyncMetadataMap);
               this.loadIncompleteDevicesByZone(_tmpUnSyncedMap);

               while(_cursor.moveToNext()) {
                  // A zone whose group was not requested gives null and is skipped.
                  ArrayList<ZoneWithDevices> _tmpRelation = _map.get(_cursor.getLong(_itemKeyIndex));
                  if (_tmpRelation != null) {
                     long _tmpId = _cursor.getLong(0);
                     String _tmpName;
                     if (_cursor.isNull(1)) {
                        _tmpName = null;
                     } else {
                        _tmpName = _cursor.getString(1);
                     }

                     // zcl_zone_id and group_id are primitive longs. is_auto_created is read as 0
                     // or 1 and turned into a boolean.
                     long _tmpZclZoneId = _cursor.getLong(2);
                     long _tmpGroupId = _cursor.getLong(3);
                     boolean _tmpIsAutoCreated = _cursor.getInt(4) != 0;
                     int _tmpTaskLevel = _cursor.getInt(5);
                     Long _tmpConfigurationId;
                     if (_cursor.isNull(6)) {
                        _tmpConfigurationId = null;
                     } else {
                        _tmpConfigurationId = _cursor.getLong(6);
                     }

                     Long _tmp;
                     if (_cursor.isNull(7)) {
                        _tmp = null;
                     } else {
                        _tmp = _cursor.getLong(7);
                     }

                     Date _tmpCreatedAt = this.dateAdapter.toDate(_tmp);
                     if (_cursor.isNull(8)) {
                        _tmp = null;
                     } else {
                        _tmp = _cursor.getLong(8);
                     }

                     Date _tmpUpdatedAt = this.dateAdapter.toDate(_tmp);
                     String _tmpUpdatedBy;
                     if (_cursor.isNull(9)) {
                        _tmpUpdatedBy = null;
                     } else {
                        _tmpUpdatedBy = _cursor.getString(9);
                     }

                     // Each lookup returns the list created for this zone in the first pass,
                     // already filled by its loader.
                     ArrayList<Light2> _tmpLightsCollection = _tmpLightsMap.get(_cursor.getLong(0));
                     ArrayList<SwitchWithType> _tmpSwitchesCollection = _tmpSwitchesMap.get(_cursor.getLong(0));
                     ArrayList<SensorWithType> _tmpSensorsCollection = _tmpSensorsMap.get(_cursor.getLong(0));
                     ArrayList<GatewayWithType> _tmpGatewaysCollection = _tmpGatewaysMap.get(_cursor.getLong(0));
                     ArrayList<SolnoTixWithDevices> _tmpDaylightAreasCollection = _tmpDaylightAreasMap.get(_cursor.getLong(0));
                     ArrayList<IotBackupZoneMetadata> _tmpSyncMetadataCollection = _tmpSyncMetadataMap.get(_cursor.getLong(0));
                     ArrayList<IotBackupIncompleteDevice> _tmpUnSyncedCollection = _tmpUnSyncedMap.get(_cursor.getLong(0));
                     // Constructor order is the ten zone columns, then the seven child lists in
                     // the order they were loaded.
                     ZoneWithDevices _item_1_1 = new ZoneWithDevices(_tmpId, _tmpName, _tmpZclZoneId, _tmpGroupId, _tmpIsAutoCreated, _tmpTaskLevel, _tmpConfigurationId, _tmpCreatedAt, _tmpUpdatedAt, _tmpUpdatedBy, _tmpLightsCollection, _tmpSwitchesCollection, _tmpSensorsCollection, _tmpGatewaysCollection, _tmpDaylightAreasCollection, _tmpSyncMetadataCollection, _tmpUnSyncedCollection);
                     _tmpRelation.add(_item_1_1);
                  }
               }
            } finally {
               _cursor.close();
            }
         }
      }
   }

   /**
    * Returns the group with this id, together with its zones, metadata and incomplete devices. It
    * returns null when no row matches or when the group's project is not in
    * project_attached_to_account.
    */
   @Override
   public GroupWithZones getById(long id) {
      // SELECT * keeps the groups columns under their own names, which the index lookups below
      // rely on.
      final String _sql = "SELECT * FROM groups WHERE id = ? AND project_id IN project_attached_to_account";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, id);
      // Room's check that this blocking call is not made from within a suspending transaction.
      this.db.assertNotSuspendingTransaction();
      // The parent query and every nested load share this one transaction.
      this.db.beginTransaction();
      try {
         GroupWithZones _result=null;
         // true, because the cursor is walked twice: once to collect group ids and once to build
         // the result.
         final Cursor _cursor = DBUtil.query(this.db, _statement, true, null);
         try {
            // Column indexes are found by name, and a missing column throws here, unlike the
            // private loaders, which return quietly.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfMasterId = CursorUtil.getColumnIndexOrThrow(_cursor, "masterId");
            final int _cursorIndexOfSlaveId = CursorUtil.getColumnIndexOrThrow(_cursor, "slaveId");
            final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
            final int _cursorIndexOfConfigurationId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_applied_configuration");
            final int _cursorIndexOfIsAutoCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "is_auto_created");
            final int _cursorIndexOfTaskLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "task_level");
            final int _cursorIndexOfNetworkKey = CursorUtil.getColumnIndexOrThrow(_cursor, "network_key");
            final int _cursorIndexOfNetworkPanId = CursorUtil.getColumnIndexOrThrow(_cursor, "network_pan_id");
            final int _cursorIndexOfRadioTxPower = CursorUtil.getColumnIndexOrThrow(_cursor, "radio_tx_power");
            final int _cursorIndexOfNetworkChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "network_channel");
            final int _cursorIndexOfStackProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "stack_profile");
            final int _cursorIndexOfNodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "node_type");
            final int _cursorIndexOfNetworkUpdateId = CursorUtil.getColumnIndexOrThrow(_cursor, "network_update_id");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
            final int _cursorIndexOfUpdatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_by");
            // Three maps keyed by group id, one for each child collection of GroupWithZones.
            final LongSparseArray<ArrayList<ZoneWithDevices>> _collectionZones = new LongSparseArray<ArrayList<ZoneWithDevices>>();
            final LongSparseArray<ArrayList<IotBackupGroupMetadata>> _collectionSyncMetadata = new LongSparseArray<ArrayList<IotBackupGroupMetadata>>();
            final LongSparseArray<ArrayList<IotBackupIncompleteDevice>> _collectionUnSynced = new LongSparseArray<ArrayList<IotBackupIncompleteDevice>>();
            // First pass: one empty list per group id in each of the three maps.
            while (_cursor.moveToNext()) {
               final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
               if (!_collectionZones.containsKey(_tmpKey)) {
                  _collectionZones.put(_tmpKey, new ArrayList<ZoneWithDevices>());
               }
               final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
               if (!_collectionSyncMetadata.containsKey(_tmpKey_1)) {
                  _collectionSyncMetadata.put(_tmpKey_1, new ArrayList<IotBackupGroupMetadata>());
               }
               final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
               if (!_collectionUnSynced.containsKey(_tmpKey_2)) {
                  _collectionUnSynced.put(_tmpKey_2, new ArrayList<IotBackupIncompleteDevice>());
               }
            }
            // Rewinds so that moveToFirst below starts from a clean position.
            _cursor.moveToPosition(-1);
            // Zones are loaded first, then group metadata, then the group's incomplete devices.
            // Each fills the lists in its map.
            loadZones(_collectionZones);
            loadGroupMetadata(_collectionSyncMetadata);
            loadIncompleteDevicesByGroup(_collectionUnSynced);
            // Only the first row is used. With no row the maps are empty, no child query runs, and
            // the result is null.
            if (_cursor.moveToFirst()) {
               final long _tmpId;
               _tmpId = _cursor.getLong(_cursorIndexOfId);
               final String _tmpName;
               if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
               } else {
                  _tmpName = _cursor.getString(_cursorIndexOfName);
               }
               final Long _tmpMasterId;
               if (_cursor.isNull(_cursorIndexOfMasterId)) {
                  _tmpMasterId = null;
               } else {
                  _tmpMasterId = _cursor.getLong(_cursorIndexOfMasterId);
               }
               final Long _tmpSlaveId;
               if (_cursor.isNull(_cursorIndexOfSlaveId)) {
                  _tmpSlaveId = null;
               } else {
                  _tmpSlaveId = _cursor.getLong(_cursorIndexOfSlaveId);
               }
               final long _tmpProjectId;
               _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
               final Long _tmpConfigurationId;
               if (_cursor.isNull(_cursorIndexOfConfigurationId)) {
                  _tmpConfigurationId = null;
               } else {
                  _tmpConfigurationId = _cursor.getLong(_cursorIndexOfConfigurationId);
               }
               final boolean _tmpIsAutoCreated;
               final int _tmp;
               _tmp = _cursor.getInt(_cursorIndexOfIsAutoCreated);
               // is_auto_created is stored as 0 or 1, and any non-zero value reads as true.
               _tmpIsAutoCreated = _tmp != 0;
               final int _tmpTaskLevel;
               _tmpTaskLevel = _cursor.getInt(_cursorIndexOfTaskLevel);
               final String _tmpNetworkKey;
               if (_cursor.isNull(_cursorIndexOfNetworkKey)) {
                  _tmpNetworkKey = null;
               } else {
                  _tmpNetworkKey = _cursor.getString(_cursorIndexOfNetworkKey);
               }
               final long _tmpNetworkPanId;
               _tmpNetworkPanId = _cursor.getLong(_cursorIndexOfNetworkPanId);
               final long _tmpRadioTxPower;
               _tmpRadioTxPower = _cursor.getLong(_cursorIndexOfRadioTxPower);
               final long _tmpNetworkChannel;
               _tmpNetworkChannel = _cursor.getLong(_cursorIndexOfNetworkChannel);
               final long _tmpStackProfile;
               _tmpStackProfile = _cursor.getLong(_cursorIndexOfStackProfile);
               final long _tmpNodeType;
               _tmpNodeType = _cursor.getLong(_cursorIndexOfNodeType);
               final String _tmpNetworkUpdateId;
               if (_cursor.isNull(_cursorIndexOfNetworkUpdateId)) {
                  _tmpNetworkUpdateId = null;
               } else {
                  _tmpNetworkUpdateId = _cursor.getString(_cursorIndexOfNetworkUpdateId);
               }
               final Date _tmpCreatedAt;
               final Long _tmp_1;
               if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                  _tmp_1 = null;
               } else {
                  _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
               }
               _tmpCreatedAt = this.dateAdapter.toDate(_tmp_1);
               final Date _tmpUpdatedAt;
               final Long _tmp_2;
               if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                  _tmp_2 = null;
               } else {
                  _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedAt);
               }
               _tmpUpdatedAt = this.dateAdapter.toDate(_tmp_2);
               final String _tmpUpdatedBy;
               if (_cursor.isNull(_cursorIndexOfUpdatedBy)) {
                  _tmpUpdatedBy = null;
               } else {
                  _tmpUpdatedBy = _cursor.getString(_cursorIndexOfUpdatedBy);
               }
               final ArrayList<ZoneWithDevices> _tmpZonesCollection;
               // Looked up by the same id column that keyed the map, so this is the list filled by
               // loadZones.
               _tmpZonesCollection = _collectionZones.get(_cursor.getLong(_cursorIndexOfId));
               final ArrayList<IotBackupGroupMetadata> _tmpSyncMetadataCollection;
               _tmpSyncMetadataCollection = _collectionSyncMetadata.get(_cursor.getLong(_cursorIndexOfId));
               final ArrayList<IotBackupIncompleteDevice> _tmpUnSyncedCollection;
               _tmpUnSyncedCollection = _collectionUnSynced.get(_cursor.getLong(_cursorIndexOfId));
               // GroupWithZones takes masterId and slaveId before name, which differs from the
               // column order.
               _result = new GroupWithZones(_tmpId, _tmpMasterId, _tmpSlaveId, _tmpName, _tmpProjectId, _tmpIsAutoCreated, _tmpTaskLevel, _tmpConfigurationId, _tmpNetworkKey, _tmpNetworkPanId, _tmpRadioTxPower, _tmpNetworkChannel, _tmpStackProfile, _tmpNodeType, _tmpNetworkUpdateId, _tmpCreatedAt, _tmpUpdatedAt, _tmpUpdatedBy, _tmpZonesCollection, _tmpSyncMetadataCollection, _tmpUnSyncedCollection);
            } else {
               _result = null;
            }
            // Marked successful even for a null result, so endTransaction commits instead of
            // rolling back.
            this.db.setTransactionSuccessful();
            return _result;
         } finally {
            // The cursor and the statement are freed on every path, before the transaction ends in
            // the outer finally.
            _cursor.close();
            _statement.release();
         }
      } finally {
         // Ends the transaction whether or not the read threw. Without the success mark it rolls
         // back, which undoes nothing because nothing was written.
         this.db.endTransaction();
      }
   }

   /**
    * Returns the group that owns the zone of the gateway with this name. The scalar subquery
    * yields one group_id: if several gateways share the name, SQLite uses the first row it finds,
    * and if none has it, the result is null.
    */
   @Override
   public GroupWithZones getByGatewayName(String name) {
      // The group is reached through gateways.zone_id and zones.group_id, and is then filtered by
      // project like every other reader.
      final String _sql = "SELECT * FROM groups WHERE id = (SELECT group_id FROM gateways JOIN zones ON gateways.zone_id = zones.id WHERE gateways.name = ?) AND project_id IN project_attached_to_account";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      // A null name is bound as NULL. Because name = NULL is never true, the result is then null.
      if (name == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, name);
      }
      this.db.assertNotSuspendingTransaction();
      this.db.beginTransaction();
      try {
         GroupWithZones _result=null;
         // true, for the same two-pass walk as in getById.
         final Cursor _cursor = DBUtil.query(this.db, _statement, true, null);
         try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfMasterId = CursorUtil.getColumnIndexOrThrow(_cursor, "masterId");
            final int _cursorIndexOfSlaveId = CursorUtil.getColumnIndexOrThrow(_cursor, "slaveId");
            final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
            final int _cursorIndexOfConfigurationId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_applied_configuration");
            final int _cursorIndexOfIsAutoCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "is_auto_created");
            final int _cursorIndexOfTaskLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "task_level");
            final int _cursorIndexOfNetworkKey = CursorUtil.getColumnIndexOrThrow(_cursor, "network_key");
            final int _cursorIndexOfNetworkPanId = CursorUtil.getColumnIndexOrThrow(_cursor, "network_pan_id");
            final int _cursorIndexOfRadioTxPower = CursorUtil.getColumnIndexOrThrow(_cursor, "radio_tx_power");
            final int _cursorIndexOfNetworkChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "network_channel");
            final int _cursorIndexOfStackProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "stack_profile");
            final int _cursorIndexOfNodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "node_type");
            final int _cursorIndexOfNetworkUpdateId = CursorUtil.getColumnIndexOrThrow(_cursor, "network_update_id");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
            final int _cursorIndexOfUpdatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_by");
            final LongSparseArray<ArrayList<ZoneWithDevices>> _collectionZones = new LongSparseArray<ArrayList<ZoneWithDevices>>();
            final LongSparseArray<ArrayList<IotBackupGroupMetadata>> _collectionSyncMetadata = new LongSparseArray<ArrayList<IotBackupGroupMetadata>>();
            final LongSparseArray<ArrayList<IotBackupIncompleteDevice>> _collectionUnSynced = new LongSparseArray<ArrayList<IotBackupIncompleteDevice>>();
            // Collects the at most one group id into the three maps.
            while (_cursor.moveToNext()) {
               final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
               if (!_collectionZones.containsKey(_tmpKey)) {
                  _collectionZones.put(_tmpKey, new ArrayList<ZoneWithDevices>());
               }
               final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
               if (!_collectionSyncMetadata.containsKey(_tmpKey_1)) {
                  _collectionSyncMetadata.put(_tmpKey_1, new ArrayList<IotBackupGroupMetadata>());
               }
               final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
               if (!_collectionUnSynced.containsKey(_tmpKey_2)) {
                  _collectionUnSynced.put(_tmpKey_2, new ArrayList<IotBackupIncompleteDevice>());
               }
            }
            // Rewinds before the child loads and moveToFirst.
            _cursor.moveToPosition(-1);
            loadZones(_collectionZones);
            loadGroupMetadata(_collectionSyncMetadata);
            loadIncompleteDevicesByGroup(_collectionUnSynced);
            // Only the first row is read, and an empty cursor gives null.
            if (_cursor.moveToFirst()) {
               final long _tmpId;
               _tmpId = _cursor.getLong(_cursorIndexOfId);
               final String _tmpName_1;
               if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName_1 = null;
               } else {
                  _tmpName_1 = _cursor.getString(_cursorIndexOfName);
               }
               final Long _tmpMasterId;
               if (_cursor.isNull(_cursorIndexOfMasterId)) {
                  _tmpMasterId = null;
               } else {
                  _tmpMasterId = _cursor.getLong(_cursorIndexOfMasterId);
               }
               final Long _tmpSlaveId;
               if (_cursor.isNull(_cursorIndexOfSlaveId)) {
                  _tmpSlaveId = null;
               } else {
                  _tmpSlaveId = _cursor.getLong(_cursorIndexOfSlaveId);
               }
               final long _tmpProjectId;
               _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
               final Long _tmpConfigurationId;
               if (_cursor.isNull(_cursorIndexOfConfigurationId)) {
                  _tmpConfigurationId = null;
               } else {
                  _tmpConfigurationId = _cursor.getLong(_cursorIndexOfConfigurationId);
               }
               final boolean _tmpIsAutoCreated;
               final int _tmp;
               _tmp = _cursor.getInt(_cursorIndexOfIsAutoCreated);
               _tmpIsAutoCreated = _tmp != 0;
               final int _tmpTaskLevel;
               _tmpTaskLevel = _cursor.getInt(_cursorIndexOfTaskLevel);
               final String _tmpNetworkKey;
               if (_cursor.isNull(_cursorIndexOfNetworkKey)) {
                  _tmpNetworkKey = null;
               } else {
                  _tmpNetworkKey = _cursor.getString(_cursorIndexOfNetworkKey);
               }
               final long _tmpNetworkPanId;
               _tmpNetworkPanId = _cursor.getLong(_cursorIndexOfNetworkPanId);
               final long _tmpRadioTxPower;
               _tmpRadioTxPower = _cursor.getLong(_cursorIndexOfRadioTxPower);
               final long _tmpNetworkChannel;
               _tmpNetworkChannel = _cursor.getLong(_cursorIndexOfNetworkChannel);
               final long _tmpStackProfile;
               _tmpStackProfile = _cursor.getLong(_cursorIndexOfStackProfile);
               final long _tmpNodeType;
               _tmpNodeType = _cursor.getLong(_cursorIndexOfNodeType);
               final String _tmpNetworkUpdateId;
               if (_cursor.isNull(_cursorIndexOfNetworkUpdateId)) {
                  _tmpNetworkUpdateId = null;
               } else {
                  _tmpNetworkUpdateId = _cursor.getString(_cursorIndexOfNetworkUpdateId);
               }
               final Date _tmpCreatedAt;
               final Long _tmp_1;
               if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                  _tmp_1 = null;
               } else {
                  _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
               }
               _tmpCreatedAt = this.dateAdapter.toDate(_tmp_1);
               final Date _tmpUpdatedAt;
               final Long _tmp_2;
               if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                  _tmp_2 = null;
               } else {
                  _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedAt);
               }
               _tmpUpdatedAt = this.dateAdapter.toDate(_tmp_2);
               final String _tmpUpdatedBy;
               if (_cursor.isNull(_cursorIndexOfUpdatedBy)) {
                  _tmpUpdatedBy = null;
               } else {
                  _tmpUpdatedBy = _cursor.getString(_cursorIndexOfUpdatedBy);
               }
               final ArrayList<ZoneWithDevices> _tmpZonesCollection = _collectionZones.get(_cursor.getLong(_cursorIndexOfId));
               final ArrayList<IotBackupGroupMetadata> _tmpSyncMetadataCollection = _collectionSyncMetadata.get(_cursor.getLong(_cursorIndexOfId));
               final ArrayList<IotBackupIncompleteDevice> _tmpUnSyncedCollection = _collectionUnSynced.get(_cursor.getLong(_cursorIndexOfId));
               // _tmpName_1 keeps the column value apart from the name parameter, which holds the
               // gateway name.
               _result = new GroupWithZones(_tmpId, _tmpMasterId,_tmpSlaveId, _tmpName_1, _tmpProjectId, _tmpIsAutoCreated, _tmpTaskLevel, _tmpConfigurationId, _tmpNetworkKey, _tmpNetworkPanId, _tmpRadioTxPower, _tmpNetworkChannel, _tmpStackProfile, _tmpNodeType, _tmpNetworkUpdateId, _tmpCreatedAt, _tmpUpdatedAt, _tmpUpdatedBy, _tmpZonesCollection, _tmpSyncMetadataCollection, _tmpUnSyncedCollection);
            } else {
               _result = null;
            }
            // Marked successful so the read-only transaction commits.
            this.db.setTransactionSuccessful();
            return _result;
         } finally {
            _cursor.close();
            _statement.release();
         }
      } finally {
         this.db.endTransaction();
      }
   }

   /**
    * Returns the group linked to a report through energy_report_to_group, or null. In SQLite ==
    * means the same as =, and LIMIT 1 caps the outer query at one row.
    */
   @Override
   public GroupWithZones getByEnergyReportId(long reportId) {
      // If the report id has no row, the subquery yields NULL, id == NULL matches nothing, and the
      // method returns null.
      final String _sql = "SELECT * FROM groups WHERE id == (SELECT group_id FROM energy_report_to_group WHERE report_id = ?) AND project_id IN project_attached_to_account LIMIT 1";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, reportId);
      this.db.assertNotSuspendingTransaction();
      this.db.beginTransaction();
      try {
         GroupWithZones _result=null;
         // true, because the same two-pass pattern as the other readers follows.
         final Cursor _cursor = DBUtil.query(this.db, _statement, true, null);
         try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfMasterId = CursorUtil.getColumnIndexOrThrow(_cursor, "masterId");
            final int _cursorIndexOfSlaveId = CursorUtil.getColumnIndexOrThrow(_cursor, "slaveId");
            final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
            final int _cursorIndexOfConfigurationId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_applied_configuration");
            final int _cursorIndexOfIsAutoCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "is_auto_created");
            final int _cursorIndexOfTaskLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "task_level");
            final int _cursorIndexOfNetworkKey = CursorUtil.getColumnIndexOrThrow(_cursor, "network_key");
            final int _cursorIndexOfNetworkPanId = CursorUtil.getColumnIndexOrThrow(_cursor, "network_pan_id");
            final int _cursorIndexOfRadioTxPower = CursorUtil.getColumnIndexOrThrow(_cursor, "radio_tx_power");
            final int _cursorIndexOfNetworkChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "network_channel");
            final int _cursorIndexOfStackProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "stack_profile");
            final int _cursorIndexOfNodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "node_type");
            final int _cursorIndexOfNetworkUpdateId = CursorUtil.getColumnIndexOrThrow(_cursor, "network_update_id");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
            final int _cursorIndexOfUpdatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_by");
            final LongSparseArray<ArrayList<ZoneWithDevices>> _collectionZones = new LongSparseArray<ArrayList<ZoneWithDevices>>();
            final LongSparseArray<ArrayList<IotBackupGroupMetadata>> _collectionSyncMetadata = new LongSparseArray<ArrayList<IotBackupGroupMetadata>>();
            final LongSparseArray<ArrayList<IotBackupIncompleteDevice>> _collectionUnSynced = new LongSparseArray<ArrayList<IotBackupIncompleteDevice>>();
            while (_cursor.moveToNext()) {
               final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
               if (!_collectionZones.containsKey(_tmpKey)) {
                  _collectionZones.put(_tmpKey, new ArrayList<ZoneWithDevices>());
               }
               final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
               if (!_collectionSyncMetadata.containsKey(_tmpKey_1)) {
                  _collectionSyncMetadata.put(_tmpKey_1, new ArrayList<IotBackupGroupMetadata>());
               }
               final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
               if (!_collectionUnSynced.containsKey(_tmpKey_2)) {
                  _collectionUnSynced.put(_tmpKey_2, new ArrayList<IotBackupIncompleteDevice>());
               }
            }
            _cursor.moveToPosition(-1);
            // The three child loaders run before the row is read, so the lists are complete when
            // the group is built.
            loadZones(_collectionZones);
            loadGroupMetadata(_collectionSyncMetadata);
            loadIncompleteDevicesByGroup(_collectionUnSynced);
            // Only the first row is used, and the LIMIT ensures there is at most one.
            if (_cursor.moveToFirst()) {
               final long _tmpId;
               _tmpId = _cursor.getLong(_cursorIndexOfId);
               final String _tmpName;
               if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
               } else {
                  _tmpName = _cursor.getString(_cursorIndexOfName);
               }
               final Long _tmpMasterId;
               if (_cursor.isNull(_cursorIndexOfMasterId)) {
                  _tmpMasterId = null;
               } else {
                  _tmpMasterId = _cursor.getLong(_cursorIndexOfMasterId);
               }
               final Long _tmpSlaveId;
               if (_cursor.isNull(_cursorIndexOfSlaveId)) {
                  _tmpSlaveId = null;
               } else {
                  _tmpSlaveId = _cursor.getLong(_cursorIndexOfSlaveId);
               }
               final long _tmpProjectId;
               _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
               final Long _tmpConfigurationId;
               if (_cursor.isNull(_cursorIndexOfConfigurationId)) {
                  _tmpConfigurationId = null;
               } else {
                  _tmpConfigurationId = _cursor.getLong(_cursorIndexOfConfigurationId);
               }
               final boolean _tmpIsAutoCreated;
               final int _tmp;
               _tmp = _cursor.getInt(_cursorIndexOfIsAutoCreated);
               _tmpIsAutoCreated = _tmp != 0;
               final int _tmpTaskLevel;
               _tmpTaskLevel = _cursor.getInt(_cursorIndexOfTaskLevel);
               final String _tmpNetworkKey;
               if (_cursor.isNull(_cursorIndexOfNetworkKey)) {
                  _tmpNetworkKey = null;
               } else {
                  _tmpNetworkKey = _cursor.getString(_cursorIndexOfNetworkKey);
               }
               final long _tmpNetworkPanId;
               _tmpNetworkPanId = _cursor.getLong(_cursorIndexOfNetworkPanId);
               final long _tmpRadioTxPower;
               _tmpRadioTxPower = _cursor.getLong(_cursorIndexOfRadioTxPower);
               final long _tmpNetworkChannel;
               _tmpNetworkChannel = _cursor.getLong(_cursorIndexOfNetworkChannel);
               final long _tmpStackProfile;
               _tmpStackProfile = _cursor.getLong(_cursorIndexOfStackProfile);
               final long _tmpNodeType;
               _tmpNodeType = _cursor.getLong(_cursorIndexOfNodeType);
               final String _tmpNetworkUpdateId;
               if (_cursor.isNull(_cursorIndexOfNetworkUpdateId)) {
                  _tmpNetworkUpdateId = null;
               } else {
                  _tmpNetworkUpdateId = _cursor.getString(_cursorIndexOfNetworkUpdateId);
               }
               final Date _tmpCreatedAt;
               final Long _tmp_1;
               if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                  _tmp_1 = null;
               } else {
                  _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
               }
               _tmpCreatedAt = this.dateAdapter.toDate(_tmp_1);
               final Date _tmpUpdatedAt;
               final Long _tmp_2;
               if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                  _tmp_2 = null;
               } else {
                  _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedAt);
               }
               _tmpUpdatedAt = this.dateAdapter.toDate(_tmp_2);
               final String _tmpUpdatedBy;
               if (_cursor.isNull(_cursorIndexOfUpdatedBy)) {
                  _tmpUpdatedBy = null;
               } else {
                  _tmpUpdatedBy = _cursor.getString(_cursorIndexOfUpdatedBy);
               }
               final ArrayList<ZoneWithDevices> _tmpZonesCollection = _collectionZones.get(_cursor.getLong(_cursorIndexOfId));
               final ArrayList<IotBackupGroupMetadata> _tmpSyncMetadataCollection = _collectionSyncMetadata.get(_cursor.getLong(_cursorIndexOfId));
               final ArrayList<IotBackupIncompleteDevice> _tmpUnSyncedCollection = _collectionUnSynced.get(_cursor.getLong(_cursorIndexOfId));
               _result = new GroupWithZones(_tmpId, _tmpMasterId,_tmpSlaveId, _tmpName, _tmpProjectId, _tmpIsAutoCreated, _tmpTaskLevel, _tmpConfigurationId, _tmpNetworkKey, _tmpNetworkPanId, _tmpRadioTxPower, _tmpNetworkChannel, _tmpStackProfile, _tmpNodeType, _tmpNetworkUpdateId, _tmpCreatedAt, _tmpUpdatedAt, _tmpUpdatedBy, _tmpZonesCollection, _tmpSyncMetadataCollection, _tmpUnSyncedCollection);
            } else {
               _result = null;
            }
            this.db.setTransactionSuccessful();
            return _result;
         } finally {
            _cursor.close();
            _statement.release();
         }
      } finally {
         this.db.endTransaction();
      }
   }

   /**
    * Updates the existing group row with the same id from every field of data. It never inserts,
    * so an unknown id changes nothing. The count of affected rows from handle is discarded.
    */
   @Override
   public void store(final Group2 data) {
      this.db.assertNotSuspendingTransaction();
      this.db.beginTransaction();
      try {
         // handle binds the entity through bindGroup and runs the UPDATE once.
         this.newSlaveId.handle(data);
         // The update commits only when handle returns normally; a constraint failure skips this
         // line and the transaction rolls back.
         this.db.setTransactionSuccessful();
      } finally {
         this.db.endTransaction();
      }
   }

   /**
    * Returns the group whose zone holds the daylight area with this id. If the joins yield several
    * rows, the first pass still stores each group id once, and only the first row becomes the
    * result.
    */
   @Override
   public GroupWithZones getBySolnoTixId(long solnoTixId) {
      // SELECT groups.* keeps the column names the same as in the other readers, so the same index
      // lookups apply.
      final String _sql = "SELECT groups.* FROM groups JOIN zones ON groups.id = zones.group_id JOIN daylight_areas ON zones.id = daylight_areas.zone_id WHERE daylight_areas.daylight_area_id = ? AND project_id IN project_attached_to_account";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, solnoTixId);
      this.db.assertNotSuspendingTransaction();
      this.db.beginTransaction();
      try {
         GroupWithZones _result=null;
         // true, for the two-pass walk over the group rows.
         final Cursor _cursor = DBUtil.query(this.db, _statement, true, null);
         try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfMasterId = CursorUtil.getColumnIndexOrThrow(_cursor, "masterId");
            final int _cursorIndexOfSlaveId = CursorUtil.getColumnIndexOrThrow(_cursor, "slaveId");
            final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
            final int _cursorIndexOfConfigurationId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_applied_configuration");
            final int _cursorIndexOfIsAutoCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "is_auto_created");
            final int _cursorIndexOfTaskLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "task_level");
            final int _cursorIndexOfNetworkKey = CursorUtil.getColumnIndexOrThrow(_cursor, "network_key");
            final int _cursorIndexOfNetworkPanId = CursorUtil.getColumnIndexOrThrow(_cursor, "network_pan_id");
            final int _cursorIndexOfRadioTxPower = CursorUtil.getColumnIndexOrThrow(_cursor, "radio_tx_power");
            final int _cursorIndexOfNetworkChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "network_channel");
            final int _cursorIndexOfStackProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "stack_profile");
            final int _cursorIndexOfNodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "node_type");
            final int _cursorIndexOfNetworkUpdateId = CursorUtil.getColumnIndexOrThrow(_cursor, "network_update_id");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
            final int _cursorIndexOfUpdatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_by");
            final LongSparseArray<ArrayList<ZoneWithDevices>> _collectionZones = new LongSparseArray<>();
            final LongSparseArray<ArrayList<IotBackupGroupMetadata>> _collectionSyncMetadata = new LongSparseArray<>();
            final LongSparseArray<ArrayList<IotBackupIncompleteDevice>> _collectionUnSynced = new LongSparseArray<>();

            // Duplicate group ids from the joins are kept once by the containsKey checks.
            while(_cursor.moveToNext()) {
               final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
               if (!_collectionZones.containsKey(_tmpKey)) {
                  _collectionZones.put(_tmpKey, new ArrayList<>());
               }

               final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
               if (!_collectionSyncMetadata.containsKey(_tmpKey_1)) {
                  _collectionSyncMetadata.put(_tmpKey_1, new ArrayList<>());
               }

               final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
               if (!_collectionUnSynced.containsKey(_tmpKey_2)) {
                  _collectionUnSynced.put(_tmpKey_2, new ArrayList<>());
               }
            }

            _cursor.moveToPosition(-1);
            // Children are loaded for every distinct group id collected, even though only the
            // first row is returned.
            this.loadZones(_collectionZones);
            this.loadGroupMetadata(_collectionSyncMetadata);
            this.loadIncompleteDevicesByGroup(_collectionUnSynced);
            // An unknown daylight area, or one in an unattached project, gives no row and a null
            // result.
            if (_cursor.moveToFirst()) {
               final long _tmpId;
               _tmpId = _cursor.getLong(_cursorIndexOfId);
               final String _tmpName;
               if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
               } else {
                  _tmpName = _cursor.getString(_cursorIndexOfName);
               }
               final Long _tmpMasterId;
               if (_cursor.isNull(_cursorIndexOfMasterId)) {
                  _tmpMasterId = null;
               } else {
                  _tmpMasterId = _cursor.getLong(_cursorIndexOfMasterId);
               }
               final Long _tmpSlaveId;
               if (_cursor.isNull(_cursorIndexOfSlaveId)) {
                  _tmpSlaveId = null;
               } else {
                  _tmpSlaveId = _cursor.getLong(_cursorIndexOfSlaveId);
               }
               final long _tmpProjectId;
               _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
               final Long _tmpConfigurationId;
               if (_cursor.isNull(_cursorIndexOfConfigurationId)) {
                  _tmpConfigurationId = null;
               } else {
                  _tmpConfigurationId = _cursor.getLong(_cursorIndexOfConfigurationId);
               }
               final boolean _tmpIsAutoCreated;
               final int _tmp = _cursor.getInt(_cursorIndexOfIsAutoCreated);
               _tmpIsAutoCreated = _tmp != 0;
               final int _tmpTaskLevel;
               _tmpTaskLevel = _cursor.getInt(_cursorIndexOfTaskLevel);
               final String _tmpNetworkKey;
               if (_cursor.isNull(_cursorIndexOfNetworkKey)) {
                  _tmpNetworkKey = null;
               } else {
                  _tmpNetworkKey = _cursor.getString(_cursorIndexOfNetworkKey);
               }
               final long _tmpNetworkPanId;
               _tmpNetworkPanId = _cursor.getLong(_cursorIndexOfNetworkPanId);
               final long _tmpRadioTxPower;
               _tmpRadioTxPower = _cursor.getLong(_cursorIndexOfRadioTxPower);
               final long _tmpNetworkChannel;
               _tmpNetworkChannel = _cursor.getLong(_cursorIndexOfNetworkChannel);
               final long _tmpStackProfile;
               _tmpStackProfile = _cursor.getLong(_cursorIndexOfStackProfile);
               final long _tmpNodeType;
               _tmpNodeType = _cursor.getLong(_cursorIndexOfNodeType);
               final String _tmpNetworkUpdateId;
               if (_cursor.isNull(_cursorIndexOfNetworkUpdateId)) {
                  _tmpNetworkUpdateId = null;
               } else {
                  _tmpNetworkUpdateId = _cursor.getString(_cursorIndexOfNetworkUpdateId);
               }
               final Date _tmpCreatedAt;
               final Long _tmp_1;
               if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                  _tmp_1 = null;
               } else {
                  _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
               }
               _tmpCreatedAt = this.dateAdapter.toDate(_tmp_1);
               final Date _tmpUpdatedAt;
               final Long _tmp_2;
               if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                  _tmp_2 = null;
               } else {
                  _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedAt);
               }
               _tmpUpdatedAt = this.dateAdapter.toDate(_tmp_2);
               final String _tmpUpdatedBy;
               if (_cursor.isNull(_cursorIndexOfUpdatedBy)) {
                  _tmpUpdatedBy = null;
               } else {
                  _tmpUpdatedBy = _cursor.getString(_cursorIndexOfUpdatedBy);
               }
               final ArrayList<ZoneWithDevices> _tmpZonesCollection;
               _tmpZonesCollection = _collectionZones.get(_cursor.getLong(_cursorIndexOfId));
               final ArrayList<IotBackupGroupMetadata> _tmpSyncMetadataCollection;
               _tmpSyncMetadataCollection = _collectionSyncMetadata.get(_cursor.getLong(_cursorIndexOfId));
               final ArrayList<IotBackupIncompleteDevice> _tmpUnSyncedCollection;
               _tmpUnSyncedCollection = _collectionUnSynced.get(_cursor.getLong(_cursorIndexOfId));
               _result = new GroupWithZones(_tmpId, _tmpMasterId, _tmpSlaveId, _tmpName, _tmpProjectId, _tmpIsAutoCreated, _tmpTaskLevel, _tmpConfigurationId, _tmpNetworkKey, _tmpNetworkPanId, _tmpRadioTxPower, _tmpNetworkChannel, _tmpStackProfile, _tmpNodeType, _tmpNetworkUpdateId, _tmpCreatedAt, _tmpUpdatedAt, _tmpUpdatedBy, _tmpZonesCollection, _tmpSyncMetadataCollection, _tmpUnSyncedCollection);
            } else {
               _result = null;
            }
            this.db.setTransactionSuccessful();
            return _result;
         } finally {
            _cursor.close();
            _statement.release();
         }
      } finally {
         this.db.endTransaction();
      }
   }

   /**
    * Updates the time_zone of the group_time_zone row with data's group id. A missing row means no
    * change and no insert.
    */
   @Override
   public void updateTimeZone(final GroupTimeZone data) {
      this.db.assertNotSuspendingTransaction();
      this.db.beginTransaction();
      try {
         // handle binds through bindGroupTimeZone and runs the UPDATE once.
         this.newProjectId.handle(data);
         // Commits only when the update did not throw.
         this.db.setTransactionSuccessful();
      } finally {
         this.db.endTransaction();
      }
   }

   /**
    * Runs the same query as getById and gives the same result: the group with this id in an
    * attached project, or null.
    */
   @Override
   public GroupWithZones findById(long id) {
      final String _sql = "SELECT * FROM groups WHERE id = ? AND project_id IN project_attached_to_account";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, id);
      this.db.assertNotSuspendingTransaction();
      this.db.beginTransaction();
      try {
         GroupWithZones _result=null;
         // true, because the cursor is walked twice.
         final Cursor _cursor = DBUtil.query(this.db, _statement, true, null);
         try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfMasterId = CursorUtil.getColumnIndexOrThrow(_cursor, "masterId");
            final int _cursorIndexOfSlaveId = CursorUtil.getColumnIndexOrThrow(_cursor, "slaveId");
            final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
            final int _cursorIndexOfConfigurationId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_applied_configuration");
            final int _cursorIndexOfIsAutoCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "is_auto_created");
            final int _cursorIndexOfTaskLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "task_level");
            final int _cursorIndexOfNetworkKey = CursorUtil.getColumnIndexOrThrow(_cursor, "network_key");
            final int _cursorIndexOfNetworkPanId = CursorUtil.getColumnIndexOrThrow(_cursor, "network_pan_id");
            final int _cursorIndexOfRadioTxPower = CursorUtil.getColumnIndexOrThrow(_cursor, "radio_tx_power");
            final int _cursorIndexOfNetworkChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "network_channel");
            final int _cursorIndexOfStackProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "stack_profile");
            final int _cursorIndexOfNodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "node_type");
            final int _cursorIndexOfNetworkUpdateId = CursorUtil.getColumnIndexOrThrow(_cursor, "network_update_id");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
            final int _cursorIndexOfUpdatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_by");
            final LongSparseArray<ArrayList<ZoneWithDevices>> _collectionZones = new LongSparseArray<ArrayList<ZoneWithDevices>>();
            final LongSparseArray<ArrayList<IotBackupGroupMetadata>> _collectionSyncMetadata = new LongSparseArray<ArrayList<IotBackupGroupMetadata>>();
            final LongSparseArray<ArrayList<IotBackupIncompleteDevice>> _collectionUnSynced = new LongSparseArray<ArrayList<IotBackupIncompleteDevice>>();
            while (_cursor.moveToNext()) {
               final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
               if (!_collectionZones.containsKey(_tmpKey)) {
                  _collectionZones.put(_tmpKey, new ArrayList<ZoneWithDevices>());
               }
               final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
               if (!_collectionSyncMetadata.containsKey(_tmpKey_1)) {
                  _collectionSyncMetadata.put(_tmpKey_1, new ArrayList<IotBackupGroupMetadata>());
               }
               final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
               if (!_collectionUnSynced.containsKey(_tmpKey_2)) {
                  _collectionUnSynced.put(_tmpKey_2, new ArrayList<IotBackupIncompleteDevice>());
               }
            }
            _cursor.moveToPosition(-1);
            // Loads zones, group metadata and incomplete devices for the collected id before the
            // row is read.
            loadZones(_collectionZones);
            loadGroupMetadata(_collectionSyncMetadata);
            loadIncompleteDevicesByGroup(_collectionUnSynced);
            // A missing or unattached group gives null.
            if (_cursor.moveToFirst()) {
               final long _tmpId;
               _tmpId = _cursor.getLong(_cursorIndexOfId);
               final String _tmpName;
               if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
               } else {
                  _tmpName = _cursor.getString(_cursorIndexOfName);
               }
               final Long _tmpMasterId;
               if (_cursor.isNull(_cursorIndexOfMasterId)) {
                  _tmpMasterId = null;
               } else {
                  _tmpMasterId = _cursor.getLong(_cursorIndexOfMasterId);
               }
               final Long _tmpSlaveId;
               if (_cursor.isNull(_cursorIndexOfSlaveId)) {
                  _tmpSlaveId = null;
               } else {
                  _tmpSlaveId = _cursor.getLong(_cursorIndexOfSlaveId);
               }
               final long _tmpProjectId;
               _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
               final Long _tmpConfigurationId;
               if (_cursor.isNull(_cursorIndexOfConfigurationId)) {
                  _tmpConfigurationId = null;
               } else {
                  _tmpConfigurationId = _cursor.getLong(_cursorIndexOfConfigurationId);
               }
               final boolean _tmpIsAutoCreated;
               final int _tmp;
               _tmp = _cursor.getInt(_cursorIndexOfIsAutoCreated);
               _tmpIsAutoCreated = _tmp != 0;
               final int _tmpTaskLevel;
               _tmpTaskLevel = _cursor.getInt(_cursorIndexOfTaskLevel);
               final String _tmpNetworkKey;
               if (_cursor.isNull(_cursorIndexOfNetworkKey)) {
                  _tmpNetworkKey = null;
               } else {
                  _tmpNetworkKey = _cursor.getString(_cursorIndexOfNetworkKey);
               }
               final long _tmpNetworkPanId;
               _tmpNetworkPanId = _cursor.getLong(_cursorIndexOfNetworkPanId);
               final long _tmpRadioTxPower;
               _tmpRadioTxPower = _cursor.getLong(_cursorIndexOfRadioTxPower);
               final long _tmpNetworkChannel;
               _tmpNetworkChannel = _cursor.getLong(_cursorIndexOfNetworkChannel);
               final long _tmpStackProfile;
               _tmpStackProfile = _cursor.getLong(_cursorIndexOfStackProfile);
               final long _tmpNodeType;
               _tmpNodeType = _cursor.getLong(_cursorIndexOfNodeType);
               final String _tmpNetworkUpdateId;
               if (_cursor.isNull(_cursorIndexOfNetworkUpdateId)) {
                  _tmpNetworkUpdateId = null;
               } else {
                  _tmpNetworkUpdateId = _cursor.getString(_cursorIndexOfNetworkUpdateId);
               }
               final Date _tmpCreatedAt;
               final Long _tmp_1;
               if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                  _tmp_1 = null;
               } else {
                  _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
               }
               _tmpCreatedAt = this.dateAdapter.toDate(_tmp_1);
               final Date _tmpUpdatedAt;
               final Long _tmp_2;
               if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                  _tmp_2 = null;
               } else {
                  _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedAt);
               }
               _tmpUpdatedAt = this.dateAdapter.toDate(_tmp_2);
               final String _tmpUpdatedBy;
               if (_cursor.isNull(_cursorIndexOfUpdatedBy)) {
                  _tmpUpdatedBy = null;
               } else {
                  _tmpUpdatedBy = _cursor.getString(_cursorIndexOfUpdatedBy);
               }
               final ArrayList<ZoneWithDevices> _tmpZonesCollection;
               _tmpZonesCollection = _collectionZones.get(_cursor.getLong(_cursorIndexOfId));
               final ArrayList<IotBackupGroupMetadata> _tmpSyncMetadataCollection;
               _tmpSyncMetadataCollection = _collectionSyncMetadata.get(_cursor.getLong(_cursorIndexOfId));
               final ArrayList<IotBackupIncompleteDevice> _tmpUnSyncedCollection;
               _tmpUnSyncedCollection = _collectionUnSynced.get(_cursor.getLong(_cursorIndexOfId));
               _result = new GroupWithZones(_tmpId, _tmpMasterId, _tmpSlaveId, _tmpName, _tmpProjectId, _tmpIsAutoCreated, _tmpTaskLevel, _tmpConfigurationId, _tmpNetworkKey, _tmpNetworkPanId, _tmpRadioTxPower, _tmpNetworkChannel, _tmpStackProfile, _tmpNodeType, _tmpNetworkUpdateId, _tmpCreatedAt, _tmpUpdatedAt, _tmpUpdatedBy, _tmpZonesCollection, _tmpSyncMetadataCollection, _tmpUnSyncedCollection);
            } else {
               _result = null;
            }
            this.db.setTransactionSuccessful();
            return _result;
         } finally {
            _cursor.close();
            _statement.release();
         }
      } finally {
         this.db.endTransaction();
      }
   }

   /**
    * Resolves the switch's zone to its group through the scalar subquery. An unknown switch id
    * gives NULL from the subquery and a null result.
    */
   @Override
   public GroupWithZones getBySwitchId(long id) {
      // switches.zone_id links the switch to its zone, and zones.group_id links the zone to the
      // group.
      final String _sql = "SELECT * FROM groups WHERE id = (SELECT group_id FROM switches JOIN zones ON switches.zone_id = zones.id WHERE switches.id = ?) AND project_id IN project_attached_to_account";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, id);
      this.db.assertNotSuspendingTransaction();
      this.db.beginTransaction();
      try {
         GroupWithZones _result=null;
         // true, because the same key-collecting pass comes before the build.
         final Cursor _cursor = DBUtil.query(this.db, _statement, true, null);
         try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfMasterId = CursorUtil.getColumnIndexOrThrow(_cursor, "masterId");
            final int _cursorIndexOfSlaveId = CursorUtil.getColumnIndexOrThrow(_cursor, "slaveId");
            final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
            final int _cursorIndexOfConfigurationId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_applied_configuration");
            final int _cursorIndexOfIsAutoCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "is_auto_created");
            final int _cursorIndexOfTaskLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "task_level");
            final int _cursorIndexOfNetworkKey = CursorUtil.getColumnIndexOrThrow(_cursor, "network_key");
            final int _cursorIndexOfNetworkPanId = CursorUtil.getColumnIndexOrThrow(_cursor, "network_pan_id");
            final int _cursorIndexOfRadioTxPower = CursorUtil.getColumnIndexOrThrow(_cursor, "radio_tx_power");
            final int _cursorIndexOfNetworkChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "network_channel");
            final int _cursorIndexOfStackProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "stack_profile");
            final int _cursorIndexOfNodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "node_type");
            final int _cursorIndexOfNetworkUpdateId = CursorUtil.getColumnIndexOrThrow(_cursor, "network_update_id");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
            final int _cursorIndexOfUpdatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_by");
            final LongSparseArray<ArrayList<ZoneWithDevices>> _collectionZones = new LongSparseArray<ArrayList<ZoneWithDevices>>();
            final LongSparseArray<ArrayList<IotBackupGroupMetadata>> _collectionSyncMetadata = new LongSparseArray<ArrayList<IotBackupGroupMetadata>>();
            final LongSparseArray<ArrayList<IotBackupIncompleteDevice>> _collectionUnSynced = new LongSparseArray<ArrayList<IotBackupIncompleteDevice>>();
            while (_cursor.moveToNext()) {
               final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
               if (!_collectionZones.containsKey(_tmpKey)) {
                  _collectionZones.put(_tmpKey, new ArrayList<ZoneWithDevices>());
               }
               final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
               if (!_collectionSyncMetadata.containsKey(_tmpKey_1)) {
                  _collectionSyncMetadata.put(_tmpKey_1, new ArrayList<IotBackupGroupMetadata>());
               }
               final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
               if (!_collectionUnSynced.containsKey(_tmpKey_2)) {
                  _collectionUnSynced.put(_tmpKey_2, new ArrayList<IotBackupIncompleteDevice>());
               }
            }
            _cursor.moveToPosition(-1);
            // Child loads run once for the at most one group id.
            loadZones(_collectionZones);
            loadGroupMetadata(_collectionSyncMetadata);
            loadIncompleteDevicesByGroup(_collectionUnSynced);
            // Reads the first row only; otherwise the result is null.
            if (_cursor.moveToFirst()) {
               final long _tmpId;
               _tmpId = _cursor.getLong(_cursorIndexOfId);
               final String _tmpName;
               if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
               } else {
                  _tmpName = _cursor.getString(_cursorIndexOfName);
               }
               final Long _tmpMasterId;
               if (_cursor.isNull(_cursorIndexOfMasterId)) {
                  _tmpMasterId = null;
               } else {
                  _tmpMasterId = _cursor.getLong(_cursorIndexOfMasterId);
               }
               final Long _tmpSlaveId;
               if (_cursor.isNull(_cursorIndexOfSlaveId)) {
                  _tmpSlaveId = null;
               } else {
                  _tmpSlaveId = _cursor.getLong(_cursorIndexOfSlaveId);
               }
               final long _tmpProjectId;
               _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
               final Long _tmpConfigurationId;
               if (_cursor.isNull(_cursorIndexOfConfigurationId)) {
                  _tmpConfigurationId = null;
               } else {
                  _tmpConfigurationId = _cursor.getLong(_cursorIndexOfConfigurationId);
               }
               final boolean _tmpIsAutoCreated;
               final int _tmp;
               _tmp = _cursor.getInt(_cursorIndexOfIsAutoCreated);
               _tmpIsAutoCreated = _tmp != 0;
               final int _tmpTaskLevel;
               _tmpTaskLevel = _cursor.getInt(_cursorIndexOfTaskLevel);
               final String _tmpNetworkKey;
               if (_cursor.isNull(_cursorIndexOfNetworkKey)) {
                  _tmpNetworkKey = null;
               } else {
                  _tmpNetworkKey = _cursor.getString(_cursorIndexOfNetworkKey);
               }
               final long _tmpNetworkPanId;
               _tmpNetworkPanId = _cursor.getLong(_cursorIndexOfNetworkPanId);
               final long _tmpRadioTxPower;
               _tmpRadioTxPower = _cursor.getLong(_cursorIndexOfRadioTxPower);
               final long _tmpNetworkChannel;
               _tmpNetworkChannel = _cursor.getLong(_cursorIndexOfNetworkChannel);
               final long _tmpStackProfile;
               _tmpStackProfile = _cursor.getLong(_cursorIndexOfStackProfile);
               final long _tmpNodeType;
               _tmpNodeType = _cursor.getLong(_cursorIndexOfNodeType);
               final String _tmpNetworkUpdateId;
               if (_cursor.isNull(_cursorIndexOfNetworkUpdateId)) {
                  _tmpNetworkUpdateId = null;
               } else {
                  _tmpNetworkUpdateId = _cursor.getString(_cursorIndexOfNetworkUpdateId);
               }
               final Date _tmpCreatedAt;
               final Long _tmp_1;
               if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                  _tmp_1 = null;
               } else {
                  _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
               }
               _tmpCreatedAt = this.dateAdapter.toDate(_tmp_1);
               final Date _tmpUpdatedAt;
               final Long _tmp_2;
               if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                  _tmp_2 = null;
               } else {
                  _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedAt);
               }
               _tmpUpdatedAt = this.dateAdapter.toDate(_tmp_2);
               final String _tmpUpdatedBy;
               if (_cursor.isNull(_cursorIndexOfUpdatedBy)) {
                  _tmpUpdatedBy = null;
               } else {
                  _tmpUpdatedBy = _cursor.getString(_cursorIndexOfUpdatedBy);
               }
               final ArrayList<ZoneWithDevices> _tmpZonesCollection;
               _tmpZonesCollection = _collectionZones.get(_cursor.getLong(_cursorIndexOfId));
               final ArrayList<IotBackupGroupMetadata> _tmpSyncMetadataCollection;
               _tmpSyncMetadataCollection = _collectionSyncMetadata.get(_cursor.getLong(_cursorIndexOfId));
               final ArrayList<IotBackupIncompleteDevice> _tmpUnSyncedCollection;
               _tmpUnSyncedCollection = _collectionUnSynced.get(_cursor.getLong(_cursorIndexOfId));
               _result = new GroupWithZones(_tmpId, _tmpMasterId, _tmpSlaveId, _tmpName, _tmpProjectId, _tmpIsAutoCreated, _tmpTaskLevel, _tmpConfigurationId, _tmpNetworkKey, _tmpNetworkPanId, _tmpRadioTxPower, _tmpNetworkChannel, _tmpStackProfile, _tmpNodeType, _tmpNetworkUpdateId, _tmpCreatedAt, _tmpUpdatedAt, _tmpUpdatedBy, _tmpZonesCollection, _tmpSyncMetadataCollection, _tmpUnSyncedCollection);
            } else {
               _result = null;
            }
            this.db.setTransactionSuccessful();
            return _result;
         } finally {
            _cursor.close();
            _statement.release();
         }
      } finally {
         this.db.endTransaction();
      }
   }

   /**
    * Returns the group that owns the zone with this id, found by a join. It returns null if the
    * zone is missing or its group's project is not attached.
    */
   @Override
   public GroupWithZones getByZoneId(long zoneId) {
      // groups.* again keeps only the group columns in the result.
      final String _sql = "SELECT groups.* FROM groups JOIN zones ON groups.id = zones.group_id WHERE zones.id = ? AND project_id IN project_attached_to_account";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, zoneId);
      this.db.assertNotSuspendingTransaction();
      this.db.beginTransaction();
      try {
         GroupWithZones _result=null;
         // true, because of the two-pass walk.
         final Cursor _cursor = DBUtil.query(this.db, _statement, true, null);
         try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfMasterId = CursorUtil.getColumnIndexOrThrow(_cursor, "masterId");
            final int _cursorIndexOfSlaveId = CursorUtil.getColumnIndexOrThrow(_cursor, "slaveId");
            final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
            final int _cursorIndexOfConfigurationId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_applied_configuration");
            final int _cursorIndexOfIsAutoCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "is_auto_created");
            final int _cursorIndexOfTaskLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "task_level");
            final int _cursorIndexOfNetworkKey = CursorUtil.getColumnIndexOrThrow(_cursor, "network_key");
            final int _cursorIndexOfNetworkPanId = CursorUtil.getColumnIndexOrThrow(_cursor, "network_pan_id");
            final int _cursorIndexOfRadioTxPower = CursorUtil.getColumnIndexOrThrow(_cursor, "radio_tx_power");
            final int _cursorIndexOfNetworkChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "network_channel");
            final int _cursorIndexOfStackProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "stack_profile");
            final int _cursorIndexOfNodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "node_type");
            final int _cursorIndexOfNetworkUpdateId = CursorUtil.getColumnIndexOrThrow(_cursor, "network_update_id");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
            final int _cursorIndexOfUpdatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_by");
            final LongSparseArray<ArrayList<ZoneWithDevices>> _collectionZones = new LongSparseArray<ArrayList<ZoneWithDevices>>();
            final LongSparseArray<ArrayList<IotBackupGroupMetadata>> _collectionSyncMetadata = new LongSparseArray<ArrayList<IotBackupGroupMetadata>>();
            final LongSparseArray<ArrayList<IotBackupIncompleteDevice>> _collectionUnSynced = new LongSparseArray<ArrayList<IotBackupIncompleteDevice>>();
            while (_cursor.moveToNext()) {
               final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
               if (!_collectionZones.containsKey(_tmpKey)) {
                  _collectionZones.put(_tmpKey, new ArrayList<ZoneWithDevices>());
               }
               final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
               if (!_collectionSyncMetadata.containsKey(_tmpKey_1)) {
                  _collectionSyncMetadata.put(_tmpKey_1, new ArrayList<IotBackupGroupMetadata>());
               }
               final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
               if (!_collectionUnSynced.containsKey(_tmpKey_2)) {
                  _collectionUnSynced.put(_tmpKey_2, new ArrayList<IotBackupIncompleteDevice>());
               }
            }
            _cursor.moveToPosition(-1);
            // The full zone tree of the group is loaded, not only the zone that was asked about.
            loadZones(_collectionZones);
            loadGroupMetadata(_collectionSyncMetadata);
            loadIncompleteDevicesByGroup(_collectionUnSynced);
            // Only the first row is read.
            if (_cursor.moveToFirst()) {
               final long _tmpId;
               _tmpId = _cursor.getLong(_cursorIndexOfId);
               final String _tmpName;
               if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
               } else {
                  _tmpName = _cursor.getString(_cursorIndexOfName);
               }
               final Long _tmpMasterId;
               if (_cursor.isNull(_cursorIndexOfMasterId)) {
                  _tmpMasterId = null;
               } else {
                  _tmpMasterId = _cursor.getLong(_cursorIndexOfMasterId);
               }
               final Long _tmpSlaveId;
               if (_cursor.isNull(_cursorIndexOfSlaveId)) {
                  _tmpSlaveId = null;
               } else {
                  _tmpSlaveId = _cursor.getLong(_cursorIndexOfSlaveId);
               }
               final long _tmpProjectId;
               _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
               final Long _tmpConfigurationId;
               if (_cursor.isNull(_cursorIndexOfConfigurationId)) {
                  _tmpConfigurationId = null;
               } else {
                  _tmpConfigurationId = _cursor.getLong(_cursorIndexOfConfigurationId);
               }
               final boolean _tmpIsAutoCreated;
               final int _tmp;
               _tmp = _cursor.getInt(_cursorIndexOfIsAutoCreated);
               _tmpIsAutoCreated = _tmp != 0;
               final int _tmpTaskLevel;
               _tmpTaskLevel = _cursor.getInt(_cursorIndexOfTaskLevel);
               final String _tmpNetworkKey;
               if (_cursor.isNull(_cursorIndexOfNetworkKey)) {
                  _tmpNetworkKey = null;
               } else {
                  _tmpNetworkKey = _cursor.getString(_cursorIndexOfNetworkKey);
               }
               final long _tmpNetworkPanId;
               _tmpNetworkPanId = _cursor.getLong(_cursorIndexOfNetworkPanId);
               final long _tmpRadioTxPower;
               _tmpRadioTxPower = _cursor.getLong(_cursorIndexOfRadioTxPower);
               final long _tmpNetworkChannel;
               _tmpNetworkChannel = _cursor.getLong(_cursorIndexOfNetworkChannel);
               final long _tmpStackProfile;
               _tmpStackProfile = _cursor.getLong(_cursorIndexOfStackProfile);
               final long _tmpNodeType;
               _tmpNodeType = _cursor.getLong(_cursorIndexOfNodeType);
               final String _tmpNetworkUpdateId;
               if (_cursor.isNull(_cursorIndexOfNetworkUpdateId)) {
                  _tmpNetworkUpdateId = null;
               } else {
                  _tmpNetworkUpdateId = _cursor.getString(_cursorIndexOfNetworkUpdateId);
               }
               final Date _tmpCreatedAt;
               final Long _tmp_1;
               if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                  _tmp_1 = null;
               } else {
                  _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
               }
               _tmpCreatedAt = this.dateAdapter.toDate(_tmp_1);
               final Date _tmpUpdatedAt;
               final Long _tmp_2;
               if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                  _tmp_2 = null;
               } else {
                  _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedAt);
               }
               _tmpUpdatedAt = this.dateAdapter.toDate(_tmp_2);
               final String _tmpUpdatedBy;
               if (_cursor.isNull(_cursorIndexOfUpdatedBy)) {
                  _tmpUpdatedBy = null;
               } else {
                  _tmpUpdatedBy = _cursor.getString(_cursorIndexOfUpdatedBy);
               }
               final ArrayList<ZoneWithDevices> _tmpZonesCollection;
               _tmpZonesCollection = _collectionZones.get(_cursor.getLong(_cursorIndexOfId));
               final ArrayList<IotBackupGroupMetadata> _tmpSyncMetadataCollection;
               _tmpSyncMetadataCollection = _collectionSyncMetadata.get(_cursor.getLong(_cursorIndexOfId));
               final ArrayList<IotBackupIncompleteDevice> _tmpUnSyncedCollection;
               _tmpUnSyncedCollection = _collectionUnSynced.get(_cursor.getLong(_cursorIndexOfId));
               _result = new GroupWithZones(_tmpId, _tmpMasterId, _tmpSlaveId, _tmpName, _tmpProjectId, _tmpIsAutoCreated, _tmpTaskLevel, _tmpConfigurationId, _tmpNetworkKey, _tmpNetworkPanId, _tmpRadioTxPower, _tmpNetworkChannel, _tmpStackProfile, _tmpNodeType, _tmpNetworkUpdateId, _tmpCreatedAt, _tmpUpdatedAt, _tmpUpdatedBy, _tmpZonesCollection, _tmpSyncMetadataCollection, _tmpUnSyncedCollection);
            } else {
               _result = null;
            }
            this.db.setTransactionSuccessful();
            return _result;
         } finally {
            _cursor.close();
            _statement.release();
         }
      } finally {
         this.db.endTransaction();
      }
   }

   /**
    * Reads the group_time_zone row for a group id without a transaction. It returns null if there
    * is none, and only the first row if several match.
    */
   @Override
   public GroupTimeZone getTimeZone(long id) {
      // SELECT * keeps the group_id and time_zone column names used by the lookups below.
      final String _sql = "SELECT * FROM group_time_zone WHERE group_id = ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, id);
      this.db.assertNotSuspendingTransaction();
      // Stays null unless moveToFirst finds a row.
      GroupTimeZone _result = null;
      // false, because the cursor is read once through moveToFirst.
      final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);

      try {
         // A missing column throws here, after which the finally block still closes the cursor.
         int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
         int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "time_zone");
         // Only the first row is turned into a GroupTimeZone.
         if (_cursor.moveToFirst()) {
            long _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
            String _tmpTimeZone;
            if (_cursor.isNull(_cursorIndexOfTimeZone)) {
               _tmpTimeZone = null;
            } else {
               _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
            }

            _result = new GroupTimeZone(_tmpGroupId, _tmpTimeZone);
         }
      } finally {
         _cursor.close();
         // The statement is released in finally, so it is freed even when reading throws.
         _statement.release();
      }

      return _result;
   }

   /**
    * Turns all lights in the group's zones on or off. The same flag is bound to two placeholders
    * because the SQL uses it both as the new is_turned_on and inside the CASE that decides the
    * brightness.
    */
   @Override
   public void setEnabled(long groupId, boolean isOn) {
      this.db.assertNotSuspendingTransaction();
      // acquire hands out the shared compiled statement, or a fresh one if it is already in use.
      // The outer finally returns it with release.
      SupportSQLiteStatement _stmt = this.newTaskLevel.acquire();
      int _argIndex = 1;
      // true binds 1 and false binds 0, matching the stored form of is_turned_on.
      _stmt.bindLong(_argIndex, (long)(isOn ? 1 : 0));
      _argIndex = 2;
      _stmt.bindLong(_argIndex, (long)(isOn ? 1 : 0));
      _argIndex = 3;
      // The group id goes into the zones subquery as the third placeholder.
      _stmt.bindLong(_argIndex, groupId);

      // The statement is bound before the transaction starts, and a failure inside still releases
      // it through the outer finally.
      try {
         this.db.beginTransaction();
         try {
            // The number of changed rows is ignored, so a group without lights changes nothing and
            // raises no error.
            _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
         } finally {
            this.db.endTransaction();
         }
      } finally {
         this.newTaskLevel.release(_stmt);
      }

   }

   /**
    * Inserts a new groups row and returns the id SQLite reports for it. A constraint failure
    * throws, and the transaction rolls back.
    */
   @Override
   public long insert(final Group2 item) {
      this.db.assertNotSuspendingTransaction();
      this.db.beginTransaction();
      try {
         // Returns the row id of the inserted row, which is also the group id when nullif supplied
         // NULL for an id of 0.
         long _result = this.newName.insertAndReturnId(item);
         this.db.setTransactionSuccessful();
         return _result;

      } finally {
         this.db.endTransaction();
      }
   }

   /**
    * Sets brightness_level of all lights in the group's zones to level, switching them off at 0
    * and on at any other value.
    */
   @Override
   public void setLevel(final long groupId, final int level) {
      this.db.assertNotSuspendingTransaction();
      // Shared statement acquired here and returned in the outer finally.
      final SupportSQLiteStatement _stmt = this.brightnessStatement.acquire();
      // Widened once to long and then bound twice, as the new value and as the CASE input.
      long _level = level;
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, _level);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, _level);
      _argIndex = 3;
      // The group id selects the zones whose lights change.
      _stmt.bindLong(_argIndex, groupId);
      try {
         this.db.beginTransaction();
         try {
            // The count of changed rows is ignored.
            _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
         } finally {
            this.db.endTransaction();
         }
      } finally {
         this.brightnessStatement.release(_stmt);
      }
   }

   /**
    * Uses the same pattern as getBySwitchId, resolving the sensor's zone to its group. An unknown
    * sensor id gives null.
    */
   @Override
   public GroupWithZones getBySensorId(long id) {
      // If the subquery matches several sensor rows, SQLite uses the first one it finds.
      final String _sql = "SELECT * FROM groups WHERE id = (SELECT group_id FROM sensors JOIN zones ON sensors.zone_id = zones.id WHERE sensors.id = ?) AND project_id IN project_attached_to_account";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, id);
      this.db.assertNotSuspendingTransaction();
      this.db.beginTransaction();
      try {
         GroupWithZones _result=null;
         // true, because of the two-pass walk over the group rows.
         final Cursor _cursor = DBUtil.query(this.db, _statement, true, null);
         try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfMasterId = CursorUtil.getColumnIndexOrThrow(_cursor, "masterId");
            final int _cursorIndexOfSlaveId = CursorUtil.getColumnIndexOrThrow(_cursor, "slaveId");
            final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
            final int _cursorIndexOfConfigurationId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_applied_configuration");
            final int _cursorIndexOfIsAutoCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "is_auto_created");
            final int _cursorIndexOfTaskLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "task_level");
            final int _cursorIndexOfNetworkKey = CursorUtil.getColumnIndexOrThrow(_cursor, "network_key");
            final int _cursorIndexOfNetworkPanId = CursorUtil.getColumnIndexOrThrow(_cursor, "network_pan_id");
            final int _cursorIndexOfRadioTxPower = CursorUtil.getColumnIndexOrThrow(_cursor, "radio_tx_power");
            final int _cursorIndexOfNetworkChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "network_channel");
            final int _cursorIndexOfStackProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "stack_profile");
            final int _cursorIndexOfNodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "node_type");
            final int _cursorIndexOfNetworkUpdateId = CursorUtil.getColumnIndexOrThrow(_cursor, "network_update_id");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
            final int _cursorIndexOfUpdatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_by");
            final LongSparseArray<ArrayList<ZoneWithDevices>> _collectionZones = new LongSparseArray<ArrayList<ZoneWithDevices>>();
            final LongSparseArray<ArrayList<IotBackupGroupMetadata>> _collectionSyncMetadata = new LongSparseArray<ArrayList<IotBackupGroupMetadata>>();
            final LongSparseArray<ArrayList<IotBackupIncompleteDevice>> _collectionUnSynced = new LongSparseArray<ArrayList<IotBackupIncompleteDevice>>();
            while (_cursor.moveToNext()) {
               final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
               if (!_collectionZones.containsKey(_tmpKey)) {
                  _collectionZones.put(_tmpKey, new ArrayList<ZoneWithDevices>());
               }
               final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
               if (!_collectionSyncMetadata.containsKey(_tmpKey_1)) {
                  _collectionSyncMetadata.put(_tmpKey_1, new ArrayList<IotBackupGroupMetadata>());
               }
               final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
               if (!_collectionUnSynced.containsKey(_tmpKey_2)) {
                  _collectionUnSynced.put(_tmpKey_2, new ArrayList<IotBackupIncompleteDevice>());
               }
            }
            _cursor.moveToPosition(-1);
            // Child loads run for the collected group id before the row is read.
            loadZones(_collectionZones);
            loadGroupMetadata(_collectionSyncMetadata);
            loadIncompleteDevicesByGroup(_collectionUnSynced);
            // Only the first row becomes the result.
            if (_cursor.moveToFirst()) {
               final long _tmpId;
               _tmpId = _cursor.getLong(_cursorIndexOfId);
               final String _tmpName;
               if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
               } else {
                  _tmpName = _cursor.getString(_cursorIndexOfName);
               }
               final Long _tmpMasterId;
               if (_cursor.isNull(_cursorIndexOfMasterId)) {
                  _tmpMasterId = null;
               } else {
                  _tmpMasterId = _cursor.getLong(_cursorIndexOfMasterId);
               }
               final Long _tmpSlaveId;
               if (_cursor.isNull(_cursorIndexOfSlaveId)) {
                  _tmpSlaveId = null;
               } else {
                  _tmpSlaveId = _cursor.getLong(_cursorIndexOfSlaveId);
               }
               final long _tmpProjectId;
               _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
               final Long _tmpConfigurationId;
               if (_cursor.isNull(_cursorIndexOfConfigurationId)) {
                  _tmpConfigurationId = null;
               } else {
                  _tmpConfigurationId = _cursor.getLong(_cursorIndexOfConfigurationId);
               }
               final boolean _tmpIsAutoCreated;
               final int _tmp;
               _tmp = _cursor.getInt(_cursorIndexOfIsAutoCreated);
               _tmpIsAutoCreated = _tmp != 0;
               final int _tmpTaskLevel;
               _tmpTaskLevel = _cursor.getInt(_cursorIndexOfTaskLevel);
               final String _tmpNetworkKey;
               if (_cursor.isNull(_cursorIndexOfNetworkKey)) {
                  _tmpNetworkKey = null;
               } else {
                  _tmpNetworkKey = _cursor.getString(_cursorIndexOfNetworkKey);
               }
               final long _tmpNetworkPanId;
               _tmpNetworkPanId = _cursor.getLong(_cursorIndexOfNetworkPanId);
               final long _tmpRadioTxPower;
               _tmpRadioTxPower = _cursor.getLong(_cursorIndexOfRadioTxPower);
               final long _tmpNetworkChannel;
               _tmpNetworkChannel = _cursor.getLong(_cursorIndexOfNetworkChannel);
               final long _tmpStackProfile;
               _tmpStackProfile = _cursor.getLong(_cursorIndexOfStackProfile);
               final long _tmpNodeType;
               _tmpNodeType = _cursor.getLong(_cursorIndexOfNodeType);
               final String _tmpNetworkUpdateId;
               if (_cursor.isNull(_cursorIndexOfNetworkUpdateId)) {
                  _tmpNetworkUpdateId = null;
               } else {
                  _tmpNetworkUpdateId = _cursor.getString(_cursorIndexOfNetworkUpdateId);
               }
               final Date _tmpCreatedAt;
               final Long _tmp_1;
               if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                  _tmp_1 = null;
               } else {
                  _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
               }
               _tmpCreatedAt = this.dateAdapter.toDate(_tmp_1);
               final Date _tmpUpdatedAt;
               final Long _tmp_2;
               if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                  _tmp_2 = null;
               } else {
                  _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedAt);
               }
               _tmpUpdatedAt = this.dateAdapter.toDate(_tmp_2);
               final String _tmpUpdatedBy;
               if (_cursor.isNull(_cursorIndexOfUpdatedBy)) {
                  _tmpUpdatedBy = null;
               } else {
                  _tmpUpdatedBy = _cursor.getString(_cursorIndexOfUpdatedBy);
               }
               final ArrayList<ZoneWithDevices> _tmpZonesCollection;
               _tmpZonesCollection = _collectionZones.get(_cursor.getLong(_cursorIndexOfId));
               final ArrayList<IotBackupGroupMetadata> _tmpSyncMetadataCollection;
               _tmpSyncMetadataCollection = _collectionSyncMetadata.get(_cursor.getLong(_cursorIndexOfId));
               final ArrayList<IotBackupIncompleteDevice> _tmpUnSyncedCollection;
               _tmpUnSyncedCollection = _collectionUnSynced.get(_cursor.getLong(_cursorIndexOfId));
               _result = new GroupWithZones(_tmpId, _tmpMasterId, _tmpSlaveId, _tmpName, _tmpProjectId, _tmpIsAutoCreated, _tmpTaskLevel, _tmpConfigurationId, _tmpNetworkKey, _tmpNetworkPanId, _tmpRadioTxPower, _tmpNetworkChannel, _tmpStackProfile, _tmpNodeType, _tmpNetworkUpdateId, _tmpCreatedAt, _tmpUpdatedAt, _tmpUpdatedBy, _tmpZonesCollection, _tmpSyncMetadataCollection, _tmpUnSyncedCollection);
            } else {
               _result = null;
            }
            this.db.setTransactionSuccessful();
            return _result;
         } finally {
            _cursor.close();
            _statement.release();
         }
      } finally {
         this.db.endTransaction();
      }
   }

   /**
    * Runs DeviceDao3.DeviceDaoHelper.insertAndFind inside one transaction, so whatever it does
    * through this DAO commits or rolls back together. Unlike the other methods, it makes no
    * assertNotSuspendingTransaction check.
    */
   @Override
   public GroupWithZones insertAndFind(Group2 item) {
      GroupWithZones _result=null;
      this.db.beginTransaction();
      try {
         // Any exception skips setTransactionSuccessful, so endTransaction rolls back all work the
         // helper did.
         _result =DeviceDao3.DeviceDaoHelper.insertAndFind(this, item);
         this.db.setTransactionSuccessful();
         return _result;
      } finally {
         this.db.endTransaction();
      }
   }

   /**
    * Deletes the group row with this id when its project is attached, using the shared DELETE
    * built in the constructor.
    */
   @Override
   public void deleteById(long id) {
      this.db.assertNotSuspendingTransaction();
      // Acquired before the transaction and released in the outer finally, even if the delete
      // throws.
      final SupportSQLiteStatement _stmt = this.newConfigurationId.acquire();
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, id);

      try {
         this.db.beginTransaction();
         try {
            // The number of deleted rows is ignored, so deleting an absent id is silent.
            _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
         } finally {
            this.db.endTransaction();
         }
      } finally {
         this.newConfigurationId.release(_stmt);
      }

   }

   /**
    * Returns every group of the project whose is_auto_created is 0, each fully loaded. Each child
    * level is fetched with one query for all groups together, not one per group. An unknown or
    * unattached project gives an empty list.
    */
   @Override
   public List listByProject(long id) {
      // is_auto_created = 0 leaves out auto-created groups, and the IN check limits the result to
      // attached projects.
      final String _sql = "SELECT * FROM groups WHERE project_id = ? AND is_auto_created = 0 AND project_id IN project_attached_to_account";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, id);
      this.db.assertNotSuspendingTransaction();
      this.db.beginTransaction();
      try {
         // true, because the rows are walked twice.
         final Cursor _cursor = DBUtil.query(this.db, _statement, true, null);
         try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfMasterId = CursorUtil.getColumnIndexOrThrow(_cursor, "masterId");
            final int _cursorIndexOfSlaveId = CursorUtil.getColumnIndexOrThrow(_cursor, "slaveId");
            final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
            final int _cursorIndexOfConfigurationId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_applied_configuration");
            final int _cursorIndexOfIsAutoCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "is_auto_created");
            final int _cursorIndexOfTaskLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "task_level");
            final int _cursorIndexOfNetworkKey = CursorUtil.getColumnIndexOrThrow(_cursor, "network_key");
            final int _cursorIndexOfNetworkPanId = CursorUtil.getColumnIndexOrThrow(_cursor, "network_pan_id");
            final int _cursorIndexOfRadioTxPower = CursorUtil.getColumnIndexOrThrow(_cursor, "radio_tx_power");
            final int _cursorIndexOfNetworkChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "network_channel");
            final int _cursorIndexOfStackProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "stack_profile");
            final int _cursorIndexOfNodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "node_type");
            final int _cursorIndexOfNetworkUpdateId = CursorUtil.getColumnIndexOrThrow(_cursor, "network_update_id");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
            final int _cursorIndexOfUpdatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_by");
            final LongSparseArray<ArrayList<ZoneWithDevices>> _collectionZones = new LongSparseArray<ArrayList<ZoneWithDevices>>();
            final LongSparseArray<ArrayList<IotBackupGroupMetadata>> _collectionSyncMetadata = new LongSparseArray<ArrayList<IotBackupGroupMetadata>>();
            final LongSparseArray<ArrayList<IotBackupIncompleteDevice>> _collectionUnSynced = new LongSparseArray<ArrayList<IotBackupIncompleteDevice>>();
            // The first pass gathers every group id, so all groups' zones load in one call below.
            while (_cursor.moveToNext()) {
               final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
               if (!_collectionZones.containsKey(_tmpKey)) {
                  _collectionZones.put(_tmpKey, new ArrayList<ZoneWithDevices>());
               }
               final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
               if (!_collectionSyncMetadata.containsKey(_tmpKey_1)) {
                  _collectionSyncMetadata.put(_tmpKey_1, new ArrayList<IotBackupGroupMetadata>());
               }
               final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
               if (!_collectionUnSynced.containsKey(_tmpKey_2)) {
                  _collectionUnSynced.put(_tmpKey_2, new ArrayList<IotBackupIncompleteDevice>());
               }
            }
            // Rewinds so the build loop sees every row from the first.
            _cursor.moveToPosition(-1);
            // Chunking inside the loaders keeps this working for projects with more than 999
            // groups.
            loadZones(_collectionZones);
            loadGroupMetadata(_collectionSyncMetadata);
            loadIncompleteDevicesByGroup(_collectionUnSynced);
            // Sized from the row count, since each row adds exactly one group.
            final List<GroupWithZones> _result=new ArrayList<GroupWithZones>(_cursor.getCount());
            // Every row becomes a GroupWithZones, in cursor order.
            while(_cursor.moveToNext()) {
               final GroupWithZones _item;
               final long _tmpId;
               _tmpId = _cursor.getLong(_cursorIndexOfId);
               final String _tmpName;
               if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
               } else {
                  _tmpName = _cursor.getString(_cursorIndexOfName);
               }
               final Long _tmpMasterId;
               if (_cursor.isNull(_cursorIndexOfMasterId)) {
                  _tmpMasterId = null;
               } else {
                  _tmpMasterId = _cursor.getLong(_cursorIndexOfMasterId);
               }
               final Long _tmpSlaveId;
               if (_cursor.isNull(_cursorIndexOfSlaveId)) {
                  _tmpSlaveId = null;
               } else {
                  _tmpSlaveId = _cursor.getLong(_cursorIndexOfSlaveId);
               }
               final long _tmpProjectId;
               _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
               final Long _tmpConfigurationId;
               if (_cursor.isNull(_cursorIndexOfConfigurationId)) {
                  _tmpConfigurationId = null;
               } else {
                  _tmpConfigurationId = _cursor.getLong(_cursorIndexOfConfigurationId);
               }
               final boolean _tmpIsAutoCreated;
               final int _tmp;
               _tmp = _cursor.getInt(_cursorIndexOfIsAutoCreated);
               _tmpIsAutoCreated = _tmp != 0;
               final int _tmpTaskLevel;
               _tmpTaskLevel = _cursor.getInt(_cursorIndexOfTaskLevel);
               final String _tmpNetworkKey;
               if (_cursor.isNull(_cursorIndexOfNetworkKey)) {
                  _tmpNetworkKey = null;
               } else {
                  _tmpNetworkKey = _cursor.getString(_cursorIndexOfNetworkKey);
               }
               final long _tmpNetworkPanId;
               _tmpNetworkPanId = _cursor.getLong(_cursorIndexOfNetworkPanId);
               final long _tmpRadioTxPower;
               _tmpRadioTxPower = _cursor.getLong(_cursorIndexOfRadioTxPower);
               final long _tmpNetworkChannel;
               _tmpNetworkChannel = _cursor.getLong(_cursorIndexOfNetworkChannel);
               final long _tmpStackProfile;
               _tmpStackProfile = _cursor.getLong(_cursorIndexOfStackProfile);
               final long _tmpNodeType;
               _tmpNodeType = _cursor.getLong(_cursorIndexOfNodeType);
               final String _tmpNetworkUpdateId;
               if (_cursor.isNull(_cursorIndexOfNetworkUpdateId)) {
                  _tmpNetworkUpdateId = null;
               } else {
                  _tmpNetworkUpdateId = _cursor.getString(_cursorIndexOfNetworkUpdateId);
               }
               final Date _tmpCreatedAt;
               final Long _tmp_1;
               if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                  _tmp_1 = null;
               } else {
                  _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
               }
               _tmpCreatedAt = this.dateAdapter.toDate(_tmp_1);
               final Date _tmpUpdatedAt;
               final Long _tmp_2;
               if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                  _tmp_2 = null;
               } else {
                  _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedAt);
               }
               _tmpUpdatedAt = this.dateAdapter.toDate(_tmp_2);
               final String _tmpUpdatedBy;
               if (_cursor.isNull(_cursorIndexOfUpdatedBy)) {
                  _tmpUpdatedBy = null;
               } else {
                  _tmpUpdatedBy = _cursor.getString(_cursorIndexOfUpdatedBy);
               }
               final ArrayList<ZoneWithDevices> _tmpZonesCollection;
               _tmpZonesCollection = _collectionZones.get(_cursor.getLong(_cursorIndexOfId));
               final ArrayList<IotBackupGroupMetadata> _tmpSyncMetadataCollection;
               _tmpSyncMetadataCollection = _collectionSyncMetadata.get(_cursor.getLong(_cursorIndexOfId));
               final ArrayList<IotBackupIncompleteDevice> _tmpUnSyncedCollection;
               _tmpUnSyncedCollection = _collectionUnSynced.get(_cursor.getLong(_cursorIndexOfId));
               // Each group gets the lists keyed by its own id, filled during the loads above.
               _item = new GroupWithZones(_tmpId, _tmpMasterId, _tmpSlaveId, _tmpName, _tmpProjectId, _tmpIsAutoCreated, _tmpTaskLevel, _tmpConfigurationId, _tmpNetworkKey, _tmpNetworkPanId, _tmpRadioTxPower, _tmpNetworkChannel, _tmpStackProfile, _tmpNodeType, _tmpNetworkUpdateId, _tmpCreatedAt, _tmpUpdatedAt, _tmpUpdatedBy, _tmpZonesCollection, _tmpSyncMetadataCollection, _tmpUnSyncedCollection);
               _result.add(_item);
            }
            this.db.setTransactionSuccessful();
            // An empty cursor returns an empty, modifiable ArrayList, not null.
            return _result;
         } finally {
            _cursor.close();
            _statement.release();
         }
      } finally {
         this.db.endTransaction();
      }
   }

   /**
    * Returns the shared immutable empty list from Collections, so adding to it throws
    * UnsupportedOperationException.
    */
   public static List emptyGroupList() {
      return Collections.emptyList();
   }

   /**
    * Finds the group of the zone that holds the light with this mac_address. A null address is
    * bound as NULL and matches nothing, so the result is null.
    */
   @Override
   public GroupWithZones getByLightMacAddress(String macAddress) {
      // If several lights share the address, the scalar subquery takes the first row SQLite finds.
      final String _sql = "SELECT * FROM groups WHERE id = (SELECT group_id FROM lights JOIN zones ON lights.zone_id = zones.id WHERE mac_address = ?) AND project_id IN project_attached_to_account";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      if (macAddress == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, macAddress);
      }
      this.db.assertNotSuspendingTransaction();
      this.db.beginTransaction();
      try {
         GroupWithZones _result=null;
         // true, because of the two-pass walk.
         final Cursor _cursor = DBUtil.query(this.db, _statement, true, null);
         try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfMasterId = CursorUtil.getColumnIndexOrThrow(_cursor, "masterId");
            final int _cursorIndexOfSlaveId = CursorUtil.getColumnIndexOrThrow(_cursor, "slaveId");
            final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
            final int _cursorIndexOfConfigurationId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_applied_configuration");
            final int _cursorIndexOfIsAutoCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "is_auto_created");
            final int _cursorIndexOfTaskLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "task_level");
            final int _cursorIndexOfNetworkKey = CursorUtil.getColumnIndexOrThrow(_cursor, "network_key");
            final int _cursorIndexOfNetworkPanId = CursorUtil.getColumnIndexOrThrow(_cursor, "network_pan_id");
            final int _cursorIndexOfRadioTxPower = CursorUtil.getColumnIndexOrThrow(_cursor, "radio_tx_power");
            final int _cursorIndexOfNetworkChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "network_channel");
            final int _cursorIndexOfStackProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "stack_profile");
            final int _cursorIndexOfNodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "node_type");
            final int _cursorIndexOfNetworkUpdateId = CursorUtil.getColumnIndexOrThrow(_cursor, "network_update_id");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
            final int _cursorIndexOfUpdatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_by");
            final LongSparseArray<ArrayList<ZoneWithDevices>> _collectionZones = new LongSparseArray<ArrayList<ZoneWithDevices>>();
            final LongSparseArray<ArrayList<IotBackupGroupMetadata>> _collectionSyncMetadata = new LongSparseArray<ArrayList<IotBackupGroupMetadata>>();
            final LongSparseArray<ArrayList<IotBackupIncompleteDevice>> _collectionUnSynced = new LongSparseArray<ArrayList<IotBackupIncompleteDevice>>();
            while (_cursor.moveToNext()) {
               final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
               if (!_collectionZones.containsKey(_tmpKey)) {
                  _collectionZones.put(_tmpKey, new ArrayList<ZoneWithDevices>());
               }
               final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
               if (!_collectionSyncMetadata.containsKey(_tmpKey_1)) {
                  _collectionSyncMetadata.put(_tmpKey_1, new ArrayList<IotBackupGroupMetadata>());
               }
               final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
               if (!_collectionUnSynced.containsKey(_tmpKey_2)) {
                  _collectionUnSynced.put(_tmpKey_2, new ArrayList<IotBackupIncompleteDevice>());
               }
            }
            _cursor.moveToPosition(-1);
            // Loads the whole group tree for the collected id.
            loadZones(_collectionZones);
            loadGroupMetadata(_collectionSyncMetadata);
            loadIncompleteDevicesByGroup(_collectionUnSynced);
            // Only the first row becomes the result.
            if (_cursor.moveToFirst()) {
               final long _tmpId;
               _tmpId = _cursor.getLong(_cursorIndexOfId);
               final String _tmpName;
               if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
               } else {
                  _tmpName = _cursor.getString(_cursorIndexOfName);
               }
               final Long _tmpMasterId;
               if (_cursor.isNull(_cursorIndexOfMasterId)) {
                  _tmpMasterId = null;
               } else {
                  _tmpMasterId = _cursor.getLong(_cursorIndexOfMasterId);
               }
               final Long _tmpSlaveId;
               if (_cursor.isNull(_cursorIndexOfSlaveId)) {
                  _tmpSlaveId = null;
               } else {
                  _tmpSlaveId = _cursor.getLong(_cursorIndexOfSlaveId);
               }
               final long _tmpProjectId;
               _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
               final Long _tmpConfigurationId;
               if (_cursor.isNull(_cursorIndexOfConfigurationId)) {
                  _tmpConfigurationId = null;
               } else {
                  _tmpConfigurationId = _cursor.getLong(_cursorIndexOfConfigurationId);
               }
               final boolean _tmpIsAutoCreated;
               final int _tmp;
               _tmp = _cursor.getInt(_cursorIndexOfIsAutoCreated);
               _tmpIsAutoCreated = _tmp != 0;
               final int _tmpTaskLevel;
               _tmpTaskLevel = _cursor.getInt(_cursorIndexOfTaskLevel);
               final String _tmpNetworkKey;
               if (_cursor.isNull(_cursorIndexOfNetworkKey)) {
                  _tmpNetworkKey = null;
               } else {
                  _tmpNetworkKey = _cursor.getString(_cursorIndexOfNetworkKey);
               }
               final long _tmpNetworkPanId;
               _tmpNetworkPanId = _cursor.getLong(_cursorIndexOfNetworkPanId);
               final long _tmpRadioTxPower;
               _tmpRadioTxPower = _cursor.getLong(_cursorIndexOfRadioTxPower);
               final long _tmpNetworkChannel;
               _tmpNetworkChannel = _cursor.getLong(_cursorIndexOfNetworkChannel);
               final long _tmpStackProfile;
               _tmpStackProfile = _cursor.getLong(_cursorIndexOfStackProfile);
               final long _tmpNodeType;
               _tmpNodeType = _cursor.getLong(_cursorIndexOfNodeType);
               final String _tmpNetworkUpdateId;
               if (_cursor.isNull(_cursorIndexOfNetworkUpdateId)) {
                  _tmpNetworkUpdateId = null;
               } else {
                  _tmpNetworkUpdateId = _cursor.getString(_cursorIndexOfNetworkUpdateId);
               }
               final Date _tmpCreatedAt;
               final Long _tmp_1;
               if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                  _tmp_1 = null;
               } else {
                  _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
               }
               _tmpCreatedAt = this.dateAdapter.toDate(_tmp_1);
               final Date _tmpUpdatedAt;
               final Long _tmp_2;
               if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                  _tmp_2 = null;
               } else {
                  _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedAt);
               }
               _tmpUpdatedAt = this.dateAdapter.toDate(_tmp_2);
               final String _tmpUpdatedBy;
               if (_cursor.isNull(_cursorIndexOfUpdatedBy)) {
                  _tmpUpdatedBy = null;
               } else {
                  _tmpUpdatedBy = _cursor.getString(_cursorIndexOfUpdatedBy);
               }
               final ArrayList<ZoneWithDevices> _tmpZonesCollection;
               _tmpZonesCollection = _collectionZones.get(_cursor.getLong(_cursorIndexOfId));
               final ArrayList<IotBackupGroupMetadata> _tmpSyncMetadataCollection;
               _tmpSyncMetadataCollection = _collectionSyncMetadata.get(_cursor.getLong(_cursorIndexOfId));
               final ArrayList<IotBackupIncompleteDevice> _tmpUnSyncedCollection;
               _tmpUnSyncedCollection = _collectionUnSynced.get(_cursor.getLong(_cursorIndexOfId));
               _result = new GroupWithZones(_tmpId, _tmpMasterId,_tmpSlaveId, _tmpName, _tmpProjectId, _tmpIsAutoCreated, _tmpTaskLevel, _tmpConfigurationId, _tmpNetworkKey, _tmpNetworkPanId, _tmpRadioTxPower, _tmpNetworkChannel, _tmpStackProfile, _tmpNodeType, _tmpNetworkUpdateId, _tmpCreatedAt, _tmpUpdatedAt, _tmpUpdatedBy, _tmpZonesCollection, _tmpSyncMetadataCollection, _tmpUnSyncedCollection);
            } else {
               _result = null;
            }
            this.db.setTransactionSuccessful();
            return _result;
         } finally {
            _cursor.close();
            _statement.release();
         }
      } finally {
         this.db.endTransaction();
      }
   }

   /**
    * Inserts a group_time_zone row. A constraint failure throws, and the transaction rolls back.
    */
   @Override
   public void insertTimeZone(final GroupTimeZone groupTimeZone) {
      this.db.assertNotSuspendingTransaction();
      this.db.beginTransaction();
      try {
         // insert returns nothing, unlike insertAndReturnId in insert().
         this.newMasterId.insert(groupTimeZone);
         this.db.setTransactionSuccessful();
      } finally {
         this.db.endTransaction();
      }
   }
}
