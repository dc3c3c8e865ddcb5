/*
 * Helpers for a beyond-bounds modifier in a lazy list. beyondBoundsModifier chains a remembered
 * BeyondBoundsModifierElement onto the incoming modifier only when enabled, and otherwise returns
 * the modifier as it came in. It rebuilds that element only when one of its five inputs changed.
 */
package lazylayout;

import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.LayoutDirection;

public abstract class LazyLayoutBeyondBoundsModifierLocalKt {
    /**
     * Never returns normally; it always throws IllegalStateException through
     * throwUnsupportedDirection.
     */
    public static final Void unsupportedBeyondBounds() {
        return throwUnsupportedDirection();
    }

    public static final Modifier beyondBoundsModifier(Modifier modifier, LazyListMeasureHost host, IntervalList intervalList, boolean reversed, LayoutDirection direction, Orientation orientation, boolean enabled, Composer composer, int changed) {
        // This composer.e call is paired with the composer.M at the end of the method, and the
        // inner e/M pair brackets the remembered-element block, so the two must stay balanced on
        // every path.
        composer.e(1331498025);
        if (ComposerKt.isTraceInProgress())
            ComposerKt.traceEventStart(1331498025, changed, -1, "androidx.compose.foundation.lazy.layout.lazyLayoutBeyondBoundsModifier (LazyLayoutBeyondBoundsModifierLocal.kt:51)");
        if (enabled) {
            Object[] keys = new Object[5];
            keys[0] = host;
            keys[1] = intervalList;
            keys[2] = Boolean.valueOf(reversed);
            keys[3] = direction;
            keys[4] = orientation;
            composer.e(-568225417);
            boolean anyChanged = false;
            // Every key is passed to composer.Q, and |= rather than || keeps any later key from
            // being skipped once an earlier one reports a change.
            for (int i = 0; i < 5; i++)
                anyChanged |= composer.Q(keys[i]);
            Object element = composer.f();
            // A new element is built and stored with composer.H when any key changed or the stored
            // slot equals Composer.a.a(). Otherwise the previously stored element is reused.
            if (anyChanged || element == Composer.a.a()) {
                element = new BeyondBoundsModifierElement(host, intervalList, reversed, direction, orientation);
                composer.H(element);
            }
            composer.M();
            modifier = modifier.then((Modifier) element);
        }
        if (ComposerKt.isTraceInProgress())
            ComposerKt.traceEventEnd();
        composer.M();
        return modifier;
    }

    private static final Void throwUnsupportedDirection() {
        throw new IllegalStateException("Lazy list does not support beyond bounds layout for the specified direction".toString());
    }
}
