/*
 * A processor paired with a list of OkHttp requests that can be appended to, read and cleared.
 */
package app.requests;

import java.util.List;

import okhttp3.Request;

public interface RequestQueue {
    List<Request> getRequests();
    RequestProcessor getProcessor();
    RequestQueue enqueue(final Request element);
    void clear();

    boolean isEmpty();
}
