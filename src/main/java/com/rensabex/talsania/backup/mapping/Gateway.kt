/*
 * Converts gateways between a flat string map with "PGW"-prefixed keys, the model Gateway and
 * GatewayDeviceSpec. It also writes specs back as flat JSON fields with the same key suffixes that
 * readGateways looks for.
 */
package com.rensabex.talsania.backup.mapping

import com.rensabex.talsania.backup.internal.IndexedParser
import com.squareup.moshi.JsonWriter
import app.model3.Gateway
import app.model3.parseByteString
import app.model3.textBytes

internal fun readGateways(map: MutableMap<String, String>): List<GatewayDeviceSpec> {
    // Each prefix group becomes one spec, and the keys it reads are removed from the map. A
    // missing _ShortNwkAddr or _Name throws a NullPointerException at the !!. A missing brand or
    // model becomes "", and the other fields stay null.
    return IndexedParser(map, "PGW").groups.map {
        GatewayDeviceSpec(
            brand = it.removeMatching { record -> record.endsWith("_Brand") }.orEmpty(),
            model = it.removeMatching { record -> record.endsWith("_Model") }.orEmpty(),
            shortAddress = it.removeMatching { record -> record.endsWith("_ShortNwkAddr") }!!
                .textBytes(),
            macAddress = it.removeMatching { record -> record.endsWith("_ExtenddedNwkAddr") }
                ?.parseByteString(),
            typeCode = it.removeMatching { record -> record.endsWith("_GwSn") },
            variant = it.removeMatching { record -> record.endsWith("_GwFwVersion") },
            name = it.removeMatching { record -> record.endsWith("_Name") }!!
        )
    }.toList()
}

internal fun Gateway.toGateway(): GatewayDeviceSpec {
    return GatewayDeviceSpec(
        brand = type.brand,
        model = type.model,
        shortAddress = shortAddress,
        macAddress = macAddress,
        typeCode = serialNumber,
        variant = firmwareId,
        name = name
    )
}

internal fun JsonWriter.writeGateways(gateways: List<GatewayDeviceSpec>) {
    gateways.forEachIndexed { index, gw ->
        val pgw = index.takeUnless { it == 0 }?.let { "PGW$it" } ?: "PGW"
        name(pgw + "_Brand").value(gw.brand)
        name(pgw + "_Model").value(gw.model)
        name(pgw + "_ShortNwkAddr").value(gw.shortAddress.toHexString(false))
        name(pgw + "_ExtenddedNwkAddr").value(gw.macAddress?.asText())
        name(pgw + "_GwSn").value(gw.typeCode)
        name(pgw + "_GwFwVersion").value(gw.variant)
        name(pgw + "_Name").value(gw.name)
    }
}
