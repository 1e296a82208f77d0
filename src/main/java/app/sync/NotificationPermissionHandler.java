/*
 * Dialog button callback that opens the system's per-app notification settings for mode 0 and asks
 * for the POST_NOTIFICATIONS permission for any other mode. Both paths use launchers that
 * SettingsFragment registers in onCreate.
 */
package app.sync;

import android.Manifest;
import android.content.Intent;
import android.provider.Settings;

import app.dialogs.AppDialog;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * dialog callback for each of the notification-related actions
 */
public final class NotificationPermissionHandler implements Function1 {

  @Override
  public final Object invoke(Object obj) {
    AppDialog dialog = (AppDialog) obj;
    Unit unitResult = Unit.INSTANCE;

    switch (this.mode) {
      case 0 -> {
        Intent settingsIntent = new Intent();
        settingsIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        settingsIntent.putExtra(Settings.EXTRA_APP_PACKAGE, this.fragment.requireActivity().getPackageName());
        // NEW_TASK starts the settings screen in its own task.
        settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.fragment.notificationSettingsLauncher.launch(settingsIntent);
      }
      default -> {
        this.fragment.postNotificationLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
      }
    }
    // Returns Unit in every mode, as the Kotlin function type needs a value.
    return unitResult;
  }

  public final int mode;
  public final SettingsFragment fragment;

  public NotificationPermissionHandler(SettingsFragment fragment, int mode) {
    this.mode = mode;
    this.fragment = fragment;
  }
}
