/*
 * Builds a discovery flow by checking that every argument is non-null and passing them, together
 * with the repository given at construction, to a new DiscoveryFlowWrapper, whose process call
 * transforms the source flow.
 */
package com.rensabex.talsania.components.usecase.deviceadd;

import app.zalrinor.ZalriNorFactory;
import app.repository2.TalsaNiaRepository;
import com.rensabex.talsania.ui.deviceadd.lightsnew.JobStateTrackingListener;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;

public final class DiscoveryFlowProvider implements ZalriNorFactory {

    private final TalsaNiaRepository talsaNia;

    public DiscoveryFlowProvider(TalsaNiaRepository talsaNia) {
        Intrinsics.checkNotNullParameter(talsaNia, "talsaNia");
        this.talsaNia = talsaNia;
    }

    @Override
    public Flow create(Flow source, long timeout, JobStateTrackingListener statusTracker, List addedLights, List successfullyCommissionedLights, List removedLights) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(statusTracker, "statusTracker");
        Intrinsics.checkNotNullParameter(addedLights, "addedLights");
        Intrinsics.checkNotNullParameter(successfullyCommissionedLights, "successfullyCommissionedLights");
        Intrinsics.checkNotNullParameter(removedLights, "removedLights");
        // A fresh wrapper is created on each call; only the repository and the caller's own lists
        // and tracker carry over into it.
        return new DiscoveryFlowWrapper(this.talsaNia, timeout, statusTracker, addedLights, successfullyCommissionedLights, removedLights).process(source);
    }
}
