/*
 * Runs after a one-time record succeeds. For slice index 1 it saves the trigger time, re-arms a
 * wake-up alarm that broadcasts to FutureNotificationPublisher at that time, and starts the
 * fragment's countdown. On Android 13 or later without notification access, it then either
 * requests POST_NOTIFICATIONS directly or shows a rationale dialog. Every call ends with a
 * "one_time_record" analytics event and a toast. The slice 1 path calls requireActivity, so the
 * fragment must be attached by then.
 */
package app.sync

import android.Manifest
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import app.system.NotificationAccess
import com.afollestad.materialdialogs.MaterialDialog
import prefs.PreferenceNames
import app.utils.CommonUtils
import com.google.firebase.analytics.FirebaseAnalytics
import io.github.dalsavan.sitsync.R
import io.github.dalsavan.sitsync.service.notification.FutureNotificationPublisher
import java.util.Date

class ScheduleReminderAction(
    private val sliceIndex: Int,
    private val context: Context,
    private val triggerTimeMillis: Long,
    private val fragment: OneTimeReviewFragment
) : (Void?) -> Unit {
    override fun invoke(void: Void?) {
        Log.i("ButtonPreference", "Successfully updated")

        // Only slice 1 saves the time, schedules the alarm and checks permission; any other index
        // goes straight to the analytics and toast.
        if (sliceIndex == 1) {
            // store the scheduled time of the one-time sync
            val date = Date(triggerTimeMillis)
            val prefPath = PreferenceNames.getDefaultName(context)
            // The value stored is triggerTimeMillis unchanged, since Date(t).time returns t.
            context.getSharedPreferences(prefPath, Context.MODE_PRIVATE).edit().putLong("last_sync_one_time", date.time).apply()

            // new PendingIntent for FutureNotificationPublisher:
            val futureIntent = Intent(context, FutureNotificationPublisher::class.java).let { intent ->
                PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_MUTABLE)
            }
            // reset alarm manager
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // Cancelling with an equal PendingIntent (same intent, request code 0) drops any
            // earlier alarm, so only one is pending.
            alarmManager.cancel(futureIntent)
            // RTC_WAKEUP reads triggerTimeMillis as wall-clock epoch milliseconds and wakes the
            // device when it fires.
            alarmManager.set(AlarmManager.RTC_WAKEUP, triggerTimeMillis, futureIntent)

            val mLocalTimeSeconds = OneTimeReviewFragment.ZERO_VALUE

            fragment.startSyncCountdown()

            /** Ask for notification permission */
            if (!NotificationAccess(fragment.requireActivity()).areEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // With no rationale expected, the system prompt is launched at once; otherwise the
                // app explains first.
                if (!fragment.shouldShowNotificationRationale()) {
                    fragment.requestNotificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                } else {
                    val activityContext = fragment.requireActivity()

                    // Explain the permission unless the user chose not to see it again.
                    val hasAskedNotificationAccess = activityContext.getSharedPreferences(PreferenceNames.getDefaultName(activityContext), Context.MODE_PRIVATE)
                        .getBoolean("dont_show_again_notifications", false)
                    // Once "dont_show_again_notifications" is true, neither the dialog nor a
                    // request is shown on this path.
                    if (!hasAskedNotificationAccess) {
                        MaterialDialog(activityContext).run {
                            title(R.string.notification_permission_title)
                            message(R.string.notification_permission_summary_one_time)
                            cornerRadius(8F)
                            // Both buttons use the same callback class, told apart by its second
                            // argument, 0 or 1.
                            positiveButton(R.string.settings, click = NotificationPermissionLambda(fragment, 0) as (MaterialDialog) -> Unit)
                            negativeButton(R.string.dismiss, click = NotificationPermissionLambda(fragment, 1) as (MaterialDialog) -> Unit)
                            // This throws IllegalStateException unless the activity is a
                            // LifecycleOwner.
                            CommonUtils.observeLifecycle(this)
                            show()
                        }
                    }
                }
            }
        }

        // This runs for every sliceIndex, after any scheduling.
        val bundle = Bundle()
        bundle.putString("record_success", "true")
        fragment.mFirebaseAnalytics.logEvent("one_time_record", bundle)
        Toast.makeText(context, "Successfully recorded.", Toast.LENGTH_LONG).show()
    }
}

/** Whether Android asks for a word on why the app wants to post notifications. */
private fun OneTimeReviewFragment.shouldShowNotificationRationale(): Boolean =
    shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)

/** The fragment's analytics, under the name that this action reads. */
private val OneTimeReviewFragment.mFirebaseAnalytics: FirebaseAnalytics
    get() = analytics
