/*
 * A handler chain whose only filter logs and consumes every error; the other three lists start
 * empty.
 */
package app.errors;

import kotlin.collections.CollectionsKt;

public final class SilentErrorChain extends ErrorHandlerChain {
    public SilentErrorChain() {
        super(CollectionsKt.listOf(new SilentErrorSwallower()), CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
    }
}
