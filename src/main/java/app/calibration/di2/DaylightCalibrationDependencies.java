package app.calibration.di2;

import com.rensabex.talsania.utils.Cached;
import com.rensabex.talsania.utils.ObservableNode;

public interface DaylightCalibrationDependencies extends ObservableNode {
    Cached getCached();

    /**
     * Takes a continuation object and returns an untyped result.
     */
    Object execute(pi.a_2 continuation);
}
