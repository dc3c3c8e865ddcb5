/*
 * Maps a string id to a Version through resolveProduct.
 */
package app.lookup;

import com.rensabex.talsania.core.Version;

public interface ProductResolver {
   Version resolveProduct(String id);
}
