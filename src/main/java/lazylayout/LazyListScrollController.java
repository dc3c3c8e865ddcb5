/*
 * Scroll contract for a lazy list with two derived positions. The target is the first visible
 * index plus 500 per unit of scroll offset, and the adjusted position adds 100 more while
 * animating. For example, index 2 and offset 3 give 1502, or 1602 while animating.
 */
package lazylayout;

import kotlin.coroutines.Continuation;
import androidx.compose.animation.core.AnimationSpec;

public interface LazyListScrollController {
    default float getAdjustedPosition() {
        float f = getTargetPosition();
        if (isAnimating())
            f += 100.0F;
        return f;
    }

    AnimationSpec getAnimationSpec();

    int getFirstVisibleIndex();

    default float getTargetPosition() {
        return getFirstVisibleIndex() + getScrollOffset() * 500;
    }

    Object animateScrollBy(float delta, Continuation continuation);

    int getScrollOffset();

    boolean isAnimating();

    Object scrollToItem(int index, Continuation continuation);
}
