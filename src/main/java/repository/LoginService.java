/*
 * Declares a log-in call for an account, with a behavior for unauthorized accounts and a boolean
 * flag, plus a static helper that applies the flag's default.
 */
package repository;

import com.rensabex.talsania.components.models.AccountUnauthorizedBehavior;

import app.coroutine.Continuation;
import app.model3.Account;

public interface LoginService {
    Object logIn(Account account, AccountUnauthorizedBehavior accountUnauthorizedBehavior, boolean flag, Continuation continuation);

    public static abstract class DefaultArgumentsHelper {
        // Applies the default flag of true when bit 4 of the mask is set.
        public static Object logIn$default(LoginService iLoginService, Account account, AccountUnauthorizedBehavior accountUnauthorizedBehavior, boolean flag, Continuation continuation, int mask, Object handler) {
            // A non-null handler always throws UnsupportedOperationException, so callers pass
            // null.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: logIn");
            }
            // Only bit 4 is tested. For example, mask 5 forces the flag to true, while mask 1
            // passes the caller's flag through.
            if ((mask & 4) != 0) {
                flag = true;
            }
            return iLoginService.logIn(account, accountUnauthorizedBehavior, flag, continuation);
        }
    }
}
