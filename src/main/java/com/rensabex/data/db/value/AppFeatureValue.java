/*
 * Enumerates six named app features plus UNKNOWN. Declaration order fixes each constant's ordinal.
 */
package com.rensabex.data.db.value;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AppFeatureValue {
   SDK_USE_NEW_APP_ID,
   SDK_HYBRID_COMMISSIONING,
   SDK_HYBRID_SECURITY_FOR_LE_LIGHTS,
   SDK_CENTRAL_ZCL_SCHEMA,
   QR_CODE_ENCRYPTION,
   CUSTOMER_SUPPORT,
   UNKNOWN;

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
