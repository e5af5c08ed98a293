/*
 * Stand-in for Unity Ads' SCAR com.unity3d.scar.adapter.common.DispatchGroup (the decompiled code's a_2):
 * counts pending signal requests and runs the notify action once all have left.
 */
package com.unity3d.scar.adapter.common;

public class DispatchGroup {
    private int count;
    private Runnable action;

    public synchronized void enter() {
        count++;
    }

    public synchronized void leave() {
        count--;
        notifyIfDone();
    }

    public synchronized void notify(Runnable action) {
        this.action = action;
        notifyIfDone();
    }

    private void notifyIfDone() {
        if (count <= 0 && action != null) {
            Runnable run = action;
            action = null;
            run.run();
        }
    }
}
