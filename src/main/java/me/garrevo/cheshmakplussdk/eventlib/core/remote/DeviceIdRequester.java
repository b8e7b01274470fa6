/*
 * Broadcasts a device id request carrying this app's package name, then records in CommonConfig
 * that a request was made and when, in seconds. EventSyncTask uses those two values to decide
 * whether to ask again or to wait before reading the id.
 */
package me.garrevo.cheshmakplussdk.eventlib.core.remote;

import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;

import me.garrevo.cheshmakplussdk.eventlib.core.common.CommonConfig;

/**
 * Asks other apps for the device id by a broadcast.
 */
public final class DeviceIdRequester {

    private WeakReference<Context> contextRef;

    public DeviceIdRequester(Context context) {
        contextRef = new WeakReference<>(context);
    }

    /**
     * Request device id.
     */
    public final void requestDeviceId() {

        Context ctx = contextRef.get();
        // If the context has been collected, no broadcast is sent, yet the request is still marked
        // as made below.
        if (ctx != null) {
            final Intent intent = new Intent("CHESH_REMOTE_DATA_ACTION");
            intent.putExtra("package_name", ctx.getPackageName());
            intent.putExtra("data_type", "device_id");
            intent.putExtra("sender", this.contextRef.get().getPackageName());
            intent.putExtra("mode", "request");
            // Lets receivers in packages that are in the stopped state get the broadcast as well.
            intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            ctx.sendBroadcast(intent);
        }

        // remember that a request was made and when
        CommonConfig.getInstance().setDeviceIdRequested(true);
        // Stored in seconds; EventSyncTask waits more than 2 seconds after this before checking
        // again.
        CommonConfig.getInstance().setDeviceIdRequestTime(System.currentTimeMillis() / 1000);

    }
}
