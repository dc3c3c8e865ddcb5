/*
 * Dagger factory that builds an AddGatewayViewModel in two steps. The constructor receives the
 * repository, the screen Args and the notification callbacks. Three more dependencies are then set
 * through ViewModelInjector. Each get() call draws values from the providers and returns a new
 * instance.
 */
package app.gateway;

import addgateway.Args;

import com.rensabex.talsania.components.effects.notification.NotificationCallbacks;
import com.rensabex.talsania.ui.deviceadd.gateways.commissioning.AddGatewayViewModel;

import app.account.AccountErrorSink;
import app.account2.AccountDeletionService;
import app.connectivity.NetworkStatusProvider;
import app.observe.ViewModelInjector;
import app.repository2.TalsaNiaRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddGatewayViewModelFactory implements Factory {
  /**
   * As the casts in get() show, resourcesProvider supplies the repository, stateProvider the Args
   * and routerProvider the NotificationCallbacks. viewStateProvider supplies a
   * NetworkStatusProvider, eventProvider an AccountDeletionService and actionProvider an
   * AccountErrorSink.
   */
  private final Provider resourcesProvider;
  private final Provider stateProvider;
  private final Provider routerProvider;
  private final Provider viewStateProvider;
  private final Provider eventProvider;
  private final Provider actionProvider;

  public AddGatewayViewModelFactory(Provider resourcesProvider, Provider stateProvider, Provider routerProvider, Provider viewStateProvider, Provider eventProvider, Provider actionProvider) {
    this.resourcesProvider = resourcesProvider;
    this.stateProvider = stateProvider;
    this.routerProvider = routerProvider;
    this.viewStateProvider = viewStateProvider;
    this.eventProvider = eventProvider;
    this.actionProvider = actionProvider;
  }

  public static AddGatewayViewModelFactory create(Provider resourcesProvider, Provider stateProvider, Provider routerProvider, Provider viewStateProvider, Provider eventProvider, Provider actionProvider) {
    return new AddGatewayViewModelFactory(resourcesProvider, stateProvider, routerProvider, viewStateProvider, eventProvider, actionProvider);
  }

  public static AddGatewayViewModel newInstance(TalsaNiaRepository resources, Args state, NotificationCallbacks router) {
    return new AddGatewayViewModel(resources, state, router);
  }

  @Override
  public AddGatewayViewModel get() {
    AddGatewayViewModel instance = newInstance((TalsaNiaRepository)resourcesProvider.get(), (Args)stateProvider.get(), (NotificationCallbacks)routerProvider.get());
    // These three values are injected after construction, so they are not yet set while the view
    // model's constructor runs.
    ViewModelInjector.injectEvents(instance, (NetworkStatusProvider)viewStateProvider.get());
    ViewModelInjector.injectStatus(instance, (AccountDeletionService)eventProvider.get());
    ViewModelInjector.injectNavigator(instance, (AccountErrorSink)actionProvider.get());
    return instance;
  }
}
