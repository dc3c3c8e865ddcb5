package app.configuration4

import app.config.model.ConfigurationItem
import app.configuration2.Configuration2
import app.configuration2.ConfigurationProperty
import app.configuration2.EnumValue2
import app.configuration2.Template
import app.model3.InternalConfiguration
import app.model3.InternalTemplate
import app.model3.Setting
import com.rensabex.talsania.sdk.features.configuration.ConfigurationValue
import java.util.Date

object ConfigurationMapper {

    fun toInternalConfiguration(
        configuration: Configuration2,
        template: Template?
    ): InternalConfiguration {
        return InternalConfiguration(
            id = configuration.id,
            timestamp = configuration.timestamp,
            template = template?.toInternalTemplate(),
            properties = configuration.properties.map { configEntry ->
                configEntry.toInternalValue()
            }
        )
    }

    fun ConfigurationProperty.toInternalValue(): Setting {
        // Throws ClassCastException when currentValue does not have the type its kind implies.
        return when (val value = this.value) {
            is ConfigurationValue.Bool -> {
                Setting.BooleanSetting(
                    this.id, value.name, value.currentValue as Boolean
                )
            }

            is ConfigurationValue.EnumValue2 -> {
                val enum = value.currentValue as EnumValue2
                Setting.StringSetting(
                    this.id, value.name, requireNotNull(enum.propertyNameRef)
                )
            }

            is ConfigurationValue.Integer -> {
                Setting.IntSetting(
                    this.id, value.name, value.currentValue
                )
            }
        }
    }

    // Creates a Template from a list of ConfigurationValues.
    fun createTemplate(
        name: String,
        description: String,
        userValues: List<ConfigurationValue>,
        schemeValues: List<ConfigurationValue>
    ): Template {
        // Scheme values are merged in place, so the passed scheme list carries the user values
        // afterwards.
        val configValues = mergeUserValues(userValues, schemeValues)
        val configurationProperties = configValues.map { it.wrapValue() }
        return Template(
            0L,
            name,
            description,
            Date(),
            configurationProperties
        )
    }

    /**
     * Creates a Configuration and optionally a Template from a list of ConfigurationValues.
     *
     * @param values The list of current configuration values.
     * @param templateName If not null, a new template will be created with this name.
     * @param templateDescription The description for the new template.
     * @return A new Configuration object, potentially with a newly created Template.
     */
    fun createConfiguration(
        values: List<ConfigurationValue>,
        templateName: String?,
        templateDescription: String?,
    ): Configuration2 {
        val timestamp = Date()
        // Both lists wrap the same ConfigurationValue objects, so a change made through the
        // configuration is also seen by its template.
        val configEntries = values.map { it.wrapValue() }
        // A template is built only when a name is given. Its description may be null.
        val template = templateName?.let {
            val configurationProperties = values.map { it.wrapValue() }
            Template(
                0L,
                it,
                templateDescription,
                Date(),
                configurationProperties,
            )
        }
        return Configuration2(
            0L,
            timestamp,
            template,
            configEntries,
            false,
        )
    }

    fun createDefaultConfiguration(
        values: List<ConfigurationValue>
    ): Configuration2 {
        val configurationEntries = values.map { it.wrapValue() }
        return Configuration2(
            0L,
            Date(),
            null,
            configurationEntries,
            true,
        )
    }

    /**
     * Merges a list of user values with a list of scheme values and creates a Configuration from them.
     *
     * Each scheme value takes the user value with the same name, if there is one.
     *
     * @param userValues The list of user values.
     * @param schemeValues The list of values from the scheme.
     * @return A new Configuration built from the merged values.
     */
    fun createMergedConfiguration(
        userValues: List<ConfigurationValue>,
        schemeValues: List<ConfigurationValue>,
        templateName: String?,
        templateDescription: String?,
    ): Configuration2 {
        val mergedValues = mergeUserValues(userValues, schemeValues)
        return createConfiguration(mergedValues, templateName, templateDescription)
    }

