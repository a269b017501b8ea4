/*
 * A shared countdown: each start cancels the running timer, so one countdown runs at a time. A
 * daemon Timer ticks at once and then every second, calling the listener on the timer's own
 * thread. With seconds = 2 it gives "00:00:02", then "00:00:01", then "0" and stops.
 */
package com.torteren.secondmoveliveproject.utils;

import androidx.annotation.NonNull;

import java.util.Timer;
import java.util.TimerTask;

/** A countdown by seconds that ticks HH:mm:ss each second, and "0" at the end (one at a time). */
public class CountdownTimer {
    public static final CountdownTimer INSTANCE = new CountdownTimer();
    private Timer timer;

    public interface TickListener {
        void onTick(@NonNull String time);
    }

    public synchronized void startCountdown(int seconds, TickListener listener) {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer(true);
        // A one-element array lets the anonymous task decrement the count.
        int[] left = {seconds};
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (left[0] <= 0) {
                    cancel();
                    listener.onTick("0");
                    return;
                }
                int s = left[0]--;
                listener.onTick(String.format("%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60));
            }
        }, 0, 1000);
    }
}
