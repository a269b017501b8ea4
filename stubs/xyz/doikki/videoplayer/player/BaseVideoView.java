package xyz.doikki.videoplayer.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import xyz.doikki.videoplayer.controller.BaseVideoController;

/**
 * Stand-in for DKVideoPlayer's BaseVideoView (DKVideoPlayer is not served, and no video can be
 * decoded here). A player device that draws nothing: it takes a URL, prepares it (on the main
 * looper), plays or pauses as asked and tells its listeners each play state, with DK's numbers.
 */
public class BaseVideoView extends FrameLayout {

    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;

    public interface OnStateChangeListener {
        void onPlayerStateChanged(int playerState);

        void onPlayStateChanged(int playState);
    }

    public static class SimpleOnStateChangeListener implements OnStateChangeListener {
        @Override
        public void onPlayerStateChanged(int playerState) {
        }

        @Override
        public void onPlayStateChanged(int playState) {
        }
    }

    protected String mUrl;
    protected PlayerFactory mPlayerFactory;
    protected boolean mIsLooping;
    protected int mCurrentScreenScaleType;
    private int playState = STATE_IDLE;
    private boolean playWhenReady;
    private BaseVideoController controller;
    private final List<OnStateChangeListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public BaseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayerFactory(PlayerFactory playerFactory) {
        mPlayerFactory = playerFactory;
    }

    public void setVideoController(BaseVideoController videoController) {
        removeView(controller);
        controller = videoController;
        if (videoController != null) {
            videoController.setMediaPlayer(this);
            addView(videoController);
        }
    }

    public void setLooping(boolean looping) {
        mIsLooping = looping;
    }

    public void setScreenScaleType(int screenScaleType) {
        mCurrentScreenScaleType = screenScaleType;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    /** Prepares the URL (idle), or plays on (prepared or paused). */
    public void start() {
        playWhenReady = true;
        if (playState == STATE_PREPARED || playState == STATE_PAUSED) {
            setPlayState(STATE_PLAYING);
        } else if (playState == STATE_IDLE && mUrl != null && !mUrl.isEmpty()) {
            setPlayState(STATE_PREPARING);
            handler.post(() -> {
                if (playState == STATE_PREPARING) {
                    setPlayState(STATE_PREPARED);
                    if (playWhenReady) {
                        setPlayState(STATE_PLAYING);
                    }
                }
            });
        }
    }

    public void pause() {
        playWhenReady = false;
        if (playState == STATE_PLAYING) {
            setPlayState(STATE_PAUSED);
        }
    }

    public void release() {
        playWhenReady = false;
        if (playState != STATE_IDLE) {
            setPlayState(STATE_IDLE);
        }
    }

    public boolean isPlaying() {
        return playState == STATE_PLAYING;
    }

    public int getCurrentPlayState() {
        return playState;
    }

    /** Width and height of the video: nothing is decoded here. */
    public int[] getVideoSize() {
        return new int[]{0, 0};
    }

    public void addOnStateChangeListener(OnStateChangeListener listener) {
        listeners.add(listener);
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        listeners.clear();
        listeners.add(listener);
    }

    private void setPlayState(int state) {
        playState = state;
        for (OnStateChangeListener listener : new ArrayList<>(listeners)) {
            listener.onPlayStateChanged(state);
        }
    }
}
