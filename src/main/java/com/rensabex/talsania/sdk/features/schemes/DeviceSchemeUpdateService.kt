/*
 * Builds app-facing configuration models from versioned JSON scheme documents for a device type
 * and firmware version. A DeviceSchemeManager, built in init over a cache-backed loader chain and
 * a local one, supplies every document. Each load method first fetches a device-type scheme list,
 * picks references by name, then fetches the feature scheme for each reference and, where named,
 * the tool scheme it points to, parsing all of them with the lazily created parser. Feature (A)
 * and tool (B) properties are merged field by field, mostly with B winning where it sets a value,
 * and properties, gateways and switches are filtered by app variant against the configured list.
 * Load methods return Calls, while the refresh methods subscribe and discard their results.
 */
package com.rensabex.talsania.sdk.features.schemes

import app.sdk.ResourceSource
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.Version
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.emptyCall
import com.rensabex.talsania.core.configurations.ConfigurationUnit
import com.rensabex.talsania.core.data.GatewaySpecification
import com.rensabex.talsania.core.data.SensorType
import com.rensabex.talsania.core.data.SwitchIdentification
import com.rensabex.talsania.core.ext.map
import com.rensabex.talsania.core.ext.mapSuccess
import com.rensabex.talsania.core.ext.subscribeQuietly
import com.rensabex.talsania.core.ext.valueOrNull
import com.rensabex.talsania.sdk.features.schemes.serialization.AttributeScaleType
import com.rensabex.talsania.sdk.features.schemes.serialization.ConfigurationSchema
import com.rensabex.talsania.sdk.features.schemes.serialization.JsonParserZcl
import com.rensabex.talsania.sdk.features.schemes.serialization.PropertiesType
import com.rensabex.talsania.sdk.features.schemes.serialization.SensorTypeIdentification
import com.rensabex.talsania.sdk.features.schemes.serialization.SwitchId
import com.rensabex.talsania.sdk.features.schemes.serialization.Unit
import com.rensabex.talsania.sdk.features.schemes.serialization.EnumValue
import app.config.model.BleConfiguration
import app.config.model.ConfigurationItem
import app.config.model.DeviceTypeSchemes2
import app.config.model.EnumValue2
import app.config.model.FeatureScheme
import app.config.model.InterpolationType
import app.config.model.ScaleType
import app.config.model.Scheme
import app.zcl.DeviceType
import java.util.Date
import app.model3.GatewayType
import app.model3.RemoteService
import app.model3.SchemeDefinition
import app.model3.SwitchType
import app.model3.SwitchTypeCommands
import app.scheme.parsing.SchemeReaders
import app.codec.util.parse
import app.codec.util.toVersionedName
import app.schemes.Reference
import app.schemes.SchemeFactory
import app.schemes.SchemeResolver
import app.transfer.stream.ReaderFactory

/**
 * The three source arguments only feed the loader chains built in init; configuration is the only
 * one kept as a field, and it is read solely by the app-variant filters.
 */
