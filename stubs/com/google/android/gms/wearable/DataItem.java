// Stand-in for Google Play services' Wearable API (not served here): a data item, wear://node/path.
package com.google.android.gms.wearable;

import android.net.Uri;

public interface DataItem {

    Uri getUri();

    byte[] getData();
}
