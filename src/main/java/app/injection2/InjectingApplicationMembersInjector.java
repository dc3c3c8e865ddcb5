/*
 * Member injection for InjectingApplication: stores the dispatching injector, which ensureInjected
 * then checks for null.
 */
package app.injection2;

import dagger.android.DispatchingAndroidInjector;

public abstract class InjectingApplicationMembersInjector {

    public static void injectAndroidInjector(InjectingApplication instance, DispatchingAndroidInjector injector) {
        instance.androidInjector = injector;
    }
}
