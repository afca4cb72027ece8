// Stand-in for the Facebook SDK: a Graph API request; the Graph API is not rebuilt.
package com.facebook;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers the "me" request at once from the account the access token was issued for: the JSON
 * object has "id", "name" and "email" (a field is left out when the account has no value for it).
 * The requested fields in the parameters are not used.
 */
public class GraphRequest {

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
    }

    /** Completes before it returns: the callback gets the JSON object. */
    public void executeAsync() {
        // The SDK's executeAsync returns a GraphRequestAsyncTask and answers later; this one
        // returns nothing.
        JSONObject me = new JSONObject();
        try {
            me.put("id", accessToken.getUserId());
            me.put("name", accessToken.getName());
            me.put("email", accessToken.getEmail());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        callback.onCompleted(me, new GraphResponse());
    }

    public interface GraphJSONObjectCallback {

        void onCompleted(JSONObject object, GraphResponse response);
    }
}
