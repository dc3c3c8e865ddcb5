/*
 * Builds a Pipeline for a given list of requests.
 */
package app.requests;

import java.util.List;

public interface PipelineFactory {

    public abstract Pipeline createPipeline(final List requests);
}
