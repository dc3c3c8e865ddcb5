/*
 * Stores one group sorting option per account and project pair in the group_sorting table through
 * Room. Inserts and updates bind account id, project id and the option as a string made by the
 * shared converter, and updates locate the row by both ids. The suspending lookup rebuilds a
 * GroupSorting from the first matching row or returns null, and the upsert runs the interface's
 * default logic inside one Room transaction. The two delete methods build their SQL at call time
 * with one placeholder per array element, removing rows whose ids are not listed, so they prune
 * the table down to the given set.
 */
package com.rensabex.data.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;

import com.rensabex.data.db.value.GroupSortingOption;

import converter.GroupSortingOptionConverter;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import preferences.GroupSorting;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Adapters are built once in the constructor and shared by every call on this instance.
 */
public final class GroupSortingDaoImpl implements GroupSortingDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter __insertAdapter;

    private final EntityDeletionOrUpdateAdapter updateAdapter;

    /**
     * Turns GroupSortingOption into the string kept in group_sorting_option and back, for both
     * writes and the lookup.
     */
    private final GroupSortingOptionConverter converters = new GroupSortingOptionConverter();

    public GroupSortingDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapter = new EntityInsertionAdapter<GroupSorting>(__db) {
            @Override
            protected String createQuery() {
                // Both ids are bound as given, with no nullif, so the caller must supply the full
                // key; a pair already present makes OR ABORT throw.
                return "INSERT OR ABORT INTO `group_sorting` (`account_id`,`project_id`,`group_sorting_option`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement,
                    final GroupSorting entity) {
                statement.bindLong(1, entity.getAccountId());
                statement.bindLong(2, entity.getProjectId());
                statement.bindString(3, converters.fromGroupSortingOption(entity.getGroupSortingOption()));
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<GroupSorting>(__db) {
            @Override
            protected String createQuery() {
                // Rows are matched on the account and project pair, and the same pair is also
                // written back in SET.
                return "UPDATE OR ABORT `group_sorting` SET `account_id` = ?,`project_id` = ?,`group_sorting_option` = ? WHERE `account_id` = ? AND `project_id` = ?";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement,
                    final GroupSorting entity) {
                statement.bindLong(1, entity.getAccountId());
                statement.bindLong(2, entity.getProjectId());
                statement.bindString(3, converters.fromGroupSortingOption(entity.getGroupSortingOption()));
                statement.bindLong(4, entity.getAccountId());
                // Indices 4 and 5 repeat the key for the WHERE clause, after the three SET values.
                statement.bindLong(5, entity.getProjectId());
            }
        };
    }

    // This DAO needs no type converters supplied by the database.
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object insertGroupSorting(final GroupSorting groupOptions,
            final Continuation $completion) {
        // The true flag runs the callable on Room's transaction executor; the explicit transaction
        // inside makes a failed insert roll back.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertAdapter.insert(groupOptions);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object updateGroupSorting(final GroupSorting groupOptions,
            final Continuation $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // An entity whose pair matches no row updates nothing, and the returned row
                    // count is dropped.
                    updateAdapter.handle(groupOptions);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object findGroupSorting(final long accountId, final long projectId,
            final Continuation $completion) {
        final String _sql = "SELECT * FROM group_sorting WHERE account_id = ? AND project_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, accountId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, projectId);
        // Lets Room cancel the query when the calling coroutine is cancelled; false means no
        // transaction wraps the read.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<GroupSorting>() {
            @Override
            public GroupSorting call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
                    final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
                    // Throws if a column is missing, so schema drift surfaces as an error rather
                    // than wrong values.
                    final int _cursorIndexOfGroupSortingOption = CursorUtil.getColumnIndexOrThrow(_cursor, "group_sorting_option");
                    final GroupSorting _result;
                    // Takes the first matching row; with no match the suspended call resumes with
                    // null.
                    if (_cursor.moveToFirst()) {
                        final long _tmpAccountId;
                        _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
                        final long _tmpProjectId;
                        _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
                        final GroupSortingOption _tmpGroupSortingOption;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfGroupSortingOption);
                        _tmpGroupSortingOption = converters.toGroupSortingOption(_tmp);
                        _result = new GroupSorting(_tmpAccountId, _tmpProjectId, _tmpGroupSortingOption);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // The pooled statement is released after its one run, even when reading fails.
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object updateOrInsertGroupSorting(final GroupSorting groupSorting,
            final Continuation $completion) {
        // One transaction spans the default implementation's read and write, so a concurrent
        // writer cannot slip in between the check and the insert or update.
        return RoomDatabaseKt.withTransaction(__db, continuation -> upsertDefault(groupSorting, (Continuation) continuation), $completion);
    }

    // Runs the interface's default implementation inside the database transaction.
    private Object upsertDefault(final GroupSorting groupSorting,
            final Continuation continuation) {
        return GroupSortingDao.DefaultImpls.updateOrInsertGroupSorting(this, groupSorting, continuation);
    }

    // Removes the sortings of every account that is not in the given list.
    @Override
    public Object deleteGroupSortingsByGroupIds(final Long[] accountIds,
            final Continuation $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // SQL is built per call because the placeholder count depends on the array; for
                // three ids it reads DELETE FROM group_sorting WHERE account_id NOT IN (?,?,?).
                final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
                _stringBuilder.append("DELETE FROM group_sorting WHERE account_id NOT IN (");
                final int _inputSize = accountIds.length;
                // An empty array gives NOT IN (), which SQLite treats as true for every row, so
                // every sorting is deleted.
                StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
                _stringBuilder.append(")");
                final String _sql = _stringBuilder.toString();
                // Compiled inside the executor callable, so the string building and compilation
                // also stay off the caller's thread.
                final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
                int _argIndex = 1;
                // Each Long is unboxed for bindLong, so a null element throws NullPointerException
                // before anything is deleted.
                for (Long _item: accountIds) {
                    _stmt.bindLong(_argIndex, _item);
                    _argIndex++;
                }
                // The transaction covers only the delete; if it throws, endTransaction rolls it
                // back.
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    // Removes the account's sortings for every project that is not in the given list.
    @Override
    public Object deleteGroupSortingsByIds(final long accountId, final Long[] projectIds,
            final Continuation $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
                // For account 7 and projects [3, 5] the SQL becomes DELETE FROM group_sorting
                // WHERE account_id = ? AND project_id NOT IN (?,?), bound as 7, 3, 5.
                _stringBuilder.append("DELETE FROM group_sorting WHERE account_id = ");
                _stringBuilder.append("?");
                _stringBuilder.append(" AND project_id NOT IN (");
                final int _inputSize = projectIds.length;
                StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
                _stringBuilder.append(")");
                final String _sql = _stringBuilder.toString();
                final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, accountId);
                // The account id takes index 1, so project ids start at index 2 and run to
                // projectIds.length + 1.
                _argIndex = 2;
                for (Long _item: projectIds) {
                    _stmt.bindLong(_argIndex, _item);
                    _argIndex++;
                }
                __db.beginTransaction();
                try {
                    // Only the given account's rows can match; with an empty array every sorting
                    // of that account is removed.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }
}
