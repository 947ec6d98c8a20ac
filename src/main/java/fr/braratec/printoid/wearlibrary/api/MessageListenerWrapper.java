package fr.braratec.printoid.wearlibrary.api;

/**
 * Hands the messenger's readiness on to the listener given to the Messenger.
 */
public class MessageListenerWrapper implements Messenger.WearMessageListener {

    private final Messenger mMessenger;
    private final Messenger.WearMessageListener mListener;

    public MessageListenerWrapper(Messenger messenger, Messenger.WearMessageListener listener) {
        mMessenger = messenger;
        mListener = listener;
    }

    @Override
    public void onWearMessageReady() {
        mListener.onWearMessageReady();
    }
}
