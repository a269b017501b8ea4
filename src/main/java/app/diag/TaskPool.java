/*
 * Runs PoolTask objects on a ThreadPoolExecutor that a subclass or caller assigns, and keeps one
 * Future per distinct task so equal work is not queued twice and queued or running work can be
 * cancelled. addTask wraps each task in TimedTask and skips it if an equal task is already
 * recorded or there is no usable executor. It then attaches the shared listener, submits the task
 * and records its Future. The listener stamps start and finish times, logs wait and execute times,
 * and drops the task's entry when taskFinished is called.
 */
package app.diag;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;

public abstract class TaskPool
{
    public String logTag = "";
    /**
     * addTask stores its keys as TimedTask wrappers, whose equals and hashCode come from the
     * wrapped task, so two wrappers around the same task find the same entry; removeTask uses the
     * values to cancel.
     */
    public ConcurrentHashMap<PoolTask, Future<?>> futures = new ConcurrentHashMap<PoolTask, Future<?>>();
    /**
     * Null until assigned; while it is null, addTask submits nothing and logPoolStatus logs
     * nothing.
     */
    public ThreadPoolExecutor executor;

    public Executor getExecutor() {
        return this.executor;
    }

    /**
     * The task passed in is the TimedTask wrapper, because addTask sets this listener on the
     * wrapper and the executor runs the wrapper's run.
     */
    public PoolTask.TaskListener taskListener = new PoolTask.TaskListener() {
        @Override
        public final void taskStarted(PoolTask task) {
            String taskName;
            if (task instanceof TimedTask) {
                TimedTask timedTask = (TimedTask) task;
                // Uses wall-clock millis so the stamp matches the submit stamp set in addTask.
                timedTask.markStarted();
                taskName = timedTask.getTaskName();
            } else {
                taskName = task.getClass().getSimpleName();
            }
            AppLog.debug("AMapThreadPool", "[" + TaskPool.this.logTag + "] Task started executing | task=" + taskName, false);
        }

        @Override
        public final void taskFinished(PoolTask task) {
            String taskName;
            String logMessage;
            if (task instanceof TimedTask) {
                TimedTask timedTask = (TimedTask) task;
                long executeTime = timedTask.finish();
                taskName = timedTask.getTaskName();
                // Queue wait: submitted at 1000 and started at 1250 gives waitTime=250.
                long waitTime = timedTask.getStartTime() - timedTask.getSubmitTime();
                logMessage = "[" + TaskPool.this.logTag + "] Task finished | task=" + taskName + " | waitTime=" + waitTime + "ms | executeTime=" + executeTime + "ms";
            } else {
                taskName = task.getClass().getSimpleName();
                logMessage = "[" + TaskPool.this.logTag + "] Task finished | task=" + taskName;
            }
            AppLog.debug("AMapThreadPool", logMessage, false);

            // Passing false only drops the map entry; the task is already in its own final steps,
            // so nothing is cancelled.
            TaskPool.this.removeTask(task, false);
            TaskPool.this.logPoolStatus("Task completed (" + taskName + ")");
        }
    };

    public final void logPoolStatus(String event) {
        if (this.executor != null) {
            int corePoolSize = this.executor.getCorePoolSize();
            int maxPoolSize = this.executor.getMaximumPoolSize();
            int poolSize = this.executor.getPoolSize();
            int queueSize = this.executor.getQueue().size();
            int activeCount = this.executor.getActiveCount();
            long completedCount = this.executor.getCompletedTaskCount();
            int pendingSize = this.futures.size();

            // Reads pool=current/core/max, so 2/2/4 means two live threads, a core size of 2 and a
            // maximum of 4; pending counts entries in futures, not the executor's queue.
            AppLog.debug("AMapThreadPool", "[" + this.logTag + "] " + event + " | pool=" + poolSize + "/" + corePoolSize + "/" + maxPoolSize + " | active=" + activeCount + " | queue=" + queueSize + " | pending=" + pendingSize + " | completed=" + completedCount, false);
        }
    }

    public final synchronized void removeTask(PoolTask task, boolean interrupt)
    {
        try
        {
            // A bare task is wrapped so the lookup key hashes and compares like the stored
            // wrapper. With interrupt set to true, cancel(true) interrupts a running task, which
            // PoolTask.run notices at its second interrupt check.
            Future future = futures.remove(task instanceof TimedTask ? task : new TimedTask(task));
            if (interrupt && future != null)
            {
                future.cancel(true);
            }
        }
        catch (Throwable throwable)
        {
            ErrorReporter.report(throwable, "TPool", "removeQueue");
            throwable.printStackTrace();
        }
    }

