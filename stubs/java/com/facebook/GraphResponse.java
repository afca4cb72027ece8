// Stand-in for the Facebook SDK: the answer to a Graph API request.
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {

    private final JSONObject jsonObject;
    private final String error;

    GraphResponse(JSONObject jsonObject, String error) {
        this.jsonObject = jsonObject;
        this.error = error;
    }

    /** Null when the request failed. */
    public JSONObject getJSONObject() {
        return jsonObject;
    }

    @Override
    public String toString() {
        return error != null ? "GraphResponse { error = " + error + " }"
                : "GraphResponse { object = " + jsonObject + " }";
    }
}
