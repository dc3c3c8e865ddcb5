/*
 * Stores and loads switches, switch types, scenes and the per-light settings inside each scene in
 * a Room-managed SQLite database. Writes go through insertion adapters, update adapters and shared
 * DELETE statements that the constructor builds once, and each write runs in its own transaction,
 * which rolls back if the statement throws. Reads that return nested objects form a chain: a
 * switch query collects switch ids for readScenes, which collects scene ids for readSceneLights,
 * which collects light ids for readLights. Each level fills a LongSparseArray keyed by parent id
 * before the parent objects are built. The DateAdapter and converter fields serve both binding and
 * reading, so a value is written and read back through the same conversion. The public reads and
 * deletes on the switches and scenes tables also limit rows to those listed in
 * switch_attached_to_account or zone_attached_to_account.
 */
package app.backup;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.collection.LongSparseArray;
import app.model.ColorTemperatureRange;
import app.model.CommissioningStatus2;
import app.model.DimmingRange;
import app.model.EnergyUsage;
import app.model.GpdParameters;
import app.model.Light2;
import app.model3.LightCapabilities;
import app.model.LightInfo;
import app.model.LightScene;
import app.model.LightSceneModel;
import app.model.NetworkRefresh;
import app.model.Scene;
import app.model.SceneWithLights;
import app.model.Switch2;
import app.model.SwitchType;
import app.model.SwitchWithType;
import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import com.rensabex.talsania.room.internal.adapters.DateAdapter;
import com.rensabex.talsania.room.internal.adapters.LightCapabilitiesAdapter;
import com.rensabex.talsania.room.internal.adapters.LightTypeConverter;
import com.rensabex.talsania.room.internal.adapters.SwitchIdentificationConverter;
import com.rensabex.talsania.room.internal.adapters.TranslationTableTypeAdapter;
import com.rensabex.talsania.room.internal.scheme.LightType;
import com.rensabex.talsania.room.internal.scheme.SwitchIdentification;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Implements ModelDao directly on Room's low-level pieces: statement adapters, RoomSQLiteQuery,
 * DBUtil cursors and manual transactions. One instance owns every compiled statement it uses.
 * SharedSQLiteStatement hands out a fresh statement when its cached one is already acquired, so
 * concurrent callers do not share bound parameters.
 */
public final class SwitchSceneDao implements ModelDao {
    /**
     * Every public method begins and ends its transactions on this instance. The private read
     * helpers also query it, so when a public method has opened a transaction, they run inside it.
     */
    private final RoomDatabase database;

    /**
     * One insertion adapter per table written here: switches, scenes, scene_by_light and
     * switch_types. Each turns a model object into the positional parameters of its INSERT.
     */
    private final EntityInsertionAdapter switchInsertion;
    private final EntityInsertionAdapter sceneInsertion;
    private final EntityInsertionAdapter sceneByLightInsertion;
    private final EntityInsertionAdapter switchTypeInsertion;

    /**
     * Update adapters exist only for scenes, scene_by_light and switch_types. Each rebinds the
     * whole row and matches on id, so every column is overwritten with the object's current
     * values, not just the changed ones.
     */
    private final EntityDeletionOrUpdateAdapter sceneUpdate;
    private final EntityDeletionOrUpdateAdapter sceneByLightUpdate;
    private final EntityDeletionOrUpdateAdapter switchTypeUpdate;

    /**
     * Parameterised DELETE statements that are compiled on first acquire and then reused. Callers
     * bind after acquire and must release in a finally block, or the cached statement stays locked
     * and later calls compile a new one each time.
     */
    private final SharedSQLiteStatement deleteScenesBySwitchButton;
    private final SharedSQLiteStatement deleteSceneLightsByMac;
    private final SharedSQLiteStatement deleteSwitchById;
    private final SharedSQLiteStatement deleteSwitchesByZone;

    /**
     * A single DateAdapter turns Dates into the Long timestamps stored in created_at and
     * updated_at, and back again; readLights also uses it for the last network refresh time.
     * Binders store SQL NULL whenever toTimestamp yields null.
     */
    private final DateAdapter dateAdapter = new DateAdapter();
    /**
     * The switch identification and translation table converters serve both directions: binders
     * call toRaw, and readers call toSwitchIdentification and splitLines. The light type and
     * capabilities converters are used only by readLights.
     */
    private final SwitchIdentificationConverter switchIdentificationAdapter = new SwitchIdentificationConverter();
    private final TranslationTableTypeAdapter translationTableAdapter = new TranslationTableTypeAdapter();
    private final LightTypeConverter lightTypeAdapter = new LightTypeConverter();
    private final LightCapabilitiesAdapter lightCapabilitiesAdapter = new LightCapabilitiesAdapter();

    /**
     * Adapts readLights to a callback returning Unit, so the chunked fetch can run it again on
     * each smaller map.
     */
    private Unit fillLights(LongSparseArray inputMap) {
        // Fills inputMap in place. Unit.INSTANCE is returned only because the Kotlin callback type
        // requires a value.
        readLights(inputMap);
        return Unit.INSTANCE;
    }

    /**
     * Batch callback for readSceneLights. Because the chunked fetch is told the values are
     * collections, each batch map holds the caller's own lists, so filling a batch fills the
     * caller's lists directly.
     */
    private Unit fillSceneLights(LongSparseArray inputMap) {
        readSceneLights(inputMap);
        return Unit.INSTANCE;
    }

    /**
     * Batch callback for readScenes. As with scene lights, the lists in each batch are the
     * caller's lists, so nothing has to be copied back afterwards.
     */
    private Unit fillScenes(LongSparseArray inputMap) {
        readScenes(inputMap);
        return Unit.INSTANCE;
    }

