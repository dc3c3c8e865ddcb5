/*
 * Contract for one configuration target, seen from Java as Kotlin suspend functions. Each
 * Object-returning method takes a Continuation and yields either its result or the coroutine
 * suspension marker. Three Cached accessors expose the general, group and light caches.
 */
package app.configuration3;

import com.rensabex.talsania.utils.Cached;

import java.util.List;

import kotlin.coroutines.Continuation;

import app.configuration2.Template;
import app.customersupport.mapping.LightTypeProvider;
import app.identification.IdentificationUseCase;

public interface ConfigurationComposition extends LightTypeProvider {
  Object applyConfiguration(Template template, boolean flag, Continuation continuation);
  
  Object fetchConfiguration(Continuation continuation);
  
  Cached getCache();
  
  Cached getGroupCache();
  
  Cached getLightCache();
  
  Object loadConfiguration(boolean flag, Continuation continuation);
  
  Object refreshConfiguration(Continuation continuation);
  
  Object saveConfiguration(IdentificationUseCase useCase, List items, Continuation continuation);
}
