/*
 * Room migration from 38 to 39 that rewrites stored timestamps row by row. Each non-null
 * millisecond value is wrapped in a Date, turned into a ZigbeeInstant, encoded through ZIGBEE_TIME
 * and written back with an UPDATE keyed by id. emergency_test_results (started_at, ended_at) is
 * handled in one transaction and emergency_test_schedule (first_test_date) in a second. The first
 * table is therefore already committed when the second pass begins. Stored values are read as
 * milliseconds, so running the pass on converted rows would convert them a second time.
 */
package com.rensabex.talsania.room.internal.migrations;

import android.database.Cursor;
import app.model3.ZigbeeInstant;

import java.util.Date;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import com.rensabex.talsania.room.internal.adapters.UnsignedIdAdapter;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * This migration transforms timestamps of emergency test results and emergency test schedules
 * from milliseconds to zigbee timestamps.
 */
public final class TestTimestampMigration extends Migration {
   // Writes the ZigBee time the way the emergency test DAO stores it: unsigned 32 bits.
   private static final UnsignedIdAdapter ZIGBEE_TIME = new UnsignedIdAdapter();

   public static final com.rensabex.talsania.room.internal.migrations.TestTimestampMigration INSTANCE;

   private TestTimestampMigration() {
      super(38, 39);
   }

   @Override
   public void migrate(SupportSQLiteDatabase database) {
      Intrinsics.checkNotNullParameter(database, "database");
      database.beginTransaction();

      try {
         final String col_id = "id";
         // The cursor is closed in its own finally before the transaction ends, even when a row
         // update throws.
         Cursor cursor = database.query("SELECT * FROM emergency_test_results");
         try {

         while(cursor.moveToNext()) {
            // getColumnIndexOrThrow throws if the table lacks the named column, which aborts and
            // rolls back this pass.
            final long currentEntityId = cursor.getLong(cursor.getColumnIndexOrThrow(col_id));
            final String col_started_at = "started_at";
            Number currentStarted;

            if (cursor.isNull(cursor.getColumnIndexOrThrow(col_started_at))) {
               currentStarted = null;
            } else {
               currentStarted = cursor.getLong(cursor.getColumnIndexOrThrow(col_started_at));
            }

            final String col_ended_at = "ended_at";
            Number currentEnded;

            if (cursor.isNull(cursor.getColumnIndexOrThrow(col_ended_at))) {
               currentEnded = null;
            } else {
               currentEnded = cursor.getLong(cursor.getColumnIndexOrThrow(col_ended_at));
            }

            // A NULL source column leaves the new value null. String concatenation then writes the
            // SQL keyword null, so NULL stays NULL.
            Long newZigbeeStarted = null;

            if (currentStarted != null) {

               Date startedDate = new Date(currentStarted.longValue());

               newZigbeeStarted = ZIGBEE_TIME.encodeId(ZigbeeInstant.Companion.fromDate(startedDate));
            }
            Long newZigbeeEnded = null;
            Date endedDate;
            if (currentEnded != null) {
               endedDate = new Date(currentEnded.longValue());
               newZigbeeEnded = ZIGBEE_TIME.encodeId(ZigbeeInstant.Companion.fromDate(endedDate));
            }
            // Example: id 5 with started_at set and ended_at NULL gives SET started_at = <encoded
            // value>, ended_at = null WHERE id = 5. No line starts with the | margin, so
            // trimMargin only drops the blank first and last lines, and SQLite ignores the
            // remaining spaces.
            String querySql = "\n" +
                    "                   UPDATE emergency_test_results\n" +
                    "                   SET started_at = " + newZigbeeStarted + ", ended_at = " + newZigbeeEnded +  " \n" +
                    "                   WHERE id = " + currentEntityId + ";\n" +
                    "                    ";

            database.execSQL(StringsKt.trimMargin(querySql, "|"));
         }
         } finally {
            cursor.close();
         }

         Unit result = Unit.INSTANCE;
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
      }
      // This second transaction is independent of the first: a failure here rolls back only the
      // schedule updates, not the result updates already committed.
      database.beginTransaction();
      try {
         final String col_id = "id";
         Cursor cursor = database.query("SELECT * FROM emergency_test_schedule");
         try {
         while (cursor.moveToNext()) {
            final long oid = cursor.getLong(cursor.getColumnIndexOrThrow(col_id));
            final String col_first_test_date = "first_test_date";
            Number ofTD;
            if (cursor.isNull(cursor.getColumnIndexOrThrow(col_first_test_date))) {
               ofTD = null;
            } else {
               ofTD = cursor.getLong(cursor.getColumnIndexOrThrow(col_first_test_date));
            }
            Long newZTD = null;
            if (ofTD != null) {
               long testDateMs = ofTD.longValue();
               Date testDate = new Date(testDateMs);
               newZTD = ZIGBEE_TIME.encodeId(ZigbeeInstant.Companion.fromDate(testDate));
            }
            // trimIndent strips the shared indentation and the blank first and last lines. A null
            // first_test_date is written as the SQL keyword null, as in the first pass.
            String ze = StringsKt.trimIndent("\n" +
                    "                        UPDATE emergency_test_schedule\n" +
                    "                        SET first_test_date = " +  newZTD + "\n" +
                    "                        WHERE id = " + oid + ";\n" +
                    "                    ");
            database.execSQL(ze);
         }
         } finally {
            cursor.close();
         }

         Unit result = Unit.INSTANCE;
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
      }
   }

   static {
      TestTimestampMigration instance = new TestTimestampMigration();
      INSTANCE = instance;
   }
}
