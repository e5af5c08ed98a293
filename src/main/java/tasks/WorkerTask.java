/*
 * run only forwards to doWork, so a subclass supplies doWork and fits any executor.
 */
package tasks;

/** A unit of work handed to an executor: running it does the work. */
public abstract class WorkerTask implements Runnable {

    public abstract void doWork();

    @Override
    public void run() {
        doWork();
    }
}
