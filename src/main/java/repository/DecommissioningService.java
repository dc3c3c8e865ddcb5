/*
 * Declares decommissioning of a target identified by a byte string for a given decommissioning
 * type: a one-shot call, a state query and an observable flow.
 */
package repository;

import com.rensabex.talsania.core.data.DecommissioningType;

import app.coroutine.Continuation;
import app.model3.ByteString;
import flow.ProjectSyncFlow;

public interface DecommissioningService {
    Object decommission(ByteString byteString, DecommissioningType decommissioningType, Continuation continuation);

    Object getDecommissioningState(ByteString byteString, Continuation continuation);

    ProjectSyncFlow observeDecommissioning(ByteString byteString, DecommissioningType decommissioningType);
}
