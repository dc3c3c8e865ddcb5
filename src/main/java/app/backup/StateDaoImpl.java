/*
 * Stores and reads one application state through Room: a `raw_state` table holding a project id
 * and an account id, and a `state` source whose single row carries the project and account
 * columns. Inserts, updates and the full reset each run in their own transaction, using statements
 * built once in the constructor and reused. `saveState` and `updateState` open a transaction and
 * hand this same object to `StateStore.Helpers`, so the helper's work commits or rolls back as one
 * unit. Both reads take at most one row and return null when there is none.
 */
package app.backup;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.Account;
import app.model.CertificateKeyPair;
import app.model.Project;
import app.model.State;
import app.model.StateRaw;

import com.rensabex.talsania.room.internal.adapters.DateAdapter;

import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The adapter fields are declared with raw types, so the unchecked warnings that come from using
 * them are silenced here.
 */
@SuppressWarnings("unchecked")
public final class StateDaoImpl implements StateStore {
  /**
   * Every query, statement and transaction in this class goes through this database.
   */
  private final RoomDatabase __db;

  /**
   * Writes one `StateRaw` row per call. Its SQL is compiled once and then reused.
   */
  private final EntityInsertionAdapter __insertAdapterOfStateRaw;

  /**
   * Updates the `raw_state` row whose id matches the item's id.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfStateRaw;

  /**
   * Shared across calls to `reset`. Each use must acquire it and then hand it back with `release`.
   */
  private final SharedSQLiteStatement __preparedStmtOfReset;

  /**
   * Turns the nullable Long timestamp values read by `loadState` into `Date` objects.
   */
  private final DateAdapter __dateAdapter = new DateAdapter();

