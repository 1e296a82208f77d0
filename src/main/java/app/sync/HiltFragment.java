package app.sync;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.h1_2;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.components.GeneratedComponentOwner;
import app.config.ConfigHelper;
import app.contexts.ContextChecks;
import app.crash.CrashReporter;
import app.support.Helpers;
import app.utils.Checks;

/**
 * Shared base for three fragments. variant 0 is BillingInfoFragment, 1 is LoginFragment and
 * anything else is OneTimeReviewFragment. The branches differ only in which ensure method runs and
 * which field is injected.
 */
public abstract class HiltFragment extends androidx.fragment.app.x_2 implements GeneratedComponentOwner {
    public final int variant;
    /**
     * volatile so the double-checked locking in getComponent publishes a fully built component.
     */
    public volatile dagger.hilt.android.internal.managers.g_2 generatedComponent;
    public final Object componentLock = new Object();
    /**
     * Set before injecting, so the second call from C or D does nothing.
     */
    public boolean injected = false;
    public dagger.hilt.android.internal.managers.j_2 componentManager;
    public boolean contextInitialized;

    @Override
    public final Object generatedComponent() {
        switch (this.variant) {
        case 0:
            return this.getComponent().d();
        case 1:
            return this.getComponent().d();
        default:
            return this.getComponent().d();
        }
    }

    /**
     * variant must match the concrete subclass, because injectFragment casts this to it.
     */
    public HiltFragment(int variant) {
        this.variant = variant;
    }

