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
 * Bool, enum and integer schemes each come in A and B variants, and all of them take an untyped
 * value.
 */
public interface SchemeFactory {
  BoolScheme createBoolSchemeA(Object value);
  
  BoolScheme createBoolSchemeB(Object value);
  
  /**
   * Definition, gateway tool, sensors and switches schemes are looked up by a string key instead.
   */
  DefinitionScheme createDefinitionScheme(String key);
  
  EnumScheme createEnumSchemeA(Object value);
  
  EnumScheme createEnumSchemeB(Object value);
  
  GatewayToolScheme createGatewayToolScheme(String key);
  
  IntegerScheme createIntegerSchemeA(Object value);
  
  IntegerScheme createIntegerSchemeB(Object value);
  
  Map createMap(Object value);
  
  PropertiesScheme createPropertiesScheme(Object value);
  
  /**
   * The four resolver providers, A to D, take no input and each returns a SchemeResolver.
   */
  SchemeResolver createSchemeProviderA();
  
  SchemeResolver createSchemeProviderB();
  
  SchemeResolver createSchemeProviderC();
  
  SchemeResolver createSchemeProviderD();
  
  SensorsDefinitionScheme createSensorsDefinitionScheme(String key);
  
  SensorsScheme createSensorsScheme(String key);
  
  SwitchesDefinitionScheme createSwitchesDefinition(String key);
  
  SwitchesScheme createSwitchesScheme(String key);
}
