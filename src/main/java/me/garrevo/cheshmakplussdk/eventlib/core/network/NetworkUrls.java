/*
 * Holds the events endpoint, built once at class load by appending "events" to
 * EventLogger.appToken.
 */
package me.garrevo.cheshmakplussdk.eventlib.core.network;

import me.garrevo.cheshmakplussdk.eventlib.EventLogger;

public final class NetworkUrls {
    private static String baseUrl = EventLogger.appToken;

    public static String eventsUrl = baseUrl + "events";
}
