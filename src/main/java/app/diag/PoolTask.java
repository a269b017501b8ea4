/*
 * Runs the work in execute inside a final run that tells an optional listener when the task starts
 * and finishes. It checks the thread's interrupt flag before and after the work, and measures
 * elapsed time on the monotonic clock. Any Throwable from the listener or the work is reported and
 * printed, and the listener still receives taskFinished, so the exception never reaches the
 * executor.
 */
package app.diag;

import android.os.SystemClock;

public abstract class PoolTask implements Runnable
{
    public TaskListener listener;

    @Override
    public final void run()
    {
        long startTime = SystemClock.elapsedRealtime();
        try
        {
            if (this.listener != null)
            {
                this.listener.taskStarted(this);
            }

            // Thread.interrupted clears the flag as it reads it. So a task interrupted here
            // returns without doing its work and without taskFinished, even though taskStarted has
            // already run.
            if (Thread.interrupted())
            {
                AppLog.debug("AMapThreadPool", "Task interrupted | task=" + this.getClass().getSimpleName(), false);
                return;
            }

            execute();
            long elapsedTime = SystemClock.elapsedRealtime() - startTime;

            // An interrupt during execute skips taskFinished.
            if (Thread.interrupted())
            {
                AppLog.debug("AMapThreadPool", "Task interrupted after run | task=" + this.getClass().getSimpleName() + " | elapsed=" + elapsedTime + "ms", false);
                return;
            }

            AppLog.debug("AMapThreadPool", "Task finished | task=" + this.getClass().getSimpleName() + " | elapsed=" + elapsedTime + "ms", false);

            if (this.listener != null)
            {
                this.listener.taskFinished(this);
            }
        }
        catch (Throwable throwable)
        {
            ErrorReporter.report(throwable, "ThreadTask", "run");
            throwable.printStackTrace();
            if (this.listener != null)
            {
                this.listener.taskFinished(this);
            }
        }
    }

    /**
     * Subclasses put their work here; each call to run invokes it at most once, between the two
     * interrupt checks.
     */
    public abstract void execute();

    public interface TaskListener
    {
        void taskStarted(PoolTask task);

        void taskFinished(PoolTask task);
    }

}
