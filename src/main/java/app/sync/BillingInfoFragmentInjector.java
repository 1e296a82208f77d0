package app.sync;

/**
 * The fragment component's injector of BillingInfoFragment; the component implements it.
 */
public interface BillingInfoFragmentInjector {
}
