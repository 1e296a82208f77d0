/*
 * Builds the main settings screen from a preference XML and keeps three preferences (speed
 * summary, timer list, service switch) in step with stored values and the sync service state.
 * While resumed it listens for preference changes. A change to service_active checks sign-in and
 * fitness permissions, starts or stops FitService, and on newer Android asks for notification
 * permission through launchers registered in onCreate. Hilt support is written out by hand:
 * onAttach creates a wrapped context once and triggers injection, generatedComponent creates the
 * component manager lazily, and getContext, the layout inflater and the view-model factory all
 * route through it.
 */
package app.sync;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.FragmentActivity;
import android.content.ContextWrapper;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.ListPreference;
import androidx.preference.SwitchPreferenceCompat;

import app.auth.AccountStore;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import app.dialogs.AppDialog;
import app.notification.NotificationHelper;
import app.preference.PassThroughActivityResultContract;
import app.results.ResultCallback;
import app.state.ServiceState;
import app.system.NotificationAccess;
import app.text.DialogTitles;
import app.ui.FitnessSignIn;
import app.ui.ThemedFragment;
import app.utils.AccountPermissions;
import app.utils.Checks;
import app.utils.CommonUtils;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import io.github.dalsavan.sitsync.R;
import io.github.dalsavan.sitsync.preference.custom.SpeedInfoPreference;
import io.github.dalsavan.sitsync.service.FitService;

/**
 * settings screen
 */
