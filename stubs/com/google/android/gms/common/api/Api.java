// Stand-in for Google Play services (not served here): an API that a GoogleApiClient is built with;
// it hears when a client that uses it connects or disconnects.
package com.google.android.gms.common.api;

public class Api {

    protected void onConnected(GoogleApiClient client) {
    }

    protected void onDisconnected(GoogleApiClient client) {
    }
}
