// Stand-in for Google Play services (not served here): the result of a GoogleApiClient connection.
package com.google.android.gms.common;

public class ConnectionResult {

    public static final int SUCCESS = 0;
    public static final int TIMEOUT = 14;

    private final int mErrorCode;

    public ConnectionResult(int errorCode) {
        mErrorCode = errorCode;
    }

    public boolean isSuccess() {
        return mErrorCode == SUCCESS;
    }
}
