/*
 * Starts FitService when its broadcast arrives, but only if "resume_on_startup" is enabled and
 * SyncStore still allows syncing. In every other case it clears the saved sync state so no stale
 * run is left recorded.
 */
package io.github.dalsavan.sitsync.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import prefs.PreferenceNames;

import io.github.dalsavan.sitsync.service.FitService;

import sync.SyncStore;

import starter.ServiceStarter;

public class StartupReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        Intent fsIntent = new Intent(context, FitService.class);

        if (context.getSharedPreferences(PreferenceNames.getDefaultName(context), Context.MODE_PRIVATE).getBoolean("resume_on_startup", false)
                && SyncStore.isSyncAllowed(context)) {
            // From API 26 a start from a broadcast receiver must go through the foreground-service
            // start path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ServiceStarter.startForegroundService(context, fsIntent);
            } else {
                context.startService(fsIntent);
            }
        } else {
            SyncStore.clearSyncState(context);
        }
    }
}
