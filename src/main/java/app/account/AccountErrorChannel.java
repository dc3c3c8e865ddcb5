package app.account;

import com.rensabex.talsania.components.models.AccountException;
import com.rensabex.talsania.ext.CoroutinesExtKt;
import kotlinx.coroutines.channels.BufferOverflow;
import yi.k_2;

public final class AccountErrorChannel implements AccountErrorSink, oj.b_2 {
    private final nj.a_2 errors;
    private final oj.b_2 errorFlow;

    private AccountErrorChannel(nj.a_2 errors) {
        this.errors = errors;
        this.errorFlow = kotlinx.coroutines.flow.c_2.D(this.errors);
    }

    public AccountErrorChannel() {
        // Buffer of one with DROP_OLDEST. A new error replaces one not yet read, so readers get
        // only the latest and reporting never waits.
        this(nj.d_2.b(1, BufferOverflow.DROP_OLDEST, null, 4, null));
    }

    @Override // oj.b_2
    public Object a(oj.c_2 collector, pi.a_2 continuation) {
        // Collection is delegated to the flow built over the error buffer.
        return this.errorFlow.a(collector, continuation);
    }

    @Override // app.account.AccountErrorSink
    public void reportException(AccountException exception) {
        k_2.g(exception, "exception");
        CoroutinesExtKt.offerIfOpen(this.errors, exception);
    }
}
