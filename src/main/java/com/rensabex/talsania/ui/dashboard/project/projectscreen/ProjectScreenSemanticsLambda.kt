/*
 * Semantics block for the project screen that turns on testTagsAsResourceId, exposing test tags in
 * this subtree as resource ids to UI Automator.
 */
package com.rensabex.talsania.ui.dashboard.project.projectscreen

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlin.jvm.internal.Lambda
import androidx.compose.ui.semantics.testTagsAsResourceId

internal object ProjectScreenSemanticsLambda : Lambda<Unit>(1),
    Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.testTagsAsResourceId = true
    }
}
