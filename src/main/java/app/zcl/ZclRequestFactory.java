package app.zcl;

import app.model3.SchemeDefinition;
import app.schemes.SchemeResolver;

import com.rensabex.talsania.core.Call;

/**
 * A source of scheme documents. supportedDevices works without a SchemeDefinition; the other four
 * need a definition and a resolver. Each call yields what the resolver makes of the document.
 */
public interface ZclRequestFactory {
    Call<Object> toolScheme(SchemeDefinition schemeDefinition, SchemeResolver schemeResolver);

    Call<Object> deviceTypeScheme(SchemeDefinition schemeDefinition, SchemeResolver schemeResolver);

    Call<Object> featureScheme(SchemeDefinition schemeDefinition, SchemeResolver schemeResolver);

    Call<Object> deviceTypeSpecificScheme(SchemeDefinition schemeDefinition, SchemeResolver schemeResolver);

    Call<Object> supportedDevices(SchemeResolver schemeResolver);
}
