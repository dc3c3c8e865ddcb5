package api;

import app.model3.State;
import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.CancellableTask;
import kotlin.Unit;

/**
 * The current state: the account signed in and the project chosen.
 */
public interface MeasurementApi {
    Call<State> current();

    CancellableTask observeChange();

    Call<State> update(State state);

    Call<State> updateExisting(State state);

    Call<Unit> remove(State state);
}
