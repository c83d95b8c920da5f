/*
 * TimerTask that posts its Runnable to the given Handler on each run, so the work runs on the
 * Handler's thread, not the timer thread.
 */
package app.handlers;

import android.os.Handler;

import java.util.TimerTask;

import org.pelrotix.cookit.show_case_receipe;

public class PostingTimerTask extends TimerTask {
    public final Handler handler;
    public final Runnable task;

    public PostingTimerTask(show_case_receipe activity, Handler handler, Runnable task) {
        this.handler = handler;
        this.task = task;
    }

    @Override
    public void run() {
        handler.post(task);
    }
}
