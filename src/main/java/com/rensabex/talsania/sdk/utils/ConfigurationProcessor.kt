/*
 * Turns schemes into linked configuration values in two phases: feed builds the values for a
 * scheme's items in the background, and take waits for every pending build and links the results.
 * Only items whose configuration levels admit the current target are built. Linking walks the
 * items depth first, so a referenced value is set up before the item that reads it. Change
 * listeners then keep min, max, constant, visibility and enabled state in step with the referenced
 * values. References resolve by name only within the batch of one take call, so values from
 * separate take calls are never linked.
 */
package com.rensabex.talsania.sdk.utils

import app.config.model.BleConfiguration
import app.config.model.ConfigurationItem
import app.config.model.ConfigurationParameters
import app.config.model.InterpolationType
import app.config.model.Numeric
import app.schemes.Reference
import app.config.model.ScaleType
import app.config.model.Scheme
import app.configuration2.ClampInterpolator
import app.configuration2.ColorTemperatureConverter
import app.configuration2.ConfigurationBleSpecification
import app.configuration2.ConfigurationGroup
import app.configuration2.DimmingCurveInterpolation
import app.configuration2.EnumValue2
import app.configuration2.IdentityConverter
import app.configuration2.Interpolator
import app.configuration4.label
import com.rensabex.talsania.core.configurations.ConfigurationUnit
import com.rensabex.talsania.sdk.features.configuration.ConfigurationValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.Dispatchers
import java.util.Collections
import java.util.Stack

/**
 * Holds state across calls: the pending list spans feed and take, and the flag maps are fixed from
 * params at construction.
 */
