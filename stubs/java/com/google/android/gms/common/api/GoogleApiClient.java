// Stand-in for Google Play services: the client for Play services APIs; no connection is made.
package com.google.android.gms.common.api;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds what the client was built with. Play services are not rebuilt, so there is nothing to
 * connect to and the connection-failure listener is never called.
 */
public final class GoogleApiClient {

    private final Context context;
    private final FragmentActivity autoManageActivity;
    private final OnConnectionFailedListener connectionFailedListener;
    private final Map<Api<?>, Object> apis;

    private GoogleApiClient(Builder builder) {
        this.context = builder.context;
        this.autoManageActivity = builder.autoManageActivity;
        this.connectionFailedListener = builder.connectionFailedListener;
        this.apis = new LinkedHashMap<>(builder.apis);
    }

    @Override
    public String toString() {
        return "GoogleApiClient { context = " + context + ", apis = " + apis.keySet() + ", autoManaged = " + (autoManageActivity != null)
                + ", connectionFailedListener = " + (connectionFailedListener != null) + " }";
    }

    public interface OnConnectionFailedListener {

        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {

        private final Context context;
        private FragmentActivity autoManageActivity;
        private OnConnectionFailedListener connectionFailedListener;
        private final Map<Api<?>, Object> apis = new LinkedHashMap<>();

        public Builder(Context context) {
            if (context == null) {
                throw new NullPointerException("context must not be null");
            }
            this.context = context;
        }

        public Builder enableAutoManage(FragmentActivity activity, OnConnectionFailedListener listener) {
            this.autoManageActivity = activity;
            this.connectionFailedListener = listener;
            return this;
        }

        public <O> Builder addApi(Api<O> api, O options) {
            apis.put(api, options);
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(this);
        }
    }
}
