/*
 * Name and version of a scheme, implemented for groups, zones and definitions.
 */
package app.calls;

import com.rensabex.talsania.core.Version;

public interface SchemeSource {
    String getName();

    Version getScheme();
}
