/*
 * Hands every task to a single-thread scheduled executor chosen by queue number and created on
 * first use. Tasks with the same number run one at a time in the order they were scheduled, while
 * different numbers run in parallel. The executors sit in a map guarded by the synchronized queue
 * method and are never shut down. A separate static flag, set by notifyIdReady and read by
 * isIdReady, marks that the device id has arrived; nothing shown clears it.
 */
package com.ishumei.task;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Runs the SDK's tasks: each queue number is one background thread (tasks of a queue run in order). Also records
 * that the server's device id has arrived.
 */
public final class TaskScheduler {
    private static final TaskScheduler INSTANCE = new TaskScheduler();
    /**
     * volatile so a set made on one thread is seen by readers on other threads.
     */
    private static volatile boolean idReady;

    private final Map<Integer, ScheduledExecutorService> queues = new HashMap<>();

    private TaskScheduler() {
    }

    public static TaskScheduler getInstance() {
        return INSTANCE;
    }

    public static void notifyIdReady() {
        idReady = true;
    }

    public static boolean isIdReady() {
        return idReady;
    }

    public void schedule(Runnable task, int queue) {
        schedule(task, queue, 0L, false);
    }

    // mainThread is ignored: every caller passes false.
    public void schedule(Runnable task, int queue, long delayMillis, boolean mainThread) {
        // A task that throws has its exception kept in the discarded future, so the exception is
        // not reported and the queue's thread goes on with later tasks.
        queue(queue).schedule(task, delayMillis, TimeUnit.MILLISECONDS);
    }

    private synchronized ScheduledExecutorService queue(int queue) {
        ScheduledExecutorService executor = queues.get(queue);
        if (executor == null) {
            executor = Executors.newSingleThreadScheduledExecutor(runnable -> {
                Thread thread = new Thread(runnable, "sm-task-" + queue);
                // Daemon threads don't keep the process's JVM alive.
                thread.setDaemon(true);
                return thread;
            });
            queues.put(queue, executor);
        }
        return executor;
    }
}
