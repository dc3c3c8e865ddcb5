/*
 * Stores local accounts: find by id or email, count, list all, add with Credentials, update with
 * or without new Credentials, remove, and read an account's Credentials back. The count comes back
 * as a boxed Long inside a Call.
 */
package api;

import app.model3.Account;
import app.model3.Credentials;
import com.rensabex.talsania.core.Call;
import java.util.List;
import kotlin.Unit;

/**
 * The accounts kept on this device, with their encrypted credentials.
 */
public interface ResourceApi {
    Call<Account> findById(long id);

    Call<Long> count();

    Call<List<Account>> all();

    Call<Account> findByEmail(String email);

    Call<Account> add(Account account, Credentials credentials);

    Call<Account> update(Account account);

    Call<Account> update(Account account, Credentials credentials);

    Call<Unit> remove(Account account);

    Call<Credentials> credentials(Account account);
}
