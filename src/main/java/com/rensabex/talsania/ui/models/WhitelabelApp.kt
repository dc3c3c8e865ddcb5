/*
 * Maps an application id to the white-label brand whose id list contains it, giving that brand's
 * app-name resource or, when no brand lists it, the raw id.
 */
package com.rensabex.talsania.ui.models

import app.resources.AppResourceIds
import com.rensabex.talsania.core.AppIds

enum class WhitelabelApp(val appIds: List<String>, val appNameString: Int) {
    TalsaNia(listOf(AppIds.TalsaNia.appId), AppResourceIds.appNameTalsaNia),
    Glamox(listOf(AppIds.Glamox.appId), AppResourceIds.appNameGlamox),
    Trilux(listOf(AppIds.Trilux.appId), AppResourceIds.appNameTrilux),
    SG(listOf(AppIds.SG.appId), AppResourceIds.appNameSg),
    Unsupported(listOf(), -1);
    companion object {
        fun fromAppId(appId: String): SourceApp {
            // Unsupported has an empty list, so it never matches and unknown ids fall through to
            // Unmatched.
            return WhitelabelApp.values().firstOrNull { it.appIds.contains(appId) }?.let {
                SourceApp.Matched(it.appNameString)
            } ?: SourceApp.Unmatched(appId)
        }
    }
}