public class SettingsFragment extends ThemedFragment 
        implements SharedPreferences.OnSharedPreferenceChangeListener, 
                   GeneratedComponentManager<Object> {

  /**
   * Created lazily under ownerLock in generatedComponent; volatile so that a thread skipping the
   * lock still sees a fully built manager.
   */
  public volatile FragmentComponentManager componentOwner;
  /**
   * Stops a second onAttach call from repeating the component fetch.
   */
  public boolean ownerInjected = false;
  public SpeedInfoPreference speedSummary;
  public SwitchPreferenceCompat toggleSwitch;
  public ListPreference mainTimerPref;
  /**
   * Both launchers are assigned in onCreate and stay null before it; NotificationPermissionHandler
   * also launches them.
   */
  public ActivityResultLauncher postNotificationLauncher;
  public ActivityResultLauncher notificationSettingsLauncher;
  public static final int NOTIFICATION_REQUEST_CODE = 0;
  public final Object ownerLock = new Object();
  /**
   * Read by getContext: when the fragment has no base context, true still returns the wrapper and
   * false returns null.
   */
  public boolean hasParentContext;

  /**
   * Hilt context wrapper around the attach-time context, built once by initializeComponentContext
   * and kept across later attaches.
   */
  public ContextWrapper superContext;

  /**
   * Fails if superContext already exists and FragmentComponentManager.findActivity gives back a
   * different activity than the one passed in.
   */
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);

    String errorMsg = "onAttach called multiple times with different Context! Hilt Fragments should not be retained.";

    // True on a first attach, or on a re-attach to the same activity the wrapper was built from.
    boolean needsContext;
    if (this.superContext == null) {
      needsContext = true;
    } else {
      needsContext = FragmentComponentManager.findActivity(this.superContext) == activity;
    }

    Checks.checkState(needsContext, errorMsg);

    initializeComponentContext();
    boolean wasInjected = this.ownerInjected;

    // Injection runs only on the first attach through either overload.
    if (wasInjected != true) {
      this.ownerInjected = true;

      Object componentBase = generatedComponent();
      SettingsFragmentInjector injector = 
        (SettingsFragmentInjector) componentBase;

      // getClass serves as a null check, so a null component throws here.
      injector.getClass();
    }
  }

  @Override
  public final void onAttach(Context context) {
    // super.onAttach comes first so super.getContext() is set before initializeComponentContext
    // reads it.
    super.onAttach(context);
    initializeComponentContext();

    boolean wasInjected = this.ownerInjected;
    if (wasInjected != true) {
      this.ownerInjected = true;

      Object componentBase = generatedComponent();
      SettingsFragmentInjector injector = 
        (SettingsFragmentInjector) componentBase;

      injector.getClass();
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // handle notification permission request
    ActivityResultContracts.RequestPermission permissionHandler = new ActivityResultContracts.RequestPermission();

    // Activity-result launchers must be registered while the fragment is being created, so both
    // are set up here and not when first needed; ResultCallback 7 and 8 receive their results.
    this.postNotificationLauncher = registerForActivityResult(permissionHandler, new ResultCallback(7));

    // handle notification settings redirect
    PassThroughActivityResultContract settingsHandler = new PassThroughActivityResultContract();

    this.notificationSettingsLauncher = registerForActivityResult(settingsHandler, new ResultCallback(8));
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);

    ContextWrapper contextWrapper =
        FragmentComponentManager.createContextWrapper(original, this);
    // The cloned inflater carries the Hilt context wrapper, so inflated views see that context.
    LayoutInflater updated = original.cloneInContext(contextWrapper);

    return updated;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory superFactory = super.getDefaultViewModelProviderFactory();
    // Hilt wraps the default factory so that view models created for this fragment can receive
    // injected values.
    ViewModelProvider.Factory wrappedFactory = DefaultViewModelFactories.getFragmentFactory(this, superFactory);

    return wrappedFactory;
  }

  @Override
  public final void onPause() {
    super.onPause();

    SharedPreferences prefs = getPreferenceManager().getSharedPreferences();

    // Unregistered while paused so that changes made in the background are not delivered here;
    // onResume rereads state before registering again.
    prefs.unregisterOnSharedPreferenceChangeListener(this);
  }

  @Override
  public final void onResume() {
    super.onResume();

    // The switch may be stale if the service changed while the screen was away, so it is reset
    // from ServiceState.
    if (this.toggleSwitch != null) {
      FragmentActivity activity = getActivity();
      boolean isEnabled = ServiceState.isActive(activity);

      this.toggleSwitch.setChecked(isEnabled);
    }

    refreshPreferenceState();

    SharedPreferences prefs = getPreferenceManager().getSharedPreferences();
    prefs.registerOnSharedPreferenceChangeListener(this);
  }

  @Override
  public final void onStart() {
    super.onStart();

    String tag = null;
    // Clears the notification posted with id 2 and no tag each time the screen starts.
    int notificationId = 2;

    FragmentActivity context = getActivity();
    NotificationAccess notificationMgr = new NotificationAccess(context);

    notificationMgr.manager.cancel(tag, notificationId);
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the unlocked check avoids the lock once the manager exists, and the
    // second check stops two threads from each creating one.
    if (this.componentOwner == null) {
      Object lock = this.ownerLock;

      synchronized (lock) {
        if (this.componentOwner == null) {
          this.componentOwner = new FragmentComponentManager(this);
        }
      }
    }

    return componentOwner.generatedComponent();
  }

  @Override
  public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    int xmlRes = R.xml.main_preferences;
    addPreferencesFromResource(xmlRes);

    String key = "custom_steps";
    // findPreference returns null for a key the XML lacks, which leaves the field null.
    this.speedSummary = (SpeedInfoPreference) findPreference(key);

    key = "timer";
    this.mainTimerPref = (ListPreference) findPreference(key);

    key = "service_active";
    this.toggleSwitch = (SwitchPreferenceCompat) findPreference(key);
    // Runs once all three fields are found, so the timer preference shows its state before any
    // change event.
    refreshPreferenceState();
  }

  /**
   * Does nothing once the wrapper exists, so the context captured at the first attach is the one
   * kept.
   */
  public final void initializeComponentContext() {
    boolean hasContext = this.superContext != null;

    if (hasContext == true) {
      return;
    }

    this.superContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    // Records Hilt's flag for whether getContext should still return the wrapper after the
    // fragment loses its base context.
    this.hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
  }

  /**
   * Returns null only when super.getContext() is null and hasParentContext is false. Otherwise it returns
   * the wrapper.
   */
  @Override
  public final Context getContext() {
    boolean useParent;
    Context ctx = super.getContext();
    boolean isDetached = (ctx == null);

    if (isDetached == true) {
      useParent = this.hasParentContext;
    } else {
      useParent = true;
    }

    ContextWrapper returnVal = null;
    if (useParent) {
      // Builds the wrapper on demand if getContext is reached before onAttach has done so.
      initializeComponentContext();
      returnVal = this.superContext;
    }

    return returnVal;
  }

  public final void refreshPreferenceState() {
    ListPreference pref = this.mainTimerPref;

    // Returns early before onCreatePreferences has looked up the timer preference.
    switch (pref) {
      case null:
        return;
      default:
        FragmentActivity activity = getActivity();
        boolean serviceOn = ServiceState.isActive(activity);
        // The timer list is enabled only while the service is off; for example, a running service
        // gives false and greys it out.
        boolean shouldDisable = !serviceOn;

        // only update when the state actually changes
        if (pref.isEnabled() != shouldDisable) {
          pref.setEnabled(shouldDisable);
        }

        String timerKey = pref.getValue();
        // A stored value of "0" means no timer; any other value shows the on icon and names the
        // chosen entry.
        boolean hasTimer = !(timerKey.equals("0"));

        if (hasTimer == true) {
          pref.setIcon(R.drawable.ic_timer_on);

          // With an entry of 30 minutes the summary reads "We'll turn sync off automatically after
          // 30 minutes".
          String defaultMsg = "We'll turn sync off automatically after " + pref.getEntry();
          pref.setSummary(defaultMsg);
        } else {
          pref.setIcon(R.drawable.ic_timer_off);

          Context listCtx = pref.getContext();
          String fallbackMsg = listCtx.getString(R.string.summary_timer_no_timer);
          pref.setSummary(fallbackMsg);
        }
    }
  }

  @Override
  public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, 
                                       String key) {
    // A null key throws here, before the switch is reached.
    key.getClass();

    // Keys not listed below are ignored.
    switch (key) {
      case "speed":
        this.speedSummary.updateSpeedText();
        break;
      case "timer":
        refreshPreferenceState();
        break;
      case "service_active":
        FragmentActivity startCtx = getActivity();
        // The service state comes from ServiceState, not from the sharedPreferences argument.
        boolean serviceActive = ServiceState.isActive(startCtx);

        if (serviceActive == true) {
          GoogleSignInAccount signedInAccount;
          AccountStore authMgr = AccountStore.getInstance(getActivity());

          // Reads the account while holding the store's monitor.
          synchronized (authMgr) {
            signedInAccount = authMgr.account;
          }

          boolean tokenMissing = (signedInAccount == null);

          // With no signed-in account the service is switched back off and a dialog asks the user
          // to sign in.
          if (tokenMissing == true) {
            ServiceState.deactivate(getActivity());

            FragmentActivity uiContext = getActivity();

            AppDialog authDialog = new AppDialog(uiContext);

            AppDialog.message(authDialog,
                DialogTitles.withTitle(R.string.sign_in_required, authDialog, null, 2,
                    R.string.sign_in_required_text),
                null, null, 6);

            AppDialog.positiveButton(authDialog, android.R.string.ok, null, null, 6);

            float radius = 8.0f;
            AppDialog.cornerRadius(authDialog, radius);

            CommonUtils.applyStyle(authDialog);
            authDialog.show();
          } else {
            boolean prevMissing =
                !(AccountPermissions.hasPermissions(signedInAccount, FitnessSignIn.fitnessApiOptions));

            // Being signed in without the fitness API options also switches the service off, with
            // a permission dialog instead.
            if (prevMissing == true) {
              ServiceState.deactivate(getActivity());
              FragmentActivity permissionCtx = requireActivity();
              
              AppDialog tempDialog = new AppDialog(permissionCtx);
              AppDialog.message(tempDialog,
                  DialogTitles.withTitle(R.string.no_permission_title, tempDialog, null, 2,
                      R.string.no_permission_summary),
                  null, null, 6);
              
              float cornerRadius = 8.0f;
              AppDialog.cornerRadius(tempDialog, cornerRadius);

              AppDialog.positiveButton(tempDialog, R.string.sure, null, null, 6);
              CommonUtils.applyStyle(tempDialog);
              
              tempDialog.show();
            } else {
              FragmentActivity launchCtx = requireActivity();
              int serviceConstant = FitService.DEFAULT_INT;
              Intent starter = new Intent(launchCtx, FitService.class);
              
              // From API 26 a background start needs startForegroundService; older versions use
              // startService.
              int apiLevel = Build.VERSION.SDK_INT;
              int androidO = 26;
              
              boolean atLeastOreo = (apiLevel >= androidO);
              if (atLeastOreo == true) {
                NotificationHelper.startForegroundService(launchCtx, starter);
              } else {
                launchCtx.startService(starter);
              }

              FragmentActivity checkCtx = requireActivity();
              NotificationAccess compat = new NotificationAccess(checkCtx);
              boolean notificationsEnabled = compat.areEnabled();
              boolean invalidPerms = !notificationsEnabled;
              int tiramisu = Build.VERSION_CODES.TIRAMISU;

              // After the service starts, notifications are checked; below API 33 there is no
              // runtime permission to ask for, so nothing more happens.
              if (invalidPerms) {
                if (apiLevel >= tiramisu) {
                  // If shouldShowRequestPermissionRationale is true, a dialog is shown first:
                  // "settings" runs mode 0 and "dismiss" runs mode 1. Otherwise the permission is
                  // requested directly.
                  boolean needsUi = shouldShowRequestPermissionRationale(android.Manifest.permission.POST_NOTIFICATIONS);
                  if (needsUi == true) {
                    FragmentActivity alertCtx = requireActivity();
                    NotificationPermissionHandler permHandlerA = new NotificationPermissionHandler(this, 0);
                    NotificationPermissionHandler permHandlerB = new NotificationPermissionHandler(this, 1);

                    AppDialog dialog = new AppDialog(alertCtx);
                    AppDialog.message(dialog,
                        DialogTitles.withTitle(R.string.notification_permission_title, dialog, null, 2,
                            R.string.notification_permission_summary),
                        null, null, 6);
                    
                    float radius = 8.0f;
                    AppDialog.cornerRadius(dialog, radius);

                    int actionLabel = R.string.settings;
                    AppDialog.negativeButton(dialog, actionLabel, permHandlerA, 2);
                    
                    actionLabel = R.string.dismiss;
                    AppDialog.positiveButton(dialog, actionLabel, null, permHandlerB, 2);

                    CommonUtils.applyStyle(dialog);
                    dialog.show();
                  } else {
                    // No rationale is needed here, so the system permission prompt opens directly
                    // and ResultCallback 7 receives the answer.
                    ActivityResultLauncher postPerm = this.postNotificationLauncher;
                    postPerm.launch(android.Manifest.permission.POST_NOTIFICATIONS);
                  }
                }
              }
            }
          }
        } else {
          // When the switch is off, the service is stopped without the account or permission
          // checks.
          Context coldCtx = requireActivity();
          int serviceConstant = FitService.DEFAULT_INT;
          Intent stopper = new Intent(coldCtx, FitService.class);
          coldCtx.stopService(stopper);
        }

        // Runs after every branch, so the switch shows the state left by any deactivation above.
        SwitchPreferenceCompat sw = this.toggleSwitch;
        if (sw != null) {
          FragmentActivity reloadCtx = getActivity();
          boolean liveActive = ServiceState.isActive(reloadCtx);
          sw.setChecked(liveActive);
        }

        // The timer list's enabled state follows the service, so it is refreshed too.
        refreshPreferenceState();
        break;
      default:
        // do nothing...
    }
  }
}
