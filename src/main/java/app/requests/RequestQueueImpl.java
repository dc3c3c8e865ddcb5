/*
 * Holds pending OkHttp requests in a list guarded by the instance lock, together with the
 * processor meant to handle them. Every read and write of the list is synchronized. getRequests
 * returns a copy, so callers can iterate it without holding the lock.
 */
package app.requests;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.Request;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class RequestQueueImpl implements RequestQueue {
    private final RequestProcessor processor;

    private final List<Request> requests;

    public RequestQueueImpl(final RequestProcessor processor, final List<Request> requests) {
        Intrinsics.checkNotNullParameter(processor, "processor");
        Intrinsics.checkNotNullParameter(requests, "requests");
        this.processor = processor;
        // The given list is copied, so later changes to the caller's list do not reach the queue
        // and the caller may pass an immutable list.
        this.requests = new ArrayList<Request>((Collection)requests);
    }

    public RequestQueueImpl(final RequestProcessor processor) {
        // Starts with no requests.
        this(processor, (List)CollectionsKt.emptyList());
    }

    @Override
    public synchronized List<Request> getRequests() {
        // Returns a separate list, so requests enqueued afterwards do not appear in it.
        return CollectionsKt.toList((Iterable)this.requests);
    }

    @Override
    public RequestProcessor getProcessor() {
        return this.processor;
    }

    @Override
    public synchronized RequestQueue enqueue(final Request request) {
        Intrinsics.checkNotNullParameter(request, "request");
        ((Collection)this.requests).add(request);
        return (RequestQueue)this;
    }

    @Override
    public synchronized void clear() {
        this.requests.clear();
    }

    /**
     * All requests are added under one lock, so a concurrent enqueue cannot slip in between them.
     */
    public synchronized RequestQueue enqueueAll(final Collection<? extends Request> requests) {
        Intrinsics.checkNotNullParameter(requests, "requests");
        this.requests.addAll(requests);
        return (RequestQueue)this;
    }

    @Override
    public synchronized boolean isEmpty() {
        return this.requests.isEmpty();
    }
}
