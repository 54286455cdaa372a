package app.work.constraints;

import androidx.work.impl.workers.ConstraintTrackingWorker;

/**
 * Under the worker's lock, either calls {@code b()} on the worker when its flag is set
 * or hands the given future over to it.
 */
public class WorkerRunnable implements Runnable {

    public final ConstraintTrackingWorker worker;
    public final h.d.c.a.a.a completer;

    public WorkerRunnable(ConstraintTrackingWorker worker, h.d.c.a.a.a completer) {
        this.worker = worker;
        this.completer = completer;
    }

    @Override
    public void run() {
        // Checking the flag and acting on it under one lock stops another thread changing it in
        // between.
        synchronized (worker.w) {
            if (worker.x) {
                worker.b();
            } else {
                worker.y.m(completer);
            }
        }
    }
}
