package me.garrevo.cheshmakplussdk.eventlib.core.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CountingLatchTest {

    @Test
    public void oneCountDownOpensTheGateForGood() throws Exception {
        CountingLatch latch = new CountingLatch(3);
        Thread waiter = new Thread(() -> {
            try {
                latch.await();
            } catch (InterruptedException ignored) {
            }
        });
        waiter.start();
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
