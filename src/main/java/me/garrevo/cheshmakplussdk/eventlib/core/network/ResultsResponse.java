package me.garrevo.cheshmakplussdk.eventlib.core.network;

import org.json.JSONArray;
import org.json.JSONException;

public final class ResultsResponse extends ServerResponse {

    /**
     * getJSONArray throws when "results" is absent, so the null check never takes the other path;
     * non-numeric entries become 0.
     */
    public ResultsResponse(String jsonBody) throws JSONException {
        super(jsonBody);
        long[] _results=null;
        JSONArray results= json.getJSONArray("results");
        if(results!=null) {
            _results = new long[results.length()];
            for (int i = 0; i < _results.length; i++)
                _results[i] = results.optLong(i, 0);
        }
    }

}
