/*
 * Plays one audio URL at a time through a MediaPlayer and reports progress and the end of playback
 * to listeners. play() drops any previous player and timer, prepares the new source synchronously,
 * starts it, and schedules a Timer that posts the current position through handler to
 * playerListener.onProgress. Completion, a playback error or an explicit release() cancels the
 * timer, calls playerListener.onFinished and frees the player. The default playerListener turns
 * onFinished into completionListener.onComplete, while a failure during setup calls onStopped
 * instead.
 */
package com.torteren.secondmoveliveproject.utils;

import android.media.MediaPlayer;
import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;

public class AudioPlayer {
    public MediaPlayer mediaPlayer;
    public CompletionListener completionListener;
    /**
     * Default listener: progress and stop are ignored, and finish is forwarded to
     * completionListener when one is set. Because this is a public field it can be replaced, and a
     * replacement also cuts that forwarding.
     */
    public PlayerListener playerListener = new PlayerListener() {
        @Override
        public void onProgress(int progress) {

        }

        @Override
        public void onFinished(MediaPlayer mediaPlayer) {
            if (completionListener != null) {
                completionListener.onComplete();
            }
        }

        @Override
        public void onStopped() {
        }
    };
    public Timer timer = new Timer();
    /**
     * Timer tasks run on the Timer's own thread, so progress is posted here to reach the Looper of
     * the thread that constructed this AudioPlayer. The no-argument Handler constructor needs that
     * thread to have a Looper.
     */
    public Handler handler = new Handler();

    /**
     * 播放音频
     *
     * @param url
     */
    public void play(String url) {
        try {
            // A track still playing is stopped first, its timer with it.
            timer.cancel();
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    try {
                        timer.cancel();
                        playerListener.onFinished(mp);
                        mediaPlayer.reset();//重置为初始状态
                        mediaPlayer.release();//解除MediaPlaye对象所有相关的资源
                    } catch (Exception e) {
                        e.fillInStackTrace();
                    }
                    return false;
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    try {
                        timer.cancel();
                        playerListener.onFinished(mp);
                        mediaPlayer.reset(); //重置为初始状态
                        mediaPlayer.release(); //解除MediaPlaye对象所有相关的资源
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            mediaPlayer.setLooping(false);
            mediaPlayer.setDataSource(url);
            // prepare() is synchronous and blocks the calling thread until the source is ready.
            // Failures here and in setDataSource go to the outer catch, which releases the new
            // player and calls onStopped.
            mediaPlayer.prepare();
            mediaPlayer.start();
            // A cancelled Timer cannot take new tasks, so each play creates its own.
            timer = new Timer();
            // With delay 0 and period 500 ms, the first report comes at once and then about two
            // per second, each in milliseconds from getCurrentPosition.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The post can run after completion or release, when calling the
                            // released player throws. The exception is caught so the Handler's
                            // thread keeps running.
                            try {
                                playerListener.onProgress(mediaPlayer.getCurrentPosition());
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    });
                }
            }, 0, 500);
        } catch (Exception ex) {
            ex.printStackTrace();
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            playerListener.onStopped();
        }
    }

    /**
     * A null argument is ignored, so this setter cannot clear a listener once set.
     */
    public void setCompletionListener(CompletionListener completionListener) {
        if (completionListener != null) {
            this.completionListener = completionListener;
        }
    }

    /**
     * Stops progress reports and frees the current player from outside. The finally block notifies
     * onFinished even when nothing is playing or reset fails, so with the default playerListener
     * an explicit release also fires onComplete. The field is then nulled so a repeated call skips
     * the player steps.
     */
    public void release() {
        try {
            if (timer != null) {
                timer.cancel();
            }
            if (mediaPlayer != null) {
                mediaPlayer.reset(); //重置为初始状态
                mediaPlayer.release(); //解除MediaPlaye对象所有相关的资源
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            playerListener.onFinished(mediaPlayer);
            mediaPlayer = null;
        }
    }


    public interface CompletionListener {

        /**
         * 录音播放完成的时候调用
         */
        void onComplete();

    }

    public interface PlayerListener {

        /**
         * 播放进度
         *
         * @param time
         */
        void onProgress(int time);

        /**
         * 播放结束
         *
         * @param mediaPlayer
         */
        void onFinished(MediaPlayer mediaPlayer);

        /**
         * 播放失败调用
         */
        void onStopped();
    }

}
