/*
 * Implements DeviceDao on a Room database: it stores configurations, templates and their key/value
 * property rows, and links configurations to lights (by MAC address), zones and groups. Writes go
 * through insertion or update adapters, or through shared precompiled statements. Each write runs
 * in its own transaction, which commits only if the statement finishes without throwing. Reads run
 * the main query, put each parent id into a LongSparseArray with an empty list, fill those lists
 * with one IN query over the property table, then walk the cursor again to build result objects.
 * Two converter instances are shared by every binder and reader, so dates and property types
 * round-trip through the same mapping.
 */
package app.backup;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import app.model.Configuration2;
import app.model.ConfigurationProperty;
import app.model.ConfigurationWithProperties;
import app.model.Template;
import app.model.TemplateProperty;
import app.model.TemplateWithProperties;

import com.rensabex.talsania.room.internal.adapters.DateAdapter;
import com.rensabex.talsania.room.internal.adapters.PropertyTypeConverter;
import com.rensabex.talsania.room.internal.scheme.PropertyType;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.collection.LongSparseArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import kotlin.Unit;

/**
 * Besides the database reference, it holds only adapters, statements and converters created once
 * in the constructor. Every public method runs synchronously on the calling thread and opens and
 * closes its own transaction.
 */
public final class ConfigurationDaoImpl implements DeviceDao {
   /**
    * The Room database behind every adapter and shared statement. Each public method begins and
    * ends its transaction here.
    */
   private final RoomDatabase database;
   /**
    * Turns Date values into nullable Long timestamps for binding, and turns raw column values back
    * into Date for reading. Binders reach it through getDateConverter; readers use the field
    * directly.
    */
   private final com.rensabex.talsania.room.internal.adapters.DateAdapter dateConverter = new com.rensabex.talsania.room.internal.adapters.DateAdapter();
   /**
    * Maps PropertyType to the integer stored in the `type` column and back. Writes and reads both
    * use this one instance, so a code written by an insert is decoded by the same mapping.
    */
   private final com.rensabex.talsania.room.internal.adapters.PropertyTypeConverter propertyTypeConverter = new com.rensabex.talsania.room.internal.adapters.PropertyTypeConverter();
   /**
    * Each insertion adapter wraps one INSERT OR ABORT statement and binds one entity type to it.
    * insertAndReturnId runs it and reports the new row id.
    */
   private final EntityInsertionAdapter configurationInsertionAdapter;
   private final EntityInsertionAdapter configurationPropertyInsertionAdapter;
   private final EntityInsertionAdapter templateInsertionAdapter;
   private final EntityInsertionAdapter templatePropertyInsertionAdapter;
   /**
    * Rewrites every template column of the row whose id equals the entity's id; used only by
    * updateTemplate.
    */
   private final EntityDeletionOrUpdateAdapter templateUpdateAdapter;
   /**
    * Shared statements are compiled on first use and reused. Every caller must acquire one, bind
    * it, execute it and then release it, so that two calls do not share bindings at once.
    */
   private final SharedSQLiteStatement deleteConfigurationStatement;
   /**
    * Deletes the configuration that a light's configuration_id points to, finding the light by MAC
    * address.
    */
   private final SharedSQLiteStatement deleteConfigurationByLightMacStatement;
   /**
    * Deletes the configuration a group records as last_applied_configuration; the group is looked
    * up by id.
    */
   private final SharedSQLiteStatement deleteConfigurationByGroupStatement;
   /**
    * Same as the group variant, but reads last_applied_configuration from the zones table.
    */
   private final SharedSQLiteStatement deleteConfigurationByZoneStatement;
   /**
    * Points a group's last_applied_configuration at a configuration id.
    */
   private final SharedSQLiteStatement updateGroupConfigurationStatement;
   private final SharedSQLiteStatement updateZoneConfigurationStatement;
   /**
    * Points a light's configuration_id at a configuration id; lights are matched by MAC address
    * rather than by id.
    */
   private final SharedSQLiteStatement updateLightConfigurationStatement;

