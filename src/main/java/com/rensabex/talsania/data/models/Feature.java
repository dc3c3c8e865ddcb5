/*
 * Groups feature flags under one marker type with two enums, PerAccount for flags held per account
 * and PerApp for flags held per app. Each constant carries a title, a description and whether
 * changing it requires an app restart. Feature declares no methods, so it serves only as a shared
 * type for both enums.
 */
package com.rensabex.talsania.data.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public interface Feature {

    public enum PerAccount implements Feature {
        ONLINE_BACKUP("Online backup", "Determines whether online backup feature is turned on or not.", false);

        private final String description;
        private final boolean requiresAppRestart;
        private final String title;

        /**
         * Immutable list of the constants in declaration order, built once from values().
         */
        private static final EnumEntries<PerAccount> $ENTRIES = EnumEntriesKt.enumEntries(values());

        PerAccount(String title, String description, boolean requiresAppRestart) {
            this.title = title;
            this.description = description;
            this.requiresAppRestart = requiresAppRestart;
        }
    }

    /**
     * Of the six flags, three need an app restart to take effect: the app ID, hybrid security and
     * customer support flags.
     */
    public enum PerApp implements Feature {
        SDK_USE_NEW_APP_ID("Latest App ID", "Determines whether the legacy or new/latest application ID will be used for project backup.", true),
        SDK_HYBRID_COMMISSIONING("Hybrid commissioning", "Determines whether hybrid group commissioning is enabled or not.", false),
        SDK_HYBRID_SECURITY_FOR_LE_LIGHTS("Hybrid security", "Determines whether hybrid security for LE (SNX, WDR) lights is enabled or not.", true),
        SDK_CENTRAL_ZCL_SCHEMA("Generic fixes (Central Schema)", "Determines whether generic fixes from central ZCL schema will be applied.", false),
        QR_CODE_ENCRYPTION("QR code encryption", "Determines whether QR code is encrypted or not.", false),
        CUSTOMER_SUPPORT("Customer support", "Determines whether customer support is enabled or not. In case this feature flag is disabled the report a problem feature will be enabled instead.", true);

        private final String description;
        private final boolean requiresAppRestart;

        private final String title;

        private static final EnumEntries<PerApp> $ENTRIES = EnumEntriesKt.enumEntries(values());

        PerApp(String title, String description, boolean requiresAppRestart) {
            this.title = title;
            this.description = description;
            this.requiresAppRestart = requiresAppRestart;
        }

        /**
         * Of the two enums, only PerApp offers a title getter; Feature declares none, so this is
         * not an override.
         */
        public String getTitle() {
            return this.title;
        }
    }
}
