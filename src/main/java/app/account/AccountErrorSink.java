/*
 * Exceptions go in through reportException and come out to collectors of this Flow.
 */
package app.account;

import com.rensabex.talsania.components.models.AccountException;
import kotlinx.coroutines.flow.Flow;

public interface AccountErrorSink extends Flow<AccountException> {
    void reportException(AccountException exception);
}
