/*
 * Converts a light's identity data to and from a set of keyed properties, each key held by one
 * factory in the companion. The two ways in are fromLight, which reads a Light and checks the
 * device type schemes, and fromMap, which rebuilds the mapping from a map that was read back.
 * toPairs writes every field out again through the same factories, so a field is read from the
 * same key it is written under. Optional fields may be null, and a missing capability mask shows
 * up as a null entry in the returned set.
 */
package com.rensabex.talsania.backup.mapping

import app.config.model.DeviceTypeSchemes2
import app.model3.ByteString
import app.model3.MacAddress
import app.model3.Property
import app.model3.textToNormalizedByteString
import com.rensabex.talsania.backup.internal.adapters.LightTypeAdapter
import com.rensabex.talsania.core.IaReadyVersions
import com.rensabex.talsania.core.Version
import com.rensabex.talsania.core.data.Light

internal class DeviceMapping private constructor(
    val userDefinedName: String?,
    val macAddress: ByteString,
    val shortAddress: MacAddress,
    val fwVersion: String?,
    val device12nc: String,
    val modelIdentifier: String?,
    val deviceType: String,
    val iaReadyVersion: Version,
    val deviceCapability: Long?
) {

    /**
     * Each factory is shared by fromMap and toPairs, so changing a key string changes what is
     * written and what is read. Keep the key strings exactly as they stand, including their
     * spelling.
     */
    companion object {
        val userDefinedNameFactory = TextFactory("UserDefinedName")
        val twelveNcFactory = TextFactory("12nc")
        val bleMacAddrFactory = TextFactory("BleMacAddr")
        val bleDeviceTypeFactory = TextFactory("BleDeviceType")
        val zbShortAddrFactory = BytesFactory("ZbShortAddr")
        val fwVersionFactory = TextFactory("FwVersion")
        val modelIdentifierFactory = TextFactory("ModelIdentifer")
        val iaReadyVersionFactory = TextFactory("IaReadyVersion")
        val deviceCapabilityFactory = NumberFactory("DeviceCapability")

        /** [fromLight] as the device mapper calls it. */
        fun create(light: Light, schemes: DeviceTypeSchemes2) = fromLight(light, schemes)

        /**
         * Copies each field straight from the light, with three conversions: the firmware version
         * becomes text, the type becomes LightTypeAdapter's JSON string, and the capabilities
         * become a numeric mask from LightCapabilityMapper.
         */
        fun fromLight(light: Light, schemes: DeviceTypeSchemes2): DeviceMapping {
            val userDefinedName = light.name
            val macAddress = light.macAddress
            val shortAddress = light.shortAddress
            val fwVersion = light.firmwareVersion?.toString()
            val device12nc = light.device12nc
            val modelIdentifier = light.deviceTag
            // requireNotNull throws IllegalArgumentException when the adapter yields null for the
            // light's type, so a mapping is never built without a device type.
            val deviceType = requireNotNull(LightTypeAdapter().toJson(light.type))
            val iaReadyVersion = light.iaReadyVersion
            val deviceCapability = LightCapabilityMapper.toMask(light.capabilities)

            // These are the key names of the device identity scheme found in schemes, and they
            // decide which optional keys are kept.
            val versions = findDeviceIdentityScheme(schemes).schemeNames

            return DeviceMapping(
                userDefinedName = userDefinedName,
                macAddress = macAddress,
                shortAddress = shortAddress,
                fwVersion = fwVersion,
                device12nc = device12nc,
                modelIdentifier = modelIdentifier,
                deviceType = deviceType,
                iaReadyVersion = iaReadyVersion,
                // Only kept when the device identity scheme knows the capability key
                deviceCapability = deviceCapability.takeIf {
                    // If the scheme names lack "DeviceCapability", takeIf gives null. toPairs then
                    // adds a null element in place of the capability property.
                    versions.contains(deviceCapabilityFactory.key)
                }
            )
        }

        /**
         * The 12nc and BleDeviceType values are required: if extractNullable returns null for
         * either, !! throws NullPointerException. The MAC text is normalized into bytes, and the
         * short address is decoded from the ZbShortAddr bytes.
         */
        fun fromMap(map: Map<String, Any?>): DeviceMapping {
            return DeviceMapping(
                userDefinedName = userDefinedNameFactory.extract(map),
                macAddress = textToNormalizedByteString(bleMacAddrFactory.extractNullable(map)),
                shortAddress = zbShortAddrFactory.decode(map),
                fwVersion = fwVersionFactory.extract(map),
                device12nc = twelveNcFactory.extractNullable(map)!!,
                modelIdentifier = modelIdentifierFactory.extract(map),
                deviceType = bleDeviceTypeFactory.extractNullable(map)!!,
                iaReadyVersion = IaReadyVersions.orDefault(
                    iaReadyVersionFactory.extract(map)?.let {
                        // Only text that is present reaches the parser. A missing IaReadyVersion
                        // passes null to IaReadyVersions.orDefault.
                        Version.FACTORY.parse(it, null)
                    }
                ),
                deviceCapability = deviceCapabilityFactory.readFromMapOrNull(map)
            )
        }
    }

    /**
     * Optional fields go through wrap and required ones through create. The IA ready version is
     * written as its toString text. Because setOf keeps one copy of equal elements, several null
     * entries collapse into a single null.
     */
    fun toPairs(): Set<Property?> {
        return setOf(
            userDefinedNameFactory.wrap(userDefinedName),
            bleMacAddrFactory.create(macAddress.asText()),
            zbShortAddrFactory.encode(shortAddress),
            fwVersionFactory.wrap(fwVersion),
            twelveNcFactory.create(device12nc),
            modelIdentifierFactory.wrap(modelIdentifier),
            bleDeviceTypeFactory.create(deviceType),
            iaReadyVersionFactory.create(iaReadyVersion.toString()),
            deviceCapability?.let { deviceCapabilityFactory.fromLong(it) }
        )
    }
}
