/*
 * Assigns the given ConfigurationManager directly to the activity's configurationManager field,
 * replacing any earlier value.
 */
package app.ui.slider;

import app.i18n.ConfigurationManager;

import com.rensabex.talsania.ui.common.BaseActivity;

public abstract class ActivityInjector {
    public static void injectDependency(BaseActivity baseActivity, ConfigurationManager configurationManager) {
        baseActivity.configurationManager = configurationManager;
    }
}
