package com.rensabex.talsania.sdk.features.configuration

import app.configuration2.ConfigurationBleSpecification
import app.configuration2.ConfigurationGroup
import app.configuration2.Interpolator
import app.configuration2.ValueConverter
import app.core.model.CommandSpecification
import app.logging.logDebug
import app.logging.logDebugTagged
import com.rensabex.talsania.core.configurations.ConfigurationUnit
import com.rensabex.talsania.core.utils.bytesToHex
import com.rensabex.talsania.core.utils.intToBytes
import java.nio.ByteOrder
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import com.rensabex.talsania.ble2core.ext.PlaceholderFiller

/**
 * Setters notify listeners synchronously, in registration order.
 */
sealed class ConfigurationValue(
    val name: String,
    val group: ConfigurationGroup,
    val metadata: ConfigurationBleSpecification?,
    val label: String?,
    val description: String?,
    val defaultValue: Any?,
    editable: Boolean,
    val parameters: Map<String, Any?>,
    enabled: Boolean,
    propertiesToUpdate: List<String>,
    private val visibleFlag: Boolean,
    updatePending: Boolean
) {
    /** Whether the value can be edited. */
    private var editable: Boolean = editable
    /**
     * Whether the value is locked (readonly, programmatically). The value should not change and
     * listeners should not be notified if locked.
     */
    var isLocked: Boolean = false
        set

    /** Identifiers of the properties to update along with this property. */
    var propertiesToUpdate: List<String> = propertiesToUpdate

    /** Visibility flag given at construction, see [isVisible]. */
    val isVisibleFlag
        get() = visibleFlag

    /** Whether the value is enabled; changes are reported to the enabled listeners. */
    var isEnabled: Boolean = enabled
        set(value) { field = value; enabledListeners.forEach { it(value) } }

    /** Whether an update of this property is pending. */
    var isUpdatePending: Boolean = updatePending

    /**
     * Initialized from the editable flag; changes are reported to the remote-enabled listeners.
     */
    var isRemoteEnabled: Boolean = editable
        set(value) { field = value; remoteEnabledListeners.forEach { it(value) } }

    /**
     * Integer never reads this field because its currentValue comes from its own intValue, so the
     * inherited setValue has no visible effect there.
     */
    private var storedValue: Any? = defaultValue
    /** The current internal value of the property. */
    open val currentValue
        get() = storedValue

    /**
     * Whether the value is visible, depending on [isVisibleFlag], [isEnabled], [isRemoteEnabled]
     * and [isUpdatePending].
     */
    val isVisible
        get() = isVisibleFlag && (isEnabled || !isRemoteEnabled || isUpdatePending)

    /**
     * Protected so Integer can notify with its converted value instead of the raw argument.
     */
    protected val valueListeners: MutableList<(Any?) -> Unit> = mutableListOf()
    private val remoteEnabledListeners: MutableList<(Any?) -> Unit> = mutableListOf()
    private val enabledListeners: MutableList<(Any?) -> Unit> = mutableListOf()

    val isEditable
        get() = editable
    /**
     * Returns a copy of the [ConfigurationValue] subtype instance with the same content but
     * without its listeners.
     */
    abstract fun copy(): ConfigurationValue
    abstract val commandSpecification: List<CommandSpecification>
    /** Returns the current value as a hex string of the given length. */
    abstract fun toHexString(desiredLength: Int): String

    /** Boolean configuration value. */
    class Bool(
        name: String,
        group: ConfigurationGroup,
        metadata: ConfigurationBleSpecification?,
        label: String?,
        description: String?,
        defaultValue: Boolean = false,
        editable: Boolean,
        private val trueOptions: List<String>?,
        private val falseOptions: List<String>?,
        /** List of configuration-specific arguments. */
        parameters: Map<String, Any?>,
        enabled: Boolean,
        propertiesToUpdate: List<String>,
        visibleFlag: Boolean,
        updatePending: Boolean = false
    ) : ConfigurationValue(
        name,
        group,
        metadata,
        label,
        description,
        defaultValue,
        editable,
        parameters,
        enabled,
        propertiesToUpdate,
        visibleFlag,
        updatePending
    ) {
        /**
         * The form the scheme processor builds a value in: the scheme's names for the same fields.
         * A value starts not editable (the hidden settings' defaults make some editable); a
         * conditional item is not visible and a forced one is always sent. The processor passes its
         * parameters by name; their order keeps positional calls on the first constructor.
         */
        constructor(
            name: String,
            group: ConfigurationGroup,
            bleSpecification: ConfigurationBleSpecification?,
            propertyNameRef: String?,
            propertyDescriptionRef: String?,
            default: Boolean,
            commandsTrue: List<String>?,
            commandsFalse: List<String>?,
            isEnabled: Boolean,
            parameters: Map<String, Any?>,
            shouldForceProcessing: Boolean,
            propertiesToUpdate: List<String>,
            isUnconditional: Boolean,
        ) : this(
            name, group, bleSpecification, propertyNameRef, propertyDescriptionRef, default, false, commandsTrue,
            commandsFalse, parameters, isEnabled, propertiesToUpdate, isUnconditional, shouldForceProcessing
        )

        /** The current value as the scheme processor reads and sets it. */
        var value: Boolean
            get() = currentValue as Boolean
            set(value) = setValue(value)

        /**
         * The editable slot receives isRemoteEnabled, so the copy's editable flag and
         * isRemoteEnabled both equal the source's isRemoteEnabled. The copy starts unlocked.
         * Throws ClassCastException if setValue stored a non-Boolean.
         */
        override fun copy(): ConfigurationValue =
            Bool(
                name,
                group,
                metadata,
                label,
                description,
                currentValue as Boolean,
                isRemoteEnabled,
                trueOptions,
                falseOptions,
                parameters,
                isEnabled,
                propertiesToUpdate,
                isVisibleFlag,
                isUpdatePending
            )

        override val commandSpecification: List<CommandSpecification> get() {
            // Only a null option list falls back to the metadata commands. An empty list yields no
            // commands.
            val options =
                (if (currentValue as Boolean) {
                    trueOptions
                } else {
                    falseOptions
                }) ?: metadata?.commands
            return options
                .orEmpty()
                .filter { it.isNotBlank() }
                .map {
                    val delimiterIndex = it.lastIndexOf(',')
                    // Index of the second-to-last comma, or -1 with fewer than two commas. For
                    // "0x01,AA,BB" the last comma is at 7 and this is 4.
                    val secondDelimiterIndex = it.lastIndexOf(',', delimiterIndex - 1)
                    CommandSpecification(
                        PlaceholderFiller.fillPlaceholder(it, secondDelimiterIndex) { desiredLength
                            ->
                            toHexString(desiredLength)
                        },
                        metadata?.bleService,
                        metadata?.bleCharacteristic
                    )
                }
        }

        override fun toHexString(desiredLength: Int): String {
            // Little-endian puts the least significant byte first, so the slice keeps the
            // low-order bytes. Odd lengths round up to whole bytes and padStart never truncates.
            // With desiredLength 3, two bytes are kept, giving "0100" for true.
            val sendValue = if (currentValue as Boolean) 0x01 else 0x00
            return sendValue
                .intToBytes(ByteOrder.LITTLE_ENDIAN)
                .sliceArray(0 until ceil(desiredLength / 2.0f).toInt())
                .bytesToHex()
                .padStart(desiredLength, '0')
        }
    }

    /** Configuration value chosen among enum values. */
    class EnumValue2(
        name: String,
        val values: List<app.configuration2.EnumValue2>,
        group: ConfigurationGroup,
        metadata: ConfigurationBleSpecification?,
        label: String?,
        description: String?,
        defaultValue: app.configuration2.EnumValue2,
        editable: Boolean,
        /** List of configuration-specific arguments. */
        parameters: Map<String, Any?>,
        enabled: Boolean,
        propertiesToUpdate: List<String>,
        visibleFlag: Boolean,
        updatePending: Boolean = false
    ) : ConfigurationValue(
        name,
        group,
        metadata,
        label,
        description,
        defaultValue,
        editable,
        parameters,
        enabled,
        propertiesToUpdate,
        visibleFlag,
        updatePending
    ) {
        /** The form the scheme processor builds a value in, as for [Bool] (its parameters by name). */
        constructor(
            name: String,
            values: List<app.configuration2.EnumValue2>,
            group: ConfigurationGroup,
            bleSpecification: ConfigurationBleSpecification?,
            propertyNameRef: String?,
            propertyDescriptionRef: String?,
            default: app.configuration2.EnumValue2,
            parameters: Map<String, Any?>,
            isEnabled: Boolean,
            shouldForceProcessing: Boolean,
            propertiesToUpdate: List<String>,
            isUnconditional: Boolean,
        ) : this(
            name, values, group, bleSpecification, propertyNameRef, propertyDescriptionRef, default, false, parameters,
            isEnabled, propertiesToUpdate, isUnconditional, shouldForceProcessing
        )

        /** The chosen option as the scheme processor reads and sets it. */
        var value: app.configuration2.EnumValue2
            get() = currentValue as app.configuration2.EnumValue2
            set(value) = setValue(value)

        override fun copy(): ConfigurationValue =
            EnumValue2(
                name,
                values,
                group,
                metadata,
                label,
                description,
                currentValue as app.configuration2.EnumValue2,
                isRemoteEnabled,
                parameters,
                isEnabled,
                propertiesToUpdate,
                isVisibleFlag,
                isUpdatePending
            )

        /**
         * Commands are used verbatim with no placeholder filling, so the always-throwing
         * toHexString is never reached from here.
         */
        override val commandSpecification: List<CommandSpecification> get() =
            (currentValue as app.configuration2.EnumValue2).zclMessages
                .filter { it.isNotBlank() }
                .map {
                    CommandSpecification(command = it, metadata?.bleService, metadata?.bleCharacteristic)
                }
                .filter { it.command.isNotBlank() }

        override fun toHexString(desiredLength: Int): String =
            error("Enum argument doesn't support hex value.")
    }

    /** Integer configuration value. */
    class Integer(
        name: String,
        group: ConfigurationGroup,
        metadata: ConfigurationBleSpecification?,
        label: String?,
        description: String?,
        value: kotlin.Int,
        /** Minimal bound of the property. */
        minBound: kotlin.Int,
        /** Maximal bound of the property. */
        maxBound: kotlin.Int,
        editable: Boolean,
        /** Converter between the stored value and the exposed value. */
        private val scale: ValueConverter,
        /** Interpolation used when encoding the value. */
        var interpolation: Interpolator,
        /** Unit of this property. */
        val unit: ConfigurationUnit,
        /** Minimal raw value, used to interpolate the output value. */
        private val rawMin: Int,
        /** Maximal raw value, used to interpolate the output value. */
        private val rawMax: Int,
        /** List of configuration-specific arguments. */
        parameters: Map<String, Any?>,
        enabled: Boolean,
        propertiesToUpdate: List<String>,
        visibleFlag: Boolean,
        updatePending: Boolean = false
    ) : ConfigurationValue(
        name,
        group,
        metadata,
        label,
        description,
        value,
        editable,
        parameters,
        enabled,
        propertiesToUpdate,
        visibleFlag,
        updatePending
    ) {
        /**
         * The form the scheme processor builds a value in, as for [Bool]: the value's range and the
         * range sent to the device (the raw range the value is interpolated onto).
         */
        constructor(
            name: String,
            group: ConfigurationGroup,
            bleSpecification: ConfigurationBleSpecification?,
            propertyNameRef: String?,
            propertyDescriptionRef: String?,
            default: kotlin.Int,
            minValue: kotlin.Int,
            maxValue: kotlin.Int,
            minZCLValue: kotlin.Int,
            maxZCLValue: kotlin.Int,
            isEnabled: Boolean,
            unit: ConfigurationUnit,
            visualConverter: ValueConverter,
            levelInterpolator: Interpolator,
            parameters: Map<String, Any?>,
            shouldForceProcessing: Boolean,
            propertiesToUpdate: List<String>,
            isUnconditional: Boolean,
        ) : this(
            name, group, bleSpecification, propertyNameRef, propertyDescriptionRef, default, minValue, maxValue, false,
            visualConverter, levelInterpolator, unit, minZCLValue, maxZCLValue, parameters, isEnabled, propertiesToUpdate,
            isUnconditional, shouldForceProcessing
        )

        /** The current value as the scheme processor reads it. */
        val value: kotlin.Int
            get() = currentValue

        /** The current value converted by [scale]. */
        override val currentValue: kotlin.Int
            get() {
                // Value and bounds are held in the scale's internal units. Public getters convert
                // them with toKelvin, and the setters taking exposed values convert back with
                // toMired.
                return scale.toKelvin(this.intValue) as kotlin.Int
            }

        /** The stored value, before conversion by [scale]. */
        private var intValue: kotlin.Int = value

        /** The maximal bound, before conversion by [scale]. */
        var maxBound: kotlin.Int = maxBound
            private set

        /** The minimal bound, before conversion by [scale]. */
        var minBound: kotlin.Int = minBound
            private set

        /**
         * Optional links whose effective bounds replace this property's own when encoding. The
         * getters recurse through the chain, so sources must not form a cycle.
         */
        private var minSource: Integer? = null
        private var maxSource: Integer? = null

        private val minListeners: MutableList<(kotlin.Int) -> Unit> = mutableListOf()
        private val maxListeners: MutableList<(kotlin.Int) -> Unit> = mutableListOf()

        /** The stored value, clamped between the bounds. */
        private fun clampValue(): kotlin.Int {
            // Bounds may be stored in either order, so the smaller one acts as the floor. With
            // minBound 370 and maxBound 153, the value is clamped to [153, 370].
            val min = min(minBound, maxBound)
            val max = max(minBound, maxBound)
            return intValue.coerceIn(min, max)
        }

        val maxBound_inKelvins: kotlin.Int
            get() = scale.toKelvin(maxBound) as kotlin.Int
        val minBound_inKelvins: kotlin.Int
            get() = scale.toKelvin(minBound) as kotlin.Int
        val effectiveMaxBound_inKelvins: kotlin.Int
            get() = maxSource?.effectiveMaxBound_inKelvins ?: maxBound_inKelvins
        val effectiveMinBound_inKelvins: kotlin.Int
            get() = minSource?.effectiveMinBound_inKelvins ?: minBound_inKelvins

        fun addMaxListener(onChange: (kotlin.Int) -> Unit) {
            maxListeners.add(onChange)
        }

        fun addMinListener(onChange: (kotlin.Int) -> Unit) {
            minListeners.add(onChange)
        }

        fun setMinSource(integer: Integer?) {
            minSource = integer
        }

        fun setMaxSource(integer: Integer?) {
            maxSource = integer
        }

        /** Sets the maximal bound from a value converted by [scale]. */
        fun setMaxValue(i: kotlin.Int) = setMaxBound(scale.toMired(i) as kotlin.Int)

        /** Sets the minimal bound from a value converted by [scale]. */
        fun setMinValue(i: kotlin.Int) = setMinBound(scale.toMired(i) as kotlin.Int)

        /** Sets the maximal bound, notifies the max listeners and clamps the value. */
        fun setMaxBound(bound: kotlin.Int) {
            this.maxBound = bound
            logDebugTagged(this, "config", "$name max: $bound")
            // Bound listeners get the new bound before the value is clamped. Value listeners fire
            // only if clamping changes the value, and not at all while locked.
            maxListeners.forEach { it(maxBound_inKelvins) }
            applyValue(clampValue())
        }

        /** Sets the minimal bound, notifies the min listeners and clamps the value. */
        fun setMinBound(bound: kotlin.Int) {
            this.minBound = bound
            logDebugTagged(this, "config", "$name min: $bound")
            minListeners.forEach { it(minBound_inKelvins) }
            applyValue(clampValue())
        }

        fun applyValue(value: kotlin.Int) {
            // No-op while locked or unchanged, so listeners see each distinct value once. They
            // receive the converted currentValue, not the internal argument.
            if (this.isLocked || this.intValue == value) return
            this.intValue = value
            logDebugTagged(
                this, "config", "$name value: $value range: [${minBound_inKelvins}, $maxBound_inKelvins]"
            )
            valueListeners.forEach { it(currentValue) }
        }

        fun setIntValue(i: kotlin.Int) = applyValue(scale.toMired(i) as kotlin.Int)

        /**
         * Passes the internal value and bounds, so the constructor does not convert them a second
         * time. Sources, listeners and isLocked are not copied, and the editable slot again
         * receives isRemoteEnabled.
         */
        override fun copy(): ConfigurationValue =
            Integer(
                name,
                group,
                metadata,
                label,
                description,
                intValue,
                minBound,
                maxBound,
                isRemoteEnabled,
                scale,
                interpolation,
                unit,
                rawMin,
                rawMax,
                parameters,
                isEnabled,
                propertiesToUpdate,
                isVisibleFlag,
                isUpdatePending
            )

        override val commandSpecification: List<CommandSpecification> get() {
            return metadata?.commands
                .orEmpty()
                .filter { it.isNotBlank() }
                .map {
                    val delimiterIndex = it.lastIndexOf(',')
                    val secondDelimiterIndex = it.lastIndexOf(',', delimiterIndex - 1)
                    CommandSpecification(
                        PlaceholderFiller.fillPlaceholder(it, secondDelimiterIndex) { desiredLength
                            ->
                            toHexString(desiredLength)
                        },
                        metadata?.bleService,
                        metadata?.bleCharacteristic
                    )
                }
                .filter { it.command.isNotBlank() }
        }

        override fun toHexString(desiredLength: kotlin.Int): String {
            // The effective bounds are exposed in converted units, so they are turned back into
            // internal units to match intValue. Both ranges are then ordered because either pair
            // may be reversed.
            val minBoundMired = scale.toMired(effectiveMinBound_inKelvins) as kotlin.Int
            val maxBoundMired = scale.toMired(effectiveMaxBound_inKelvins) as kotlin.Int
            val lower = min(minBoundMired, maxBoundMired)
            val upper = max(maxBoundMired, minBoundMired)
            val rawLower = min(rawMin, rawMax)
            val rawUpper = max(rawMin, rawMax)
            logDebug(this, "Interpolating $name with $interpolation.")
            // Maps intValue from [lower, upper] onto [rawLower, rawUpper] with the configured
            // interpolation. intValue is not clamped to the effective bounds first.
            val interpolated = interpolation.interpolate(intValue, lower, upper, rawLower, rawUpper) as kotlin.Int
            // Same slicing as Bool: the low-order bytes, rounded up to whole bytes and left-padded
            // with zeros.
            return interpolated
                .intToBytes(ByteOrder.LITTLE_ENDIAN)
                .sliceArray(0 until ceil(desiredLength / 2.0f).toInt())
                .bytesToHex()
                .padStart(desiredLength, '0')
        }
    }

    /** Sets [isEnabled] and notifies the enabled listeners. */
    fun updateEnabled(enabled: Boolean) {
        // Listeners fire even when the flag is unchanged.
        isEnabled = enabled
    }

    /** Sets [isUpdatePending]. */
    fun markUpdatePending(updatePending: Boolean) {
        // No listener is notified. The change only shows through isVisible.
        isUpdatePending = updatePending
    }

    /** Sets the editable flag of this property. */
    fun setEditable(editable: Boolean) {
        // Changes isEditable only. isRemoteEnabled started from the same flag but is not touched.
        this.editable = editable
    }

    /**
     * Sets [isLocked] for this property. This affects whether the value is locked/readonly or not.
     */
    fun updateLocked(locked: Boolean) {
        // While locked, setValue and applyValue are ignored, but bounds and flags can still
        // change.
        isLocked = locked
    }
    /** Sets [isRemoteEnabled] and notifies the remote-enabled listeners. */
    fun updateRemoteEnabled(remoteEnabled: Boolean) {
        isRemoteEnabled = remoteEnabled
    }

    /**
     * Subclasses cast the stored value to their own type, so a Bool must only receive Booleans and
     * an EnumValue2 only app.configuration2.EnumValue2.
     */
    open fun setValue(value: Any?) {
        // Listeners receive the argument as passed, and only when it differs from the stored
        // value.
        if (this.isLocked || this.storedValue == value) return
        this.storedValue = value
        logDebugTagged(this, "config", "$name value: $value")
        valueListeners.forEach { it(value) }
    }

    fun addRemoteEnabledListener(onChange: (Any?) -> Unit) {
        remoteEnabledListeners.add(onChange)
    }
    fun addValueListener(onChange: (Any?) -> Unit) {
        valueListeners.add(onChange)
    }

}
