package database

import app.database.DatabaseSchema4

/**
 * The project database at version 16, as SchemaMigration15To16 writes it: lights with a CWP
 * version, the three daylight zone tables and their account view.
 */
object Schema16 {
    val versionedTable = DatabaseSchema4.getLightsTable()
    val firstAddedTable = DatabaseSchema4.getDaylightZonesTable()
    val secondAddedTable = DatabaseSchema4.getDaylightZoneToLightTable()
    val thirdAddedTable = DatabaseSchema4.getDaylightZoneToSensorTable()
    val migratedView = DatabaseSchema4.getDaylightZoneAttachedToAccountView()
}
