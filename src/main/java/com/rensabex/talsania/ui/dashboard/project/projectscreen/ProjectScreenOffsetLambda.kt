/*
 * Constraint block that passes j() to c, then passes j().a() to g().a together with the captured
 * offset, so each offset value needs its own instance.
 */
package com.rensabex.talsania.ui.dashboard.project.projectscreen

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import kotlin.jvm.internal.Lambda

internal class ProjectScreenOffsetLambda(
    private val offset: Dp
) : Lambda<Unit>(1), Function1<ConstrainScope, Unit> {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.c(constrainAs.j())
        constrainAs.g()
            .a(constrainAs.j().a(), offset)
    }
}
