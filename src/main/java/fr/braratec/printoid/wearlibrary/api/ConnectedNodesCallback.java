package fr.braratec.printoid.wearlibrary.api;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.NodeApi;

/**
 * Stores the connected nodes in the messenger, then tells the listener that it is ready to send.
 */
public class ConnectedNodesCallback implements ResultCallback<NodeApi.GetConnectedNodesResult> {

    private final Messenger mMessenger;
    private final Messenger.WearMessageListener mListener;

    public ConnectedNodesCallback(Messenger messenger, Messenger.WearMessageListener listener) {
        mMessenger = messenger;
        mListener = listener;
    }

    @Override
    public void onResult(NodeApi.GetConnectedNodesResult result) {
        Messenger.setNodes(mMessenger, result.getNodes());
        mListener.onWearMessageReady();
    }
}
