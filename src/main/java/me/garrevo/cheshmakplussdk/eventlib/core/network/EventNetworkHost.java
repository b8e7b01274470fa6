package me.garrevo.cheshmakplussdk.eventlib.core.network;

/**
 * Singleton handed to ServiceResponseHandler with each event send.
 */
public final class EventNetworkHost {
    /**
     * Built eagerly with the class, so getInstance needs no locking.
     */
    private static final EventNetworkHost INSTANCE = new EventNetworkHost();

    private EventNetworkHost() {}

    public static EventNetworkHost getInstance() { return INSTANCE; }
}
