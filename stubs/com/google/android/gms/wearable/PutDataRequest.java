// Stand-in for Google Play services' Wearable API (not served here): the path and bytes of a data
// item to put.
package com.google.android.gms.wearable;

public class PutDataRequest {

    final String mPath;
    final byte[] mData;

    PutDataRequest(String path, byte[] data) {
        mPath = path;
        mData = data;
    }
}
