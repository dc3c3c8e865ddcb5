/*
 * Supplies a SensorDataSource for the add-sensor screen. get() takes the fragment and the
 * repository from its two providers and hands them, with the stored module, to
 * AddSensorModule.provideComposition, which must not return null. The static create and
 * provideSensorDataSource methods give the same path without holding providers.
 */
package app.devices.sensors;

import app.repository2.TalsaNiaRepository;

import com.rensabex.talsania.ui.deviceadd.sensors.add.AddSensorFragment;
import com.rensabex.talsania.ui.deviceadd.sensors.add.AddSensorModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AddSensorModule_ProvideDataSourceFactory implements Factory {
  private final AddSensorModule module;

  /**
   * Must yield an AddSensorFragment, or the cast in get() fails.
   */
  private final Provider fragmentProvider;

  /**
   * Despite its name, this supplies the TalsaNiaRepository.
   */
  private final Provider argsProvider;

  public AddSensorModule_ProvideDataSourceFactory(AddSensorModule module, Provider fragmentProvider,
                                                  Provider argsProvider) {
    super();
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.argsProvider = argsProvider;
  }

  @Override
  public SensorDataSource get() {
    // Both providers are queried again on every call, and nothing is cached in this factory.
    return provideSensorDataSource(this.module,
            (AddSensorFragment)this.fragmentProvider.get(), (TalsaNiaRepository)this.argsProvider.get());
  }

  public static AddSensorModule_ProvideDataSourceFactory create(AddSensorModule module,
                                                                Provider fragmentProvider,
                                                                Provider argsProvider) {
    // Arguments are untyped Provider, so their order must match the constructor's order.
    return new AddSensorModule_ProvideDataSourceFactory(module, fragmentProvider, argsProvider);
  }

  public static SensorDataSource provideSensorDataSource(AddSensorModule module,
                                                         AddSensorFragment fragment,
                                                         TalsaNiaRepository repository) {
    // A null from provideComposition throws here instead of being returned, and only a non-null
    // result is cast to SensorDataSource.
    return (SensorDataSource)Preconditions.checkNotNullFromProvides(module.provideComposition(fragment, repository));
  }
}
