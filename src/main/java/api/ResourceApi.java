package api;

import app.model3.Account;
import app.model3.Credentials;
import com.rensabex.talsania.core.Call;

/**
 * Every operation returns a Call; only patch and updateWithOptions also take Credentials.
 */
public interface ResourceApi {
    Call delete(Account account);
    Call create(Account account);
    Call patch(Account account, Credentials credentials);
    Call update(Account account);
    Call updateWithOptions(Account account, Credentials credentials);
    Call getByName(String name);
    Call refresh();
    Call getAll();
    Call getById(long value);
}
