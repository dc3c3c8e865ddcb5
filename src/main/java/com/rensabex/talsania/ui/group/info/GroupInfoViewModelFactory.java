/*
 * Dagger factory that builds a GroupInfoViewModel in two steps: newInstance passes six
 * dependencies to the constructor, then ViewModelInjector sets three more on the finished object.
 * Each get call reads every provider once and returns a new view model. create and the constructor
 * only store providers, so nothing is resolved before get.
 */
package com.rensabex.talsania.ui.group.info;

import com.rensabex.talsania.ui.dashboard.DashboardViewModel;

import app.account.AccountErrorSink;
import app.account2.AccountDeletionService;
import app.connectivity.NetworkStatusProvider;
import app.observe.ViewModelInjector;
import app.repository2.TalsaNiaRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import repository.IntervalEnergyReadingsSource;
import repository.LightFetcher;
import repository.TimedEnergyFetcher;

public final class GroupInfoViewModelFactory implements Factory<GroupInfoViewModel> {
  /**
   * Parameter names do not describe the types they carry; for example, userProvider holds a
   * LightFetcher and settingsProvider an IntervalEnergyReadingsSource. Go by the generic type when
   * wiring or changing this list.
   */
  public GroupInfoViewModelFactory(Provider<TalsaNiaRepository> talsaNiaProvider,
      Provider<GroupInfoViewModel.Args> argsProvider,
      Provider<DashboardViewModel> dashboardViewModelProvider,
      Provider<LightFetcher> userProvider,
      Provider<TimedEnergyFetcher> deviceRepositoryProvider,
      Provider<IntervalEnergyReadingsSource> settingsProvider,
      Provider<AccountDeletionService> eventProvider, Provider<NetworkStatusProvider> loggerProvider,
      Provider<AccountErrorSink> analyticsProvider) {
    this.talsaNiaProvider = talsaNiaProvider;
    this.argsProvider = argsProvider;
    this.dashboardViewModelProvider = dashboardViewModelProvider;
    this.userProvider = userProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.settingsProvider = settingsProvider;
    this.eventProvider = eventProvider;
    this.loggerProvider = loggerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public GroupInfoViewModel get() {
    // Argument order follows newInstance's parameters, so any reordering there must be matched
    // here.
    GroupInfoViewModel result = newInstance(talsaNiaProvider.get(), argsProvider.get(), dashboardViewModelProvider.get(), userProvider.get(), deviceRepositoryProvider.get(), settingsProvider.get());
    // These injections run after construction, so the constructor cannot use these values. The
    // names cross over: loggerProvider's NetworkStatusProvider goes to injectEvents,
    // eventProvider's AccountDeletionService to injectStatus, and analyticsProvider's
    // AccountErrorSink to injectNavigator.
    ViewModelInjector.injectEvents(result, loggerProvider.get());
    ViewModelInjector.injectStatus(result, eventProvider.get());
    ViewModelInjector.injectNavigator(result, analyticsProvider.get());
    return result;
  }

  public static GroupInfoViewModelFactory create(
      Provider<TalsaNiaRepository> talsaNiaProvider,
      Provider<GroupInfoViewModel.Args> argsProvider,
      Provider<DashboardViewModel> dashboardViewModelProvider,
      Provider<LightFetcher> userProvider,
      Provider<TimedEnergyFetcher> deviceRepositoryProvider,
      Provider<IntervalEnergyReadingsSource> settingsProvider,
      Provider<AccountDeletionService> eventProvider, Provider<NetworkStatusProvider> loggerProvider,
      Provider<AccountErrorSink> analyticsProvider) {
    return new GroupInfoViewModelFactory(talsaNiaProvider, argsProvider, dashboardViewModelProvider, userProvider, deviceRepositoryProvider, settingsProvider, eventProvider, loggerProvider, analyticsProvider);
  }

  /**
   * Builds the view model without field injection, so a caller using it directly must still apply
   * the three ViewModelInjector calls that get performs.
   */
  public static GroupInfoViewModel newInstance(TalsaNiaRepository talsaNia,
      GroupInfoViewModel.Args args, DashboardViewModel dashboardViewModel, LightFetcher userSource,
      TimedEnergyFetcher deviceRepository,
      IntervalEnergyReadingsSource settings) {
    return new GroupInfoViewModel(talsaNia, args, dashboardViewModel, userSource, deviceRepository, settings);
  }

  private final Provider<TalsaNiaRepository> talsaNiaProvider;

  private final Provider<GroupInfoViewModel.Args> argsProvider;

  private final Provider<DashboardViewModel> dashboardViewModelProvider;

  private final Provider<LightFetcher> userProvider;

  private final Provider<TimedEnergyFetcher> deviceRepositoryProvider;

  private final Provider<IntervalEnergyReadingsSource> settingsProvider;

  private final Provider<AccountDeletionService> eventProvider;

  private final Provider<NetworkStatusProvider> loggerProvider;

  private final Provider<AccountErrorSink> analyticsProvider;
}
