package app.callbacks;

/**
 * The activity-result callback of app.results.ResultCallback, under the name that
 * OneTimeReviewFragment gives it.
 */
public final class ResultCallback extends app.results.ResultCallback {
    public ResultCallback(int index) {
        super(index);
    }
}
