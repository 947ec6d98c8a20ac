package fr.braratec.printoid.wearlibrary.api;

import android.support.annotation.NonNull;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;

import java.util.List;

/**
 * Sends a DataMap to every node connected to the GoogleApiClient. The node list arrives
 * asynchronously after construction, so early sends can be lost.
 */
public class Messenger {

    /**
     * Told once the connected nodes are known and messages can be sent.
     */
    public interface WearMessageListener {
        void onWearMessageReady();
    }

    private GoogleApiClient client;
    private List<Node> nodes;

    /**
     * Stores the connected nodes of the given messenger.
     *
     * @param messenger the Messenger to update
     * @param nodes the connected nodes
     * @return the given nodes
     */
    public static List setNodes(Messenger messenger, List nodes) {
        // Until this is called, nodes stays null and sendMessage sends nothing.
        messenger.nodes = nodes;
        return nodes;
    }

    /**
     * Construct a Messenger instance according a
     * GoogleApiClient and WearMessageListener;
     *
     * @param client the GoogleApiClient
     * @param listener the WearMessageListener
     */
    public Messenger(@NonNull final GoogleApiClient client, @NonNull final WearMessageListener listener) {

        this.client = client;

        final MessageListenerWrapper messageListenerWrapper = new MessageListenerWrapper(this, listener);

        // Asynchronous lookup: the constructor returns before the nodes are known.
        Wearable.NodeApi
                .getConnectedNodes(client)
                .setResultCallback(new ConnectedNodesCallback(this, messageListenerWrapper));
    }

    public void sendMessage(@NonNull final String path, @NonNull final DataMap dataMap) {
        final byte[] rawData = dataMap.toByteArray();
        // With no node list yet, the message is dropped, not queued.
        if (nodes != null) {
            for (final Node node : nodes) {

                // Checked per node, so a client that disconnects mid-loop stops the remaining
                // sends silently.
                if (node != null && client != null && client.isConnected()) {

                    Wearable.MessageApi
                            .sendMessage(client, node.getId(), path, rawData)
                            .setResultCallback(new SendResultCallback(this));
                }
            }
        }
    }
}
