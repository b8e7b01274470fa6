/*
 * When run on the main thread, releases EventLogger's shared lock if it is held. ReentrantLock
 * throws IllegalMonitorStateException when the running thread is not the owner, and that exception
 * is swallowed.
 */
package me.garrevo.cheshmakplussdk.eventlib;

final class UnlockTask implements Runnable {

    UnlockTask(final EventLogger ignoredEventLogger) {
    }

    @Override
    public final void run() {
        if (EventLogger.lock.isLocked()) {
            try {
                EventLogger.lock.unlock();
            } catch (final IllegalMonitorStateException e) {
            }
        }
    }

}