    /**
     * Builds every adapter and shared statement up front against the given database. None of them
     * compiles SQL until first acquired, so constructing the DAO runs no query.
     */
    public SwitchSceneDao(RoomDatabase roomDatabase) {
        database = roomDatabase;
        // Writes a Switch2 row, with its GpdParameters flattened into the zgp_* columns. There are
        // 26 placeholders, and bindValues fills them in exactly the order of the column list.
        switchInsertion = new EntityInsertionAdapter(roomDatabase) {
            @Override
            protected String createQuery() {
                // nullif(?, 0) stores an id of 0 as NULL, which lets SQLite assign the key when id
                // is the table's INTEGER PRIMARY KEY; a non-zero id is inserted as given. OR ABORT
                // makes a duplicate id or other constraint failure throw and undo this statement.
                return "INSERT OR ABORT INTO `switches` (`id`,`zone_id`,`type_id`,`created_at`,`updated_at`,`updated_by`,`zgp_options`,`zgp_source_id`,`zgp_gpd_security_frm_counter`,`zgp_gpd_cmd_id`,`zgp_device_id`,`zgp_gpdf_options`,`zgp_ext_options`,`zgp_key`,`zgp_gpd_outgoing_counter`,`zgp_app_info`,`zgp_manufacturer_id`,`zgp_model_id`,`zgp_command_list_payload`,`zgp_command_list_payload_length`,`zgp_cluster_list_payload`,`zgp_cluster_list_payload_length`,`zgp_sink_group_alias`,`zgp_sink_alias`,`zgp_sink_security_options`,`zgp_sink_gpd_security_frame_count`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, Object valone) {
                // Room passes the entity as Object. The cast throws ClassCastException if anything
                // other than a Switch2 reaches this adapter.
                bindValues(stmt, (Switch2) valone);
            }

            protected void bindValues(SupportSQLiteStatement stmt, Switch2 model) {
                // Positions are 1-based and must follow the column list in createQuery; position 1
                // is the id that nullif may turn into NULL. Zone and type ids are primitives and
                // are always bound as numbers.
                stmt.bindLong(1, model.getId());
                stmt.bindLong(2, model.getZoneId());
                stmt.bindLong(3, model.getTypeId());
                // Timestamps pass through the DAO's DateAdapter via the static accessor. A null
                // result is bound as SQL NULL rather than 0, so a missing date stays distinct from
                // the epoch when read back.
                Long createdAtTs = getDateAdapter(SwitchSceneDao.this).toTimestamp(model.getCreatedAt());
                if (createdAtTs == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, createdAtTs);
                }
                Long updatedAtTs = getDateAdapter(SwitchSceneDao.this).toTimestamp(model.getUpdatedAt());
                if (updatedAtTs == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, updatedAtTs);
                }
                if (model.getUpdatedBy() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, model.getUpdatedBy());
                }
                // params is dereferenced without a check, so every Switch2 handed to insertSwitch
                // must carry GpdParameters. Its first seven fields are bound as numbers
                // unconditionally.
                GpdParameters params = model.getParams();
                stmt.bindLong(7, params.getOptions());
                stmt.bindLong(8, params.getSourceId());
                stmt.bindLong(9, params.getGpdSecurityFrmCounter());
                stmt.bindLong(10, params.getGpdCmdId());
                stmt.bindLong(11, params.getDeviceId());
                stmt.bindLong(12, params.getGpdfOptions());
                stmt.bindLong(13, params.getExtOptions());
                // The key and the two payload strings may be NULL. Their length columns, at
                // positions 20 and 22, are always bound as numbers, so a null payload is stored
                // next to whatever length the object reports.
                if (params.getKey() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, params.getKey());
                }
                stmt.bindLong(15, params.getGpdOutgoingCounter());
                stmt.bindLong(16, params.getAppInfo());
                stmt.bindLong(17, params.getManufacturerId());
                stmt.bindLong(18, params.getModelId());
                if (params.getCommandListPayload() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, params.getCommandListPayload());
                }
                stmt.bindLong(20, params.getCommandListPayloadLength());
                if (params.getClusterListPayload() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, params.getClusterListPayload());
                }
                stmt.bindLong(22, params.getClusterListPayloadLength());
                // The last four fields, positions 23 to 26, are nullable Longs bound as NULL when
                // absent. getSwitchWithType and getSwitchBySceneId read them back into Longs with
                // the same null checks, so null survives a round trip.
                if (params.getSinkGroupAlias() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindLong(23, params.getSinkGroupAlias());
                }
                if (params.getGpdAlias() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindLong(24, params.getGpdAlias());
                }
                if (params.getSinkSecurityOptions() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindLong(25, params.getSinkSecurityOptions());
                }
                if (params.getSinkGpdSecurityFrameCount() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindLong(26, params.getSinkGpdSecurityFrameCount());
                }
            }
        };
        // Writes a Scene row: the owning switch, the button index, the light level and an optional
        // colour temperature, plus the created, updated and updated-by audit fields.
        sceneInsertion = new EntityInsertionAdapter(roomDatabase) {
            @Override
            protected String createQuery() {
                return "INSERT OR ABORT INTO `scenes` (`id`,`switch_id`,`button_index`,`light_level`,`color_temperature_level`,`created_at`,`updated_at`,`updated_by`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, Object valtwo) {
                bindValues(stmt, (Scene) valtwo);
            }

            protected void bindValues(SupportSQLiteStatement stmt, Scene model) {
                stmt.bindLong(1, model.getId());
                stmt.bindLong(2, model.getSwitchId());
                // getIndex() fills button_index, the column that deleteScenesByButton matches on
                // together with switch_id.
                stmt.bindLong(3, model.getIndex());
                stmt.bindLong(4, model.getLightLevel());
                // Colour temperature is an optional Double bound with bindDouble. Null is stored
                // as NULL, and readScenes and getScene read it back as null rather than 0.0.
                // light_level is a primitive and is always bound.
                if (model.getColorTemperatureLevel() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindDouble(5, model.getColorTemperatureLevel());
                }
                Long createdAtTs = getDateAdapter(SwitchSceneDao.this).toTimestamp(model.getCreatedAt());
                if (createdAtTs == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, createdAtTs);
                }
                Long updatedAtTs = getDateAdapter(SwitchSceneDao.this).toTimestamp(model.getUpdatedAt());
                if (updatedAtTs == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, updatedAtTs);
                }
                if (model.getUpdatedBy() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, model.getUpdatedBy());
                }
            }
        };
        // Writes one light's setting inside a scene. readSceneLights later groups these rows by
        // scene_id and attaches the Light2 whose id equals light_id.
        sceneByLightInsertion = new EntityInsertionAdapter(roomDatabase) {
            @Override
            protected String createQuery() {
                return "INSERT OR ABORT INTO `scene_by_light` (`id`,`scene_id`,`light_id`,`light_level`,`color_temperature_level`,`created_at`,`updated_at`,`updated_by`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, Object valthree) {
                bindValues(stmt, (LightScene) valthree);
            }

            protected void bindValues(SupportSQLiteStatement stmt, LightScene model) {
                stmt.bindLong(1, model.getId());
                // No check ties scene_id or light_id to existing rows in this binder. A dangling
                // light_id is read back as a LightSceneModel whose light is null.
                stmt.bindLong(2, model.getSceneId());
                stmt.bindLong(3, model.getLightId());
                stmt.bindLong(4, model.getLightLevel());
                if (model.getColorTemperatureLevel() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindDouble(5, model.getColorTemperatureLevel());
                }
                Long createdAtTs = getDateAdapter(SwitchSceneDao.this).toTimestamp(model.getCreatedAt());
                if (createdAtTs == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, createdAtTs);
                }
                Long updatedAtTs = getDateAdapter(SwitchSceneDao.this).toTimestamp(model.getUpdatedAt());
                if (updatedAtTs == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, updatedAtTs);
                }
                if (model.getUpdatedBy() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, model.getUpdatedBy());
                }
            }
        };
        // Writes a SwitchType. Switch identification and translation table become text through the
        // converters before binding, and a null converter result is stored as NULL.
        switchTypeInsertion = new EntityInsertionAdapter(roomDatabase) {
            @Override
            protected String createQuery() {
                return "INSERT OR ABORT INTO `switch_types` (`id`,`name`,`scene_count`,`brand`,`model`,`switch_identification`,`translation_table`,`created_at`,`updated_at`,`updated_by`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, Object valfour) {
                bindValues(stmt, (SwitchType) valfour);
            }

            protected void bindValues(SupportSQLiteStatement stmt, SwitchType model) {
                stmt.bindLong(1, model.getId());
                if (model.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, model.getName());
                }
                // scene_count is a primitive int, so it is always bound; getAll and getById read
                // it with getInt, where a NULL would come back as 0.
                stmt.bindLong(3, model.getSceneCount());
                if (model.getBrand() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, model.getBrand());
                }
                if (model.getModel() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, model.getModel());
                }
                // The text written here is what getAll, getById and the switch readers later pass
                // to toSwitchIdentification. Both directions of this converter must stay in step,
                // or stored types no longer decode.
                String switchIdCode = getSwitchIdentificationAdapter(SwitchSceneDao.this).toRaw(model.getSwitchIdentification());
                if (switchIdCode == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, switchIdCode);
                }
                // The translation table is stored as one text value, and readers rebuild the
                // List<String> with splitLines on the same adapter.
                String tableStr = getTranslationTableAdapter(SwitchSceneDao.this).toRaw(model.getTranslationTable());
                if (tableStr == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, tableStr);
                }
                Long createdAtTs = getDateAdapter(SwitchSceneDao.this).toTimestamp(model.getCreatedAt());
                if (createdAtTs == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, createdAtTs);
                }
                Long updatedAtTs = getDateAdapter(SwitchSceneDao.this).toTimestamp(model.getUpdatedAt());
                if (updatedAtTs == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, updatedAtTs);
                }
                if (model.getUpdatedBy() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, model.getUpdatedBy());
                }
            }
        };
        // Rewrites every column of the scenes row whose id equals the Scene's id, with OR ABORT
        // turning a constraint failure into an exception.
        sceneUpdate = new EntityDeletionOrUpdateAdapter(roomDatabase) {
            @Override
            protected String createQuery() {
                return "UPDATE OR ABORT `scenes` SET `id` = ?,`switch_id` = ?,`button_index` = ?,`light_level` = ?,`color_temperature_level` = ?,`created_at` = ?,`updated_at` = ?,`updated_by` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, Object valfive) {
                bindValues(stmt, (Scene) valfive);
            }

            protected void bindValues(SupportSQLiteStatement stmt, Scene model) {
                stmt.bindLong(1, model.getId());
                stmt.bindLong(2, model.getSwitchId());
                stmt.bindLong(3, model.getIndex());
                stmt.bindLong(4, model.getLightLevel());
                if (model.getColorTemperatureLevel() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindDouble(5, model.getColorTemperatureLevel());
                }
                Long createdAtTs = getDateAdapter(SwitchSceneDao.this).toTimestamp(model.getCreatedAt());
                if (createdAtTs == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, createdAtTs);
                }
                Long updatedAtTs = getDateAdapter(SwitchSceneDao.this).toTimestamp(model.getUpdatedAt());
                if (updatedAtTs == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, updatedAtTs);
                }
                if (model.getUpdatedBy() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, model.getUpdatedBy());
                }
                // Position 9 feeds the WHERE clause with the same id bound to position 1, so the
                // row is found and its key stays unchanged. If no row has that id, the update
                // changes nothing and raises no error.
                stmt.bindLong(9, model.getId());
            }
        };
        // The adapter behind store(). It overwrites the whole scene_by_light row matched by id,
        // including scene_id and light_id, so a LightScene can be moved to another scene or light
        // this way.
        sceneByLightUpdate = new EntityDeletionOrUpdateAdapter(roomDatabase) {
            @Override
            protected String createQuery() {
                return "UPDATE OR ABORT `scene_by_light` SET `id` = ?,`scene_id` = ?,`light_id` = ?,`light_level` = ?,`color_temperature_level` = ?,`created_at` = ?,`updated_at` = ?,`updated_by` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, Object valsix) {
                bindValues(stmt, (LightScene) valsix);
            }

            protected void bindValues(SupportSQLiteStatement stmt, LightScene model) {
                stmt.bindLong(1, model.getId());
                stmt.bindLong(2, model.getSceneId());
                stmt.bindLong(3, model.getLightId());
                stmt.bindLong(4, model.getLightLevel());
                if (model.getColorTemperatureLevel() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindDouble(5, model.getColorTemperatureLevel());
                }
                Long createdAtTs = getDateAdapter(SwitchSceneDao.this).toTimestamp(model.getCreatedAt());
                if (createdAtTs == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, createdAtTs);
                }
                Long updatedAtTs = getDateAdapter(SwitchSceneDao.this).toTimestamp(model.getUpdatedAt());
                if (updatedAtTs == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, updatedAtTs);
                }
                if (model.getUpdatedBy() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, model.getUpdatedBy());
                }
                // The id is bound twice, as in the scene update. nullif appears only in the
                // inserts, so a LightScene still carrying id 0 matches a row only if one really
                // has id 0.
                stmt.bindLong(9, model.getId());
            }
        };
        // The adapter behind update(SwitchType). It rewrites all ten columns of the switch_types
        // row matched by id through the same converters as the insert.
        switchTypeUpdate = new EntityDeletionOrUpdateAdapter(roomDatabase) {
            @Override
            protected String createQuery() {
                return "UPDATE OR ABORT `switch_types` SET `id` = ?,`name` = ?,`scene_count` = ?,`brand` = ?,`model` = ?,`switch_identification` = ?,`translation_table` = ?,`created_at` = ?,`updated_at` = ?,`updated_by` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, Object valseven) {
                bindValues(stmt, (SwitchType) valseven);
            }

            protected void bindValues(SupportSQLiteStatement stmt, SwitchType model) {
                stmt.bindLong(1, model.getId());
                if (model.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, model.getName());
                }
                stmt.bindLong(3, model.getSceneCount());
                if (model.getBrand() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, model.getBrand());
                }
                if (model.getModel() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, model.getModel());
                }
                String switchIdCode = getSwitchIdentificationAdapter(SwitchSceneDao.this).toRaw(model.getSwitchIdentification());
                if (switchIdCode == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, switchIdCode);
                }
                String tableStr = getTranslationTableAdapter(SwitchSceneDao.this).toRaw(model.getTranslationTable());
                if (tableStr == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, tableStr);
                }
                Long createdAtTs = getDateAdapter(SwitchSceneDao.this).toTimestamp(model.getCreatedAt());
                if (createdAtTs == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, createdAtTs);
                }
                Long updatedAtTs = getDateAdapter(SwitchSceneDao.this).toTimestamp(model.getUpdatedAt());
                if (updatedAtTs == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, updatedAtTs);
                }
                if (model.getUpdatedBy() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, model.getUpdatedBy());
                }
                // Position 11 is the WHERE id. With ten SET columns, the parameter count is
                // eleven, and the id appears at both ends.
                stmt.bindLong(11, model.getId());
            }
        };
        // Removes every scenes row for one switch and button pair. Example: switch 7 and button 2
        // delete all rows with switch_id 7 and button_index 2, but only when 7 is listed in
        // switch_attached_to_account.
        deleteScenesBySwitchButton = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // switch_attached_to_account is used with SQLite's IN form for a single-column
                // table or view. Rows whose switch is not listed there survive even when the ids
                // match.
                return "DELETE FROM scenes WHERE switch_id = ? AND button_index = ? AND switch_id IN switch_attached_to_account";
            }
        };
        // Deletes the scene settings of the light found by MAC address, using a scalar subquery.
        // If several lights share the address, SQLite uses the first row the subquery returns.
        deleteSceneLightsByMac = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM scene_by_light WHERE light_id = (SELECT id FROM lights WHERE mac_address = ?)";
            }
        };
        // Deletes one switch row, but only when its zone_id is listed in zone_attached_to_account.
        // Otherwise the call deletes nothing and returns normally.
        deleteSwitchById = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM switches WHERE id = ? AND zone_id IN zone_attached_to_account";
            }
        };
        deleteSwitchesByZone = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM switches WHERE zone_id IN (SELECT zone_id FROM zones WHERE ? AND zone_id IN zone_attached_to_account)";
            }
        };
    }

    /**
     * Runs the insert in its own transaction and returns the value of insertAndReturnId, the new
     * row id. If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls
     * the write back before the exception leaves the method.
     */
    @Override
    public long insertSwitch(Switch2 pinnedSwitch) {
        // Room throws IllegalStateException here when the call comes from a coroutine context
        // inherited from a suspending Room transaction. A blocking call from there would otherwise
        // run outside that transaction.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        long switchId;
        try {
            switchId = switchInsertion.insertAndReturnId(pinnedSwitch);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        // With id 0 passed in, this is the id SQLite assigned. With a non-zero id, it is the rowid
        // of the row just written.
        return switchId;
    }

    /**
     * Inserts a Scene in its own transaction and returns its row id. A constraint failure under OR
     * ABORT throws, and the transaction ends without being marked successful.
     */
    @Override
    public long insertScene(Scene sw1Scene) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        long sceneId;
        try {
            sceneId = sceneInsertion.insertAndReturnId(sw1Scene);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return sceneId;
    }

    /**
     * Inserts a scene_by_light row for one light in one scene and returns its row id. Each call
     * commits on its own, so inserting many lights this way runs one transaction per row.
     */
    @Override
    public long insert(LightScene sceneStatus) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        long statusId;
        try {
            statusId = sceneByLightInsertion.insertAndReturnId(sceneStatus);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return statusId;
    }

    /**
     * Inserts a SwitchType and returns its row id. The converters run during binding, so a
     * converter exception also lands inside the transaction and rolls it back.
     */
    @Override
    public long insertSwitchType(SwitchType deviceOption) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        long typeId;
        try {
            typeId = switchTypeInsertion.insertAndReturnId(deviceOption);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return typeId;
    }

    @Override
    public void update(SwitchType deviceOption) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // handle returns the number of rows changed, and the value is dropped. An update for
            // an id with no row therefore looks the same to the caller as a successful one.
            switchTypeUpdate.handle(deviceOption);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Only updates and never inserts. A LightScene whose id has no row leaves scene_by_light
     * unchanged and returns normally; new rows go through insert.
     */
    @Override
    public void store(LightScene sceneStatus) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            sceneByLightUpdate.handle(sceneStatus);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteScenesByButton(long switchId, long buttonIndex) {
        database.assertNotSuspendingTransaction();
        // The statement is acquired and bound before the transaction opens. The outer finally
        // releases it even when beginTransaction or the delete throws, so the shared statement is
        // never left locked.
        SupportSQLiteStatement clearCmd = deleteScenesBySwitchButton.acquire();
        clearCmd.bindLong(1, switchId);
        clearCmd.bindLong(2, buttonIndex);
        try {
            database.beginTransaction();
            try {
                clearCmd.executeUpdateDelete();
                // Marked successful only after executeUpdateDelete returns. The number of deleted
                // rows is not reported, so zero matches and many matches look the same to the
                // caller.
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            deleteScenesBySwitchButton.release(clearCmd);
        }
    }

    @Override
    public void deleteSceneLightsByMacAddress(String mac) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement clearCmd = deleteSceneLightsByMac.acquire();
        // A null MAC is bound as NULL. mac_address = NULL is never true in SQL, so the subquery
        // yields no id, light_id = NULL matches nothing, and no rows are deleted.
        if (mac == null) {
            clearCmd.bindNull(1);
        } else {
            clearCmd.bindString(1, mac);
        }
        try {
            database.beginTransaction();
            try {
                clearCmd.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            deleteSceneLightsByMac.release(clearCmd);
        }
    }

    @Override
    public void delete(long switchId) {
        database.assertNotSuspendingTransaction();
        // Same acquire, bind, transact and release order as the other deletes. The zone check in
        // the SQL decides whether anything is removed, and the caller is not told which way it
        // went.
        SupportSQLiteStatement clearCmd = deleteSwitchById.acquire();
        clearCmd.bindLong(1, switchId);
        try {
            database.beginTransaction();
            try {
                clearCmd.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            deleteSwitchById.release(clearCmd);
        }
    }

    /**
     * Reports whether any switch in an attached zone uses the given zgp_source_id. No transaction
     * is opened, because a single SELECT already sees one consistent state.
     */
    @Override
    public boolean hasSwitchesForSource(long zgpSourceId) {
        // RoomSQLiteQuery.acquire takes a query object from a shared pool, sized here for one
        // argument. The finally block returns it with release(), so every path must reach that
        // block.
        RoomSQLiteQuery stmt = RoomSQLiteQuery.acquire("SELECT COUNT(1) FROM switches WHERE zgp_source_id = ? AND zone_id IN zone_attached_to_account", 1);
        stmt.bindLong(1, zgpSourceId);
        database.assertNotSuspendingTransaction();
        Cursor crs = DBUtil.query(database, stmt, false, null);
        try {
            // COUNT(1) always yields exactly one row, so moveToFirst succeeds whenever the query
            // runs. For example, a count of 2 gives true and a count of 0 gives false.
            return crs.moveToFirst() ? crs.getInt(0) != 0 : false;
        } finally {
            crs.close();
            stmt.release();
        }
    }

    /**
     * Turns a map of light ids into a map of Light2 objects. On entry, the keys are the wanted ids
     * and their values are ignored. On return, each id that has a lights row holds its Light2, and
     * ids without a row keep their previous value, which is null when readSceneLights builds the
     * map.
     */
    private void readLights(LongSparseArray inputMap) {
        // An empty map runs no query at all, which matters because an IN () list with no
        // placeholders would not be valid SQL.
        if (!inputMap.isEmpty()) {
            // Large key sets are fetched in chunks
            if (inputMap.size() > 999) {
                // false tells the helper that this fetch replaces values with put, so it copies
                // each batch's results back into inputMap. Example: 2,500 ids run as batches of
                // 999, 999 and 502, keeping each IN list within the 999 bound parameters SQLite
                // has long allowed by default.
                RelationUtil.recursiveFetchLongSparseArray(inputMap, false, input -> fillLights((LongSparseArray) input));
                return;
            }
            StringBuilder queryBuilder = StringUtil.newStringBuilder();
            // Columns are read below by fixed position, so this list's order is binding. 0 is id,
            // 19 is light_capabilities, 20 to 23 are light info, 24 and 25 energy, 26 and 27
            // colour temperature, 28 and 29 dimming, 30 the last refresh, and 31 to 33 the
            // commissioning flags.
            queryBuilder.append("SELECT `id`,`mac_address`,`name`,`short_address`,`light_type`,`zone_id`,`configuration_id`,`created_at`,`updated_at`,`updated_by`,`fw_revision`,`ia_ready_version`,`operational_certificate`,`uuid`,`device_12NC`,`device_tag`,`ble_mac_address`,`extended_mac_address`,`proof_of_ownership`,`light_capabilities`,`brightness_level`,`task_level`,`is_turned_on`,`calibrated_point`,`energy_value`,`burning_hours`,`color_temperature_min`,`color_temperature_max`,`dimming_level_min`,`dimming_level_max`,`last_successful_network_refresh_at`,`commissioning_status_turned_on`,`commissioning_status_function_test_schedule_configured`,`commissioning_status_duration_test_schedule_configured` FROM `lights` WHERE `id` IN (");
            int len = inputMap.size();
            // appendPlaceholders writes len comma-separated question marks; for example, 3 ids
            // give IN (?,?,?). The argument count given to acquire below must equal that number.
            StringUtil.appendPlaceholders(queryBuilder, len);
            queryBuilder.append(")");
            RoomSQLiteQuery fetchd = RoomSQLiteQuery.acquire(queryBuilder.toString(), len + 0);
            int pos = 1;
            // Keys are bound in the map's ascending key order, starting at position 1. The order
            // does not affect which rows the IN clause returns.
            for (int xa = 0; xa < inputMap.size(); xa++) {
                fetchd.bindLong(pos, inputMap.keyAt(xa));
                pos++;
            }
            // false: this single-pass read gets no cursor copy and no cancellation signal.
            Cursor crs = DBUtil.query(database, fetchd, false, null);
            try {
                // The id column's index is found by name, although it is position 0 in the SELECT.
                // If the column were missing, -1 would skip filling, and every value would stay as
                // it was.
                int matchId = CursorUtil.getColumnIndex(crs, "id");
                if (matchId != -1) {
                    while (crs.moveToNext()) {
                        long fkId = crs.getLong(matchId);
                        // Rows for ids not asked for are ignored. With the IN clause, this only
                        // matters if the same map is reused with different keys.
                        if (inputMap.containsKey(fkId)) {
                            long idTmp = crs.getLong(0);
                            String macTmp;
                            if (crs.isNull(1)) {
                                macTmp = null;
                            } else {
                                macTmp = crs.getString(1);
                            }
                            String nameTmp;
                            if (crs.isNull(2)) {
                                nameTmp = null;
                            } else {
                                nameTmp = crs.getString(2);
                            }
                            String shortAddrTmp;
                            if (crs.isNull(3)) {
                                shortAddrTmp = null;
                            } else {
                                shortAddrTmp = crs.getString(3);
                            }
                            String lightTypeTmp;
                            if (crs.isNull(4)) {
                                lightTypeTmp = null;
                            } else {
                                lightTypeTmp = crs.getString(4);
                            }
                            // The raw light_type text, possibly null, goes straight to the
                            // converter, and whatever it returns for that input becomes the
                            // Light2's type.
                            LightType lightTypeTmpCvt = lightTypeAdapter.toLightType(lightTypeTmp);
                            long zoneIdTmp = crs.getLong(5);
                            Long configIdTmp;
                            if (crs.isNull(6)) {
                                configIdTmp = null;
                            } else {
                                configIdTmp = crs.getLong(6);
                            }
                            Long crtAtTmp;
                            if (crs.isNull(7)) {
                                crtAtTmp = null;
                            } else {
                                crtAtTmp = crs.getLong(7);
                            }
                            Date crtonverted = dateAdapter.toDate(crtAtTmp);
                            Long updAtTmp;
                            if (crs.isNull(8)) {
                                updAtTmp = null;
                            } else {
                                updAtTmp = crs.getLong(8);
                            }
                            Date upconverted = dateAdapter.toDate(updAtTmp);
                            String updByTmp;
                            if (crs.isNull(9)) {
                                updByTmp = null;
                            } else {
                                updByTmp = crs.getString(9);
                            }
                            String firmwareRevTmp;
                            if (crs.isNull(10)) {
                                firmwareRevTmp = null;
                            } else {
                                firmwareRevTmp = crs.getString(10);
                            }
                            String iaReadyTmp;
                            if (crs.isNull(11)) {
                                iaReadyTmp = null;
                            } else {
                                iaReadyTmp = crs.getString(11);
                            }
                            // The operational certificate, BLE MAC, extended MAC and proof of
                            // ownership are read as raw byte arrays, and NULL gives a null array
                            // rather than an empty one.
                            byte[] opCertTmp;
                            if (crs.isNull(12)) {
                                opCertTmp = null;
                            } else {
                                opCertTmp = crs.getBlob(12);
                            }
                            String uuidTmp;
                            if (crs.isNull(13)) {
                                uuidTmp = null;
                            } else {
                                uuidTmp = crs.getString(13);
                            }
                            String opl12NcTmp;
                            if (crs.isNull(14)) {
                                opl12NcTmp = null;
                            } else {
                                opl12NcTmp = crs.getString(14);
                            }
                            String deviceTagTmp;
                            if (crs.isNull(15)) {
                                deviceTagTmp = null;
                            } else {
                                deviceTagTmp = crs.getString(15);
                            }
                            byte[] bleMacTmp;
                            if (crs.isNull(16)) {
                                bleMacTmp = null;
                            } else {
                                bleMacTmp = crs.getBlob(16);
                            }
                            byte[] extMacTmp;
                            if (crs.isNull(17)) {
                                extMacTmp = null;
                            } else {
                                extMacTmp = crs.getBlob(17);
                            }
                            byte[] pooTmp;
                            if (crs.isNull(18)) {
                                pooTmp = null;
                            } else {
                                pooTmp = crs.getBlob(18);
                            }
                            Integer lightCapsIntTmp;
                            if (crs.isNull(19)) {
                                lightCapsIntTmp = null;
                            } else {
                                lightCapsIntTmp = crs.getInt(19);
                            }
                            // Capabilities are stored as an int bitfield or NULL, and the adapter
                            // decodes that value, null included, into LightCapabilities.
                            LightCapabilities capsDecodedTmp = lightCapabilitiesAdapter.decodeCapabilities(lightCapsIntTmp);
                            LightInfo lightInfoTmpRel;
                            // LightInfo is left null only when all four of its columns are NULL.
                            // Example: brightness 40 with the rest NULL gives LightInfo(40, null,
                            // null, null), and an is_turned_on value of 3 becomes true.
                            if (crs.isNull(20) && crs.isNull(21) && crs.isNull(22) && crs.isNull(23)) {
                                lightInfoTmpRel = null;
                            } else {
                                Integer brightnessTmp;
                                if (crs.isNull(20)) {
                                    brightnessTmp = null;
                                } else {
                                    brightnessTmp = crs.getInt(20);
                                }
                                Integer taskLevelTmp;
                                if (crs.isNull(21)) {
                                    taskLevelTmp = null;
                                } else {
                                    taskLevelTmp = crs.getInt(21);
                                }
                                Integer isTurnedOnTmpRel;
                                if (crs.isNull(22)) {
                                    isTurnedOnTmpRel = null;
                                } else {
                                    isTurnedOnTmpRel = crs.getInt(22);
                                }
                                Boolean convertedTurnedOn;
                                if (isTurnedOnTmpRel == null) {
                                    convertedTurnedOn = null;
                                } else {
                                    convertedTurnedOn = (isTurnedOnTmpRel != 0);
                                }
                                Integer colorPntTmpRel;
                                if (crs.isNull(23)) {
                                    colorPntTmpRel = null;
                                } else {
                                    colorPntTmpRel = crs.getInt(23);
                                }
                                lightInfoTmpRel = new LightInfo(brightnessTmp, taskLevelTmp, convertedTurnedOn, colorPntTmpRel);
                            }
                            EnergyUsage energyUsageTmpRel;
                            // EnergyUsage is built when either column has a value, and the NULL
                            // one then reads as 0.0, since Android's cursor returns 0 for NULL in
                            // getDouble. Example: energy 12.5 and burning hours NULL give
                            // EnergyUsage(12.5, 0.0).
                            if (crs.isNull(24) && crs.isNull(25)) {
                                energyUsageTmpRel = null;
                            } else {
                                double energyValue = crs.getDouble(24);
                                double burningHours = crs.getDouble(25);
                                energyUsageTmpRel = new EnergyUsage(energyValue, burningHours);
                            }
                            ColorTemperatureRange colTempRangeTmpRel;
                            // Same rule for the colour temperature range: a minimum of 2700 with a
                            // NULL maximum yields a range of 2700 to 0.0, not null.
                            if (crs.isNull(26) && crs.isNull(27)) {
                                colTempRangeTmpRel = null;
                            } else {
                                double minCtTmp = crs.getDouble(26);
                                double maxCtTmp = crs.getDouble(27);
                                colTempRangeTmpRel = new ColorTemperatureRange(minCtTmp, maxCtTmp);
                            }
                            DimmingRange dimRangeTmpRel;
                            // The dimming range follows the same rule with ints. One present bound
                            // makes the missing one read as 0.
                            if (crs.isNull(28) && crs.isNull(29)) {
                                dimRangeTmpRel = null;
                            } else {
                                int dimMinTmp = crs.getInt(28);
                                int dimMaxTmp = crs.getInt(29);
                                dimRangeTmpRel = new DimmingRange(dimMinTmp, dimMaxTmp);
                            }
                            NetworkRefresh lastRefRel;
                            // A NetworkRefresh object exists only when the refresh timestamp is
                            // present, and its Date comes from the same DateAdapter as created_at.
                            if (!crs.isNull(30)) {
                                Long refreshRefDate;
                                if (crs.isNull(30)) {
                                    refreshRefDate = null;
                                } else {
                                    refreshRefDate = crs.getLong(30);
                                }
                                Date refDateConverted = dateAdapter.toDate(refreshRefDate);
                                lastRefRel = new NetworkRefresh(refDateConverted);
                            } else {
                                lastRefRel = null;
                            }
                            // The commissioning flags are never null: any non-zero int is true,
                            // and a NULL column reads as 0, which gives false.
                            boolean commOnTmpRel = crs.getInt(31) != 0;
                            boolean ftTestCnfTmpRel = crs.getInt(32) != 0;
                            boolean durTestCnfTmpRel = crs.getInt(33) != 0;
                            CommissioningStatus2 commStatRel = new CommissioningStatus2(commOnTmpRel, ftTestCnfTmpRel, durTestCnfTmpRel);
                            // The constructor order differs from the SELECT order: embedded groups
                            // come before zone and configuration, and binary fields and
                            // commissioning come near the end. Adding a column means editing both
                            // lists consistently.
                            Light2 lightWithRel = new Light2(idTmp, macTmp, nameTmp, shortAddrTmp, lightTypeTmpCvt, lightInfoTmpRel, energyUsageTmpRel, colTempRangeTmpRel, dimRangeTmpRel, zoneIdTmp, configIdTmp, crtonverted, upconverted, updByTmp, lastRefRel,
                                    firmwareRevTmp, iaReadyTmp, opCertTmp, uuidTmp, opl12NcTmp, deviceTagTmp, bleMacTmp, extMacTmp, pooTmp, commStatRel, capsDecodedTmp);
                            // put replaces the placeholder for this id. When running under the
                            // batch helper, this map is the batch copy, which the helper then
                            // merges back.
                            inputMap.put(fkId, lightWithRel);
                        }
                    }
                }
            } finally {
                crs.close();
            }
        }
    }

    /**
     * Appends LightSceneModel rows to lists keyed by scene id. The caller must put a mutable
     * ArrayList under every key; rows whose scene id maps to null, or to no entry, are skipped.
     */
    private void readSceneLights(LongSparseArray inputMap) {
        if (!inputMap.isEmpty()) {
            if (inputMap.size() > 999) {
                // true marks the values as lists: each batch shares the caller's lists, so
                // appending in a batch is enough and nothing is copied back.
                RelationUtil.recursiveFetchLongSparseArray(inputMap, true, input -> fillSceneLights((LongSparseArray) input));
                return;
            }
            StringBuilder queryBuilder = StringUtil.newStringBuilder();
            // Positions matter: light_id is column 3, where the first pass reads it, and scene_id
            // is column 7, found by name for grouping.
            queryBuilder.append("SELECT `id`,`light_level`,`color_temperature_level`,`light_id`,`created_at`,`updated_at`,`updated_by`,`scene_id` FROM `scene_by_light` WHERE `scene_id` IN (");
            int len = inputMap.size();
            StringUtil.appendPlaceholders(queryBuilder, len);
            queryBuilder.append(")");
            RoomSQLiteQuery fetchd = RoomSQLiteQuery.acquire(queryBuilder.toString(), len + 0);
            int pos = 1;
            for (int xa = 0; xa < inputMap.size(); xa++) {
                fetchd.bindLong(pos, inputMap.keyAt(xa));
                pos++;
            }
            // true allows Room to copy the rows into memory, which it may do depending on API
            // level and result size. This cursor is walked twice.
            Cursor crs = DBUtil.query(database, fetchd, true, null);
            try {
                int matchId = CursorUtil.getColumnIndex(crs, "scene_id");
                if (matchId != -1) {
                    // The first pass collects distinct light ids with null values, so duplicates
                    // collapse. Example: rows pointing at lights 5, 5 and 9 make readLights query
                    // two ids.
                    LongSparseArray mapNames = new LongSparseArray();
                    while (crs.moveToNext()) {
                        mapNames.put(crs.getLong(3), null);
                    }
                    // Rewinds to before the first row. Without it, the second loop's moveToNext
                    // would return false at once and no scene would get its lights.
                    crs.moveToPosition(-1);
                    // Lights are resolved before any LightSceneModel is built, so each model can
                    // be given its Light2 in the constructor.
                    readLights(mapNames);
                    while (crs.moveToNext()) {
                        long fkParentId = crs.getLong(matchId);
                        ArrayList<LightSceneModel> refListLightScenes = (ArrayList<LightSceneModel>) inputMap.get(fkParentId);
                        if (refListLightScenes != null) {
                            // buf_idx only carries the column position for each read, and the
                            // positions follow the SELECT list above.
                            int buf_idx = 0;
                            long dmIdTmp = crs.getLong(buf_idx);
                            buf_idx = 1;
                            int noTmp = crs.getInt(buf_idx);
                            buf_idx = 2;
                            Double clvTmp;
                            if (crs.isNull(buf_idx)) {
                                clvTmp = null;
                            } else {
                                clvTmp = crs.getDouble(buf_idx);
                            }
                            long lmIdTmp = crs.getLong(3);
                            Long crtAtTmp;
                            buf_idx = 4;
                            if (crs.isNull(buf_idx)) {
                                crtAtTmp = null;
                            } else {
                                crtAtTmp = crs.getLong(buf_idx);
                            }
                            Date crtonverted = dateAdapter.toDate(crtAtTmp);
                            Long updAtTmp;
                            buf_idx = 5;
                            if (crs.isNull(buf_idx)) {
                                updAtTmp = null;
                            } else {
                                updAtTmp = crs.getLong(buf_idx);
                            }
                            Date upconverted = dateAdapter.toDate(updAtTmp);
                            String updByTmp;
                            buf_idx = 6;
                            if (crs.isNull(buf_idx)) {
                                updByTmp = null;
                            } else {
                                updByTmp = crs.getString(buf_idx);
                            }
                            // Looked up by light_id in the map readLights filled. The result is
                            // null when no lights row has that id, so a LightSceneModel may carry
                            // a null light.
                            Light2 lightPlRel = (Light2) mapNames.get(crs.getLong(3));
                            LightSceneModel knownScene = new LightSceneModel(dmIdTmp, noTmp, clvTmp, lmIdTmp, crtonverted, upconverted, updByTmp, lightPlRel);
                            refListLightScenes.add(knownScene);
                        }
                    }
                }
            } finally {
                crs.close();
            }
        }
    }

    /**
     * Appends SceneWithLights objects to lists keyed by switch id, after loading each scene's
     * lights through readSceneLights. As with scene lights, the caller must supply an ArrayList
     * per key.
     */
    private void readScenes(LongSparseArray inputMap) {
        if (!inputMap.isEmpty()) {
            if (inputMap.size() > 999) {
                RelationUtil.recursiveFetchLongSparseArray(inputMap, true, input -> fillScenes((LongSparseArray) input));
                return;
            }
            StringBuilder queryBuilder = StringUtil.newStringBuilder();
            // color_temperature_level comes last, at position 7, and is passed after updated_by to
            // the constructor. Keep these two orders together when changing columns.
            queryBuilder.append("SELECT `id`,`switch_id`,`button_index`,`light_level`,`created_at`,`updated_at`,`updated_by`,`color_temperature_level` FROM `scenes` WHERE `switch_id` IN (");
            int len = inputMap.size();
            StringUtil.appendPlaceholders(queryBuilder, len);
            queryBuilder.append(")");
            RoomSQLiteQuery fetchd = RoomSQLiteQuery.acquire(queryBuilder.toString(), len + 0);
            int pos = 1;
            for (int xa = 0; xa < inputMap.size(); xa++) {
                fetchd.bindLong(pos, inputMap.keyAt(xa));
                pos++;
            }
            Cursor crs = DBUtil.query(database, fetchd, true, null);
            try {
                int matchId = CursorUtil.getColumnIndex(crs, "switch_id");
                if (matchId != -1) {
                    // Scene ids become keys with fresh empty lists. The containsKey check keeps
                    // the first list if an id repeats, so lights are not split across two lists.
                    LongSparseArray mapNames = new LongSparseArray();
                    while (crs.moveToNext()) {
                        long workId = crs.getLong(0);
                        if (!mapNames.containsKey(workId)) {
                            ArrayList<LightSceneModel> idx_val = new ArrayList();
                            mapNames.put(workId, idx_val);
                        }
                    }
                    // Rewinds after the id-collecting pass, so the building pass sees every row
                    // from the start.
                    crs.moveToPosition(-1);
                    // Fills the per-scene lists before any SceneWithLights exists. A scene with no
                    // scene_by_light rows keeps an empty list, never null.
                    readSceneLights(mapNames);
                    while (crs.moveToNext()) {
                        long fkParentId = crs.getLong(matchId);
                        // The parent list is found by switch_id. A scene whose switch is not a key
                        // in inputMap is skipped.
                        ArrayList<SceneWithLights> refListScenes = (ArrayList<SceneWithLights>) inputMap.get(fkParentId);
                        if (refListScenes != null) {
                            int buf_idx = 0;
                            long dmIdTmp = crs.getLong(buf_idx);
                            buf_idx = 1;
                            long swIdTmp = crs.getLong(buf_idx);
                            buf_idx = 2;
                            long swTmpRel = crs.getLong(buf_idx);
                            buf_idx = 3;
                            int lcTmpRel = crs.getInt(buf_idx);
                            Long crtAtTmp;
                            buf_idx = 4;
                            if (crs.isNull(buf_idx)) {
                                crtAtTmp = null;
                            } else {
                                crtAtTmp = crs.getLong(buf_idx);
                            }
                            Date crtonverted = dateAdapter.toDate(crtAtTmp);
                            Long updAtTmp;
                            buf_idx = 5;
                            if (crs.isNull(buf_idx)) {
                                updAtTmp = null;
                            } else {
                                updAtTmp = crs.getLong(buf_idx);
                            }
                            Date upconverted = dateAdapter.toDate(updAtTmp);
                            String updByTmp;
                            buf_idx = 6;
                            if (crs.isNull(buf_idx)) {
                                updByTmp = null;
                            } else {
                                updByTmp = crs.getString(buf_idx);
                            }
                            Double clvTmp;
                            buf_idx = 7;
                            if (crs.isNull(buf_idx)) {
                                clvTmp = null;
                            } else {
                                clvTmp = crs.getDouble(buf_idx);
                            }
                            ArrayList<LightSceneModel> relSceneLights = (ArrayList<LightSceneModel>) mapNames.get(crs.getLong(0));
                            SceneWithLights knownScene = new SceneWithLights(dmIdTmp, swIdTmp, swTmpRel, lcTmpRel, crtonverted, upconverted, updByTmp, clvTmp, relSceneLights);
                            refListScenes.add(knownScene);
                        }
                    }
                }
            } finally {
                crs.close();
            }
        }
    }

    /**
     * Reads every switch type with no account filter. Column indexes are looked up by name, so
     * SELECT * order does not matter, and a missing column makes getColumnIndexOrThrow throw
     * IllegalArgumentException.
     */
    @Override
    public List<SwitchType> getAll() {
        RoomSQLiteQuery stmt = RoomSQLiteQuery.acquire("SELECT * FROM switch_types", 0);
        database.assertNotSuspendingTransaction();
        Cursor crs = DBUtil.query(database, stmt, false, null);
        try {
            int uStmt = CursorUtil.getColumnIndexOrThrow(crs, "id");
            int sStmt = CursorUtil.getColumnIndexOrThrow(crs, "name");
            int sStmtOne = CursorUtil.getColumnIndexOrThrow(crs, "scene_count");
            int sStmtTwo = CursorUtil.getColumnIndexOrThrow(crs, "brand");
            int sStmtThree = CursorUtil.getColumnIndexOrThrow(crs, "model");
            int sStmtFour = CursorUtil.getColumnIndexOrThrow(crs, "switch_identification");
            int sStmtFive = CursorUtil.getColumnIndexOrThrow(crs, "translation_table");
            int sStmtSix = CursorUtil.getColumnIndexOrThrow(crs, "created_at");
            int sStmtSeven = CursorUtil.getColumnIndexOrThrow(crs, "updated_at");
            int sStmtEight = CursorUtil.getColumnIndexOrThrow(crs, "updated_by");
            // The list is sized from the row count, and an empty table returns an empty list, not
            // null.
            List<SwitchType> rowList = new ArrayList(crs.getCount());
            while (crs.moveToNext()) {
                long uTmp = crs.getLong(uStmt);
                String sTmp;
                if (crs.isNull(sStmt)) {
                    sTmp = null;
                } else {
                    sTmp = crs.getString(sStmt);
                }
                int sTmpOne = crs.getInt(sStmtOne);
                String sTmpTwo;
                if (crs.isNull(sStmtTwo)) {
                    sTmpTwo = null;
                } else {
                    sTmpTwo = crs.getString(sStmtTwo);
                }
                String sTmpThree;
                if (crs.isNull(sStmtThree)) {
                    sTmpThree = null;
                } else {
                    sTmpThree = crs.getString(sStmtThree);
                }
                String sTmpFour;
                if (crs.isNull(sStmtFour)) {
                    sTmpFour = null;
                } else {
                    sTmpFour = crs.getString(sStmtFour);
                }
                // Stored identification text, possibly null, is decoded with the same converter
                // that encoded it in the binders.
                SwitchIdentification swiTmp = switchIdentificationAdapter.toSwitchIdentification(sTmpFour);
                String sTmpFive;
                if (crs.isNull(sStmtFive)) {
                    sTmpFive = null;
                } else {
                    sTmpFive = crs.getString(sStmtFive);
                }
                // The translation table text, possibly null, is split back into the list form that
                // SwitchType holds.
                List<String> tblTmp = translationTableAdapter.splitLines(sTmpFive);
                Long rawCrtAt;
                if (crs.isNull(sStmtSix)) {
                    rawCrtAt = null;
                } else {
                    rawCrtAt = crs.getLong(sStmtSix);
                }
                Date crtConverted = dateAdapter.toDate(rawCrtAt);
                Long rawUpdAt;
                if (crs.isNull(sStmtSeven)) {
                    rawUpdAt = null;
                } else {
                    rawUpdAt = crs.getLong(sStmtSeven);
                }
                Date updConverted = dateAdapter.toDate(rawUpdAt);
                String sTmpEight;
                if (crs.isNull(sStmtEight)) {
                    sTmpEight = null;
                } else {
                    sTmpEight = crs.getString(sStmtEight);
                }
                SwitchType switchType = new SwitchType(uTmp, sTmp, sTmpOne, sTmpTwo, sTmpThree, swiTmp, tblTmp, crtConverted, updConverted, sTmpEight);
                rowList.add(switchType);
            }
            return rowList;
        } finally {
            crs.close();
            stmt.release();
        }
    }

    /**
     * Loads one scene with its light settings and lights. Returns null when no scene has that id
     * or its switch is not listed in switch_attached_to_account.
     */
    @Override
    public SceneWithLights getScene(long sceneId) {
        SceneWithLights swlTmpRel = null;
        RoomSQLiteQuery stmt = RoomSQLiteQuery.acquire("SELECT * FROM scenes WHERE id = ? AND switch_id IN switch_attached_to_account", 1);
        stmt.bindLong(1, sceneId);
        database.assertNotSuspendingTransaction();
        // The scene row and the nested scene_by_light and lights queries all run in one
        // transaction, so they see the same database state.
        database.beginTransaction();
        try {
            Cursor crsScene = DBUtil.query(database, stmt, true, null);
            try {
                int sStmt = CursorUtil.getColumnIndexOrThrow(crsScene, "id");
                int sStmtOne = CursorUtil.getColumnIndexOrThrow(crsScene, "switch_id");
                int sStmtTwo = CursorUtil.getColumnIndexOrThrow(crsScene, "button_index");
                int sStmtThree = CursorUtil.getColumnIndexOrThrow(crsScene, "light_level");
                int sStmtFour = CursorUtil.getColumnIndexOrThrow(crsScene, "color_temperature_level");
                int sStmtFive = CursorUtil.getColumnIndexOrThrow(crsScene, "created_at");
                int sStmtSix = CursorUtil.getColumnIndexOrThrow(crsScene, "updated_at");
                int sStmtSeven = CursorUtil.getColumnIndexOrThrow(crsScene, "updated_by");
                // Keys are scene ids, each with an empty list. With a filter on id, this map holds
                // at most one key.
                LongSparseArray mapNames = new LongSparseArray();
                while (crsScene.moveToNext()) {
                    long workId = crsScene.getLong(sStmt);
                    if (!mapNames.containsKey(workId)) {
                        ArrayList<LightSceneModel> idx_val = new ArrayList();
                        mapNames.put(workId, idx_val);
                    }
                }
                // Rewinds after collecting ids, so moveToFirst below and any later reads start
                // from a known position.
                crsScene.moveToPosition(-1);
                readSceneLights(mapNames);
                // Only the first row becomes the result. An absent scene leaves swlTmpRel null.
                if (crsScene.moveToFirst()) {
                    long uTmp = crsScene.getLong(sStmt);
                    long sTmpOne = crsScene.getLong(sStmtOne);
                    long sTmpTwo = crsScene.getLong(sStmtTwo);
                    int sTmpThree = crsScene.getInt(sStmtThree);
                    Double sTmpFour;
                    if (crsScene.isNull(sStmtFour)) {
                        sTmpFour = null;
                    } else {
                        sTmpFour = crsScene.getDouble(sStmtFour);
                    }
                    Long rawCrtAt;
                    if (crsScene.isNull(sStmtFive)) {
                        rawCrtAt = null;
                    } else {
                        rawCrtAt = crsScene.getLong(sStmtFive);
                    }
                    Date crtConverted = dateAdapter.toDate(rawCrtAt);
                    Long rawUpdAt;
                    if (crsScene.isNull(sStmtSix)) {
                        rawUpdAt = null;
                    } else {
                        rawUpdAt = crsScene.getLong(sStmtSix);
                    }
                    Date updConverted = dateAdapter.toDate(rawUpdAt);
                    String sTmpFive;
                    if (crsScene.isNull(sStmtSeven)) {
                        sTmpFive = null;
                    } else {
                        sTmpFive = crsScene.getString(sStmtSeven);
                    }
                    // The list filled by readSceneLights. It is empty, not null, when the scene
                    // has no light rows.
                    ArrayList<LightSceneModel> refListScenes = (ArrayList<LightSceneModel>) mapNames.get(crsScene.getLong(sStmt));
                    swlTmpRel = new SceneWithLights(uTmp, sTmpOne, sTmpTwo, sTmpThree, crtConverted, updConverted, sTmpFive, sTmpFour, refListScenes);
                }
                // Marked successful even though nothing was written. If building the object throws
                // first, this is skipped, and endTransaction ends the transaction as failed.
                database.setTransactionSuccessful();
            } finally {
                crsScene.close();
                stmt.release();
            }
        } finally {
            database.endTransaction();
        }
        return swlTmpRel;
    }

    /**
     * Looks up one switch type by id with no account filter. Returns null when no row matches.
     */
    @Override
    public SwitchType getById(long valOne) {
        RoomSQLiteQuery stmt = RoomSQLiteQuery.acquire("SELECT * FROM switch_types WHERE id = ?", 1);
        stmt.bindLong(1, valOne);
        database.assertNotSuspendingTransaction();
        Cursor crs = DBUtil.query(database, stmt, false, null);
        try {
            int uStmt = CursorUtil.getColumnIndexOrThrow(crs, "id");
            int sStmt = CursorUtil.getColumnIndexOrThrow(crs, "name");
            int sStmtOne = CursorUtil.getColumnIndexOrThrow(crs, "scene_count");
            int sStmtTwo = CursorUtil.getColumnIndexOrThrow(crs, "brand");
            int sStmtThree = CursorUtil.getColumnIndexOrThrow(crs, "model");
            int sStmtFour = CursorUtil.getColumnIndexOrThrow(crs, "switch_identification");
            int sStmtFive = CursorUtil.getColumnIndexOrThrow(crs, "translation_table");
            int sStmtSix = CursorUtil.getColumnIndexOrThrow(crs, "created_at");
            int sStmtSeven = CursorUtil.getColumnIndexOrThrow(crs, "updated_at");
            int sStmtEight = CursorUtil.getColumnIndexOrThrow(crs, "updated_by");
            SwitchType switchType = null;
            if (crs.moveToFirst()) {
                long uTmp = crs.getLong(uStmt);
                String sTmp;
                if (crs.isNull(sStmt)) {
                    sTmp = null;
                } else {
                    sTmp = crs.getString(sStmt);
                }
                int sTmpOne = crs.getInt(sStmtOne);
                String sTmpTwo;
                if (crs.isNull(sStmtTwo)) {
                    sTmpTwo = null;
                } else {
                    sTmpTwo = crs.getString(sStmtTwo);
                }
                String sTmpThree;
                if (crs.isNull(sStmtThree)) {
                    sTmpThree = null;
                } else {
                    sTmpThree = crs.getString(sStmtThree);
                }
                String sTmpFour;
                if (crs.isNull(sStmtFour)) {
                    sTmpFour = null;
                } else {
                    sTmpFour = crs.getString(sStmtFour);
                }
                SwitchIdentification swiTmp = switchIdentificationAdapter.toSwitchIdentification(sTmpFour);
                String sTmpFive;
                if (crs.isNull(sStmtFive)) {
                    sTmpFive = null;
                } else {
                    sTmpFive = crs.getString(sStmtFive);
                }
                List<String> tblTmp = translationTableAdapter.splitLines(sTmpFive);
                Long rawCrtAt;
                if (crs.isNull(sStmtSix)) {
                    rawCrtAt = null;
                } else {
                    rawCrtAt = crs.getLong(sStmtSix);
                }
                Date crtConverted = dateAdapter.toDate(rawCrtAt);
                Long rawUpdAt;
                if (crs.isNull(sStmtSeven)) {
                    rawUpdAt = null;
                } else {
                    rawUpdAt = crs.getLong(sStmtSeven);
                }
                Date updConverted = dateAdapter.toDate(rawUpdAt);
                String sTmpSix;
                if (crs.isNull(sStmtEight)) {
                    sTmpSix = null;
                } else {
                    sTmpSix = crs.getString(sStmtEight);
                }
                switchType = new SwitchType(uTmp, sTmp, sTmpOne, sTmpTwo, sTmpThree, swiTmp, tblTmp, crtConverted, updConverted, sTmpSix);
            }
            return switchType;
        } finally {
            crs.close();
            stmt.release();
        }
    }

    /**
     * Finds the switch that owns a scene, through the switches_with_type join. It returns the
     * switch with its type, its scenes and their lights, or null when the scene is missing or the
     * switch's zone is not attached to the account.
     */
    @Override
    public SwitchWithType getSwitchBySceneId(long sceneId) {
        SwitchWithType switchWithTypeTmp = null;
        RoomSQLiteQuery stmt = RoomSQLiteQuery.acquire("SELECT switches_with_type.* FROM switches_with_type JOIN scenes ON scenes.switch_id = switches_with_type.id WHERE scenes.id = ? AND zone_id IN zone_attached_to_account", 1);
        stmt.bindLong(1, sceneId);
        database.assertNotSuspendingTransaction();
        // One transaction covers the switch row and the whole readScenes, readSceneLights and
        // readLights chain.
        database.beginTransaction();
        try {
            Cursor crs = DBUtil.query(database, stmt, true, null);
            try {
                // Every column index is resolved by name before any row is read. A change to the
                // switches_with_type column names fails here with IllegalArgumentException rather
                // than producing wrong values.
                int sStmtOne = CursorUtil.getColumnIndexOrThrow(crs, "id");
                int sStmtTwo = CursorUtil.getColumnIndexOrThrow(crs, "zgp_options");
                int sStmtThree = CursorUtil.getColumnIndexOrThrow(crs, "zgp_source_id");
                int sStmtFour = CursorUtil.getColumnIndexOrThrow(crs, "zgp_gpd_security_frm_counter");
                int sStmtFive = CursorUtil.getColumnIndexOrThrow(crs, "zgp_gpd_cmd_id");
                int sStmtSix = CursorUtil.getColumnIndexOrThrow(crs, "zgp_device_id");
                int sStmtSeven = CursorUtil.getColumnIndexOrThrow(crs, "zgp_gpdf_options");
                int sStmtEight = CursorUtil.getColumnIndexOrThrow(crs, "zgp_ext_options");
                int sStmtNine = CursorUtil.getColumnIndexOrThrow(crs, "zgp_key");
                int sStmtTen = CursorUtil.getColumnIndexOrThrow(crs, "zgp_gpd_outgoing_counter");
                int sStmtEleven = CursorUtil.getColumnIndexOrThrow(crs, "zgp_app_info");
                int sStmtTwelve = CursorUtil.getColumnIndexOrThrow(crs, "zgp_manufacturer_id");
                int sStmtThirteen = CursorUtil.getColumnIndexOrThrow(crs, "zgp_model_id");
                int sStmtFourteen = CursorUtil.getColumnIndexOrThrow(crs, "zgp_command_list_payload");
                int sStmtFifteen = CursorUtil.getColumnIndexOrThrow(crs, "zgp_command_list_payload_length");
                int sStmtSixteen = CursorUtil.getColumnIndexOrThrow(crs, "zgp_cluster_list_payload");
                int sStmtSeventeen = CursorUtil.getColumnIndexOrThrow(crs, "zgp_cluster_list_payload_length");
                int sStmtEighteen = CursorUtil.getColumnIndexOrThrow(crs, "zgp_sink_group_alias");
                int sStmtNineteen = CursorUtil.getColumnIndexOrThrow(crs, "zgp_sink_alias");
                int sStmtTwenty = CursorUtil.getColumnIndexOrThrow(crs, "zgp_sink_security_options");
                int sStmtTwentyOne = CursorUtil.getColumnIndexOrThrow(crs, "zgp_sink_gpd_security_frame_count");
                int sStmtTwentyTwo = CursorUtil.getColumnIndexOrThrow(crs, "zone_id");
                int sStmtTwentyThree = CursorUtil.getColumnIndexOrThrow(crs, "created_at");
                int sStmtTwentyFour = CursorUtil.getColumnIndexOrThrow(crs, "updated_at");
                int sStmtTwentyFive = CursorUtil.getColumnIndexOrThrow(crs, "updated_by");
                int sStmtTwentySix = CursorUtil.getColumnIndexOrThrow(crs, "type_id");
                int sStmtTwentySeven = CursorUtil.getColumnIndexOrThrow(crs, "type_name");
                int sStmtTwentyEight = CursorUtil.getColumnIndexOrThrow(crs, "type_scene_count");
                int sStmtTwentyNine = CursorUtil.getColumnIndexOrThrow(crs, "type_model");
                int sStmtThirty = CursorUtil.getColumnIndexOrThrow(crs, "type_brand");
                int sStmtThirtyOne = CursorUtil.getColumnIndexOrThrow(crs, "type_switch_identification");
                int sStmtThirtyTwo = CursorUtil.getColumnIndexOrThrow(crs, "type_translation_table");
                int sStmtThirtyThree = CursorUtil.getColumnIndexOrThrow(crs, "type_created_at");
                int sStmtThirtyFour = CursorUtil.getColumnIndexOrThrow(crs, "type_updated_at");
                int sStmtThirtyFive = CursorUtil.getColumnIndexOrThrow(crs, "type_updated_by");
                // Switch ids become keys with empty lists, and readScenes fills them, with each
                // scene carrying its lights.
                LongSparseArray mapNames = new LongSparseArray();
                while (crs.moveToNext()) {
                    long workId = crs.getLong(sStmtOne);
                    if (!mapNames.containsKey(workId)) {
                        ArrayList<SceneWithLights> idx_val = new ArrayList();
                        mapNames.put(workId, idx_val);
                    }
                }
                crs.moveToPosition(-1);
                readScenes(mapNames);
                if (crs.moveToFirst()) {
                    long uTmp = crs.getLong(sStmtOne);
                    long sTmpTwenty = crs.getLong(sStmtTwentyTwo);
                    Long swCrtAt;
                    if (crs.isNull(sStmtTwentyThree)) {
                        swCrtAt = null;
                    } else {
                        swCrtAt = crs.getLong(sStmtTwentyThree);
                    }
                    Date swCrtConverted = dateAdapter.toDate(swCrtAt);
                    Long swUpdAt;
                    if (crs.isNull(sStmtTwentyFour)) {
                        swUpdAt = null;
                    } else {
                        swUpdAt = crs.getLong(sStmtTwentyFour);
                    }
                    Date swUpdConverted = dateAdapter.toDate(swUpdAt);
                    String swUpdBy;
                    if (crs.isNull(sStmtTwentyFive)) {
                        swUpdBy = null;
                    } else {
                        swUpdBy = crs.getString(sStmtTwentyFive);
                    }
                    // The zgp values are read in the same order the insert binder writes them,
                    // positions 7 to 26, so GpdParameters round-trips through the table.
                    long sTmpOne = crs.getLong(sStmtTwo);
                    long sTmpTwo = crs.getLong(sStmtThree);
                    long sTmpThree = crs.getLong(sStmtFour);
                    long sTmpFour = crs.getLong(sStmtFive);
                    long sTmpFive = crs.getLong(sStmtSix);
                    long sTmpSix = crs.getLong(sStmtSeven);
                    long sTmpSeven = crs.getLong(sStmtEight);
                    String sTmpEight;
                    if (crs.isNull(sStmtNine)) {
                        sTmpEight = null;
                    } else {
                        sTmpEight = crs.getString(sStmtNine);
                    }
                    long sTmpNine = crs.getLong(sStmtTen);
                    long sTmpTen = crs.getLong(sStmtEleven);
                    long sTmpEleven = crs.getLong(sStmtTwelve);
                    long sTmpTwelve = crs.getLong(sStmtThirteen);
                    String sTmpThirteen;
                    if (crs.isNull(sStmtFourteen)) {
                        sTmpThirteen = null;
                    } else {
                        sTmpThirteen = crs.getString(sStmtFourteen);
                    }
                    long sTmpThirteenLet = crs.getLong(sStmtFifteen);
                    String sTmpFourteen;
                    if (crs.isNull(sStmtSixteen)) {
                        sTmpFourteen = null;
                    } else {
                        sTmpFourteen = crs.getString(sStmtSixteen);
                    }
                    long sTmpFifteen = crs.getLong(sStmtSeventeen);
                    Long esTmpSixteen;
                    if (crs.isNull(sStmtEighteen)) {
                        esTmpSixteen = null;
                    } else {
                        esTmpSixteen = crs.getLong(sStmtEighteen);
                    }
                    Long esTmpSeventeen;
                    if (crs.isNull(sStmtNineteen)) {
                        esTmpSeventeen = null;
                    } else {
                        esTmpSeventeen = crs.getLong(sStmtNineteen);
                    }
                    Long esTmpEighteen;
                    if (crs.isNull(sStmtTwenty)) {
                        esTmpEighteen = null;
                    } else {
                        esTmpEighteen = crs.getLong(sStmtTwenty);
                    }
                    Long esTmpNineteen;
                    if (crs.isNull(sStmtTwentyOne)) {
                        esTmpNineteen = null;
                    } else {
                        esTmpNineteen = crs.getLong(sStmtTwentyOne);
                    }
                    // Constructor arguments follow the binder's order. Only the key, the two
                    // payloads and the four trailing sink values can be null.
                    GpdParameters pmrTmp = new GpdParameters(sTmpOne, sTmpTwo, sTmpThree, sTmpFour, sTmpFive, sTmpSix, sTmpSeven, sTmpEight, sTmpNine, sTmpTen, sTmpEleven, sTmpTwelve, sTmpThirteen, sTmpThirteenLet, sTmpFourteen, sTmpFifteen, esTmpSixteen, esTmpSeventeen, esTmpEighteen,
                            esTmpNineteen);
                    long sTmpTwentyFour = crs.getLong(sStmtTwentySix);
                    String sTmpTwentyFive;
                    if (crs.isNull(sStmtTwentySeven)) {
                        sTmpTwentyFive = null;
                    } else {
                        sTmpTwentyFive = crs.getString(sStmtTwentySeven);
                    }
                    int sTmpTwentySix = crs.getInt(sStmtTwentyEight);
                    String sTmpTwentySeven;
                    if (crs.isNull(sStmtTwentyNine)) {
                        sTmpTwentySeven = null;
                    } else {
                        sTmpTwentySeven = crs.getString(sStmtTwentyNine);
                    }
                    String sTmpTwentyEight;
                    if (crs.isNull(sStmtThirty)) {
                        sTmpTwentyEight = null;
                    } else {
                        sTmpTwentyEight = crs.getString(sStmtThirty);
                    }
                    String sTmpTwentyNine;
                    if (crs.isNull(sStmtThirtyOne)) {
                        sTmpTwentyNine = null;
                    } else {
                        sTmpTwentyNine = crs.getString(sStmtThirtyOne);
                    }
                    SwitchIdentification swiTmp = switchIdentificationAdapter.toSwitchIdentification(sTmpTwentyNine);
                    String sTmpThirty;
                    if (crs.isNull(sStmtThirtyTwo)) {
                        sTmpThirty = null;
                    } else {
                        sTmpThirty = crs.getString(sStmtThirtyTwo);
                    }
                    List<String> tblTmp = translationTableAdapter.splitLines(sTmpThirty);
                    Long rawCrtAt;
                    if (crs.isNull(sStmtThirtyThree)) {
                        rawCrtAt = null;
                    } else {
                        rawCrtAt = crs.getLong(sStmtThirtyThree);
                    }
                    Date crtConverted = dateAdapter.toDate(rawCrtAt);
                    Long rawUpdAt;
                    if (crs.isNull(sStmtThirtyFour)) {
                        rawUpdAt = null;
                    } else {
                        rawUpdAt = crs.getLong(sStmtThirtyFour);
                    }
                    Date updConverted = dateAdapter.toDate(rawUpdAt);
                    String sTmpThirtyOne;
                    if (crs.isNull(sStmtThirtyFive)) {
                        sTmpThirtyOne = null;
                    } else {
                        sTmpThirtyOne = crs.getString(sStmtThirtyFive);
                    }
                    // type_model is read before type_brand, but brand goes fourth and model fifth,
                    // matching the order getAll and getById pass to SwitchType.
                    SwitchType switchType = new SwitchType(sTmpTwentyFour, sTmpTwentyFive, sTmpTwentySix, sTmpTwentyEight, sTmpTwentySeven, swiTmp, tblTmp, crtConverted, updConverted, sTmpThirtyOne);
                    // The scenes list is empty, not null, when the switch has none.
                    ArrayList<SceneWithLights> relScenes = (ArrayList<SceneWithLights>) mapNames.get(crs.getLong(sStmtOne));
                    switchWithTypeTmp = new SwitchWithType(uTmp, pmrTmp, sTmpTwenty, swCrtConverted, swUpdConverted, swUpdBy, switchType, relScenes);
                }
                database.setTransactionSuccessful();
            } finally {
                crs.close();
                stmt.release();
            }
        } finally {
            database.endTransaction();
        }
        return switchWithTypeTmp;
    }

    /**
     * Loads a switch by its own id with its type, scenes and lights, or null if it is missing or
     * its zone is not attached. The row decoding repeats getSwitchBySceneId, so a column change to
     * switches_with_type must be made in both.
     */
    @Override
    public SwitchWithType getSwitchWithType(long valOne) {
        SwitchWithType switchWithTypeTmp = null;
        RoomSQLiteQuery stmt = RoomSQLiteQuery.acquire("SELECT * FROM switches_with_type WHERE id = ? AND zone_id IN zone_attached_to_account", 1);
        stmt.bindLong(1, valOne);
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            Cursor crs = DBUtil.query(database, stmt, true, null);
            try {
                int sStmtOne = CursorUtil.getColumnIndexOrThrow(crs, "id");
                int sStmtTwo = CursorUtil.getColumnIndexOrThrow(crs, "zgp_options");
                int sStmtThree = CursorUtil.getColumnIndexOrThrow(crs, "zgp_source_id");
                int sStmtFour = CursorUtil.getColumnIndexOrThrow(crs, "zgp_gpd_security_frm_counter");
                int sStmtFive = CursorUtil.getColumnIndexOrThrow(crs, "zgp_gpd_cmd_id");
                int sStmtSix = CursorUtil.getColumnIndexOrThrow(crs, "zgp_device_id");
                int sStmtSeven = CursorUtil.getColumnIndexOrThrow(crs, "zgp_gpdf_options");
                int sStmtEight = CursorUtil.getColumnIndexOrThrow(crs, "zgp_ext_options");
                int sStmtNine = CursorUtil.getColumnIndexOrThrow(crs, "zgp_key");
                int sStmtTen = CursorUtil.getColumnIndexOrThrow(crs, "zgp_gpd_outgoing_counter");
                int sStmtEleven = CursorUtil.getColumnIndexOrThrow(crs, "zgp_app_info");
                int sStmtTwelve = CursorUtil.getColumnIndexOrThrow(crs, "zgp_manufacturer_id");
                int sStmtThirteen = CursorUtil.getColumnIndexOrThrow(crs, "zgp_model_id");
                int sStmtFourteen = CursorUtil.getColumnIndexOrThrow(crs, "zgp_command_list_payload");
                int sStmtFifteen = CursorUtil.getColumnIndexOrThrow(crs, "zgp_command_list_payload_length");
                int sStmtSixteen = CursorUtil.getColumnIndexOrThrow(crs, "zgp_cluster_list_payload");
                int sStmtSeventeen = CursorUtil.getColumnIndexOrThrow(crs, "zgp_cluster_list_payload_length");
                int sStmtEighteen = CursorUtil.getColumnIndexOrThrow(crs, "zgp_sink_group_alias");
                int sStmtNineteen = CursorUtil.getColumnIndexOrThrow(crs, "zgp_sink_alias");
                int sStmtTwenty = CursorUtil.getColumnIndexOrThrow(crs, "zgp_sink_security_options");
                int sStmtTwentyOne = CursorUtil.getColumnIndexOrThrow(crs, "zgp_sink_gpd_security_frame_count");
                int sStmtTwentyTwo = CursorUtil.getColumnIndexOrThrow(crs, "zone_id");
                int sStmtTwentyThree = CursorUtil.getColumnIndexOrThrow(crs, "created_at");
                int sStmtTwentyFour = CursorUtil.getColumnIndexOrThrow(crs, "updated_at");
                int sStmtTwentyFive = CursorUtil.getColumnIndexOrThrow(crs, "updated_by");
                int sStmtTwentySix = CursorUtil.getColumnIndexOrThrow(crs, "type_id");
                int sStmtTwentySeven = CursorUtil.getColumnIndexOrThrow(crs, "type_name");
                int sStmtTwentyEight = CursorUtil.getColumnIndexOrThrow(crs, "type_scene_count");
                int sStmtTwentyNine = CursorUtil.getColumnIndexOrThrow(crs, "type_model");
                int sStmtThirty = CursorUtil.getColumnIndexOrThrow(crs, "type_brand");
                int sStmtThirtyOne = CursorUtil.getColumnIndexOrThrow(crs, "type_switch_identification");
                int sStmtThirtyTwo = CursorUtil.getColumnIndexOrThrow(crs, "type_translation_table");
                int sStmtThirtyThree = CursorUtil.getColumnIndexOrThrow(crs, "type_created_at");
                int sStmtThirtyFour = CursorUtil.getColumnIndexOrThrow(crs, "type_updated_at");
                int sStmtThirtyFive = CursorUtil.getColumnIndexOrThrow(crs, "type_updated_by");
                LongSparseArray mapNames = new LongSparseArray();
                while (crs.moveToNext()) {
                    long workId = crs.getLong(sStmtOne);
                    if (!mapNames.containsKey(workId)) {
                        ArrayList<SceneWithLights> idx_val = new ArrayList();
                        mapNames.put(workId, idx_val);
                    }
                }
                crs.moveToPosition(-1);
                // The nested fetch runs before the switch object is built, inside this method's
                // transaction, exactly as in getSwitchBySceneId.
                readScenes(mapNames);
                if (crs.moveToFirst()) {
                    long uTmp = crs.getLong(sStmtOne);
                    long sTmpTwenty = crs.getLong(sStmtTwentyTwo);
                    Long swCrtAt;
                    if (crs.isNull(sStmtTwentyThree)) {
                        swCrtAt = null;
                    } else {
                        swCrtAt = crs.getLong(sStmtTwentyThree);
                    }
                    Date swCrtConverted = dateAdapter.toDate(swCrtAt);
                    Long swUpdAt;
                    if (crs.isNull(sStmtTwentyFour)) {
                        swUpdAt = null;
                    } else {
                        swUpdAt = crs.getLong(sStmtTwentyFour);
                    }
                    Date swUpdConverted = dateAdapter.toDate(swUpdAt);
                    String swUpdBy;
                    if (crs.isNull(sStmtTwentyFive)) {
                        swUpdBy = null;
                    } else {
                        swUpdBy = crs.getString(sStmtTwentyFive);
                    }
                    long sTmpOne = crs.getLong(sStmtTwo);
                    long sTmpTwo = crs.getLong(sStmtThree);
                    long sTmpThree = crs.getLong(sStmtFour);
                    long sTmpFour = crs.getLong(sStmtFive);
                    long sTmpFive = crs.getLong(sStmtSix);
                    long sTmpSix = crs.getLong(sStmtSeven);
                    long sTmpSeven = crs.getLong(sStmtEight);
                    String sTmpEight;
                    if (crs.isNull(sStmtNine)) {
                        sTmpEight = null;
                    } else {
                        sTmpEight = crs.getString(sStmtNine);
                    }
                    long sTmpNine = crs.getLong(sStmtTen);
                    long sTmpTen = crs.getLong(sStmtEleven);
                    long sTmpEleven = crs.getLong(sStmtTwelve);
                    long sTmpTwelve = crs.getLong(sStmtThirteen);
                    String sTmpThirteen;
                    if (crs.isNull(sStmtFourteen)) {
                        sTmpThirteen = null;
                    } else {
                        sTmpThirteen = crs.getString(sStmtFourteen);
                    }
                    long sTmpThirteenLet = crs.getLong(sStmtFifteen);
                    String sTmpFourteen;
                    if (crs.isNull(sStmtSixteen)) {
                        sTmpFourteen = null;
                    } else {
                        sTmpFourteen = crs.getString(sStmtSixteen);
                    }
                    long sTmpFifteen = crs.getLong(sStmtSeventeen);
                    Long esTmpSixteen;
                    if (crs.isNull(sStmtEighteen)) {
                        esTmpSixteen = null;
                    } else {
                        esTmpSixteen = crs.getLong(sStmtEighteen);
                    }
                    Long esTmpSeventeen;
                    if (crs.isNull(sStmtNineteen)) {
                        esTmpSeventeen = null;
                    } else {
                        esTmpSeventeen = crs.getLong(sStmtNineteen);
                    }
                    Long esTmpEighteen;
                    if (crs.isNull(sStmtTwenty)) {
                        esTmpEighteen = null;
                    } else {
                        esTmpEighteen = crs.getLong(sStmtTwenty);
                    }
                    Long esTmpNineteen;
                    if (crs.isNull(sStmtTwentyOne)) {
                        esTmpNineteen = null;
                    } else {
                        esTmpNineteen = crs.getLong(sStmtTwentyOne);
                    }
                    GpdParameters pmrTmp = new GpdParameters(sTmpOne, sTmpTwo, sTmpThree, sTmpFour, sTmpFive, sTmpSix, sTmpSeven, sTmpEight, sTmpNine, sTmpTen, sTmpEleven, sTmpTwelve, sTmpThirteen, sTmpThirteenLet, sTmpFourteen, sTmpFifteen, esTmpSixteen, esTmpSeventeen, esTmpEighteen,
                            esTmpNineteen);
                    long sTmpTwentyFour = crs.getLong(sStmtTwentySix);
                    String sTmpTwentyFive;
                    if (crs.isNull(sStmtTwentySeven)) {
                        sTmpTwentyFive = null;
                    } else {
                        sTmpTwentyFive = crs.getString(sStmtTwentySeven);
                    }
                    int sTmpTwentySix = crs.getInt(sStmtTwentyEight);
                    String sTmpTwentySeven;
                    if (crs.isNull(sStmtTwentyNine)) {
                        sTmpTwentySeven = null;
                    } else {
                        sTmpTwentySeven = crs.getString(sStmtTwentyNine);
                    }
                    String sTmpTwentyEight;
                    if (crs.isNull(sStmtThirty)) {
                        sTmpTwentyEight = null;
                    } else {
                        sTmpTwentyEight = crs.getString(sStmtThirty);
                    }
                    String sTmpTwentyNine;
                    if (crs.isNull(sStmtThirtyOne)) {
                        sTmpTwentyNine = null;
                    } else {
                        sTmpTwentyNine = crs.getString(sStmtThirtyOne);
                    }
                    SwitchIdentification swiTmp = switchIdentificationAdapter.toSwitchIdentification(sTmpTwentyNine);
                    String sTmpThirty;
                    if (crs.isNull(sStmtThirtyTwo)) {
                        sTmpThirty = null;
                    } else {
                        sTmpThirty = crs.getString(sStmtThirtyTwo);
                    }
                    List<String> tblTmp = translationTableAdapter.splitLines(sTmpThirty);
                    Long rawCrtAt;
                    if (crs.isNull(sStmtThirtyThree)) {
                        rawCrtAt = null;
                    } else {
                        rawCrtAt = crs.getLong(sStmtThirtyThree);
                    }
                    Date crtConverted = dateAdapter.toDate(rawCrtAt);
                    Long rawUpdAt;
                    if (crs.isNull(sStmtThirtyFour)) {
                        rawUpdAt = null;
                    } else {
                        rawUpdAt = crs.getLong(sStmtThirtyFour);
                    }
                    Date updConverted = dateAdapter.toDate(rawUpdAt);
                    String sTmpThirtyOne;
                    if (crs.isNull(sStmtThirtyFive)) {
                        sTmpThirtyOne = null;
                    } else {
                        sTmpThirtyOne = crs.getString(sStmtThirtyFive);
                    }
                    // Brand and model are swapped relative to the read order for the same reason
                    // as in getSwitchBySceneId.
                    SwitchType switchType = new SwitchType(sTmpTwentyFour, sTmpTwentyFive, sTmpTwentySix, sTmpTwentyEight, sTmpTwentySeven, swiTmp, tblTmp, crtConverted, updConverted, sTmpThirtyOne);
                    ArrayList<SceneWithLights> relScenes = (ArrayList<SceneWithLights>) mapNames.get(crs.getLong(sStmtOne));
                    switchWithTypeTmp = new SwitchWithType(uTmp, pmrTmp, sTmpTwenty, swCrtConverted, swUpdConverted, swUpdBy, switchType, relScenes);
                }
                database.setTransactionSuccessful();
            } finally {
                crs.close();
                stmt.release();
            }
        } finally {
            database.endTransaction();
        }
        return switchWithTypeTmp;
    }

    /**
     * Runs ModelDao.ModelDaoHelper.updateAndGet against this DAO inside one transaction and
     * returns its result. Any transactional methods of this DAO that the helper calls open nested
     * transactions, and Android's SQLite commits nothing until this outer one ends successfully.
     */
    @Override
    public SwitchType save(SwitchType deviceOption) {
        SwitchType optRef;
        database.beginTransaction();
        try {
            optRef = ModelDao.ModelDaoHelper.updateAndGet(this, deviceOption);
            // Reached only if the helper returns normally. An exception skips this, so
            // endTransaction rolls back everything done through the helper.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return optRef;
    }

    /**
     * Returns the shared immutable empty list, so adding to the result throws
     * UnsupportedOperationException.
     */
    public static List<Class<?>> emptyList() {
        return Collections.emptyList();
    }

    /**
     * Gives the anonymous binders in the constructor the DAO's DateAdapter, so inserts, updates
     * and reads share one converter instance.
     */
    static DateAdapter getDateAdapter(SwitchSceneDao x2) {
        return x2.dateAdapter;
    }

    /**
     * Gives the switch type binders the identification converter, the same instance that getAll
     * and getById use for decoding.
     */
    static SwitchIdentificationConverter getSwitchIdentificationAdapter(SwitchSceneDao x2) {
        return x2.switchIdentificationAdapter;
    }

    /**
     * Gives the switch type binders the translation table converter, whose splitLines the readers
     * use for the reverse direction.
     */
    static TranslationTableTypeAdapter getTranslationTableAdapter(SwitchSceneDao x2) {
        return x2.translationTableAdapter;
    }
}
