/*
 * Checks that CountLatch keeps acquire blocked until release has run as many times as the
 * constructor's count, and that reset closes it again for a second full round of releases.
 */
package me.garrevo.cheshmakplussdk.core.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CountLatchTest {

    /**
     * Starts a thread blocked in acquire and returns it; the test tells whether the gate opened by
     * calling isAlive after a timed join, and an interrupt just ends the thread.
     */
    private static Thread waitOn(CountLatch latch) {
        Thread waiter = new Thread(() -> {
            try {
                latch.acquire();
            } catch (InterruptedException ignored) {
            }
        });
        waiter.start();
        return waiter;
    }

    @Test
    public void theLastReleaseOpensTheGateAndResetClosesIt() throws Exception {
        CountLatch latch = new CountLatch(2);
        Thread waiter = waitOn(latch);
        latch.release();
        waiter.join(200);
        assertTrue(waiter.isAlive());
        latch.release();
        waiter.join(2000);
        assertFalse(waiter.isAlive());

        latch.reset();
        waiter = waitOn(latch);
        latch.release();
        waiter.join(200);
        assertTrue(waiter.isAlive());
        latch.release();
        waiter.join(2000);
        assertFalse(waiter.isAlive());
    }
}
