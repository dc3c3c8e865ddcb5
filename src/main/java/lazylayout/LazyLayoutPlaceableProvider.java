/*
 * MeasureScope that also returns a List for an item index and constraints.
 */
package lazylayout;

import androidx.compose.ui.layout.MeasureScope;

import java.util.List;

public interface LazyLayoutPlaceableProvider extends MeasureScope {
    List getPlaceables(int index, long constraints);
}
