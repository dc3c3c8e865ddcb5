/*
 * Hands the application to the shared SystemConfigurationMonitor instance to initialize it when
 * the initializers run.
 */
package app.init;

import android.app.Application;

import com.rensabex.talsania.i18n.SystemConfigurationMonitor;

public final class TranslationInitializer implements AppInitializer {
    public TranslationInitializer() {
        super();
    }

    @Override
    public void initialize(Application application) {
        SystemConfigurationMonitor.instance.init(application);
    }
}
