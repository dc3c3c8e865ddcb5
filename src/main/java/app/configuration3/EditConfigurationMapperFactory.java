/*
 * Supplies the edit configuration mapper by resolving the composition provider on each get call
 * and passing it to ConfigurationModule.provideEditConfigurationMapper. A null mapper is rejected
 * with Dagger's checkNotNullFromProvides.
 */
package app.configuration3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.customersupport.mapping.SuspendFunction;
import javax.inject.Provider;

public final class EditConfigurationMapperFactory implements Factory {
  private final Provider<ConfigurationComposition> composition;
  
  private final ConfigurationModule module;
  
  public EditConfigurationMapperFactory(ConfigurationModule module, Provider<ConfigurationComposition> composition) {
    this.module = module;
    this.composition = composition;
  }
  
  public static EditConfigurationMapperFactory create(ConfigurationModule module, Provider<ConfigurationComposition> composition) {
    return new EditConfigurationMapperFactory(module, composition);
  }
  
  public static SuspendFunction provideInstance(ConfigurationModule module, ConfigurationComposition composition) {
    return (SuspendFunction)Preconditions.checkNotNullFromProvides(module.provideEditConfigurationMapper(composition));
  }
  
  @Override
  public SuspendFunction get() {
    // Each call resolves the composition anew and builds a new mapper chain around it.
    return provideInstance(this.module, (ConfigurationComposition)this.composition.get());
  }
}
