package database

import app.database.HomeDatabaseTables

/**
 * The project database at version 18, as SensorsMigration17To18 writes it: switches with ZGP
 * data, sensor types and typed sensors with their view, and the daylight zones renamed to areas.
 */
object Schema18 {
    val deviceTable = HomeDatabaseTables.getSwitches()
    val firstAddedTable = HomeDatabaseTables.getSensorTypes()
    val secondAddedTable = HomeDatabaseTables.getSensors()
    val migratedView = HomeDatabaseTables.getSensorsWithType()
    val createdView = HomeDatabaseTables.getSwitchesWithType()
    val firstDaylightTable = HomeDatabaseTables.getDaylightAreas()
    val secondDaylightTable = HomeDatabaseTables.getSolnoTixToLight()
    val thirdDaylightTable = HomeDatabaseTables.getSolnoTixToSensor()
    val daylightView = HomeDatabaseTables.getDaylightZoneAttachedToAccount()
}
