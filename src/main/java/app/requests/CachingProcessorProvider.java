/*
 * Creates request processors on demand from a factory and keeps one per request string, so
 * repeated lookups return the same instance. Each lookup first reads the synchronized map. On a
 * miss it takes a lock on the provider and creates the entry.
 */
package app.requests;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CachingProcessorProvider implements ProcessorProvider {
    private final Function1<String, RequestProcessor> factory;

    private final Map<String, RequestProcessor> cache;

    public CachingProcessorProvider(final Function1<String, RequestProcessor> factory) {
        Intrinsics.checkNotNullParameter(factory, "factory");
        this.factory = factory;
        this.cache = Collections.synchronizedMap(new LinkedHashMap<String, RequestProcessor>());
    }

    public final RequestProcessor getProcessor(final String request) {
        Intrinsics.checkNotNullParameter(request, "request");
        // This fast path skips the provider lock; the synchronized map makes a single get atomic.
        RequestProcessor processor = this.cache.get(request);
        if (processor == null) {
            synchronized(this) {
                processor = this.cache.get(request);
                // The key is checked again under the lock because another thread may have stored a
                // processor between the first get and entering the block. Without this check, two
                // threads missing the same key would both call the factory.
                if (processor == null) {
                    processor = this.factory.invoke(request);
                    this.cache.put(request, processor);
                }
            }
        }

        return processor;
    }

    @Override
    public RequestProcessor get(final Object key) {
        // The key is cast to String, so a key of any other type throws ClassCastException, and
        // null fails the check in getProcessor.
        return this.getProcessor((String)key);
    }
}