    public final synchronized boolean containsTask(PoolTask task)
    {
        boolean exist = false;

        try
        {
            // Uses the same wrapping as removeTask, so both a bare task and its wrapper find the
            // stored entry.
            exist = futures.containsKey(task instanceof TimedTask ? task : new TimedTask(task));
        }
        catch (Throwable throwable)
        {
            ErrorReporter.report(throwable, "TPool", "contain");
            throwable.printStackTrace();
        }
        return exist;
    }

    public synchronized void addTask(PoolTask task)
    {
        // After this step, every submitted Runnable and every stored key is a TimedTask, so the
        // instanceof checks below are always true in this method.
        if (!(task instanceof TimedTask))
        {
            task = new TimedTask(task);
        }

        // 检查任务是否已经在队列中
        if (containsTask(task))
        {
            // Duplicates are decided by the wrapped task's equals, so adding the same task again
            // while its entry is present does nothing.
            String taskName = task instanceof TimedTask ? ((TimedTask) task).getTaskName() : task.getClass().getSimpleName();
            AppLog.debug("AMapThreadPool", "[" + logTag + "] Task already in queue, skip | task=" + taskName, false);
            return;
        }

        // 检查线程池是否可用
        if (executor == null || executor.isShutdown())
        {
            String taskName = task instanceof TimedTask ? ((TimedTask) task).getTaskName() : task.getClass().getSimpleName();
            AppLog.warn("AMapThreadPool", "[" + logTag + "] ThreadPool is null or shutdown, skip | task=" + taskName, false);
            return;
        }

        // Set before submit so taskStarted and taskFinished run on the pool thread for this task.
        task.listener = taskListener;

        Future future = null;
        try
        {
            // Stamped just before hand-off, so waitTime covers time spent in the executor's queue.
            if (task instanceof TimedTask)
            {
                ((TimedTask) task).markSubmitted();
            }
            future = executor.submit(task);
            String taskName = task instanceof TimedTask ? ((TimedTask) task).getTaskName() : task.getClass().getSimpleName();
            AppLog.debug("AMapThreadPool", "[" + logTag + "] Task submitted | task=" + taskName + " | queue=" + executor.getQueue().size() + " | pending=" + futures.size(), false);
        }
        catch (RejectedExecutionException e)
        {
            // Reached when the executor refuses the task, for example after it has been shut down.
            // Nothing is stored in futures, so the same task can be added again later.
            String taskName = task instanceof TimedTask ? ((TimedTask) task).getTaskName() : task.getClass().getSimpleName();
            AppLog.warn("AMapThreadPool", "[" + logTag + "] Task rejected | task=" + taskName + " | reason=" + e.getMessage(), false);
            logPoolStatus("Task rejected (" + taskName + ")");
            ErrorReporter.report(e, "TPool", "addTask");
            return;
        }

        if (future == null)
        {
            return;
        }

        synchronized (this)
        {
            try
            {
                // Recorded only after a successful submit, keyed by the wrapper.
                futures.put(task, future);
            }
            catch (Throwable throwable)
            {
                ErrorReporter.report(throwable, "TPool", "addQueue");
                throwable.printStackTrace();
            }
        }

        String taskName = task instanceof TimedTask ? ((TimedTask) task).getTaskName() : task.getClass().getSimpleName();
        logPoolStatus("After task submission (" + taskName + ")");
    }

    /**
     * Adds submit, start and end timestamps around another task. Its identity in maps and sets is
     * that of the wrapped task.
     */
    public static final class TimedTask extends PoolTask {
        public final PoolTask task;
        public long submitTime;
        public long startTime;
        public long endTime;

        public TimedTask(PoolTask task) {
            this.task = task;
        }

        @Override
        public final void execute() {
            task.execute();
        }

        @Override
        public final boolean equals(Object obj) {
            // Unwraps the other side, so a wrapper equals both another wrapper of an equal task
            // and the bare task itself.
            Object compareTask = obj instanceof TimedTask ? ((TimedTask) obj).task : obj;
            return task.equals(compareTask);
        }

        @Override
        public final int hashCode() {
            return this.task.hashCode();
        }

        @Override
        public final String toString() {
            return task.toString();
        }

        public final String getTaskName() {
            return task.getClass().getSimpleName();
        }

        public final void markSubmitted() {
            submitTime = System.currentTimeMillis();
        }

        public final void markStarted() {
            startTime = System.currentTimeMillis();
        }

        /**
         * Returns the time since markStarted; a start of 1250 and an end of 1400 gives 150.
         */
        public final long finish() {
            endTime = System.currentTimeMillis();
            return endTime - startTime;
        }

        public final long getSubmitTime() {
            return submitTime;
        }

        public final long getStartTime() {
            return startTime;
        }
    }
}
