/*
 * Room migration from schema 29 to 30. It loads every switch_types row into memory, renames the
 * Vimar "4 Button" entries, and then fills in switch_identification for rows that still read as
 * UNKNOWN, using the brand (and, for Vimar, the name). Both passes work on the same loaded list
 * inside one transaction. The rename pass must run first: it changes the shared DbSwitchType
 * objects, so the identification pass sees the new name. SwitchIdentityConverter translates
 * between the stored strings and the enum in both directions.
 */
package com.rensabex.talsania.room.internal.migrations

import com.rensabex.talsania.room.internal.scheme.SwitchIdentification
import app.storage.toList
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal object Migration29to30 : Migration(29, 30) {
  /**
   * One converter instance serves both the load and the identification write, so reads and writes
   * use the same string table.
   */
  private val identityConverter = SwitchIdentityConverter()

  override fun migrate(database: SupportSQLiteDatabase) {
    // Any throw, including a NULL name or brand hitting !! during the load, ends the transaction
    // without marking it successful. Every update made so far is then rolled back before the
    // exception propagates.
    database.beginTransaction()
    try {
      val switchTypes = loadSwitchTypes(database)

      switchTypes
        .filter { type -> type.brand == "Vimar" && type.name == "4 Button" }
        .forEach { switchType ->
          switchType.name = "4 Button switch, 03905"
          updateSwitchTypeName(database, switchType)
        }

      // Rows are picked by their in-memory value, so a row whose stored string is NULL or not one
      // of the six known strings also reads as UNKNOWN here.
      switchTypes
        .filter { type -> type.switchIdentification == SwitchIdentification.UNKNOWN }
        .forEach { switchType ->
          switchType.switchIdentification = identifySwitch(switchType)
          // If identifySwitch still yields UNKNOWN, toDbValue turns it into null. For example, a
          // row with an unrecognised stored string and an unlisted brand is rewritten with a NULL
          // switch_identification.
          updateSwitchIdentification(database, switchType)
        }
    } catch (e: Throwable) {
      database.endTransaction()
      throw e
    }
    database.setTransactionSuccessful()
    database.endTransaction()
  }

  private fun loadSwitchTypes(database: SupportSQLiteDatabase): List<DbSwitchType> {
    val sql = """
            SELECT id, name, scene_count, brand, switch_identification
            FROM switch_types
        """.trimIndent()
    return database.query(sql).toList {
      DbSwitchType(
        id = getLong(0),
        name = getString(1)!!,
        sceneCount = getLong(2),
        brand = getString(3)!!,
        switchIdentification = identityConverter.identificationFromDbValue(getString(4))
      )
    }
  }

  private fun updateSwitchTypeName(database: SupportSQLiteDatabase, dbSwitchType: DbSwitchType) {
    val sql = """
            UPDATE switch_types
            SET name = ?
            WHERE id = ?
        """.trimIndent()
    database.execSQL(sql, arrayOf(dbSwitchType.name, dbSwitchType.id))
  }

  private fun updateSwitchIdentification(database: SupportSQLiteDatabase, dbSwitchType: DbSwitchType) {
    val sql = """
            UPDATE switch_types
            SET switch_identification = ?
            WHERE id = ?
        """.trimIndent()
    val args = arrayOf(
      identityConverter.toDbValue(dbSwitchType.switchIdentification),
      dbSwitchType.id
    )
    database.execSQL(sql, args)
  }

  /**
   * Vimar is the only brand that is also resolved by name. After the rename pass, both "4 Button"
   * and "4 Button switch, 03905" give ILLUMRA, while any other Vimar name stays UNKNOWN.
   */
  private fun identifySwitch(switchType: DbSwitchType): SwitchIdentification =
    when (switchType.brand) {
      "ABB" -> SwitchIdentification.FOH
      "Busch-Jaeger" -> SwitchIdentification.FOH
      "Feller" -> SwitchIdentification.FOH
      "Glamox" -> SwitchIdentification.ILLUMRA
      "Illumra" -> SwitchIdentification.ILLUMRA
      "Jaeger Direkt" -> SwitchIdentification.ILLUMRA
      "Jumitech" -> SwitchIdentification.FOH
      "Jung" -> SwitchIdentification.FOH
      "Legrand" -> SwitchIdentification.LEGRAND
      "Lumitech L-Sense" -> SwitchIdentification.ILLUMRA
      "Magnum" -> SwitchIdentification.ILLUMRA
      "Niko" -> SwitchIdentification.FOH
      "Philips" -> SwitchIdentification.SWS200
      "Philips EasyAir" -> SwitchIdentification.ILLUMRA
      "Philips (Prev. Gen.)" -> SwitchIdentification.PHILIPS_LEGACY
      "Philips UID 8451/10" -> SwitchIdentification.PHILIPS_LEGACY
      "RunLessWire" -> SwitchIdentification.FOH
      "Senic" -> SwitchIdentification.FOH
      "Ubisys" -> SwitchIdentification.UBISYS
      "Vimar" -> when (switchType.name) {
        "4 Button" -> SwitchIdentification.ILLUMRA
        "4 Button switch, 03905" -> SwitchIdentification.ILLUMRA
        "4 Button switch, 03906" -> SwitchIdentification.FOH
        else -> SwitchIdentification.UNKNOWN
      }
      "Voltus" -> SwitchIdentification.FOH
      "X-Light" -> SwitchIdentification.ILLUMRA
      else -> SwitchIdentification.UNKNOWN
    }

  private data class DbSwitchType(
    val id: Long,
    var name: String,
    val sceneCount: Long,
    val brand: String,
    var switchIdentification: SwitchIdentification
  )

  private class SwitchIdentityConverter {

    fun identificationFromDbValue(value: String?): SwitchIdentification {
      return when (value) {
        "SWS200" -> SwitchIdentification.SWS200
        "UBISYS" -> SwitchIdentification.UBISYS
        "ILLUMRA" -> SwitchIdentification.ILLUMRA
        "FOH" -> SwitchIdentification.FOH
        "PHILIPS" -> SwitchIdentification.PHILIPS_LEGACY
        "LEGRAND" -> SwitchIdentification.LEGRAND
        else -> SwitchIdentification.UNKNOWN
      }
    }

    /**
     * The when is exhaustive over the enum, so a new SwitchIdentification constant will not
     * compile here until it is mapped. PHILIPS_LEGACY is stored as "PHILIPS", which matches
     * identificationFromDbValue.
     */
    fun toDbValue(type: SwitchIdentification): String? {
      return when (type) {
        SwitchIdentification.FOH -> "FOH"
        SwitchIdentification.ILLUMRA -> "ILLUMRA"
        SwitchIdentification.LEGRAND -> "LEGRAND"
        SwitchIdentification.PHILIPS_LEGACY -> "PHILIPS"
        SwitchIdentification.SWS200 -> "SWS200"
        SwitchIdentification.UBISYS -> "UBISYS"
        SwitchIdentification.UNKNOWN -> null
      }
    }

    companion object
  }
}
