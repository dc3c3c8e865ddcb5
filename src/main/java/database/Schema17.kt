package database

import app.database.DatabaseSchema5

/**
 * The project database at version 17: the backup table of incomplete devices that
 * SchemaMigration16To17 adds, and the tables SensorsMigration17To18 renames or rebuilds.
 */
val iotBackupIncompleteDeviceTable = DatabaseSchema5.getIotBackupIncompleteDeviceTable()

object Schema17 {
    val deviceTable = DatabaseSchema5.getSwitchesTable()
    val firstDaylightTable = DatabaseSchema5.getDaylightZonesTable()
    val secondDaylightTable = DatabaseSchema5.getDaylightZoneToLightTable()
    val thirdDaylightTable = DatabaseSchema5.getDaylightZoneToSensorTable()
    val daylightView = DatabaseSchema5.getDaylightZoneAttachedToAccountView()
}
