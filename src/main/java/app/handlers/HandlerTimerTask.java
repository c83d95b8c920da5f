/*
 * Timer task that posts the runnable to a Handler on each tick, so the runnable runs on the
 * handler's thread rather than the timer's.
 */
package app.handlers;

import android.os.Handler;

import java.util.TimerTask;

import org.pelrotix.cookit.Show_Food_story;

public class HandlerTimerTask extends TimerTask {
    public final Handler handler;
    public final Runnable task;

    public HandlerTimerTask(Show_Food_story activity, Handler handler, Runnable task) {
        this.handler = handler;
        this.task = task;
    }

    @Override
    public void run() {
        handler.post(task);
    }
}
