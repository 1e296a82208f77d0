/*
 * Performs one sync pass each time the alarm delivers an intent, on IntentService's worker thread.
 * It sets a time window from the last sync time, or from the service start when none is stored, up
 * to now; if a timed mode has run past its end, the window stops at that end instead. It then
 * builds a SyncRequest from the stored settings and queues it on a SyncRunner, and the result is
 * handled later by success and failure listeners on the main thread. If no account is signed in,
 * it clears the sync state and stops FitService instead.
 */
package io.github.dalsavan.sitsync.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.notification.SyncSuccessListener;

import app.auth.AccountStore;
import app.modes.Modes;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import api.ExecutorProvider;
import api.SyncComponent;

import prefs.PreferenceNames;

import runner.SyncRunner;

import taskutil.SyncTasks;

import io.github.dalsavan.sitsync.R;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import sync.SyncStore;

import fitness.SyncAccount;
import fitness.SyncComponentImpl;
import fitness.SyncIds;

import modes.RunningModes;

import request.SyncRequest;

import call.SyncDependencies;
import call.SyncTask;

public class FitSyncService extends IntentService {

    public FitSyncService() {
        super("FitSyncService");
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        Date lastSyncTime = SyncStore.getLastSyncTime(this);
        // The first pass after a start has no stored sync time, so the window opens at
        // "service_start", or at now if even that is missing.
        if (lastSyncTime == null) {
            long serviceStartTime = getSharedPreferences(PreferenceNames.getDefaultName(this), Context.MODE_PRIVATE)
                    .getLong("service_start", System.currentTimeMillis());
            lastSyncTime = new Date(serviceStartTime);
        }
        AccountStore signInHolder = AccountStore.getInstance(this);
        GoogleSignInAccount account;
        // The shared holder is locked only to read the account reference consistently.
        synchronized (signInHolder) {
            account = signInHolder.account;
        }
        // Syncing can't run without an account, so the whole service is shut down instead of
        // retrying on the next alarm.
        if (account == null) {
            SyncStore.clearSyncState(this);
            stopService(new Intent(this, FitService.class));
            return;
        }

        long now = System.currentTimeMillis();
        long nextSyncTime = now;
        boolean isCompletedAfterThisSync = false;
        int mode = SyncStore.getRunningMode(this);
        // Modes other than 1 have an end time. For example, if getHours returns 2, the end is
        // start + 7,200,000 ms; once now passes it, the window is cut to that end and the success
        // listener is told this is the final sync.
        if (mode != 1) {
            long serviceStartTime = getSharedPreferences(PreferenceNames.getDefaultName(this), Context.MODE_PRIVATE)
                    .getLong("service_start", System.currentTimeMillis());
            // After one syncing, whether the timer has been finished
            long serviceEndTime;
            serviceEndTime = serviceStartTime + RunningModes.getHours(mode) * 60L * 60 * 1000;
            if (now >= serviceEndTime) {
                isCompletedAfterThisSync = true;
                nextSyncTime = serviceEndTime;
            }
        }
        // "running_mode" is stored as a string, and parseInt throws NumberFormatException if it is
        // not an integer.
        SyncRequest request = SyncStore.buildSyncRequest(
                getString(R.string.app_name),
                getPackageName(),
                lastSyncTime.getTime(),
                nextSyncTime,
                Modes.runningModeOf(Integer.parseInt(
                        getSharedPreferences(PreferenceNames.getDefaultName(this), Context.MODE_PRIVATE)
                                .getString("running_mode", Integer.toString(0)))),
                getSharedPreferences(PreferenceNames.getDefaultName(this), Context.MODE_PRIVATE).getInt("speed", 150));

        // A null request means nothing is queued and no listener is attached for this pass.
        if (request == null) return;

        long syncWaitTime = TimeUnit.MILLISECONDS.convert(request.details.waitMillis, TimeUnit.MILLISECONDS);

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Makes sure SyncIds is initialized before the sync component is built
        int syncId = SyncIds.ID;
        SyncAccount syncAccount = new SyncAccount(this, account);
        SyncComponent component = new SyncComponentImpl(this, SyncDependencies.DEFAULT_CONFIG,
                syncAccount, ExecutorProvider.IO);
        SyncRunner syncRunner = component.syncRunner;
        SyncTask syncTask = new SyncTask(syncRunner, request);
        // The task is posted first and then wrapped as a Task, whose listeners run on the main
        // thread rather than on this worker thread.
        syncRunner.queue.post(0, syncTask);
        Task syncResult = SyncTasks.toTask(syncTask);
        SyncSuccessListener successListener =
                new SyncSuccessListener(this, syncWaitTime, isCompletedAfterThisSync, mFirebaseAnalytics);
        syncResult.addOnSuccessListener(TaskExecutors.MAIN_THREAD, successListener);
        syncResult.addOnFailureListener(TaskExecutors.MAIN_THREAD,
                new SyncFailureListener(mFirebaseAnalytics));
    }
}