class ConfigurationProcessor(
    private val params: ConfigurationParameters
) {

    /**
     * Keys are stored lower-cased so connectItem can match a reference to a global flag in any
     * case; for example a reference "CTENABLED" finds the entry stored under "ctenabled".
     */
    private val lowerCaseFlags: MutableMap<String, Any?> = mutableMapOf<String, Any?>().apply {
        putLowercase("ctEnabled", params.isColorTemperatureEnabled)
        putLowercase("peripheralGwEnabled", params.isGatewayEnabled)
    }

    /**
     * Looked up in applyOverride by exact value name, including the trailing space.
     */
    private val featureOverrides: MutableMap<String, Any?> = mutableMapOf(
        "FeatureActiveOnDevice " to params.isColorTemperatureEnabled
    )

    /**
     * A value whose name equals one of these entries exactly is locked after its override is
     * applied.
     */
    private val featureActiveKeys = listOf(
        "FeatureActiveOnDevice",
        "FeatureActiveOnDevice "
    )

    /**
     * feed may add from any thread; the synchronized wrapper guards single adds, and take locks
     * the list explicitly to copy and clear it in one step.
     */
    private val pending =
        Collections.synchronizedList(mutableListOf<Deferred<List<Pair<ConfigurationItem, ConfigurationValue>>>>())

    /**
     * Recursively builds the dependency graph using DFS
     */
    private fun visit(
        values: MutableMap<String, ConfigurationValue>,
        items: MutableList<ConfigurationItem>,
        item: ConfigurationItem,
        visited: Stack<String>
    ) {
        val itemLabel = item.label
        // An item still on the stack is being resolved further up the recursion, so reaching it
        // again means a reference loop; e.g. A's min names B and B's min names A gives "[A, B] ->
        // A".
        if (itemLabel in visited) {
            throw IllegalArgumentException("Graph contains a cycle: $visited -> $itemLabel")
        }

        // Finished items are removed from the list, so each item is wired once even when many
        // others reference it.
        if (items.none { it.label == itemLabel }) return

        // Pushed before connectItem because connectItem can recurse through hidden and force
        // references.
        visited.push(itemLabel)

        // Visibility, enabled state, override and lock are set before this item's own value
        // dependencies below.
        connectItem(values, items, item, visited)

        when (item) {
            is ConfigurationItem.IntegerConfiguration -> {
                // A missing entry makes error throw IllegalStateException.
                val intValue = values[item.name] as ConfigurationValue.Integer?
                    ?: error("Item ${item.name} doesn't exist in scheme.")

                // A String limit names another Integer value to follow; numeric limits were
                // already set when the value was created and need no wiring.
                val minRef = item.min.value as? String
                val maxRef = item.max.value as? String

                // Dependency dla min
                if (minRef != null) {
                    // This cast throws if the name is missing or is not an Integer value, whereas
                    // the constant reference below is skipped in that case.
                    val dependency = values[minRef] as ConfigurationValue.Integer
                    // Resolve the referenced item first so its value is final before it is copied
                    // here.
                    items.firstOrNull { it.label == dependency.name }
                        ?.let { visit(values, items, it, visited) }

                    // Two-way link: the referenced value's changes become this minimum, and a
                    // change here pulls the referenced value down so it never exceeds this one;
                    // e.g. referenced at 30, this set to 20, gives it value min(20, 30) = 20 and
                    // minimum min(20, minBound).
                    dependency.addValueListener { intValue.setMinValue(it as Int) }
                    intValue.addValueListener { it as Int
                        dependency.setMinValue(it.coerceAtMost(dependency.minBound))
                        dependency.setIntValue(it.coerceAtMost(dependency.value))
                    }

                    // The referenced value is registered through setMaxSource, and its current
                    // value becomes the starting minimum.
                    intValue.setMaxSource(dependency)
                    intValue.setMinValue(dependency.value)
                }

                // Dependency dla max
                if (maxRef != null) {
                    val dependency = values[maxRef] as ConfigurationValue.Integer
                    items.firstOrNull { it.label == dependency.name }
                        ?.let { visit(values, items, it, visited) }

                    // Mirror of the min link: the referenced value sets this maximum, and a change
                    // here raises it so it never falls below this one; e.g. referenced at 10, this
                    // set to 40, gives it value max(40, 10) = 40 and maximum max(40, maxBound).
                    dependency.addValueListener { intValue.setMaxValue(it as Int) }
                    intValue.addValueListener { it as Int
                        dependency.setMaxValue(it.coerceAtLeast(dependency.maxBound))
                        dependency.setIntValue(it.coerceAtLeast(dependency.value))
                    }

                    // Registered through setMinSource; its current value becomes the starting
                    // maximum.
                    intValue.setMinSource(dependency)
                    intValue.setMaxValue(dependency.value)
                }

                // Dependency dla constant
                (item.constant.value as? String)?.let { constantRef ->
                    val dependency = values[constantRef] as? ConfigurationValue.Integer
                    // A constant that names no Integer value is ignored rather than failing.
                    if (dependency != null) {
                        items.firstOrNull { it.label == dependency.name }
                            ?.let { visit(values, items, it, visited) }

                        // This value copies the referenced one now and on each later change.
                        dependency.addValueListener { intValue.setIntValue(it as Int) }
                        intValue.setIntValue(dependency.value)
                    }
                }
            }

            is ConfigurationItem.BoolConfiguration -> {
                val boolValue = values[item.name] as ConfigurationValue.Bool?
                    ?: error("Item ${item.name} doesn't exist in scheme.")

                (item.constant.value as? String)?.let { constantRef ->
                    val dependency = values[constantRef] as? ConfigurationValue.Bool
                    // Same copy-on-change link as the Integer constant, for Bool values; an
                    // unmatched or non-Bool name is skipped.
                    if (dependency != null) {
                        items.firstOrNull { it.label == dependency.name }
                            ?.let { visit(values, items, it, visited) }

                        dependency.addValueListener { boolValue.value = it as Boolean }
                        boolValue.value = dependency.value
                    }
                }
            }

            is ConfigurationItem.EnumConfiguration -> {
                val enumValue = values[item.name] as ConfigurationValue.EnumValue2?
                    ?: error("Item ${item.name} doesn't exist in scheme.")

                (item.constant.value as? String)?.let { constantRef ->
                    val dependency = values[constantRef] as? ConfigurationValue.EnumValue2
                    if (dependency != null) {
                        items.firstOrNull { it.label == dependency.name }
                            ?.let { visit(values, items, it, visited) }

                        // Options are matched by propertyNameRef, not by object; first throws
                        // NoSuchElementException if this value has no option with the referenced
                        // name.
                        dependency.addValueListener { newValue -> newValue as EnumValue2
                            enumValue.value =
                                enumValue.values.first { it.propertyNameRef == newValue.propertyNameRef }
                        }
                        enumValue.value = enumValue.values.first {
                            it.propertyNameRef == dependency.value.propertyNameRef
                        }
                    }
                }
            }
        }

        // Popped and removed only after all dependencies are wired, so the stack holds exactly the
        // chain being resolved.
        visited.pop()
        items.removeAll { it.label == itemLabel }
    }

    /**
     * Handles the actual logic for connecting a single item (hidden, overrides, etc.)
     */
    @Suppress("ComplexMethod")
    private fun connectItem(
        values: MutableMap<String, ConfigurationValue>,
        items: MutableList<ConfigurationItem>,
        item: ConfigurationItem,
        visited: Stack<String>
    ) {
        // Looked up by label; a missing entry throws. When isHidden holds no String reference,
        // isRemoteEnabled keeps the value it was built with.
        val value = values[item.label]
            ?: error("Item ${item.label} doesn't exist in scheme.")

        // -------------- hidden handling --------------
        if (isUnconditional(item)) {
            (item.isHidden?.value as? String)?.let { hiddenRef ->
                val hiddenValue = values[hiddenRef] as ConfigurationValue.Bool?
                val globalFlag = lowerCaseFlags[hiddenRef.lowercase()] as? Boolean

                // Precedence order: a Bool value in the scheme with that name, then a global flag
                // matched case-insensitively, then true. isInverted flips the first two. With a
                // scheme Bool, an editable value is always true.
                value.isRemoteEnabled = when {
                    // The referenced Bool is resolved first so its current value already reflects
                    // its own override before it is read.
                    hiddenValue != null -> {
                        items.firstOrNull { it.label == hiddenValue.name }
                            ?.let { visit(values, items, it, visited) }

                        // Keeps visibility tracking the referenced Bool after linking, with the
                        // same precedence.
                        hiddenValue.addValueListener { newHidden -> newHidden as Boolean
                            value.isRemoteEnabled = when {
                                value.isEditable -> true
                                item.isHidden?.isInverted == true -> !newHidden
                                else -> newHidden
                            }
                        }

                        if (value.isEditable) true
                        else if (item.isHidden?.isInverted == true) !hiddenValue.value
                        else hiddenValue.value
                    }

                    // A global flag is a value captured at construction, so it is applied once
                    // with no listener.
                    globalFlag != null -> {
                        if (item.isHidden?.isInverted == true) !globalFlag
                        else globalFlag
                    }

                    else -> true
                }
            }
        } else {
            // Items whose configuration levels exclude the current target are made remotely
            // enabled.
            value.isRemoteEnabled = true
        }

        // -------------- enabled handling --------------
        (item.shouldForceProcessing?.value as? String)?.let { forceRef ->
            val forceValue = values[forceRef] as ConfigurationValue.Bool?
            val globalForceFlag = lowerCaseFlags[forceRef.lowercase()] as? Boolean

            // Same lookup order as visibility but without the editable rule; if neither a scheme
            // Bool nor a global flag matches, isEnabled keeps the value from isEnabledInitially.
            when {
                forceValue != null -> {
                    items.firstOrNull { it.label == forceValue.name }
                        ?.let { visit(values, items, it, visited) }

                    forceValue.addValueListener { enabled -> enabled as Boolean
                        value.isEnabled =
                            if (item.shouldForceProcessing?.isInverted == true) !enabled else enabled
                    }

                    value.isEnabled =
                        if (item.shouldForceProcessing?.isInverted == true) !forceValue.value
                        else forceValue.value
                }

                globalForceFlag != null -> {
                    value.isEnabled =
                        if (item.shouldForceProcessing?.isInverted == true) !globalForceFlag
                        else globalForceFlag
                }
            }
        }

        // --------------overrides--------------------------
        applyOverride(value)

        // -------------- featureActive lock --------------
        markFeatureActive(value)

        // -------------- propertiesToUpdate --------------
        value.propertiesToUpdate = item.propertiesToUpdate.filter { it in values }
    }

    /**
     * Connects dependencies (hidden, forceProcessing, overrides).
     * Uses DFS visit to insure correct order
     */
    private fun buildAndResolve(
        itemValues: List<Pair<ConfigurationItem, ConfigurationValue>>
    ): List<ConfigurationValue> {
        // Both lists come from the same pairs, so index i of each refers to the same item.
        val rawValues = itemValues.map { it.second }
        val items = itemValues.map { it.first }

        // Keyed by value name; if two values share a name the later one wins, and references
        // resolve to it.
        val mapValues = rawValues.associateBy { it.name }.toMutableMap()

        // One stack serves every root; it is empty again after each root returns normally.
        val visited = Stack<String>()
        // The DFS shrinks this copy as items finish, while the loop runs over the unchanged list;
        // items already done are skipped by visit.
        val remaining = items.toMutableList()
        for (item in items) {
            visit(
                values = mapValues,
                items = remaining,
                item = item,
                visited = visited
            )
        }

        // Returned in arrival order, whatever order the DFS wired them in; the listeners were
        // attached to these same objects.
        return rawValues
    }

    /**
     * Only a literal Boolean is taken for shouldForceProcessing; anything else, such as a String
     * reference linked later in connectItem, becomes false.
     */
    private fun createBool(
        group: ConfigurationGroup,
        item: ConfigurationItem.BoolConfiguration
    ) = ConfigurationValue.Bool(
        name = item.name,
        group = group,
        bleSpecification = item.bleConfiguration.toDtoSpec(),
        propertyNameRef = item.propertyNameRef,
        propertyDescriptionRef = item.propertyDescriptionRef,
        default = item.default,

        isEnabled = isEnabledInitially(item),

        commandsTrue = item.commandsTrue,
        commandsFalse = item.commandsFalse,
        parameters = item.parameters,

        shouldForceProcessing = item.shouldForceProcessing?.value as? Boolean ?: false,

        propertiesToUpdate = emptyList(),
        isUnconditional = isUnconditional(item)
    )

    /**
     * Options and default are rebuilt from propertyNameRef and zclMessages, so later matching
     * works by propertyNameRef.
     */
    private fun createChoice(
        group: ConfigurationGroup,
        item: ConfigurationItem.EnumConfiguration
    ) = ConfigurationValue.EnumValue2(
        name = item.name,
        values = item.values.map { v ->
            EnumValue2(
                v.propertyNameRef,
                v.zclMessages
            )
        },
        group = group,
        bleSpecification = item.bleConfiguration.toDtoSpec(),
        propertyNameRef = item.propertyNameRef,
        propertyDescriptionRef = item.propertyDescriptionRef,
        default = EnumValue2(
            item.default.propertyNameRef,
            item.default.zclMessages
        ),

        isEnabled = isEnabledInitially(item),

        parameters = item.parameters,
        shouldForceProcessing = item.shouldForceProcessing?.value as? Boolean ?: false,

        propertiesToUpdate = emptyList(),
        isUnconditional = isUnconditional(item)
    )

    private fun createInteger(
        group: ConfigurationGroup,
        item: ConfigurationItem.IntegerConfiguration
    ): ConfigurationValue.Integer {
        // A limit that resolves to null falls back to the default; e.g. a min naming another value
        // gives null here, so default is used until visit copies the referenced value.
        val resolvedMin = resolveInt(item.min) ?: item.default
        val resolvedMax = resolveInt(item.max) ?: item.default

        // ZCL limits fall back to the resolved limits, and unit falls back to PERCENTAGE.
        return ConfigurationValue.Integer(
            name = item.name,
            group = group,
            bleSpecification = item.bleConfiguration.toDtoSpec(),
            propertyNameRef = item.propertyNameRef,
            propertyDescriptionRef = item.propertyDescriptionRef,
            default = item.default,

            minValue = resolvedMin,
            maxValue = resolvedMax,
            minZCLValue = resolveInt(item.zclMin) ?: resolvedMin,
            maxZCLValue = resolveInt(item.zclMax) ?: resolvedMax,

            isEnabled = isEnabledInitially(item),

            unit = item.unit ?: ConfigurationUnit.PERCENTAGE,
            visualConverter = when (item.scaleType) {
                ScaleType.Linear -> IdentityConverter()
                ScaleType.Kelvin -> ColorTemperatureConverter()
            },
            levelInterpolator = createRange(item.interpolationType),
            parameters = item.parameters,
            shouldForceProcessing = item.shouldForceProcessing?.value as? Boolean ?: false,
            propertiesToUpdate = emptyList(),
            isUnconditional = isUnconditional(item)
        )
    }

    /**
     * Logarithmic always gets ClampInterpolator; Linear gets DimmingCurveInterpolation only when
     * logarithmic dimming is enabled and both dimming levels are set, else ClampInterpolator.
     */
    private fun createRange(scale: InterpolationType): Interpolator {
        val min = params.dimmingMinLevel
        val max = params.dimmingMaxLevel

        return when (scale) {
            InterpolationType.Logarithmic -> ClampInterpolator()
            InterpolationType.Linear -> {
                if (!params.isLogarithmicDimmingLevelEnabled || min == null || max == null) {
                    ClampInterpolator()
                } else {
                    DimmingCurveInterpolation(min, max)
                }
            }
        }
    }

    @Suppress("ForbiddenComment")
    private fun createValue(
        group: ConfigurationGroup,
        config: ConfigurationItem
    ): ConfigurationValue {
        // The when has no else branch yet returns a value, so it covers every item kind.
        return when (config) {
            is ConfigurationItem.EnumConfiguration -> createChoice(group, config)
            is ConfigurationItem.BoolConfiguration -> createBool(group, config)
            is ConfigurationItem.IntegerConfiguration -> createInteger(group, config)
        }
    }

    private fun markFeatureActive(value: ConfigurationValue) {
        if (value.name in featureActiveKeys) {
            value.isLocked = true
        }
    }

    /**
     * A Number is converted with toInt, e.g. a Double 2.9 becomes 2; LargeValue maps to
     * colorTemperatureMin and SmallValue to colorTemperatureMax; NamedValue, Strings and anything
     * else give null, leaving the caller's fallback.
     */
    private fun resolveInt(ref: Reference): Int? {
        val raw = ref.value
        return when (raw) {
            is Number -> raw.toInt()
            is Numeric -> when (raw) {
                is Numeric.LargeValue -> params.colorTemperatureMin
                is Numeric.SmallValue -> params.colorTemperatureMax
                is Numeric.NamedValue -> null
            }

            else -> null
        }
    }

    /**
     * True when the item lists no levels, or its list contains the target's level.
     */
    private fun isUnconditional(item: ConfigurationItem): Boolean {
        val levels = item.configurationLevels
        return levels.isNullOrEmpty() || params.configurationTarget.level in levels
    }

    /**
     * A null configuration yields a null spec, and missing commands become an empty list.
     */
    private fun BleConfiguration?.toDtoSpec(): ConfigurationBleSpecification? =
        this?.let {
            ConfigurationBleSpecification(
                it.bleService,
                it.bleCharacteristic,
                it.commands ?: emptyList()
            )
        }

    /**
     * Only keys are lower-cased, so lookups must lower-case their key too, as connectItem does.
     */
    private fun MutableMap<String, Any?>.putLowercase(key: String, value: Any?) {
        put(key.lowercase(), value)
    }

    /**
     * Apply global overrides for ConfigurationValue
     */
    private fun applyOverride(value: ConfigurationValue) {
        // A missing or null override returns early.
        val override = featureOverrides[value.name] ?: return
        // An override is applied only when its runtime type fits the value's kind: String for
        // Enum, Boolean for Bool, Number for Integer; otherwise the value is left as is.
        when (value) {
            is ConfigurationValue.EnumValue2 -> {
                (override as? String)?.let { ref ->
                    value.values
                        .firstOrNull { it.propertyNameRef == ref }
                        ?.let { value.value = it }
                }
            }

            is ConfigurationValue.Bool -> {
                (override as? Boolean)?.let { value.value = it }
            }

            is ConfigurationValue.Integer -> {
                (override as? Number)?.let { value.setIntValue(it.toInt()) }
            }
        }
    }

    /**
     * Excluded items start enabled; the rest start enabled only when isHidden holds true or the
     * text "true" in any case, since a null reference becomes the text "null" and a String
     * reference name other than "true" gives false.
     */
    private fun isEnabledInitially(item: ConfigurationItem) =
        !isUnconditional(item) ||
            item.isHidden?.value.toString().toBoolean()

    /** Enqueue scheme to be processed. */
    fun feed(scheme: Scheme) {
        // Each call starts its own coroutine on Dispatchers.Default at once and returns without
        // waiting; a failure surfaces only when take awaits it.
        pending += CoroutineScope(Dispatchers.Default).async {
            // One group per scheme, shared by all values built from it.
            val group = ConfigurationGroup(
                scheme.title,
                scheme.description,
                scheme.id,
                scheme.order,
                scheme.categoryNameRef,
                scheme.reference
            )

            // Pairs keep the item so take can resolve its references later.
            scheme.properties.filter { isUnconditional(it) }.map { item ->
                item to createValue(
                    group,
                    item
                )
            }
        }
    }

    /** Collect every ConfigurationValue that has been built so far. */
    fun take(): List<ConfigurationValue> = runBlocking {
        // Copy and clear under the list's lock, so a concurrent feed lands wholly in this batch or
        // the next, never lost or taken twice.
        val snapshot = synchronized(pending) {
            pending.toList().also { pending.clear() }
        }
        // Blocks the calling thread; awaitAll keeps snapshot order and throws the first failure,
        // and the batch is already cleared, so the rest of a failed batch is dropped.
        val payloads = snapshot.awaitAll()
        // Only this batch is linked; values from earlier take calls are not consulted.
        buildAndResolve(payloads.flatten())
    }
}
