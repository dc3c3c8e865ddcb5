/*
 * Delivers account exceptions from reporters to a flow collector: reportException offers each
 * exception into a one-slot channel, and collect reads that channel through a flow built once in
 * the constructor. An exception that arrives while an earlier one is still unread replaces it.
 */
package app.account;

import com.rensabex.talsania.components.models.AccountException;
import com.rensabex.talsania.ext.CoroutinesExtKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;

public final class AccountErrorChannel implements AccountErrorSink {
    private final Channel errors;
    private final Flow errorFlow;

    private AccountErrorChannel(Channel errors) {
        this.errors = errors;
        this.errorFlow = FlowKt.receiveAsFlow(this.errors);
    }

    public AccountErrorChannel() {
        // Capacity 1 with DROP_OLDEST: reporting A and then B before anyone collects leaves only B
        // to be received.
        this(ChannelKt.Channel(1, BufferOverflow.DROP_OLDEST, null));
    }

    @Override // Flow
    public Object collect(FlowCollector collector, Continuation continuation) {
        return this.errorFlow.collect(collector, continuation);
    }

    @Override // app.account.AccountErrorSink
    public void reportException(AccountException exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        CoroutinesExtKt.offerIfOpen(this.errors, exception);
    }
}
