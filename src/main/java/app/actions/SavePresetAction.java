/*
 * Runs a preset save as a one-argument Kotlin function, meant as a dialog callback. The dialog it
 * is called with is ignored. The fragment's view model is read when the function runs, and
 * LoadRecordsWithArgContinuation is launched in that view model's coroutine scope with the view
 * model and preset.
 */
package app.actions;

import androidx.lifecycle.ViewModelKt;


import app.presets.Preset;
import app.sync.LoadRecordsWithArgContinuation;
import app.sync.OneTimeReviewFragment;
import app.sync.OneTimeReviewViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Stores the preset under its number, in the view model's scope.
 */
public final class SavePresetAction extends Lambda implements Function1 {
    public final OneTimeReviewFragment fragment;
    public final Preset preset;

    public SavePresetAction(OneTimeReviewFragment fragment, Preset preset) {
        // super(1) records for Kotlin's Lambda that this function takes one argument.
        super(1);
        this.fragment = fragment;
        this.preset = preset;
    }

    @Override
    public Object invoke(Object dialog) {
        // The view model is read from the fragment at invoke time, not when the action is built.
        OneTimeReviewViewModel viewModel = (OneTimeReviewViewModel) fragment.viewModel.getValue();
        // The job runs in the view model's scope, so it is cancelled if the view model is cleared;
        // CoroutineStart.DEFAULT schedules it at once.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new LoadRecordsWithArgContinuation(viewModel, preset, null));
        // Unit is returned at once; the launched job is not awaited.
        return Unit.INSTANCE;
    }
}
