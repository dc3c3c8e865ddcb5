package app.configuration3;

import com.rensabex.talsania.utils.Cached;

import java.util.List;

import app.coroutine.a_2;

import app.configuration2.Template;
import app.customersupport.mapping.LightTypeProvider;
import app.identification.IdentificationUseCase;

/**
 * Extends LightTypeProvider, so every composition also answers light type queries.
 */
public interface ConfigurationComposition extends LightTypeProvider {
  Object applyConfiguration(Template template, boolean flag, a_2 continuation);
  
  Object fetchConfiguration(a_2 continuation);
  
  /**
   * Exposes three caches separately: general, group and light.
   */
  Cached getCache();
  
  Cached getGroupCache();
  
  Cached getLightCache();
  
  /**
   * The async methods return an untyped Object instead of a typed result.
   */
  Object loadConfiguration(boolean flag, a_2 continuation);
  
  Object refreshConfiguration(a_2 continuation);
  
  Object saveConfiguration(IdentificationUseCase useCase, List items, a_2 continuation);
}
