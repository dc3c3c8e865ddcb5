/*
 * Implements AccountDao on the accounts table through Room. The constructor builds three statement
 * adapters, for insert, delete and update, and each binds Account getters to SQL placeholders.
 * Each write runs in its own transaction, which commits only after the adapter call returns. Reads
 * acquire a pooled query, open a cursor and map rows back into Account objects by column name.
 * They close the cursor and release the query in a finally block. One DateAdapter serves writers
 * and readers, turning Date values into Long timestamps for storage and back again when reading.
 */
package app.backup;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.Account;

import com.rensabex.talsania.room.internal.adapters.DateAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public final class AccountDaoImpl implements AccountDao {
   private final EntityDeletionOrUpdateAdapter<Account> deleteAdapter;
   private final RoomDatabase database;
   /**
    * Shared by both directions: toTimestamp when binding created_at and updated_at, toDate when
    * reading them back; a null timestamp becomes a NULL column.
    */
   private final DateAdapter dateConverter = new DateAdapter();
   private final EntityInsertionAdapter<Account> insertAdapter;
   private final EntityDeletionOrUpdateAdapter<Account> updateAdapter;

   public AccountDaoImpl(RoomDatabase database) {
      this.database = database;
      // The ten placeholders are bound in column order, 1 to 10. INSERT OR ABORT makes a
      // constraint failure, such as a duplicate key, abort the statement and throw rather than
      // replace an existing row.
      this.insertAdapter = new EntityInsertionAdapter<Account>(database) {
         @Override
         protected String createQuery() {
            // nullif(?, 0) turns an account id of 0 into NULL, so the column gets no value from
            // the caller and the database can assign one; any other id is stored as given.
            return "INSERT OR ABORT INTO `accounts` (`id`,`email`,`display_name`,`encryptedPassword`,`encryptedAccessToken`,`encryptedRefreshToken`,`avatar_resource`,`created_at`,`updated_at`,`updated_by`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
         }

         @Override
         protected void bind(SupportSQLiteStatement statement, Account entity) {
            // The id is a primitive long and is always bound. Each nullable field below is checked
            // first and bound as NULL when absent.
            statement.bindLong(1, entity.getAccountId());
            if (entity.getEmail() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.getEmail());
            }

            if (entity.getDisplayName() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.getDisplayName());
            }

            if (entity.getEncryptedPassword() == null) {
               statement.bindNull(4);
            } else {
               // The three encrypted fields are stored as BLOBs byte for byte; this DAO neither
               // encrypts nor decrypts them.
               statement.bindBlob(4, entity.getEncryptedPassword());
            }

            if (entity.getEncryptedAccessToken() == null) {
               statement.bindNull(5);
            } else {
               statement.bindBlob(5, entity.getEncryptedAccessToken());
            }

            if (entity.getEncryptedRefreshToken() == null) {
               statement.bindNull(6);
            } else {
               statement.bindBlob(6, entity.getEncryptedRefreshToken());
            }

            if (entity.getAvatarResourceUri() == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, entity.getAvatarResourceUri());
            }

            // Dates pass through the converter first; a null Long from it is bound as NULL,
            // otherwise the timestamp is unboxed into bindLong.
            Long createdAt = AccountDaoImpl.this.dateConverter.toTimestamp(entity.getCreatedAt());
            if (createdAt == null) {
               statement.bindNull(8);
            } else {
               statement.bindLong(8, createdAt);
            }

            Long updatedAt = AccountDaoImpl.this.dateConverter.toTimestamp(entity.getUpdatedAt());
            if (updatedAt == null) {
               statement.bindNull(9);
            } else {
               statement.bindLong(9, updatedAt);
            }

            if (entity.getUpdatedBy() == null) {
               statement.bindNull(10);
            } else {
               statement.bindString(10, entity.getUpdatedBy());
            }

         }
      };
      // Only the id is bound, so the row is matched by id alone and the other fields of the passed
      // Account are ignored; an id with no row deletes nothing.
      this.deleteAdapter = new EntityDeletionOrUpdateAdapter<Account>(database) {
         @Override
         protected String createQuery() {
            return "DELETE FROM `accounts` WHERE `id` = ?";
         }

         @Override
         protected void bind(SupportSQLiteStatement statement, Account entity) {
            statement.bindLong(1, entity.getAccountId());
         }
      };
      // Placeholders 1 to 10 carry the new values in the same order as the insert, and 11 carries
      // the id for the WHERE clause. Both come from getAccountId, so the SET of id writes back the
      // same value and an update cannot move a row to another id.
      this.updateAdapter = new EntityDeletionOrUpdateAdapter<Account>(database) {
         @Override
         protected String createQuery() {
            return "UPDATE OR ABORT `accounts` SET `id` = ?,`email` = ?,`display_name` = ?,`encryptedPassword` = ?,`encryptedAccessToken` = ?,`encryptedRefreshToken` = ?,`avatar_resource` = ?,`created_at` = ?,`updated_at` = ?,`updated_by` = ? WHERE `id` = ?";
         }

         @Override
         protected void bind(SupportSQLiteStatement statement, Account entity) {
            statement.bindLong(1, entity.getAccountId());
            if (entity.getEmail() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.getEmail());
            }

            if (entity.getDisplayName() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.getDisplayName());
            }

            if (entity.getEncryptedPassword() == null) {
               statement.bindNull(4);
            } else {
               statement.bindBlob(4, entity.getEncryptedPassword());
            }

            if (entity.getEncryptedAccessToken() == null) {
               statement.bindNull(5);
            } else {
               statement.bindBlob(5, entity.getEncryptedAccessToken());
            }

            if (entity.getEncryptedRefreshToken() == null) {
               statement.bindNull(6);
            } else {
               statement.bindBlob(6, entity.getEncryptedRefreshToken());
            }

            if (entity.getAvatarResourceUri() == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, entity.getAvatarResourceUri());
            }

            Long createdAt = AccountDaoImpl.this.dateConverter.toTimestamp(entity.getCreatedAt());
            if (createdAt == null) {
               statement.bindNull(8);
            } else {
               statement.bindLong(8, createdAt);
            }

            Long updatedAt = AccountDaoImpl.this.dateConverter.toTimestamp(entity.getUpdatedAt());
            if (updatedAt == null) {
               statement.bindNull(9);
            } else {
               statement.bindLong(9, updatedAt);
            }

            if (entity.getUpdatedBy() == null) {
               statement.bindNull(10);
            } else {
               statement.bindString(10, entity.getUpdatedBy());
            }

            // The WHERE id: an Account whose id matches no row changes nothing.
            statement.bindLong(11, entity.getAccountId());
         }
      };
   }

   /**
    * Room reads this to learn which type converters must be supplied from outside; the empty list
    * means none, because the DateAdapter is created by this class itself.
    */
   public static List getRequiredConverters() {
      return Collections.emptyList();
   }

   @Override
   public long count() {
      // COUNT(id) counts rows whose id is not NULL; the 0 is the number of bind arguments.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(id) FROM accounts", 0);
      // Room's check that this blocking call is not made inside a suspending transaction; it runs
      // before the cursor is opened.
      this.database.assertNotSuspendingTransaction();
      // false means the cursor is not copied into memory first, and null means no cancellation
      // signal.
      Cursor cursor = DBUtil.query(this.database, query, false, null);

      try {
         // COUNT without GROUP BY always yields one row, but an empty cursor would still fall back
         // to 0 instead of throwing.
         return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
      } finally {
         // Runs even if reading throws: the cursor is closed and release hands the query back to
         // Room's pool so a later acquire can reuse it.
         cursor.close();
         query.release();
      }
   }

   @Override
   public void delete(Account account) {
      this.database.assertNotSuspendingTransaction();
      // The transaction is marked successful only after handle returns; endTransaction in finally
      // then commits, or rolls back if handle threw before the mark.
      this.database.beginTransaction();

      try {
         this.deleteAdapter.handle(account);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }

   @Override
   public List<Account> getAll() {
      // SELECT * gives no fixed column positions to rely on, so every index is looked up by name
      // below.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM accounts", 0);
      this.database.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(this.database, query, false, null);
      List<Account> accounts;

      try {
         // getColumnIndexOrThrow throws when a column is missing, so a renamed column surfaces
         // here as an exception instead of as wrong data.
         int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
         int emailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "email");
         int displayNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "display_name");
         int encryptedPasswordIndex = CursorUtil.getColumnIndexOrThrow(cursor, "encryptedPassword");
         int encryptedAccessTokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "encryptedAccessToken");
         int encryptedRefreshTokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "encryptedRefreshToken");
         int avatarResourceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "avatar_resource");
         int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
         int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
         int updatedByIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updated_by");
         // The row count presizes the list; an empty table yields an empty list, not null.
         accounts = new ArrayList<>(cursor.getCount());
         while (cursor.moveToNext()) {
            // id is read without a null check, while every other column is tested with isNull
            // first so a NULL comes back as null.
            long accountId = cursor.getLong(idIndex);
            String accountEmail = cursor.isNull(emailIndex) ? null : cursor.getString(emailIndex);
            String displayName = cursor.isNull(displayNameIndex) ? null : cursor.getString(displayNameIndex);
            byte[] encryptedPassword = cursor.isNull(encryptedPasswordIndex) ? null : cursor.getBlob(encryptedPasswordIndex);
            byte[] encryptedAccessToken = cursor.isNull(encryptedAccessTokenIndex) ? null : cursor.getBlob(encryptedAccessTokenIndex);
            byte[] encryptedRefreshToken = cursor.isNull(encryptedRefreshTokenIndex) ? null : cursor.getBlob(encryptedRefreshTokenIndex);
            String avatarResource = cursor.isNull(avatarResourceIndex) ? null : cursor.getString(avatarResourceIndex);
            // Timestamps are boxed so a NULL column stays null before toDate turns the Long into a
            // Date.
            Long createdAtMillis = cursor.isNull(createdAtIndex) ? null : Long.valueOf(cursor.getLong(createdAtIndex));
            Date createdAt = this.dateConverter.toDate(createdAtMillis);
            Long updatedAtMillis = cursor.isNull(updatedAtIndex) ? null : Long.valueOf(cursor.getLong(updatedAtIndex));
            Date updatedAt = this.dateConverter.toDate(updatedAtMillis);
            String updatedBy = cursor.isNull(updatedByIndex) ? null : cursor.getString(updatedByIndex);
            // The constructor takes the ten values in the same order as the insert columns.
            accounts.add(new Account(accountId, accountEmail, displayName, encryptedPassword, encryptedAccessToken, encryptedRefreshToken, avatarResource, createdAt, updatedAt, updatedBy));
         }
      } finally {
         cursor.close();
         query.release();
      }

      return accounts;
   }

   @Override
   public long insert(Account account) {
      // Same transaction pattern as delete. insertAndReturnId gives the row id SQLite reports for
      // the new row; for an account passed with id 0 that id comes from the database.
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();

      long rowId;
      try {
         // If this throws, setTransactionSuccessful is skipped and endTransaction rolls back, so
         // the exception propagates with nothing stored.
         rowId = this.insertAdapter.insertAndReturnId(account);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

      return rowId;
   }

   @Override
   public Account findByEmail(String email) {
      // One placeholder. A null email is bound as NULL, and since email = NULL is never true in
      // SQL, that lookup returns null.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM accounts WHERE email = ?", 1);
      if (email == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, email);
      }

      this.database.assertNotSuspendingTransaction();
      Account account = null;
      // Same cursor and pool handling as getAll.
      Cursor cursor = DBUtil.query(this.database, query, false, null);

      try {
         int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
         int emailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "email");
         int displayNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "display_name");
         int encryptedPasswordIndex = CursorUtil.getColumnIndexOrThrow(cursor, "encryptedPassword");
         int encryptedAccessTokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "encryptedAccessToken");
         int encryptedRefreshTokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "encryptedRefreshToken");
         int avatarResourceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "avatar_resource");
         int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
         int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
         int updatedByIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updated_by");
         // Only the first matching row is read; the query has no ORDER BY, so if several rows
         // share an email, which one comes first is not fixed here.
         if (cursor.moveToFirst()) {
            long accountId = cursor.getLong(idIndex);
            String accountEmail = cursor.isNull(emailIndex) ? null : cursor.getString(emailIndex);
            String displayName = cursor.isNull(displayNameIndex) ? null : cursor.getString(displayNameIndex);
            byte[] encryptedPassword = cursor.isNull(encryptedPasswordIndex) ? null : cursor.getBlob(encryptedPasswordIndex);
            byte[] encryptedAccessToken = cursor.isNull(encryptedAccessTokenIndex) ? null : cursor.getBlob(encryptedAccessTokenIndex);
            byte[] encryptedRefreshToken = cursor.isNull(encryptedRefreshTokenIndex) ? null : cursor.getBlob(encryptedRefreshTokenIndex);
            String avatarResource = cursor.isNull(avatarResourceIndex) ? null : cursor.getString(avatarResourceIndex);
            Long createdAtMillis = cursor.isNull(createdAtIndex) ? null : Long.valueOf(cursor.getLong(createdAtIndex));
            Date createdAt = this.dateConverter.toDate(createdAtMillis);
            Long updatedAtMillis = cursor.isNull(updatedAtIndex) ? null : Long.valueOf(cursor.getLong(updatedAtIndex));
            Date updatedAt = this.dateConverter.toDate(updatedAtMillis);
            String updatedBy = cursor.isNull(updatedByIndex) ? null : cursor.getString(updatedByIndex);
            account = new Account(accountId, accountEmail, displayName, encryptedPassword, encryptedAccessToken, encryptedRefreshToken, avatarResource, createdAt, updatedAt, updatedBy);
         }
      } finally {
         cursor.close();
         query.release();
      }

      // null when no row matched.
      return account;
   }

   @Override
   public Account findById(long id) {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM accounts WHERE id = ?", 1);
      // The primitive id is bound directly; an id with no row makes this return null.
      query.bindLong(1, id);
      this.database.assertNotSuspendingTransaction();
      Account account = null;
      Cursor cursor = DBUtil.query(this.database, query, false, null);

      try {
         int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
         int emailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "email");
         int displayNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "display_name");
         int encryptedPasswordIndex = CursorUtil.getColumnIndexOrThrow(cursor, "encryptedPassword");
         int encryptedAccessTokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "encryptedAccessToken");
         int encryptedRefreshTokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "encryptedRefreshToken");
         int avatarResourceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "avatar_resource");
         int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
         int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
         int updatedByIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updated_by");
         // Row mapping is the same as in getAll and findByEmail; a column change must be made in
         // all three readers and in both the insert and update adapters.
         if (cursor.moveToFirst()) {
            long accountId = cursor.getLong(idIndex);
            String accountEmail = cursor.isNull(emailIndex) ? null : cursor.getString(emailIndex);
            String displayName = cursor.isNull(displayNameIndex) ? null : cursor.getString(displayNameIndex);
            byte[] encryptedPassword = cursor.isNull(encryptedPasswordIndex) ? null : cursor.getBlob(encryptedPasswordIndex);
            byte[] encryptedAccessToken = cursor.isNull(encryptedAccessTokenIndex) ? null : cursor.getBlob(encryptedAccessTokenIndex);
            byte[] encryptedRefreshToken = cursor.isNull(encryptedRefreshTokenIndex) ? null : cursor.getBlob(encryptedRefreshTokenIndex);
            String avatarResource = cursor.isNull(avatarResourceIndex) ? null : cursor.getString(avatarResourceIndex);
            Long createdAtMillis = cursor.isNull(createdAtIndex) ? null : Long.valueOf(cursor.getLong(createdAtIndex));
            Date createdAt = this.dateConverter.toDate(createdAtMillis);
            Long updatedAtMillis = cursor.isNull(updatedAtIndex) ? null : Long.valueOf(cursor.getLong(updatedAtIndex));
            Date updatedAt = this.dateConverter.toDate(updatedAtMillis);
            String updatedBy = cursor.isNull(updatedByIndex) ? null : cursor.getString(updatedByIndex);
            account = new Account(accountId, accountEmail, displayName, encryptedPassword, encryptedAccessToken, encryptedRefreshToken, avatarResource, createdAt, updatedAt, updatedBy);
         }
      } finally {
         cursor.close();
         query.release();
      }

      return account;
   }

   @Override
   public void update(Account account) {
      // Same transaction pattern as delete; if handle throws, for example on an ABORT constraint
      // failure, endTransaction rolls the update back and the exception propagates.
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();

      try {
         this.updateAdapter.handle(account);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }
}
