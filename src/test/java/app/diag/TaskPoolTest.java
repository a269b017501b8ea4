/*
 * Tests PoolTask and ThreadManager together. run() calls the listener's taskStarted, then execute,
 * then taskFinished. The pool tracks the tasks submitted to it, so containsTask reports a task
 * while it is queued or running. A task already in the pool is not taken a second time, and a task
 * whose execute throws is removed, so it can be submitted again.
 */
package app.diag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import server.TestApp;

/**
 * The thread pool that TaskQueue submits to.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskPoolTest {

    @Test
    public void aTaskRunsOnceReportsToItsListenerAndIsRefusedWhileItRuns() {
        List<String> heard = new ArrayList<>();
        PoolTask direct = new PoolTask() {
            @Override
            public void execute() {
                heard.add("ran");
            }
        };
        direct.listener = new PoolTask.TaskListener() {
            @Override
            public void taskStarted(PoolTask task) {
                heard.add("started");
            }

            @Override
            public void taskFinished(PoolTask task) {
                heard.add("finished");
            }
        };
        // run() is called on this thread, so the order of events can be checked at once without
        // waiting.
        direct.run();
        assertEquals(Arrays.asList("started", "ran", "finished"), heard);

        CountDownLatch release = new CountDownLatch(1);
        AtomicInteger runs = new AtomicInteger();
        PoolTask task = new PoolTask() {
            @Override
            public void execute() {
                runs.incrementAndGet();
                try {
                    // The task blocks on the latch, which keeps it in the pool while the second
                    // submit is made.
                    release.await();
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        };
        ThreadManager pool = ThreadManager.getInstance();
        pool.submit(task);
        // This submit of the same task comes while the first is still blocked, so the pool refuses
        // it and runs ends at 1, not 2.
        pool.submit(task);
        assertTrue(pool.containsTask(task));
        release.countDown();
        // Once released, the task finishes and leaves the pool, and only then is the run count
        // final.
        TestApp.waitFor(() -> !pool.containsTask(task));
        assertEquals(1, runs.get());
    }

    @Test
    public void aTaskThatFailsIsDroppedAndMayRunAgain() {
        AtomicInteger runs = new AtomicInteger();
        PoolTask failing = new PoolTask() {
            @Override
            public void execute() {
                runs.incrementAndGet();
                throw new IllegalStateException("failed on purpose");
            }
        };
        ThreadManager pool = ThreadManager.getInstance();
        pool.submit(failing);
        // Waiting for both the run and the removal ensures the next submit is not refused as a
        // duplicate.
        TestApp.waitFor(() -> runs.get() == 1 && !pool.containsTask(failing));
        pool.submit(failing);
        // A second run shows the failure did not leave the task counted as present.
        TestApp.waitFor(() -> runs.get() == 2);
    }
}
