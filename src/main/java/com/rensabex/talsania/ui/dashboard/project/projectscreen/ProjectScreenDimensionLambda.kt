/*
 * Constraint block that passes j() to c, passes e() of the captured reference to g().a, and
 * applies Dimension.b() through t. Because it holds that reference, it is a class rather than a
 * shared object.
 */
package com.rensabex.talsania.ui.dashboard.project.projectscreen

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.internal.Lambda

internal class ProjectScreenDimensionLambda(
    private val ref: ConstrainedLayoutReference,
) : Lambda<Unit>(1), Function1<ConstrainScope, Unit> {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.c(constrainAs.j())
        constrainAs.g()
            .a(ref.e())
        constrainAs.t(Dimension.b())
    }
}
