/*
 * Maps an app id to its canonical form by scanning each AppIds enum entry in declaration order for
 * a case-insensitive match among its legacy ids. On a match, the feature flag picks the result:
 * the entry's current app id when USE_NEW_APP_ID is enabled, otherwise its first legacy id. Input
 * that matches no entry comes back unchanged.
 */
package com.rensabex.talsania.backup.mapping;

import com.rensabex.talsania.core.AppIds;
import com.rensabex.talsania.core.TalsaNiaFeatureFlags;

import java.util.Collection;
import java.util.Iterator;
import kotlin.collections.CollectionsKt;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class AppIdResolver {

    public static final String resolveAppId(String appId) {
        Intrinsics.checkNotNullParameter(appId, "appId");
        Iterator iterator = AppIdEntries.APP_IDS.iterator();
        while (iterator.hasNext()) {
            AppIds appIds = (AppIds) iterator.next();
            Iterable legacyAppIds = (Iterable) appIds.getLegacyAppIds();
            boolean matches = false;
            // An empty legacy list cannot match, so the inner loop is skipped for it.
            if (!(legacyAppIds instanceof Collection) || !((Collection) legacyAppIds).isEmpty()) {
                for (Object legacyAppId : legacyAppIds) {
                    if (StringsKt.equals((String) legacyAppId, appId, true)) {
                        matches = true;
                        break;
                    }
                }
            }
            if (matches) {
                String candidate = TalsaNiaFeatureFlags.USE_NEW_APP_ID.getEnabled() ? appIds.getAppId()
                        : (String) CollectionsKt.firstOrNull((Iterable) appIds.getLegacyAppIds());
                // A null candidate does not end the search; later entries are still checked.
                if (candidate != null) {
                    return candidate;
                }
            }
        }
        return appId;
    }

    public abstract static class AppIdEntries {
        public static final EnumEntries APP_IDS = EnumEntriesKt.enumEntries(AppIds.values());
    }
}
