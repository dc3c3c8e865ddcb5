/*
 * Builds a ProblemReporter from five untyped providers: Context, TimberLogFileShareManager,
 * LogFormatter, FileEncryptor and DispatcherSourceSet. get() casts each value in that order and
 * forwards the values to UseCaseModule.provideExportReportProblemUseCase, whose name differs from
 * this factory's. Every call resolves all the providers again, and a null from the module is
 * rejected.
 */
package app.di2;

import android.content.Context;

import app.report.ProblemReporter;
import com.rensabex.talsania.data.TimberLogFileShareManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import encryption.FileEncryptor;
import encryption.LogFormatter;
import javax.inject.Provider;

public final class ProvideLogShareFactory implements Factory<ProblemReporter> {
    private final UseCaseModule module;

    private final Provider provider;

    private final Provider provider2;

    private final Provider provider3;

    private final Provider provider4;

    private final Provider provider5;

    /**
     * Order matters and is not checked here: putting the FileEncryptor provider third, as
     * ProvideExportProjectDataUseCaseFactory does, fails the LogFormatter cast in get() with
     * ClassCastException.
     */
    public ProvideLogShareFactory(UseCaseModule module, Provider provider,
                                  Provider provider2,
                                  Provider provider3, Provider provider4,
                                  Provider provider5) {
        this.module = module;
        this.provider = provider;
        this.provider2 = provider2;
        this.provider3 = provider3;
        this.provider4 = provider4;
        this.provider5 = provider5;
    }

    @Override
    public ProblemReporter get() {
        return proxyProvideLogShare(module, (Context) provider.get(), (TimberLogFileShareManager) provider2.get(),
            (LogFormatter) provider3.get(), (FileEncryptor) provider4.get(),
            (DispatcherSourceSet) provider5.get());
    }

    /**
     * Takes the same arguments in the same order as the constructor.
     */
    public static ProvideLogShareFactory create(UseCaseModule module,
                                                Provider provider,
                                                Provider provider2,
                                                Provider provider3, Provider provider4,
                                                Provider provider5) {
        return new ProvideLogShareFactory(module, provider, provider2, provider3, provider4, provider5);
    }

    public static ProblemReporter proxyProvideLogShare(UseCaseModule instance, Context context,
                                                       TimberLogFileShareManager timberLogFileShareManager, LogFormatter logFormatter,
                                                       FileEncryptor fileEncryptor, DispatcherSourceSet dispatcherSourceSet) {
        ProblemReporter result =
            instance.provideExportReportProblemUseCase(context, timberLogFileShareManager, logFormatter,
                fileEncryptor, dispatcherSourceSet);
        // checkNotNullFromProvides throws NullPointerException if
        // provideExportReportProblemUseCase returned null.
        return Preconditions.checkNotNullFromProvides(result);
    }
}
