/*
 * Exposes visible index range, beyond-bounds count, forward scrollability and invalidation.
 */
package lazylayout;

public interface LazyListMeasureHost {
    boolean canScrollForward();

    int getBeyondBoundsItemCount();

    int getFirstVisibleItemIndex();

    int getLastVisibleItemIndex();

    void invalidate();
}
