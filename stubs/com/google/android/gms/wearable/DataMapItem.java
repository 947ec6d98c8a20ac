// Stand-in for Google Play services' Wearable API (not served here): a data item read as a DataMap.
package com.google.android.gms.wearable;

import android.net.Uri;

public class DataMapItem {

    private final Uri mUri;
    private final DataMap mDataMap;

    private DataMapItem(DataItem item) {
        mUri = item.getUri();
        mDataMap = DataMap.fromByteArray(item.getData());
    }

    public static DataMapItem fromDataItem(DataItem item) {
        return new DataMapItem(item);
    }

    public Uri getUri() {
        return mUri;
    }

    public DataMap getDataMap() {
        return mDataMap;
    }
}
