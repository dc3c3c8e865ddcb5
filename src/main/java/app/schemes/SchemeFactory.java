package app.schemes;

import com.rensabex.talsania.sdk.features.schemes.serialization.BoolScheme;
import com.rensabex.talsania.sdk.features.schemes.serialization.DefinitionScheme;
import com.rensabex.talsania.sdk.features.schemes.serialization.EnumScheme;
import com.rensabex.talsania.sdk.features.schemes.serialization.GatewayToolScheme;
import com.rensabex.talsania.sdk.features.schemes.serialization.IntegerScheme;
import com.rensabex.talsania.sdk.features.schemes.serialization.PropertiesScheme;
import com.rensabex.talsania.sdk.features.schemes.serialization.SensorsDefinitionScheme;
import com.rensabex.talsania.sdk.features.schemes.serialization.SensorsScheme;
import com.rensabex.talsania.sdk.features.schemes.serialization.SwitchesDefinitionScheme;
import com.rensabex.talsania.sdk.features.schemes.serialization.SwitchesScheme;

import java.util.Map;

/**
 * Bool, enum and integer schemes each come in two variants (create for the feature scheme's
 * property, parse for the tool scheme's override), and all of them take an already decoded value.
 */
public interface SchemeFactory {
  BoolScheme createBoolScheme(Object value);

  BoolScheme parseBoolScheme(Object value);

  /**
   * Definition, gateway tool, sensors and switches schemes are read from JSON text instead.
   */
  DefinitionScheme createDefinitionScheme(String json);

  EnumScheme createEnumScheme(Object value);

  EnumScheme parseEnumScheme(Object value);

  GatewayToolScheme createGatewayToolScheme(String json);

  IntegerScheme createIntegerScheme(Object value);

  IntegerScheme parseIntegerScheme(Object value);

  Map<?, ?> createMap(Object value);

  PropertiesScheme createPropertiesScheme(Object value);

  /**
   * The four resolvers take JSON text: a feature scheme, a tool scheme, the supported devices list
   * and a device type scheme.
   */
  SchemeResolver featureScheme();

  SchemeResolver toolScheme();

  SchemeResolver supportedSchemes();

  SchemeResolver deviceType();

  SensorsDefinitionScheme createSensorsDefinitionScheme(String json);

  SensorsScheme createSensorsScheme(String json);

  SwitchesDefinitionScheme createSwitchesDefinition(String json);

  SwitchesScheme createSwitchesScheme(String json);
}
