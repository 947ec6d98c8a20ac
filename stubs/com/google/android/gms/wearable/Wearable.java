// Stand-in for Google Play services' Wearable API (not served here): the entry points of the
// in-process data layer. A client built with API becomes a node of the data layer when it connects.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public final class Wearable {

    public static final Api API = new Api() {
        @Override
        protected void onConnected(GoogleApiClient client) {
            DataLayer.INSTANCE.join(client);
        }

        @Override
        protected void onDisconnected(GoogleApiClient client) {
            DataLayer.INSTANCE.leave(client);
        }
    };

    public static final MessageApi MessageApi = DataLayer.INSTANCE;
    public static final DataApi DataApi = DataLayer.INSTANCE;
    public static final NodeApi NodeApi = DataLayer.INSTANCE;

    private Wearable() {
    }
}
