package app.routines.factory;

import app.model3.Account;
import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.data.AccountDeletionMode;

/**
 * Builds the account-level calls: one for deletion in a given mode and one for removing an account.
 */
public interface RoutineFactory {
    Call deletionRoutine(AccountDeletionMode deleteMode);
    Call removalRoutine(Account account);
}
