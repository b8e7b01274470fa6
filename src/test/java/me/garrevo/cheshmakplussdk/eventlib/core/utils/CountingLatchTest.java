/*
 * Checks that CountingLatch keeps await blocked until countDown has run as many times as its
 * starting count, that later await calls then return at once, and that one more countDown leaves
 * the count at 0, as toString shows.
 */
package me.garrevo.cheshmakplussdk.eventlib.core.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CountingLatchTest {

    @Test
    public void theLastCountDownOpensTheGateForGood() throws Exception {
        CountingLatch latch = new CountingLatch(2);
        Thread waiter = new Thread(() -> {
            try {
                latch.await();
            } catch (InterruptedException ignored) {
            }
        });
        waiter.start();
        latch.countDown();
        waiter.join(200);
        assertTrue(waiter.isAlive());

        latch.countDown();
        waiter.join(2000);
        assertFalse(waiter.isAlive());
        latch.await();
        latch.countDown();
        assertTrue(latch.toString().endsWith("[Count = 0]"));
    }
}
