/*
 * Process-wide singleton that plays one looping video URL into a SimpleExoPlayerView. Callers set
 * url and playerView, then call startPlayback or resume. startPlayback releases any previous
 * player and builds a new one from a bandwidth-aware track selector, load control and a URI media
 * source. pause and resume act on the existing player, and resume rebuilds it when release has
 * cleared it.
 */
package com.torteren.secondmoveliveproject.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.exoplayer2.i_2;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

import bandwidth.NetworkSpeedMeter;
import mediasource.UriMediaSource;
import playercontrol.PlayerFactory;
import playercontrol.PlayerLoadControl;
import playurl.PlayUrlHelper;

public class VideoPlayerManager {

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance.
     */
    public static volatile VideoPlayerManager instance;

    public i_2 player;
    public Context context;
    public String url;
    public SimpleExoPlayerView playerView;

    public VideoPlayerManager(Context context) {
        this.context = context;
    }

    /**
     * Only the first caller's context is kept; contexts passed later are ignored.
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
        // A null context makes pause and resume do nothing.
        if(context == null){
            return;
        }
        if(player != null){
            player.k(false);
        }
    }

    public void resume(){
        if(context == null){
            return;
        }
        if(player != null){
            player.k(true);
        }else{
            // Builds a fresh player when none exists, which needs url and playerView already set.
            startPlayback();
        }
    }

    public void startPlayback() {
        // An empty url leaves any current player untouched.
        if(TextUtils.isEmpty(url)){
            return;
        }
        // Releasing first keeps at most one player alive when startPlayback is called repeatedly.
        release();
        NetworkSpeedMeter speedMeter = new NetworkSpeedMeter();
        com.google.android.exoplayer2.trackselection.a_2.d_2 trackSelectionFactory = new com.google.android.exoplayer2.trackselection.a_2.d_2(speedMeter);
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(trackSelectionFactory);
        PlayerLoadControl loadControl = new PlayerLoadControl();
        player = PlayerFactory.createPlayer(context, trackSelector, loadControl);
        // 循环播放
        player.setRepeatMode(1);

        com.google.android.exoplayer2.upstream.b_2 dataSourceFactory = new com.google.android.exoplayer2.upstream.b_2("user-agent");
        // The stored url goes through PlayUrlHelper before parsing, so the address played may
        // differ from url.
        Uri videoURI = Uri.parse(PlayUrlHelper.getInstance(context).getPlayUrl(url));
        UriMediaSource.Factory factory = new UriMediaSource.Factory(dataSourceFactory);
        UriMediaSource videoSource = factory.createFromUri(videoURI);
        player.p0(videoSource);
        // playerView must be set before this point.
        playerView.setPlayer(player);
        player.k(true);
    }
    public void release(){
        if(player != null){
            player.r0();
            // Nulling the field lets resume detect the missing player and rebuild it.
            player = null;
        }
    }

}
