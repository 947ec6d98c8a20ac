// Stand-in for Google Play services' Wearable API (not served here): a data item read as a DataMap.
package com.google.android.gms.wearable;

public class DataMapItem {

    private final DataMap mDataMap;

    private DataMapItem(DataItem item) {
        mDataMap = DataMap.fromByteArray(item.getData());
    }

    public static DataMapItem fromDataItem(DataItem item) {
        return new DataMapItem(item);
    }

    public DataMap getDataMap() {
        return mDataMap;
    }
}
