/*
 * Maps a string value to a LightType through resolveLightType.
 */
package app.lookup;

import com.rensabex.talsania.core.data.LightType;

public interface LightTypeResolver {
   LightType resolveLightType(String value);
}
