/*
 * Stand-in for Google Fit's sessions client.
 */
package fitclient;

import android.content.Context;

import api.ClientSettings;
import dispatch.CallDispatcher;

public final class SessionApiClient {
    public final CallDispatcher manager;

    /**
     * The api argument is ignored in this stub, unlike Play services' GoogleApi, which builds the
     * client for it.
     */
    public SessionApiClient(Context context, Object api, AccountOptions options, ClientSettings settings) {
        this.manager = new CallDispatcher(context, options.account, settings.executor);
    }
}
