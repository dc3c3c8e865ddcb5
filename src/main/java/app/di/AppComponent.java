package app.di;

import com.rensabex.talsania.app.TalsaNiaApp;

import dagger.android.AndroidInjector;

/**
 * Top-level injector; its Builder takes the application instance before building the component.
 */
public interface AppComponent extends AndroidInjector {
  public static interface Builder {
    AppComponent build();
    
    Builder application(TalsaNiaApp app);
  }
}
