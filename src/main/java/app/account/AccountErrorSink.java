package app.account;

import com.rensabex.talsania.components.models.AccountException;

public interface AccountErrorSink extends oj.b_2 {
    /**
     * Passes an account exception on to whoever reads this sink.
     */
    void reportException(AccountException exception);
}
