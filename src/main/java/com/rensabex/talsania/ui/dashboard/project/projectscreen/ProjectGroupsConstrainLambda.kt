/*
 * Capture-free constraint block for the groups list, shared as one object, that passes the scope's
 * j() reference to c and then to e with 0f.
 */
package com.rensabex.talsania.ui.dashboard.project.projectscreen

import androidx.constraintlayout.compose.ConstrainScope
import kotlin.jvm.internal.Lambda

internal object ProjectGroupsConstrainLambda: Lambda<Unit>(1),
    Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.c(constrainAs.j())
        constrainAs.e(constrainAs.j(), 0f)
    }
}
