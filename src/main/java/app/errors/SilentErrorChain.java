package app.errors;

import kotlin.collections.p_2;

public final class SilentErrorChain extends ErrorHandlerChain {
    public SilentErrorChain() {
        // Every error reaching this chain is logged and then swallowed.
        super(p_2.e(new SilentErrorSwallower()), null, null, null, 14, null);
    }
}
