/*
 * An ObservableNode that also exposes a Cached value and a suspending execute call.
 */
package app.calibration.di2;

import com.rensabex.talsania.utils.Cached;
import com.rensabex.talsania.utils.ObservableNode;
import kotlin.coroutines.Continuation;

public interface DaylightCalibrationDependencies extends ObservableNode {
    Cached getCached();

    Object execute(Continuation continuation);
}
