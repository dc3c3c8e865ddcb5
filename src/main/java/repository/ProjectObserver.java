package repository;

import app.model3.ResourceId;
import io.reactivex.rxjava3.core.Single;

public interface ProjectObserver {
    /**
     * Returns a flow directly for the given local id, with no continuation.
     */
    Single observeProject(ResourceId.LocalId localId);
}
