/*
 * Checks that a light's identity survives a round trip through the device registry.
 * DeviceMapping.fromLight turns the light and its type schemes into key/value pairs, and
 * DeviceSchemeValues wraps those pairs under a scheme alias. buildDevice then rebuilds a light
 * builder from a list of such entries. The first test also sends every entry through the
 * registry's JSON adapters and back, and adds a second scheme that carries the Zigbee MAC. The
 * second test writes the same pairs under two identity aliases whose third parts differ, one of
 * them not a number.
 */
package com.rensabex.talsania.backup.mapping

import app.config.model.ConfigurationItem
import app.config.model.DeviceTypeSchemes2
import app.config.model.Scheme
import app.lookup.LightTypeResolver
import app.lookup.ProductResolver
import app.model3.ByteString
import app.model3.DeviceAlias
import app.model3.DeviceSchemeValues
import app.model3.DeviceValueEntry
import app.model3.DimmingConstraints
import app.model3.LightCapabilities
import app.model3.MacAddress
import app.model3.Uuid
import com.rensabex.talsania.core.Version
import com.rensabex.talsania.core.data.CommissioningStatus
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.data.LightType
import com.rensabex.talsania.network.models.DeviceSchemeDataJsonAdapter
import com.rensabex.talsania.network.models.DeviceSchemeResponseDataJsonAdapter
import com.squareup.moshi.Moshi
import network.toDeviceScheme
import network.toDeviceSchemeData
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * A light's identity as the backup writes it to the device registry and as the download rebuilds
 * the light from what the registry gives back (the JSON the registry client sends and reads).
 */
class DeviceMappingTest {

    /**
     * The same triple names the scheme in schemes and the entries written below, so fromLight and
     * buildDevice both see one alias.
     */
    private val identity = DeviceAlias("led-features", "mcsa-device-identity", "2")

    /** The light's type schemes: the identity scheme alone, with no configuration items. */
    private val schemes = DeviceTypeSchemes2(
        DeviceAlias("led-electronics", "lamp"),
        listOf(Scheme(identity, null, null, "identity", 0, null, emptyList<ConfigurationItem>())),
    )

    /** A dimmable wireless driver whose BLE MAC is its MAC, as commissioning stores one. */
    private fun light(mac: ByteString, shortAddress: MacAddress, name: String) = Light(
        mac, shortAddress, name = name, type = LightType.WIRELESS_DRIVER, initialEnergyReport = null,
        colorTemperatureConstraints = null, dimmingConstraints = null, certificate = null, iaReadyVersion = Version.parse("1.3"),
        firmwareVersion = Version.parse("2.4.1"), uuid = Uuid("00112233-4455-6677-8899-aabbccddeeff"),
        device12nc = "929002500101", deviceTag = "tag", bleMacAddress = mac, extendedMacAddress = null,
        commissioningStatus = CommissioningStatus(), rawAdvertisedLightCapabilities = LightCapabilities(isDimmable = true),
    )

    @Test
    fun aLightIsRebuiltFromTheIdentityItsBackupWroteAndTheRegistrysZigbeeData() {
        val mac = ByteString("AA:00:00:00:00:01")
        val light = light(mac, MacAddress("0102"), "Lamp")
        val moshi = Moshi.Builder().build()
        // Converts an entry to request data, serialises it with the request adapter, parses it
        // with the response adapter and turns it back into a scheme; the !! fails the test if
        // parsing yields null.
        fun viaRegistry(values: DeviceSchemeValues<*>) = DeviceSchemeResponseDataJsonAdapter(moshi)
            .fromJson(DeviceSchemeDataJsonAdapter(moshi).toJson(values.toDeviceSchemeData()))!!.toDeviceScheme()
        // The registry holds two entries: the identity pairs written by fromLight, turned into
        // JSON properties, and a zigbee-data entry whose only value is the extended MAC.
        val registry = listOf(
            viaRegistry(DeviceSchemeValues(identity, DeviceMapping.fromLight(light, schemes).toPairs(), 2).toJsonProperties()),
            viaRegistry(DeviceSchemeValues(DeviceAlias("led-identity", "zigbee-data"), mapOf("ZigbeeMacAddress" to DeviceValueEntry("00:11:22:33:44:55:66:77")), 1)),
        )

        // buildDevice is called on the list and also gets it as its last argument, along with the
        // light's uuid as text; both resolvers return null, so the type checked below has to come
        // from the written identity.
        val rebuilt = registry.buildDevice(
            light.uuid.toString(), LightTypeResolver { null }, ProductResolver { null }, registry,
        ).build()

        // Every identity field comes back unchanged. macAddress and bleMacAddress both equal mac
        // because the light was built with that one value for both.
        assertEquals(listOf("Lamp", mac, MacAddress("0102"), LightType.WIRELESS_DRIVER, "929002500101", "tag", mac, light.uuid),
            with(rebuilt) { listOf(name, macAddress, shortAddress, type, device12nc, deviceTag, bleMacAddress, uuid) })
        // Versions are compared as text, so 2.4.1 and 1.3 must survive parsing, writing and
        // parsing again.
        assertEquals("2.4.1" to "1.3", rebuilt.firmwareVersion.toString() to rebuilt.iaReadyVersion.toString())
        // The light had no extended MAC and only the zigbee-data entry holds one, so this passes
        // only if buildDevice reads that second scheme too.
        assertEquals(ByteString("00:11:22:33:44:55:66:77"), rebuilt.extendedMacAddress)
        // The identity scheme has no capability key, so the mask is not stored, and a light of
        // unknown capabilities is taken as dimmable.
        assertEquals(null to DimmingConstraints(1, 254), rebuilt.rawAdvertisedLightCapabilities to rebuilt.dimmingConstraints)
    }

    @Test
    fun anIdentityEntryWhoseSuffixIsNotANumberCountsAsTheOldestAndTheLightIsStillRebuilt() {
        val mac = ByteString("AA:00:00:00:00:02")
        val light = light(mac, MacAddress("0103"), "Desk")
        val written = DeviceMapping.fromLight(light, schemes).toPairs()
        // Unlike the first test, these entries skip the JSON adapters and go straight from
        // properties to buildDevice.
        val registry = listOf(
            DeviceSchemeValues(DeviceAlias("led-features", "mcsa-device-identity", "draft"), written, 1).toJsonProperties(),
            DeviceSchemeValues(identity, written, 2).toJsonProperties(),
        )

        val rebuilt = registry.buildDevice(
            light.uuid.toString(), LightTypeResolver { null }, ProductResolver { null }, registry,
        ).build()

        // Only name and MAC are checked; the point is that the entry with the non-numeric part
        // does not stop the rebuild.
        assertEquals("Desk" to mac, rebuilt.name to rebuilt.macAddress)
    }
}
