/*
 * Turns JSON scheme text, or JSON values that are already decoded, into typed scheme objects
 * through one shared Moshi instance that has custom type adapters. The four methods ending in
 * Parser do no decoding themselves; they return Parser objects built by wrapParser, and the
 * decoding happens later when parse is called. The parse methods decode at once: String inputs go
 * through fromJson, which reads JSON text, and Any inputs go through fromJsonValue, which converts
 * a tree of maps, lists and primitives. Every decode that yields null throws
 * IllegalArgumentException, so callers never receive a null scheme.
 */
package com.rensabex.talsania.sdk.features.schemes.serialization

import com.rensabex.talsania.core.configurations.ConfigurationLevel
import com.rensabex.talsania.sdk.features.schemes.serialization.adapters.ConfigurationPropertyReferenceAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import parsing.ConfigurationPropertyReference
import parsing.Parser
import parsing.SchemesParser
import app.json4.AttributeScaleTypeAdapter
import app.json4.ConfigurationLevelAdapter
import app.json4.PropertiesTypeAdapter
import app.json4.SensorTypeIdentificationAdapter
import app.json4.SwitchIdAdapter
import app.json4.UnitAdapter

class JsonParser : SchemesParser {

    /**
     * Built on first access and then reused by every method and every returned Parser. Kotlin's
     * default lazy mode is synchronized, so concurrent first calls still build only one instance.
     * The adapters registered here also apply wherever these types appear nested inside the
     * decoded schemes.
     */
    private val moshi by lazy {
        Moshi.Builder()
            .add(PropertiesType::class.java, PropertiesTypeAdapter())
            .add(ConfigurationPropertyReference::class.java, ConfigurationPropertyReferenceAdapter())
            .add(Unit::class.java, UnitAdapter())
            .add(AttributeScaleType::class.java, AttributeScaleTypeAdapter())
            .add(SwitchId::class.java, SwitchIdAdapter())
            .add(SensorTypeIdentification::class.java, SensorTypeIdentificationAdapter())
            .add(ConfigurationLevel::class.java, ConfigurationLevelAdapter())
            .build()
    }

    /**
     * Moshi runs only when the returned Parser's parse is called, so malformed JSON fails at that
     * point, not here. The JSON literal null decodes to null and becomes IllegalArgumentException.
     */
    override fun supportedSchemesParser() = wrapParser {
        moshi.adapter(SupportedDevices::class.java).fromJson(it)
            ?: throw IllegalArgumentException("Required value was null.")
    }

    override fun deviceTypeParser() = wrapParser {
        moshi.adapter(DeviceTypeSchemes::class.java).fromJson(it)
            ?: throw IllegalArgumentException("Required value was null.")
    }

    override fun featureSchemeParser() = wrapParser {
        moshi.adapter(ConfigurationSchema::class.java).fromJson(it)
            ?: throw IllegalArgumentException("Required value was null.")
    }

    /**
     * Decodes the same ConfigurationSchema type as featureSchemeParser, so both accept exactly the
     * same JSON shape.
     */
    override fun toolSchemeParser() = wrapParser {
        moshi.adapter(ConfigurationSchema::class.java).fromJson(it)
            ?: throw IllegalArgumentException("Required value was null.")
    }

    override fun parseGatewayToolScheme(definitionJson: String): GatewayToolScheme {
        return moshi.adapter(GatewayToolScheme::class.java)
            .fromJson(definitionJson)
            ?: throw IllegalArgumentException("Required value was null.")
    }

    override fun parseDefinitionScheme(schemeJson: String): DefinitionScheme {
        return moshi.adapter(DefinitionScheme::class.java)
            .fromJson(schemeJson)
            ?: throw IllegalArgumentException("Required value was null.")
    }

    /**
     * The Map<String, Any> type makes Moshi require string keys. Values go through Moshi's Object
     * adapter, so numbers come back as Double, objects as maps and arrays as lists. For example,
     * the tree {"a": 1} yields a map with "a" mapped to 1.0.
     */
    override fun parseMap(value: Any): Map<*, *> {
        val type = Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            Any::class.java
        )
        return moshi.adapter<Map<*,*>>(type).fromJsonValue(value)
            ?: throw IllegalArgumentException("Required value was null.")
    }

    override fun parsePropertiesScheme(value: Any): PropertiesScheme =
        moshi.adapter(PropertiesScheme::class.java).fromJsonValue(value)
            ?: throw IllegalArgumentException("Required value was null.")

    override fun parseEnumScheme(value: Any): EnumScheme =
        moshi.adapter(EnumScheme::class.java).fromJsonValue(value)
            ?: throw IllegalArgumentException("Required value was null.")

    override fun parseIntegerScheme(value: Any): IntegerScheme =
        moshi.adapter(IntegerScheme::class.java).fromJsonValue(value)
            ?: throw IllegalArgumentException("Required value was null.")

    override fun parseBoolScheme(value: Any): BoolScheme =
        moshi.adapter(BoolScheme::class.java).fromJsonValue(value)
            ?: throw IllegalArgumentException("Required value was null.")

    /**
     * Decodes the same way as parseBoolScheme; the Enum and Integer value variants below likewise
     * match parseEnumScheme and parseIntegerScheme.
     */
    override fun parseBoolSchemeValue(value: Any): BoolScheme =
        moshi.adapter(BoolScheme::class.java).fromJsonValue(value)
            ?: throw IllegalArgumentException("Required value was null.")

    override fun parseEnumSchemeValue(value: Any): EnumScheme =
        moshi.adapter(EnumScheme::class.java).fromJsonValue(value)
            ?: throw IllegalArgumentException("Required value was null.")

    override fun parseIntegerSchemeValue(value: Any): IntegerScheme =
        moshi.adapter(IntegerScheme::class.java).fromJsonValue(value)
            ?: throw IllegalArgumentException("Required value was null.")

    /**
     * Malformed or mistyped text throws from Moshi before the null check is reached. Only a JSON
     * null document reaches the IllegalArgumentException branch.
     */
    override fun parseSensorsScheme(schemeJson: String): SensorsScheme {
        return moshi.adapter(SensorsScheme::class.java)
            .fromJson(schemeJson)
            ?: throw IllegalArgumentException("Required value was null.")
    }

    override fun parseSensorsDefinitionScheme(schemeJson: String): SensorsDefinitionScheme {
        return moshi.adapter(SensorsDefinitionScheme::class.java)
            .fromJson(schemeJson)
            ?: throw IllegalArgumentException("Required value was null.")
    }

    override fun parseSwitchesDefinition(schemeJson: String): SwitchesDefinitionScheme {
        return moshi.adapter(SwitchesDefinitionScheme::class.java)
            .fromJson(schemeJson)
            ?: throw IllegalArgumentException("Required value was null.")
    }

    override fun parseSwitchesScheme(schemeJson: String): SwitchesScheme {
        return moshi.adapter(SwitchesScheme::class.java)
            .fromJson(schemeJson)
            ?: throw IllegalArgumentException("Required value was null.")
    }

    /**
     * Each call wraps a new FunctionParser around the lambda, but every wrapper shares the same
     * lazily built moshi.
     */
    private fun wrapParser(parser: (String) -> Any): Parser = FunctionParser(parser)
}
