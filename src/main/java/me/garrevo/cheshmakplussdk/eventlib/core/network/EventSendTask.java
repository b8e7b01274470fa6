/*
 * Reads the stored events on a background thread and records how many are pending. When there are
 * any, it posts them as JSON through EventSender and saves their ids for ServiceResponseHandler to
 * act on. When there are none, it releases the sending flag that EventSyncTask took.
 */
package me.garrevo.cheshmakplussdk.eventlib.core.network;

import android.content.Context;
import android.os.AsyncTask;

import java.lang.ref.WeakReference;
import java.util.List;

import me.garrevo.cheshmakplussdk.advertise.GarrevoUtils;
import me.garrevo.cheshmakplussdk.eventlib.core.common.CommonConfig;
import me.garrevo.cheshmakplussdk.eventlib.core.db.EventDatabase;
import me.garrevo.cheshmakplussdk.eventlib.core.model.TimedPayload;

/**
 * Sends the stored events to the server in the background.
 */
public final class EventSendTask extends AsyncTask<Void, Void, Void> {

    private final WeakReference<Context> contextRef;

    public EventSendTask(Context context) {
        contextRef = new WeakReference<>(context);
    }

    @Override
    protected final Void doInBackground(Void... params) {
        try {
            List<TimedPayload> events = EventDatabase.getEventsToSend();
            // The pending count is stored even when it is zero.
            CommonConfig.getInstance().setPendingEventCount(events.size());
            if (events.size() > 0) {
                EventSender eventSender = new EventSender(this.contextRef.get());
                eventSender.sendEvent(GarrevoUtils.eventsToJson(events));
                // This set is what ServiceResponseHandler.onError deletes if the server rejects
                // the batch.
                CommonConfig.getInstance().setSentEventIds(GarrevoUtils.getEventIds(events));
            } else {
                // No request is made on this path, so no response callback will clear the flag; it
                // must be cleared here.
                CommonConfig.getInstance().setSending(false);
                // The last send time only moves forward once the interval has passed. For example,
                // with a last send time of 1000 and an interval of 60, a current time of 1061
                // gives 61 > 60, so 1061 is stored.
                if (System.currentTimeMillis() / 1000 - CommonConfig.getInstance().getLastSendTime() > CommonConfig.getInstance().getSendInterval()) {
                    CommonConfig.getInstance().setLastSendTime(System.currentTimeMillis() / 1000);
                }
            }
        } catch (Exception e) {
            // Any failure releases the flag so the next sync can run.
            CommonConfig.getInstance().setSending(false);
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Void aVoid) {
    }
}
