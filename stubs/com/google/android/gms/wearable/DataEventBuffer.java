// Stand-in for Google Play services' Wearable API (not served here): the data events handed to a
// DataListener.
package com.google.android.gms.wearable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DataEventBuffer implements Iterable<DataEvent> {

    private final List<DataEvent> mEvents;

    DataEventBuffer(List<DataEvent> events) {
        mEvents = new ArrayList<>(events);
    }

    @Override
    public Iterator<DataEvent> iterator() {
        return mEvents.iterator();
    }

    @Override
    public String toString() {
        return "DataEventBuffer{count=" + mEvents.size() + "}";
    }
}
