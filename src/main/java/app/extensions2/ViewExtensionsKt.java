/*
 * View helpers for transitions, inflaters, padding, margins and content descriptions. The methods
 * ending in $default are Kotlin default-argument bridges: each set bit of the mask replaces the
 * matching parameter with its default before the real method runs.
 */
package app.extensions2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import app.logging.Log2;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public abstract class ViewExtensionsKt {
    public static final void beginDelayedTransition(View view, boolean endExisting, Transition transition) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // Transitions need a ViewGroup; any other view only logs a warning and nothing animates.
        if (view instanceof ViewGroup) {
            beginDelayedTransitionGroup((ViewGroup) view, endExisting, transition);
        } else {
            Log2.INSTANCE.warn("BeginDelayedTransition not called on an instance of ViewGroup! Ignoring this call...");
        }
    }

    public static final void beginDelayedTransitionGroup(ViewGroup viewGroup, boolean endExisting, Transition transition) {
        Intrinsics.checkNotNullParameter(viewGroup, "<this>");
        // Ending running transitions first moves them to their end state, so the new transition
        // starts from settled values.
        if (endExisting) {
            TransitionManager.endTransitions(viewGroup);
        }
        // A null transition makes TransitionManager use its default AutoTransition.
        TransitionManager.beginDelayedTransition(viewGroup, transition);
    }

    public static void beginDelayedTransition$default(View view, boolean z, Transition transition, int i, Object obj) {
        // Bit 1 defaults endExisting to true and bit 2 defaults the transition to null.
        if ((i & 1) != 0) {
            z = true;
        }
        if ((i & 2) != 0) {
            transition = null;
        }
        beginDelayedTransition(view, z, transition);
    }

    public static void beginDelayedTransitionGroup$default(ViewGroup viewGroup, boolean z, Transition transition, int i, Object obj) {
        if ((i & 1) != 0) {
            z = true;
        }
        if ((i & 2) != 0) {
            transition = null;
        }
        beginDelayedTransitionGroup(viewGroup, z, transition);
    }

    public static final LayoutInflater getLayoutInflater(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        LayoutInflater from = LayoutInflater.from(view.getContext());
        Intrinsics.checkNotNullExpressionValue(from, "from(...)");
        return from;
    }

    public static final void setPaddingValues(View view, int paddingStart, int paddingTop, int paddingEnd, int paddingBottom) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        view.setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom);
    }

    public static void setPaddingValues$default(View view, int i, int i2, int i3, int i4, int i5, Object obj) {
        // Bits 1, 2, 4 and 8 keep the current start, top, end and bottom padding. Example: mask 5
        // is 1 plus 4, so start and end keep their current values while the passed top and bottom
        // apply.
        if ((i5 & 1) != 0) {
            i = view.getPaddingStart();
        }
        if ((i5 & 2) != 0) {
            i2 = view.getPaddingTop();
        }
        if ((i5 & 4) != 0) {
            i3 = view.getPaddingEnd();
        }
        if ((i5 & 8) != 0) {
            i4 = view.getPaddingBottom();
        }
        setPaddingValues(view, i, i2, i3, i4);
    }

    public static final void setContentDescriptionRes(View view, int resId) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        view.setContentDescription(view.getContext().getString(resId));
    }

    /**
     * Null arguments keep the current margin on that side. The result is null when the params are
     * not MarginLayoutParams and nothing changed, and Unit otherwise.
     */
    public static final Unit updateMargins(ViewGroup.LayoutParams layoutParams, Integer start, Integer top, Integer end, Integer bottom) {
        Intrinsics.checkNotNullParameter(layoutParams, "<this>");
        ViewGroup.MarginLayoutParams marginParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
        if (marginParams != null) {
            // Only the params object's fields change; the view picks them up at its next layout or
            // when the params are set again.
            marginParams.setMargins(start != null ? start.intValue() : marginParams.leftMargin, top != null ? top.intValue() : marginParams.topMargin, end != null ? end.intValue() : marginParams.rightMargin, bottom != null ? bottom.intValue() : marginParams.bottomMargin);
        }
        return marginParams == null ? null : Unit.INSTANCE;
    }

    public static Unit updateMargins$default(ViewGroup.LayoutParams layoutParams, Integer num, Integer num2, Integer num3, Integer num4, int i, Object obj) {
        // Each set bit turns the matching margin argument to null, which keeps that side
        // unchanged.
        if ((i & 1) != 0) {
            num = null;
        }
        if ((i & 2) != 0) {
            num2 = null;
        }
        if ((i & 4) != 0) {
            num3 = null;
        }
        if ((i & 8) != 0) {
            num4 = null;
        }
        return updateMargins(layoutParams, num, num2, num3, num4);
    }

    // Sets top and bottom padding; start and end keep the view's current values.
    public static final void setUniformPadding(View view, int padding) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // The two 0 arguments are placeholders that the mask replaces.
        setPaddingValues$default(view, 0, padding, 0, padding, 5, null);
    }
}
