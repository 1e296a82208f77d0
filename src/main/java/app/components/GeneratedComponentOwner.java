package app.components;

/**
 * The owner type of app.component.GeneratedComponentOwner, under the name that HiltActivity and
 * HiltFragment give it.
 */
public interface GeneratedComponentOwner extends app.component.GeneratedComponentOwner {
}
