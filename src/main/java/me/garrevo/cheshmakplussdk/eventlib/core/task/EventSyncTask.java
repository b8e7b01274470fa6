/*
 * Decides on a background thread whether events are due to be sent, then on the main thread either
 * starts EventSendTask or takes one step toward getting a device id. The sending flag in
 * CommonConfig is shared with EventSendTask and ServiceResponseHandler as a guard. doInBackground
 * sets it, and every path that does not hand off to EventSendTask clears it. Events are due when
 * the send interval has elapsed or the stored count reaches the maximum.
 */
package me.garrevo.cheshmakplussdk.eventlib.core.task;

import android.content.Context;
import android.os.AsyncTask;

import java.lang.ref.WeakReference;

import me.garrevo.cheshmakplussdk.advertise.UnityAdsInitializer;
import me.garrevo.cheshmakplussdk.eventlib.core.common.CommonConfig;
import me.garrevo.cheshmakplussdk.eventlib.core.db.EventDatabase;
import me.garrevo.cheshmakplussdk.eventlib.core.network.EventSendTask;
import me.garrevo.cheshmakplussdk.eventlib.core.remote.DeviceIdRequester;
import me.garrevo.cheshmakplussdk.eventlib.core.utils.AppUtils;

/**
 * Async task for checking database for number of events and send them or ask for device id
 */
public final class EventSyncTask extends
        AsyncTask<Void, Void, Boolean> {

    /**
     * The Weak ref to context.
     */
    private final WeakReference<Context>
            contextRef;

    /**
     * Instantiates a new Sync task with {@link Context}
     * @param context context
     */
    public EventSyncTask(final Context context) {
        this.contextRef = new WeakReference<>(context);
    }


    @Override
    protected final Boolean doInBackground(final Void... params) {
        final Context context = contextRef.get();

        // Returns before taking the flag, so there is nothing to release.
        if (context == null) {
            return false;
        }

        // Another sync or send already holds the flag.
        if (CommonConfig.getInstance().isSending()) {
            return false;
        }
        // Taken before the due check; each exit below that returns false releases it again.
        CommonConfig.getInstance().setSending(true);
        try {
            if (!EventDatabase.isInitialized()) {
                EventDatabase.init(context);
            }
            // Both sides are converted to seconds. For example, with a last send time of 1000 and
            // an interval of 60000, the events are due once the current time reaches 1060 seconds.
            long duration = UnityAdsInitializer.getCurrentTime() / 1000 - CommonConfig.getInstance().getLastSendTime();
            // Either condition is enough: after only 10 seconds, a stored count equal to the
            // maximum still makes the events due.
            if (!(duration >= CommonConfig.getInstance().getSendInterval() / 1000 ||
                    EventDatabase.getEventCount() >= CommonConfig.getInstance().getMaxEventCount())) {
                CommonConfig.getInstance().setSending(false);

                return false;
            }
        } catch (Throwable t) {
            CommonConfig.getInstance().setSending(false);

            return false;
        }

        // True means the flag is still held, and onPostExecute must either release it or pass it
        // on.
        return true;
    }

    @Override
    protected final void onPostExecute(final Boolean sendingEvents) {
        final Context context = contextRef.get();

        // No task can start without a context, so the flag is released here.
        if (context == null) {
            CommonConfig.getInstance().setSending(false);

            return;
        }
        try {
            if (sendingEvents) {
                if (CommonConfig.getInstance().hasDeviceId()) {
                    if (!EventDatabase.isInitialized()) {
                        EventDatabase.init(context);
                    }
                    // The flag stays set; EventSendTask or the response handler clears it.
                    new EventSendTask(context).execute();
                } else if (CommonConfig.getInstance().shouldRequestDeviceId()) {
                    // Nothing is sent this round, so the flag is released, and each sync takes at
                    // most one step below.
                    CommonConfig.getInstance().setSending(false);
                    // The steps run in order: read the id directly if it is available, else
                    // broadcast one request, else wait until more than 2 seconds have passed since
                    // the request, then read the id only if it is still null.
                    if (AppUtils.isDeviceIdAvailable(context)) {
                        CommonConfig.getInstance().setDeviceId(AppUtils.getDeviceId(context));
                    } else if (!CommonConfig.getInstance().isDeviceIdRequested()) {
                        // no device id has been requested yet, ask other apps for it
                        new DeviceIdRequester(context).requestDeviceId();
                    } else if (System.currentTimeMillis() / 1000 - CommonConfig.getInstance().getDeviceIdRequestTime() <= 2) {
                        // wait 2 seconds after the request before checking for the device id
                    } else if (CommonConfig.getInstance().getDeviceId() == null) {
                        // if device id is null after request check it again and write in config
                        CommonConfig.getInstance().setDeviceId(AppUtils.getDeviceId(context));
                    }
                } else {
                    // There is no device id and no reason to request one, so the flag is released.
                    CommonConfig.getInstance().setSending(false);
                }
            }
        } catch (Throwable t) {
            // Any failure releases the flag so later syncs are not blocked.
            CommonConfig.getInstance().setSending(false);
        }
    }

}