class DeviceSchemeUpdateService constructor(
    remotePipe: RemoteService,
    localPipe: ReaderFactory,
    assetsProvider: ResourceSource,
    private val configuration: AppVariantsConfiguration
) {
    /**
     * Assigned once in init, and every fetch and refresh in this class goes through it.
     */
    private val manager: DeviceSchemeManager
    /**
     * Lazy, but init passes it to the manager, so it is in fact created during construction and
     * the same instance is shared by the manager and the parsing code here.
     */
    private val parser: SchemeFactory by lazy { JsonParserZcl() }

    /**
     * Holds the app variant names this build accepts. An item whose appVariants list is null or
     * empty passes every filter; otherwise it passes when at least one of its names is in this
     * list, compared exactly and case-sensitively.
     */
    class AppVariantsConfiguration(
        val supportedAppVariants: List<String>
    )

    init {
        /**
         * Loaders are tried in the order chained: the remote (cached through localPipe), then
         * AssetsLoader true and false, then StaticLoader true and false. The first one that yields
         * a scheme wins, so reordering changes which source takes precedence.
         */
        val cached = CacheLoader(RemoteLoader(remotePipe), localPipe)
            .withFallback(AssetsLoader(assetsProvider, true))
            .withFallback(AssetsLoader(assetsProvider, false))
            .withFallback(StaticLoader(assetsProvider, true))
            .withFallback(StaticLoader(assetsProvider, false))
        /**
         * Same asset and static fallbacks as the chain above, but it starts from LocalLoader over
         * localPipe instead of the remote-backed cache.
         */
        val local = LocalLoader(localPipe)
            .withFallback(AssetsLoader(assetsProvider, true))
            .withFallback(AssetsLoader(assetsProvider, false))
            .withFallback(StaticLoader(assetsProvider, true))
            .withFallback(StaticLoader(assetsProvider, false))
        /**
         * The manager receives both chains and the parser instance this class also uses to read
         * documents.
         */
        manager = DeviceSchemeManager(
            cacheLoader = cached,
            localLoader = local,
            parser = parser
        )
    }

    /**
     * A feature or tool scheme document as the resolver reads it.
     */
    private fun readSchema(resolver: SchemeResolver, json: String) = resolver.resolve(json) as ConfigurationSchema

    /**
     * The names below are matched case-insensitively against the names of parsed scheme
     * references, and each list drives one load method.
     */
    companion object {
        /**
         * Used by loadSensorFeatureSchemes. The order of this list does not set the order of
         * results, because the filter walks the device-type scheme list and keeps its order.
         */
        private val featureTypes = listOf(
            "color-temperature",
            "light-behavior",
            "light-sensing",
            "local-occupancy",
            "occupancy-sharing",
            "group-occupancy"
        )
        /**
         * Each of these one-name lists is searched with firstNotNullOfOrNull, so if names were
         * added, the first name with a matching reference would win and only the first matching
         * reference for that name would be used.
         */
        private val switchTypes = listOf("zgp-switch")
        private val gatewayTypes = listOf("peripheral-gw")
        private val sensorTypes = listOf("zgp-sensor")
        /**
         * Used by loadEuaFeatureSchemes through loadConfigurableSchemes.
         */
        private val euaSupportTypes = listOf("eua-support")
    }

    /**
     * Keeps only the device-type references whose names appear in types, loads the feature scheme
     * for each one and the tool scheme named by its schemaId, and merges their properties into
     * ConfigurationItems. The nested fetches are run with execute() one after another inside the
     * callOn block.
     */
    private fun loadConfigurableSchemes(definition: SchemeDefinition, types: List<String>): Call<DeviceTypeSchemes2> {
        return callOn {
            val deviceScheme = manager.fetchDeviceTypeSchemes(definition).execute()
            val schemesRefs = deviceScheme.schemes
            schemesRefs.asSequence()
                .mapNotNull {
                    // Parses the stored entry into a reference with a name.
                    val ref = it.parse()
                    // The inner it shadows the outer one and is the type name. For example, a
                    // reference named "Light-Behavior" matches "light-behavior" because ignoreCase
                    // is true.
                    if (types.any { ref.name.equals(it, true) }) ref else null
                }
                .toList()
                .map {
                    // The definition is copied with the reference's versioned name in place of its
                    // own, while the firmware version is kept, so the manager resolves the feature
                    // document for that scheme.
                    val featureScheme = readSchema(parser.featureScheme(), 
                        manager.fetchFeatureScheme(definition.copy(it.toVersionedName(), definition.firmwareVersion)).execute()
                    )
                    // The reference is carried along so that the built Scheme keeps the reference
                    // it came from.
                    featureScheme to it
                }
                .mapIndexed { i, (schema, schemeRef) ->
                    val schemeName = schema.schemaId?.let { if (it.endsWith(".json")) it else "$it.json" }
                    // schemeName is the schemaId with ".json" appended when missing, so
                    // "light-tool" becomes "light-tool.json" and "light-tool.json" stays
                    // unchanged. With a null schemaId no tool scheme is fetched, and every
                    // property is then built from A alone.
                    val featureSchemeB = if (schemeName != null)
                        readSchema(parser.toolScheme(), 
                            manager.fetchToolScheme(definition.copy(schemeName, definition.firmwareVersion)).execute()
                        )
                    else
                        null
                    // Title, description and mobile tool come only from the feature scheme, never
                    // from the tool scheme.
                    val title = schema.title
                    val description = schema.description
                    val mobileTool = schema.mobileTool
                    // Each feature property looks up the tool property with the same key, compared
                    // exactly. Keys present only in the tool scheme are not emitted, and
                    // properties rejected by createProperty are dropped by mapNotNull.
                    val properties = schema.properties.mapNotNull { prop ->
                        val propertyB = featureSchemeB?.properties?.entries?.firstOrNull { it.key == prop.key }
                        createProperty(
                            prop.key,
                            prop.value,
                            propertyB?.value,
                            schema
                        )
                    }
                    // The tool scheme's category takes precedence, and the feature scheme's
                    // category is used when the tool scheme is absent or has none.
                    val category = featureSchemeB?.categoryName ?: schema.categoryName
                    // i counts position after filtering, so the first matching reference gets
                    // index 0 even if it was fifth in the device list.
                    Scheme(schemeRef, title, description, mobileTool, i, category, properties)
                }
                .let {
                    // The reference of the device-type document itself is parsed and paired with
                    // the built schemes.
                    DeviceTypeSchemes2(deviceScheme.reference.parse(), it)
                }

        }
    }

    /**
     * Unlike loadConfigurableSchemes, it applies no name filter and no tool scheme. Feature
     * fetches that yield no value through valueOrNull are skipped, so indices count only the
     * schemes that loaded, category is null, and properties are just the raw key names.
     */
    fun loadAllDeviceFeatureSchemesWithProperties(definition: SchemeDefinition): Call<DeviceTypeSchemes2> {
        return callOn {
            val deviceScheme = manager
                .fetchDeviceTypeSchemes(definition).execute()
            val schemesRefs = deviceScheme.schemes
            schemesRefs
                .map { it.parse() }
                .mapNotNull { ref ->
                    manager.fetchFeatureScheme(
                        definition.copy(ref.toVersionedName(), definition.firmwareVersion)
                    )
                        .valueOrNull()
                        ?.let { json ->
                            readSchema(parser.featureScheme(), json) to ref
                        }
                }
                .mapIndexed { i, (schema, schemeRef) ->
                    val title = schema.title
                    val description = schema.description
                    val mobileTool = schema.mobileTool
                    // Keys are taken in the map's own order, with no app-variant filtering.
                    val propertyNames = schema.properties.keys.toList()

                    Scheme(schemeRef, title, description, mobileTool, i, null, propertyNames)
                }
                .let {
                    DeviceTypeSchemes2(deviceScheme.reference.parse(), it)
                }
        }
    }

    fun loadSensorFeatureSchemes(definition: SchemeDefinition): Call<DeviceTypeSchemes2> =
        loadConfigurableSchemes(definition, featureTypes)

    /**
     * Maps the device-type document directly to a DeviceType from its reference and description,
     * without parsing the reference.
     */
    fun loadDeviceType(definition: SchemeDefinition): Call<DeviceType> {
        return manager.fetchDeviceTypeSchemes(definition).mapSuccess { DeviceType(it.reference, it.description) }
    }

    /**
     * Unlike loadSensors and loadSwitches, it reads the device-type-specific scheme list and
     * passes dedicated readers for the definition and tool documents.
     */
    fun loadGateways(definition: SchemeDefinition): Call<List<GatewayType>> {
        return callOn {
            val deviceScheme = manager.fetchDeviceTypeSpecificSchemes(definition).execute()
            // Looks for the first reference whose name equals "peripheral-gw", ignoring case, and
            // yields null if none matches.
            val gatewayType = gatewayTypes.firstNotNullOfOrNull { type ->
                deviceScheme.schemes
                    .asSequence()
                    .mapNotNull { it.parse().takeIf { ref -> ref.name.equals(type, true) } }
                    .toList()
                    .firstOrNull()
            }
            // Without a gateway reference, or when the definition parses to null, control falls
            // through to the empty list at the end.
            if (gatewayType != null) {
                // The feature document is read with the definition-scheme reader and then turned
                // into the definition that names the mobile tool.
                val mainIdentity = parser.createDefinitionScheme(
                    manager.fetchFeatureScheme(
                        definition.copy(gatewayType.toVersionedName(), definition.firmwareVersion),
                        SchemeReaders.createDefinitionSchemeReader(parser)
                    ).execute()
                )
                if (mainIdentity != null) {
                    val mobileTool = mainIdentity.mobileTool
                    // Appends ".json" when missing, as in loadConfigurableSchemes, so "gw-tool"
                    // becomes "gw-tool.json".
                    val toolSchemeName = if (mobileTool.endsWith(".json")) mobileTool else "$mobileTool.json"
                    val gatewayToolScheme = parser.createGatewayToolScheme(
                        manager.fetchToolScheme(
                            definition.copy(toolSchemeName, definition.firmwareVersion),
                            SchemeReaders.createGatewayToolSchemeReader(parser)
                        ).execute()
                    )
                    // Gateways are filtered by app variant with the same rule used for properties
                    // and switches.
                    return@callOn gatewayToolScheme.properties.entry.gateways
                        .filter {
                            val appVariants = it.appVariants
                            appVariants.isNullOrEmpty() || appVariants.any { it in configuration.supportedAppVariants }
                        }
                        .map {
                            // id is set to 0 here, and a missing model, brand or switchType
                            // becomes an empty string. gatewaySpecification is LEGACY only when
                            // brand equals one fixed string exactly, case-sensitively; any other
                            // brand, including null, gives DEFAULT.
                            GatewayType(
                                id = 0,
                                model = it.model ?: "",
                                brand = it.brand ?: "",
                                name = it.switchType ?: "",
                                gatewaySpecification = if (it.brand == "Ubisys")
                                    GatewaySpecification.LEGACY
                                else
                                    GatewaySpecification.DEFAULT,
                            )
                        }
                }
            }
            // Reached when no gateway reference exists or the definition could not be parsed.
            emptyList()
        }
    }

    /**
     * Same lookup pattern as loadGateways, but over the general device-type list and without
     * explicit readers. Sensors are not filtered by app variant.
     */
    fun loadSensors(definition: SchemeDefinition): Call<List<SensorType>> {
        return callOn {
            val deviceScheme = manager.fetchDeviceTypeSchemes(definition).execute()
            val sensorType = sensorTypes.firstNotNullOfOrNull { type ->
                deviceScheme.schemes
                    .asSequence()
                    .mapNotNull { it.parse().takeIf { ref -> ref.name.equals(type, true) } }
                    .toList()
                    .firstOrNull()
            }
            // Without a sensor reference, or when the definition parses to null, the result is the
            // empty list below.
            if (sensorType != null) {
                val mainIdentity = parser.createSensorsDefinitionScheme(
                    manager.fetchFeatureScheme(
                        definition.copy(sensorType.toVersionedName(), definition.firmwareVersion)
                    ).execute()
                )
                if (mainIdentity != null) {
                    val mobileTool = mainIdentity.mobileTool
                    // Appends ".json" when missing, so "sensor-tool" becomes "sensor-tool.json".
                    val toolSchemeName = if (mobileTool.endsWith(".json")) mobileTool else "$mobileTool.json"
                    val gatewayToolScheme = parser.createSensorsScheme(
                        manager.fetchToolScheme(
                            definition.copy(toolSchemeName, definition.firmwareVersion)
                        ).execute()
                    )
                    // The name joins brand and model with a space, so brand "A" and model "S1"
                    // give "A S1", while the separate brand and model fields fall back to empty
                    // strings.
                    return@callOn gatewayToolScheme.properties.entry.sensors
                        .map {
                            SensorType(
                                0,
                                "${it.brand} ${it.model}",
                                it.brand ?: "",
                                it.model ?: "",
                                when (it.type) {
                                    // The mapping covers all three parsed types one to one.
                                    SensorTypeIdentification.MULTI -> SensorType.Type.MULTI
                                    SensorTypeIdentification.OCCUPANCY -> SensorType.Type.OCCUPANCY
                                    SensorTypeIdentification.UNKNOWN -> SensorType.Type.UNKNOWN
                                }
                            )
                        }
                }
            }
            // Reached when no sensor reference exists or the definition could not be parsed.
            emptyList()
        }
    }

    /**
     * Same lookup as loadSensors, on references named "zgp-switch", but the result is filtered by
     * app variant and each switch carries its ZCL message tables.
     */
    fun loadSwitches(definition: SchemeDefinition): Call<List<SwitchTypeCommands>> {
        return callOn {
            val deviceScheme = manager.fetchDeviceTypeSchemes(definition).execute()
            val switchesType = switchTypes.firstNotNullOfOrNull { type ->
                deviceScheme.schemes
                    .asSequence()
                    .mapNotNull { it.parse().takeIf { ref -> ref.name.equals(type, true) } }
                    .toList()
                    .firstOrNull()
            }
            if (switchesType != null) {
                val mainIdentity = parser.createSwitchesDefinition(
                    manager.fetchFeatureScheme(
                        definition.copy(switchesType.toVersionedName(), definition.firmwareVersion)
                    ).execute()
                )
                if (mainIdentity != null) {
                    val mobileTool = mainIdentity.mobileTool
                    // Appends ".json" when missing, as in the other load methods.
                    val toolSchemeName = if (mobileTool.endsWith(".json")) mobileTool else "$mobileTool.json"
                    val gatewayToolScheme = parser.createSwitchesScheme(
                        manager.fetchToolScheme(
                            definition.copy(toolSchemeName, definition.firmwareVersion)
                        ).execute()
                    )
                    // Switches are filtered by app variant, and a null or empty variant list keeps
                    // the entry.
                    return@callOn gatewayToolScheme.properties.entry.switches
                        .filter {
                            val appVariants = it.appVariants
                            appVariants.isNullOrEmpty() || appVariants.any { it in configuration.supportedAppVariants }
                        }
                        .map {
                            // id is 0, scenes default to 0, and both timestamps are the moment of
                            // mapping. The first command list is the translation table followed by
                            // the basic translation table, so 2 and 3 entries give 5 with the
                            // translation entries first; the two color-temperature tables stay
                            // separate, and each is empty when absent.
                            SwitchTypeCommands(
                                SwitchType(
                                    id = 0,
                                    name = it.type ?: "",
                                    brand = it.brand ?: "",
                                    model = it.model ?: "",
                                    identification = when (it.id) {
                                        SwitchId.ILLUMRA -> SwitchIdentification.ILLUMRA
                                        SwitchId.FOH -> SwitchIdentification.FOH
                                        SwitchId.LEGRAND -> SwitchIdentification.LEGRAND
                                        // Both the two-button and four-button ids map to the same
                                        // legacy identification.
                                        SwitchId.PHILIPS_2_BUTTON -> SwitchIdentification.PHILIPS_LEGACY
                                        SwitchId.PHILIPS_4_BUTTON -> SwitchIdentification.PHILIPS_LEGACY
                                        SwitchId.SWS200 -> SwitchIdentification.SWS200
                                        SwitchId.UBISYS -> SwitchIdentification.UBISYS
                                        SwitchId.UNKNOWN -> SwitchIdentification.UNKNOWN
                                    },
                                    numberOfScenes = it.scenes ?: 0,
                                    createdAt = Date(),
                                    updatedAt = Date(),
                                ),
                                (it.translationTable?.map { entry -> entry.zclMessage } ?: emptyList())
                                    .toMutableList().also { mutableList ->
                                        mutableList.addAll(it.basicTranslationTable?.map { entry -> entry.zclMessage } ?: emptyList())
                                    },
                                it.translationTableWithColorTemperatureEnabled?.map { entry -> entry.zclMessage } ?: emptyList<String>(),
                                it.translationTableWithColorTemperatureDisabled?.map { entry -> entry.zclMessage } ?: emptyList<String>(),
                            )
                        }
                }
            }
            // Reached when no switch reference exists or the definition could not be parsed.
            emptyList()
        }
    }

    /**
     * Merges one feature property (A) with its optional tool property (B) into a typed
     * ConfigurationItem, or returns null when no app variant matches. s is the property key, and
     * currentScheme supplies the scheme-level BLE service fallback.
     */
    private fun createProperty(s: String, propertyA: Any, propertyB: Any?, currentScheme: ConfigurationSchema): ConfigurationItem? {
        val schemeA = parser.createPropertiesScheme(propertyA)
        val appVariantsA = schemeA.appVariants ?: emptyList()
        val appVariantsB = propertyB?.let { parser.createPropertiesScheme(it).appVariants } ?: emptyList()
        // The union of both variant lists without duplicates, so ["x"] and ["x","y"] give
        // ["x","y"]. An empty union means the property applies to every variant.
        val appVariants = (appVariantsA + appVariantsB).distinct()
        val isPropertyRelevant =
            appVariants.isEmpty() || appVariants.any { it in configuration.supportedAppVariants }
        if (!isPropertyRelevant) return null
        val schemeMap = parser.createMap(propertyA)
        val schemeBMap = propertyB?.let { parser.createMap(it) } ?: emptyMap()
        // Map addition lets B's entries replace A's on equal keys and keeps A's other keys, so
        // {k:1, a:2} plus {k:3} gives {k:3, a:2}.
        val map = schemeMap + schemeBMap
        // The kind comes from A only, and a missing type is treated as ENUM.
        val attributes = when (schemeA.type ?: PropertiesType.ENUM) {
            PropertiesType.ENUM -> buildEnumProperty(propertyA, propertyB, s, currentScheme)
            PropertiesType.BOOL -> buildBoolProperty(propertyA, propertyB, s, currentScheme)
            PropertiesType.INTEGER -> buildIntegerProperty(propertyA, propertyB, s, currentScheme)
        }
        // Keys are stringified, and the raw merged map becomes the item's parameters after the
        // typed fields are built.
        attributes.parameters = map.entries.associate { (key, value) -> key.toString() to value!! }
        return attributes
    }

    /**
     * Builds an integer item, taking each field from B first and falling back to A, then to a
     * fixed value where one is given.
     */
    private fun buildIntegerProperty(
        propertyA: Any,
        propertyB: Any?,
        s: String,
        currentScheme: ConfigurationSchema
    ): ConfigurationItem.IntegerConfiguration {
        val data = parser.createIntegerScheme(propertyA)
        val configurableInB = if (propertyB == null) null else parser.parseIntegerScheme(propertyB)
        // May still be null here, in which case min falls back to Reference(0) below.
        val minimum = configurableInB?.min ?: data.min
        // Precedence is B's default, then A's default, then the minimum as an Int, then 0. For
        // example, with no defaults and a minimum of Reference(10), this gives 10. A non-numeric
        // minimum falls through to 0.
        val defaultValue = configurableInB?.default ?: data.default ?: minimum?.toInteger() ?: 0
        val constant = configurableInB?.constant ?: data.constant
        // The unit comes from B, then A; with neither set, it is PERCENTAGE.
        val configurationUnit = when (configurableInB?.unit ?: data.unit) {
            Unit.MINUTES -> ConfigurationUnit.MINUTES
            Unit.SECONDS -> ConfigurationUnit.SECONDS
            Unit.PERCENTAGE -> ConfigurationUnit.PERCENTAGE
            Unit.KELVIN -> ConfigurationUnit.KELVIN
            null -> ConfigurationUnit.PERCENTAGE
        }
        val attributeScale = configurableInB?.scale ?: data.scale
        // The scale and interpolation are split from one enum. For example,
        // LINEAR_SCALE_LOGARITHMIC_INTERPOLATION gives a Linear scale with Logarithmic
        // interpolation, and a null scale gives Linear with Linear.
        val scaleType = when (attributeScale) {
            AttributeScaleType.LINEAR_SCALE_LINEAR_INTERPOLATION -> ScaleType.Linear
            AttributeScaleType.LINEAR_SCALE_LOGARITHMIC_INTERPOLATION -> ScaleType.Linear
            AttributeScaleType.KELVIN_SCALE_LINEAR_INTERPOLATION -> ScaleType.Kelvin
            null -> ScaleType.Linear
        }
        val interpolationType = when (attributeScale) {
            AttributeScaleType.LINEAR_SCALE_LINEAR_INTERPOLATION -> InterpolationType.Linear
            AttributeScaleType.LINEAR_SCALE_LOGARITHMIC_INTERPOLATION -> InterpolationType.Logarithmic
            AttributeScaleType.KELVIN_SCALE_LINEAR_INTERPOLATION -> InterpolationType.Linear
            null -> InterpolationType.Linear
        }
        // The fallbacks are max 100, zclMin 0 and zclMax 100; constant defaults to a reference to
        // the computed default, and bleService falls back to the scheme-level value.
        return ConfigurationItem.IntegerConfiguration(
            name = s,
            default = defaultValue,
            constant = constant ?: Reference(defaultValue),
            min = minimum ?: Reference(0),
            max = configurableInB?.max ?: data.max ?: Reference(100),
            zclMin = configurableInB?.zclMin ?: data.zclMin ?: Reference(0),
            zclMax = configurableInB?.zclMax ?: data.zclMax ?: Reference(100),
            unit = configurationUnit,
            scaleType = scaleType,
            interpolationType = interpolationType,
            description = configurableInB?.description ?: data.description,
            // Only a declared constant with a value counts; the Reference(defaultValue) fallback
            // does not.
            isConstant = constant?.value != null,
            propertyNameRef = configurableInB?.propertyNameRef ?: data.propertyNameRef,
            propertyDescriptionRef = configurableInB?.propertyDescriptionRef ?: data.propertyDescriptionRef,
            isHidden = configurableInB?.hidden ?: data.hidden,
            bleConfiguration = BleConfiguration(
                configurableInB?.bleService ?: data.bleService ?: currentScheme.bleService,
                configurableInB?.bleCharacteristic ?: data.bleCharacteristic,
                configurableInB?.commands ?: data.commands,
            ),
            shouldForceProcessing = configurableInB?.shouldForceProcessing ?: data.shouldForceProcessing,
            propertiesToUpdate = configurableInB?.propertiesToUpdate ?: data.propertiesToUpdate ?: emptyList(),
            configurationLevels = configurableInB?.configurationLevels ?: data.configurationLevels,
        )
    }

    /**
     * Builds an enum item with B-over-A field precedence and positional value overrides.
     */
    private fun buildEnumProperty(
        propertyA: Any,
        propertyB: Any?,
        s: String,
        currentScheme: ConfigurationSchema
    ): ConfigurationItem.EnumConfiguration {
        // A must declare values, because the !! below requires them and values.first() needs at
        // least one.
        val data = parser.createEnumScheme(propertyA)
        val configurableInB = if (propertyB == null) null else parser.parseEnumScheme(propertyB)
        // A's values fix how many there are, and B overrides them by position. When B's list is
        // shorter, the positions it lacks keep A's values. Extra entries
        // in B are ignored.
        val values = data.values!!.mapIndexed { i, value ->
            (configurableInB?.values?.getOrNull(i) ?: value).toEnumValue()
        }
        // Without a declared default, the first value is the default.
        val defaultValue = (configurableInB?.default ?: data.default)?.toEnumValue() ?: values.first()
        // As with integers, a missing constant becomes a reference to the default, and isConstant
        // then stays false.
        val constant = configurableInB?.constant ?: data.constant
        // The BLE service falls back from B to A to the scheme-level service, while the
        // characteristic and commands fall back only from B to A.
        return ConfigurationItem.EnumConfiguration(
            name = s,
            values = values,
            default = defaultValue,
            constant = constant ?: Reference(defaultValue),
            isConstant = constant?.value != null,
            bleConfiguration = BleConfiguration(
                configurableInB?.bleService ?: data.bleService ?: currentScheme.bleService,
                configurableInB?.bleCharacteristic ?: data.bleCharacteristic,
                configurableInB?.commands ?: data.commands,
            ),
            isHidden = configurableInB?.hidden ?: data.hidden,
            propertyNameRef = configurableInB?.propertyNameRef ?: data.propertyNameRef,
            propertyDescriptionRef = configurableInB?.propertyDescriptionRef ?: data.propertyDescriptionRef,
            shouldForceProcessing = configurableInB?.shouldForceProcessing ?: data.shouldForceProcessing,
            propertiesToUpdate = configurableInB?.propertiesToUpdate ?: data.propertiesToUpdate ?: emptyList(),
            configurationLevels = configurableInB?.configurationLevels ?: data.configurationLevels,
        )
    }

    /**
     * Builds a boolean item whose on and off command lists prefer specific lists over the generic
     * command list.
     */
    private fun buildBoolProperty(
        propertyA: Any,
        propertyB: Any?,
        s: String,
        currentScheme: ConfigurationSchema
    ): ConfigurationItem.BoolConfiguration {
        val data = parser.createBoolScheme(propertyA)
        val configurableInB = if (propertyB == null) null else parser.parseBoolScheme(propertyB)
        // The default and the description are read from A only; B cannot override them.
        val defaultValue = data.default ?: false
        // The constant follows the same B-then-A rule as the other property kinds.
        val constant = configurableInB?.constant ?: data.constant
        // The order is B's commandsTrue, A's commandsTrue, B's commands, then A's commands. If A
        // has commandsTrue and B has only commands, A's commandsTrue is used, because specific
        // lists are checked before generic ones.
        val onMessages = configurableInB?.commandsTrue ?: data.commandsTrue
            ?: configurableInB?.commands ?: data.commands
        // Follows the same order as the on messages, using commandsFalse.
        val offMessages = configurableInB?.commandsFalse ?: data.commandsFalse
            ?: configurableInB?.commands ?: data.commands
        return ConfigurationItem.BoolConfiguration(
            name = s,
            default = defaultValue,
            // If no reference is declared and A has no default, the reference wraps null, not the
            // false used for default.
            constant = constant ?: Reference(data.default),
            description = data.description,
            commandsTrue = onMessages,
            commandsFalse = offMessages,
            isConstant = constant?.value != null,
            bleConfiguration = BleConfiguration(
                configurableInB?.bleService ?: data.bleService ?: currentScheme.bleService,
                configurableInB?.bleCharacteristic ?: data.bleCharacteristic,
                configurableInB?.commands ?: data.commands,
            ),
            isHidden = configurableInB?.hidden ?: data.hidden,
            propertyNameRef = configurableInB?.propertyNameRef ?: data.propertyNameRef,
            propertyDescriptionRef = configurableInB?.propertyDescriptionRef ?: data.propertyDescriptionRef,
            shouldForceProcessing = configurableInB?.shouldForceProcessing ?: data.shouldForceProcessing,
            propertiesToUpdate = configurableInB?.propertiesToUpdate ?: data.propertiesToUpdate ?: emptyList(),
            configurationLevels = configurableInB?.configurationLevels ?: data.configurationLevels,
        )
    }

    /**
     * Keeps the entry name and ZCL messages from the parsed enum value's property.
     */
    private fun EnumValue.toEnumValue() = EnumValue2(property.propertyEntryName, property.zclMessages)

    /**
     * Numbers are truncated to Int, so 10.7 gives 10, and a non-numeric or null value gives null.
     */
    private fun Reference.toInteger() = (value as? Number)?.toInt()

    /**
     * Selects only references named "eua-support" and builds them like the sensor feature schemes.
     */
    fun loadEuaFeatureSchemes(definition: SchemeDefinition): Call<DeviceTypeSchemes2> {
        return loadConfigurableSchemes(definition, euaSupportTypes)
    }


    /**
     * Refreshes the supported device list, then starts refresh for each type at the given version.
     * The returned emptyCall and the outer result are discarded by subscribeQuietly, and the
     * per-type refreshes are not awaited.
     */
    fun refreshDeviceTypes(version: Version) {
        manager
            .refreshSupportedDevices()
            .map { types ->
                types.forEach {
                    // Each call starts its own independent subscriptions.
                    refresh(SchemeDefinition(it, version))
                }
                emptyCall()
            }
            .subscribeQuietly()
    }

    /**
     * Both scheme lists are refreshed independently, and each feature scheme gets its own
     * unobserved refresh. Scheme entries are passed as stored, whereas the load methods pass
     * it.parse().toVersionedName().
     */
    fun refresh(definition: SchemeDefinition) {
        // The general device-type list is the one read by loadConfigurableSchemes,
        // loadAllDeviceFeatureSchemesWithProperties, loadSensors and loadSwitches.
        manager
            .refreshDeviceTypeSchemes(definition)
            .mapSuccess { deviceType ->
                deviceType.schemes.forEach {
                    manager
                        .refreshFeatureScheme(definition.copy(it, definition.firmwareVersion))
                        .subscribeQuietly()
                }
                emptyCall()
            }
            .subscribeQuietly()

        // The device-type-specific list is the one loadGateways reads, and its feature schemes are
        // refreshed the same way.
        manager
            .refreshDeviceTypeSpecificSchemes(definition)
            .mapSuccess { deviceType ->
                deviceType.schemes.forEach {
                    manager
                        .refreshFeatureScheme(definition.copy(it, definition.firmwareVersion))
                        .subscribeQuietly()
                }
                emptyCall()
            }
            .subscribeQuietly()
    }
}
