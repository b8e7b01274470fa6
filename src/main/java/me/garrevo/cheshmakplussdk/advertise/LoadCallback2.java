package me.garrevo.cheshmakplussdk.advertise;

/**
 * Notified when an ad wants its host dialog dismissed.
 */
public interface LoadCallback2 {
    void onDismiss();
}
