/*
 * Keeps named values in a LinkedHashMap. A name put twice keeps its last value; an unknown name
 * returns null.
 */
package app.ble.device;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Attributes {
    private final Map values = new LinkedHashMap();

    public final Object getAttribute(String name) {
        return this.values.get(name);
    }

    public final void putAttribute(String name, Object value) {
        this.values.put(name, value);
    }
}
