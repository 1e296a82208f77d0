/*
 * Shared base for three Hilt fragments, chosen by the variant passed to the constructor: 0 for
 * BillingInfoFragment, 1 for LoginFragment, and any other value for OneTimeReviewFragment, which
 * passes 2. On attach it wraps the host context once, then injects the one field its subclass
 * needs from the app component's memoized providers. getContext and the layout inflater both hand
 * out that wrapped context, and the fragment component is built lazily under a lock. Each variant
 * runs the same steps; only the injected field and the names of the helpers differ.
 */
package app.sync;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import android.content.ContextWrapper;

import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.crash.CrashReporter;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import app.utils.Checks;

public abstract class HiltFragment extends androidx.fragment.app.Fragment implements GeneratedComponentManager<Object> {
    /**
     * Fixed at construction, and every switch below branches on it. injectFragment casts this to
     * the matching subclass, so a value that does not fit the subclass ends in a
     * ClassCastException.
     */
    public final int variant;
    /**
     * Volatile so the unlocked null check in the getComponent helpers sees a fully published
     * manager.
     */
    public volatile FragmentComponentManager generatedComponent;
    public final Object componentLock = new Object();
    /**
     * Guards injectFragment so the fields are set once, even though attach can run more than once.
     */
    public boolean injected = false;
    /**
     * The wrapped host context, created once by the ensure helpers and returned by getContext.
     */
    public ContextWrapper componentManager;
    /**
     * Holds the result of isFragmentGetContextFixDisabled taken when the wrapper was built. When
     * the host context is null, getContext returns the wrapper only if this is true.
     */
    public boolean contextInitialized;

    @Override
    public final Object generatedComponent() {
        switch (this.variant) {
        case 0:
            return this.getComponent().generatedComponent();
        case 1:
            return this.getComponent().generatedComponent();
        default:
            return this.getComponent().generatedComponent();
        }
    }

    public HiltFragment(int variant) {
        this.variant = variant;
    }

