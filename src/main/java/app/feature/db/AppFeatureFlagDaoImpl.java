/*
 * Room-style data access for the app_feature_flag table. The feature enum is stored as a string
 * through one shared converter, and the enabled flag is stored as an integer. The constructor
 * prepares insert, update and delete-all statements bound to the given database. findByFeature
 * runs a parameterised select on a coroutine and maps the first matching row back to an entity, or
 * to null when there is none.
 */
package app.feature.db;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import com.rensabex.data.db.value.AppFeatureValue;

import converter.AppFeatureValueConverter;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import preferences.AppFeatureEntity;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class AppFeatureFlagDaoImpl implements AppFeatureFlagDao {
    /**
     * One converter instance serves both directions, so a value written by toDbValue is read back
     * by fromDbValue from the same mapping.
     */
    private final AppFeatureValueConverter converter = new AppFeatureValueConverter();
    private final RoomDatabase database;
    private final EntityInsertionAdapter insertionAdapter;
    private final EntityDeletionOrUpdateAdapter updateAdapter;
    private final SharedSQLiteStatement deleteStatement;

    public AppFeatureFlagDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // nullif(?, 0) turns a bound id of 0 into NULL, so an entity created with id 0 is inserted
        // without an explicit id. OR ABORT makes a constraint conflict fail the statement instead
        // of replacing the row.
        this.insertionAdapter = new EntityInsertionAdapter(roomDatabase) {
            @Override
            protected String createQuery() {
                return "INSERT OR ABORT INTO `app_feature_flag` (`id`,`feature`,`enabled`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
                bindEntity(supportSQLiteStatement, (AppFeatureEntity) entity);
            }

            protected void bindEntity(SupportSQLiteStatement supportSQLiteStatement, AppFeatureEntity appFeatureEntity) {
                supportSQLiteStatement.bindLong(1, appFeatureEntity.getId());
                supportSQLiteStatement.bindString(2, AppFeatureFlagDaoImpl.this.converter.toDbValue(appFeatureEntity.getFeature()));
                // enabled is stored as 1 or 0, and findByFeature reads any nonzero value back as
                // true.
                supportSQLiteStatement.bindLong(3, appFeatureEntity.isEnabled() ? 1L : 0L);
            }
        };
        // The id is bound twice: once as the new value of id and once in the WHERE clause. Both
        // come from the same entity, so the row is matched and rewritten under its existing key.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(roomDatabase) {
            @Override
            protected String createQuery() {
                return "UPDATE OR ABORT `app_feature_flag` SET `id` = ?,`feature` = ?,`enabled` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
                bindEntity(supportSQLiteStatement, (AppFeatureEntity) entity);
            }

            protected void bindEntity(SupportSQLiteStatement supportSQLiteStatement, AppFeatureEntity appFeatureEntity) {
                supportSQLiteStatement.bindLong(1, appFeatureEntity.getId());
                supportSQLiteStatement.bindString(2, AppFeatureFlagDaoImpl.this.converter.toDbValue(appFeatureEntity.getFeature()));
                supportSQLiteStatement.bindLong(3, appFeatureEntity.isEnabled() ? 1L : 0L);
                supportSQLiteStatement.bindLong(4, appFeatureEntity.getId());
            }
        };
        // The statement has no WHERE clause, so running it removes every row in the table.
        this.deleteStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM app_feature_flag ";
            }
        };
    }

    public static List emptyList() {
        return Collections.emptyList();
    }

    @Override
    public Object findByFeature(AppFeatureValue appFeatureValue, Continuation continuation) {
        // acquire takes the number of bind slots, here 1, to match the single ? that the next line
        // fills through the converter.
        final RoomSQLiteQuery roomSQLiteQueryCreate = RoomSQLiteQuery.acquire("SELECT * FROM app_feature_flag WHERE feature = ?", 1);
        roomSQLiteQueryCreate.bindString(1, this.converter.toDbValue(appFeatureValue));
        // The query runs outside a transaction, with a cancellation signal. The result is
        // delivered by resuming the given continuation rather than by the return value of this
        // method.
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<AppFeatureEntity>() {
            @Override
            public AppFeatureEntity call() {
                int columnIndexOrThrow;
                AppFeatureEntity appFeatureEntity;
                Cursor cursorQuery = DBUtil.query(AppFeatureFlagDaoImpl.this.database, roomSQLiteQueryCreate, false, null);
                try {
                    // Column indexes are looked up by name, so the mapping does not depend on
                    // column order in SELECT *. A missing column throws before any row is read.
                    columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "feature");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "enabled");
                    // Only the first row is mapped. Further rows with the same feature are
                    // ignored, and an empty result yields null.
                    if (cursorQuery.moveToFirst()) {
                        appFeatureEntity = new AppFeatureEntity(cursorQuery.getLong(columnIndexOrThrow), AppFeatureFlagDaoImpl.this.converter.fromDbValue(cursorQuery.getString(columnIndexOrThrow2)), cursorQuery.getInt(columnIndexOrThrow3) != 0);
                    } else {
                        appFeatureEntity = null;
                    }
                    return appFeatureEntity;
                } finally {
                    cursorQuery.close();
                    roomSQLiteQueryCreate.release();
                }
            }
        }, continuation);
    }
}
