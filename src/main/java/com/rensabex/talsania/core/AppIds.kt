/*
 * Maps each supported app to its current id and to the older ids it should still answer to. Three
 * entries switch both values on TalsaNiaFeatureFlags.USE_NEW_APP_ID, while SG and FirstLink are
 * fixed. Callers read appId and legacyAppIds through the abstract properties that every entry
 * overrides.
 */
package com.rensabex.talsania.core

/**
 * Defines types of supported apps either current or legacy versions.
 */
enum class AppIds {
    /**
     * appId reads the flag on every access. When the flag is on, the old plain id (here
     * "talsania") moves into legacyAppIds, so data saved under it still matches.
     */
    TalsaNia {
        // This is a getter rather than a stored value, so a change of the flag shows on the next
        // read.
        override val appId get() = if (TalsaNiaFeatureFlags.USE_NEW_APP_ID.enabled) "latest MC" else "talsania"
        // The set is rebuilt on each access from three parts: package-style ids, display names,
        // and the flag-dependent old plain id. With the flag off, the last part is setOf(null), so
        // the result holds a null element, which is why the type is Set<String?>.
        override val legacyAppIds get() = setOf(
            "com.rensabex.talsania",
            "com.rensabex.talsania.staging",
            "com.rensabex.talsania.staging.dev",
            "com.rensabex.talsania.repro",
            "com.rensabex.talsania.repro.dev",
            "com.rensabex.talsania.internal",
            "com.rensabex.talsania.internal.dev"
        ) +
                setOf(
                    "Philips TalsaNia",
                    "Production TalsaNia",
                    "Internal TalsaNia",
                    "Internal Plain",
                    "Internal Hybrid Dev",
                    "Internal Hybrid Prod",
                    "Internal Secure Dev",
                    "Internal Secure Prod",
                    "Repro",
                    "Repro Plain",
                    "Repro Hybrid Dev",
                    "Repro Hybrid Prod",
                    "Repro Secure Dev",
                    "Repro Secure Prod",
                    "Beta TalsaNia"
                ) + setOf(if (TalsaNiaFeatureFlags.USE_NEW_APP_ID.enabled) "talsania" else null)
    },
    /**
     * Follows the same flag rule as TalsaNia, with "glamox" becoming legacy once the new id
     * is active.
     */
    Glamox {
        override val appId get() = if (TalsaNiaFeatureFlags.USE_NEW_APP_ID.enabled) "latest GL" else "glamox"
        // This uses the same three-part build as TalsaNia, so with the flag off this set also
        // carries a null entry.
        override val legacyAppIds get() = setOf(
            "com.rensabex.talsania.glamox",
            "com.glamox.wirelesszigbee",
            "com.rensabex.talsania.glamox",
            "com.rensabex.talsania.staging.glamox",
            "com.rensabex.talsania.staging.glamox.dev",
            "com.rensabex.talsania.repro.glamox",
            "com.rensabex.talsania.repro.glamox.dev",
            "com.rensabex.talsania.internal.glamox",
            "com.rensabex.talsania.internal.glamox.dev"
        ) +
                setOf(
                    "Glamox Wireless Zigbee",
                    "Glamox Repro",
                    "Glamox Repro Hybrid Dev",
                    "Glamox Repro Hybrid Prod",
                    "Glamox Repro Secure Dev",
                    "Glamox Repro Secure Prod",
                    "Glamox Internal",
                    "Glamox Internal Hybrid Dev",
                    "Glamox Internal Hybrid Prod",
                    "Glamox Internal Secure Dev",
                    "Glamox Internal Secure Prod"
                ) +
                setOf(if (TalsaNiaFeatureFlags.USE_NEW_APP_ID.enabled) "glamox" else null)
    },

    /**
     * Follows the same flag rule as TalsaNia, with "trilux" becoming legacy once the new id
     * is active.
     */
    Trilux {
        // With the flag on this returns "latest LL", and the last setOf below adds "trilux" to
        // legacyAppIds.
        override val appId get() = if (TalsaNiaFeatureFlags.USE_NEW_APP_ID.enabled) "latest LL" else "trilux"
        override val legacyAppIds
            get() = setOf(
                "com.rensabex.talsania.trilux",
                "com.rensabex.talsania.staging.trilux",
                "com.rensabex.talsania.staging.trilux.dev",
                "com.rensabex.talsania.repro.trilux",
                "com.rensabex.talsania.repro.trilux.dev",
                "com.rensabex.talsania.internal.trilux",
                "com.rensabex.talsania.internal.trilux.dev"
            ) +
                    setOf(
                        "LL Basic Wireless",
                        "Trilux AppStore",
                        "Trilux Repro",
                        "Trilux Repro Hybrid Dev",
                        "Trilux Repro Hybrid Prod",
                        "Trilux Repro Secure Dev",
                        "Trilux Repro Secure Prod",
                        "Trilux Internal",
                        "Trilux Internal Hybrid Dev",
                        "Trilux Internal Hybrid Prod",
                        "Trilux Internal Secure Dev",
                        "Trilux Internal Secure Prod"
                    ) +
                    setOf(if (TalsaNiaFeatureFlags.USE_NEW_APP_ID.enabled) "trilux" else null)
    },

    /**
     * SG is not tied to the flag, so appId is always "latest SG".
     */
    SG {
        override val appId get() = "latest SG"
        // The current id is also listed as legacy, so a lookup through either property matches it.
        override val legacyAppIds get() = setOf("latest SG")
    },
    FirstLink {
        // This is stored rather than computed in a getter, so it is set once when the enum entry
        // is created.
        override val appId = "firstlink"
        // The set is empty because FirstLink has no older ids to match.
        override val legacyAppIds = setOf<String?>()
    }
    /**
     * The semicolon ends the entry list so the abstract members below can follow.
     */
    ;

    /**
     * Each entry must override both properties, and the three flag-driven entries can return
     * different values depending on when they are read.
     */
    abstract val appId: String
    abstract val legacyAppIds: Set<String?>
}
