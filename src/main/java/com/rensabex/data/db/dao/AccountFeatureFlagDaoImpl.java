/*
 * Maps rows of the account_feature_flag table to AccountFeatureFlag entities through Room. Writes
 * go through Room adapters that bind id, feature, enabled flag and account id, with the feature
 * turned into a string by the shared converter and the flag stored as 1 or 0. Reads match on the
 * account id and the feature string, and rebuild an entity from the first matching row or yield
 * null. The same lookup is offered three ways: a blocking call, a Flow that re-runs when the table
 * changes, and a suspending one-shot fetch. The upsert runs the interface's default logic inside
 * one Room transaction.
 */
package com.rensabex.data.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.SharedSQLiteStatement;

import com.rensabex.data.db.value.AccountFeatureValue;

import converter.AccountFeatureValueConverter;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

import preferences.AccountFeatureFlag;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Built once per database; the constructor creates every adapter and statement, and each DAO
 * method reuses them, so the instance holds no per-call state.
 */
public final class AccountFeatureFlagDaoImpl implements AccountFeatureFlagDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter __insertAdapter;
    private final EntityDeletionOrUpdateAdapter updateAdapter;
    /**
     * Converts AccountFeatureValue to the string stored in the feature column and back; writes and
     * all three reads use this one instance, so the stored text and the queried text stay in step.
     */
    private final AccountFeatureValueConverter converters = new AccountFeatureValueConverter();
    /**
     * Compiled lazily by Room and shared across calls, so repeated deletes for different accounts
     * reuse one prepared statement.
     */
    private final SharedSQLiteStatement deleteByAccountStatement;

    public AccountFeatureFlagDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapter = new EntityInsertionAdapter<AccountFeatureFlag>(__db) {
            @Override
            protected String createQuery() {
                // nullif turns a bound id of 0 into NULL, so a new entity with id 0 is inserted
                // without an explicit key value; OR ABORT makes a constraint conflict throw and
                // abort the statement.
                return "INSERT OR ABORT INTO `account_feature_flag` (`id`,`feature`,`enabled`,`account_id`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement,
                    final AccountFeatureFlag entity) {
                statement.bindLong(1, entity.getId());
                statement.bindString(2, converters.fromAccountFeatureValue(entity.getFeature()));
                // SQLite has no boolean type, so enabled is stored as 1 for true and 0 for false.
                statement.bindLong(3, (entity.isEnabled() ? 1L : 0L));
                statement.bindLong(4, entity.getAccountId());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<AccountFeatureFlag>(__db) {
            @Override
            protected String createQuery() {
                // The id appears both in SET and in WHERE; the row is found by its current id, so
                // an entity whose id matches no row changes nothing.
                return "UPDATE OR ABORT `account_feature_flag` SET `id` = ?,`feature` = ?,`enabled` = ?,`account_id` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement,
                    final AccountFeatureFlag entity) {
                statement.bindLong(1, entity.getId());
                statement.bindString(2, converters.fromAccountFeatureValue(entity.getFeature()));
                statement.bindLong(3, (entity.isEnabled() ? 1L : 0L));
                statement.bindLong(4, entity.getAccountId());
                // Index 5 feeds the WHERE clause; indices 1 to 4 follow the SET column order, so
                // both lists must change together if a column is added.
                statement.bindLong(5, entity.getId());
            }
        };
        this.deleteByAccountStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // One placeholder for the account id; executing it would remove every flag row of
                // that account whatever the feature.
                final String _query = "DELETE FROM account_feature_flag WHERE account_id = ?";
                return _query;
            }
        };
    }

    // This DAO needs no type converters supplied by the database.
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object updateAppFeatureFlag(final AccountFeatureFlag accountFeatureFlag,
            final Continuation $completion) {
        // The true flag makes Room run the callable on its transaction executor, off the caller's
        // thread, and the suspended call resumes with Unit when the write finishes.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // If handle throws, setTransactionSuccessful is skipped and endTransaction rolls
                // the update back.
                __db.beginTransaction();
                try {
                    // handle returns the number of rows changed, which is dropped here, so callers
                    // cannot tell a missing row from a successful update.
                    updateAdapter.handle(accountFeatureFlag);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public AccountFeatureFlag findAccountFeatureFlag(final long accountId,
            final AccountFeatureValue feature) {
        final String _sql = "SELECT * FROM account_feature_flag WHERE account_id = ? AND feature = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, accountId);
        _argIndex = 2;
        _statement.bindString(_argIndex, converters.fromAccountFeatureValue(feature));
        // Blocking read on the caller's thread; Room throws here if it is called from a suspending
        // transaction's coroutine while off that transaction's thread.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Throws IllegalArgumentException if the table lacks a column, so a schema missing any
            // of the four columns fails loudly rather than reading wrong data.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfFeature = CursorUtil.getColumnIndexOrThrow(_cursor, "feature");
            final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
            final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
            final AccountFeatureFlag _result;
            // Only the first row is used; the query has no ORDER BY, so if several rows share an
            // account and feature, which one returns is up to SQLite. No row gives null.
            if (_cursor.moveToFirst()) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final AccountFeatureValue _tmpFeature;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfFeature);
                _tmpFeature = converters.toAccountFeatureValue(_tmp);
                final boolean _tmpEnabled;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfEnabled);
                // Any non-zero value reads as true, so only 0 maps back to false.
                _tmpEnabled = _tmp_1 != 0;
                final long _tmpAccountId;
                _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
                _result = new AccountFeatureFlag(_tmpId, _tmpFeature, _tmpEnabled, _tmpAccountId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // Cursor and pooled statement are released even when reading a column throws.
            _statement.release();
        }
    }

    @Override
    public Flow<AccountFeatureFlag> observeAccountFeatureFlag(final long accountId,
            final AccountFeatureValue feature) {
        final String _sql = "SELECT * FROM account_feature_flag WHERE account_id = ? AND feature = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, accountId);
        _argIndex = 2;
        _statement.bindString(_argIndex, converters.fromAccountFeatureValue(feature));
        // Room watches the account_feature_flag table and re-runs the callable after each change
        // to it, emitting the fresh result; the false flag means the query is not wrapped in a
        // transaction.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"account_feature_flag"}, new Callable<AccountFeatureFlag>() {
            @Override
            public AccountFeatureFlag call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfFeature = CursorUtil.getColumnIndexOrThrow(_cursor, "feature");
                    final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
                    final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
                    final AccountFeatureFlag _result;
                    if (_cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final AccountFeatureValue _tmpFeature;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfFeature);
                        _tmpFeature = converters.toAccountFeatureValue(_tmp);
                        final boolean _tmpEnabled;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfEnabled);
                        _tmpEnabled = _tmp_1 != 0;
                        final long _tmpAccountId;
                        _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
                        _result = new AccountFeatureFlag(_tmpId, _tmpFeature, _tmpEnabled, _tmpAccountId);
                    } else {
                        // null is emitted too, so collectors see the flag disappear when its row
                        // is deleted.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here; the bound statement must survive for the
                    // next re-run.
                    _cursor.close();
                }
            }

            // The query is reused on every emission, so it is only released once the callable is collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Object fetchAccountFeatureFlag(final long accountId,
            final AccountFeatureValue feature,
            final Continuation $completion) {
        final String _sql = "SELECT * FROM account_feature_flag WHERE account_id = ? AND feature = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, accountId);
        _argIndex = 2;
        _statement.bindString(_argIndex, converters.fromAccountFeatureValue(feature));
        // Lets Room cancel the running query when the calling coroutine is cancelled.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<AccountFeatureFlag>() {
            @Override
            public AccountFeatureFlag call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfFeature = CursorUtil.getColumnIndexOrThrow(_cursor, "feature");
                    final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
                    final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
                    final AccountFeatureFlag _result;
                    if (_cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final AccountFeatureValue _tmpFeature;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfFeature);
                        _tmpFeature = converters.toAccountFeatureValue(_tmp);
                        final boolean _tmpEnabled;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfEnabled);
                        _tmpEnabled = _tmp_1 != 0;
                        final long _tmpAccountId;
                        _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
                        _result = new AccountFeatureFlag(_tmpId, _tmpFeature, _tmpEnabled, _tmpAccountId);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // The statement serves a single run, so unlike the Flow version it is released
                    // as soon as the cursor is read.
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object insertAppFeatureFlag(final AccountFeatureFlag accountFeatureFlag,
            final Continuation $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // With INSERT OR ABORT, a duplicate key throws from insert before the
                    // transaction is marked successful, so nothing is committed and the exception
                    // reaches the suspended caller.
                    __insertAdapter.insert(accountFeatureFlag);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object updateOrInsertAccountFeatureFlag(final AccountFeatureFlag accountFeatureFlag,
            final Continuation $completion) {
        // withTransaction opens one transaction around the whole default implementation, so its
        // read and its insert or update commit or roll back together; the raw Continuation cast
        // bridges the lambda's typed parameter to the Java signature.
        return RoomDatabaseKt.withTransaction(__db, continuation -> upsertDefault(accountFeatureFlag, (Continuation) continuation), $completion);
    }

    // Runs the interface's default implementation inside the database transaction.
    private Object upsertDefault(final AccountFeatureFlag accountFeatureFlag,
            final Continuation continuation) {
        return AccountFeatureFlagDao.DefaultImpls.updateOrInsertAccountFeatureFlag(this, accountFeatureFlag, continuation);
    }
}