  public StateDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfStateRaw = new EntityInsertionAdapter<StateRaw>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `raw_state` (`id`,`project_id`,`account_id`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, StateRaw value) {
        // The id is a primitive and is always bound. The two nullable Long ids are bound as SQL
        // NULL when they are absent.
        stmt.bindLong(1, value.getId());
        if (value.getProjectId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getProjectId());
        }
        if (value.getAccountId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getAccountId());
        }
      }
    };
    this.__updateAdapterOfStateRaw = new EntityDeletionOrUpdateAdapter<StateRaw>(__db) {
      @Override
      protected String createQuery() {
        // The id is bound twice, as the new value and in the WHERE clause, and both slots hold the
        // same value, so an update never moves a row to another key. If no row has that id,
        // nothing changes.
        return "UPDATE OR ABORT `raw_state` SET `id` = ?,`project_id` = ?,`account_id` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, StateRaw value) {
        stmt.bindLong(1, value.getId());
        if (value.getProjectId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getProjectId());
        }
        if (value.getAccountId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getAccountId());
        }
        // The fourth parameter is the WHERE `id = ?` key.
        stmt.bindLong(4, value.getId());
      }
    };
    this.__preparedStmtOfReset = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every `raw_state` row is removed.
        final String _query = "DELETE FROM raw_state";
        return _query;
      }
    };
  }

  @Override
  public void update(final StateRaw item) {
    // Room's guard that throws if this blocking call is made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count that `handle` returns is ignored, so an update that matches no row
      // passes silently.
      __updateAdapterOfStateRaw.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      // If `handle` threw, `setTransactionSuccessful` was never reached, and ending the
      // transaction rolls the update back.
      __db.endTransaction();
    }
  }

  @Override
  public void saveState(final State state) {
    __db.beginTransaction();
    try {
      // The helper gets this DAO while the transaction is open. An exception before
      // `setTransactionSuccessful` rolls back everything it did.
      StateStore.Helpers.applyStateWithDefaults(this, state);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateState(final State state) {
    __db.beginTransaction();
    try {
      // Same pattern as `saveState`: the helper's work either commits together or not at all.
      StateStore.Helpers.updateState(this, state);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public State loadState() {
    final String _sql = "SELECT * FROM state LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // With `maybeCopy` false, the cursor is used directly instead of being copied into memory
    // first.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each index is looked up before any row is read. A missing column throws right away instead
      // of giving wrong values later.
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
      final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "project_name");
      final int _cursorIndexOfProjectDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "project_description");
      final int _cursorIndexOfProjectSiteCaCertificate = CursorUtil.getColumnIndexOrThrow(_cursor, "project_site_ca_certificate");
      final int _cursorIndexOfProjectSiteCaEncryptedPk = CursorUtil.getColumnIndexOrThrow(_cursor, "project_site_ca_encrypted_pk");
      final int _cursorIndexOfProjectInspectedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "project_created_at");
      final int _cursorIndexOfProjectModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "project_updated_at");
      final int _cursorIndexOfProjectModifiedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "project_updated_by");
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
      final int _cursorIndexOfAccountEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "account_email");
      final int _cursorIndexOfAccountDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "account_display_name");
      final int _cursorIndexOfAccountAvatarResource = CursorUtil.getColumnIndexOrThrow(_cursor, "account_avatar_resource");
      final int _cursorIndexOfAccountEncryptedPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "account_encryptedPassword");
      final int _cursorIndexOfAccountInspectedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "account_created_at");
      final int _cursorIndexOfAccountModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "account_updated_at");
      final int _cursorIndexOfAccountModifiedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "account_updated_by");
      final State _result;
      // An empty result gives null, not a `State` with empty members.
      if(_cursor.moveToFirst()) {
        final Project _tmpProject;
        // A `Project` is built only if at least one of its eight columns is non-null. If all are
        // NULL, the project becomes null. A row with only `project_id` = 3 set still gives a
        // `Project` with id 3 and null for everything else.
        if (!(_cursor.isNull(_cursorIndexOfProjectId) && _cursor.isNull(_cursorIndexOfProjectName) && _cursor.isNull(_cursorIndexOfProjectDescription) && _cursor.isNull(_cursorIndexOfProjectInspectedAt) && _cursor.isNull(_cursorIndexOfProjectModifiedAt) && _cursor.isNull(_cursorIndexOfProjectModifiedBy) && _cursor.isNull(_cursorIndexOfProjectSiteCaCertificate) && _cursor.isNull(_cursorIndexOfProjectSiteCaEncryptedPk))) {
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfProjectId);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfProjectName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfProjectName);
          }
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfProjectDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfProjectDescription);
          }
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfProjectInspectedAt)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfProjectInspectedAt);
          }
          final Date _tmpInspectedAt;
          // A NULL column reaches the adapter as a null Long rather than 0.
          _tmpInspectedAt = __dateAdapter.toDate(_tmp);
          final Long _tmp_1;
          if (_cursor.isNull(_cursorIndexOfProjectModifiedAt)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getLong(_cursorIndexOfProjectModifiedAt);
          }
          final Date _tmpModifiedAt;
          _tmpModifiedAt = __dateAdapter.toDate(_tmp_1);
          final String _tmpModifiedBy;
          if (_cursor.isNull(_cursorIndexOfProjectModifiedBy)) {
            _tmpModifiedBy = null;
          } else {
            _tmpModifiedBy = _cursor.getString(_cursorIndexOfProjectModifiedBy);
          }
          final byte[] _tmpSiteCaCertificate;
          if (_cursor.isNull(_cursorIndexOfProjectSiteCaCertificate)) {
            _tmpSiteCaCertificate = null;
          } else {
            _tmpSiteCaCertificate = _cursor.getBlob(_cursorIndexOfProjectSiteCaCertificate);
          }
          final byte[] _tmpSiteCaEncryptedPk;
          if (_cursor.isNull(_cursorIndexOfProjectSiteCaEncryptedPk)) {
            _tmpSiteCaEncryptedPk = null;
          } else {
            _tmpSiteCaEncryptedPk = _cursor.getBlob(_cursorIndexOfProjectSiteCaEncryptedPk);
          }
          final CertificateKeyPair _tmpSiteCA;
          // The pair is built even when both blobs are NULL, so a loaded `Project` always has a
          // `CertificateKeyPair` object.
          _tmpSiteCA = new CertificateKeyPair(_tmpSiteCaCertificate,_tmpSiteCaEncryptedPk);
          // This query does not load the last constructor argument, so it is always null here.
          _tmpProject = new Project(_tmpId,_tmpName,_tmpDescription,_tmpInspectedAt,_tmpModifiedAt,_tmpModifiedBy,_tmpSiteCA,null);
        }  else  {
          _tmpProject = null;
        }
        final Account _tmpAccount;
        // Same all-columns-null rule as for the project: an `Account` is built only if at least
        // one of its eight columns holds a value.
        if (!(_cursor.isNull(_cursorIndexOfAccountId) && _cursor.isNull(_cursorIndexOfAccountEmail) && _cursor.isNull(_cursorIndexOfAccountDisplayName) && _cursor.isNull(_cursorIndexOfAccountAvatarResource) && _cursor.isNull(_cursorIndexOfAccountEncryptedPassword) && _cursor.isNull(_cursorIndexOfAccountInspectedAt) && _cursor.isNull(_cursorIndexOfAccountModifiedAt) && _cursor.isNull(_cursorIndexOfAccountModifiedBy))) {
          final long _tmpId_1;
          _tmpId_1 = _cursor.getLong(_cursorIndexOfAccountId);
          final String _tmpEmail;
          if (_cursor.isNull(_cursorIndexOfAccountEmail)) {
            _tmpEmail = null;
          } else {
            _tmpEmail = _cursor.getString(_cursorIndexOfAccountEmail);
          }
          final String _tmpDisplayName;
          if (_cursor.isNull(_cursorIndexOfAccountDisplayName)) {
            _tmpDisplayName = null;
          } else {
            _tmpDisplayName = _cursor.getString(_cursorIndexOfAccountDisplayName);
          }
          final String _tmpAvatarResource;
          if (_cursor.isNull(_cursorIndexOfAccountAvatarResource)) {
            _tmpAvatarResource = null;
          } else {
            _tmpAvatarResource = _cursor.getString(_cursorIndexOfAccountAvatarResource);
          }
          final byte[] _tmpEncryptedPassword;
          if (_cursor.isNull(_cursorIndexOfAccountEncryptedPassword)) {
            _tmpEncryptedPassword = null;
          } else {
            _tmpEncryptedPassword = _cursor.getBlob(_cursorIndexOfAccountEncryptedPassword);
          }
          final Long _tmp_2;
          if (_cursor.isNull(_cursorIndexOfAccountInspectedAt)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getLong(_cursorIndexOfAccountInspectedAt);
          }
          final Date _tmpInspectedAt_1;
          _tmpInspectedAt_1 = __dateAdapter.toDate(_tmp_2);
          final Long _tmp_3;
          if (_cursor.isNull(_cursorIndexOfAccountModifiedAt)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getLong(_cursorIndexOfAccountModifiedAt);
          }
          final Date _tmpModifiedAt_1;
          _tmpModifiedAt_1 = __dateAdapter.toDate(_tmp_3);
          final String _tmpModifiedBy_1;
          if (_cursor.isNull(_cursorIndexOfAccountModifiedBy)) {
            _tmpModifiedBy_1 = null;
          } else {
            _tmpModifiedBy_1 = _cursor.getString(_cursorIndexOfAccountModifiedBy);
          }
          // The two null arguments are fields that this query does not load.
          _tmpAccount = new Account(_tmpId_1,_tmpEmail,_tmpDisplayName,_tmpEncryptedPassword,null,null,_tmpAvatarResource,_tmpInspectedAt_1,_tmpModifiedAt_1,_tmpModifiedBy_1);
        }  else  {
          _tmpAccount = null;
        }
        // A row that exists but has all project and account columns NULL still gives a `State`,
        // with both members null.
        _result = new State(_tmpProject,_tmpAccount);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs even if mapping throws, so the cursor is always closed and the pooled query always
      // released.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void reset() {
    __db.assertNotSuspendingTransaction();
    // The statement is released in the outer `finally`, so it goes back to the shared slot even
    // when the transaction throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfReset.acquire();
    try {
      __db.beginTransaction();
      try {
        // The number of deleted rows is not returned to the caller.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfReset.release(_stmt);
    }
  }

  @Override
  public void insert(final StateRaw item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // `insert` here returns nothing, so the caller never learns the row id the database
      // assigned.
      __insertAdapterOfStateRaw.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public StateRaw find() {
    // Only the first row is read, with no ORDER BY.
    final String _sql = "SELECT * FROM raw_state LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
      final StateRaw _result;
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        // `id` is read as a primitive long. Only the two foreign ids keep NULL, as null Longs.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final Long _tmpProjectId;
        if (_cursor.isNull(_cursorIndexOfProjectId)) {
          _tmpProjectId = null;
        } else {
          _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
        }
        final Long _tmpAccountId;
        if (_cursor.isNull(_cursorIndexOfAccountId)) {
          _tmpAccountId = null;
        } else {
          _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
        }
        _result = new StateRaw(_tmpId,_tmpProjectId,_tmpAccountId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the immutable shared empty list as a raw `List`. Calling `add` on it throws
   * `UnsupportedOperationException`.
   */
  public static List emptyList() {
    return Collections.emptyList();
  }
}
