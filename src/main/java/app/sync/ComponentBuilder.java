/*
 * Supplies Hilt's view-model map for this graph. It has one entry, keyed by the
 * OneTimeReviewViewModel class name, whose provider builds the model over the application's preset
 * repository.
 */
package app.sync;

import androidx.lifecycle.ViewModel;

import dagger.hilt.internal.GeneratedComponent;
import app.hilt.BuilderEntryPoint;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import app.data.PresetRepository;
import io.github.dalsavan.sitsync.main.MainApplication;

/**
 * The view-model component: it creates the app's Hilt view models, OneTimeReviewViewModel over the
 * application's preset repository.
 */
public final class ComponentBuilder implements BuilderEntryPoint, GeneratedComponent {
    /**
     * Must match the keys of getHiltViewModelMap; both hold only the OneTimeReviewViewModel class
     * name.
     */
    public static final Set<String> VIEW_MODEL_KEYS = Collections.singleton(OneTimeReviewViewModel.class.getName());

    public final ComponentImpl appModule;

    public ComponentBuilder(ComponentImpl appModule) {
        this.appModule = appModule;
    }

    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        // Each get() makes a new model. The repository comes from MainApplication's
        // secondaryComponent, reached through appModule's context, so the application must be a
        // MainApplication or the cast fails.
        Provider<ViewModel> oneTimeReview = () -> new OneTimeReviewViewModel((PresetRepository)
                ((MainApplication) appModule.contextWrapper.applicationContext).secondaryComponent.getValue());
        return Collections.singletonMap(OneTimeReviewViewModel.class.getName(), oneTimeReview);
    }

    @Override
    public Map<String, Object> getHiltViewModelAssistedMap() {
        return Collections.emptyMap();
    }
}
