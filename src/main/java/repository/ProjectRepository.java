package repository;

import java.util.List;

import app.coroutine.Continuation;
import app.model3.ByteString;

public interface ProjectRepository {
    /**
     * Fetching and syncing take the same id, key, time and item list, and both return an untyped
     * result.
     */
    Object fetchEnergyReports(long id, String key, long time, List items, Continuation continuation);

    Object getLastSync(long id, Continuation continuation);

    Object getProjectName(long id, String key, Continuation continuation);

    Object saveProject(long id, ByteString byteString, Continuation continuation);

    Object syncEnergyReports(long id, String key, long time, List items, Continuation continuation);

    Object updateProject(ByteString byteString, Continuation continuation);
}
