/*
 * Application base class that builds its injector lazily and only once. Whichever comes first,
 * onCreate or androidInjector(), runs the subclass's applicationInjector and injects the
 * application itself.
 */
package app.injection2;

import android.app.Application;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

public abstract class InjectingApplication extends Application implements HasAndroidInjector {

  volatile DispatchingAndroidInjector androidInjector;

  protected abstract AndroidInjector applicationInjector();

  @Override
  public AndroidInjector androidInjector() {
    ensureInjected();
    return androidInjector;
  }

  private void ensureInjected() {
    // Double-checked locking on the volatile field lets later calls skip the lock, and the inner
    // check stops two threads from injecting twice.
    if (androidInjector == null) {
      synchronized (this) {
        if (androidInjector == null) {
          AndroidInjector applicationInjector =
              this.applicationInjector();
          applicationInjector.inject(this);

          // Injecting this must set androidInjector as a side effect; if it is still null, the
          // injection is treated as failed.
          if (androidInjector == null) {
            throw new IllegalStateException(
                "The AndroidInjector returned from applicationInjector() did not inject the "
                    + "DaggerApplication");
          }
        }
      }
    }
  }

    @Override
    public void onCreate() {
        super.onCreate();
        this.ensureInjected();
    }
}
