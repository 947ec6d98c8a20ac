// Stand-in for Google Play services' Wearable API (not served here): the in-process data layer.
// Each connected client is a node with its own id; messages go to the target node's listeners and
// data items to the other nodes' listeners, on the main thread.
package com.google.android.gms.wearable;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Node ids have the form node-N, counted from one across the whole process, unlike the library's
 * device-assigned ids.
 */
final class DataLayer implements MessageApi, DataApi, NodeApi {

    static final DataLayer INSTANCE = new DataLayer();

    private final Map<GoogleApiClient, ClientNode> mNodes = new LinkedHashMap<>();
    private int mNextNode = 1;

    private static final class ClientNode implements Node {
        final String id;
        final List<MessageListener> messageListeners = new CopyOnWriteArrayList<>();
        final List<DataListener> dataListeners = new CopyOnWriteArrayList<>();

        ClientNode(String id) {
            this.id = id;
        }

        @Override
        public String getId() {
            return id;
        }
    }

    synchronized void join(GoogleApiClient client) {
        if (!mNodes.containsKey(client)) {
            mNodes.put(client, new ClientNode("node-" + mNextNode++));
        }
    }

    synchronized void leave(GoogleApiClient client) {
        mNodes.remove(client);
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static PendingResult<Status> result(boolean success) {
        return new PendingResult<>(success ? Status.SUCCESS : Status.FAILED);
    }

    private synchronized ClientNode nodeOf(GoogleApiClient client) {
        return client != null && client.isConnected() ? mNodes.get(client) : null;
    }

    private synchronized List<ClientNode> othersOf(GoogleApiClient client) {
        List<ClientNode> others = new ArrayList<>();
        for (Map.Entry<GoogleApiClient, ClientNode> entry : mNodes.entrySet()) {
            if (entry.getKey() != client && entry.getKey().isConnected()) {
                others.add(entry.getValue());
            }
        }
        return others;
    }

    /* NodeApi */

    @Override
    public PendingResult<GetConnectedNodesResult> getConnectedNodes(GoogleApiClient client) {
        final Status status = nodeOf(client) != null ? Status.SUCCESS : Status.FAILED;
        final List<Node> nodes = status.isSuccess()
                ? new ArrayList<Node>(othersOf(client)) : Collections.<Node>emptyList();
        return new PendingResult<GetConnectedNodesResult>(new GetConnectedNodesResult() {
            @Override
            public List<Node> getNodes() {
                return nodes;
            }

            @Override
            public Status getStatus() {
                return status;
            }
        });
    }

    /* MessageApi */

    @Override
    public PendingResult<SendMessageResult> sendMessage(GoogleApiClient client, String nodeId,
                                                        final String path, final byte[] data) {
        ClientNode target = null;
        if (nodeOf(client) != null) {
            for (ClientNode node : othersOf(client)) {
                if (node.id.equals(nodeId)) {
                    target = node;
                }
            }
        }
        final Status status;
        // An unknown or disconnected target gives Status.FAILED here, not the library's
        // target-not-connected status code.
        if (target == null) {
            status = Status.FAILED;
        } else {
            status = Status.SUCCESS;
            final ClientNode receiver = target;
            post(new Runnable() {
                @Override
                public void run() {
                    MessageEvent event = new MessageEvent() {
                        @Override
                        public String getPath() {
                            return path;
                        }

                        @Override
                        public byte[] getData() {
                            return data;
                        }
                    };
                    for (MessageListener listener : receiver.messageListeners) {
                        listener.onMessageReceived(event);
                    }
                }
            });
        }
        return new PendingResult<SendMessageResult>(new SendMessageResult() {
            @Override
            public Status getStatus() {
                return status;
            }
        });
    }

    @Override
    public PendingResult<Status> addListener(GoogleApiClient client, MessageListener listener) {
        ClientNode node = nodeOf(client);
        return result(node != null && node.messageListeners.add(listener));
    }

    @Override
    public PendingResult<Status> removeListener(GoogleApiClient client, MessageListener listener) {
        ClientNode node = nodeOf(client);
        return result(node != null && node.messageListeners.remove(listener));
    }

    /* DataApi */

    @Override
    public PendingResult<Status> addListener(GoogleApiClient client, DataListener listener) {
        ClientNode node = nodeOf(client);
        return result(node != null && node.dataListeners.add(listener));
    }

    @Override
    public PendingResult<Status> removeListener(GoogleApiClient client, DataListener listener) {
        ClientNode node = nodeOf(client);
        return result(node != null && node.dataListeners.remove(listener));
    }

    /**
     * Items are not stored. A node that connects later never receives earlier items, and every put
     * is delivered even when its data has not changed. The library data layer keeps items and
     * syncs them.
     */
    @Override
    public PendingResult<DataItemResult> putDataItem(GoogleApiClient client, PutDataRequest request) {
        ClientNode source = nodeOf(client);
        final Status status = source != null ? Status.SUCCESS : Status.FAILED;
        final DataItem item = source == null ? null
                : dataItem(Uri.parse("wear://" + source.id + request.mPath), request.mData);
        if (item != null) {
            // Only other connected nodes hear the change; listeners on the sending client's own
            // node are never called.
            for (final ClientNode node : othersOf(client)) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        DataEvent event = new DataEvent() {
                            @Override
                            public int getType() {
                                return TYPE_CHANGED;
                            }

                            @Override
                            public DataItem getDataItem() {
                                return item;
                            }
                        };
                        for (DataListener listener : node.dataListeners) {
                            listener.onDataChanged(new DataEventBuffer(Collections.singletonList(event)));
                        }
                    }
                });
            }
        }
        return new PendingResult<DataItemResult>(new DataItemResult() {
            @Override
            public Status getStatus() {
                return status;
            }
        });
    }

    private static DataItem dataItem(final Uri uri, final byte[] data) {
        return new DataItem() {
            @Override
            public Uri getUri() {
                return uri;
            }

            @Override
            public byte[] getData() {
                return data;
            }
        };
    }

    @Override
    public PendingResult<GetFdForAssetResult> getFdForAsset(GoogleApiClient client, Asset asset) {
        final Status status = nodeOf(client) != null ? Status.SUCCESS : Status.FAILED;
        final InputStream stream = status.isSuccess() ? new ByteArrayInputStream(asset.getData()) : null;
        return new PendingResult<GetFdForAssetResult>(new GetFdForAssetResult() {
            @Override
            public InputStream getInputStream() {
                return stream;
            }

            @Override
            public Status getStatus() {
                return status;
            }
        });
    }
}
