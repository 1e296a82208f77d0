/*
 * Holds the application's Hilt component manager, built over a supplier that receives this
 * instance, and hands its component out through generatedComponent. onCreate fetches that
 * component once and casts this instance to MainApplication, all before the platform's own
 * onCreate runs.
 */
package app.sync;

import android.app.Application;

import dagger.hilt.internal.GeneratedComponentManager;
import app.preference.ApplicationComponentSupplier;
import io.github.dalsavan.sitsync.main.MainApplication;

/**
 * intercepts application lifecycle to inject dependencies
 */
public abstract class BaseApplication extends Application
        implements GeneratedComponentManager<Object> {

  /**
   * Set before the fetch, so the block in onCreate runs once per instance.
   */
  public boolean injected = false;
  public final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager =
        new dagger.hilt.android.internal.managers.ApplicationComponentManager(new ApplicationComponentSupplier(this));

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  @Override
  public void onCreate() {
    if (!injected) {
      injected = true;
      AppComponent component = (AppComponent) componentManager.generatedComponent();
      MainApplication app = (MainApplication) BaseApplication.this;
      component.getClass();
    }
    super.onCreate();
  }
}
