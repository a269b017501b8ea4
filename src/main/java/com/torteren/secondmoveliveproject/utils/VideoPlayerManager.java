/*
 * Holds one process-wide looping ExoPlayer for a single video. Callers assign url and playerView,
 * then call startPlayback or resume. startPlayback discards any current player, builds a new one
 * with adaptive track selection, resolves url through PlayUrlHelper, prepares it over HTTP,
 * attaches it to playerView and starts it. pause and resume only flip playWhenReady, with resume
 * building a player when none exists, and release frees it.
 */
package com.torteren.secondmoveliveproject.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;

import playurl.PlayUrlHelper;

public class VideoPlayerManager {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    public static volatile VideoPlayerManager instance;

    public SimpleExoPlayer player;
    public Context context;
    public String url;
    public SimpleExoPlayerView playerView;

    public VideoPlayerManager(Context context) {
        this.context = context;
    }

    /**
     * The first caller's context is kept for the life of the instance; later contexts are ignored.
     */
    public static VideoPlayerManager getInstance(Context context) {
        if (instance == null) {
            synchronized (VideoPlayerManager.class) {
                if (instance == null) {
                    instance = new VideoPlayerManager(context);
                }
            }
        }
        return instance;
    }


    public void pause(){
        if(context == null){
            return;
        }
        if(player != null){
            player.setPlayWhenReady(false);
        }
    }

    public void resume(){
        if(context == null){
            return;
        }
        if(player != null){
            player.setPlayWhenReady(true);
        }else{
            startPlayback();
        }
    }

    public void startPlayback() {
        // An empty url leaves any current player as it is.
        if(TextUtils.isEmpty(url)){
            return;
        }
        // Releasing first keeps one player at a time.
        release();
        DefaultBandwidthMeter speedMeter = new DefaultBandwidthMeter();
        AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory(speedMeter);
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(trackSelectionFactory);
        DefaultLoadControl loadControl = new DefaultLoadControl();
        player = ExoPlayerFactory.newSimpleInstance(context, trackSelector, loadControl);
        // 循环播放
        player.setRepeatMode(1);

        // The data source sends the literal "user-agent" as its User-Agent header.
        DefaultHttpDataSourceFactory dataSourceFactory = new DefaultHttpDataSourceFactory("user-agent");
        Uri videoURI = Uri.parse(PlayUrlHelper.getInstance(context).getPlayUrl(url));
        ExtractorMediaSource.Factory factory = new ExtractorMediaSource.Factory(dataSourceFactory);
        ExtractorMediaSource videoSource = factory.createMediaSource(videoURI);
        player.prepare(videoSource);
        // playerView must be assigned before this call.
        playerView.setPlayer(player);
        player.setPlayWhenReady(true);
    }
    public void release(){
        if(player != null){
            player.release();
            player = null;
        }
    }

}
