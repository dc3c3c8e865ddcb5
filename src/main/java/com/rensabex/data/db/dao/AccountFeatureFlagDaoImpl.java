package com.rensabex.data.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.SharedSQLiteStatement;
import androidx.room.i_2;

import com.rensabex.data.db.value.AccountFeatureValue;

import converter.AccountFeatureValueConverter;

import app.room.g_2;
import app.room.h_2;
import app.room.o_2;

import h3.k_2;

import preferences.AccountFeatureFlag;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Data access for the account_feature_flag table. Rows are keyed by id and looked up by the
 * account id and feature pair. The feature is stored as the string that
 * AccountFeatureValueConverter produces.
 */
public final class AccountFeatureFlagDaoImpl implements AccountFeatureFlagDao {
    private final RoomDatabase __db;
    private final h_2 __insertAdapter;
    private final g_2 updateAdapter;
    /**
     * This one converter both writes and reads, so fromAccountFeatureValue and
     * toAccountFeatureValue must round-trip. A stored string that does not convert back breaks
     * every read of that row.
     */
    private final AccountFeatureValueConverter converters = new AccountFeatureValueConverter();
    private final SharedSQLiteStatement deleteByAccountStatement;

    public AccountFeatureFlagDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapter = new h_2<AccountFeatureFlag>(__db) {
            @Override
            protected String e() {
                // nullif(?, 0) turns an entity id of 0 into NULL, so a new flag can carry id 0
                // instead of a real key. OR ABORT makes a constraint clash fail the insert rather
                // than replace the existing row.
                return "INSERT OR ABORT INTO `account_feature_flag` (`id`,`feature`,`enabled`,`account_id`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            protected void i(final k_2 statement,
                    final AccountFeatureFlag entity) {
                // Bind positions follow the column list in the SQL above: id, feature, enabled,
                // account_id.
                statement.G(1, entity.getId());
                statement.r(2, converters.fromAccountFeatureValue(entity.getFeature()));
                // The flag is stored as 1 or 0. Readers treat any non-zero value as enabled.
                statement.G(3, (entity.isEnabled() ? 1L : 0L));
                statement.G(4, entity.getAccountId());
            }
        };
        this.updateAdapter = new g_2<AccountFeatureFlag>(__db) {
            @Override
            protected String e() {
                return "UPDATE OR ABORT `account_feature_flag` SET `id` = ?,`feature` = ?,`enabled` = ?,`account_id` = ? WHERE `id` = ?";
            }

            @Override
            protected void i(final k_2 statement,
                    final AccountFeatureFlag entity) {
                // Positions 1 to 4 fill the SET list and position 5 fills the WHERE clause, all
                // from the same entity. The row is therefore found by the entity's id, and an id
                // that matches no row updates nothing without raising an error.
                statement.G(1, entity.getId());
                statement.r(2, converters.fromAccountFeatureValue(entity.getFeature()));
                statement.G(3, (entity.isEnabled() ? 1L : 0L));
                statement.G(4, entity.getAccountId());
                statement.G(5, entity.getId());
            }
        };
        this.deleteByAccountStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String e() {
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
            final pi.a_2 $completion) {
        return CoroutinesRoom.b(__db, true, new Callable<mi.k_2>() {
            @Override
            public mi.k_2 call() throws Exception {
                __db.e();
                try {
                    updateAdapter.j(accountFeatureFlag);
                    __db.D();
                    return mi.k_2.a;
                } finally {
                    __db.i();
                }
            }
        }, $completion);
    }

    /**
     * Looks up one flag without suspending. It returns null when the account has no row for the
     * feature. If several rows match, only the first one the cursor yields is returned.
     */
    @Override
    public AccountFeatureFlag findAccountFeatureFlag(final long accountId,
            final AccountFeatureValue feature) {
        final String _sql = "SELECT * FROM account_feature_flag WHERE account_id = ? AND feature = ?";
        final o_2 _statement = o_2.e(_sql, 2);
        int _argIndex = 1;
        _statement.G(_argIndex, accountId);
        _argIndex = 2;
        // The feature is bound as its converted string, the same form the insert writes, so only
        // rows stored through this converter can match.
        _statement.r(_argIndex, converters.fromAccountFeatureValue(feature));
        __db.d();
        final Cursor _cursor = f3.b_2.e(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = f3.a_2.d(_cursor, "id");
            final int _cursorIndexOfFeature = f3.a_2.d(_cursor, "feature");
            final int _cursorIndexOfEnabled = f3.a_2.d(_cursor, "enabled");
            final int _cursorIndexOfAccountId = f3.a_2.d(_cursor, "account_id");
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
                // Any non-zero stored value reads as true, so 1 and 2 both give enabled.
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
            // The statement serves a single query here, so it is released together with the
            // cursor.
            _statement.j();
        }
    }

