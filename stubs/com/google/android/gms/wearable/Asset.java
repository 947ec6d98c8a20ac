// Stand-in for Google Play services' Wearable API (not served here): binary content that a data
// item carries; in this in-process data layer it travels with the item's DataMap.
package com.google.android.gms.wearable;

public class Asset {

    private final byte[] mData;

    private Asset(byte[] data) {
        mData = data;
    }

    public static Asset createFromBytes(byte[] data) {
        return new Asset(data.clone());
    }

    public byte[] getData() {
        return mData;
    }
}
