/*
 * Turns one serialized event batch into a POST to the events URL, with a ServiceResponseHandler as
 * the request's callback.
 */
package me.garrevo.cheshmakplussdk.eventlib.core.network;

import android.content.Context;

import java.lang.ref.WeakReference;

import me.garrevo.cheshmakplussdk.eventlib.core.common.CommonConfig;

public final class EventSender {
    private final WeakReference contextRef;

    public EventSender(Context context) {
        this.contextRef = new WeakReference(context);
    }

    /**
     * Clears CommonConfig's sending flag itself whenever no request goes out: on an empty string,
     * and on any exception while building or starting it, so a null argument also just clears the
     * flag.
     */
    public final void sendEvent(String eventData) {
        try {
            if (eventData.isEmpty()) {
                CommonConfig.getInstance().setSending(false);
                return;
            }

            EventNetworkHost host = EventNetworkHost.getInstance();
            String endPoint = NetworkUrls.eventsUrl;
            NetworkRequest networkRequest = new NetworkRequest(
                    endPoint, 0, eventData, null, "sendEventRequest");
            NetworkRequest.ResponseCallback serviceResponseCallback = new ServiceResponseHandler(host);
            networkRequest.setListener(serviceResponseCallback);
            networkRequest.execute();
        } catch (Exception ex) {
            CommonConfig.getInstance().setSending(false);
        }

    }
}
