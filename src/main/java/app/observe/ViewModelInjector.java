/*
 * Static setters that write dependencies straight into fields of a BaseViewModel, with no null
 * checks. The method names do not match what they fill: injectEvents sets the network status
 * provider, injectNavigator the account error sink, and injectStatus the account deletion service.
 */
package app.observe;

import app.account.AccountErrorSink;
import app.account2.AccountDeletionService;
import app.connectivity.NetworkStatusProvider;
import com.rensabex.talsania.arch.BaseViewModel;

public abstract class ViewModelInjector {
    public static final void injectEvents(BaseViewModel baseViewModel, NetworkStatusProvider networkStatusProvider) {
        baseViewModel.networkStatusProvider = networkStatusProvider;
    }

    public static final void injectNavigator(BaseViewModel baseViewModel, AccountErrorSink accountErrorSink) {
        baseViewModel.accountExceptionFlow = accountErrorSink;
    }

    public static final void injectStatus(BaseViewModel baseViewModel, AccountDeletionService accountDeletionService) {
        baseViewModel.deleteAccountUseCase = accountDeletionService;
    }
}
