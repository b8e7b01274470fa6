/*
 * Counts down a shared gate: acquire blocks until release has been called enough times, and reset
 * re-arms the gate. All three delegate to a nested AbstractQueuedSynchronizer whose state holds
 * the remaining count.
 */
package me.garrevo.cheshmakplussdk.core.utils;

import java.util.concurrent.locks.AbstractQueuedSynchronizer;

public final class CountLatch {

    // The gate opens once release has been called as many times as the count given.
    private final Sync sync;

    public CountLatch(final int count) {
        sync = new Sync(count);
    }

    public final void acquire() throws InterruptedException {
        // Parks the caller while the count is above zero, and throws InterruptedException if it is
        // interrupted while waiting.
        sync.acquireSharedInterruptibly(1);
    }

    public final void reset() {
        sync.reset();
    }

    public final void release() {
        sync.releaseShared(1);
    }

    @Override
    public final String toString() {
        return super.toString() + "[Count = " + sync.getCount() + "]";
    }

    static final class Sync extends AbstractQueuedSynchronizer {

        private int initialCount;

        Sync(final int count) {
            initialCount = count;
            setState(initialCount);
        }

        final int getCount() {
            return getState();
        }

        public final void reset() {
            setState(initialCount);
        }

        @Override
        public final int tryAcquireShared(final int acquires) {
            // A zero count lets every shared acquirer through, and any other count parks the
            // caller.
            return (getState() == 0) ? 1 : -1;
        }

        @Override
        public final boolean tryReleaseShared(final int releases) {
            // Decrement count; signal when transition to zero
            for (; ; ) {
                // Releasing an open gate changes nothing. True is returned only on the step to
                // zero, which wakes the parked acquirers: with a count of 2, the first release
                // gives 1 and false, and the second gives 0 and true.
                int c = getState();
                if (c == 0) return false;
                int nextc = c - 1;
                if (compareAndSetState(c, nextc)) return nextc == 0;
            }
        }

    }
}
