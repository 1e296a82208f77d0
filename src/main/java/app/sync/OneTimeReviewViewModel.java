/*
 * Exposes the repository's preset flow as LiveData. asLiveData starts collecting the flow when the
 * LiveData gets an active observer, which OneTimeReviewFragment adds for each view.
 */
package app.sync;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.data.PresetRepository;
import kotlinx.coroutines.flow.Flow;

public final class OneTimeReviewViewModel extends ViewModel {
    public final PresetRepository repository;
    public final LiveData presetLiveData;

    public OneTimeReviewViewModel(PresetRepository repository) {
        this.repository = repository;
        Flow presets = repository.presets;
        LiveData liveData = FlowLiveDataConversions.asLiveData(presets);
        presetLiveData = liveData;
    }
}
