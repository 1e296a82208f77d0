/*
 * Dialog callback that records one session with the fitness service for the signed-in account,
 * then hands off to a reminder action. invoke builds a session insertion from the captured start
 * and end times, running mode and speed. It enqueues that insertion on a session client created
 * for the account and turns the pending call into a Task. On the main thread, success runs
 * ScheduleReminderAction with the request code, context, fragment and the session's time, and
 * failure goes to RecordFailureListener.
 */
package app.sync;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import io.github.dalsavan.sitsync.R;

import app.utils.CommonUtils;
import app.dialogs.AppDialog;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public final class SyncLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final Context context;
    public final long endTime;
    public final int speed;
    public final OneTimeReviewFragment fragment;
    public final int requestCode;
    public final GoogleSignInAccount account;
    public final long startDate;
    public final int runningMode;

    public SyncLambda(android.content.ContextWrapper contextWrapper, long startDate, long endTime, int runningMode, int speed, GoogleSignInAccount account, int requestCode, OneTimeReviewFragment oneTimeReviewFragment) {
        super(1);
        this.context = contextWrapper;
        this.startDate = startDate;
        this.endTime = endTime;
        this.runningMode = runningMode;
        this.speed = speed;
        this.account = account;
        this.requestCode = requestCode;
        this.fragment = oneTimeReviewFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The dialog argument is only null-checked; nothing else reads it.
        Intrinsics.checkNotNullParameter((AppDialog) obj, "it");
        Context context = this.context;
        // The app name and package name from the captured context label the inserted session.
        requests.SessionInsertion insertion = fitness.SessionRequests.create(context.getString(R.string.app_name), context.getPackageName(), this.startDate, this.endTime, this.runningMode, this.speed);
        records.SessionRecord session = insertion.session;
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;

        // Converting milliseconds to milliseconds leaves session.timeMillis unchanged; this value
        // is what the reminder action receives.
        long convert = timeUnit.convert(session.timeMillis, timeUnit);
        int version = fitclient.FitnessConstants.VERSION;
        CommonUtils.checkNotNull(this.account);
        fitclient.AccountOptions options = new fitclient.AccountOptions(context, this.account);
        api.ClientSettings settings = api.ClientSettings.DEFAULT;
        fitclient.SessionApiClient client = new fitclient.SessionApiClient(context, sessionapi.SessionApis.API, options, settings);
        sessionapi.InsertSessionCall call = new sessionapi.InsertSessionCall(client.manager, insertion);
        dispatch.CallDispatcher dispatcher = client.manager;
        // The call is queued before the Task exists and its listeners are attached. A Task still
        // runs listeners added after it completes, so this order does not lose the result.
        dispatcher.handler.enqueue(0, call);
        Task task = adapters.ResultTasks.toTask(call);
        int requestCode = this.requestCode;
        Context context2 = this.context;
        OneTimeReviewFragment oneTimeReviewFragment = this.fragment;

        ScheduleReminderAction action = new ScheduleReminderAction(requestCode, context2, convert, oneTimeReviewFragment);
        SuccessCallbackAdapter successCallbackAdapter = new SuccessCallbackAdapter(2, action);
        // getClass() throws NullPointerException if toTask returned null, before any listener is
        // attached.
        task.getClass();
        Executor executor = TaskExecutors.MAIN_THREAD;
        task.addOnSuccessListener(executor, successCallbackAdapter);
        // The failure listener gets the captured context, not the fragment.
        task.addOnFailureListener(executor, new RecordFailureListener(context));

        return kotlin.Unit.INSTANCE;
    }
}
