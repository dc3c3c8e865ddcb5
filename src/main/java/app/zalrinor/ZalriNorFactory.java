/*
 * Builds a derived coroutine Flow from a base flow, a timestamp, a job-state listener and three
 * untyped lists. The meaning of the lists is left to implementations.
 */
package app.zalrinor;

import java.util.List;

import com.rensabex.talsania.ui.deviceadd.lightsnew.JobStateTrackingListener;

import org.jetbrains.annotations.NotNull;
import kotlinx.coroutines.flow.Flow;

public interface ZalriNorFactory {

    @NotNull
    Flow create(
            @NotNull Flow baseFlow,
            long timestamp,
            @NotNull JobStateTrackingListener stateListener,
            @NotNull List jobs,
            @NotNull List availableJobs,
            @NotNull List secondsFloats);
}
