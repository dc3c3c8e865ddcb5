@file:JvmName("MetadataNames")

package com.rensabex.talsania.backup.mapping

import app.config.model.DeviceTypeSchemes2
import app.config.model.ConfigurationItem
import app.config.model.FeatureScheme
import app.config.model.Scheme
import app.core.model.CommissioningOutcome
import app.model3.Property
import app.model3.Sensor
import app.model3.Setting
import app.model3.Switch2
import app.model3.UnSyncedDevice
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Light
import java.util.Date

/**
 * The names GroupKt, ZoneKt and SolnoTix call the Java metadata classes and statics of this package
 * by: named arguments for their constructors and copies, and the statics in extension form.
 */
internal typealias ZoneInfoMetadata = ZoneMetadata

fun GroupMetadata(
    name: String,
    zigbeeNetworkKey: String,
    networkPanId: Long,
    networkChannel: Long,
    radioTxPower: Long,
    stackProfile: Long,
    nodeType: Long,
    networkUpdatedId: String
): GroupMetadata = GroupMetadata(
    name, zigbeeNetworkKey, networkPanId, networkUpdatedId, networkChannel, radioTxPower, stackProfile, nodeType
)

fun GroupMetadataArgs(
    group: GroupMetadata,
    groupName: String,
    switches: List<SwitchMetadata>,
    sensors: List<SensorMetadata>,
    gateways: List<*>,
    energyReport: EnergyReportMetadata?,
    configuration: List<InternalConfigurationValue>?,
    groupHybridProperties: GroupHybridMetadata?,
    lightsMetadata: List<TargetDeviceMetadata>,
    updatedAt: Date?,
    updatedBy: String?,
    numberOfZones: String?,
    numberOfDaylightAreas: String?,
    totalNumberOfLights: String?,
    numberOfNonDaylightLights: String?,
    testScheduleMetaData: TestScheduleMetadata?
): GroupMetadataArgs = GroupMetadataArgs(
    lightsMetadata, groupName, numberOfZones, numberOfDaylightAreas, totalNumberOfLights,
    numberOfNonDaylightLights, group, switches, sensors, gateways, energyReport, configuration,
    groupHybridProperties, testScheduleMetaData, updatedAt, updatedBy
)

fun GroupMetadataArgs.copy(
    groupName: String = groupMetadataName,
    updatedAt: Date? = this.updatedAt,
    updatedBy: String? = this.updatedBy
): GroupMetadataArgs = copy(
    targetDevices, groupName, numberOfZones, numberOfDaylightAreas, totalNumberOfLights, numberOfLights, group,
    switches, sensors, gateways, energyReport, configuration, groupHybridProperties, groupTestSchedule, updatedAt,
    updatedBy
)

fun SolnoTixMetadataArgs.copy(updatedAt: Date?, updatedBy: String?): SolnoTixMetadataArgs =
    copy(changedAt = updatedAt, changedBy = updatedBy)

fun ZoneMetadataArgs.copy(
    zoneMetadataName: String = this.zoneMetadataName,
    updatedAt: Date? = this.updatedAt,
    updatedBy: String? = this.updatedBy
): ZoneMetadataArgs = copy(
    zoneMetadataName, zone, targetDevices, numberOfDaylightAreas, totalNumberOfLights, numberOfLights, switches,
    sensors, gateways, energyReport, configuration, zoneTestSchedule, updatedAt, updatedBy
)

fun applyFieldValues(list: List<InternalConfigurationValue>, properties: List<Setting>): List<Setting> =
    PropertyFieldsKt.applyFieldValues(list, properties)

@JvmName("applyFieldValuesTo")
fun List<InternalConfigurationValue>.applyFieldValues(properties: List<Setting>): List<Setting> =
    PropertyFieldsKt.applyFieldValues(this, properties)

fun Setting.toField(): InternalConfigurationValue = PropertyFieldsKt.toField(this)

fun Group.fromGroupHybridProperties(): GroupHybridMetadata = GroupHybridMetadataKt.fromGroup(this)

fun Light.toTargetDeviceMetadata(): TargetDeviceMetadata = TargetDeviceMapping.toTargetDeviceMetadata(this)

fun Sensor.toSensorMetadata(): SensorMetadata = SensorMapping.toSensorMetadata(this)

/** The switch's type names and its commissioning notification; the sink table of a Default outcome. */
fun Switch2.toSwitchMetadata(): SwitchMetadata = SwitchMetadata(
    type.brand, type.model, type.name, params.commissioningNotification,
    (params as? CommissioningOutcome.Default)?.sinkTable
)

/** The scheme value key built with the names the factories give its parts. */
internal fun <T> SchemeValueKey(key: String, type: Class<*>, forData: (String, T) -> Property): SchemeValueKey =
    SchemeValueKey(type, key, forData)

fun findDeviceIdentityScheme(schemes: DeviceTypeSchemes2): Scheme = schemes.findDeviceIdentityScheme()

fun findEmergencyTestResultsScheme(schemes: DeviceTypeSchemes2): Scheme = schemes.findEmergencyTestResultsScheme()

/** The keys the scheme holds values under: its items' names, or the property names of a scheme read with all of a device type's schemes. */
val Scheme.schemeNames: List<String> get() = (properties as List<*>).map { (it as? ConfigurationItem)?.name ?: it.toString() }

val FeatureScheme.items: List<ConfigurationItem> get() = properties

/** The project metadata's incomplete devices, in the extension form the full download calls. */
fun String.parseIncompleteDevices(): List<UnSyncedDevice> = parseIncompleteDevices(this)