    /**
     * Yields the flag for the account and feature, or null when no row exists, each time the
     * callable runs. Unlike the one-shot lookups, the cursor is closed on every run but the
     * statement is kept.
     */
    @Override
    public th.k_2 observeAccountFeatureFlag(final long accountId,
            final AccountFeatureValue feature) {
        final String _sql = "SELECT * FROM account_feature_flag WHERE account_id = ? AND feature = ?";
        final o_2 _statement = o_2.e(_sql, 2);
        int _argIndex = 1;
        _statement.G(_argIndex, accountId);
        _argIndex = 2;
        _statement.r(_argIndex, converters.fromAccountFeatureValue(feature));
        return i_2.a(__db, false, new String[] {"account_feature_flag"}, new Callable<AccountFeatureFlag>() {
            @Override
            public AccountFeatureFlag call() throws Exception {
                final Cursor _cursor = f3.b_2.e(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = f3.a_2.d(_cursor, "id");
                    final int _cursorIndexOfFeature = f3.a_2.d(_cursor, "feature");
                    final int _cursorIndexOfEnabled = f3.a_2.d(_cursor, "enabled");
                    final int _cursorIndexOfAccountId = f3.a_2.d(_cursor, "account_id");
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
                    // Only the cursor is closed here, because releasing the statement would break
                    // the next run.
                    _cursor.close();
                }
            }

            // The query is reused on every emission, so it is only released once the callable is collected.
            @Override
            protected void finalize() {
                _statement.j();
            }
        });
    }

    /**
     * Suspending form of findAccountFeatureFlag, with the same null result when no row exists. A
     * fresh cancellation signal is made for each call.
     */
    @Override
    public Object fetchAccountFeatureFlag(final long accountId,
            final AccountFeatureValue feature,
            final pi.a_2 $completion) {
        final String _sql = "SELECT * FROM account_feature_flag WHERE account_id = ? AND feature = ?";
        final o_2 _statement = o_2.e(_sql, 2);
        int _argIndex = 1;
        _statement.G(_argIndex, accountId);
        _argIndex = 2;
        _statement.r(_argIndex, converters.fromAccountFeatureValue(feature));
        final CancellationSignal _cancellationSignal = f3.b_2.a();
        return CoroutinesRoom.a(__db, false, _cancellationSignal, new Callable<AccountFeatureFlag>() {
            @Override
            public AccountFeatureFlag call() throws Exception {
                final Cursor _cursor = f3.b_2.e(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = f3.a_2.d(_cursor, "id");
                    final int _cursorIndexOfFeature = f3.a_2.d(_cursor, "feature");
                    final int _cursorIndexOfEnabled = f3.a_2.d(_cursor, "enabled");
                    final int _cursorIndexOfAccountId = f3.a_2.d(_cursor, "account_id");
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
                    // The statement is created for each call, so it is released after its single
                    // run.
                    _statement.j();
                }
            }
        }, $completion);
    }

    /**
     * Inserts through the OR ABORT adapter, so a duplicate key reaches the caller as an exception
     * instead of overwriting the row.
     */
    @Override
    public Object insertAppFeatureFlag(final AccountFeatureFlag accountFeatureFlag,
            final pi.a_2 $completion) {
        return CoroutinesRoom.b(__db, true, new Callable<mi.k_2>() {
            @Override
            public mi.k_2 call() throws Exception {
                __db.e();
                try {
                    __insertAdapter.j(accountFeatureFlag);
                    __db.D();
                    return mi.k_2.a;
                } finally {
                    __db.i();
                }
            }
        }, $completion);
    }

    /**
     * Delegates to the interface's default update-or-insert logic. The lambda casts the
     * continuation back to the type that logic expects.
     */
    @Override
    public Object updateOrInsertAccountFeatureFlag(final AccountFeatureFlag accountFeatureFlag,
            final pi.a_2 $completion) {
        return RoomDatabaseKt.d(__db, continuation -> upsertDefault(accountFeatureFlag, (pi.a_2) continuation), $completion);
    }

    // Runs the interface's default implementation inside the database transaction.
    private Object upsertDefault(final AccountFeatureFlag accountFeatureFlag,
            final pi.a_2 continuation) {
        return AccountFeatureFlagDao.DefaultImpls.updateOrInsertAccountFeatureFlag(this, accountFeatureFlag, continuation);
    }
}
