/*
 * Reports a cancelled dialog to the interstitial callback as onAdClosed, and does nothing when
 * that callback is null.
 */
package me.garrevo.cheshmakplussdk.advertise;

import android.content.DialogInterface;

final class CancelListener implements DialogInterface.OnCancelListener {

    private InterstitialCallback callback;

    CancelListener(AdDialogManager adDialogManager, InterstitialCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        if (callback != null) {
            callback.onAdClosed();
        }
    }
}
