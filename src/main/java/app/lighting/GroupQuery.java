/*
 * Returns the feature schemes that count as groups for a single light.
 */
package app.lighting;

import com.rensabex.talsania.core.data.Light;

import app.config.model.FeatureScheme;
import java.util.List;

public interface GroupQuery {

    public abstract List<FeatureScheme> getGroups(final Light light);
}
