package app.preference;

/**
 * The permission contract of IndexedResultContract, under the name that SettingsFragment gives it.
 */
public final class PermissionRequestContract extends IndexedResultContract {
    public PermissionRequestContract(int index) {
        super(index);
    }
}
