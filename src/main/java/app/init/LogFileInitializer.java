/*
 * Plants the file logger from TimberLogFileShareManager into Timber, so later Timber log calls
 * also reach it. The application argument is not used.
 */
package app.init;

import android.app.Application;

import com.rensabex.talsania.data.TimberLogFileShareManager;

import timber.log.Timber;

public final class LogFileInitializer implements AppInitializer {
    private final TimberLogFileShareManager fileLogger;

    public LogFileInitializer(TimberLogFileShareManager fileLogger) {
        super();
        this.fileLogger = fileLogger;
    }

    @Override
    public void initialize(Application application) {
        Timber.Forest.plant(this.fileLogger.getFileLogger());
    }
}
