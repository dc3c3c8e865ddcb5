package app.model

import java.util.Date

/**
 * This class has no audit fields.
 */
data class ConfigurationWithProperties(
    val id: Long = 0,
    val timestamp: Date,
    val templateId: Long? = null,
    val properties: List<ConfigurationProperty>,
)
