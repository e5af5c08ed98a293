/*
 * Adapts Google's query-info callback to the signal callback. On success it passes the stored
 * signal name, the query string and the QueryInfo object; on failure it passes only the error
 * message.
 */
package ads.bidding;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

import signals.SignalCallback;

public class QueryInfoCallback extends QueryInfoGenerationCallback {
    private String signalName;
    private SignalCallback listener;

    public QueryInfoCallback(String signalName, SignalCallback callback) {
        this.signalName = signalName;
        this.listener = callback;
    }

    @Override
    public void onSuccess(QueryInfo queryInfo) {
        // The query string is sent alongside the full object, keyed by the name given at
        // construction.
        listener.onSuccess(signalName, queryInfo.getQuery(), queryInfo);
    }

    @Override
    public void onFailure(String errorMessage) {
        listener.onFailure(errorMessage);
    }
}
