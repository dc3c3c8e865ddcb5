/*
 * Constraint block for the no-projects element: it calls p with the d() and b() of the scope's j()
 * reference at a bias of 0f, passes j().a() to g().a, then applies Dimension.b() through t.
 */
package com.rensabex.talsania.ui.dashboard.project.projectscreen

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.internal.Lambda

internal object NoProjectsStateDimensionLambda : Lambda<Unit>(1),
    Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.p(
            constrainAs.j().d(),
            constrainAs.j().b(),
            bias = 0f
        )
        constrainAs.g()
            .a(constrainAs.j().a())
        constrainAs.t(Dimension.b())
    }
}
