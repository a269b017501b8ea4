package com.aliyun.player;

import android.content.Context;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;

/**
 * Stand-in for the Aliyun player's factory: a player that keeps its source and state and draws
 * nothing (its native player can't run here).
 */
public class AliPlayerFactory {

    public static AliPlayer createAliPlayer(Context context) {
        return new AliPlayer() {
            private OnPreparedListener preparedListener;
            private PlayerConfig config = new PlayerConfig();
            private UrlSource source;

            @Override
            public void setOnErrorListener(OnErrorListener listener) {
            }

            @Override
            public void setOnPreparedListener(OnPreparedListener listener) {
                preparedListener = listener;
            }

            @Override
            public void setOnCompletionListener(OnCompletionListener listener) {
            }

            @Override
            public void setDisplay(SurfaceHolder holder) {
            }

            @Override
            public void setSurface(Surface surface) {
            }

            @Override
            public void redraw() {
            }

            @Override
            public void setDataSource(UrlSource source) {
                this.source = source;
            }

            @Override
            public void enableHardwareDecoder(boolean enable) {
            }

            @Override
            public PlayerConfig getConfig() {
                return config;
            }

            @Override
            public void setConfig(PlayerConfig config) {
                this.config = config;
            }

            @Override
            public void setLoop(boolean loop) {
            }

            @Override
            public void setAutoPlay(boolean autoPlay) {
            }

            // Calls onPrepared at once on the caller's thread, and only when a listener and a
            // source are set; the Aliyun player prepares asynchronously, then decodes and renders,
            // which this stub never does.
            @Override
            public void prepare() {
                if (preparedListener != null && source != null) {
                    preparedListener.onPrepared();
                }
            }

            @Override
            public void start() {
            }

            @Override
            public void pause() {
            }

            @Override
            public void stop() {
            }

            @Override
            public void release() {
            }
        };
    }
}
