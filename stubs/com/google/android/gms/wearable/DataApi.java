// Stand-in for Google Play services' Wearable API (not served here): data items shared between
// nodes, and their assets.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.io.InputStream;

public interface DataApi {

    interface DataListener {
        void onDataChanged(DataEventBuffer dataEvents);
    }

    /**
     * Has no getDataItem here, unlike the library's DataItemResult, which returns the item that
     * was put.
     */
    interface DataItemResult extends Result {
    }

    interface GetFdForAssetResult extends Result {
        InputStream getInputStream();
    }

    PendingResult<Status> addListener(GoogleApiClient client, DataListener listener);

    PendingResult<Status> removeListener(GoogleApiClient client, DataListener listener);

    PendingResult<DataItemResult> putDataItem(GoogleApiClient client, PutDataRequest request);

    PendingResult<GetFdForAssetResult> getFdForAsset(GoogleApiClient client, Asset asset);
}
