/*
 * A lazily created singleton pool that runs PoolTasks through TaskPool.addTask on a fixed
 * executor.
 */
package app.diag;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The library's thread pool: two daemon threads and a queue of 64 tasks.
 */
public class ThreadManager extends TaskPool {

    private static ThreadManager instance;

    public static synchronized ThreadManager getInstance() {
        if (instance == null) {
            instance = new ThreadManager();
        }
        return instance;
    }

    private ThreadManager() {
        logTag = "ThreadManager";
        AtomicInteger count = new AtomicInteger();
        // Core and max are both 2, so the 30 s keep-alive never shrinks the pool. The daemon
        // threads, named AMapThreadPool-1 and -2, do not hold the process open. Once 64 tasks are
        // waiting, the executor rejects more.
        executor = new ThreadPoolExecutor(2, 2, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<>(64), runnable -> {
            Thread thread = new Thread(runnable, "AMapThreadPool-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        });
    }

    public void submit(PoolTask task) {
        addTask(task);
    }
}
