/*
 * Acts on the result of an events request. On success it deletes stored events up to the last sent
 * id, resets the sent-batch state and stamps the send time. On error it deletes the sent ids only
 * for the two rejection codes, keeping them for a retry code or any other reply. Both paths clear
 * the sending flag first, and exceptions are swallowed.
 */
package me.garrevo.cheshmakplussdk.eventlib.core.network;

import java.util.HashSet;

import me.garrevo.cheshmakplussdk.eventlib.core.common.CommonConfig;
import me.garrevo.cheshmakplussdk.eventlib.core.common.ResponseCodes;
import me.garrevo.cheshmakplussdk.eventlib.core.db.EventDatabase;

final class ServiceResponseHandler implements NetworkRequest.ResponseCallback {

    ServiceResponseHandler(final EventNetworkHost eventNetworkHost) {

    }

    @Override
    public final void onSuccess() {
        try {

            // Cleared before anything that can throw, so a failure below cannot leave the flag
            // stuck at true.
            CommonConfig.getInstance().setSending(false);
            Long lastSentId = CommonConfig.getInstance().getLastSentEventId();
            // Must run before the last sent id is reset to -1 below.
            EventDatabase.deleteEventsUpTo(lastSentId);
            CommonConfig.getInstance().setSentEventIds(new HashSet<Long>());
            CommonConfig.getInstance().setSentEventCount(0);
            // -1 marks that no batch is outstanding.
            CommonConfig.getInstance().setLastSentEventId(-1L);
            CommonConfig.getInstance().setLastSendTime(System.currentTimeMillis() / 1000);
        } catch (Exception e) {
        }
    }

    @Override
    public final void onError(String error) {
        try {
            CommonConfig.getInstance().setSending(false);
            if (error != null) {
                ServerResponse serverResponse = new ResultsResponse(error);
                if (serverResponse.getMessages() != null && serverResponse.getMessages().size() > 0) {
                    // Only the first message decides the outcome; a RETRY code leaves the events
                    // stored for the next send.
                    if (!ResponseCodes.RETRY.equals(serverResponse.getMessages().get(0))) {
                        // the server rejected the sent events, so they are dropped
                        if (ResponseCodes.REJECTED_EVENTS.equals(serverResponse.getMessages().get(0)) || ResponseCodes.REJECTED_REQUEST.equals(serverResponse.getMessages().get(0))) {
                            // Removes exactly the ids that EventSendTask saved for this batch,
                            // then empties the set.
                            EventDatabase.deleteEvents(CommonConfig.getInstance().getSentEventIds());
                            CommonConfig.getInstance().setSentEventIds(new HashSet<Long>());
                        }
                    }
                }

            }
        } catch (Exception e) {
        }
    }
}
