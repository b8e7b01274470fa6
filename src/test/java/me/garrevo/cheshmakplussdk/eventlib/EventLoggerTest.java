/*
 * Runs EventLogger, EventDatabase, CommonConfig and EventSyncTask under Robolectric against a
 * local EventsServer. The tests check that logged events are sent and then removed from the
 * database, and that failed, refused or retried exchanges keep them. Each test starts a send by
 * running EventSyncTask through sync, whose result tells whether the task chose to send. The
 * exchange finishes later, so the tests poll with await, which also idles the main looper. One
 * server serves the whole class, so its event count grows across tests, and each test compares
 * against the count it read at its start.
 */
package me.garrevo.cheshmakplussdk.eventlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import me.garrevo.cheshmakplussdk.advertise.GarrevoUtils;
import me.garrevo.cheshmakplussdk.eventlib.core.common.CommonConfig;
import me.garrevo.cheshmakplussdk.eventlib.core.common.ResponseCodes;
import me.garrevo.cheshmakplussdk.eventlib.core.db.EventDatabase;
import me.garrevo.cheshmakplussdk.eventlib.core.network.NetworkUrls;
import me.garrevo.cheshmakplussdk.eventlib.core.task.EventSyncTask;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import server.EventsServer;

@RunWith(RobolectricTestRunner.class)
public class EventLoggerTest {
    /**
     * A stored event as JSON, inserted straight into the database so a test can sync without going
     * through logEvent.
     */
    private static final String EVENT = "{\"id\":\"e1\",\"nm\":\"imp\"}";
    /**
     * Started before the first test and stopped after the last, so events from earlier tests stay
     * counted.
     */
    private static final EventsServer server = new EventsServer();
    private Context context;

