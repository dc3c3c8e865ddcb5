/*
 * Supplies the ConfigurationHost enum value for the current activity by resolving the activity
 * provider on each get call. The target-kind decision is left to
 * ConfigurationModuleHost.provideHost.
 */
package app.configuration3;

import com.rensabex.talsania.ui.configuration.ConfigurationActivity;
import com.rensabex.talsania.ui.configuration.ConfigurationHost;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HostFactory implements Factory {
  private final Provider<ConfigurationActivity> activityProvider;
  
  private final ConfigurationModuleHost module;
  
  public HostFactory(ConfigurationModuleHost module, Provider<ConfigurationActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }
  
  public static HostFactory create(ConfigurationModuleHost module, Provider<ConfigurationActivity> activityProvider) {
    return new HostFactory(module, activityProvider);
  }
  
  public static ConfigurationHost provideHost(ConfigurationModuleHost module, ConfigurationActivity activity) {
    // provideHost either returns one of GROUP, ZONE or LIGHT or throws IllegalStateException; the
    // null check here guards only against a null return.
    return (ConfigurationHost)Preconditions.checkNotNullFromProvides(module.provideHost(activity));
  }
  
  @Override
  public ConfigurationHost get() {
    return provideHost(this.module, (ConfigurationActivity)this.activityProvider.get());
  }
}
