/*
 * Supplies configuration and default values for hybrid groups. Implementers write only the two
 * abstract calls; loadGroup and loadGroupHybrid are default aliases that the hybrid routine calls.
 */
package config.loading;

import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.data.Group;
import com.rensabex.talsania.sdk.features.configuration.ConfigurationValue;

import java.util.List;

import app.configuration2.Configuration2;

public interface HybridGroupLoading {
    Call<Configuration2> loadHybridConfigurationCall(Group group);

    Call<List<ConfigurationValue>> loadHybridDefaultConfigurationCall(Group group);

    // The group's configuration and its scheme's values as the hybrid routines name them.

    default Call<Configuration2> loadGroup(Group group) {
        return loadHybridConfigurationCall(group);
    }

    default Call<List<ConfigurationValue>> loadGroupHybrid(Group group) {
        return loadHybridDefaultConfigurationCall(group);
    }
}
