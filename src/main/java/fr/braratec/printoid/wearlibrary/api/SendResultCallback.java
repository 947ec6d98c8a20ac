/*
 * Receives the outcome of a Wearable MessageApi send and, when its status is not a success, logs
 * the status code under the tag "Messenger". A success is silent, and nothing is retried.
 */
package fr.braratec.printoid.wearlibrary.api;

import android.util.Log;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.MessageApi;

/**
 * Logs a message that could not be sent.
 */
public class SendResultCallback implements ResultCallback<MessageApi.SendMessageResult> {

    private static final String TAG = "Messenger";

    private final Messenger mMessenger;

    public SendResultCallback(Messenger messenger) {
        mMessenger = messenger;
    }

    @Override
    public void onResult(MessageApi.SendMessageResult result) {
        if (!result.getStatus().isSuccess()) {
            Log.e(TAG, "Failed to send message: " + result.getStatus().getStatusCode());
        }
    }
}
