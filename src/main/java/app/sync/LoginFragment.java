/*
 * Shows the signed-in or signed-out screen and drives Google sign-in. onResume reads the stored
 * account under the store's lock and checks it against the fitness options to pick the state. It
 * then calls updateUi, which fills in the name, email and a round profile picture, and it
 * registers the fragment as a preference listener until onPause. onActivityResult turns the
 * sign-in activity's intent into a completed Task whose success and failure listeners run on the
 * main thread. The options menu opens an about dialog or starts the help or settings activity, and
 * a first-run dialog offers sign-in until the "onboarding" flag is true.
 */
package app.sync;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;

import app.accounts.AccountIntents;
import app.auth.AccountStore;
import app.callbacks.SignInFailureListener;
import app.crash.CrashReporter;
import app.dialogs.AppDialog;
import app.errors.ResolvableStatusException;
import app.errors.StatusException;
import app.images.CacheEntry;
import app.images.Counters;
import app.images.FadeDrawable;
import app.images.ImageLoad;
import app.images.ImageLoader;
import app.images.ImageRequest;
import app.images.ImageSpec;
import app.images.ImageViewTask;
import app.images.LoaderUtils;
import app.images.Source;
import app.internal.SharedHolder;
import app.signin.AccountClient;
import app.signin.AccountResult;
import app.text.DialogTitles;
import app.transform.RequestTransformer;
import app.ui.CircleBitmaps;
import app.ui.FitnessSignIn;
import app.ui.ColourOptionAction;
import app.utils.CommonUtils;
import app.utils.SignInUtils;

