/*
 * Stand-in for a Google Fit client: it hands its calls to its runner.
 */
package api;

import runner.SyncRunner;

public abstract class SyncComponent {
    public final SyncRunner syncRunner;

    protected SyncComponent(SyncRunner syncRunner) {
        this.syncRunner = syncRunner;
    }
}
