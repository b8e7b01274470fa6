/*
 * A single dismiss hook; DismissCallback implements it by dismissing the previous dialog.
 */
package me.garrevo.cheshmakplussdk.advertise;

public interface CloseListener {
    void onDismiss();
}
