package com.rensabex.talsania.backup.mapping

/**
 * The counts of a project's contents that its backup metadata carries (see summarizeGroups and
 * projectToJson).
 */
data class ProjectContext(
    val numberOfGroups: Int,
    val numberOfZones: Int,
    val numberOfDaylightAreas: Int,
    val totalNumberOfLights: Int
)
