package app.model3

import java.util.Date

/**
 * When a light's network settings were last refreshed successfully.
 */
data class LightFixtureEntry(val timestamp: Date)
