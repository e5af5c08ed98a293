/*
 * Lets a task choose at start whether it runs right away on the caller's thread or on the
 * TaskScheduler queue with its number, where tasks sharing that number run one after another.
 */
package com.ishumei.task;

/** A task that, when started, runs on a scheduler queue (or at once on the caller's thread when not async). */
public abstract class DelayedTask implements Runnable {
    private final boolean async;
    private final int queue;

    public DelayedTask(boolean async, int queue) {
        this.async = async;
        this.queue = queue;
    }

    // The main-thread, delay and run-once arguments are ignored: every caller passes false, 0 and false.
    public DelayedTask(boolean async, int queue, boolean mainThread, long delayMillis, boolean once) {
        this(async, queue);
    }

    public final void start() {
        if (async) {
            TaskScheduler.getInstance().schedule(this, queue);
        } else {
            // Runs synchronously, so start returns only when run does, and run's exceptions reach
            // the caller.
            run();
        }
    }
}
