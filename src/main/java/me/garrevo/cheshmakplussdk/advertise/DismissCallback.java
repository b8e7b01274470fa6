/*
 * Handles a dismiss request by posting a DismissRunnable to the activity's UI thread, which then
 * dismisses the dialog manager's previousDialog.
 */
package me.garrevo.cheshmakplussdk.advertise;

import android.app.Activity;

final class DismissCallback implements CloseListener {

    private Activity activity;
    /**
     * Package-visible so DismissRunnable can reach previousDialog.
     */
    final AdDialogManager dialogManager;

    DismissCallback(AdDialogManager adDialogManager, Activity activity) {
        this.dialogManager = adDialogManager;
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.runOnUiThread(new DismissRunnable(this));
    }
}
