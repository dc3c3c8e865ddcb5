package com.rensabex.data.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;

import com.rensabex.data.db.value.GroupSortingOption;

import converter.GroupSortingOptionConverter;

import app.room.g_2;
import app.room.h_2;
import app.room.o_2;

import f3.e_2;

import h3.k_2;

import preferences.GroupSorting;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Data access for the group_sorting table. Each row holds the sorting option for one account and
 * project pair, and the option is stored as the string from GroupSortingOptionConverter.
 */
public final class GroupSortingDaoImpl implements GroupSortingDao {
    private final RoomDatabase __db;

    private final h_2 __insertAdapter;

    private final g_2 updateAdapter;

    private final GroupSortingOptionConverter converters = new GroupSortingOptionConverter();

    public GroupSortingDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapter = new h_2<GroupSorting>(__db) {
            @Override
            protected String e() {
                // There is no nullif here, so both ids are stored exactly as given and 0 is a real
                // key value. OR ABORT makes a constraint clash fail the insert instead of
                // replacing the row.
                return "INSERT OR ABORT INTO `group_sorting` (`account_id`,`project_id`,`group_sorting_option`) VALUES (?,?,?)";
            }

            @Override
            protected void i(final k_2 statement,
                    final GroupSorting entity) {
                statement.G(1, entity.getAccountId());
                statement.G(2, entity.getProjectId());
                statement.r(3, converters.fromGroupSortingOption(entity.getGroupSortingOption()));
            }
        };
        this.updateAdapter = new g_2<GroupSorting>(__db) {
            @Override
            protected String e() {
                return "UPDATE OR ABORT `group_sorting` SET `account_id` = ?,`project_id` = ?,`group_sorting_option` = ? WHERE `account_id` = ? AND `project_id` = ?";
            }

            @Override
            protected void i(final k_2 statement,
                    final GroupSorting entity) {
                statement.G(1, entity.getAccountId());
                statement.G(2, entity.getProjectId());
                statement.r(3, converters.fromGroupSortingOption(entity.getGroupSortingOption()));
                // Positions 4 and 5 repeat the key for the WHERE clause, so the row is matched on
                // the account and project pair. When no row has that pair, nothing changes and no
                // error is raised.
                statement.G(4, entity.getAccountId());
                statement.G(5, entity.getProjectId());
            }
        };
    }

    // This DAO needs no type converters supplied by the database.
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object insertGroupSorting(final GroupSorting groupOptions,
            final pi.a_2 $completion) {
        return CoroutinesRoom.b(__db, true, new Callable<mi.k_2>() {
            @Override
            public mi.k_2 call() throws Exception {
                __db.e();
                try {
                    __insertAdapter.j(groupOptions);
                    __db.D();
                    return mi.k_2.a;
                } finally {
                    __db.i();
                }
            }
        }, $completion);
    }

    @Override
    public Object updateGroupSorting(final GroupSorting groupOptions,
            final pi.a_2 $completion) {
        return CoroutinesRoom.b(__db, true, new Callable<mi.k_2>() {
            @Override
            public mi.k_2 call() throws Exception {
                __db.e();
                try {
                    updateAdapter.j(groupOptions);
                    __db.D();
                    return mi.k_2.a;
                } finally {
                    __db.i();
                }
            }
        }, $completion);
    }

    /**
     * Returns null when the pair has no row. Only the first matching row is read, and the
     * statement is released after this single run.
     */
    @Override
    public Object findGroupSorting(final long accountId, final long projectId,
            final pi.a_2 $completion) {
        final String _sql = "SELECT * FROM group_sorting WHERE account_id = ? AND project_id = ?";
        final o_2 _statement = o_2.e(_sql, 2);
        int _argIndex = 1;
        _statement.G(_argIndex, accountId);
        _argIndex = 2;
        _statement.G(_argIndex, projectId);
        final CancellationSignal _cancellationSignal = f3.b_2.a();
        return CoroutinesRoom.a(__db, false, _cancellationSignal, new Callable<GroupSorting>() {
            @Override
            public GroupSorting call() throws Exception {
                final Cursor _cursor = f3.b_2.e(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfAccountId = f3.a_2.d(_cursor, "account_id");
                    final int _cursorIndexOfProjectId = f3.a_2.d(_cursor, "project_id");
                    final int _cursorIndexOfGroupSortingOption = f3.a_2.d(_cursor, "group_sorting_option");
                    final GroupSorting _result;
                    if (_cursor.moveToFirst()) {
                        final long _tmpAccountId;
                        _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
                        final long _tmpProjectId;
                        _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
                        final GroupSortingOption _tmpGroupSortingOption;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfGroupSortingOption);
                        // The stored string must convert back through the same converter that
                        // wrote it.
                        _tmpGroupSortingOption = converters.toGroupSortingOption(_tmp);
                        _result = new GroupSorting(_tmpAccountId, _tmpProjectId, _tmpGroupSortingOption);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.j();
                }
            }
        }, $completion);
    }

    @Override
    public Object updateOrInsertGroupSorting(final GroupSorting groupSorting,
            final pi.a_2 $completion) {
        return RoomDatabaseKt.d(__db, continuation -> upsertDefault(groupSorting, (pi.a_2) continuation), $completion);
    }

    // Runs the interface's default implementation inside the database transaction.
    private Object upsertDefault(final GroupSorting groupSorting,
            final pi.a_2 continuation) {
        return GroupSortingDao.DefaultImpls.updateOrInsertGroupSorting(this, groupSorting, continuation);
    }

    // Removes the sortings of every account that is not in the given list.
    @Override
    public Object deleteGroupSortingsByGroupIds(final Long[] accountIds,
            final pi.a_2 $completion) {
        return CoroutinesRoom.b(__db, true, new Callable<mi.k_2>() {
            @Override
            public mi.k_2 call() throws Exception {
                // The SQL is rebuilt on every run because the number of placeholders depends on
                // the array length; for example, three ids need three bound values.
                final StringBuilder _stringBuilder = e_2.b();
                _stringBuilder.append("DELETE FROM group_sorting WHERE account_id NOT IN (");
                final int _inputSize = accountIds.length;
                e_2.a(_stringBuilder, _inputSize);
                _stringBuilder.append(")");
                final String _sql = _stringBuilder.toString();
                final k_2 _stmt = __db.f(_sql);
                int _argIndex = 1;
                // Ids are bound from position 1 in array order, one for each placeholder.
                for (Long _item: accountIds) {
                    _stmt.G(_argIndex, _item);
                    _argIndex++;
                }
                __db.e();
                try {
                    _stmt.v();
                    __db.D();
                    return mi.k_2.a;
                } finally {
                    __db.i();
                }
            }
        }, $completion);
    }

    // Removes the account's sortings for every project that is not in the given list.
    @Override
    public Object deleteGroupSortingsByIds(final long accountId, final Long[] projectIds,
            final pi.a_2 $completion) {
        return CoroutinesRoom.b(__db, true, new Callable<mi.k_2>() {
            @Override
            public mi.k_2 call() throws Exception {
                final StringBuilder _stringBuilder = e_2.b();
                // The account id gets a placeholder of its own, so it is bound as a value rather
                // than written into the SQL text.
                _stringBuilder.append("DELETE FROM group_sorting WHERE account_id = ");
                _stringBuilder.append("?");
                _stringBuilder.append(" AND project_id NOT IN (");
                final int _inputSize = projectIds.length;
                e_2.a(_stringBuilder, _inputSize);
                _stringBuilder.append(")");
                final String _sql = _stringBuilder.toString();
                final k_2 _stmt = __db.f(_sql);
                int _argIndex = 1;
                // The account id takes position 1 because its placeholder comes before the NOT IN
                // list. Project ids follow from position 2, so two project ids bind to positions 2
                // and 3.
                _stmt.G(_argIndex, accountId);
                _argIndex = 2;
                for (Long _item: projectIds) {
                    _stmt.G(_argIndex, _item);
                    _argIndex++;
                }
                __db.e();
                try {
                    _stmt.v();
                    __db.D();
                    return mi.k_2.a;
                } finally {
                    __db.i();
                }
            }
        }, $completion);
    }
}