   /**
    * Only builds the adapters and statements. No SQL runs here, because Room compiles each
    * createQuery string when the statement is first acquired.
    */
   public ConfigurationDaoImpl(@NonNull final RoomDatabase database) {
      this.database = database;
      this.configurationInsertionAdapter = new EntityInsertionAdapter(database) {
         @NonNull
         @Override
         protected String createQuery() {
            // nullif(?, 0) turns an id of 0 into NULL, so a new entity whose id is still 0 is
            // inserted without an explicit key. An entity with id 12 is written as 12. With an
            // integer primary key column, the NULL case gets a new row id from SQLite.
            return "INSERT OR ABORT INTO `configurations` (`id`,`timestamp`,`template_id`,`created_at`,`updated_at`,`updated_by`) VALUES (nullif(?, 0),?,?,?,?,?)";
         }

         @Override
         protected void bind(@NonNull SupportSQLiteStatement statement, Object value) {
            // Room hands the entity over as Object. The cast throws ClassCastException if anything
            // other than a Configuration2 is passed to this adapter.
            this.bindConfiguration(statement, (Configuration2)value);
         }

         protected void bindConfiguration(@NonNull SupportSQLiteStatement statement,
                                          @NonNull Configuration2 entity) {
            // Parameter numbers must follow the column list in createQuery: 1 id, 2 timestamp, 3
            // template_id, 4 created_at, 5 updated_at, 6 updated_by.
            statement.bindLong(1, entity.getId());
            // When the converter yields null, the column receives SQL NULL rather than a number. A
            // missing date therefore stays distinct from a timestamp of 0.
            final Long _tmp = getDateConverter(ConfigurationDaoImpl.this).toTimestamp(entity.getTimestamp());
            if (_tmp == null) {
               statement.bindNull(2);
            } else {
               statement.bindLong(2, _tmp);
            }
            // template_id is nullable; a configuration without a template is stored with NULL
            // there, and the readers turn it back into a null Long.
            if (entity.getTemplateId() == null) {
               statement.bindNull(3);
            } else {
               statement.bindLong(3, entity.getTemplateId());
            }
            final Long _tmp_1 = getDateConverter(ConfigurationDaoImpl.this).toTimestamp(entity.getCreatedAt());
            if (_tmp_1 == null) {
               statement.bindNull(4);
            } else {
               statement.bindLong(4, _tmp_1);
            }
            final Long _tmp_2 = getDateConverter(ConfigurationDaoImpl.this).toTimestamp(entity.getUpdatedAt());
            if (_tmp_2 == null) {
               statement.bindNull(5);
            } else {
               statement.bindLong(5, _tmp_2);
            }
            // updated_by is text and may be NULL; binding a null String directly would not work,
            // so the null case is split out.
            if (entity.getUpdatedBy() == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, entity.getUpdatedBy());
            }
         }
      };
      this.configurationPropertyInsertionAdapter = new EntityInsertionAdapter(database) {
         @NonNull
         @Override
         protected String createQuery() {
            // Property rows carry their owner in `configuration_id`. The loaders group rows by
            // that column, so it must hold the id of an existing configuration for the property to
            // be found again.
            return "INSERT OR ABORT INTO `configuration_properties` (`id`,`value`,`key`,`type`,`configuration_id`) VALUES (nullif(?, 0),?,?,?,?)";
         }

         @Override
         protected void bind(@NonNull SupportSQLiteStatement statement, Object value) {
            this.bindConfigurationProperty(statement, (ConfigurationProperty)value);
         }

         protected void bindConfigurationProperty(@NonNull SupportSQLiteStatement statement,
                                                  @NonNull ConfigurationProperty entity) {
            // Positions: 1 id (through nullif), 2 value, 3 key, 4 type code, 5 configuration_id.
            statement.bindLong(1, entity.getId());
            if (entity.getValue() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.getValue());
            }
            if (entity.getKey() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.getKey());
            }
            // The type is always bound as an integer code from the converter and is never NULL.
            // The reader reads it back with getInt at column position 3.
            statement.bindLong(4, getPropertyTypeConverter(ConfigurationDaoImpl.this).toCode(entity.getType()));
            // Bound as a plain long with no nullif, so a property whose configuration id is 0 is
            // stored with 0, not NULL.
            statement.bindLong(5, entity.getConfigurationId());
         }
      };
      this.templateInsertionAdapter = new EntityInsertionAdapter(database) {
         @NonNull
         @Override
         protected String createQuery() {
            // Same id handling as the configuration insert: an id of 0 becomes NULL and the
            // database picks the key.
            return "INSERT OR ABORT INTO `templates` (`id`,`name`,`description`,`created_at`,`updated_at`,`updated_by`) VALUES (nullif(?, 0),?,?,?,?,?)";
         }

         @Override
         protected void bind(@NonNull SupportSQLiteStatement statement, Object value) {
            this.bindTemplate(statement, (Template)value);
         }

         protected void bindTemplate(@NonNull SupportSQLiteStatement statement,
                                     @NonNull Template entity) {
            // Positions: 1 id, 2 name, 3 description, 4 created_at, 5 updated_at, 6 updated_by.
            statement.bindLong(1, entity.getId());
            if (entity.getName() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.getName());
            }
            if (entity.getDescription() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.getDescription());
            }
            final Long _tmp = getDateConverter(ConfigurationDaoImpl.this).toTimestamp(entity.getCreatedAt());
            if (_tmp == null) {
               statement.bindNull(4);
            } else {
               statement.bindLong(4, _tmp);
            }
            final Long _tmp_1 = getDateConverter(ConfigurationDaoImpl.this).toTimestamp(entity.getUpdatedAt());
            if (_tmp_1 == null) {
               statement.bindNull(5);
            } else {
               statement.bindLong(5, _tmp_1);
            }
            if (entity.getUpdatedBy() == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, entity.getUpdatedBy());
            }
         }
      };
      this.templatePropertyInsertionAdapter = new EntityInsertionAdapter(database) {
         @NonNull
         @Override
         protected String createQuery() {
            // Mirrors the configuration property insert, with template_id as the owning key that
            // loadTemplateProperties groups by.
            return "INSERT OR ABORT INTO `template_properties` (`id`,`value`,`key`,`type`,`template_id`) VALUES (nullif(?, 0),?,?,?,?)";
         }

         @Override
         protected void bind(@NonNull SupportSQLiteStatement statement, Object value) {
            this.bindTemplateProperty(statement, (TemplateProperty)value);
         }

         protected void bindTemplateProperty(@NonNull SupportSQLiteStatement statement,
                                             @NonNull TemplateProperty entity) {
            statement.bindLong(1, entity.getId());
            if (entity.getValue() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.getValue());
            }
            if (entity.getKey() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.getKey());
            }
            statement.bindLong(4, getPropertyTypeConverter(ConfigurationDaoImpl.this).toCode(entity.getType()));
            // Bound as given; a template property carrying a template id that no template has is
            // stored but never returned by findTemplate or getAllTemplates.
            statement.bindLong(5, entity.getTemplateId());
         }
      };
      this.templateUpdateAdapter = new EntityDeletionOrUpdateAdapter(database) {
         @NonNull
         @Override
         protected String createQuery() {
            // The id appears twice: `SET id = ?` and `WHERE id = ?`. Both take entity.getId(), so
            // the row keeps its key and the other columns are overwritten.
            return "UPDATE OR ABORT `templates` SET `id` = ?,`name` = ?,`description` = ?,`created_at` = ?,`updated_at` = ?,`updated_by` = ? WHERE `id` = ?";
         }

         @Override
         protected void bind(@NonNull SupportSQLiteStatement statement, Object value) {
            this.bindTemplate(statement, (Template)value);
         }

         protected void bindTemplate(@NonNull SupportSQLiteStatement statement,
                                     @NonNull Template entity) {
            // Parameters 1 to 6 are the SET values, in the same order as the insert adapter's
            // columns.
            statement.bindLong(1, entity.getId());
            if (entity.getName() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.getName());
            }
            if (entity.getDescription() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.getDescription());
            }
            final Long _tmp = getDateConverter(ConfigurationDaoImpl.this).toTimestamp(entity.getCreatedAt());
            if (_tmp == null) {
               statement.bindNull(4);
            } else {
               statement.bindLong(4, _tmp);
            }
            final Long _tmp_1 = getDateConverter(ConfigurationDaoImpl.this).toTimestamp(entity.getUpdatedAt());
            if (_tmp_1 == null) {
               statement.bindNull(5);
            } else {
               statement.bindLong(5, _tmp_1);
            }
            if (entity.getUpdatedBy() == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, entity.getUpdatedBy());
            }
            // Parameter 7 is the WHERE key. It repeats the entity id, so a template whose id
            // matches no row changes nothing and raises no error.
            statement.bindLong(7, entity.getId());
         }
      };
      this.deleteConfigurationStatement = new SharedSQLiteStatement(database) {
         @NonNull
         @Override
         public String createQuery() {
            // Direct delete by primary key, with a single bound id.
            final String query = "DELETE FROM configurations WHERE id = ?";
            return query;
         }
      };
      this.deleteConfigurationByLightMacStatement = new SharedSQLiteStatement(database) {
         @NonNull
         @Override
         public String createQuery() {
            // If no light has that MAC address, the subquery yields NULL and `id = NULL` matches
            // no row, so nothing is deleted.
            final String query = "DELETE FROM configurations WHERE id = (SELECT configuration_id FROM lights WHERE mac_address = ?)";
            return query;
         }
      };
      this.deleteConfigurationByGroupStatement = new SharedSQLiteStatement(database) {
         @NonNull
         @Override
         public String createQuery() {
            // Only the configurations row is removed; this statement leaves
            // groups.last_applied_configuration unchanged.
            final String query = "DELETE FROM configurations WHERE id = (SELECT last_applied_configuration FROM groups WHERE id = ?)";
            return query;
         }
      };
      this.deleteConfigurationByZoneStatement = new SharedSQLiteStatement(database) {
         @NonNull
         @Override
         public String createQuery() {
            // A zone id with no row, or a zone whose last_applied_configuration is NULL, makes the
            // subquery NULL and deletes nothing.
            final String query = "DELETE FROM configurations WHERE id = (SELECT last_applied_configuration FROM zones WHERE id = ?)";
            return query;
         }
      };
      this.updateGroupConfigurationStatement = new SharedSQLiteStatement(database) {
         @NonNull
         @Override
         public String createQuery() {
            // Parameter 1 is the configuration id and parameter 2 the group id.
            // setGroupConfiguration binds in that order.
            final String query = "UPDATE groups SET last_applied_configuration = ? WHERE id = ?";
            return query;
         }
      };
      this.updateZoneConfigurationStatement = new SharedSQLiteStatement(database) {
         @NonNull
         @Override
         public String createQuery() {
            // Parameter 1 is the configuration id and parameter 2 the zone id, bound in that order
            // by setZoneConfiguration.
            final String query = "UPDATE zones SET last_applied_configuration = ? WHERE id = ?";
            return query;
         }
      };
      this.updateLightConfigurationStatement = new SharedSQLiteStatement(database) {
         @NonNull
         @Override
         public String createQuery() {
            // Parameter 1 is the configuration id and parameter 2 the MAC address string. Every
            // light row with that address is updated.
            final String query = "UPDATE lights SET configuration_id = ? WHERE mac_address = ?";
            return query;
         }
      };
   }

   /**
    * Wraps loadTemplateProperties as the Kotlin function type RelationUtil expects, which has to
    * return Unit.
    */
   private Unit loadTemplatePropertiesChunk(final LongSparseArray _map) {
      this.loadTemplateProperties(_map);
      return Unit.INSTANCE;
   }

   /**
    * Same wrapper for loadConfigurationProperties, used only when the key count exceeds 999.
    */
   private Unit loadConfigurationPropertiesChunk(final LongSparseArray _map) {
      this.loadConfigurationProperties(_map);
      return Unit.INSTANCE;
   }

   /**
    * Lets the anonymous binders reach the outer instance's converter, so binding and reading share
    * one PropertyTypeConverter object.
    */
   static PropertyTypeConverter getPropertyTypeConverter(ConfigurationDaoImpl $this) {
      return $this.propertyTypeConverter;
   }

   /**
    * Binders use this to convert Date fields with the same DateAdapter the readers use.
    */
   static DateAdapter getDateConverter(ConfigurationDaoImpl $this) {
      return $this.dateConverter;
   }

   /**
    * Fills the empty lists already stored in _map, keyed by configuration id, with that
    * configuration's property rows. Keys without rows keep their empty list. Nothing is returned
    * and the map is changed in place, so callers must create every list before calling.
    */
   private void loadConfigurationProperties(@NonNull final LongSparseArray _map) {
      // An empty map means the parent query returned no rows. The method skips the query, which
      // would otherwise have an empty IN list.
      if(_map.isEmpty()) {
         return;
      }
      // Too many keys for one query: fetch in chunks
      if(_map.size() > 999) {
         // With more than 999 keys, RelationUtil splits the map into smaller maps and calls this
         // method again through the lambda for each one. Each IN list below then binds at most 999
         // parameters. For 1500 keys, that means two passes.
         RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> loadConfigurationPropertiesChunk((LongSparseArray) map));
         return;
      }
      StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("SELECT `id`,`value`,`key`,`type`,`configuration_id` FROM `configuration_properties` WHERE `configuration_id` IN (");
      final int _inputSize = _map.size();
      // Appends one `?` per key, separated by commas; three keys give `IN (?,?,?)`.
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      final String _sql = _stringBuilder.toString();
      // The keys are the only parameters, so the parameter count equals the map size.
      final int _argCount = 0 + _inputSize;
      final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;
      // keyAt walks the map by index, so placeholder i+1 receives key i. Every key is bound
      // exactly once, in map order.
      for (int _i = 0; _i < _map.size(); _i++) {
         long _item = _map.keyAt(_i);
         _stmt.bindLong(_argIndex, _item);
         _argIndex ++;
      }
      // This method opens no transaction itself. Each public caller already holds one, so this
      // query sees the same state as the parent query that produced the keys.
      final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
      try {
         // Found by name only to know which column groups the rows. If the column is absent, the
         // method returns and every list stays empty.
         final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "configuration_id");
         if (_itemKeyIndex == -1) {
            return;
         }
         // Fixed positions follow the explicit column order of the SELECT built above. Changing
         // that column list means changing these indices too.
         final int _cursorIndexOfId = 0;
         final int _cursorIndexOfValue = 1;
         final int _cursorIndexOfKey = 2;
         final int _cursorIndexOfType = 3;
         final int _cursorIndexOfConfigurationId = 4;
         while (_cursor.moveToNext()) {
            final long _tmpKey = _cursor.getLong(_itemKeyIndex);
            // A null list means this row's key is not in _map; the row is skipped instead of
            // creating a new list.
            ArrayList<ConfigurationProperty> _tmpRelation = (ArrayList<ConfigurationProperty>) _map.get(_tmpKey);
            if (_tmpRelation != null) {
               final ConfigurationProperty _item_1;
               final long _tmpId;
               _tmpId = _cursor.getLong(_cursorIndexOfId);
               final String _tmpValue;
               // value and key are nullable text. Checking isNull first keeps SQL NULL as a Java
               // null rather than whatever getString would return.
               if (_cursor.isNull(_cursorIndexOfValue)) {
                  _tmpValue = null;
               } else {
                  _tmpValue = _cursor.getString(_cursorIndexOfValue);
               }
               final String _tmpKey_1;
               if (_cursor.isNull(_cursorIndexOfKey)) {
                  _tmpKey_1 = null;
               } else {
                  _tmpKey_1 = _cursor.getString(_cursorIndexOfKey);
               }
               final int _tmpCode;
               // The stored integer goes back through the converter that produced it on insert, so
               // the PropertyType round-trips through one mapping.
               _tmpCode = _cursor.getInt(_cursorIndexOfType);
               final PropertyType _tmpType;
               _tmpType = propertyTypeConverter.toPropertyType(_tmpCode);
               final long _tmpConfigurationId;
               _tmpConfigurationId = _cursor.getLong(_cursorIndexOfConfigurationId);
               _item_1 = new ConfigurationProperty(_tmpId, _tmpValue, _tmpKey_1, _tmpType, _tmpConfigurationId);
               _tmpRelation.add(_item_1);
            }
         }
      } finally {
         // Closed in finally, so an exception from a getter or the converter still releases the
         // cursor.
         _cursor.close();
      }
   }

   /**
    * Same procedure as loadConfigurationProperties, but over template_properties and grouped by
    * template_id. Callers must pre-fill _map with an empty list per template id.
    */
   private void loadTemplateProperties(@NonNull final LongSparseArray _map) {
      if(_map.isEmpty()) {
         return;
      }
      // Too many keys for one query: fetch in chunks
      if(_map.size() > 999) {
         // Chunks above 999 keys through loadTemplatePropertiesChunk, which calls this method
         // again on each smaller map.
         RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> loadTemplatePropertiesChunk((LongSparseArray) map));
         return;
      }
      StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("SELECT `id`,`value`,`key`,`type`,`template_id` FROM `template_properties` WHERE `template_id` IN (");
      final int _inputSize = _map.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      final String _sql = _stringBuilder.toString();
      final int _argCount = 0 + _inputSize;
      final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;
      for (int _i = 0; _i < _map.size(); _i++) {
         long _item = _map.keyAt(_i);
         _stmt.bindLong(_argIndex, _item);
         _argIndex ++;
      }
      final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
      try {
         // If template_id is not in the result, the method returns and every template keeps an
         // empty property list.
         final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "template_id");
         if (_itemKeyIndex == -1) {
            return;
         }
         final int _cursorIndexOfId = 0;
         final int _cursorIndexOfValue = 1;
         final int _cursorIndexOfKey = 2;
         final int _cursorIndexOfType = 3;
         final int _cursorIndexOfTemplateId = 4;
         while (_cursor.moveToNext()) {
            final long _tmpKey = _cursor.getLong(_itemKeyIndex);
            ArrayList<TemplateProperty> _tmpRelation = (ArrayList<TemplateProperty>) _map.get(_tmpKey);
            if (_tmpRelation != null) {
               final TemplateProperty _item_1;
               final long _tmpId;
               _tmpId = _cursor.getLong(_cursorIndexOfId);
               final String _tmpValue;
               if (_cursor.isNull(_cursorIndexOfValue)) {
                  _tmpValue = null;
               } else {
                  _tmpValue = _cursor.getString(_cursorIndexOfValue);
               }
               final String _tmpKey_1;
               if (_cursor.isNull(_cursorIndexOfKey)) {
                  _tmpKey_1 = null;
               } else {
                  _tmpKey_1 = _cursor.getString(_cursorIndexOfKey);
               }
               final int _tmpCode;
               _tmpCode = _cursor.getInt(_cursorIndexOfType);
               final PropertyType _tmpType;
               _tmpType = propertyTypeConverter.toPropertyType(_tmpCode);
               final long _tmpTemplateId;
               _tmpTemplateId = _cursor.getLong(_cursorIndexOfTemplateId);
               // Each row becomes a TemplateProperty and is appended to its template's list, in
               // the order the cursor returns the rows.
               _item_1 = new TemplateProperty(_tmpId, _tmpValue, _tmpKey_1, _tmpType, _tmpTemplateId);
               _tmpRelation.add(_item_1);
            }
         }
      } finally {
         _cursor.close();
      }
   }

   /**
    * Reports no required converter classes; the two converters used here are created directly as
    * fields.
    */
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }

   /**
    * Follows the chain zone → its group_id → that group's last_applied_configuration → the
    * configuration. For example, zone 4 with group_id 9 and group 9 pointing at 21 returns
    * configuration 21 with its properties. A missing link anywhere returns null.
    */
   @Override
   public ConfigurationWithProperties findZoneGroupConfiguration(final long id) {
      final String _sql = "SELECT * FROM configurations WHERE id = (SELECT last_applied_configuration FROM groups WHERE id = (SELECT group_id FROM zones WHERE id = ?))";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, id);
      // Room's check that this blocking call is not made from inside a suspending transaction.
      this.database.assertNotSuspendingTransaction();
      // The transaction covers both the parent query and the property query, so the properties
      // belong to the same state as the configuration row.
      this.database.beginTransaction();
      try {
         final Cursor _cursor = DBUtil.query(this.database, _statement, true, null);
         try {
            // SELECT * must return these columns; getColumnIndexOrThrow throws
            // IllegalArgumentException if one is missing.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "template_id");
            // First pass over the cursor: every configuration id in the result gets an empty list,
            // which loadConfigurationProperties then fills.
            final LongSparseArray _collectionConfigurationProperties = new LongSparseArray();
            while (_cursor.moveToNext()) {
               final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
               // containsKey keeps a repeated id from replacing a list already in the map.
               if (!_collectionConfigurationProperties.containsKey(_tmpKey)) {
                  final ArrayList<ConfigurationProperty> _item = new ArrayList<ConfigurationProperty>();
                  _collectionConfigurationProperties.put(_tmpKey, _item);
               }
            }
            // Puts the cursor back before the first row after the first pass has left it past the
            // end.
            _cursor.moveToPosition(-1);
            this.loadConfigurationProperties(_collectionConfigurationProperties);
            final ConfigurationWithProperties _result;
            // Only the first row is turned into a result. With no row, the map stayed empty, no
            // property query ran, and null is returned.
            if (_cursor.moveToFirst()) {
               final long _tmpId;
               _tmpId = _cursor.getLong(_cursorIndexOfId);
               final Long _tmp1;
               if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                  _tmp1 = null;
               } else {
                  _tmp1 = _cursor.getLong(_cursorIndexOfTimestamp);
               }
               final Date _tmpTimestamp;
               _tmpTimestamp = dateConverter.toDate(_tmp1);
               final Long _tmpTemplateId;
               if (_cursor.isNull(_cursorIndexOfTemplateId)) {
                  _tmpTemplateId = null;
               } else {
                  _tmpTemplateId = _cursor.getLong(_cursorIndexOfTemplateId);
               }
               // Looks up the list by the same id stored in the first pass, so for any row of this
               // cursor it is the list that was just filled.
               final ArrayList<ConfigurationProperty> _tmpPropertiesCollection = (ArrayList<ConfigurationProperty>) _collectionConfigurationProperties.get(_cursor.getLong(_cursorIndexOfId));
               _result = new ConfigurationWithProperties(_tmpId, _tmpTimestamp, _tmpTemplateId, _tmpPropertiesCollection);
            } else {
               _result = null;
            }
            // Marked successful only after the result is built, so an exception while reading ends
            // the transaction without committing.
            this.database.setTransactionSuccessful();
            return _result;
         } finally {
            // The cursor is closed and the query released in the inner finally, before the outer
            // finally ends the transaction.
            _cursor.close();
            _statement.release();
         }
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public ConfigurationWithProperties findZoneConfiguration(final long id) {
      // Reads the zone's last_applied_configuration and loads that configuration. It returns null
      // if the zone does not exist or its link is NULL.
      final String _sql = "SELECT * FROM configurations WHERE id = (SELECT last_applied_configuration FROM zones WHERE zones.id = ?)";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, id);
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         final Cursor _cursor = DBUtil.query(this.database, _statement, true, null);
         try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "template_id");
            final LongSparseArray _collectionConfigurationProperties = new LongSparseArray();
            while (_cursor.moveToNext()) {
               final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
               if (!_collectionConfigurationProperties.containsKey(_tmpKey)) {
                  final ArrayList<ConfigurationProperty> _item = new ArrayList<ConfigurationProperty>();
                  _collectionConfigurationProperties.put(_tmpKey, _item);
               }
            }
            _cursor.moveToPosition(-1);
            // Loads every property of the found configuration before the row itself is read.
            this.loadConfigurationProperties(_collectionConfigurationProperties);
            final ConfigurationWithProperties _result;
            if (_cursor.moveToFirst()) {
               final long _tmpId;
               _tmpId = _cursor.getLong(_cursorIndexOfId);
               final Long _tmp;
               if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                  _tmp = null;
               } else {
                  _tmp = _cursor.getLong(_cursorIndexOfTimestamp);
               }
               final Date _tmpTimestamp;
               _tmpTimestamp = dateConverter.toDate(_tmp);
               final Long _tmpTemplateId;
               if (_cursor.isNull(_cursorIndexOfTemplateId)) {
                  _tmpTemplateId = null;
               } else {
                  _tmpTemplateId = _cursor.getLong(_cursorIndexOfTemplateId);
               }
               final ArrayList<ConfigurationProperty> _tmpPropertiesCollection = (ArrayList<ConfigurationProperty>) _collectionConfigurationProperties.get(_cursor.getLong(_cursorIndexOfId));
               _result = new ConfigurationWithProperties(_tmpId, _tmpTimestamp, _tmpTemplateId, _tmpPropertiesCollection);
            } else {
               _result = null;
            }
            this.database.setTransactionSuccessful();
            return _result;
         } finally {
            _cursor.close();
            _statement.release();
         }
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public void deleteGroupConfiguration(final long id) {
      this.database.assertNotSuspendingTransaction();
      // Acquired before binding. The outer finally releases it even if execution or the
      // transaction fails, so the shared statement is never left in use.
      final SupportSQLiteStatement _stmt = this.deleteConfigurationByGroupStatement.acquire();
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, id);
      try {
         this.database.beginTransaction();
         try {
            // Returns the number of deleted rows, which is ignored here.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
         } finally {
            this.database.endTransaction();
         }
      } finally {
         this.deleteConfigurationByGroupStatement.release(_stmt);
      }
   }

   @Override
   public long insertTemplate(final Template template) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         long _result = this.templateInsertionAdapter.insertAndReturnId(template);
         this.database.setTransactionSuccessful();
         return _result;
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public ConfigurationWithProperties findConfiguration(final long id) {
      final String _sql = "SELECT * FROM configurations WHERE id = ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, id);
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         final Cursor _cursor = DBUtil.query(this.database, _statement, true, null);
         try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "template_id");
            final LongSparseArray _collectionConfigurationProperties = new LongSparseArray();
            while (_cursor.moveToNext()) {
               final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
               if (!_collectionConfigurationProperties.containsKey(_tmpKey)) {
                  final ArrayList<ConfigurationProperty> _item = new ArrayList<ConfigurationProperty>();
                  _collectionConfigurationProperties.put(_tmpKey, _item);
               }
            }
            _cursor.moveToPosition(-1);
            this.loadConfigurationProperties(_collectionConfigurationProperties);
            final ConfigurationWithProperties _result;
            if (_cursor.moveToFirst()) {
               final long _tmpId;
               _tmpId = _cursor.getLong(_cursorIndexOfId);
               final Long _tmp;
               if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                  _tmp = null;
               } else {
                  _tmp = _cursor.getLong(_cursorIndexOfTimestamp);
               }
               final Date _tmpTimestamp;
               _tmpTimestamp = dateConverter.toDate(_tmp);
               final Long _tmpTemplateId;
               if (_cursor.isNull(_cursorIndexOfTemplateId)) {
                  _tmpTemplateId = null;
               } else {
                  _tmpTemplateId = _cursor.getLong(_cursorIndexOfTemplateId);
               }
               final ArrayList<ConfigurationProperty> _tmpPropertiesCollection = (ArrayList<ConfigurationProperty>) _collectionConfigurationProperties.get(_cursor.getLong(_cursorIndexOfId));
               _result = new ConfigurationWithProperties(_tmpId, _tmpTimestamp, _tmpTemplateId, _tmpPropertiesCollection);
            } else {
               _result = null;
            }
            this.database.setTransactionSuccessful();
            return _result;
         } finally {
            _cursor.close();
            _statement.release();
         }
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public void setGroupConfiguration(final long configurationId, final long groupId) {
      this.database.assertNotSuspendingTransaction();
      final SupportSQLiteStatement _stmt = this.updateGroupConfigurationStatement.acquire();
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, configurationId);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, groupId);
      try {
         this.database.beginTransaction();
         try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
         } finally {
            this.database.endTransaction();
         }
      } finally {
         this.updateGroupConfigurationStatement.release(_stmt);
      }
   }

   @Override
   public ConfigurationWithProperties findLightZoneConfiguration(final String name) {
      final String _sql = "SELECT * FROM configurations WHERE id = (SELECT last_applied_configuration FROM zones WHERE id = (SELECT zone_id FROM lights WHERE mac_address = ?))";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      // A null argument binds SQL NULL. `mac_address = NULL` matches nothing, so the result is
      // null.
      if (name == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, name);
      }
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         final Cursor _cursor = DBUtil.query(this.database, _statement, true, null);
         try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "template_id");
            final LongSparseArray _collectionConfigurationProperties = new LongSparseArray();
            while (_cursor.moveToNext()) {
               final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
               if (!_collectionConfigurationProperties.containsKey(_tmpKey)) {
                  final ArrayList<ConfigurationProperty> _item = new ArrayList<ConfigurationProperty>();
                  _collectionConfigurationProperties.put(_tmpKey, _item);
               }
            }
            _cursor.moveToPosition(-1);
            this.loadConfigurationProperties(_collectionConfigurationProperties);
            final ConfigurationWithProperties _result;
            if (_cursor.moveToFirst()) {
               final long _tmpId;
               _tmpId = _cursor.getLong(_cursorIndexOfId);
               final Long _tmp;
               if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                  _tmp = null;
               } else {
                  _tmp = _cursor.getLong(_cursorIndexOfTimestamp);
               }
               final Date _tmpTimestamp;
               _tmpTimestamp = dateConverter.toDate(_tmp);
               final Long _tmpTemplateId;
               if (_cursor.isNull(_cursorIndexOfTemplateId)) {
                  _tmpTemplateId = null;
               } else {
                  _tmpTemplateId = _cursor.getLong(_cursorIndexOfTemplateId);
               }
               final ArrayList<ConfigurationProperty> _tmpPropertiesCollection = (ArrayList<ConfigurationProperty>) _collectionConfigurationProperties.get(_cursor.getLong(_cursorIndexOfId));
               _result = new ConfigurationWithProperties(_tmpId, _tmpTimestamp, _tmpTemplateId, _tmpPropertiesCollection);
            } else {
               _result = null;
            }
            this.database.setTransactionSuccessful();
            return _result;
         } finally {
            _cursor.close();
            _statement.release();
         }
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public ConfigurationWithProperties findGroupConfiguration(final long id) {
      final String _sql = "SELECT * FROM configurations WHERE id = (SELECT last_applied_configuration FROM groups WHERE id = ?)";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, id);
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         final Cursor _cursor = DBUtil.query(this.database, _statement, true, null);
         try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "template_id");
            final LongSparseArray _collectionConfigurationProperties = new LongSparseArray();
            while (_cursor.moveToNext()) {
               final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
               if (!_collectionConfigurationProperties.containsKey(_tmpKey)) {
                  final ArrayList<ConfigurationProperty> _item = new ArrayList<ConfigurationProperty>();
                  _collectionConfigurationProperties.put(_tmpKey, _item);
               }
            }
            _cursor.moveToPosition(-1);
            this.loadConfigurationProperties(_collectionConfigurationProperties);
            final ConfigurationWithProperties _result;
            if (_cursor.moveToFirst()) {
               final long _tmpId;
               _tmpId = _cursor.getLong(_cursorIndexOfId);
               final Long _tmp;
               if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                  _tmp = null;
               } else {
                  _tmp = _cursor.getLong(_cursorIndexOfTimestamp);
               }
               final Date _tmpTimestamp;
               _tmpTimestamp = dateConverter.toDate(_tmp);
               final Long _tmpTemplateId;
               if (_cursor.isNull(_cursorIndexOfTemplateId)) {
                  _tmpTemplateId = null;
               } else {
                  _tmpTemplateId = _cursor.getLong(_cursorIndexOfTemplateId);
               }
               final ArrayList<ConfigurationProperty> _tmpPropertiesCollection = (ArrayList<ConfigurationProperty>) _collectionConfigurationProperties.get(_cursor.getLong(_cursorIndexOfId));
               _result = new ConfigurationWithProperties(_tmpId, _tmpTimestamp, _tmpTemplateId, _tmpPropertiesCollection);
            } else {
               _result = null;
            }
            this.database.setTransactionSuccessful();
            return _result;
         } finally {
            _cursor.close();
            _statement.release();
         }
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public void updateTemplate(final Template template) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         this.templateUpdateAdapter.handle(template);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public void deleteLightConfiguration(final String name) {
      this.database.assertNotSuspendingTransaction();
      final SupportSQLiteStatement _stmt = this.deleteConfigurationByLightMacStatement.acquire();
      int _argIndex = 1;
      if (name == null) {
         _stmt.bindNull(_argIndex);
      } else {
         _stmt.bindString(_argIndex, name);
      }
      try {
         this.database.beginTransaction();
         try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
         } finally {
            this.database.endTransaction();
         }
      } finally {
         this.deleteConfigurationByLightMacStatement.release(_stmt);
      }
   }

   @Override
   public long insertConfigurationProperty(final ConfigurationProperty property) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         long _result = this.configurationPropertyInsertionAdapter.insertAndReturnId(property);
         this.database.setTransactionSuccessful();
         return _result;
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public long insertConfiguration(final Configuration2 configuration) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         long _result = this.configurationInsertionAdapter.insertAndReturnId(configuration);
         this.database.setTransactionSuccessful();
         return _result;
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public ConfigurationWithProperties findLightGroupConfiguration(final String macAddress) {
      final String _sql = "SELECT * FROM configurations WHERE id = (SELECT last_applied_configuration FROM groups WHERE id = (SELECT group_id FROM lights JOIN zones ON lights.zone_id = zones.id WHERE mac_address = ?))";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      // A null MAC address binds SQL NULL, so the join matches no light and null is returned.
      if (macAddress == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, macAddress);
      }
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         final Cursor _cursor = DBUtil.query(this.database, _statement, true, null);
         try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "template_id");
            final LongSparseArray _collectionConfigurationProperties = new LongSparseArray();
            while (_cursor.moveToNext()) {
               final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
               if (!_collectionConfigurationProperties.containsKey(_tmpKey)) {
                  final ArrayList<ConfigurationProperty> _item = new ArrayList<ConfigurationProperty>();
                  _collectionConfigurationProperties.put(_tmpKey, _item);
               }
            }
            _cursor.moveToPosition(-1);
            this.loadConfigurationProperties(_collectionConfigurationProperties);
            final ConfigurationWithProperties _result;
            if (_cursor.moveToFirst()) {
               final long _tmpId;
               _tmpId = _cursor.getLong(_cursorIndexOfId);
               final Long _tmp;
               if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                  _tmp = null;
               } else {
                  _tmp = _cursor.getLong(_cursorIndexOfTimestamp);
               }
               final Date _tmpTimestamp;
               _tmpTimestamp = dateConverter.toDate(_tmp);
               final Long _tmpTemplateId;
               if (_cursor.isNull(_cursorIndexOfTemplateId)) {
                  _tmpTemplateId = null;
               } else {
                  _tmpTemplateId = _cursor.getLong(_cursorIndexOfTemplateId);
               }
               final ArrayList<ConfigurationProperty> _tmpPropertiesCollection = (ArrayList<ConfigurationProperty>) _collectionConfigurationProperties.get(_cursor.getLong(_cursorIndexOfId));
               _result = new ConfigurationWithProperties(_tmpId, _tmpTimestamp, _tmpTemplateId, _tmpPropertiesCollection);
            } else {
               _result = null;
            }
            this.database.setTransactionSuccessful();
            return _result;
         } finally {
            _cursor.close();
            _statement.release();
         }
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public long insertTemplateProperty(final TemplateProperty templateProperty) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         long _result = this.templatePropertyInsertionAdapter.insertAndReturnId(templateProperty);
         this.database.setTransactionSuccessful();
         return _result;
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public void setLightConfiguration(final long configurationId, final String macAddress) {
      this.database.assertNotSuspendingTransaction();
      final SupportSQLiteStatement _stmt = this.updateLightConfigurationStatement.acquire();
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, configurationId);
      _argIndex = 2;
      if (macAddress == null) {
         _stmt.bindNull(_argIndex);
      } else {
         _stmt.bindString(_argIndex, macAddress);
      }
      try {
         this.database.beginTransaction();
         try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
         } finally {
            this.database.endTransaction();
         }
      } finally {
         this.updateLightConfigurationStatement.release(_stmt);
      }
   }

   @Override
   public TemplateWithProperties findTemplate(final long id) {
      final String _sql = "SELECT * FROM templates WHERE id = ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, id);
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         final Cursor _cursor = DBUtil.query(this.database, _statement, true, null);
         try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            // Only id, name, description and created_at are read into the result; other columns of
            // the row are not used.
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            final LongSparseArray _collectionTemplateProperties = new LongSparseArray();
            while (_cursor.moveToNext()) {
               final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
               if (!_collectionTemplateProperties.containsKey(_tmpKey)) {
                  final ArrayList<TemplateProperty> _item = new ArrayList<TemplateProperty>();
                  _collectionTemplateProperties.put(_tmpKey, _item);
               }
            }
            _cursor.moveToPosition(-1);
            this.loadTemplateProperties(_collectionTemplateProperties);
            final TemplateWithProperties _result;
            if (_cursor.moveToFirst()) {
               final long _tmpId;
               _tmpId = _cursor.getLong(_cursorIndexOfId);
               final String _tmpName;
               if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
               } else {
                  _tmpName = _cursor.getString(_cursorIndexOfName);
               }
               final String _tmpDescription;
               if (_cursor.isNull(_cursorIndexOfDescription)) {
                  _tmpDescription = null;
               } else {
                  _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
               }
               final Long _tmp;
               if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                  _tmp = null;
               } else {
                  _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
               }
               final Date _tmpCreatedAt;
               _tmpCreatedAt = dateConverter.toDate(_tmp);
               // The list comes from the map filled by loadTemplateProperties; a template with no
               // property rows gets an empty list.
               final ArrayList<TemplateProperty> _tmpPropertiesCollection = (ArrayList<TemplateProperty>) _collectionTemplateProperties.get(_cursor.getLong(_cursorIndexOfId));
               _result = new TemplateWithProperties(_tmpId, _tmpName, _tmpDescription, _tmpCreatedAt, _tmpPropertiesCollection);
            } else {
               _result = null;
            }
            this.database.setTransactionSuccessful();
            return _result;
         } finally {
            _cursor.close();
            _statement.release();
         }
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public ConfigurationWithProperties findLightConfiguration(final String serial) {
      final String _sql = "SELECT * FROM configurations WHERE id = (SELECT configuration_id FROM lights WHERE mac_address = ?)";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      if (serial == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, serial);
      }
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         final Cursor _cursor = DBUtil.query(this.database, _statement, true, null);
         try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "template_id");
            final LongSparseArray _collectionConfigurationProperties = new LongSparseArray();
            while (_cursor.moveToNext()) {
               final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
               if (!_collectionConfigurationProperties.containsKey(_tmpKey)) {
                  final ArrayList<ConfigurationProperty> _item = new ArrayList<ConfigurationProperty>();
                  _collectionConfigurationProperties.put(_tmpKey, _item);
               }
            }
            _cursor.moveToPosition(-1);
            this.loadConfigurationProperties(_collectionConfigurationProperties);
            final ConfigurationWithProperties _result;
            if (_cursor.moveToFirst()) {
               final long _tmpId;
               _tmpId = _cursor.getLong(_cursorIndexOfId);
               final Long _tmp;
               if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                  _tmp = null;
               } else {
                  _tmp = _cursor.getLong(_cursorIndexOfTimestamp);
               }
               final Date _tmpTimestamp;
               _tmpTimestamp = dateConverter.toDate(_tmp);
               final Long _tmpTemplateId;
               if (_cursor.isNull(_cursorIndexOfTemplateId)) {
                  _tmpTemplateId = null;
               } else {
                  _tmpTemplateId = _cursor.getLong(_cursorIndexOfTemplateId);
               }
               final ArrayList<ConfigurationProperty> _tmpPropertiesCollection = (ArrayList<ConfigurationProperty>) _collectionConfigurationProperties.get(_cursor.getLong(_cursorIndexOfId));
               _result = new ConfigurationWithProperties(_tmpId, _tmpTimestamp, _tmpTemplateId, _tmpPropertiesCollection);
            } else {
               _result = null;
            }
            this.database.setTransactionSuccessful();
            return _result;
         } finally {
            _cursor.close();
            _statement.release();
         }
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public void setZoneConfiguration(final long configurationId, final long zoneId) {
      this.database.assertNotSuspendingTransaction();
      final SupportSQLiteStatement _stmt = this.updateZoneConfigurationStatement.acquire();
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, configurationId);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, zoneId);
      try {
         this.database.beginTransaction();
         try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
         } finally {
            this.database.endTransaction();
         }
      } finally {
         this.updateZoneConfigurationStatement.release(_stmt);
      }
   }

   @Override
   public List<TemplateWithProperties> getAllTemplates() {
      final String _sql = "SELECT * FROM templates";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         final Cursor _cursor = DBUtil.query(this.database, _statement, true, null);
         try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            // Collects all template ids so that one property query serves every template, or one
            // query per 999-id chunk.
            final LongSparseArray _collectionTemplateProperties = new LongSparseArray();
            while (_cursor.moveToNext()) {
               final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
               if (!_collectionTemplateProperties.containsKey(_tmpKey)) {
                  final ArrayList<TemplateProperty> _item = new ArrayList<TemplateProperty>();
                  _collectionTemplateProperties.put(_tmpKey, _item);
               }
            }
            // The rewind is required here: the loop below uses moveToNext, and without it the
            // cursor would stay past the end and the result would be empty.
            _cursor.moveToPosition(-1);
            this.loadTemplateProperties(_collectionTemplateProperties);
            // Sized from the row count, since exactly one TemplateWithProperties is added per row.
            final List<TemplateWithProperties> _result = new ArrayList<TemplateWithProperties>(_cursor.getCount());
            while (_cursor.moveToNext()) {
               final TemplateWithProperties _item_1;
               final long _tmpId;
               _tmpId = _cursor.getLong(_cursorIndexOfId);
               final String _tmpName;
               if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
               } else {
                  _tmpName = _cursor.getString(_cursorIndexOfName);
               }
               final String _tmpDescription;
               if (_cursor.isNull(_cursorIndexOfDescription)) {
                  _tmpDescription = null;
               } else {
                  _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
               }
               final Long _tmp;
               if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                  _tmp = null;
               } else {
                  _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
               }
               final Date _tmpCreatedAt;
               _tmpCreatedAt = dateConverter.toDate(_tmp);
               final ArrayList<TemplateProperty> _tmpPropertiesCollection = (ArrayList<TemplateProperty>) _collectionTemplateProperties.get(_cursor.getLong(_cursorIndexOfId));
               _item_1 = new TemplateWithProperties(_tmpId, _tmpName, _tmpDescription, _tmpCreatedAt, _tmpPropertiesCollection);
               // Each template keeps its cursor order. Its property list is the one filled for its
               // id, which is empty if it has no properties.
               _result.add(_item_1);
            }
            this.database.setTransactionSuccessful();
            return _result;
         } finally {
            _cursor.close();
            _statement.release();
         }
      } finally {
         this.database.endTransaction();
      }
   }
}
