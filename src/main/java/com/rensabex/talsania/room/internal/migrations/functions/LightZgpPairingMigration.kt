/*
 * Rebuilds the light_to_switch and light_to_sensor link tables from zone membership. migrate
 * empties both tables and then visits every group. In each group, relinkAutoZone links the
 * switches and sensors of the group's auto-created zone to every light in any zone of that group.
 * Then relinkZone links each manual zone's switches and sensors only to that zone's own lights.
 * All reads go through queryForId, and each insert is one execSQL per pair on the same database
 * handle.
 */
package com.rensabex.talsania.room.internal.migrations.functions

import androidx.sqlite.db.SupportSQLiteDatabase
import app.storage.toList

// Rebuilds all light-to-switch and light-to-sensor links zone by zone for every group.
fun migrate(database: SupportSQLiteDatabase) {
    // Both tables are emptied before any insert, so the rebuilt links replace every existing row
    // rather than adding to it.
    deleteLightToSwitchLinks(database)
    deleteLightToSensorLinks(database)

    val groupIds = getGroupIds(database)
    groupIds.forEach { groupId ->
        migrateGroup(database, groupId)
    }
}

private fun deleteLightToSensorLinks(database: SupportSQLiteDatabase) {
    database.execSQL(
        """
    DELETE FROM light_to_sensor
"""
    )
}

private fun deleteLightToSwitchLinks(database: SupportSQLiteDatabase) {
    database.execSQL(
        """
    DELETE FROM light_to_switch
"""
    )
}

private fun insertLightToSensorLinks(database: SupportSQLiteDatabase, pairs: List<Pair<Long, Long>>) {
    pairs.forEach { pair ->
        val (lightId, sensorId) = pair
        // Ids are bound as arguments rather than spliced into the SQL; an empty pair list inserts
        // nothing.
        database.execSQL(
            """INSERT INTO light_to_sensor(light_id, sensor_id)
VALUES (?, ?)""", arrayOf(lightId, sensorId)
        )
    }
}

private fun insertLightToSwitchLinks(
    database: SupportSQLiteDatabase,
    pairs: List<Pair<Long, Long>>
) {
    pairs.forEach { pair ->
        val (lightId, switchId) = pair
        database.execSQL(
            """INSERT INTO light_to_switch(light_id, switch_id)
VALUES (?, ?)""", arrayOf(lightId, switchId)
        )
    }
}

private fun getManualZoneIds(database: SupportSQLiteDatabase, groupId: Long): List<Long> {
    val query = """
    SELECT id FROM zones
    WHERE zones.group_id = ?
    AND zones.is_auto_created = 0
"""
    return queryForId(database, query, arrayOf(groupId))
}

private fun getGroupIds(database: SupportSQLiteDatabase): List<Long> {
    val query = """
    SELECT id FROM groups
"""
    return queryForId(database, query)
}

/**
 * Lights are matched through their zone, so this covers the lights of the auto-created zone and of
 * every manual zone of the group.
 */
private fun getLightIdsInGroup(database: SupportSQLiteDatabase, groupId: Long): List<Long> {
    val query = """
    SELECT lights.id FROM lights
    JOIN zones ON zones.id = lights.zone_id
    WHERE group_id = ?
"""
    return queryForId(database, query, arrayOf(groupId))
}

private fun getSensorIdsInZone(database: SupportSQLiteDatabase, zoneId: Long): List<Long> {
    val query = """
    SELECT id FROM sensors
    WHERE zone_id = ?
"""
    return queryForId(database, query, arrayOf(zoneId))
}

private fun getSwitchIdsInZone(database: SupportSQLiteDatabase, zoneId: Long): List<Long> {
    val query = """
    SELECT id FROM switches
    WHERE zone_id = ?
"""
    return queryForId(database, query, arrayOf(zoneId))
}

private fun getLightIdsInZone(database: SupportSQLiteDatabase, zoneId: Long): List<Long> {
    val query = """
    SELECT id FROM lights
    WHERE zone_id = ?
"""
    return queryForId(database, query, arrayOf(zoneId))
}

private fun getAutoCreatedZoneId(database: SupportSQLiteDatabase, groupId: Long): Long {
    val query = """
    SELECT id FROM zones WHERE group_id = ? AND is_auto_created = 1
"""
    // first() throws NoSuchElementException when the group has no auto-created zone, which aborts
    // the whole migration; if several exist, only the first returned row is used.
    return queryForId(database, query, arrayOf(groupId)).first()
}

private fun migrateGroup(database: SupportSQLiteDatabase, groupId: Long) {
    // A light in a manual zone thus gets links both to the auto zone's devices and to its own
    // zone's devices, while a manual zone's devices never reach lights of other zones.
    relinkAutoZone(database, groupId)
    getManualZoneIds(database, groupId).forEach { zoneId ->
        relinkZone(database, zoneId)
    }
}

// Switches and sensors of the auto-created zone are linked to every light of the group.
private fun relinkAutoZone(database: SupportSQLiteDatabase, groupId: Long) {
    val autoZone = getAutoCreatedZoneId(database, groupId)
    val allSwitches = getSwitchIdsInZone(database, autoZone)
    val allSensors = getSensorIdsInZone(database, autoZone)
    val allLights = getLightIdsInGroup(database, groupId)

    // Cross product: each light is paired with each switch, so 3 lights and 2 switches give 6
    // pairs, and no switches or no lights give none.
    val lightToSwitchPairs = allLights.flatMap { lightId ->
        allSwitches.map { switchId ->
            lightId to switchId
        }
    }

    val lightToSensorPairs = allLights.flatMap { lightId ->
        allSensors.map { sensorId ->
            lightId to sensorId
        }
    }

    insertLightToSwitchLinks(database, lightToSwitchPairs)
    insertLightToSensorLinks(database, lightToSensorPairs)
}

/**
 * Same cross product as relinkAutoZone, but limited to lights whose zone_id is this zone.
 */
private fun relinkZone(database: SupportSQLiteDatabase, zoneId: Long) {
    val allSwitches = getSwitchIdsInZone(database, zoneId)
    val allSensors = getSensorIdsInZone(database, zoneId)
    val allLights = getLightIdsInZone(database, zoneId)

    val lightToSwitchPairs = allLights.flatMap { lightId ->
        allSwitches.map { switchId ->
            lightId to switchId
        }
    }

    val lightToSensorPairs = allLights.flatMap { lightId ->
        allSensors.map { sensorId ->
            lightId to sensorId
        }
    }

    insertLightToSwitchLinks(database, lightToSwitchPairs)
    insertLightToSensorLinks(database, lightToSensorPairs)
}

private fun queryForId(
    database: SupportSQLiteDatabase,
    query: String,
    args: Array<Any> = emptyArray()
): List<Long> {
    // Column 0 is read as a Long, so each query passed here must select the id as its first
    // column.
    val cursor = database.query(query, args)
    return cursor.toList { getLong(0) }
}
