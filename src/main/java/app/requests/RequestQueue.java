package app.requests;

import java.util.List;

import app.attributes.AttributeFactoryE;

/**
 * Mutable batch of requests tied to the processor that will drain it.
 */
public interface RequestQueue {
    List getRequests();
    RequestProcessor getProcessor();
    RequestQueue enqueue(final AttributeFactoryE element);
    void clear();

    boolean isEmpty();
}
