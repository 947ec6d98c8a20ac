// Stand-in for Google Play services (not served here): a call's status, also a Result of its own.
package com.google.android.gms.common.api;

public final class Status implements Result {

    public static final Status SUCCESS = new Status(0);
    public static final Status FAILED = new Status(13);

    private final int mStatusCode;

    public Status(int statusCode) {
        mStatusCode = statusCode;
    }

    public boolean isSuccess() {
        return mStatusCode == 0;
    }

    public int getStatusCode() {
        return mStatusCode;
    }

    @Override
    public Status getStatus() {
        return this;
    }
}
