// Stand-in for Google Play services' Wearable API (not served here): a change of a data item.
package com.google.android.gms.wearable;

public interface DataEvent {

    int TYPE_CHANGED = 1;

    int getType();

    DataItem getDataItem();
}
