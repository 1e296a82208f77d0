package app.hilt;

/**
 * The owner type of app.component.GeneratedComponentOwner, under the name that SettingsFragment2
 * gives it.
 */
public interface GeneratedComponentOwner extends app.component.GeneratedComponentOwner {
}
