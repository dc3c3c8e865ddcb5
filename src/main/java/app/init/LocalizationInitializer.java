/*
 * Applies the locale through the shared LocaleUpdater instance; the application argument is not
 * used.
 */
package app.init;

import android.app.Application;

import com.rensabex.talsania.i18n.LocaleUpdater;

public final class LocalizationInitializer implements AppInitializer {
    public LocalizationInitializer() {
        super();
    }

    @Override
    public void initialize(Application application) {
        LocaleUpdater.instance.apply();
    }
}
