/*
 * Holds a configuration's id, timestamp, optional template and settings list.
 */
package app.model3

import java.util.Date

data class InternalConfiguration(
    val id: Long = 0,
    val timestamp: Date,
    val template: InternalTemplate?,
    val properties: List<Setting>
)
