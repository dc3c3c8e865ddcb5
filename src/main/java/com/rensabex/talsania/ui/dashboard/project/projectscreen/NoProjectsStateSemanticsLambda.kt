/*
 * Semantics block that turns on testTagsAsResourceId, so test tags on this node and its
 * descendants are exposed as resource ids to UI Automator.
 */
package com.rensabex.talsania.ui.dashboard.project.projectscreen

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlin.jvm.internal.Lambda
import androidx.compose.ui.semantics.testTagsAsResourceId

internal object NoProjectsStateSemanticsLambda : Lambda<Unit>(1),
    Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.testTagsAsResourceId = true
    }
}