    // Creates a Configuration from the scheme values that have a user value with the same name.
    fun createConfigurationWithSchemeOverrides(
        userValues: List<ConfigurationValue>,
        schemeValues: List<ConfigurationValue>,
        templateName: String?,
        templateDescription: String?,
    ): Configuration2 {
        val configValues = applyUserValues(userValues, schemeValues)
        return createConfiguration(configValues, templateName, templateDescription)
    }

    private fun applyUserValues(
        userValues: List<ConfigurationValue>,
        schemeValues: List<ConfigurationValue>
    ): List<ConfigurationValue> {
        // Unlike mergeUserValues, scheme values without a matching user value are left out of the
        // result.
        val userValuesMap = userValues.associateBy { it.name }
        return schemeValues.mapNotNull { schemeValue ->
            userValuesMap[schemeValue.name]?.let { userValue ->
                mergeValue(userValue, schemeValue)
            }
        }
    }

    // Finds the internal setting whose key matches the value's name.
    private fun findInternalProperty(
        internalPropertyList: List<Setting>,
        value: ConfigurationValue
    ): Setting? {
        // Only the first setting with this key is used.
        return internalPropertyList.find { it.key == value.name }
    }

    // Wraps the scheme value, overriding it with the internal setting if available.
    fun toConfigurationEntry(
        internalProperty: Setting?,
        schemeValue: ConfigurationValue
    ): ConfigurationProperty {
        // The internal setting's id is kept so the entry refers to the stored row. Unmatched
        // entries get 0.
        return if (internalProperty != null) {
            // Prefer values from the internal setting, override scheme value
            val fixedValue = internalProperty.applyInternalProperty(schemeValue)
            ConfigurationProperty(
                internalProperty.id,
                fixedValue
            )
        } else {
            // Fallback to the default scheme value
            ConfigurationProperty(
                0L,
                schemeValue
            )
        }
    }

    /**
     * Returns a list of all ConfigurationValues from this Configuration.
     */
    fun Configuration2.getValues(): List<ConfigurationValue> {
        return this.properties.map { it.value }
    }

    /** [getValues] as the compatibility routine calls it, with the configuration as argument. */
    @JvmName("valuesOf")
    fun getValues(configuration: Configuration2): List<ConfigurationValue> = configuration.getValues()

    // Maps InternalConfiguration to ConfigurationValues using a scheme.
    fun fromInternalConfiguration(
        internal: InternalConfiguration,
        schemeValues: List<ConfigurationValue>
    ): Configuration2 {
        val templateSchemeValues = schemeValues.map { it.copy() }
        val configurationProperties = schemeValues.map { schemeValue ->
            val localInternalValue = findInternalProperty(internal.properties, schemeValue)
            toConfigurationEntry(localInternalValue, schemeValue)
        }
        // Each scheme value passes through copy() before the configuration entries are built.
        // applyInternalProperty writes into the value it receives, and the configuration entries
        // above already hold these objects.
        val existingTemplate = internal.template?.let { internalTemplate ->
            fromInternalTemplate(
                internalTemplate,
                schemeValues = templateSchemeValues
            )
        }
        return Configuration2(
            internal.id,
            internal.timestamp,
            existingTemplate,
            configurationProperties,
            false,
        )
    }

    /**
     * Maps an [InternalTemplate] to a Template object by populating its properties.
     * @param schemeValues The list of schemeValues from the scheme.
     * @return A new Template object.
     */
    fun fromInternalTemplate(
        internal: InternalTemplate,
        schemeValues: List<ConfigurationValue>,
    ): Template {
        val configurationProperties = schemeValues.map { schemeValue ->
            val localInternalValue =
                findInternalProperty(internal.properties, schemeValue)
            toConfigurationEntry(localInternalValue, schemeValue)
        }

        return Template(
            internal.id,
            internal.name,
            internal.description,
            internal.timestamp,
            configurationProperties,
        )
    }

