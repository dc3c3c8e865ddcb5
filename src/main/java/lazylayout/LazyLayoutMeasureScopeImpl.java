/*
 * Measure scope for a lazy layout that forwards every MeasureScope member to the wrapped
 * SubcomposeMeasureScope. It adds getPlaceables, which measures one item's content at a time. The
 * items provider is read once from the content factory at construction. getPlaceables then uses it
 * to find each index's key and content type, subcomposes the factory's content under that key, and
 * measures the results. Per-index results are kept in a cache for the life of this object.
 */
package lazylayout;

import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.SubcomposeMeasureScope;
import androidx.compose.ui.unit.LayoutDirection;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LazyLayoutMeasureScopeImpl implements LazyLayoutPlaceableProvider, MeasureScope {
    private final SubcomposeMeasureScope subcomposeMeasureScope;

    private final LazyLayoutItemContentFactory itemContentFactory;

    private final LazyLayoutItemsProvider itemProvider;

    /**
     * Keyed by the boxed item index, with each value being the list produced for that index.
     * Constraints are not part of the key.
     */
    private final HashMap placeablesCache;

    public LazyLayoutMeasureScopeImpl(LazyLayoutItemContentFactory lazyLayoutItemContentFactory, SubcomposeMeasureScope subcomposeMeasureScope) {
        this.itemContentFactory = lazyLayoutItemContentFactory;
        this.subcomposeMeasureScope = subcomposeMeasureScope;
        // The provider is taken once, here, from the content factory and cast, so later provider
        // changes are not seen by this scope.
        this.itemProvider = (LazyLayoutItemsProvider)lazyLayoutItemContentFactory.d().a();
        this.placeablesCache = new HashMap();
    }

    /**
     * This and every member down to y0 forward the same arguments to the wrapped scope and return
     * its answer untouched.
     */
    @Override
    public boolean B0() {
        return this.subcomposeMeasureScope.B0();
    }

    @Override
    public float E0(float value) {
        return this.subcomposeMeasureScope.E0(value);
    }

    @Override
    public long K(float value) {
        return this.subcomposeMeasureScope.K(value);
    }

    @Override
    public long L(long value) {
        return this.subcomposeMeasureScope.L(value);
    }

    @Override
    public MeasureResult layout(int width, int height, Map map, Function1 block) {
        return this.subcomposeMeasureScope.layout(width, height, map, block);
    }

    @Override
    public float T(long value) {
        return this.subcomposeMeasureScope.T(value);
    }

    @Override
    public int a1(float value) {
        return this.subcomposeMeasureScope.a1(value);
    }

    @Override
    public float getDensity() {
        return this.subcomposeMeasureScope.getDensity();
    }

    @Override
    public LayoutDirection getLayoutDirection() {
        return this.subcomposeMeasureScope.getLayoutDirection();
    }

    @Override
    public long i0(float value) {
        return this.subcomposeMeasureScope.i0(value);
    }

    @Override
    public long j1(long value) {
        return this.subcomposeMeasureScope.j1(value);
    }

    @Override
    public float o0(int value) {
        return this.subcomposeMeasureScope.o0(value);
    }

    @Override
    public float o1(long value) {
        return this.subcomposeMeasureScope.o1(value);
    }

    @Override
    public float q0(float value) {
        return this.subcomposeMeasureScope.q0(value);
    }

    @Override
    public float y0() {
        return this.subcomposeMeasureScope.y0();
    }

    /**
     * On a cache hit, the stored list comes back without subcomposing or measuring again. For
     * example, a second call for index 3 with different constraints still returns the first call's
     * list.
     */
    @Override
    public List getPlaceables(int index, long constraints) {
        List list = (List) this.placeablesCache.get(index);
        if (list == null) {
            // The same key is used for subcompose, so the subcomposition stays tied to the item's
            // key rather than its position.
            Object key = this.itemProvider.getKey(index);
            Object contentType = this.itemProvider.getContentType(index);
            Function2 function2 = this.itemContentFactory.b(index, key, contentType);
            List measurables = this.subcomposeMeasureScope.subcompose(key, function2);
            int size = measurables.size();
            // Presized to the number of measurables, so each measurable maps to exactly one entry
            // in the same order.
            ArrayList arrayList = new ArrayList<>(size);
            for (int i = 0; i < size; i++)
                arrayList.add(((Measurable)measurables.get(i)).J(constraints));
            // The list is stored before returning, which makes later calls for this index hit the
            // cache.
            this.placeablesCache.put(index, arrayList);
            list = arrayList;
        }
        return list;
    }
}
