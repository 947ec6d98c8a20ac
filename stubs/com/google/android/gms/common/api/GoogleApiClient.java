// Stand-in for Google Play services (not served here): a client of the in-process data layer.
// connect() reports onConnected later on the main thread; its APIs hear of it first.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {

        private final GoogleApiClient mClient;

        public Builder(Context context) {
            mClient = new GoogleApiClient();
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            mClient.mCallbacks.add(callbacks);
            return this;
        }

        /**
         * The listener is dropped, so connection failures are never reported, unlike the library
         * client.
         */
        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            return this;
        }

        public Builder addApi(Api api) {
            mClient.mApis.add(api);
            return this;
        }

        public GoogleApiClient build() {
            return mClient;
        }
    }

    private final List<ConnectionCallbacks> mCallbacks = new ArrayList<>();
    private final List<Api> mApis = new ArrayList<>();
    private volatile boolean mConnected;

    public void connect() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mConnected) {
                    return;
                }
                mConnected = true;
                for (Api api : mApis) {
                    api.onConnected(GoogleApiClient.this);
                }
                for (ConnectionCallbacks callbacks : new ArrayList<>(mCallbacks)) {
                    callbacks.onConnected(null);
                }
            }
        });
    }

    /**
     * Neither connects nor waits: it returns SUCCESS only if an earlier connect() has already run
     * on the main looper, and TIMEOUT at once otherwise. The library client blocks until it
     * connects or the timeout passes.
     */
    public ConnectionResult blockingConnect(long timeout, TimeUnit unit) {
        return new ConnectionResult(mConnected ? ConnectionResult.SUCCESS : ConnectionResult.TIMEOUT);
    }

    public boolean isConnected() {
        return mConnected;
    }

    public void disconnect() {
        if (mConnected) {
            mConnected = false;
            for (Api api : mApis) {
                api.onDisconnected(this);
            }
        }
    }
}