    @BeforeClass
    public static void startServer() throws Exception {
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Gives the data directory's StatFs 1000 blocks, all of them free and available.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 1000, 1000);
        // deviceIdIsObtainedBeforeTheFirstSend expects CommonConfig to pick up this value as the
        // device id.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        CommonConfig.init(context);
        EventDatabase.init(context);
        EventLogger.init(context, server.getUrl());
        // EventLogger keeps the URL of its first init in this JVM.
        NetworkUrls.eventsUrl = server.getUrl() + "events";
        // Lets the first sync (init's or this one) obtain the device id.
        new EventSyncTask(context).execute().get(5, TimeUnit.SECONDS);
        // Runs what the sync posted to the main looper, such as recording the device id, before
        // the test body starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits up to 5 seconds for the task's Boolean; a slower task makes get throw
     * TimeoutException, which fails the test.
     */
    private boolean sync() throws Exception {
        return new EventSyncTask(context).execute().get(5, TimeUnit.SECONDS);
    }

    /**
     * Checks done up to 100 times, idling the main looper and sleeping 50 ms each round, about 5
     * seconds in all, then asserts it so a condition never met fails the test.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void loggedEventsReachTheServerAndLeaveTheDatabase() throws Exception {
        int before = server.getEventCount();
        EventLogger.getInstance().logEvent("imp", "admob", "in", null);
        EventLogger.getInstance().logEventWithParams("clc", "admob", "in", EventLogger.newPair("title", "\u0633\u0644\u0627\u0645"));
        await(() -> server.getEventCount() == before + 2 && EventDatabase.getEventCount() == 0);
        // The non-ASCII title must reach the server unchanged inside the sent events.
        assertTrue(server.getEvents().contains("\u0633\u0644\u0627\u0645"));
    }

    @Test
    public void eventsAreLoggedWithoutAnEventsConfig() throws Exception {
        // An empty client config leaves no events config; the test checks that logging still
        // returns without leaving EventLogger.lock held by this thread.
        CommonConfig.getInstance().preferences.edit().putString("GARREVO_CLIENT_CONFIG", "{}").commit();
        int held = EventLogger.lock.getHoldCount();
        EventLogger.getInstance().logEventWithParams("imp", "admob", "in");
        // Advances the main looper's clock by 3 seconds so any delayed tasks from logging run
        // before the hold count is compared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(held, EventLogger.lock.getHoldCount());
    }

    @Test
    public void errorsGiveTheirMessageAndStackTrace() {
        // Errors as well as exceptions are accepted: the message pair carries the error's message,
        // and the stack trace pair holds text naming the error class.
        assertEquals("deep", GarrevoUtils.createPair("ExceptionMessage", new StackOverflowError("deep")).second);
        assertTrue(((String) GarrevoUtils.createPair("ExceptionStackTrace", new OutOfMemoryError()).second)
                .contains("OutOfMemoryError"));
    }

    @Test
    public void failedExchangesEndTheSendAndKeepTheEvents() throws Exception {
        // Nothing listens on port 1 here, so the connection fails; sync still reports a send, and
        // the event stays stored.
        NetworkUrls.eventsUrl = "http://127.0.0.1:1/events";
        EventDatabase.insert(EVENT);
        assertTrue(sync());
        await(() -> !CommonConfig.getInstance().isSending());
        assertEquals(1, EventDatabase.getEventCount());

        // A one-element array, because the handler lambda can capture only effectively final
        // locals yet must see the later change to 200.
        int[] status = {400};
        HttpServer bare = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        bare.createContext("/events", exchange -> {
            // Reads the whole body before replying; a length of -1 sends the status with no
            // response body.
            exchange.getRequestBody().readAllBytes();
            exchange.sendResponseHeaders(status[0], -1);
            exchange.close();
        });
        bare.start();
        NetworkUrls.eventsUrl = "http://127.0.0.1:" + bare.getAddress().getPort() + "/events";
        assertTrue(sync());
        await(() -> !CommonConfig.getInstance().isSending());
        assertEquals(1, EventDatabase.getEventCount());
        // With a 200 answer the same stored event is finally sent and deleted.
        status[0] = 200;
        assertTrue(sync());
        await(() -> EventDatabase.getEventCount() == 0);
        bare.stop(0);
    }

    @Test
    public void eventLoggedWhileABatchIsOnItsWayStays() throws Exception {
        EventDatabase.insert(EVENT);
        int before = server.getEventCount();
        // The sync and the new logEvent both happen while this thread holds the server's monitor;
        // afterwards exactly one event reaches the server and one stays stored, so only the batch
        // read before logEvent is deleted.
        synchronized (server) {
            assertTrue(sync());
            // The last sent id leaves -1 once a batch has been picked for sending.
            await(() -> CommonConfig.getInstance().getLastSentEventId() != -1);
            EventLogger.getInstance().logEvent("clc", "admob", "in", null);
        }
        await(() -> server.getEventCount() == before + 1 && EventDatabase.getEventCount() == 1);
    }

    @Test
    public void rejectedBatchIsDroppedRetriedBatchStays() throws Exception {
        // An event without an id is still sent and removed from the database.
        EventDatabase.insert("{\"nm\":\"imp\"}");
        assertTrue(sync());
        await(() -> EventDatabase.getEventCount() == 0);

        int before = server.getEventCount();
        // The server answers the next exchange with RETRY, so the event stays stored; the second
        // sync sends it, and the server counts it only once.
        server.failNext(ResponseCodes.RETRY);
        EventDatabase.insert(EVENT);
        assertTrue(sync());
        await(() -> !CommonConfig.getInstance().isSending());
        assertEquals(1, EventDatabase.getEventCount());
        assertTrue(sync());
        await(() -> EventDatabase.getEventCount() == 0);
        assertEquals(before + 1, server.getEventCount());
    }

    @Test
    public void sendsOnlyOnceTheIntervalPassedOrTheCountIsReached() throws Exception {
        CommonConfig config = CommonConfig.getInstance();
        // Send times are compared in seconds, so the current time is taken in seconds as well.
        long now = System.currentTimeMillis() / 1000;
        config.setLastSendTime(now);
        EventDatabase.insert(EVENT);
        // A send that just happened blocks this one; moving it 60 seconds back lets the same
        // single event go.
        assertFalse(sync());
        config.setLastSendTime(now - 60);
        assertTrue(sync());
        await(() -> EventDatabase.getEventCount() == 0 && config.getLastSendTime() >= now);

        // Right after a send, 9 stored events don't start another and the 10th does, so the count
        // threshold in this setup is 10.
        for (int i = 0; i < 9; i++) {
            EventDatabase.insert(EVENT);
        }
        assertFalse(sync());
        EventDatabase.insert(EVENT);
        assertTrue(sync());
        await(() -> EventDatabase.getEventCount() == 0);
    }

    @Test
    public void deviceIdIsObtainedBeforeTheFirstSend() throws Exception {
        // With no device id the first sync only obtains it, from the ANDROID_ID set in setUp, and
        // sends nothing; the second sync sends the event.
        CommonConfig.getInstance().setDeviceId(null);
        EventDatabase.insert(EVENT);
        int before = server.getEventCount();
        assertTrue(sync());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("device-1", CommonConfig.getInstance().getDeviceId());
        assertEquals(before, server.getEventCount());
        assertTrue(sync());
        await(() -> server.getEventCount() == before + 1);
    }
}
