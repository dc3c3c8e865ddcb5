package app.di2;

import com.rensabex.talsania.app.TalsaNiaApp;
import com.rensabex.talsania.data.TimberLogFileShareManager;

/**
 * Timber log file share module that provides everything related to log exportation to file.
 */
public final class TimberLogFileShareModule {

    /**
     * Returns a new manager on every call. The fixed arguments are passed unchanged.
     */
    public TimberLogFileShareManager provideTimberLogFileShareManager(TalsaNiaApp application) {
        return new TimberLogFileShareManager(application, "logs");
    }

}
