/*
 * Implements SupportContactsFetcher by handing the continuation straight to the Converter's
 * getContacts. The result, the suspension and any error all come from that converter unchanged.
 */
package app.support;

import app.convert.Converter;

import kotlin.coroutines.Continuation;

public final class SupportContactsFetcherImpl implements SupportContactsFetcher {
    private final Converter bridge;

    public SupportContactsFetcherImpl(Converter customerSupportContactsBridge) {
        this.bridge = customerSupportContactsBridge;
    }

    @Override // app.support.SupportContactsFetcher
    public Object fetchContacts(Continuation continuation) {
        return bridge.getContacts(continuation);
    }
}
