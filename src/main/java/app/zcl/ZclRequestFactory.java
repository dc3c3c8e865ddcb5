package app.zcl;

import app.model3.SchemeDefinition;
import app.schemes.SchemeResolver;

import com.rensabex.talsania.core.Call;

/**
 * Only buildWriteRequest works without a SchemeDefinition; the other four need a definition and a
 * resolver.
 */
public interface ZclRequestFactory {
    Call buildConfigRequest(SchemeDefinition schemeDefinition, SchemeResolver schemeResolver);

    Call buildGroupRequest(SchemeDefinition schemeDefinition, SchemeResolver schemeResolver);

    Call buildReadRequest(SchemeDefinition schemeDefinition, SchemeResolver schemeResolver);

    Call buildSceneRequest(SchemeDefinition schemeDefinition, SchemeResolver schemeResolver);

    Call buildWriteRequest(SchemeResolver schemeResolver);
}
