/*
 * Dagger factory that produces Args for the gateway-adding screen. get() takes the fragment from
 * its provider and passes it to the module's provideAddGatewayArgs.
 */
package app.gateway;

import addgateway.Args;

import com.rensabex.talsania.ui.deviceadd.gateways.commissioning.AddGatewayFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AddGatewayStateFactory implements Factory {
  private final AddGatewayModule module;
  private final Provider fragmentProvider;

  public AddGatewayStateFactory(AddGatewayModule module, Provider fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  public static Args provideArgs(AddGatewayModule module, AddGatewayFragment fragment) {
    // checkNotNullFromProvides throws if the module returns null, because the binding is declared
    // non-null.
    return (Args) Preconditions.checkNotNullFromProvides(module.provideAddGatewayArgs(fragment));
  }

  public static AddGatewayStateFactory create(AddGatewayModule module, Provider fragmentProvider) {
    return new AddGatewayStateFactory(module, fragmentProvider);
  }

  @Override
  public Args get() {
    return provideArgs(module, (AddGatewayFragment)fragmentProvider.get());
  }
}