    @Override
    public final void onAttach(Activity activity) {
        switch (this.variant) {
        case 0: {
            super.onAttach(activity);
            // Fails when the fragment is attached again to an activity other than the one its
            // cached wrapper was built for.
            Checks.checkState(
                    this.componentManager == null
                            || FragmentComponentManager.findActivity(this.componentManager) == activity,
                    "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
            this.ensureComponentManager();
            this.injectFragment();
            return;
        }
        case 1: {
            super.onAttach(activity);
            Checks.checkState(
                    this.componentManager == null
                            || FragmentComponentManager.findActivity(this.componentManager) == activity,
                    "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
            this.ensureComponentManagerAlt();
            this.injectFragment();
            return;
        }
        default: {
            super.onAttach(activity);
            Checks.checkState(
                    this.componentManager == null
                            || FragmentComponentManager.findActivity(this.componentManager) == activity,
                    "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
            this.ensureComponentManagerSecond();
            this.injectFragment();
            return;
        }
        }
    }

    @Override
    public final void onAttach(Context context) {
        switch (this.variant) {
        case 0: {
            // The androidx base onAttach(Context) also calls onAttach(Activity) when the host is
            // an activity, so both overloads run. The null check in the ensure helpers and the
            // injected flag keep the work to one pass.
            super.onAttach(context);
            this.ensureComponentManager();
            this.injectFragment();
            return;
        }
        case 1: {
            super.onAttach(context);
            this.ensureComponentManagerAlt();
            this.injectFragment();
            return;
        }
        default: {
            super.onAttach(context);
            this.ensureComponentManagerSecond();
            this.injectFragment();
            return;
        }
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater baseInflater;
        switch (this.variant) {
        case 0:
            baseInflater = super.onGetLayoutInflater(bundle);
            // Clones the inflater over a wrapper of its own context and this fragment, so views
            // inflated through it get the Hilt fragment context instead of the plain host.
            return baseInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseInflater, this));
        case 1:
            baseInflater = super.onGetLayoutInflater(bundle);
            return baseInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseInflater, this));
        default:
            baseInflater = super.onGetLayoutInflater(bundle);
            return baseInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseInflater, this));
        }
    }

    @Override
    public final Context getContext() {
        switch (this.variant) {
        case 0: {
            // With no host context, null is returned unless contextInitialized is set; otherwise
            // the wrapper is built if needed and returned in place of the host context.
            if (super.getContext() == null && !this.contextInitialized) {
                return null;
            } else {
                this.ensureComponentManager();
                return this.componentManager;
            }
        }
        case 1: {
            if (super.getContext() == null && !this.contextInitialized) {
                return null;
            } else {
                this.ensureComponentManagerAlt();
                return this.componentManager;
            }
        }
        default: {
            if (super.getContext() == null && !this.contextInitialized) {
                return null;
            } else {
                this.ensureComponentManagerSecond();
                return this.componentManager;
            }
        }
        }
    }

    public final FragmentComponentManager getComponent() {
        switch (this.variant) {
        case 0: {
            return this.getComponentSynchronized();
        }
        case 1: {
            return this.getComponentSynchronizedAlt();
        }
        default: {
            // The same double-checked creation as getComponentSynchronized, written inline for the
            // default variant.
            if (this.generatedComponent == null) {
                Object lock = this.componentLock;
                synchronized (lock) {
                    if (this.generatedComponent == null) {
                        this.generatedComponent = this.createComponent();
                    }
                }
            }
            return this.generatedComponent;
        }
        }
    }

    /**
     * Each call makes a new manager; getComponent stores only the first one, under the lock.
     */
    public final FragmentComponentManager createComponent() {
        switch (this.variant) {
        case 0: {
            return new FragmentComponentManager(this);
        }
        case 1: {
            return new FragmentComponentManager(this);
        }
        default: {
            return new FragmentComponentManager(this);
        }
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        switch (this.variant) {
        case 0: {
            // Hilt's fragment factory wraps the default one, so models that are not in the Hilt
            // map still come from the default factory.
            return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
        }
        case 1: {
            return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
        }
        default: {
            return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
        }
        }
    }

    /**
     * Built once. contextInitialized records whether the base context was valid at that moment,
     * and later calls to getContext() rely on it.
     */
    public final void ensureComponentManager() {
        // Only the first call builds the wrapper. super.getContext() is read because this class's
        // getContext returns the wrapper itself.
        if (this.componentManager == null) {
            this.componentManager =
                    FragmentComponentManager.createContextWrapper(
                            super.getContext(), this);
            // Set together with the wrapper, so later attaches never refresh it.
            this.contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Same as ensureComponentManager; used by variant 1.
     */
    public final void ensureComponentManagerAlt() {
        if (this.componentManager == null) {
            this.componentManager =
                    FragmentComponentManager.createContextWrapper(
                            super.getContext(), this);
            this.contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Same as ensureComponentManager; used by the default variant.
     */
    public final void ensureComponentManagerSecond() {
        if (this.componentManager == null) {
            this.componentManager =
                    FragmentComponentManager.createContextWrapper(
                            super.getContext(), this);
            this.contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Casts generatedComponent to the variant's injector and then to FragmentComponentImpl to
     * reach the app component. Each provider there is DoubleCheck-wrapped, so repeated injections
     * from the same app component share one instance.
     */
    public final void injectFragment() {
        switch (this.variant) {
        case 0:
            // Checked first because both onAttach overloads call this during a single attach.
            if (!this.injected) {
                this.injected = true;
                BillingInfoFragmentInjector injector = (BillingInfoFragmentInjector) this.generatedComponent();
                BillingInfoFragment fragment = (BillingInfoFragment) this;
                // Variant 0 takes the index 0 provider, coreDataProvider.
                fragment.configHelper =
                        (u6.b_2) ((FragmentComponentImpl) injector).singletonComponent.coreDataProvider.get();
            }
            return;
        case 1:
            if (!this.injected) {
                this.injected = true;
                LoginFragmentInjector injector = (LoginFragmentInjector) this.generatedComponent();
                LoginFragment fragment = (LoginFragment) this;
                // Variant 1 takes the index 1 provider as a CrashReporter.
                fragment.firebaseCrashlytics = (CrashReporter) ((FragmentComponentImpl) injector)
                        .singletonComponent.activityComponentBuilderProvider.get();
            }
            return;
        default:
            if (!this.injected) {
                this.injected = true;
                OneTimeReviewFragmentInjector injector = (OneTimeReviewFragmentInjector) this.generatedComponent();
                OneTimeReviewFragment fragment = (OneTimeReviewFragment) this;
                // Other variants take the index 2 provider as the FirebaseAnalytics that
                // OneTimeReviewFragment logs with.
                fragment.analytics = (FirebaseAnalytics) ((FragmentComponentImpl) injector)
                        .singletonComponent.functionalComponentBuilderProvider.get();
            }
        }
    }

    /**
     * Double-checked creation on componentLock, used by variant 0.
     */
    private final FragmentComponentManager getComponentSynchronized() {
        if (this.generatedComponent == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                if (this.generatedComponent == null) {
                    this.generatedComponent = this.createComponent();
                }
            }
        }
        return this.generatedComponent;
    }

    /**
     * Same locking as getComponentSynchronized; used by variant 1.
     */
    private final FragmentComponentManager getComponentSynchronizedAlt() {
        if (this.generatedComponent == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                if (this.generatedComponent == null) {
                    this.generatedComponent = this.createComponent();
                }
            }
        }
        return this.generatedComponent;
    }
}