    // Applies an InternalProperty to a ConfigurationValue, overriding scheme values.
    private fun Setting.applyInternalProperty(value: ConfigurationValue): ConfigurationValue {
        // Mutates and returns the scheme value passed in. A setting of a different type than the
        // value throws ClassCastException.
        when (value) {
            is ConfigurationValue.EnumValue2 -> {
                // Throws NoSuchElementException when the stored name matches none of the scheme's
                // enum entries.
                val enumValue = value.values.first { enum -> enum.propertyNameRef == (this as Setting.StringSetting).value }
                value.setValue(enumValue)
            }
            is ConfigurationValue.Bool -> {
                val internalValue = (this as Setting.BooleanSetting).value
                value.setValue(internalValue)
            }
            is ConfigurationValue.Integer -> {
                val internalValue = (this as Setting.IntSetting).value
                // Stored integers are clamped to the scheme's range. With bounds 0..100, a stored
                // 150 becomes 100.
                value.applyValue(internalValue.coerceIn(value.minBound, value.maxBound))
            }
        }
        return value
    }

    /**
     * Merges user value with a scheme value.
     *
     * Both values are expected to have the same name; values of different classes are rejected.
     */
    fun mergeValue(userValue: ConfigurationValue, schemaValue: ConfigurationValue): ConfigurationValue {
        // Runtime classes must match, or IllegalStateException is thrown.
        if (userValue::class != schemaValue::class) {
            error("Configuration value has been changed.")
        }

        when (schemaValue) {
            is ConfigurationValue.EnumValue2 -> {
                val sv = userValue as ConfigurationValue.EnumValue2
                val userEnumValue = sv.currentValue as EnumValue2
                // An enum name the scheme no longer offers keeps the scheme's current choice
                // instead of failing.
                val enumValue = schemaValue.values.firstOrNull { it.propertyNameRef == userEnumValue.propertyNameRef }
                schemaValue.setValue(enumValue
                    ?: (schemaValue.currentValue as EnumValue2))
            }
            is ConfigurationValue.Bool -> {
                val sv = userValue as ConfigurationValue.Bool
                schemaValue.setValue(sv.currentValue)
            }
            is ConfigurationValue.Integer -> {
                val sv = userValue as ConfigurationValue.Integer
                // With bounds 0..100, a user value of -5 becomes 0.
                schemaValue.applyValue(sv.currentValue.coerceIn(schemaValue.minBound, schemaValue.maxBound))
            }
        }
        // The pending flag always follows the user value, even when the value itself was replaced
        // or clamped.
        schemaValue.markUpdatePending(userValue.isUpdatePending)
        // The returned object is the scheme value itself, now changed in place.
        return schemaValue
    }

    fun ConfigurationItem.labelOf(): String = when (this) {
        is ConfigurationItem.EnumConfiguration -> name
        is ConfigurationItem.BoolConfiguration -> name
        is ConfigurationItem.IntegerConfiguration -> name
    }

    fun ConfigurationValue.wrapValue(): ConfigurationProperty {
        return ConfigurationProperty(
            0L,
            this,
        )
    }

    private fun mergeUserValues(
        userValues: List<ConfigurationValue>,
        schemeValues: List<ConfigurationValue>
    ): List<ConfigurationValue> {
        // With duplicate names, the last user value wins.
        val userValuesMap = userValues.associateBy { value -> value.name }
        // The output follows scheme order. Scheme values without a user value pass through
        // unchanged, and user values whose name is not in the scheme are dropped.
        val configValues = schemeValues.map { schemeValue ->
            userValuesMap[schemeValue.name]?.let { mergeValue(userValue = it, schemaValue = schemeValue) } ?: schemeValue
        }
        return configValues
    }

    // Maps a Template to a list of InternalProperty entities.
    fun Template.toInternalTemplate(): InternalTemplate {
        // Fails in the same cases as toInternalValue.
        return InternalTemplate(
            this.id,
            this.name,
            this.description,
            this.timestamp,
            this.properties.map { configEntry -> configEntry.toInternalValue() },
        )
    }

    /** The template as the local store keeps it, called with the template as argument. */
    @JvmName("toInternalTemplateOf")
    fun toInternalTemplate(template: Template): InternalTemplate = template.toInternalTemplate()
}
