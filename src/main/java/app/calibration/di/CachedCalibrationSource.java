/*
 * Contract for a calibration data source: getData exposes the cached value, and loadData takes a
 * coroutine Continuation, so Kotlin callers invoke it as a suspending load.
 */
package app.calibration.di;

import com.rensabex.talsania.utils.Cached;
import com.rensabex.talsania.utils.ObservableNode;
import kotlin.coroutines.Continuation;

public interface CachedCalibrationSource extends ObservableNode {
    Cached getData();

    Object loadData(Continuation continuation);
}
