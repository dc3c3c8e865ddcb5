/*
 * Processes a queue in one batch. It takes every queued request, builds a pipeline for them,
 * creates an executor sized to the request count using the pipeline's channel, and returns
 * whatever the pipeline's execute gives back.
 */
package app.requests;

import java.util.List;

import app.model3.ChangeListener;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class RequestProcessorImpl implements RequestProcessor {
    private final PipelineFactory codecFactory;

    private final ExecutorFactory executor;

    public RequestProcessorImpl(final PipelineFactory codecFactory, final ExecutorFactory executor) {
        Intrinsics.checkNotNullParameter(codecFactory, "codecFactory");
        Intrinsics.checkNotNullParameter(executor, "executor");
        this.codecFactory = codecFactory;
        this.executor = executor;
    }

    @Override
    public List process(final RequestQueue container, final ChangeListener observer) {
        Intrinsics.checkNotNullParameter(container, "container");
        List requests;
        // Take a snapshot of the queued requests and empty the queue in one step
        synchronized(container) {
            // Locking on the container matches RequestQueueImpl, whose methods synchronize on the
            // instance. No enqueue can then land between the copy and the clear and be lost.
            requests = CollectionsKt.toList((Iterable)container.getRequests());
            container.clear();
        }

        // An empty queue still builds a pipeline and an executor, with a size of 0.
        Pipeline pipeline = this.codecFactory.createPipeline(requests);
        BatchRequest channel = pipeline.getChannel();
        // The executor is built from this pipeline's own channel and then handed back to the same
        // pipeline, so the two calls must use one pipeline.
        return pipeline.execute(this.executor.createExecutor(channel, requests.size(), observer));
    }
}
