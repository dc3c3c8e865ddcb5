package app.lighting;

import com.rensabex.talsania.core.Call;

import app.model3.SchemeDefinition;

public interface ConnectionProvider {

    /**
     * Returns a Call that opens a connection for the given scheme descriptor.
     */
    public abstract Call connect(final SchemeDefinition descriptor);
}
