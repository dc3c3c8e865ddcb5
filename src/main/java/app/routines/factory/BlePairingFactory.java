package app.routines.factory;

import app.model3.Account;
import com.rensabex.talsania.core.Call;

/**
 * Supplies only the login call, for callers that do not need deletion.
 */
public interface BlePairingFactory {
    Call loginRoutine(Account account);
}
