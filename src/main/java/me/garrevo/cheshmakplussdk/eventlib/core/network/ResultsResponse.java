/*
 * Parses a server reply through ServerResponse, then reads its "results" array as longs; malformed
 * JSON or a bad listeners entry throws JSONException from the superclass constructor.
 */
package me.garrevo.cheshmakplussdk.eventlib.core.network;

import org.json.JSONArray;
import org.json.JSONException;

public final class ResultsResponse extends ServerResponse {

    /**
     * An absent "results" array leaves the results unset; non-numeric entries become 0.
     */
    public ResultsResponse(String jsonBody) throws JSONException {
        super(jsonBody);
        long[] _results=null;
        JSONArray results= json.optJSONArray("results");
        if(results!=null) {
            _results = new long[results.length()];
            for (int i = 0; i < _results.length; i++)
                _results[i] = results.optLong(i, 0);
        }
    }

}
