package me.garrevo.cheshmakplussdk.eventlib.core.utils;

import java.util.concurrent.locks.AbstractQueuedSynchronizer;

/**
 * A synchronization aid that allows one or more threads to wait until
 * a set of operations being performed in other threads completes.
 *
 */
public final class CountingLatch {

    /**
     * The latch opens once countDown has been called as many times as the count passed to the
     * constructor.
     */
    private final CountingLatchSync sync;

    /**
     * Constructs a {@code CountingLatch} initialized with the given count.
     *
     * @param count the number of times {@link #countDown} must be invoked
     *        before threads can pass through {@link #await}
     */
    public CountingLatch(int count)
    {
        sync = new CountingLatchSync(count);
    }

    /**
     * Causes the current thread to wait until the latch has counted down to
     * zero, unless the thread is {@linkplain Thread#interrupt interrupted}.
     *
     * <p>If the current count is zero then this method returns immediately.
     *
     * <p>If the current count is greater than zero then the current
     * thread becomes disabled for thread scheduling purposes and lies
     * dormant until one of two things happen:
     * <ul>
     * <li>The count reaches zero due to invocations of the
     * {@link #countDown} method; or
     * <li>Some other thread {@linkplain Thread#interrupt interrupts}
     * the current thread.
     * </ul>
     *
     * <p>If the current thread:
     * <ul>
     * <li>has its interrupted status set on entry to this method; or
     * <li>is {@linkplain Thread#interrupt interrupted} while waiting,
     * </ul>
     * then {@link InterruptedException} is thrown and the current thread's
     * interrupted status is cleared.
     *
     * @throws InterruptedException if the current thread is interrupted
     *         while waiting
     */
    public final void await() throws InterruptedException
    {
        sync.acquireSharedInterruptibly(1);
    }

    /**
     * Decrements the count of the latch, releasing all waiting threads if
     * the count reaches zero.
     *
     * <p>If the current count is greater than zero then it is decremented.
     * If the new count is zero then all waiting threads are re-enabled for
     * thread scheduling purposes.
     *
     * <p>If the current count equals zero then nothing happens.
     */
    public final void countDown()
    {
        sync.releaseShared(1);
    }

    /**
     * Returns a string identifying this latch, as well as its state.
     * The state, in brackets, includes the String {@code "Count ="}
     * followed by the current count.
     *
     * @return a string identifying this latch, as well as its state
     */
    @Override
    public final String toString()
    {
        return super.toString() + "[Count = " + sync.getCount() + "]";
    }

    /**
     * Synchronization control For CountingLatch.
     * Uses AQS state to represent count.
     */
    static final class CountingLatchSync extends AbstractQueuedSynchronizer
    {
        /**
         * This field is set once and never read; the count in use is kept in the AQS state.
         */
        private int count;

        CountingLatchSync(int count)
        {
            this.count = count;
            setState(count);
        }

        final int getCount()
        {
            return getState();
        }

        @Override
        public final int tryAcquireShared(int acquires) {
            // Shared acquire succeeds only at zero. Once open, the latch stays open for every
            // later await.
            return (getState() == 0) ? 1 : -1;
        }

        @Override
        public final boolean tryReleaseShared(int releases) {
            // Decrement count; signal when transition to zero
            for (;;) {
                // CAS loop: a failed compare means another thread changed the state, so it reads
                // again. The count never drops below zero, and only the transition to zero returns
                // true, which wakes the waiters.
                int count = getState();
                if (count == 0) return false;
                int new_count = count - 1;
                if (compareAndSetState(count, new_count))
                    return (new_count == 0);
            }
        }
    }

}
