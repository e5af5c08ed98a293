package com.ishumei.task;

/** A task that, when started, runs on a scheduler queue (or at once on the caller's thread when not async). */
public abstract class DelayedTask implements Runnable {
    private final boolean async;
    private final int queue;
    private final boolean mainThread;
    private final long delayMillis;
    private final boolean once;
    private boolean started;

    public DelayedTask(boolean async, int queue) {
        this(async, queue, false, 0L, false);
    }

    public DelayedTask(boolean async, int queue, boolean mainThread, long delayMillis, boolean once) {
        this.async = async;
        this.queue = queue;
        this.mainThread = mainThread;
        this.delayMillis = delayMillis;
        this.once = once;
    }

    public final void start() {
        synchronized (this) {
            if (once && started) {
                return;
            }
            started = true;
        }
        if (async) {
            TaskScheduler.getInstance().schedule(this, queue, delayMillis, mainThread);
        } else {
            run();
        }
    }
}
