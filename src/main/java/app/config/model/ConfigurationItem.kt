/*
 * Models a configurable setting as one of three variants (integer, boolean or enum) behind a
 * sealed base that exposes the fields every variant shares. Because the base is sealed, a `when`
 * over an item can cover all three variants without an else branch. The variants are data classes,
 * so equality, hashCode and copy follow their constructor properties. `parameters` is the only
 * var, so it can be reassigned after construction while every other field stays fixed.
 */
package app.config.model

import app.schemes.Reference
import com.rensabex.talsania.core.configurations.ConfigurationLevel
import com.rensabex.talsania.core.configurations.ConfigurationUnit

sealed class ConfigurationItem {
    abstract val name: String
    /**
     * `propertyNameRef` and `propertyDescriptionRef` are required arguments for
     * `IntegerConfiguration`, but they default to null in the boolean and enum variants.
     */
    abstract val propertyNameRef: String?
    abstract val propertyDescriptionRef: String?
    abstract val bleConfiguration: BleConfiguration?
    abstract val isConstant: Boolean
    /**
     * `isHidden` and `shouldForceProcessing` default to null in every variant, so readers must
     * handle the absent case.
     */
    abstract val isHidden: Reference?
    abstract val shouldForceProcessing: Reference?
    abstract var parameters: Map<String, Any>
    /**
     * `propertiesToUpdate` has no default in any variant and must always be passed, even if it is
     * empty.
     */
    abstract val propertiesToUpdate: List<String>
    /**
     * `configurationLevels` defaults to null in each variant, which is distinct from an empty
     * list.
     */
    abstract val configurationLevels: List<ConfigurationLevel>?

    data class IntegerConfiguration(
        override val name: String,
        val default: Int,
        val constant: Reference,
        val min: Reference,
        val max: Reference,
        val zclMin: Reference,
        val zclMax: Reference,
        val unit: ConfigurationUnit?,
        val scaleType: ScaleType,
        val interpolationType: InterpolationType,
        val description: String?,
        override val isConstant: Boolean,
        override val propertyNameRef: String?,
        override val propertyDescriptionRef: String?,
        override val isHidden: Reference? = null,
        override val bleConfiguration: BleConfiguration?,
        override var parameters: Map<String, Any> = emptyMap(),
        override val shouldForceProcessing: Reference? = null,
        override val propertiesToUpdate: List<String>,
        override val configurationLevels: List<ConfigurationLevel>? = null,
    ) : ConfigurationItem()

    /**
     * `commandsTrue` and `commandsFalse` are separately nullable, so one state can have commands
     * while the other has none.
     */
    data class BoolConfiguration(
        override val name: String,
        val default: Boolean,
        val constant: Reference,
        val description: String?,
        val commandsTrue: List<String>?,
        val commandsFalse: List<String>?,
        override val isConstant: Boolean,
        override val bleConfiguration: BleConfiguration?,
        override val isHidden: Reference? = null,
        override val propertyNameRef: String? = null,
        override val propertyDescriptionRef: String? = null,
        override var parameters: Map<String, Any> = emptyMap(),
        override val shouldForceProcessing: Reference? = null,
        override val propertiesToUpdate: List<String>,
        override val configurationLevels: List<ConfigurationLevel>? = null,
    ) : ConfigurationItem()

    /**
     * The constructor accepts any EnumValue2 as default, whether or not it is in values.
     */
    data class EnumConfiguration(
        override val name: String,
        val values: List<EnumValue2>,
        val default: EnumValue2,
        val constant: Reference,
        override val isConstant: Boolean,
        override val bleConfiguration: BleConfiguration?,
        override val isHidden: Reference? = null,
        override val propertyNameRef: String? = null,
        override val propertyDescriptionRef: String? = null,
        override var parameters: Map<String, Any> = emptyMap(),
        override val shouldForceProcessing: Reference? = null,
        override val propertiesToUpdate: List<String>,
        override val configurationLevels: List<ConfigurationLevel>? = null,
    ) : ConfigurationItem()
}