import io.github.dalsavan.sitsync.R;
import io.github.dalsavan.sitsync.settings.SettingsActivity;
import io.github.dalsavan.sitsync.webview.WebViewActivity;
import prefs.PreferenceNames;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class LoginFragment extends HiltFragment implements SharedPreferences.OnSharedPreferenceChangeListener {

    public static final int defaultState = 0;

    /**
     * Built again in each onCreate from the host activity and FitnessSignIn.signInOptions.
     */
    public AccountClient signInClient;
    /**
     * The five view fields are set in onCreateView and used by updateUi, so updateUi must not run
     * before the view exists; onResume follows view creation in the fragment lifecycle.
     */
    public View signedInView;
    public View signedOutView;
    public TextView nameText;
    public TextView emailText;
    public ImageView profilePic;

    /**
     * Receives any exception thrown while starting the profile picture load in updateUi, before
     * the launcher icon is shown in its place.
     */
    public CrashReporter firebaseCrashlytics;

    public LoginFragment() {
        super(1);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1 is handled; any other code stops after the superclass call.
        if (requestCode != 1) return;

        SharedHolder holder = AccountIntents.holder;
        // With no data intent, the result has no account and this default status. With no account
        // extra, a non-null status extra replaces the default. When an account is present, the
        // result always carries Status.RESULT_SUCCESS, whatever the status extra says.
        Status status = Status.RESULT_INTERNAL_ERROR;
        AccountResult result;
        if (data == null) result = new AccountResult(null, status);
        else {
            // Both extras are read by fixed keys; a missing extra comes back as null and falls
            // into the default-status branch below.
            Status status2 = (Status) data.getParcelableExtra("googleSignInStatus");
            GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) data.getParcelableExtra("googleSignInAccount");
            if (googleSignInAccount == null) {
                if (status2 != null)
                    status = status2;
                result = new AccountResult(null, status);
            } else
                result = new AccountResult(googleSignInAccount, Status.RESULT_SUCCESS);
        }

        Status resultStatus = result.status;
        GoogleSignInAccount account;
        Task task;
        // Success needs both a status code of zero or below and a non-null account. Anything
        // else becomes a failed task. A status with a resolution is wrapped as resolvable,
        // otherwise as a plain StatusException.
        if (resultStatus.statusCode <= 0 && (account = result.account) != null) {
            task = Tasks.forResult(account);
        } else {
            // For example, a null data intent gives no account, so the task fails with the
            // internal-error status. Whether it fails as resolvable depends only on the status
            // having a resolution.
            task = Tasks.forException(resultStatus.resolution != null
                    ? new ResolvableStatusException(resultStatus)
                    : new StatusException(resultStatus));
        }
        // Index 0 selects the sign-in-result behaviour of the shared callback class. The adapter
        // passes the success value to it, and both listeners run on the main-thread executor so
        // they can touch views.
        SignInResultCallback callback = new SignInResultCallback(this, 0);
        SuccessCallbackAdapter adapter = new SuccessCallbackAdapter(0, callback);
        Executor mainExecutor = TaskExecutors.MAIN_THREAD;
        task.addOnSuccessListener(mainExecutor, adapter);
        task.addOnFailureListener(mainExecutor, new SignInFailureListener(this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag the options menu is never created, and onOptionsItemSelected is never
        // called.
        setHasOptionsMenu(true);

        this.signInClient = SignInUtils.getClient(getActivity(), FitnessSignIn.signInOptions);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.main, menu);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Create the layout
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        signedInView = view.findViewById(R.id.signed_in);
        signedOutView = view.findViewById(R.id.signed_out);
        nameText = view.findViewById(R.id.name_text_view);
        emailText = view.findViewById(R.id.email_text_view);
        profilePic = view.findViewById(R.id.profile_pic);
        final Button sign_in_button = view.findViewById(R.id.sign_in_button);
        Button signOutButton = view.findViewById(R.id.sign_out_button);
        // One listener class serves both buttons: index 0 is sign-in and index 1 is sign-out, and
        // the action is chosen inside it by that index.
        sign_in_button.setOnClickListener(new SignInClickListener(this, 0));
        signOutButton.setOnClickListener(new SignInClickListener(this, 1));

        Context context = getActivity();
        // The onboarding dialog appears on every view creation while the "onboarding" flag in the
        // default preferences is false or absent, since the default passed here is false.
        if (!context.getSharedPreferences(PreferenceNames.getDefaultName(context), Context.MODE_PRIVATE).getBoolean("onboarding", false)) {

            AppDialog dialog = new AppDialog(requireActivity());
            AppDialog.message(dialog,
                    DialogTitles.withTitle(R.string.onboarding_title, dialog, null, 2, R.string.onboarding_desc),
                    null, ColourOptionAction.ONBOARDING_MESSAGE, 2);
            AppDialog.cornerRadius(dialog, 8.0f);
            // Positive and negative buttons reuse the callback class with indexes 2 and 3. Back
            // and outside taps are disabled, so the dialog closes only through one of these
            // buttons.
            AppDialog.positiveButton(dialog, R.string.sign_in, null, new SignInResultCallback(this, 2), 2);
            AppDialog.negativeButton(dialog, R.string.maybe_later, new SignInResultCallback(this, 3), 2);
            dialog.disableCancel();
            dialog.disableOutsideCancel();
            CommonUtils.applyStyle(dialog);
            dialog.show();
        }

        return view;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Context context;
        Class inputClass;
        switch (item.getItemId()) {
            case R.id.about:
                AppDialog dialog = new AppDialog(requireActivity());
                // The title is the app name and version name formatted into the app_and_version
                // string.
                AppDialog.title(dialog, null,
                        dialog.getContext().getString(R.string.app_and_version,
                                dialog.getContext().getString(R.string.app_name),
                                dialog.getContext().getString(R.string.versionName)), 1);
                AppDialog.message(dialog, R.string.app_about, null, ColourOptionAction.ABOUT_MESSAGE, 2);
                AppDialog.cornerRadius(dialog, 8.0f);
                AppDialog.positiveButton(dialog, R.string.dismiss, null, null, 6);
                CommonUtils.applyStyle(dialog);
                dialog.show();
                return true;
            case R.id.help:
                // Help and settings only pick a context and a target class; the shared
                // startActivity after the switch launches them.
                context = getActivity();
                inputClass = WebViewActivity.class;
                break;
            case R.id.settings:
                context = getActivity();
                inputClass = SettingsActivity.class;
                break;
            default:
                // Unknown ids return false so the menu event goes on to other handlers.
                return false;
        }
        startActivity(new Intent(context, inputClass));
        return true;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Unregistering here pairs with the registration in onResume, so change events arrive only
        // while the fragment is resumed.
        Context context = requireContext();
        context.getSharedPreferences(PreferenceNames.getDefaultName(context), Context.MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        AccountStore store = AccountStore.getInstance(requireContext());
        GoogleSignInAccount account;
        // The account is read inside a block synchronized on the store instance.
        synchronized (store) {
            account = store.account;
        }
        // An account that lacks the fitness permissions gives state -1 and no account, so updateUi
        // clears the profile fields.
        if (!SignInUtils.hasPermissions(account, FitnessSignIn.fitnessApiOptions)) {
            updateUi(-1, null);
        } else {
            updateUi(0, account);
        }
        Context context = requireContext();
        context.getSharedPreferences(PreferenceNames.getDefaultName(context), Context.MODE_PRIVATE).registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

    }

    /**
     * Only state 0 with a non-null account fills in the profile; every other call shows the
     * launcher icon and empty texts. Visibility shows the signed-in view for state 0 and the
     * signed-out view for any other value.
     */
    public final void updateUi(int state, GoogleSignInAccount googleSignInAccount) {
        if (state == 0 && googleSignInAccount != null) {
            Uri uri = googleSignInAccount.photoUrl;
            // The labelled block lets each image path break out to the shared code that sets the
            // name and email.
            loadImage:
            {
                // A null photo uri skips loading and shows the launcher icon instead.
                if (uri != null) {
                    try {
                        // Load the profile picture as a circle, straight from the memory cache when it is there
                        ImageLoader instance = ImageLoader.get();
                        ImageLoad load = new ImageLoad(instance, uri);
                        CircleBitmaps circle = new CircleBitmaps();
                        ImageSpec spec = load.spec;
                        // The transformation list is created on first use with room for two, and
                        // the circle transform is appended.
                        if (spec.transformations == null) {
                            spec.transformations = new ArrayList<>(2);
                        }
                        spec.transformations.add(circle);
                        ImageView target = this.profilePic;
                        long started = System.nanoTime();
                        StringBuilder sharedBuilder = LoaderUtils.keyBuilder;
                        // This check throws off the main thread; the catch below reports the error
                        // and falls back to the launcher icon.
                        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
                            throw new IllegalStateException("Method call should happen from the main thread.");
                        }
                        // With neither a uri nor a resource id there is nothing to load, so any
                        // pending request for the view is cancelled and the image is cleared.
                        if (load.spec.uri == null && load.spec.resourceId == 0) {
                            instance.cancel(target);
                            Paint debugPaint = FadeDrawable.debugPaint;
                            target.setImageDrawable(null);
                            if (target.getDrawable() instanceof Animatable) {
                                ((Animatable) target.getDrawable()).start();
                            }
                            break loadImage;
                        }
                        // Each request takes the next value of a shared counter as its id.
                        int id = ImageLoad.ids.getAndIncrement();
                        ImageSpec currentSpec = load.spec;
                        // A priority of 0 means unset and becomes 2.
                        if (currentSpec.priority == 0) {
                            currentSpec.priority = 2;
                        }
                        Uri specUri = currentSpec.uri;
                        int resourceId = currentSpec.resourceId;
                        ImageRequest imageRequest = new ImageRequest(specUri, resourceId, currentSpec.transformations, 0, 0,
                                currentSpec.config, currentSpec.priority);
                        imageRequest.id = id;
                        imageRequest.startNanos = started;
                        if (instance.loggingEnabled) {
                            LoaderUtils.log("Main", "created", imageRequest.logId(), imageRequest.toString());
                        }
                        ((RequestTransformer) instance.transformer).getClass();
                        // The cache key is built in a static builder and reset to length 0 after
                        // toString. For uri U with one circle transform and no size, the key is
                        // "U\ncircle\n".
                        StringBuilder keyBuilder = LoaderUtils.keyBuilder;
                        if (specUri != null) {
                            String path = specUri.toString();
                            keyBuilder.ensureCapacity(path.length() + 50);
                            keyBuilder.append(path);
                        } else {
                            keyBuilder.ensureCapacity(50);
                            keyBuilder.append(resourceId);
                        }
                        keyBuilder.append('\n');
                        // A resize line such as "resize:100x80\n" is added only when the request
                        // reports a size.
                        if (imageRequest.hasSize()) {
                            keyBuilder.append("resize:");
                            keyBuilder.append(imageRequest.targetWidth);
                            keyBuilder.append('x');
                            keyBuilder.append(imageRequest.targetHeight);
                            keyBuilder.append('\n');
                        }
                        List transformations = imageRequest.transformations;
                        if (transformations != null) {
                            int size = transformations.size();
                            // Each transformation is cast to CircleBitmaps and adds one "circle"
                            // line. Any other type throws ClassCastException, which the catch
                            // below handles.
                            for (int index = 0; index < size; index++) {
                                ((CircleBitmaps) transformations.get(index)).getClass();
                                keyBuilder.append("circle");
                                keyBuilder.append('\n');
                            }
                        }
                        String key = keyBuilder.toString();
                        keyBuilder.setLength(0);
                        ImageLoader loader = load.loader;
                        // The memory cache is looked up by that exact key, so the same uri with
                        // different transforms caches separately.
                        CacheEntry cached = (CacheEntry) ((LruCache) loader.memoryCache.map).get(key);
                        Bitmap bitmap;
                        if (cached != null) {
                            bitmap = cached.bitmap;
                        } else {
                            bitmap = null;
                        }
                        Counters stats = loader.stats;
                        // The stats handler gets message 0 on a cache hit and 1 on a miss.
                        if (bitmap != null) {
                            stats.handler.sendEmptyMessage(0);
                        } else {
                            stats.handler.sendEmptyMessage(1);
                        }
                        if (bitmap != null) {
                            // On a hit, any request already tied to the view is cancelled. The
                            // cached bitmap is then shown in a FadeDrawable built with the old
                            // drawable and source MEMORY, after any animation on the old drawable
                            // is stopped.
                            load.loader.cancel(target);
                            ImageLoader current = load.loader;
                            Context context = current.context;
                            Source source = Source.MEMORY;
                            boolean indicators = current.indicatorsEnabled;
                            Paint debugPaint = FadeDrawable.debugPaint;
                            Drawable drawable = target.getDrawable();
                            if (drawable instanceof Animatable) {
                                ((Animatable) drawable).stop();
                            }
                            target.setImageDrawable(new FadeDrawable(context, bitmap, drawable, source, false, indicators));
                            if (load.loader.loggingEnabled) {
                                LoaderUtils.log("Main", "completed", imageRequest.logId(), "from " + source);
                            }
                            break loadImage;
                        }
                        // On a miss, the view is cleared and a task carrying the loader, view,
                        // request and key is submitted to the loader.
                        Paint debugPaint = FadeDrawable.debugPaint;
                        target.setImageDrawable(null);
                        if (target.getDrawable() instanceof Animatable) {
                            ((Animatable) target.getDrawable()).start();
                        }
                        ImageViewTask task = new ImageViewTask(load.loader, target, imageRequest, key);
                        load.loader.submit(task);
                        break loadImage;
                    } catch (Exception ex) {
                        // Any exception while setting up the load is reported, and the launcher
                        // icon is shown instead.
                        this.firebaseCrashlytics.report(ex);
                        this.profilePic.setImageResource(R.mipmap.ic_launcher_round);
                    }
                } else
                    this.profilePic.setImageResource(R.mipmap.ic_launcher_round);
            }

            // Name and email are set after every image path, including the fallback ones.
            this.nameText.setText(googleSignInAccount.displayName);
            this.emailText.setText(googleSignInAccount.email);
        } else {
            this.profilePic.setImageResource(R.mipmap.ic_launcher_round);
            this.nameText.setText("");
            this.emailText.setText("");
        }

        // States 0 and -1 return early; the default branch gives any other state the same layout
        // as -1.
        switch (state) {
            case 0:
                this.signedInView.setVisibility(View.VISIBLE);
                this.signedOutView.setVisibility(View.GONE);
                return;
            case -1:
                this.signedInView.setVisibility(View.GONE);
                this.signedOutView.setVisibility(View.VISIBLE);
                return;
            default:
                this.signedInView.setVisibility(View.GONE);
                this.signedOutView.setVisibility(View.VISIBLE);
        }
    }
}
