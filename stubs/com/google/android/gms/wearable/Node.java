// Stand-in for Google Play services' Wearable API (not served here): a device of the data layer.
package com.google.android.gms.wearable;

public interface Node {

    String getId();
}
