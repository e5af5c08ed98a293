/*
 * Reports whether TaskScheduler has been told, through notifyIdReady, that the server's device id
 * arrived.
 */
package com.ishumei.device2;

import com.ishumei.task.TaskScheduler;

/** Whether the server's device id has arrived. */
public final class StateChecker {

    private StateChecker() {
    }

    public static boolean isReady() {
        return TaskScheduler.isIdReady();
    }
}
