package api;

import app.model3.State;
import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.CancellableTask;

public interface MeasurementApi {
    Call addMeasurement(State state);

    /**
     * Returns a CancellableTask, while the other methods return a Call.
     */
    CancellableTask getMeasurements();

    Call deleteMeasurement(State request);

    Call updateMeasurement(State state);

    Call current();
}
