/*
 * Stores State rows in the state table and reads them back. The nested Tooltips and PopupsState
 * flags map onto flat 0/1 columns, and the torchlight sensitivity maps onto text through the
 * converter. The constructor builds three reusable statements: an insert, an update matched on id,
 * and a delete keyed on account_id. The suspend write methods run these inside transactions
 * through CoroutinesRoom. Both readers select by account_id and rebuild State from the same eleven
 * columns, findStateById as a cancellable background query and getStateById as a blocking call on
 * the caller's thread.
 */
package com.rensabex.data.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.rensabex.data.db.value.TorchlightSensitivityValue;

import converters.TorchlightSensitivityConverter;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import preferences.PopupsState;
import preferences.State;
import preferences.Tooltips;

public final class StateDaoImpl implements StateDao {
  /**
   * Every statement, query and transaction in this class runs against this one database instance.
   */
  private final RoomDatabase database;

  /**
   * One converter instance is shared by the insert, update and both read paths, so a sensitivity
   * written as text is read back through the same mapping.
   */
  private final TorchlightSensitivityConverter converter = new TorchlightSensitivityConverter();

  /**
   * The insert statement is compiled once and reused by insertAppStateC, binding all eleven
   * columns in the order of its column list.
   */
  private final EntityInsertionAdapter<State> insertionAdapter;

  /**
   * Used by updateAppStateC. It matches the row by id, so a State whose id is not in the table
   * updates nothing.
   */
  private final EntityDeletionOrUpdateAdapter<State> updateAdapter;

  /**
   * Pooled delete keyed on account_id. Each acquire must be matched by a release so the statement
   * can be handed out again.
   */
  private final SharedSQLiteStatement deleteStatement;

