/*
 * Activity-level bindings that decide which kind of target the configuration screen edits.
 * provideComposition and provideHost both read ConfigurationArgs from the launching intent's
 * extras and apply the same rule. Exactly one of groupId, zoneId or lightAddress may be set, and
 * that choice yields matching composition and host values. provideShareViewModel scopes the shared
 * view model to the activity.
 */
package app.configuration3;

import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;

import com.rensabex.talsania.ui.configuration.BaseConfigurationComposition;
import com.rensabex.talsania.ui.configuration.ConfigurationActivity;
import com.rensabex.talsania.ui.configuration.ConfigurationArgs;
import com.rensabex.talsania.ui.configuration.ConfigurationHost;
import com.rensabex.talsania.ui.configuration.ConfigurationShareViewModel;
import com.rensabex.talsania.ui.configuration.GroupConfigurationComposition;
import com.rensabex.talsania.ui.configuration.LightConfigurationComposition;
import com.rensabex.talsania.ui.configuration.ZoneConfigurationComposition;

import app.di.InjectedViewModelFactory;
import app.extensions2.IntentKt;
import app.model3.ConversionsKt;
import app.repository2.TalsaNiaRepository;

import kotlin.jvm.internal.Intrinsics;

public final class ConfigurationModuleHost {
  public final ConfigurationComposition provideComposition(ConfigurationActivity activity, TalsaNiaRepository talsaNia) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    Intrinsics.checkNotNullParameter(talsaNia, "talsaNia");
    ConfigurationActivityArgs.Factory factory = ConfigurationActivityArgs.factory;
    Intent intent = activity.getIntent();
    Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
    ConfigurationArgs configurationArgs = factory.fromBundle(IntentKt.requireExtras(intent)).getConfigurationArgs();
    BaseConfigurationComposition composition;
    // Branch test, for example groupId "g1", zoneId null, lightAddress null gives a
    // GroupConfigurationComposition for "g1". With zoneId "z1" as well, this branch and the next
    // both fail and the check below throws.
    if (configurationArgs.getGroupId() != null && configurationArgs.getZoneId() == null && configurationArgs.getLightAddress() == null) {
      composition = new GroupConfigurationComposition(talsaNia, configurationArgs.getGroupId());
    } else if (configurationArgs.getGroupId() == null && configurationArgs.getZoneId() != null && configurationArgs.getLightAddress() == null) {
      composition = new ZoneConfigurationComposition(talsaNia, configurationArgs.getZoneId());
    } else {
      // Reached when neither single-id branch matched. It throws unless groupId and zoneId are
      // both null and lightAddress is set. No ids at all, or two or three ids, therefore end in
      // IllegalStateException rather than a default target.
      if (configurationArgs.getGroupId() != null || configurationArgs.getZoneId() != null || configurationArgs.getLightAddress() == null) {
        throw new IllegalStateException("Either group id or light address should be provided.");
      }
      // The light address arrives as text and is converted with textToNormalizedByteString before
      // it reaches the light composition.
      composition = new LightConfigurationComposition(talsaNia, ConversionsKt.textToNormalizedByteString(configurationArgs.getLightAddress()));
    } 
    return composition;
  }
  
  /**
   * The conditions repeat those in provideComposition exactly; if either method changes alone, the
   * host enum could name a different target kind than the composition in use.
   */
  public final ConfigurationHost provideHost(ConfigurationActivity activity) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    ConfigurationActivityArgs.Factory factory = ConfigurationActivityArgs.factory;
    Intent intent = activity.getIntent();
    Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
    ConfigurationArgs configurationArgs = factory.fromBundle(IntentKt.requireExtras(intent)).getConfigurationArgs();
    ConfigurationHost configurationHost;
    if (configurationArgs.getGroupId() != null && configurationArgs.getZoneId() == null && configurationArgs.getLightAddress() == null) {
      configurationHost = ConfigurationHost.GROUP;
    } else if (configurationArgs.getGroupId() == null && configurationArgs.getZoneId() != null && configurationArgs.getLightAddress() == null) {
      configurationHost = ConfigurationHost.ZONE;
    } else {
      if (configurationArgs.getGroupId() != null || configurationArgs.getZoneId() != null || configurationArgs.getLightAddress() == null) {
        throw new IllegalStateException("Either group id or light address should be provided.");
      }
      configurationHost = ConfigurationHost.LIGHT;
    } 
    return configurationHost;
  }
  
  public final ConfigurationShareViewModel provideShareViewModel(ConfigurationActivity activity, InjectedViewModelFactory provider) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    Intrinsics.checkNotNullParameter(provider, "provider");
    // Keyed to the activity, so every fragment of this activity that asks through the same store
    // receives one shared instance.
    return (ConfigurationShareViewModel)(new ViewModelProvider(activity, provider.getViewModelFactory())).get(ConfigurationShareViewModel.class);
  }
}
