package app.task.executor;

import android.os.Handler;
import android.os.Looper;

import androidx.work.impl.utils.SerialExecutor;

import java.util.concurrent.Executor;

/**
 * An implementation of a {@link TaskExecutor} that holds a serial executor over a
 * background {@link Executor} and an executor that posts to the main thread.
 */
public class WorkTaskExecutor implements TaskExecutor {

    /**
     * Bound to the main looper, so construction works from any thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final SerialExecutor serialExecutor;
    public final Executor mainThreadExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            // post always queues, so commands never run inline, even on the main thread.
            mainHandler.post(command);
        }
    };

    /**
     * Creates a WorkTaskExecutor
     *
     * @param backgroundExecutor The {@link Executor} backing the {@link SerialExecutor}
     */
    public WorkTaskExecutor(Executor backgroundExecutor) {
        serialExecutor = new SerialExecutor(backgroundExecutor);
    }
}
