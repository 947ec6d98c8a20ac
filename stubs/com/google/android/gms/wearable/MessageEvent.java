// Stand-in for Google Play services' Wearable API (not served here): a message that reached a node.
package com.google.android.gms.wearable;

public interface MessageEvent {

    String getPath();

    byte[] getData();
}
