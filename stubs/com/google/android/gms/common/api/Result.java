// Stand-in for Google Play services (not served here): the outcome of a call made through a client.
package com.google.android.gms.common.api;

public interface Result {

    Status getStatus();
}
