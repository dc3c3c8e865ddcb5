/*
 * Builds a ReportProblemViewModel from five providers, matched by position. The first two supply
 * the ProblemReporter and PerAppFeatureSource constructor arguments. The last three supply a
 * NetworkStatusProvider, an AccountDeletionService and an AccountErrorSink, which
 * ViewModelInjector sets after construction. get resolves every provider on each call and returns
 * a new view model each time.
 */
package app.reportproblem;

import com.rensabex.talsania.ui.reportproblem.ReportProblemViewModel;

import dagger.internal.Factory;

import app.account.AccountErrorSink;
import app.account2.AccountDeletionService;
import app.connectivity.NetworkStatusProvider;
import app.features.PerAppFeatureSource;
import app.observe.ViewModelInjector;
import app.report.ProblemReporter;

import javax.inject.Provider;

public final class ReportProblemViewModelFactory implements Factory {
    private final Provider repositoryProvider;
    private final Provider scopeProvider;
    private final Provider navigatorProvider;
    private final Provider analyticsProvider;
    private final Provider serviceProvider;

    /**
     * Position matters: the argument order here decides which provider feeds which cast in get.
     */
    public ReportProblemViewModelFactory(Provider provider2, Provider provider22, Provider provider23, Provider provider24, Provider provider25) {
        this.repositoryProvider = provider2;
        this.scopeProvider = provider22;
        this.navigatorProvider = provider23;
        this.analyticsProvider = provider24;
        this.serviceProvider = provider25;
    }

    public static ReportProblemViewModelFactory create(Provider provider2, Provider provider22, Provider provider23, Provider provider24, Provider provider25) {
        return new ReportProblemViewModelFactory(provider2, provider22, provider23, provider24, provider25);
    }

    public static ReportProblemViewModel newInstance(ProblemReporter problemReporter, PerAppFeatureSource perAppFeatureSource) {
        return new ReportProblemViewModel(problemReporter, perAppFeatureSource);
    }

    @Override
    public ReportProblemViewModel get() {
        // Constructor arguments resolve first, because the member injections that follow need the
        // instance. A provider that returns another type fails with ClassCastException at its
        // cast.
        ReportProblemViewModel reportProblemViewModelNewInstance = newInstance((ProblemReporter) this.repositoryProvider.get(), (PerAppFeatureSource) this.scopeProvider.get());
        // The field names differ from their use: navigatorProvider supplies the
        // NetworkStatusProvider, analyticsProvider the AccountDeletionService, and serviceProvider
        // the AccountErrorSink.
        ViewModelInjector.injectEvents(reportProblemViewModelNewInstance, (NetworkStatusProvider) this.navigatorProvider.get());
        ViewModelInjector.injectStatus(reportProblemViewModelNewInstance, (AccountDeletionService) this.analyticsProvider.get());
        ViewModelInjector.injectNavigator(reportProblemViewModelNewInstance, (AccountErrorSink) this.serviceProvider.get());
        return reportProblemViewModelNewInstance;
    }
}
