/*
 * Account storage operations: count, list all, find by email or id, insert, update and delete.
 */
package app.backup;

import java.util.List;

import app.model.Account;

public interface AccountDao {
   long count();

   void delete(Account account);

   List<Account> getAll();

   Account findByEmail(String email);

   Account findById(long id);

   long insert(Account account);

   void update(Account account);
}
