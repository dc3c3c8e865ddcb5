/*
 * Lists the light products the app knows and sorts them into groups (lamps, sensor family,
 * wireless drivers, masters, slaves) through private lists in the companion. Two compatibility
 * relations are built on those lists: configuration compatibility keeps the SNS_210/SNH_210 pair
 * apart from the room-based products, while LED-electronics compatibility joins all nine non-lamp
 * types. Hybrid commissioning capability combines the master/slave split with a feature flag.
 */
package com.rensabex.talsania.core.data

import com.rensabex.talsania.core.TalsaNiaFeatureFlags

enum class LightType {
    SNS_210,
    SNS_410,
    SNH_210,
    LINEAR_WIRELESS_DRIVER,
    TRACK_WIRELESS_DRIVER,
    TW_WIRELESS_DRIVER,
    WIRELESS_DRIVER,
    MINI_DRIVER,
    MC_ENGINE,
    T_LED,
    GU_10,
    PAR_30;

    /**
     * A getter rather than a stored field, because an enum's companion lists are initialised after
     * its entries, so a field filled while the entries are built would read lists that do not
     * exist yet. The when is exhaustive, so a new constant needs a branch here.
     */
    private val configurationCompatibleTypes: List<LightType>
        get() =
            when (this) {
                T_LED, GU_10, PAR_30 -> COMPATIBLE_LAMPS

                SNS_410,
                LINEAR_WIRELESS_DRIVER,
                TRACK_WIRELESS_DRIVER,
                TW_WIRELESS_DRIVER,
                WIRELESS_DRIVER,
                MINI_DRIVER,
                MC_ENGINE ->
                    CONFIGURATION_COMPATIBLE_ROOM_BASED_PRODUCTS

                SNS_210, SNH_210 -> listOf(SNS_210, SNH_210)
            }

    /**
     * Unlike the configuration list, this puts SNS_210 and SNH_210 with the room-based products:
     * SNS_210.isCompatibleWith(SNS_410) is true, but isConfigurationCompatibleWith(SNS_410) is
     * false.
     */
    private val ledElectronicsCompatibleTypes: List<LightType>
        get() =
            when (this) {
                T_LED, GU_10, PAR_30 -> COMPATIBLE_LAMPS

                SNS_410,
                LINEAR_WIRELESS_DRIVER,
                TRACK_WIRELESS_DRIVER,
                TW_WIRELESS_DRIVER,
                WIRELESS_DRIVER,
                MINI_DRIVER,
                SNS_210,
                SNH_210,
                MC_ENGINE -> COMPATIBLE_LED_ELECTRONICS_PRODUCTS
            }

    /**
     * Reflexive through this == type, and symmetric because every group list holds only types
     * whose own branch returns that same list.
     */
    fun isConfigurationCompatibleWith(type: LightType): Boolean =
        this == type || configurationCompatibleTypes.contains(type)

    val isSns210Family: Boolean
        get() = this == SNS_210 || this == SNH_210

    /** The oldest family, the SNS_210 sensors, which the device cache treats as legacy. */
    val isLegacyType: Boolean
        get() = isSns210Family

    /**
     * The flag is read on every call. Masters and slaves together cover all nine non-lamp types,
     * so with the flag on, only lamps give false.
     */
    fun isHybridCommissioningCapable(): Boolean =
        TalsaNiaFeatureFlags.HYBRID_COMMISSIONING.enabled && (isMaster() || isSlave())

    fun isLamp(): Boolean = LAMP_TYPES.contains(this)

    /** Whether the light's type is one the app does not know; each type listed here is known. */
    fun isUnknownType(): Boolean = false

    /** A type the app knows (the zone options offer the zone's lights list for none of those). */
    val isSupported: Boolean
        get() = !isUnknownType()

    fun isMaster(): Boolean = MASTERS.contains(this)

    fun isCompatibleWith(type: LightType): Boolean =
        this == type || ledElectronicsCompatibleTypes.contains(type)

    fun isSlave(): Boolean = SLAVES.contains(this)

    fun isSnsType() = SNS_TYPES.contains(this)

    /** Lights with a built-in sensor (the SNS family) sense daylight and are calibrated against it. */
    fun supportsDaylightSensing(): Boolean = isSnsType()

    fun isWirelessDriver(): Boolean = WDR_TYPES.contains(this)

    companion object {
        private val CONFIGURATION_COMPATIBLE_ROOM_BASED_PRODUCTS = listOf(
            SNS_410,
            LINEAR_WIRELESS_DRIVER,
            TRACK_WIRELESS_DRIVER,
            TW_WIRELESS_DRIVER,
            WIRELESS_DRIVER,
            MINI_DRIVER,
            MC_ENGINE
        )

        private val COMPATIBLE_LED_ELECTRONICS_PRODUCTS = listOf(
            SNS_210,
            SNH_210,
            SNS_410,
            LINEAR_WIRELESS_DRIVER,
            TRACK_WIRELESS_DRIVER,
            TW_WIRELESS_DRIVER,
            WIRELESS_DRIVER,
            MINI_DRIVER,
            MC_ENGINE
        )

        private val COMPATIBLE_LAMPS = listOf(GU_10, PAR_30, T_LED)

        // Includes MC_ENGINE, so it counts as an SNS type and supports daylight sensing, but it is
        // not in isSns210Family.
        private val SNS_TYPES = listOf(SNS_210, SNS_410, SNH_210, MC_ENGINE)

        // Excludes SNS_410 and MC_ENGINE, which are room-based and slaves but are not wireless
        // drivers.
        private val WDR_TYPES =
            listOf(
                LINEAR_WIRELESS_DRIVER,
                TRACK_WIRELESS_DRIVER,
                TW_WIRELESS_DRIVER,
                WIRELESS_DRIVER,
                MINI_DRIVER,
            )

        private val LAMP_TYPES = listOf(GU_10, PAR_30, T_LED)

        // MASTERS (2) and SLAVES (7) are disjoint, and with the 3 lamps they account for all 12
        // constants.
        private val MASTERS = listOf(SNS_210, SNH_210)

        private val SLAVES =
            listOf(
                MINI_DRIVER,
                LINEAR_WIRELESS_DRIVER,
                TRACK_WIRELESS_DRIVER,
                TW_WIRELESS_DRIVER,
                WIRELESS_DRIVER,
                SNS_410,
                MC_ENGINE
            )
    }
}
