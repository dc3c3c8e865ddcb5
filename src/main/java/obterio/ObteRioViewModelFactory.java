/*
 * Creates ObteRio view models: newInstance passes the repository, an AddProjectViewModel2 and the
 * fragment args to the constructor, and get() then adds further members through ViewModelInjector.
 * The constructor and create() only store the providers. A missing dependency therefore surfaces
 * in get(), not when the factory is built.
 */
package obterio;

import addproject.AddProjectViewModel2;

import app.account.AccountErrorSink;
import app.account2.AccountDeletionService;
import app.connectivity.NetworkStatusProvider;
import app.observe.ViewModelInjector;
import app.repository2.TalsaNiaRepository;

import com.rensabex.talsania.ui.dashboard.project.add.obterio.ObteRioViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new ObteRioViewModel, then sets three members after construction.
 */
public final class ObteRioViewModelFactory implements Factory<ObteRioViewModel> {
  private final Provider<TalsaNiaRepository> sdkProvider;

  private final Provider<AddProjectViewModel2> repositoryProvider;

  private final Provider<ObteRioFragmentArgs> argsProvider;

  private final Provider<NetworkStatusProvider> notificationEffectsProvider;

  private final Provider<AccountDeletionService> commandProvider;

  private final Provider<AccountErrorSink> loggerProvider;

  public ObteRioViewModelFactory(Provider<TalsaNiaRepository> sdkProvider,
      Provider<AddProjectViewModel2> repositoryProvider,
      Provider<ObteRioFragmentArgs> argsProvider,
      Provider<NetworkStatusProvider> notificationEffectsProvider,
      Provider<AccountDeletionService> commandProvider,
      Provider<AccountErrorSink> loggerProvider) {
    this.sdkProvider = sdkProvider;
    this.repositoryProvider = repositoryProvider;
    this.argsProvider = argsProvider;
    this.notificationEffectsProvider = notificationEffectsProvider;
    this.commandProvider = commandProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public ObteRioViewModel get() {
    // Providers are read in the order sdk, repository, args; a throw from any of them stops the
    // call before construction.
    ObteRioViewModel instance = newInstance(sdkProvider.get(), repositoryProvider.get(), argsProvider.get());
    // Because these run after the constructor, the constructor cannot read them. injectEvents
    // receives the NetworkStatusProvider from notificationEffectsProvider, injectStatus receives
    // the AccountDeletionService from commandProvider, and injectNavigator receives the
    // AccountErrorSink from loggerProvider.
    ViewModelInjector.injectEvents(instance, notificationEffectsProvider.get());
    ViewModelInjector.injectStatus(instance, commandProvider.get());
    ViewModelInjector.injectNavigator(instance, loggerProvider.get());
    return instance;
  }

  public static ObteRioViewModelFactory create(
      Provider<TalsaNiaRepository> sdkProvider,
      Provider<AddProjectViewModel2> repositoryProvider,
      Provider<ObteRioFragmentArgs> argsProvider,
      Provider<NetworkStatusProvider> notificationEffectsProvider,
      Provider<AccountDeletionService> commandProvider,
      Provider<AccountErrorSink> loggerProvider) {
    return new ObteRioViewModelFactory(sdkProvider, repositoryProvider, argsProvider, notificationEffectsProvider, commandProvider, loggerProvider);
  }

  /**
   * Called directly, this yields an object whose three injected members are still unset.
   */
  public static ObteRioViewModel newInstance(TalsaNiaRepository sdk,
      AddProjectViewModel2 repository, ObteRioFragmentArgs args) {
    return new ObteRioViewModel(sdk, repository, args);
  }
}