    @Override
    public final void C(Activity activity) {
        switch (this.variant) {
        case 0: {
            U = true;
            // Attaching again to a different activity fails this check. Attaching again to the
            // same one passes.
            Checks.checkState(
                    this.componentManager == null
                            || dagger.hilt.android.internal.managers.g_2.b(this.componentManager) == activity,
                    "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
            this.ensureComponentManager();
            // C and D both inject, and the injected flag keeps it to one time.
            this.injectFragment();
            return;
        }
        case 1: {
            U = true;
            Checks.checkState(
                    this.componentManager == null
                            || dagger.hilt.android.internal.managers.g_2.b(this.componentManager) == activity,
                    "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
            this.ensureComponentManagerAlt();
            this.injectFragment();
            return;
        }
        default: {
            U = true;
            Checks.checkState(
                    this.componentManager == null
                            || dagger.hilt.android.internal.managers.g_2.b(this.componentManager) == activity,
                    "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
            this.ensureComponentManagerSecond();
            this.injectFragment();
            return;
        }
        }
    }

    @Override
    public final void D(Context context) {
        switch (this.variant) {
        case 0: {
            super.D(context);
            this.ensureComponentManager();
            this.injectFragment();
            return;
        }
        case 1: {
            super.D(context);
            this.ensureComponentManagerAlt();
            this.injectFragment();
            return;
        }
        default: {
            super.D(context);
            this.ensureComponentManagerSecond();
            this.injectFragment();
            return;
        }
        }
    }

    @Override
    public final LayoutInflater K(Bundle bundle) {
        LayoutInflater baseInflater;
        switch (this.variant) {
        case 0:
            baseInflater = super.K(bundle);
            // The inflater is cloned with a context that wraps the base inflater and this
            // fragment.
            return baseInflater.cloneInContext(new dagger.hilt.android.internal.managers.j_2(baseInflater, this));
        case 1:
            baseInflater = super.K(bundle);
            return baseInflater.cloneInContext(new dagger.hilt.android.internal.managers.j_2(baseInflater, this));
        default:
            baseInflater = super.K(bundle);
            return baseInflater.cloneInContext(new dagger.hilt.android.internal.managers.j_2(baseInflater, this));
        }
    }

    @Override
    public final Context o() {
        switch (this.variant) {
        case 0: {
            // null only when the base has no context and no context was recorded. Otherwise the
            // wrapper componentManager is returned, not the base context.
            if (super.o() == null && !this.contextInitialized) {
                return null;
            } else {
                this.ensureComponentManager();
                return this.componentManager;
            }
        }
        case 1: {
            if (super.o() == null && !this.contextInitialized) {
                return null;
            } else {
                this.ensureComponentManagerAlt();
                return this.componentManager;
            }
        }
        default: {
            if (super.o() == null && !this.contextInitialized) {
                return null;
            } else {
                this.ensureComponentManagerSecond();
                return this.componentManager;
            }
        }
        }
    }

    public final dagger.hilt.android.internal.managers.g_2 getComponent() {
        switch (this.variant) {
        case 0: {
            return this.getComponentSynchronized();
        }
        case 1: {
            return this.getComponentSynchronizedAlt();
        }
        default: {
            // Double-checked lock, so at most one component is created per fragment even under
            // concurrent calls.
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

    public final dagger.hilt.android.internal.managers.g_2 createComponent() {
        switch (this.variant) {
        case 0: {
            return new dagger.hilt.android.internal.managers.g_2(this);
        }
        case 1: {
            return new dagger.hilt.android.internal.managers.g_2(this);
        }
        default: {
            return new dagger.hilt.android.internal.managers.g_2(this);
        }
        }
    }

    @Override
    public final h1_2 j() {
        switch (this.variant) {
        case 0: {
            return Helpers.fragmentViewModelFactory(this, super.j());
        }
        case 1: {
            return Helpers.fragmentViewModelFactory(this, super.j());
        }
        default: {
            return Helpers.fragmentViewModelFactory(this, super.j());
        }
        }
    }

    /**
     * Built once. contextInitialized records whether the base context was valid at that moment,
     * and later calls to o() rely on it.
     */
    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            this.componentManager =
                    new dagger.hilt.android.internal.managers.j_2(
                            super.o(), this);
            this.contextInitialized = ContextChecks.isValid(super.o());
        }
    }

    public final void ensureComponentManagerAlt() {
        if (this.componentManager == null) {
            this.componentManager =
                    new dagger.hilt.android.internal.managers.j_2(
                            super.o(), this);
            this.contextInitialized = ContextChecks.isValid(super.o());
        }
    }

    public final void ensureComponentManagerSecond() {
        if (this.componentManager == null) {
            this.componentManager =
                    new dagger.hilt.android.internal.managers.j_2(
                            super.o(), this);
            this.contextInitialized = ContextChecks.isValid(super.o());
        }
    }

    public final void injectFragment() {
        switch (this.variant) {
        case 0:
            if (!this.injected) {
                this.injected = true;
                BillingInfoFragmentInjector injector = (BillingInfoFragmentInjector) this.generatedComponent();
                BillingInfoFragment fragment = (BillingInfoFragment) this;
                // Uses provider index 0. Each branch must read the provider whose value matches
                // the field type.
                fragment.configHelper =
                        (ConfigHelper) ((FragmentComponentImpl) injector).singletonComponent.coreDataProvider.get();
            }
            return;
        case 1:
            if (!this.injected) {
                this.injected = true;
                LoginFragmentInjector injector = (LoginFragmentInjector) this.generatedComponent();
                LoginFragment fragment = (LoginFragment) this;
                fragment.firebaseCrashlytics = (CrashReporter) ((FragmentComponentImpl) injector)
                        .singletonComponent.activityComponentBuilderProvider.get();
            }
            return;
        default:
            if (!this.injected) {
                this.injected = true;
                OneTimeReviewFragmentInjector injector = (OneTimeReviewFragmentInjector) this.generatedComponent();
                OneTimeReviewFragment fragment = (OneTimeReviewFragment) this;
                fragment.analytics = (FirebaseAnalytics) ((FragmentComponentImpl) injector)
                        .singletonComponent.functionalComponentBuilderProvider.get();
            }
        }
    }

    private final dagger.hilt.android.internal.managers.g_2 getComponentSynchronized() {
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

    private final dagger.hilt.android.internal.managers.g_2 getComponentSynchronizedAlt() {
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
