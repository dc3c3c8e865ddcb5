/*
 * Consumes an AccountNotFoundException found anywhere in an error's cause chain: the inner filter
 * hands the exception's username to the supplied action and returns null, and returns any other
 * throwable unchanged. ErrorUtils.wrap turns that inner filter into a CauseChainFilter, so filter
 * checks the error and then each of its causes, and returns null if any link matched.
 */
package app.errors;

import com.rensabex.talsania.core.data.AccountNotFoundException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AccountNotFoundPlugin implements ErrorFilter {
    private final Function1 onAccountNotFoundAction;
    private final CauseChainFilter errorFilterChain;

    public AccountNotFoundPlugin(Function1<? super String, kotlin.Unit> onAccountNotFoundAction) {
        Intrinsics.checkNotNullParameter(onAccountNotFoundAction, "onAccountNotFoundAction");
        this.onAccountNotFoundAction = onAccountNotFoundAction;
        this.errorFilterChain = ErrorUtils.wrap(new ErrorFilter() {
            @Override // app.errors.ErrorFilter
            public Throwable filter(Throwable error) {
                Intrinsics.checkNotNullParameter(error, "error");
                if (error instanceof AccountNotFoundException) {
                    AccountNotFoundPlugin.access$getOnAccountNotFoundAction(AccountNotFoundPlugin.this).invoke(((AccountNotFoundException) error).getUsername());
                    // Returning null marks the error as handled, so an enclosing chain stops.
                    return null;
                }
                return error;
            }
        });
    }

    public static final Function1 access$getOnAccountNotFoundAction(AccountNotFoundPlugin accountNotFoundPlugin) {
        return accountNotFoundPlugin.onAccountNotFoundAction;
    }

    @Override // app.errors.ErrorFilter
    public Throwable filter(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        return this.errorFilterChain.filter(error);
    }
}
