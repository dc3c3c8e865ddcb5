/*
 * Supplies a ConfigurationComposition on demand. Each get call resolves the activity and
 * repository providers at that moment and hands both, with the directly held module, to
 * ConfigurationModuleHost.provideComposition. That method builds a new composition from the
 * activity's current intent on every call.
 */
package app.configuration3;

import com.rensabex.talsania.ui.configuration.ConfigurationActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import app.repository2.TalsaNiaRepository;

public final class CompositionFactory implements Factory {
  private final Provider<ConfigurationActivity> activityProvider;
  
  private final ConfigurationModuleHost module;
  
  private final Provider<TalsaNiaRepository> talsaNiaProvider;
  
  public CompositionFactory(ConfigurationModuleHost module, Provider<ConfigurationActivity> activityProvider, Provider<TalsaNiaRepository> talsaNiaProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.talsaNiaProvider = talsaNiaProvider;
  }
  
  public static CompositionFactory create(ConfigurationModuleHost module, Provider<ConfigurationActivity> activityProvider, Provider<TalsaNiaRepository> talsaNiaProvider) {
    return new CompositionFactory(module, activityProvider, talsaNiaProvider);
  }
  
  /**
   * Static path that needs no factory instance. Dagger's checkNotNullFromProvides throws a
   * NullPointerException if the module returns null, so a null composition is never handed on to
   * the code that asked for it.
   */
  public static ConfigurationComposition provideComposition(ConfigurationModuleHost module, ConfigurationActivity activity, TalsaNiaRepository talsaNia) {
    return (ConfigurationComposition)Preconditions.checkNotNullFromProvides(module.provideComposition(activity, talsaNia));
  }
  
  @Override
  public ConfigurationComposition get() {
    return provideComposition(this.module, (ConfigurationActivity)this.activityProvider.get(), (TalsaNiaRepository)this.talsaNiaProvider.get());
  }
}
