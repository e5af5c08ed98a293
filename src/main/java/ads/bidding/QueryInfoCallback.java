package ads.bidding;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

import signals.SignalCallback;

public class QueryInfoCallback extends QueryInfoGenerationCallback {
    private String signalId;
    private SignalCallback listener;

    public QueryInfoCallback(String signal, SignalCallback callback) {
        this.signalId = signal;
        this.listener = callback;
    }

    @Override
    public void onSuccess(QueryInfo queryInfo) {
        listener.onSuccess(signalId, queryInfo.getQuery(), queryInfo);
    }

    @Override
    public void onFailure(String errorMessage) {
        listener.onFailure(errorMessage);
    }
}
