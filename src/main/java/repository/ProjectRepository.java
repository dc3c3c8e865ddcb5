package repository;

import java.util.List;

import app.coroutine.Continuation;
import app.model3.ByteString;

public interface ProjectRepository {
    /**
     * Creating in a zone and in a group take the same id, key, time and item list, and both return an untyped
     * result.
     */
    Object createInZone(long id, String key, long time, List items, Continuation continuation);

    Object delete(long id, Continuation continuation);

    Object update(long id, String key, Continuation continuation);

    Object addLight(long id, ByteString byteString, Continuation continuation);

    Object createInGroup(long id, String key, long time, List items, Continuation continuation);

    Object removeLight(ByteString byteString, Continuation continuation);
}
