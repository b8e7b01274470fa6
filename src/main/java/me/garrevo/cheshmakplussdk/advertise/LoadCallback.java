/*
 * Result channel for a banner data load: an error or the response text.
 */
package me.garrevo.cheshmakplussdk.advertise;

public interface LoadCallback {

    void onError(final Exception exception);

    void onContent(final String content);

}
