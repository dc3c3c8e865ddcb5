package app.ellator

import app.cloud.BackupConfiguration
import app.config.model.DeviceTypeSchemes2
import app.config.model.Scheme
import app.model3.DeviceAlias
import app.model3.EmergencyTestResult
import com.rensabex.talsania.backup.mapping.EmergencyTestWithFailedValue

// The device type's configurations, its schemes and a light's test results under the names the
// device mapper calls them.

typealias EmergencySelfTest = EmergencyTestResult

typealias FailedFunctionTest = EmergencyTestWithFailedValue

/**
 * The configurations of each scheme of a light, as the backup's LightingApi reads them
 * (TalsaNiaLocalConfigurationManager builds the device type with them).
 */
@Suppress("UNCHECKED_CAST")
val DeviceTypeSchemes2.configurations: List<BackupConfiguration> get() = schemes as List<BackupConfiguration>

/** The scheme's reference, the name its values are backed up under. */
val Scheme.alias: DeviceAlias get() = reference

/** The behaviour a scheme reference names. */
val DeviceAlias.behavior: String get() = name

val DeviceAlias.version: String? get() = suffix
