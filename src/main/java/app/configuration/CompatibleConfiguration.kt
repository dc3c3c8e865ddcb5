package app.configuration

import app.configuration2.Configuration2

/**
 * A group's hybrid configuration with the names of the values that differ from its plain one.
 * Commissioning reads them as the configuration to apply and its updated properties.
 */
class CompatibleConfiguration(val values: Configuration2, val incompatibleValues: Set<String>) {
    val configuration: Configuration2 get() = values
    val updatedProperties: Set<String> get() = incompatibleValues
}
