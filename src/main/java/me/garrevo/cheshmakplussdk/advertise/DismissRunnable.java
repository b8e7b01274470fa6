/*
 * Runs on the activity's UI thread, where DismissCallback posts it, and dismisses the dialog
 * manager's previousDialog.
 */
package me.garrevo.cheshmakplussdk.advertise;

final class DismissRunnable implements Runnable {

    private DismissCallback callback;

    DismissRunnable(DismissCallback dismissCallback) {
        this.callback = dismissCallback;
    }

    @Override
    public void run() {
        callback.dialogManager.previousDialog.dismiss();
    }
}
