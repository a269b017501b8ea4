/*
 * Runs one process-wide repeating timer that calls a listener's onTick right away and then every
 * 60000 ms. startTimer cancels any earlier timer first, so only one listener ticks at a time, and
 * cancelTimer stops it.
 */
package com.torteren.secondmoveliveproject.utils

import java.util.Timer
import java.util.TimerTask

object TimerManager {
    private var timer: Timer? = null


    /**
     * 取消定时器
     */
    fun cancelTimer() {
        timer?.cancel()
        timer = null
    }

    fun startTimer(listener: TickListener) {
        // 先取消之前的定时器
        cancelTimer()


        if (timer == null) {
            timer = Timer()
        }

        timer?.schedule(IntervalTask(listener), 0, 60000)
        // 立即开始，之后每隔60000ms执行一次

    }

    /**
     * 时间定时器
     */
    class IntervalTask(private val tick: TickListener) : TimerTask() {
        override fun run() {
            // Runs on the Timer's own background thread, not the main thread.
            tick.onTick()
        }
    }

    interface TickListener {
        fun onTick()
    }

}
