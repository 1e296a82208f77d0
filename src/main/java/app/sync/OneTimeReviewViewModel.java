package app.sync;

import androidx.lifecycle.d1_2;

import app.coroutines.SupervisorTask;
import app.coroutines.Threads;
import app.data.PresetRepository;
import app.dispatch.MainDispatcherHolder;
import app.dispatch.ScopeImpl;
import app.executors.TaskExecutor;
import app.flows.MutableValueFlow;
import app.flows.ValueStateFlow;
import app.functions.Producer;
import app.functions.ValueFlow;
import app.handlers.HandlerScheduler;
import app.maps.IterableMap;
import app.scheduling.DefaultScheduler;
import app.scopes.EmptyContext;
import app.support.Helpers;
import app.utils.Checks;

/**
 * Exposes the repository's presets flow as presetLiveData. The collection runs on the main
 * immediate dispatcher under a supervisor job.
 */
public final class OneTimeReviewViewModel extends d1_2 {
    public final PresetRepository repository;
    public final androidx.lifecycle.j_2 presetLiveData;

    public OneTimeReviewViewModel(PresetRepository repository) {
        this.repository = repository;
        EmptyContext emptyContext = EmptyContext.INSTANCE;
        ValueFlow presets = repository.presets;
        androidx.lifecycle.o_2 collector = new androidx.lifecycle.o_2(presets, null);
        androidx.lifecycle.j_2 liveData = new androidx.lifecycle.j_2();
        // l must be set before m, which receives liveData.
        liveData.l = new IterableMap();
        SupervisorTask job = new SupervisorTask(null);
        DefaultScheduler defaultScheduler = Threads.main;
        HandlerScheduler immediate = ((HandlerScheduler) MainDispatcherHolder.dispatcher).immediate;
        ScopeImpl scope = Checks.createScope(Helpers.combine(immediate, emptyContext).plus(job));
        // 5000L is handed over unchanged along with the scope and collector. The Producer gets the
        // same liveData.
        liveData.m = new androidx.lifecycle.d_2(liveData, collector, 5000L, scope, new Producer(1, liveData));
        // A state flow already holds a value, so publish it right away
        if ((Object) presets instanceof ValueStateFlow) {
            boolean mainThread = TaskExecutor.getInstance().delegate.isMainThread();
            Object value = ((MutableValueFlow) (Object) presets).currentValue();
            // The choice between j and h depends only on whether this constructor runs on the main
            // thread.
            if (mainThread) {
                liveData.j(value);
            } else {
                liveData.h(value);
            }
        }
        presetLiveData = liveData;
    }
}
