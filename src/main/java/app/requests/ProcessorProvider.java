/*
 * Looks up a request processor for a key; CompositeProcessorProvider treats a null result as no
 * match.
 */
package app.requests;

public interface ProcessorProvider {

    public abstract RequestProcessor get(final Object key);
}
