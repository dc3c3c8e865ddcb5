/*
 * Constraint block that captures another element's reference and passes it to the scope's d; each
 * reference needs its own instance, unlike the shared objects.
 */
package com.rensabex.talsania.ui.dashboard.project.projectscreen

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Lambda

internal class ProjectScreenAlignLambda(
    private val ref: ConstrainedLayoutReference
) : Lambda<Unit>(1), Function1<ConstrainScope, Unit> {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.d(ref)
    }
}
