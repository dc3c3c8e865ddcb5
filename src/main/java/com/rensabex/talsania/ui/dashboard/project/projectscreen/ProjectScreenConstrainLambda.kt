/*
 * Capture-free constraint block for the project screen, shared as one object, that passes the
 * scope's j() reference to c and then to f.
 */
package com.rensabex.talsania.ui.dashboard.project.projectscreen

import androidx.constraintlayout.compose.ConstrainScope
import kotlin.jvm.internal.Lambda

internal object ProjectScreenConstrainLambda : Lambda<Unit>(1),
    Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.c(constrainAs.j())
        constrainAs.f(constrainAs.j())
    }
}
