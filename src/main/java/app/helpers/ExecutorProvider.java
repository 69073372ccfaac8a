package app.helpers;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Gives a background executor of its own to each instance: tasks run one at a time, in order, on a
 * worker thread that ends after 30 idle seconds.
 */
public class ExecutorProvider {

    private final ThreadPoolExecutor executor =
            new ThreadPoolExecutor(1, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<>());

    public ExecutorProvider() {
        executor.allowCoreThreadTimeOut(true);
    }

    public Executor getExecutor() {
        return executor;
    }

    public Executor backgroundExecutor() {
        return executor;
    }
}
