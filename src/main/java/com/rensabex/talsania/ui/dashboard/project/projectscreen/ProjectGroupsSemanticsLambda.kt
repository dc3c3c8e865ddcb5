/*
 * Semantics block that stores the ConstraintLayout Measurer in designInfoProvider, making that
 * measurer reachable through this node's semantics.
 */
package com.rensabex.talsania.ui.dashboard.project.projectscreen

import androidx.constraintlayout.compose.designInfoProvider
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import kotlin.jvm.internal.Lambda

class ProjectGroupsSemanticsLambda(private val measurer: Measurer) :
    Lambda<Unit>(1),
    Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.designInfoProvider = measurer
    }
}
