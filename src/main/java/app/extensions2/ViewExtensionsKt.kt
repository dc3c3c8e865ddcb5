@file:JvmName("ViewExtensionsKt")

package app.extensions2

import androidx.transition.Transition
import androidx.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.logging.Log2

/**
 * For a view that is not a ViewGroup, this only logs a warning. No transition starts.
 */
@JvmOverloads
fun View.beginDelayedTransition(endExisting: Boolean = true, transition: Transition? = null) {
    if (this is ViewGroup) {
        beginDelayedTransitionGroup(endExisting, transition)
    } else {
        Log2.warn("BeginDelayedTransition not called on an instance of ViewGroup! Ignoring this call...")
    }
}

/**
 * The same, for callers that hand the group over as an argument.
 */
@JvmName("beginDelayedTransitionGroupOf")
fun beginDelayedTransitionGroup(group: ViewGroup) = group.beginDelayedTransitionGroup()

@JvmOverloads
fun ViewGroup.beginDelayedTransitionGroup(endExisting: Boolean = true, transition: Transition? = null) {
    // Ending running transitions first makes the new one start from their end state.
    if (endExisting) {
        TransitionManager.endTransitions(this)
    }
    // A null transition lets TransitionManager use its default transition.
    TransitionManager.beginDelayedTransition(this, transition)
}

val View.layoutInflater: LayoutInflater
    get() = LayoutInflater.from(context)

/**
 * An omitted side keeps the view's current padding.
 */
@JvmOverloads
fun View.setPaddingValues(
    paddingStart: Int = this.paddingStart,
    paddingTop: Int = this.paddingTop,
    paddingEnd: Int = this.paddingEnd,
    paddingBottom: Int = this.paddingBottom,
) = setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom)

fun View.setContentDescriptionRes(resId: Int) {
    contentDescription = context.getString(resId)
}

/**
 * Params without margins are left untouched, and the method returns null. Otherwise it returns
 * Unit. A null argument keeps that side's current margin.
 */
@JvmOverloads
fun ViewGroup.LayoutParams.updateMargins(start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null): Unit? =
    (this as? ViewGroup.MarginLayoutParams)?.let {
        it.setMargins(start ?: it.leftMargin, top ?: it.topMargin, end ?: it.rightMargin, bottom ?: it.bottomMargin)
    }

/**
 * Sets top and bottom padding; start and end keep the view's current values.
 */
fun View.setUniformPadding(padding: Int) = setPaddingValues(paddingTop = padding, paddingBottom = padding)
