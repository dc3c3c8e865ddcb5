/*
 * Capture-free constraint block for the no-projects element, shared as one object, that passes the
 * scope's own j() reference to f and then to c.
 */
package com.rensabex.talsania.ui.dashboard.project.projectscreen

import androidx.constraintlayout.compose.ConstrainScope
import kotlin.jvm.internal.Lambda

internal object NoProjectsStateConstrainLambda : Lambda<Unit>(1),
    Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.f(constrainAs.j())
        constrainAs.c(constrainAs.j())
    }
}
