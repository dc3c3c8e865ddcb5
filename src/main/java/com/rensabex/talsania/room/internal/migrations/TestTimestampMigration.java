package com.rensabex.talsania.room.internal.migrations;

import android.database.Cursor;
import app.model3.ZigbeeInstant;

import java.util.Date;

/**
 * This migration transforms timestamps of emergency test results and emergency test schedules
 * from milliseconds to zigbee timestamps.
 */
public final class TestTimestampMigration extends e3.b_2 {
   public static final com.rensabex.talsania.room.internal.migrations.TestTimestampMigration INSTANCE;

   private TestTimestampMigration() {
      super(38, 39);
   }

   @Override
   public void a(h3.g_2 database) {
      yi.k_2.g(database, "database");
      database.k();

      try {
         final String col_id = "id";
         // Columns are looked up by name, so their order in SELECT * does not matter. A missing
         // column makes getColumnIndexOrThrow throw.
         Cursor cursor = database.V("SELECT * FROM emergency_test_results");

         while(cursor.moveToNext()) {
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

            // A NULL timestamp stays null here and is concatenated as the word null, which SQLite
            // reads as NULL, so empty values survive the rewrite.
            mi.g_2 newZigbeeStarted = null;

            if (currentStarted != null) {

               Date startedDate = new Date(currentStarted.longValue());

               newZigbeeStarted = mi.g_2.a(ZigbeeInstant.Companion.fromDate(startedDate).getZigbeeEpochSeconds());
            }
            mi.g_2 newZigbeeEnded = null;
            Date endedDate;
            if (currentEnded != null) {
               endedDate = new Date(currentEnded.longValue());
               newZigbeeEnded = mi.g_2.a(ZigbeeInstant.Companion.fromDate(endedDate).getZigbeeEpochSeconds());
            }
            // The id comes from the row just read, so each UPDATE only touches rows with that id.
            String querySql = "\n" +
                    "                   UPDATE emergency_test_results\n" +
                    "                   SET started_at = " + newZigbeeStarted + ", ended_at = " + newZigbeeEnded +  " \n" +
                    "                   WHERE id = " + currentEntityId + ";\n" +
                    "                    ";

            database.q(kotlin.text.f_2.h(querySql, null, 1, null));
         }

         mi.k_2 result = mi.k_2.a;
         database.H();
      } finally {
         database.Y();
      }
      // The schedule pass opens a new bracket. An exception from here propagates after its own
      // Y(), with the results pass already finished.
      database.k();
      try {
         final String col_id = "id";
         Cursor cursor = database.V("SELECT * FROM emergency_test_schedule");
         while (cursor.moveToNext()) {
            final long oid = cursor.getLong(cursor.getColumnIndexOrThrow(col_id));
            final String col_first_test_date = "first_test_date";
            Number ofTD;
            if (cursor.isNull(cursor.getColumnIndexOrThrow(col_first_test_date))) {
               ofTD = null;
            } else {
               ofTD = cursor.getLong(cursor.getColumnIndexOrThrow(col_first_test_date));
            }
            mi.g_2 newZTD = null;
            if (ofTD != null) {
               long testDateMs = ofTD.longValue();
               Date testDate = new Date(testDateMs);
               newZTD = mi.g_2.a(ZigbeeInstant.Companion.fromDate(testDate).getZigbeeEpochSeconds());
            }
            String ze = kotlin.text.f_2.f("\n" +
                    "                        UPDATE emergency_test_schedule\n" +
                    "                        SET first_test_date = " +  newZTD + "\n" +
                    "                        WHERE id = " + oid + ";\n" +
                    "                    ");
            database.q(ze);
         }

         mi.k_2 result = mi.k_2.a;
         database.H();
      } finally {
         database.Y();
      }
   }

   static {
      TestTimestampMigration instance = new TestTimestampMigration();
      INSTANCE = instance;
   }
}
