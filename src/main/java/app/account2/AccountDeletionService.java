/*
 * Declares a two-step account deletion: request it in a chosen mode, then confirm it with a code;
 * both calls suspend.
 */
package app.account2;

import com.rensabex.talsania.core.data.AccountDeletionMode;

import kotlin.coroutines.Continuation;

public interface AccountDeletionService {

    public abstract Object requestDeletion(AccountDeletionMode mode, Continuation continuation);

    public abstract Object confirmDeletion(String code, Continuation continuation);
}
