package app.zalrinor;

import java.util.List;

import com.rensabex.talsania.ui.deviceadd.lightsnew.JobStateTrackingListener;

import org.jetbrains.annotations.NotNull;

public interface ZalriNorFactory {

    /**
     * Builds a flow from baseFlow. The lists are raw, so their element types are not checked here.
     */
    @NotNull
    oj.b_2 create(
            @NotNull oj.b_2 baseFlow,
            long timestamp,
            @NotNull JobStateTrackingListener stateListener,
            @NotNull List jobs,
            @NotNull List availableJobs,
            @NotNull List secondsFloats);
}
