package fr.braratec.printoid.wearlibrary;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Wearable;

import fr.braratec.printoid.wearlibrary.api.Messenger;

import java.util.ArrayList;
import java.util.List;

/**
 * The other side of the data layer in tests: a node that records the messages it receives and
 * sends through its own Messenger, as the phone (or the watch) does.
 */
public class Peer implements MessageApi.MessageListener, Messenger.WearMessageListener {

    public final GoogleApiClient client;
    public final List<MessageEvent> received = new ArrayList<>();
    public boolean ready;
    private Messenger messenger;

    public Peer(Context context) {
        client = new GoogleApiClient.Builder(context).addApi(Wearable.API).build();
        client.connect();
        idle();
        Wearable.MessageApi.addListener(client, this);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The messenger, made once the other nodes are connected. */
    public Messenger messenger() {
        if (messenger == null) {
            messenger = new Messenger(client, this);
            idle();
        }
        return messenger;
    }

    /** The data of the last message received on the path, or null. */
    public DataMap last(String path) {
        for (int i = received.size() - 1; i >= 0; i--) {
            if (received.get(i).getPath().equals(path)) {
                return DataMap.fromByteArray(received.get(i).getData());
            }
        }
        return null;
    }

    public void disconnect() {
        client.disconnect();
    }

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
        received.add(messageEvent);
    }

    @Override
    public void onWearMessageReady() {
        ready = true;
    }
}