  public StateDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<State>(database) {
      @Override
      protected String createQuery() {
        // nullif sends an id of 0 as NULL instead of 0: id 7 is stored as 7, while id 0 leaves the
        // value to the database. OR ABORT makes a constraint conflict throw and abort the
        // statement.
        return "INSERT OR ABORT INTO `state` (`id`,`torchlight_sensitivity`,`language_tag`,`account_id`,`tooltips_has_project_create_been_shown`,`tooltips_has_group_create_been_shown`,`tooltips_has_light_create_been_shown`,`tooltips_has_switch_create_been_shown`,`tooltips_has_sensor_create_been_shown`,`tooltips_has_gateway_create_been_shown`,`popups_has_enable_backup_popup_been_shown`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final State value) {
        // Parameter indexes follow the column list above. Adding or reordering a column means
        // changing the indexes here, in the update binder and in both readers' column lookups.
        statement.bindLong(1, value.getId());
        statement.bindString(2, StateDaoImpl.this.converter.fromTorchlightSensitivity(value.getTorchlightSensitivity()));
        // language_tag is the only nullable column, so a null tag is bound as SQL NULL rather than
        // passed to bindString.
        if (value.getLanguageTag() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getLanguageTag());
        }
        statement.bindLong(4, value.getAccountId());
        // Tooltips and popups are dereferenced without a null check, so a State must carry both.
        // Each flag is stored as 1 for true and 0 for false.
        final Tooltips _tmpTooltips = value.getTooltips();
        final int _tmp = _tmpTooltips.getHasProjectCreateBeenShown() ? 1 : 0;
        statement.bindLong(5, _tmp);
        final int _tmp_1 = _tmpTooltips.getHasGroupCreateBeenShown() ? 1 : 0;
        statement.bindLong(6, _tmp_1);
        final int _tmp_2 = _tmpTooltips.getHasLightCreateBeenShown() ? 1 : 0;
        statement.bindLong(7, _tmp_2);
        final int _tmp_3 = _tmpTooltips.getHasSwitchCreateBeenShown() ? 1 : 0;
        statement.bindLong(8, _tmp_3);
        final int _tmp_4 = _tmpTooltips.getHasSensorCreateBeenShown() ? 1 : 0;
        statement.bindLong(9, _tmp_4);
        final int _tmp_5 = _tmpTooltips.getHasGatewayCreateBeenShown() ? 1 : 0;
        statement.bindLong(10, _tmp_5);
        final int _tmp_6 = value.getPopups().getHasEnableBackupPopupBeenShown() ? 1 : 0;
        statement.bindLong(11, _tmp_6);
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<State>(database) {
      @Override
      protected String createQuery() {
        // The query sets id as well as matching on it, so one extra parameter is needed beyond the
        // eleven columns.
        return "UPDATE OR ABORT `state` SET `id` = ?,`torchlight_sensitivity` = ?,`language_tag` = ?,`account_id` = ?,`tooltips_has_project_create_been_shown` = ?,`tooltips_has_group_create_been_shown` = ?,`tooltips_has_light_create_been_shown` = ?,`tooltips_has_switch_create_been_shown` = ?,`tooltips_has_sensor_create_been_shown` = ?,`tooltips_has_gateway_create_been_shown` = ?,`popups_has_enable_backup_popup_been_shown` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final State value) {
        statement.bindLong(1, value.getId());
        statement.bindString(2, StateDaoImpl.this.converter.fromTorchlightSensitivity(value.getTorchlightSensitivity()));
        if (value.getLanguageTag() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getLanguageTag());
        }
        statement.bindLong(4, value.getAccountId());
        final Tooltips _tmpTooltips = value.getTooltips();
        final int _tmp = _tmpTooltips.getHasProjectCreateBeenShown() ? 1 : 0;
        statement.bindLong(5, _tmp);
        final int _tmp_1 = _tmpTooltips.getHasGroupCreateBeenShown() ? 1 : 0;
        statement.bindLong(6, _tmp_1);
        final int _tmp_2 = _tmpTooltips.getHasLightCreateBeenShown() ? 1 : 0;
        statement.bindLong(7, _tmp_2);
        final int _tmp_3 = _tmpTooltips.getHasSwitchCreateBeenShown() ? 1 : 0;
        statement.bindLong(8, _tmp_3);
        final int _tmp_4 = _tmpTooltips.getHasSensorCreateBeenShown() ? 1 : 0;
        statement.bindLong(9, _tmp_4);
        final int _tmp_5 = _tmpTooltips.getHasGatewayCreateBeenShown() ? 1 : 0;
        statement.bindLong(10, _tmp_5);
        final int _tmp_6 = value.getPopups().getHasEnableBackupPopupBeenShown() ? 1 : 0;
        statement.bindLong(11, _tmp_6);
        // Parameter 12 is the WHERE id, taken from the same getId as parameter 1. For a State with
        // id 5, the update sets id = 5 where id = 5, so this path cannot move a row to a different
        // id.
        statement.bindLong(12, value.getId());
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM state WHERE account_id = ?";
        return _query;
      }
    };
  }

  // Runs the interface's default implementation inside a database transaction.
  @Override
  public Object updateOrInsertAppStateC(State appState, Continuation<? super Unit> continuation) {
    // withTransaction suspends the caller until the lambda finishes. If the default body throws,
    // every write it made through this database is rolled back together.
    return RoomDatabaseKt.withTransaction(database, (transactionContinuation) -> saveDefault(appState, transactionContinuation), continuation);
  }

  /**
   * Passes this instance, so the calls made by the interface's default body land on this class's
   * methods, inside the transaction opened above.
   */
  private Object saveDefault(State appState, Continuation<? super Unit> continuation) {
    return StateDao.DefaultImpls.updateOrInsertAppStateC(this, appState, continuation);
  }

  @Override
  public Object updateAppStateC(final State appState, final Continuation<? super Unit> $completion) {
    // true selects the transaction executor. The explicit begin and end then commit only when
    // handle returns normally, because an exception skips setTransactionSuccessful and
    // endTransaction rolls back.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // handle returns the number of rows changed, which is ignored here. An update that
          // matches no row completes without error.
          updateAdapter.handle(appState);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object findStateById(final long id, final Continuation<? super State> $completion) {
    // The id argument is compared with account_id, not the id column. LIMIT 1 returns at most one
    // row, and with no ORDER BY, which of several rows sharing an account_id comes back is not
    // fixed.
    final String _sql = "SELECT * FROM state WHERE account_id = ? LIMIT 1";
    // The query object comes from a pool sized for one argument. It is released in the finally
    // block below, after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The signal lets cancelling the calling coroutine interrupt a query that is still running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false marks this as a plain read that runs outside a transaction.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<State>() {
      @Override
      public State call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // SELECT * gives no fixed column order, so each index is looked up by name. A missing
          // column throws before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTorchlightSensitivity = CursorUtil.getColumnIndexOrThrow(_cursor, "torchlight_sensitivity");
          final int _cursorIndexOfLanguageTag = CursorUtil.getColumnIndexOrThrow(_cursor, "language_tag");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
          final int _cursorIndexOfHasProjectCreateBeenShown = CursorUtil.getColumnIndexOrThrow(_cursor, "tooltips_has_project_create_been_shown");
          final int _cursorIndexOfHasGroupCreateBeenShown = CursorUtil.getColumnIndexOrThrow(_cursor, "tooltips_has_group_create_been_shown");
          final int _cursorIndexOfHasLightCreateBeenShown = CursorUtil.getColumnIndexOrThrow(_cursor, "tooltips_has_light_create_been_shown");
          final int _cursorIndexOfHasSwitchCreateBeenShown = CursorUtil.getColumnIndexOrThrow(_cursor, "tooltips_has_switch_create_been_shown");
          final int _cursorIndexOfHasSensorCreateBeenShown = CursorUtil.getColumnIndexOrThrow(_cursor, "tooltips_has_sensor_create_been_shown");
          final int _cursorIndexOfHasGatewayCreateBeenShown = CursorUtil.getColumnIndexOrThrow(_cursor, "tooltips_has_gateway_create_been_shown");
          final int _cursorIndexOfHasEnableBackupPopupBeenShown = CursorUtil.getColumnIndexOrThrow(_cursor, "popups_has_enable_backup_popup_been_shown");
          final State _result;
          // An empty result leaves moveToFirst false and the method returns null, so callers must
          // handle a missing state.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final TorchlightSensitivityValue _tmpTorchlightSensitivity;
            final String _tmp;
            // The stored text is turned back into a TorchlightSensitivityValue by the same
            // converter that wrote it.
            _tmp = _cursor.getString(_cursorIndexOfTorchlightSensitivity);
            _tmpTorchlightSensitivity = converter.toTorchlightSensitivity(_tmp);
            final String _tmpLanguageTag;
            // The null check comes first so that a NULL language_tag becomes a null field,
            // matching how the binders write a null tag.
            if (_cursor.isNull(_cursorIndexOfLanguageTag)) {
              _tmpLanguageTag = null;
            } else {
              _tmpLanguageTag = _cursor.getString(_cursorIndexOfLanguageTag);
            }
            final long _tmpAccountId;
            _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
            final boolean _tmpHasProjectCreateBeenShown;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasProjectCreateBeenShown);
            // Any nonzero integer counts as true: 0 reads as false, while 1 or 2 read as true.
            _tmpHasProjectCreateBeenShown = _tmp_1 != 0;
            final boolean _tmpHasGroupCreateBeenShown;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfHasGroupCreateBeenShown);
            _tmpHasGroupCreateBeenShown = _tmp_2 != 0;
            final boolean _tmpHasLightCreateBeenShown;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfHasLightCreateBeenShown);
            _tmpHasLightCreateBeenShown = _tmp_3 != 0;
            final boolean _tmpHasSwitchCreateBeenShown;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfHasSwitchCreateBeenShown);
            _tmpHasSwitchCreateBeenShown = _tmp_4 != 0;
            final boolean _tmpHasSensorCreateBeenShown;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfHasSensorCreateBeenShown);
            _tmpHasSensorCreateBeenShown = _tmp_5 != 0;
            final boolean _tmpHasGatewayCreateBeenShown;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfHasGatewayCreateBeenShown);
            _tmpHasGatewayCreateBeenShown = _tmp_6 != 0;
            final Tooltips _tmpTooltips;
            _tmpTooltips = new Tooltips(_tmpHasProjectCreateBeenShown, _tmpHasGroupCreateBeenShown, _tmpHasLightCreateBeenShown, _tmpHasSwitchCreateBeenShown, _tmpHasSensorCreateBeenShown, _tmpHasGatewayCreateBeenShown);
            final boolean _tmpHasEnableBackupPopupBeenShown;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfHasEnableBackupPopupBeenShown);
            _tmpHasEnableBackupPopupBeenShown = _tmp_7 != 0;
            final PopupsState _tmpPopups;
            _tmpPopups = new PopupsState(_tmpHasEnableBackupPopupBeenShown);
            // The constructor takes tooltips before languageTag and accountId, an order that
            // differs from the column order.
            _result = new State(_tmpId, _tmpTorchlightSensitivity, _tmpTooltips, _tmpLanguageTag, _tmpAccountId, _tmpPopups);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the query returned to its pool even when mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public State getStateById(final long id) {
    // Blocking twin of findStateById, with the same query and the same row mapping. Any column
    // change must be made in both.
    final String _sql = "SELECT * FROM state WHERE account_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Throws if the thread is inside a coroutine transaction started with withTransaction, where a
    // blocking query could deadlock.
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTorchlightSensitivity = CursorUtil.getColumnIndexOrThrow(_cursor, "torchlight_sensitivity");
      final int _cursorIndexOfLanguageTag = CursorUtil.getColumnIndexOrThrow(_cursor, "language_tag");
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
      final int _cursorIndexOfHasProjectCreateBeenShown = CursorUtil.getColumnIndexOrThrow(_cursor, "tooltips_has_project_create_been_shown");
      final int _cursorIndexOfHasGroupCreateBeenShown = CursorUtil.getColumnIndexOrThrow(_cursor, "tooltips_has_group_create_been_shown");
      final int _cursorIndexOfHasLightCreateBeenShown = CursorUtil.getColumnIndexOrThrow(_cursor, "tooltips_has_light_create_been_shown");
      final int _cursorIndexOfHasSwitchCreateBeenShown = CursorUtil.getColumnIndexOrThrow(_cursor, "tooltips_has_switch_create_been_shown");
      final int _cursorIndexOfHasSensorCreateBeenShown = CursorUtil.getColumnIndexOrThrow(_cursor, "tooltips_has_sensor_create_been_shown");
      final int _cursorIndexOfHasGatewayCreateBeenShown = CursorUtil.getColumnIndexOrThrow(_cursor, "tooltips_has_gateway_create_been_shown");
      final int _cursorIndexOfHasEnableBackupPopupBeenShown = CursorUtil.getColumnIndexOrThrow(_cursor, "popups_has_enable_backup_popup_been_shown");
      final State _result;
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final TorchlightSensitivityValue _tmpTorchlightSensitivity;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfTorchlightSensitivity);
        _tmpTorchlightSensitivity = converter.toTorchlightSensitivity(_tmp);
        final String _tmpLanguageTag;
        if (_cursor.isNull(_cursorIndexOfLanguageTag)) {
          _tmpLanguageTag = null;
        } else {
          _tmpLanguageTag = _cursor.getString(_cursorIndexOfLanguageTag);
        }
        final long _tmpAccountId;
        _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
        final boolean _tmpHasProjectCreateBeenShown;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHasProjectCreateBeenShown);
        _tmpHasProjectCreateBeenShown = _tmp_1 != 0;
        final boolean _tmpHasGroupCreateBeenShown;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfHasGroupCreateBeenShown);
        _tmpHasGroupCreateBeenShown = _tmp_2 != 0;
        final boolean _tmpHasLightCreateBeenShown;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfHasLightCreateBeenShown);
        _tmpHasLightCreateBeenShown = _tmp_3 != 0;
        final boolean _tmpHasSwitchCreateBeenShown;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfHasSwitchCreateBeenShown);
        _tmpHasSwitchCreateBeenShown = _tmp_4 != 0;
        final boolean _tmpHasSensorCreateBeenShown;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfHasSensorCreateBeenShown);
        _tmpHasSensorCreateBeenShown = _tmp_5 != 0;
        final boolean _tmpHasGatewayCreateBeenShown;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfHasGatewayCreateBeenShown);
        _tmpHasGatewayCreateBeenShown = _tmp_6 != 0;
        final Tooltips _tmpTooltips;
        _tmpTooltips = new Tooltips(_tmpHasProjectCreateBeenShown, _tmpHasGroupCreateBeenShown, _tmpHasLightCreateBeenShown, _tmpHasSwitchCreateBeenShown, _tmpHasSensorCreateBeenShown, _tmpHasGatewayCreateBeenShown);
        final boolean _tmpHasEnableBackupPopupBeenShown;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfHasEnableBackupPopupBeenShown);
        _tmpHasEnableBackupPopupBeenShown = _tmp_7 != 0;
        final PopupsState _tmpPopups;
        _tmpPopups = new PopupsState(_tmpHasEnableBackupPopupBeenShown);
        // The result is built in the same order as in findStateById, including the non-column
        // order of the constructor arguments.
        _result = new State(_tmpId, _tmpTorchlightSensitivity, _tmpTooltips, _tmpLanguageTag, _tmpAccountId, _tmpPopups);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Object insertAppStateC(final State appState, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // A conflict under OR ABORT throws out of insert, so setTransactionSuccessful is skipped
        // and endTransaction rolls back.
        database.beginTransaction();
        try {
          insertionAdapter.insert(appState);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteStateById(final long id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is bound before the transaction opens. The outer finally releases
        // it whether or not the transaction commits.
        final SupportSQLiteStatement _stmt = deleteStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        try {
          database.beginTransaction();
          try {
            // Removes every row whose account_id equals the argument, and removes none if no row
            // matches. The returned count is ignored.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            database.endTransaction();
          }
        } finally {
          deleteStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Reports no converter classes, because the only converter this class uses is created in its own
   * field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.<Class<?>>emptyList();
  }
}
