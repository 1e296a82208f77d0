/*
 * Countdown that writes the time left into the fragment's summary text once a second, then shows
 * the no-active-runs message when it finishes. It reads the fragment's lateinit summaryTextView on
 * every callback, so it must only run while that view is set. When the fragment has no context,
 * the text is set to null instead.
 */
package app.sync;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import io.github.dalsavan.sitsync.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class RunCountdownTimer extends CountDownTimer {
    public final OneTimeReviewFragment fragment;

    public RunCountdownTimer(long millisInFuture, OneTimeReviewFragment oneTimeReviewFragment) {
        // Ticks every 1000 ms over millisInFuture in total.
        super(millisInFuture, 1000L);
        this.fragment = oneTimeReviewFragment;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        TextView textView;
        textView = this.fragment.summaryTextView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("summaryTextView");
            throw null;
        }
        Context context = this.fragment.getContext();
        // A null context, as after the fragment detaches, leaves the view with no text rather than
        // throwing.
        textView.setText(context != null ? context.getString(R.string.no_active_runs) : null);
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
        String format;
        TextView textView;
        Context context;
        textView = this.fragment.summaryTextView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("summaryTextView");
            throw null;
        }
        Context context2 = this.fragment.getContext();
        if (context2 != null) {
            TimeUnit timeUnit = TimeUnit.MILLISECONDS;

            // Hours are not wrapped, so a remainder of 26 hours shows as 26.
            long hours = timeUnit.toHours(millisUntilFinished);
            long minutes = timeUnit.toMinutes(millisUntilFinished) % 60;
            long seconds = timeUnit.toSeconds(millisUntilFinished) % 60;

            StringBuilder sb = new StringBuilder();
            // Leading zero units are dropped: 3,725,000 ms gives 01:02:05, 125,000 ms gives 02:05,
            // and 5,000 ms gives 05. Minutes still show as 00 when hours are non-zero, as in
            // 3,605,000 ms giving 01:00:05.
            if (hours != 0) {
                sb.append(String.format(Locale.US, "%02d:", Long.valueOf(hours)));
            }
            if (hours != 0 || minutes != 0) {
                sb.append(String.format(Locale.US, "%02d:", Long.valueOf(minutes)));
            }
            sb.append(String.format(Locale.US, "%02d", Long.valueOf(seconds)));
            format = sb.toString();
            context = context2;
        } else {
            format = null;
            context = null;
        }
        // The formatted time is inserted into the recent_run_ends_in string resource.
        textView.setText(context != null ? context.getString(R.string.recent_run_ends_in, format) : null);
    }
}
