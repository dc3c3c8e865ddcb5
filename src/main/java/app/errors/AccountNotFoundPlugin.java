package app.errors;

import com.rensabex.talsania.core.data.AccountNotFoundException;
import functions.l_2;
import yi.k_2;

/**
 * Consumes an AccountNotFoundException anywhere in an error's cause chain by handing its username
 * to the action. Every other error is returned unchanged.
 */
public final class AccountNotFoundPlugin implements ErrorFilter {
    private final l_2 onAccountNotFoundAction;
    private final CauseChainFilter errorFilterChain;

    public AccountNotFoundPlugin(l_2 onAccountNotFoundAction) {
        k_2.g(onAccountNotFoundAction, "onAccountNotFoundAction");
        this.onAccountNotFoundAction = onAccountNotFoundAction;
        this.errorFilterChain = ErrorUtils.wrap(new ErrorFilter() {
            @Override // app.errors.ErrorFilter
            public Throwable filter(Throwable error) {
                k_2.g(error, "error");
                if (error instanceof AccountNotFoundException) {
                    // Returning null marks the error as handled, so the chain stops and no later
                    // filter sees it.
                    AccountNotFoundPlugin.access$getOnAccountNotFoundAction(AccountNotFoundPlugin.this).j(((AccountNotFoundException) error).getUsername());
                    return null;
                }
                return error;
            }
        });
    }

    public static final l_2 access$getOnAccountNotFoundAction(AccountNotFoundPlugin accountNotFoundPlugin) {
        return accountNotFoundPlugin.onAccountNotFoundAction;
    }

    @Override // app.errors.ErrorFilter
    public Throwable filter(Throwable error) {
        k_2.g(error, "error");
        return this.errorFilterChain.filter(error);
    }
}
