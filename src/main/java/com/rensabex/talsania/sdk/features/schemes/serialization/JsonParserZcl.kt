/*
 * Turns scheme JSON into typed scheme objects through one shared Moshi instance that carries the
 * custom type adapters. Methods taking a String parse JSON text. Methods taking Any convert an
 * already decoded value tree of maps, lists, strings, numbers and booleans into the target type.
 * The SchemeResolver methods wrap the same parsing in an object whose resolve returns the decoded
 * value. Every path ends in requireNotNull, so a JSON literal null is rejected with
 * IllegalArgumentException, and malformed or mismatched input surfaces as Moshi's parsing
 * exceptions.
 */
package com.rensabex.talsania.sdk.features.schemes.serialization

import com.rensabex.talsania.core.configurations.ConfigurationLevel
import com.rensabex.talsania.sdk.features.schemes.serialization.adapters.ConfigurationPropertyReferenceAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import app.json4.AttributeScaleTypeAdapter
import app.json4.ConfigurationLevelAdapter
import app.json4.PropertiesTypeAdapter
import app.json4.SensorTypeIdentificationAdapter
import app.json4.SwitchIdAdapter
import app.json4.UnitAdapter
import app.schemes.Reference
import app.schemes.SchemeFactory
import app.schemes.SchemeProviderHolder
import app.schemes.SchemeResolver

class JsonParserZcl : SchemeFactory, SchemeProviderHolder {
    /**
     * Built on first use and then shared by every method and every resolver object, so adapter
     * registration happens once per parser instance.
     */
    private val moshi by lazy {
        // Moshi consults adapters added here before its built-in and generated ones, so each
        // listed type is read and written only through the adapter given for it.
        Moshi.Builder()
            .add(PropertiesType::class.java, PropertiesTypeAdapter())
            .add(Reference::class.java, ConfigurationPropertyReferenceAdapter())
            .add(Unit::class.java, UnitAdapter())
            .add(AttributeScaleType::class.java, AttributeScaleTypeAdapter())
            .add(SwitchId::class.java, SwitchIdAdapter())
            .add(SensorTypeIdentification::class.java, SensorTypeIdentificationAdapter())
            .add(ConfigurationLevel::class.java, ConfigurationLevelAdapter())
            .add(ZclEndpointJsonAdapter())
            .build()
    }

    override fun createSwitchesDefinition(input: String): SwitchesDefinitionScheme {
        val adapter = moshi.adapter(SwitchesDefinitionScheme::class.java)
        // fromJson returns null only for a JSON null document, and requireNotNull turns that into
        // IllegalArgumentException.
        return requireNotNull(adapter.fromJson(input))
    }

    override fun createSensorsDefinitionScheme(input: String): SensorsDefinitionScheme {
        val adapter = moshi.adapter(SensorsDefinitionScheme::class.java)
        return requireNotNull(adapter.fromJson(input))
    }

    override fun createSensorsScheme(input: String): SensorsScheme {
        val adapter = moshi.adapter(SensorsScheme::class.java)
        return requireNotNull(adapter.fromJson(input))
    }

    override fun createSwitchesScheme(input: String): SwitchesScheme {
        val adapter = moshi.adapter(SwitchesScheme::class.java)
        return requireNotNull(adapter.fromJson(input))
    }

    /**
     * Each call returns a new resolver object, and all of them parse through the same moshi
     * instance.
     */
    override fun featureScheme(): SchemeResolver = object : SchemeResolver {
        override fun resolve(input: String): Any? {
            val adapter = moshi.adapter<ConfigurationSchema>(ConfigurationSchema::class.java)
            return requireNotNull(adapter.fromJson(input))
        }
    }

    /**
     * Decodes the same ConfigurationSchema type as featureScheme, so both resolvers accept
     * identical input.
     */
    override fun toolScheme(): SchemeResolver = object : SchemeResolver {
        override fun resolve(input: String): Any? {
            val adapter = moshi.adapter<ConfigurationSchema>(ConfigurationSchema::class.java)
            return requireNotNull(adapter.fromJson(input))
        }
    }

    /**
     * Decodes to SupportedDevices, whose optional payload and id stay null when their keys are
     * absent.
     */
    override fun supportedSchemes(): SchemeResolver = object : SchemeResolver {
        override fun resolve(input: String): Any? {
            val adapter = moshi.adapter<SupportedDevices>(SupportedDevices::class.java)
            return requireNotNull(adapter.fromJson(input))
        }
    }

    override fun deviceType(): SchemeResolver = object : SchemeResolver {
        override fun resolve(input: String): Any? {
            val adapter = moshi.adapter<DeviceTypeSchemes>(DeviceTypeSchemes::class.java)
            return requireNotNull(adapter.fromJson(input))
        }
    }

    override fun createDefinitionScheme(input: String): DefinitionScheme {
        val adapter = moshi.adapter(DefinitionScheme::class.java)
        return requireNotNull(adapter.fromJson(input))
    }

    /**
     * fromJsonValue reads a decoded tree, such as a Map of field names to values, rather than
     * text; parseIntegerScheme below converts the same way.
     */
    override fun createIntegerScheme(input: Any): IntegerScheme {
        val adapter = moshi.adapter(IntegerScheme::class.java)
        return requireNotNull(adapter.fromJsonValue(input))
    }

    override fun parseIntegerScheme(input: Any): IntegerScheme {
        val adapter = moshi.adapter(IntegerScheme::class.java)
        return requireNotNull(adapter.fromJsonValue(input))
    }

    override fun createEnumScheme(input: Any): EnumScheme {
        val adapter = moshi.adapter(EnumScheme::class.java)
        return requireNotNull(adapter.fromJsonValue(input))
    }

    override fun parseEnumScheme(input: Any): EnumScheme {
        val adapter = moshi.adapter(EnumScheme::class.java)
        return requireNotNull(adapter.fromJsonValue(input))
    }

    override fun createBoolScheme(input: Any): BoolScheme {
        val adapter = moshi.adapter(BoolScheme::class.java)
        return requireNotNull(adapter.fromJsonValue(input))
    }

    override fun parseBoolScheme(input: Any): BoolScheme {
        val adapter = moshi.adapter(BoolScheme::class.java)
        return requireNotNull(adapter.fromJsonValue(input))
    }

    override fun createGatewayToolScheme(input: String): GatewayToolScheme {
        val adapter = moshi.adapter(GatewayToolScheme::class.java)
        return requireNotNull(adapter.fromJson(input))
    }

    override fun createPropertiesScheme(input: Any): PropertiesScheme {
        val adapter = moshi.adapter(PropertiesScheme::class.java)
        return requireNotNull(adapter.fromJsonValue(input))
    }

    override fun getSchemeProvider(): SchemeResolver = object : SchemeResolver {
        // Declared to return non-null Any, unlike the other resolvers, which requireNotNull
        // already guarantees.
        override fun resolve(input: String): Any {
            val adapter = moshi.adapter(CentralSchema::class.java)
            return requireNotNull(adapter.fromJson(input))
        }
    }

    override fun createMap(input: Any): Map<*, *> {
        // String keys with Any values go through Moshi's generic object adapter, which reads every
        // number as a Double, so an input of mapOf("a" to 5) comes back as "a" to 5.0.
        val adapter = moshi.adapter<Map<*, *>>(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Any::class.java
            )
        )

        return requireNotNull(adapter.fromJsonValue(input))
    }
}
