/*
 * Shared constraint block for the gradient Box: it passes j() to f, passes j().a() to g().a, and
 * applies Dimension.b() through s.
 */
package com.rensabex.talsania.ui.dashboard.project.projectscreen

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.internal.Lambda

internal object ProjectGroupsDimensionLambda: Lambda<Unit>(1),
    Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.f(constrainAs.j())
        constrainAs.g()
            .a(constrainAs.j().a())
        constrainAs.s(Dimension.b())
    }
}
